/*
 * Fills the sort-order filter list with the names from Constants and colors the row whose orderId
 * equals the fragment's mGoodsSort as selected. All other rows use the normal color.
 */
package com.zalvovel.mifeng.fn_goods.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalvovel.mifeng.R;
import com.zalvovel.mifeng.constant.Constants;

/**
 * Order names and orderIds are read by the same index, so both Constants arrays must keep
 * the same length and order.
 */
class SelectOrderAdapter extends BaseAdapter {
	/**
	 * Supplies the Context for inflating rows, the resources for colors, and the current
	 * mGoodsSort, which is read each time a row is drawn.
	 */
	final GoodsListSelectOrderFragment fragment;
	
	SelectOrderAdapter(GoodsListSelectOrderFragment f) {
		this.fragment = f;
	}

	@Override
	public Object getItem(int position) {
		return getOrderName(position);
	}

	@Override
	public int getCount() {
		return Constants.orderNames.length;
	}

	public String getOrderName(int position) {
		return Constants.orderNames[position];
	}
	
	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so callers must identify the chosen order by position.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = View.inflate(fragment.getActivity(), R.layout.item_sequence, null);
		TextView tv = (TextView) view.findViewById(R.id.tv_order);
		tv.setText(getOrderName(position));
		// For example, if mGoodsSort equals orderIds[1], only the second row gets
		// item_select_font_p.
		if (fragment.mGoodsSort == Constants.orderIds[position]) {
			tv.setTextColor(fragment.getResources().getColor(R.color.item_select_font_p));
		} else { 
			tv.setTextColor(fragment.getResources().getColor(R.color.item_select_font_n));
		}
		return view;
	}
}

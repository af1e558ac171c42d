/*
 * Feeds the sort picker list with one row per entry of Constants.orderNames. Each row shows the
 * sort name and is coloured as selected when its sort id equals the fragment's mGoodsSort, and as
 * unselected otherwise.
 */
package com.zalvovel.mifeng.fn_hotel.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalvovel.mifeng.R;
import com.zalvovel.mifeng.constant.Constants;

class OrderListAdapter extends BaseAdapter {
	final HotelListSelectOrderFragment fragment;

	OrderListAdapter(HotelListSelectOrderFragment hotelListSelectOrderFragment) {
		this.fragment = hotelListSelectOrderFragment;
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
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// A new row is inflated on every call and convertView is not reused, so each row's colour
		// is worked out again from the current mGoodsSort.
		View view = View.inflate(fragment.getActivity(), R.layout.item_sequence, null);
		TextView textView = (TextView) view.findViewById(R.id.tv_order);
		textView.setText(getOrderName(position));
		// The row position indexes orderIds as well as orderNames, so the two arrays must line up
		// entry for entry; e.g. if mGoodsSort equals orderIds[1], only row 1 gets the selected
		// colour.
		if (fragment.mGoodsSort == Constants.orderIds[position]) {
			textView.setTextColor(fragment.getResources().getColor(R.color.item_select_font_p));
		}
		else {
			textView.setTextColor(fragment.getResources().getColor(R.color.item_select_font_n));
		}
		return view;
	}

}

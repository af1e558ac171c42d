/*
 * Fills the area filter list with the names from Constants and colors the row whose areaId equals
 * the fragment's mGoodsAreaId as selected. Other rows use the normal color.
 */
package com.zalvovel.mifeng.fn_goods.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalvovel.mifeng.R;
import com.zalvovel.mifeng.constant.Constants;

/**
 * Area names and areaIds are read by the same index, so both Constants arrays must keep
 * the same length and order.
 */
class SelectAreaAdapter extends BaseAdapter {
	/**
	 * Supplies the Context for inflating rows, the resources for colors, and the current
	 * mGoodsAreaId, which is read on every getView call.
	 */
	final GoodsListSelectAreaFragment fragment;
	
	SelectAreaAdapter(GoodsListSelectAreaFragment f) {
		this.fragment = f;
	}

	@Override
	public Object getItem(int position) {
		return getAreaName(position);
	}

	@Override
	public int getCount() {
		return Constants.areaNames.length;
	}

	public String getAreaName(int position) {
		return Constants.areaNames[position];
	}
	
	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so callers must identify the chosen area by position.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = View.inflate(fragment.getActivity(), R.layout.item_area, null);
		TextView tv = (TextView) view.findViewById(R.id.tv_area);
		tv.setText(getAreaName(position));
		// For example, if mGoodsAreaId equals areaIds[2], only the third row gets
		// item_select_font_p.
		if (fragment.mGoodsAreaId == Constants.areaIds[position]) {
			tv.setTextColor(fragment.getResources().getColor(R.color.item_select_font_p));
		} else { 
			tv.setTextColor(fragment.getResources().getColor(R.color.item_select_font_n));
		}
		return view;
	}
}

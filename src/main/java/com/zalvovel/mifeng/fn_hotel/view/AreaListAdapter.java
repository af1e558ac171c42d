/*
 * Feeds the area picker list with one row per entry of Constants.areaNames. Each row shows the
 * area name and is coloured as selected when its area id equals the fragment's mGoodsAreaId, and
 * as unselected otherwise.
 */
package com.zalvovel.mifeng.fn_hotel.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalvovel.mifeng.R;
import com.zalvovel.mifeng.constant.Constants;

class AreaListAdapter extends BaseAdapter {
	final HotelListSelectAreaFragment fragment;

	AreaListAdapter(HotelListSelectAreaFragment hotelListSelectAreaFragment) {
		fragment = hotelListSelectAreaFragment;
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
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// A new row is inflated on every call and convertView is not reused, so each row's colour
		// is worked out again from the current mGoodsAreaId.
		View view = View.inflate(fragment.getActivity(), R.layout.item_area, null);
		TextView textView = (TextView) view.findViewById(R.id.tv_area);
		textView.setText(getAreaName(position));
		// The row position indexes areaIds as well as areaNames, so the two arrays must line up
		// entry for entry; e.g. if mGoodsAreaId equals areaIds[2], only row 2 gets the selected
		// colour.
		if (fragment.mGoodsAreaId == Constants.areaIds[position]) {
			textView.setTextColor(fragment.getResources().getColor(R.color.item_select_font_p));
		}
		else {
			textView.setTextColor(fragment.getResources().getColor(R.color.item_select_font_n));
		}
		return view;
	}

}

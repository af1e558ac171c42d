/*
 * Supplies a list widget with one text row per entry of the shared Constants.areaNames array. Each
 * row is inflated from R.layout.item_area, using the owning fragment's activity as the context.
 */
package com.zalvovel.mifeng.fn_grange.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalvovel.mifeng.R;
import com.zalvovel.mifeng.constant.Constants;

/**
 * 区域适配器
 */
class GrangeAreaAdapter extends BaseAdapter {

	/**
	 * Used only as the source of the activity context passed to View.inflate in getView.
	 */
	final GrangeListSelectAreaFragment fragment;

	GrangeAreaAdapter(GrangeListSelectAreaFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public Object getItem(int position) {
		return getAreaName(position);
	}

	@Override
	public int getCount() {
		// Row count follows Constants.areaNames.
		return Constants.areaNames.length;
	}

	/**
	 * getItem and getView both read through here, so a position outside 0 to areaNames.length - 1
	 * throws ArrayIndexOutOfBoundsException.
	 */
	public String getAreaName(int position) {
		return Constants.areaNames[position];
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		convertView = View.inflate(fragment.getActivity(), R.layout.item_area, null);
		TextView tv_school = (TextView) convertView.findViewById(R.id.tv_area);
		tv_school.setText(getAreaName(position));
		return convertView;
	}

}

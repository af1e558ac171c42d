/*
 * Supplies a list widget with one text row per entry of the shared Constants.playNames array. Each
 * row is inflated from R.layout.item_play, using the owning fragment's activity as the context.
 */
package com.zalvovel.mifeng.fn_grange.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalvovel.mifeng.R;
import com.zalvovel.mifeng.constant.Constants;

/**
 * 玩法适配器
 */
class GrangePlayAdapter extends BaseAdapter {

	/**
	 * Used only as the source of the activity context passed to View.inflate in getView.
	 */
	final GrangeListSelectPlayFragment fragment;

	GrangePlayAdapter(GrangeListSelectPlayFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public Object getItem(int position) {
		return getPlayName(position);
	}

	@Override
	public int getCount() {
		// Row count follows Constants.playNames.
		return Constants.playNames.length;
	}

	/**
	 * getItem and getView both read through here, so a position outside 0 to playNames.length - 1
	 * throws ArrayIndexOutOfBoundsException.
	 */
	public String getPlayName(int position) {
		return Constants.playNames[position];
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		convertView = View.inflate(fragment.getActivity(), R.layout.item_play, null);
		TextView tv_school = (TextView) convertView.findViewById(R.id.tv_play);
		tv_school.setText(getPlayName(position));
		return convertView;
	}

}

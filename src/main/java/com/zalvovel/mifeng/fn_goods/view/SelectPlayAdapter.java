/*
 * Fills the play filter list from one of two constant sets, chosen by the fragment's
 * mValPlayClassity. The exact value "val_play_classity_1" selects set 1 and any other value
 * selects set 2. The row whose play id string equals mGoodsPlaysIds is colored as selected. Within
 * each set, names and ids are read by the same index, so the paired arrays must keep the same
 * length and order.
 */
package com.zalvovel.mifeng.fn_goods.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalvovel.mifeng.R;
import com.zalvovel.mifeng.constant.Constants;

class SelectPlayAdapter extends BaseAdapter {
	/**
	 * Its mValPlayClassity is read on every call, so a change of category takes effect the next
	 * time the list is redrawn.
	 */
	final GoodsListSelectPlayFragment fragment;
	
	SelectPlayAdapter(GoodsListSelectPlayFragment f) {
		this.fragment = f;
	}

	@Override
	public Object getItem(int position) {
		return getPlayName(position);
	}

	@Override
	public int getCount() {
		// getCount, getPlayName and getView each test the same flag, so the row count always comes
		// from the same set that the names and ids are taken from.
		if (fragment.mValPlayClassity.equals("val_play_classity_1")) {
			return Constants.playNamesClassity1.length;
		}
		return Constants.playNamesClassity2.length;
	}

	public String getPlayName(int position) {
		if (fragment.mValPlayClassity.equals("val_play_classity_1")) {
			return Constants.playNamesClassity1[position];
		}
		return Constants.playNamesClassity2[position];
	}
	
	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = View.inflate(fragment.getActivity(), R.layout.item_play, null);
		TextView tv = (TextView) view.findViewById(R.id.tv_play);
		tv.setText(getPlayName(position));
		if (fragment.mValPlayClassity.equals("val_play_classity_1")) {
			// Ids are compared as strings with equals, so only an exact text match highlights a
			// row.
			if (fragment.mGoodsPlaysIds.equals(Constants.playIdsClassity1[position])) {
				tv.setTextColor(fragment.getResources().getColor(R.color.item_select_font_p));
			} else { 
				tv.setTextColor(fragment.getResources().getColor(R.color.item_select_font_n));
			}
		} else {
			if (fragment.mGoodsPlaysIds.equals(Constants.playIdsClassity2[position])) {
				tv.setTextColor(fragment.getResources().getColor(R.color.item_select_font_p));
			} else { 
				tv.setTextColor(fragment.getResources().getColor(R.color.item_select_font_n));
			}
		}
		return view;
	}
}

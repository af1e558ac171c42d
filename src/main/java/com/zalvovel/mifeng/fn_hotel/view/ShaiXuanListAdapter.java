/*
 * Binds the filter fragment's dataGroup and dataChild to an expandable list, with group 0 drawn
 * from mIsSelectedBed and group 1 from mIsSelectedFacilitiesServices. Each child row is a label
 * and a checkbox. The checkbox state is read from and written back to the fragment's maps by row
 * index, so the fragment holds the only selection state.
 */
package com.zalvovel.mifeng.fn_hotel.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvovel.mifeng.R;

class ShaiXuanListAdapter extends BaseExpandableListAdapter {
	final HotelListSelectShaiXuanFragment fragment;
	LayoutInflater							inflater;

	public ShaiXuanListAdapter(HotelListSelectShaiXuanFragment hotelListSelectShaiXuanFragment) {
		fragment = hotelListSelectShaiXuanFragment;
		// The fragment must be attached when the adapter is built, because the inflater comes from
		// its activity.
		inflater = (LayoutInflater) fragment.getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getGroupCount() {
		// Reports no groups before the fragment's initData has filled dataGroup.
		return fragment.dataGroup == null ? 0 : fragment.dataGroup.size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return fragment.dataGroup.get(groupPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return fragment.dataChild.get(groupPosition).size();
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return fragment.dataChild.get(groupPosition).get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Ids are plain positions, and hasStableIds returns false.
		return childPosition;
	}

	/**
	 * 
	 * 床型，设施服务
	 */
	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		View view=inflater.inflate(R.layout.item_hotel_shaixuan_parent, null) ;
		TextView tv=(TextView) view.findViewById(R.id.tv_parent);
		tv.setText(fragment.dataGroup.get(groupPosition));

		ImageView imageView=(ImageView) view.findViewById(R.id.img_arrow);
		// Expanded groups show the down arrow and collapsed groups the up arrow.
		if(isExpanded){
			imageView.setBackgroundResource(R.drawable.icon_arrow_down);
		}else{
			imageView.setBackgroundResource(R.drawable.icon_arrow_up);
		}
		return view;
	}
	@Override
	public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent) {
		// Rows are inflated anew on every call, so the checked state is restored from the
		// fragment's maps each time a row is shown.
		View view=inflater.inflate(R.layout.item_hotel_shaixuan_children, null) ;
		
		String child = fragment.dataChild.get(groupPosition).get(childPosition);
		
		TextView tv = (TextView) view.findViewById(R.id.tv_child);
		tv.setText(child);
		final CheckBox box = (CheckBox) view.findViewById(R.id.cb_shaixuan);

		switch (groupPosition) {
			case 0:
				// The size check guards the lookup because the maps are keyed 0 to n-1. When the
				// check fails or the map is null, the box keeps the layout's default state.
				if ((null != fragment.mIsSelectedBed)
						&& (fragment.mIsSelectedBed.size() > childPosition)) {
					box.setChecked(fragment.mIsSelectedBed.get(childPosition));
				}
				break;
			case 1:
				if ((null != fragment.mIsSelectedFacilitiesServices)
						&& (fragment.mIsSelectedFacilitiesServices.size() > childPosition)) {
					box.setChecked(fragment.mIsSelectedFacilitiesServices.get(childPosition));
				}
				 
				break;
		}
		
		// By the time the click fires, the CheckBox has already toggled, so isChecked gives the
		// new value, which is stored under this row's index. For example, checking the third
		// facility stores 2=true in mIsSelectedFacilitiesServices.
		box.setOnClickListener(new View.OnClickListener() {
			@Override 
			public void onClick(View v) {
				switch(groupPosition){
					case 0:
				
								if(box.isChecked()){
									fragment.mIsSelectedBed.put(childPosition,true);
								}else{
									fragment.mIsSelectedBed.put(childPosition,false);
								}
								break;
					case 1:
								if(box.isChecked()){
									fragment.mIsSelectedFacilitiesServices.put(childPosition,true);
								}else{
									fragment.mIsSelectedFacilitiesServices.put(childPosition,false);
								}
						break;
				}
 
			
			}
		});
		return view;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

}

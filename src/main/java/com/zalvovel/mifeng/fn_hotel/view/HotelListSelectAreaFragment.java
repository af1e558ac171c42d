/*
 * Shows the areas the hotel list can be narrowed to and passes the tapped area back to the host
 * activity. The host must implement HotelListActivityCallback; the fragment stores it on attach
 * and clears it on detach. The content view and its AreaListAdapter are built once and then
 * reused. The adapter reads mGoodsAreaId, which is set through setGoodAreaId, to highlight the
 * current area.
 */
package com.zalvovel.mifeng.fn_hotel.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zalvovel.mifeng.R;
import com.zalvovel.mifeng.constant.Constants;
import com.zalvovel.mifeng.base.BaseFragment;

/**
 * 点击选择区域
 */
public class HotelListSelectAreaFragment extends BaseFragment {
	private View				contentView;
	private AreaListAdapter		mAreaAdapter;
	/**
	 * The area id currently applied, which AreaListAdapter reads to pick each row's colour. It
	 * stays 0 until setGoodAreaId is called.
	 */
	int							mGoodsAreaId;
	
	private ListView			mLVArea;
	HotelListActivityCallback	mIFragmentCallingHotelListActivity;

	/**
	 * Use this factory method to create a new instance of this fragment using
	 * the provided parameters.
	 * 
	 * @return A new instance of fragment HotelListSelectAreaFragment.
	 */
	public static HotelListSelectAreaFragment newInstance() {
		HotelListSelectAreaFragment fragment = new HotelListSelectAreaFragment();
		return fragment;
	}

	/**
	 * The arguments are stored on the fragment, but nothing in this class reads them.
	 */
	public static HotelListSelectAreaFragment newInstance(Bundle args) {
		HotelListSelectAreaFragment fragment = new HotelListSelectAreaFragment();
		fragment.setArguments(args);
		return fragment;
	}

	public HotelListSelectAreaFragment() {
		// Required empty public constructor
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Fails fast with IllegalStateException when the host cannot receive the selection.
		if (!(activity instanceof HotelListActivityCallback)) {
			throw new IllegalStateException("Activity must implement fragment's IChangeMainViewActivity.");
		}
		this.mIFragmentCallingHotelListActivity = (HotelListActivityCallback) activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// On a later call the cached view is detached from its old parent and returned as it is,
		// so initView and the adapter run only once per fragment instance. A missing parent throws
		// inside the try, and the exception is only printed.
		if (contentView != null) {
			try {
				((ViewGroup) contentView.getParent()).removeView(contentView);
			}
			catch (Exception e) {
				e.printStackTrace();
			}
		}
		else {

			contentView = inflater.inflate(R.layout.fragment_goods_list_select_area, container, false);
			initView(contentView);
		}
		return contentView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

	private void initView(final View view) {
		mLVArea = (ListView) view.findViewById(R.id.lv_area);
		mAreaAdapter = new AreaListAdapter(this);
		mLVArea.setAdapter(mAreaAdapter);
		mLVArea.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				logger.logObject(TAG + " >> " + Constants.areaIds[position]);
				if (null != mIFragmentCallingHotelListActivity) {
					// The calls run in this order: switch to the empty fragment, pass on the area
					// id from Constants.areaIds at the tapped position, then ask for a refresh.
					// This puts the new id in place before refreshRequest runs.
					mIFragmentCallingHotelListActivity.onChangeEmptyFragment();
					mIFragmentCallingHotelListActivity.setSelectAreaId(Constants.areaIds[position]);
					mIFragmentCallingHotelListActivity.refreshRequest();
				}
			}
		});
	}

	/**
	 * Only stores the id; rows already on screen keep their colour until the list draws them
	 * again.
	 */
	public void setGoodAreaId(int areaId) {
		this.mGoodsAreaId = areaId;
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// Cleared so that list taps after detach are ignored by the null check in the click
		// handler.
		mIFragmentCallingHotelListActivity = null;
	}
}

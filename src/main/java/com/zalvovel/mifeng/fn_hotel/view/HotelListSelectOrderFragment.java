/*
 * Shows the sort choices for the hotel list and passes the tapped choice back to the host
 * activity. The host must implement HotelListActivityCallback; the fragment stores it on attach
 * and clears it on detach. The content view and its OrderListAdapter are built once and then
 * reused. The adapter reads mGoodsSort, which is set through setGoodSort, to highlight the current
 * sort.
 */
package com.zalvovel.mifeng.fn_hotel.view;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zalvovel.mifeng.R;
import com.zalvovel.mifeng.constant.Constants;
import com.zalvovel.mifeng.util.log.Logger;
import com.zalvovel.mifeng.util.log.LoggerFactory;

/**
 * 点击排序
 */
public class HotelListSelectOrderFragment extends  Fragment {

	 /**
	  * The class extends the support Fragment directly, so it declares its own tag and logger; the
	  * tag is the runtime class's simple name.
	  */
	 public String TAG = getClass().getSimpleName();
	 public Logger logger = LoggerFactory.getLogger(LoggerFactory.LoggerKind.WH_LOGGER, Logger.AuthorType.ZhiQi, TAG);
	private View							contentView;
	private OrderListAdapter				mOrderAdapter;
	/**
	 * The sort id currently applied, which OrderListAdapter compares against Constants.orderIds to
	 * colour rows. It stays 0 until setGoodSort is called.
	 */
	int										mGoodsSort;
	private ListView						mLVOrder;
	HotelListActivityCallback	mIFragmentCallingHotelListActivity;

	/**
	 * Use this factory method to create a new instance of this fragment using
	 * the provided parameters.
	 * 
	 * @return A new instance of fragment HotelListSelectOrderFragment.
	 */
	public static HotelListSelectOrderFragment newInstance() {
		HotelListSelectOrderFragment fragment = new HotelListSelectOrderFragment();
		return fragment;
	}

	/**
	 * The arguments are stored on the fragment, but nothing in this class reads them.
	 */
	public static HotelListSelectOrderFragment newInstance(Bundle args) {
		HotelListSelectOrderFragment fragment = new HotelListSelectOrderFragment();
		fragment.setArguments(args);
		return fragment;
	}

	public HotelListSelectOrderFragment() {
		// Required empty public constructor
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Fails fast with IllegalStateException when the host cannot receive the selection.
		if (!(activity instanceof HotelListActivityCallback )) {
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

			contentView = inflater.inflate(R.layout.fragment_goods_list_select_order, container, false);
			initView(contentView);
		}
		return contentView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

	private void initView(final View view) {
		mLVOrder = (ListView) view.findViewById(R.id.lv_order);
		mOrderAdapter = new OrderListAdapter(this);
		mLVOrder.setAdapter(mOrderAdapter);
		mLVOrder.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				logger.logObject(TAG + " >> " + Constants.orderIds[position]);
				if (null != mIFragmentCallingHotelListActivity) {
					// The calls run in this order: switch to the empty fragment, pass on the sort
					// id from Constants.orderIds at the tapped position, then ask for a refresh.
					// This puts the new id in place before refreshRequest runs.
					mIFragmentCallingHotelListActivity.onChangeEmptyFragment();
					mIFragmentCallingHotelListActivity.setSelectOrderId(Constants.orderIds[position]);
					mIFragmentCallingHotelListActivity.refreshRequest();
				}
			}
		});
	}

	/**
	 * Only stores the id; rows already on screen keep their colour until the list draws them
	 * again.
	 */
	public void setGoodSort(int sort) {
		this.mGoodsSort = sort;
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// Cleared so that list taps after detach are ignored by the null check in the click
		// handler.
		mIFragmentCallingHotelListActivity = null;
	}

}

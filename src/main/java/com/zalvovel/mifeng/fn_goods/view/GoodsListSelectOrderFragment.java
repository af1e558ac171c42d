/*
 * Lists the sort orders inside the goods-list selector container and reports a tapped order to the
 * host activity. The host must implement GoodsListFilterView, which onAttach checks; the reference
 * is kept until onDetach. A tap logs the chosen sort id, closes the panel, stores the id in the
 * host and asks for a reload, in that order. The inflated view is cached, so initView runs once
 * per fragment instance.
 */
package com.zalvovel.mifeng.fn_goods.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import com.zalvovel.mifeng.R;
import com.zalvovel.mifeng.base.BaseFragment;
import com.zalvovel.mifeng.constant.Constants;
import com.zalvovel.mifeng.util.log.Logger;
import com.zalvovel.mifeng.util.log.Logger.AuthorType;
import com.zalvovel.mifeng.util.log.LoggerFactory;
import com.zalvovel.mifeng.util.log.LoggerFactory.LoggerKind;

public class GoodsListSelectOrderFragment extends BaseFragment {
	private View contentView;

	public String TAG = getClass().getSimpleName();
	public Logger logger = LoggerFactory.getLogger(LoggerKind.WH_LOGGER,
			AuthorType.ZhiQi, TAG);

	/** 页面加载 */
	private ListView mLVOrder;
	private SelectOrderAdapter mOrderAdapter;

	GoodsListFilterView mIFragmentCallingActivity;
	
	/**
	 * Set by the activity from the process each time the sort tab is chosen.
	 */
	int mGoodsSort;

	public static GoodsListSelectOrderFragment newInstance() {
		GoodsListSelectOrderFragment bpi = new GoodsListSelectOrderFragment();
		return bpi;
	}

	public static GoodsListSelectOrderFragment newInstance(Bundle bundle) {
		GoodsListSelectOrderFragment bpi = new GoodsListSelectOrderFragment();
		bpi.setArguments(bundle);
		return bpi;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		// A host without the interface fails here at attach, with IllegalStateException.
		if (!(activity instanceof GoodsListFilterView)) {
			throw new IllegalStateException(
					"Activity must implement fragment's IChangeMainViewActivity.");
		}
		mIFragmentCallingActivity = (GoodsListFilterView) activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Reuses the cached view after detaching it from its previous parent. When it has no
		// parent, the call throws and the exception is only printed.
		if (contentView != null) {
			try {
				((ViewGroup) contentView.getParent()).removeView(contentView);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			contentView = inflater.inflate(R.layout.fragment_goods_list_select_order, container, false);
			
			initView(contentView);
		}
		return contentView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

	}

	private void initView(View v) {
		mLVOrder = (ListView) v.findViewById(R.id.lv_order);
		mOrderAdapter = new SelectOrderAdapter(this);

		mLVOrder.setAdapter(mOrderAdapter);

		mLVOrder.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// position indexes Constants.orderIds directly, so row i of the adapter
				// must match entry i.
				logger.logObject(TAG + " >> "
						+ Constants.orderIds[position]);
				// A tap after detach finds the reference null and only logs.
				if (mIFragmentCallingActivity != null) {

					mIFragmentCallingActivity.onChangeEmptyFragment();

					// The sort id is stored before refreshRequest, so the reload already sorts by
					// it.
					mIFragmentCallingActivity.setSelectOrderId(Constants.orderIds[position]);


			
					mIFragmentCallingActivity.refreshRequest();
				}

			}

		});
	}

	public void setGoodSort(int SortId) {
		this.mGoodsSort = SortId;
		
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// Cleared so that the row listener stops calling into a detached host.
		mIFragmentCallingActivity = null;
	}

}

/*
 * Lists the areas inside the goods-list selector container and reports a tapped area to the host
 * activity. onAttach requires the host to implement GoodsListFilterView and keeps it until
 * onDetach. A row tap closes the panel, stores the area id for that row and asks for a reload, in
 * that order. The inflated view is kept across view re-creation, so the list is built only once.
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

public class GoodsListSelectAreaFragment extends BaseFragment {
	
	private View contentView;
	
	/**页面加载*/
	private ListView mLVArea;
    private SelectAreaAdapter mAreaAdapter;
	
	GoodsListFilterView mIFragmentCallingActivity;
	
    /**
     * Set by the activity from the process each time the area tab is chosen.
     */
    int mGoodsAreaId;
	
	public static GoodsListSelectAreaFragment newInstance() {
		GoodsListSelectAreaFragment bpi = new GoodsListSelectAreaFragment();
		return bpi;
	}
	
	public static GoodsListSelectAreaFragment newInstance(Bundle bundle) {
		GoodsListSelectAreaFragment bpi = new GoodsListSelectAreaFragment();
		bpi.setArguments(bundle);
		return bpi;
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		
		// Fails at attach time, so a wrong host shows up as an exception here and not at the first
		// tap.
		if (! (activity instanceof GoodsListFilterView)) {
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
		
		// The view is inflated once and cached. When it is reused it is first removed from its old
		// parent, because a view can have only one parent and the container adds it again. If it
		// has no parent, the call throws and the exception is only printed.
		if (contentView != null) {
			try {
				((ViewGroup)contentView.getParent()).removeView(contentView);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}else {
			contentView = inflater.inflate(R.layout.fragment_goods_list_select_area, container, false);
			
			initView(contentView);
			
		}
		return contentView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

	}

	private void initView(View v) {
		mLVArea = (ListView) v.findViewById(R.id.lv_area);
		
		mAreaAdapter = new SelectAreaAdapter(this);

		mLVArea.setAdapter(mAreaAdapter);
		
		mLVArea.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				if (mIFragmentCallingActivity != null) {
					mIFragmentCallingActivity.onChangeEmptyFragment();
					// position indexes Constants.areaIds directly, so list row i must
					// match entry i. The id is set before refreshRequest so that the reload uses
					// it.
					mIFragmentCallingActivity.setSelectAreaId(Constants.areaIds[position]);

					mIFragmentCallingActivity.refreshRequest();
				}

			}
		});
	}

	public void setGoodAreaId(int mId) {
		this.mGoodsAreaId = mId;
	}


	@Override
	public void onDetach() {
		super.onDetach();
		// Cleared so that taps arriving after detach skip the callbacks through the null check.
		mIFragmentCallingActivity = null;
	}

}

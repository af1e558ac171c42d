/*
 * Lists the plays of one of two play groups inside the goods-list selector container and reports a
 * tapped play's label and id to the host activity. The group comes from the fragment arguments in
 * onCreate and defaults to the first group. The host must implement GoodsListFilterView, which
 * onAttach checks. A tap closes the panel, stores the label and id in the host and asks for a
 * reload. The inflated view is cached, so the list is built only once.
 */
package com.zalvovel.mifeng.fn_goods.view;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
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

public class GoodsListSelectPlayFragment extends BaseFragment {

	private View contentView;

	public String TAG = getClass().getSimpleName();
	public Logger logger = LoggerFactory.getLogger(LoggerKind.WH_LOGGER,
			AuthorType.ZhiQi, TAG);
	/** 页面加载 */
	private ListView mLVPlay;
	private SelectPlayAdapter mPlayAdapter;

	GoodsListFilterView mIFragmentCallingActivity;

	/** 玩法分类，从页面传递过来的 ，默认是第一组玩法 */
	String mValPlayClassity;

	public static GoodsListSelectPlayFragment newInstance() {
		GoodsListSelectPlayFragment bpi = new GoodsListSelectPlayFragment();
		return bpi;
	}

	public static GoodsListSelectPlayFragment newInstance(Bundle bundle) {
		GoodsListSelectPlayFragment bpi = new GoodsListSelectPlayFragment();
		bpi.setArguments(bundle);
		return bpi;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		if (!(activity instanceof GoodsListFilterView)) {
			throw new IllegalStateException(
					"Activity must implement fragment's IChangeMainViewActivity.");
		}
		mIFragmentCallingActivity = (GoodsListFilterView) activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Runs before onCreateView, so mValPlayClassity is never null by the time a row can be
		// tapped. Missing arguments, a missing key or an empty value all end in the first group.
		Bundle mBundle = getArguments();
		if (mBundle != null) {
			mValPlayClassity = mBundle
					.getString(GoodsListActivity.KEY_PLAY_CLASSIFY);
		}
		if (TextUtils.isEmpty(mValPlayClassity)) {
			mValPlayClassity = GoodsListActivity.VAL_PLAY_CLASSIFY_1;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (contentView != null) {
			// If the cached view has no parent, the removal throws and the exception is only
			// printed; the view is returned either way.
			try {
				((ViewGroup) contentView.getParent()).removeView(contentView);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			contentView = inflater.inflate(R.layout.fragment_goods_list_select_play, container,
					false);

			initView(contentView);

		}
		return contentView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

	}

	/**
	 * Holds the play type that the activity passes in from the process before each showing; it
	 * starts empty.
	 */
	String mGoodsPlaysIds = "";

	private void initView(View v) {
		mLVPlay = (ListView) v.findViewById(R.id.lv_play);
		mPlayAdapter = new SelectPlayAdapter(this);

		mLVPlay.setAdapter(mPlayAdapter);

		mLVPlay.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				if (mIFragmentCallingActivity != null) {
					mIFragmentCallingActivity.onChangeEmptyFragment();
					// Any group value other than VAL_PLAY_CLASSIFY_1 uses the second pair of
					// arrays. Position indexes the name and id arrays in parallel, so row i needs
					// entry i in both. For example, row 2 in the first group sends
					// playNamesClassity1[2] and playIdsClassity1[2].
					if (mValPlayClassity
							.equals(GoodsListActivity.VAL_PLAY_CLASSIFY_1)) {
						mIFragmentCallingActivity.setSelectPlayId(Constants.playNamesClassity1[position],
								Constants.playIdsClassity1[position]);
					} else {
						mIFragmentCallingActivity.setSelectPlayId(Constants.playNamesClassity2[position],
								Constants.playIdsClassity2[position]);
					}
					// Called after the filter is stored, so the reload uses the new play.
					mIFragmentCallingActivity.refreshRequest();
				}

			}
		});
	}

	public void setGoodsPlaysIds(String mIds) {
		this.mGoodsPlaysIds = mIds;
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// Cleared so that taps after detach skip the callbacks.
		mIFragmentCallingActivity = null;
	}

}

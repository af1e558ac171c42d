/*
 * Shows a pull-to-refresh list of goods that the user can narrow with three selector panels (area,
 * play and sort order), which take turns in one fragment container above the list.
 * GoodsListProcess holds the filter values and the loaded goods. The selectors write into it
 * through the GoodsListFilterView methods and then ask for a reload, and the GoodsListView methods
 * copy its results back into the adapter and switch between the data view and the empty view. The
 * radio group decides which panel is in the container. mIsSelectFragmentShow records whether a
 * selector is open, so that the back key, row taps and root taps close it first.
 */
package com.zalvovel.mifeng.fn_goods.view;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zalvovel.mifeng.R;
import com.zalvovel.mifeng.base.BaseFragmentNetActivity;
import com.zalvovel.mifeng.fn_goods.adapter.GoodsAdapter;
import com.zalvovel.mifeng.fn_goods.http.GoodsListProcess;
import com.zalvovel.mifeng.util.log.Logger;
import com.zalvovel.mifeng.util.log.Logger.AuthorType;
import com.zalvovel.mifeng.util.log.LoggerFactory;
import com.zalvovel.mifeng.util.log.LoggerFactory.LoggerKind;
import com.umeng.analytics.MobclickAgent;

public class GoodsListActivity extends BaseFragmentNetActivity implements View.OnClickListener,
        RadioGroup.OnCheckedChangeListener, GoodsListView, GoodsListFilterView {

	/**
	 * 页面传值的key，标题
	 */
	public static final String KEY_PLAY_NAME = "key_play_name";

	/**
	 * 页面传值的key，id
	 */
	public static final String KEY_PLAY_ID = "key_play_id";

	/**
	 * 页面传值的key，在筛选处的分类
	 */
	public static final String KEY_PLAY_CLASSIFY = "key_play_classity";

	/**
	 * 常量，玩法值，1、代表第一组的玩法
	 */
	public static final String VAL_PLAY_CLASSIFY_1 = "val_play_classity_1";

	/**
	 * 常量，玩法值，2、代表第二组的玩法
	 */
	public static final String VAL_PLAY_CLASSIFY_2 = "val_play_classity_2";

	public String TAG = getClass().getSimpleName();
	public Logger logger = LoggerFactory.getLogger(LoggerKind.WH_LOGGER,
			AuthorType.ZhiQi, TAG);

	private TextView mTvTitle;

	private RadioGroup mRg;
	/**
	 * Wraps mLVGoodsList and adds the pull header, which shifts adapter positions in the inner
	 * list by one.
	 */
	private PullToRefreshListView mPullToRefreshScrollView;
	private RelativeLayout mRelLayEmptyDataView;
	private ListView mLVGoodsList;

	GoodsListProcess mGoodsListActivityProcess;
	GoodsAdapter mGoodsListAdapter;

	/**
	 * Each selector is built once in initData and reused on every tab switch; onCheckedChanged
	 * recreates any that is null.
	 */
	private GoodsListSelectAreaFragment mGoodsListSelectAreaFragment;
	private GoodsListSelectOrderFragment mGoodsListSelectOrderFragment;
	private GoodsListSelectPlayFragment mGoodsListSelectPlayFragment;
	/**
	 * Blank fragment placed in the container when no selector is open.
	 */
	private Fragment mEmptyFragment;

	// 传递过来的就标题是玩法名
	private String mPalyName;
	private String mPlayId;

	protected ProgressDialog pd;

	/**
	 * True while an area, play or sort panel is in the container; only onCheckedChanged changes
	 * it.
	 */
	boolean mIsSelectFragmentShow = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_goods_list);
		// 必须先初始化Fragmente的管理器
		fm = getSupportFragmentManager();

		// 首先实例化处理对象，以备数据请求进程使用
		mGoodsListActivityProcess = new GoodsListProcess(this);

		// The order matters. fm and the process must exist before initData, because initData
		// commits transactions through changeFragment (which reads fm) and fills the
		// adapter from the process.
		findViews();
		try {
			initData();
		} catch (Exception e) {
		}
		setupViews();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this); // 友盟统计
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/**
	 * 寻找View对象
	 */
	protected void findViews() {
		mTvTitle = (TextView) findViewById(R.id.tv_title);

		// All three views share onClick, which dispatches on the view id.
		final int clickIds[] = new int[] { R.id.btn_reload, // 重新加载
				R.id.imgBtn_title_back, R.id.relay_root };

		for (int id : clickIds) {
			findViewById(id).setOnClickListener(this);
		}

		mRg = (RadioGroup) findViewById(R.id.radio_group_tab);
		mRg.setOnCheckedChangeListener(this);

		mPullToRefreshScrollView = (PullToRefreshListView) findViewById(R.id.pull_refresh_scrollview);
		mLVGoodsList = mPullToRefreshScrollView.getRefreshableView();

		initPullRefreshScrollView();

		mRelLayEmptyDataView = (RelativeLayout) findViewById(R.id.relLay_empty_data);
	}


	protected void initData() {

		// Either extra may be null; the filter is preset only when both are non-empty, as checked
		// further down.
		mPalyName = getIntent().getStringExtra(KEY_PLAY_NAME);
		mPlayId = getIntent().getStringExtra(KEY_PLAY_ID);

		mEmptyFragment = new Fragment();
		mGoodsListSelectAreaFragment = GoodsListSelectAreaFragment
				.newInstance();
		Bundle playBundle = new Bundle();
		// An empty or absent group falls back to the first play group, so the play panel's bundle
		// always carries a value.
		String playClasstiy = getIntent().getStringExtra(KEY_PLAY_CLASSIFY);
		if (!TextUtils.isEmpty(playClasstiy)) {
			playBundle.putString(KEY_PLAY_CLASSIFY, playClasstiy);
		} else {
			playBundle.putString(KEY_PLAY_CLASSIFY, VAL_PLAY_CLASSIFY_1);
		}
		mGoodsListSelectPlayFragment = GoodsListSelectPlayFragment
				.newInstance(playBundle);
		mGoodsListSelectOrderFragment = GoodsListSelectOrderFragment
				.newInstance();

		// Each call commits a replace into fragment_container, and the blank fragment is committed
		// last, so the page starts with no selector open.
		initFragment(mGoodsListSelectAreaFragment);
		initFragment(mGoodsListSelectPlayFragment);
		initFragment(mGoodsListSelectOrderFragment);
		changeFragment(mEmptyFragment);

		// The adapter starts with whatever list the process holds now; the first load is started
		// at the end of this method.
		mGoodsListAdapter = new GoodsAdapter(this);
		mGoodsListAdapter.setGoodsList(mGoodsListActivityProcess.getAllGoods());
		mLVGoodsList.setAdapter(mGoodsListAdapter);

		mLVGoodsList.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {

				// While a selector is open, a row tap only closes it and does not open the detail
				// page.
				if (mIsSelectFragmentShow) {
					onChangeEmptyFragment();
				} else {
					Intent intent = new Intent(GoodsListActivity.this,
							GoodsDetailsActivity.class);
					// 列表带下拉刷新头部，位置需减一
					intent.putExtra("goodInfoKey",
							mGoodsListAdapter.getGoods(arg2 - 1));
					startActivity(intent);
				}
			}
		});

		// The filter is set before loadGoods below, so the first request already uses it. For
		// example, a name with no id leaves the filter untouched and shows the default title.
		if (!TextUtils.isEmpty(mPalyName) && !TextUtils.isEmpty(mPlayId)) {
			mTvTitle.setText(mPalyName);
			setSelectPlayId(mPalyName, mPlayId);
		} else {
			mTvTitle.setText("全部产品");
		}

		// The dialog is used for this first load and for the reload button; a pull refresh shows
		// the list header instead.
		progressShow(GoodsListActivity.this, "正在加载中...");

		mGoodsListActivityProcess.loadGoods();
	}

	protected void setupViews() {
	}


	private void initPullRefreshScrollView() {
		mPullToRefreshScrollView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

					@Override
					public void onRefresh(
							PullToRefreshBase<ListView> refreshView) {
						if (mGoodsListActivityProcess != null) {
							mGoodsListActivityProcess.loadGoods();
						}
					}
				});
	}

	/**
	 * Replaces the adapter's data with the process's current list and redraws, logging the size
	 * first. Does nothing until onCreate has created the process, the adapter and the list.
	 */
	@Override
	public void setGoodsListChangeView() {
		if (mGoodsListActivityProcess != null && mGoodsListAdapter != null
				&& mLVGoodsList != null) {

			logger.logObject(TAG
					+ " >> "
					+ "GoodsListActivityProcess - "
					+ mGoodsListActivityProcess.getAllGoods().size());
			mGoodsListAdapter.setGoodsList(mGoodsListActivityProcess.getAllGoods());
			mGoodsListAdapter.notifyDataSetChanged();
		}

	}

	@Override
	public void setHasDataViewVisibility(int visibility) {
		if (mPullToRefreshScrollView != null) {
			mPullToRefreshScrollView.setVisibility(visibility);
		}

	}

	@Override
	public void setHasNoDataViewVisibility(int visibility) {
		if (mRelLayEmptyDataView != null) {
			mRelLayEmptyDataView.setVisibility(visibility);
		}
	}

	@Override
	public void setViewRefreshComplete() {
		if (mPullToRefreshScrollView != null) {
			mPullToRefreshScrollView.onRefreshComplete();
		}
	}

	@Override
	public void setProgressHide() {
		// Hiding is skipped once the activity is finishing.
		if (!isFinishing()) {
			progressHide();
		}
	}

	@Override
	public void setTitleView(String string) {
		if (mTvTitle != null && !TextUtils.isEmpty(string)) {
			mTvTitle.setText(string);
		}
	}

	/**
	 * Set in onCreate. It holds this activity's manager, and the helpers below use it.
	 */
	public FragmentManager fm;

	/**
	 * Both public wrappers pass true, so no transaction made here goes on the back stack;
	 * onKeyDown handles the back key instead.
	 */
	public void changeFragment(Fragment fragment) {
		changeFragment(fragment, true);

	}

	public void initFragment(Fragment fragment) {
		changeFragment(fragment, true);

	}

	private void changeFragment(Fragment fragment,
			boolean isSkipBackStack) {
		// Replace removes whatever the container held, so only one panel shows at a time.
		FragmentTransaction ft = fm.beginTransaction();
		ft.replace(R.id.fragment_container, fragment);
		if (!isSkipBackStack) {
			ft.addToBackStack(null);
		}
		// commit schedules the transaction instead of running it at once; transactions run in the
		// order they were committed.
		ft.commit();

	}

	@Override
	public void setScollViewToTop() {
		if (mPullToRefreshScrollView != null) {

			// Position 0 of the inner list is its top row.
			mPullToRefreshScrollView.getRefreshableView().setSelection(0);
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Each selector tab creates its fragment if it is missing, hands it the process's current
		// value (area id, play type or sort), shows it and marks a selector open. Tab 0 shows the
		// blank fragment and marks none open.
		switch (checkedId) {
		case R.id.radio_type0:
			if (mEmptyFragment == null) {
				mEmptyFragment = new Fragment();
			}
			changeFragment(mEmptyFragment);
			mIsSelectFragmentShow = false;
			break;
		case R.id.radio_type1:
			if (mGoodsListSelectAreaFragment == null) {
				mGoodsListSelectAreaFragment = GoodsListSelectAreaFragment
						.newInstance();
			}
			mGoodsListSelectAreaFragment.setGoodAreaId(mGoodsListActivityProcess
					.getAreaId());
			changeFragment(mGoodsListSelectAreaFragment);
			mIsSelectFragmentShow = true;
			break;
		case R.id.radio_type2:
			if (mGoodsListSelectPlayFragment == null) {
				// Created without arguments here, so its play group defaults to the first one.
				mGoodsListSelectPlayFragment = GoodsListSelectPlayFragment.newInstance();
			}
			mGoodsListSelectPlayFragment.setGoodsPlaysIds(mGoodsListActivityProcess.getType());
			changeFragment(mGoodsListSelectPlayFragment);
			mIsSelectFragmentShow = true;
			break;
		case R.id.radio_type3:
			if (mGoodsListSelectOrderFragment == null) {
				mGoodsListSelectOrderFragment = GoodsListSelectOrderFragment
						.newInstance();
			}
			mGoodsListSelectOrderFragment.setGoodSort(mGoodsListActivityProcess
					.getSort());
			changeFragment(mGoodsListSelectOrderFragment);
			mIsSelectFragmentShow = true;
			break;
		default:
			break;
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes an open selector and returns true to consume the key; only with no selector
		// open is the key passed to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			if (mIsSelectFragmentShow) {
				onChangeEmptyFragment();
				return true;
			}
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onChangeEmptyFragment() {
		// Checking tab 0 makes onCheckedChanged show the blank fragment and clear
		// mIsSelectFragmentShow. Each selector calls this before it applies its choice.
		if (mRg != null) {
			mRg.check(R.id.radio_type0);
		}
	}

	@Override
	public void setSelectOrderId(int mId) {

		// This setter and the two below only store the value in the process; nothing reloads until
		// refreshRequest.
		if (mGoodsListActivityProcess != null) {
			mGoodsListActivityProcess.setSort(mId);
		}
	}

	@Override
	public void setSelectAreaId(int mId) {
		if (mGoodsListActivityProcess != null) {
			mGoodsListActivityProcess.setAreaId(mId);
		}
	}

	@Override
	public void setSelectPlayId(String playLable, String mId) {
		if (mGoodsListActivityProcess != null) {
			mGoodsListActivityProcess.setFilter(playLable, mId);
		}
	}

	@Override
	public void refreshRequest() {
		if (mGoodsListActivityProcess != null) {
			mGoodsListActivityProcess.loadGoods();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
		// Tapping the root closes an open selector and does nothing otherwise.
		case R.id.relay_root:
			if (mIsSelectFragmentShow) {
				onChangeEmptyFragment();
			}

			break;
		case R.id.btn_reload: {
			if (mGoodsListActivityProcess != null) {
				// Unlike a pull refresh, the reload button shows the progress dialog before
				// loading.
				progressShow(GoodsListActivity.this, "正在加载中...");
				mGoodsListActivityProcess.loadGoods();
			}

			break;
		}
		case R.id.imgBtn_title_back: {
			GoodsListActivity.this.finish();

			break;
		}
		}
	}

}

/*
 * Grange list screen: a pull-to-refresh list of granges with a tab row that opens area, play or
 * order filter panels in a shared fragment container. Tapping a tab swaps the matching panel in,
 * and tapping tab 0 swaps in a blank fragment. mIsSelectFragmentShow records whether a panel is
 * open, and the back key and list taps check it. A panel pick comes back through the
 * GrangeSelectCallback methods, which store the filter in GrangeListPresenter and call
 * refreshRequest. Loads go through the presenter. The GrangeListView methods then copy the
 * presenter's list into the adapter, toggle the list and empty views, and end the refresh and
 * progress states.
 */
package com.zalvovel.mifeng.fn_grange.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zalvovel.mifeng.R;
import com.zalvovel.mifeng.base.BaseFragmentNetActivity;
import com.zalvovel.mifeng.fn_grange.adapter.GrangeInfoAdapter;
import com.zalvovel.mifeng.fn_grange.presenter.GrangeListPresenter;
import com.zalvovel.mifeng.util.log.Logger;
import com.zalvovel.mifeng.util.log.Logger.AuthorType;
import com.zalvovel.mifeng.util.log.LoggerFactory;
import com.zalvovel.mifeng.util.log.LoggerFactory.LoggerKind;

public class GrangeListActivity extends BaseFragmentNetActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener, GrangeListView, GrangeSelectCallback {
    public String TAG = getClass().getSimpleName();
    public Logger logger = LoggerFactory.getLogger(LoggerKind.WH_LOGGER, AuthorType.ZhiQi, TAG);
    private TextView mTvTitle;
    private RadioGroup mRadioGroup;
    private PullToRefreshListView mPullToRefreshListView;
    private ListView mLvGrangeView;
    GrangeInfoAdapter mGrangeListAdapter;
    private RelativeLayout mRelLayEmptyDataView;
    private Fragment mEmptyFragment;
    private GrangeListSelectAreaFragment mSelectAreaFragment;
    private GrangeListSelectPlayFragment mSelectPlayFragment;
    private GrangeListSelectOrderFragment mSelectOrderFragment;
    /**
     * The changeFragment helpers use this activity's manager. It is set in onCreate, and it must be
     * set before any of those helpers run.
     */
    public FragmentManager fm;
    /**
     * True while an area, play or order panel fills the container. The back key and list taps use
     * it to close the panel instead of doing their usual action.
     */
    boolean mIsSelectFragmentShow = false;
    /**
     * Holds the filters and the grange list. It is created first in onCreate because initData
     * reads its list and starts a load with it.
     */
    GrangeListPresenter mGrangeListActivityProcess;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grange_list);
        mGrangeListActivityProcess = new GrangeListPresenter(this);
        fm = getSupportFragmentManager();
        findViews();
        // Any exception thrown inside initData ends it early and is dropped here. onCreate still
        // goes on to setupViews.
        try {
            initData();
        }catch (Exception e){}
        setupViews();
    }

    /**
     * 控件初始化
     */
    protected void findViews() {
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvTitle.setText("庄园大全");
        mRadioGroup = (RadioGroup) findViewById(R.id.radio_group_tab);
        mRadioGroup.setOnCheckedChangeListener(this);
        mPullToRefreshListView = (PullToRefreshListView) findViewById(R.id.pull_refresh_scrollview);
        // The adapter and the item click listener go on this inner ListView, not on the
        // pull-to-refresh wrapper.
        mLvGrangeView = mPullToRefreshListView.getRefreshableView();
        initPullRefreshScrollView();
        mRelLayEmptyDataView = (RelativeLayout) findViewById(R.id.relLay_empty_data);
        // Both buttons share onClick, which tells them apart by view id.
        int[] mBtnClicks = new int[]{
                R.id.imgBtn_title_back, R.id.btn_reload
        };
        for (int btnId : mBtnClicks) {
            findViewById(btnId).setOnClickListener(this);
        }
    }

    protected void initData() {
        mEmptyFragment = new Fragment();
        mSelectAreaFragment = GrangeListSelectAreaFragment.newInstance();
        mSelectPlayFragment = GrangeListSelectPlayFragment.newInstance();
        mSelectOrderFragment = GrangeListSelectOrderFragment.newInstance();
        // Each panel is put into the container by its own queued replace, and the last replace
        // shows the empty fragment. Once these commits run, each panel has been shown once and the
        // blank fragment is what remains.
        initFragment(mSelectAreaFragment);
        initFragment(mSelectPlayFragment);
        initFragment(mSelectOrderFragment);
        changeFragment(mEmptyFragment);
        mGrangeListAdapter = new GrangeInfoAdapter(this);
        // The adapter starts with whatever list the presenter holds right now.
        // setGrangeListChangeView reads that list again after a load.
        mGrangeListAdapter.setGrangeInfoList(mGrangeListActivityProcess.getGrangeList());
        mLvGrangeView.setAdapter(mGrangeListAdapter);
        mLvGrangeView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // While a panel is open, a tap on the list only closes the panel. It does not open
                // details.
                if (mIsSelectFragmentShow) {
                    onChangeEmptyFragment();
                } else {
                    Intent intent = new Intent(GrangeListActivity.this, GrangeDetailsActivity.class);
                    // The ListView position is shifted down by one before the adapter is read.
                    // This treats row 0 as a header ahead of the data, so position 3 reads adapter
                    // item 2.
                    intent.putExtra("key_intent_grange_id", mGrangeListAdapter.getGrangeInfo(position - 1).gid);
                    startActivity(intent);
                }
            }
        });
        // The progress dialog is shown before the first load. setProgressHide is the call that
        // removes it.
        progressShow(this, "正在加载中...");
        mGrangeListActivityProcess.loadGrangeList(TAG);
    }

    protected void setupViews() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With a panel open, back selects tab 0 and is consumed. Otherwise the base class handles
        // it, which normally finishes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && mIsSelectFragmentShow) {
            onChangeEmptyFragment();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    public void changeFragment(Fragment targetFragment) {
        changeFragment(targetFragment, true);
    }

    public void initFragment(Fragment targetFragment) {
        changeFragment(targetFragment, true);
    }

    /**
     * Both public helpers pass true, so every switch is a plain replace with no back-stack entry.
     * Closing a panel therefore relies on onKeyDown and tab 0, not on the fragment back stack.
     */
    private void changeFragment(Fragment targetFragment, boolean isReplace) {
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(R.id.fragment_container, targetFragment);
        if (!isReplace) {
            transaction.addToBackStack(null);
        }
        transaction.commit();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgBtn_title_back:
                finish();
                break;
            // Only this path and initData show the progress dialog. Pull-to-refresh and
            // refreshRequest reload without it.
            case R.id.btn_reload:
                if (mGrangeListActivityProcess != null) {
                    progressShow(this, "正在加载中...");
                    mGrangeListActivityProcess.loadGrangeList(TAG);
                }
                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        logger.logObject(TAG + " >> checkedId - " + checkedId);
        // Tab 0 shows the blank fragment, tab 1 areas, tab 3 order and tab 2 play. Only tab 0
        // clears mIsSelectFragmentShow.
        switch (checkedId) {
            case R.id.radio_type0:
                // default
                if (mEmptyFragment == null) {
                    mEmptyFragment = new Fragment();
                }
                changeFragment(mEmptyFragment);
                mIsSelectFragmentShow = false;
                break;
            case R.id.radio_type1:
                // area
                if (mSelectAreaFragment == null) {
                    mSelectAreaFragment = GrangeListSelectAreaFragment.newInstance();
                }
                changeFragment(mSelectAreaFragment);
                mIsSelectFragmentShow = true;
                break;
            case R.id.radio_type3:
                // order
                if (mSelectOrderFragment == null) {
                    mSelectOrderFragment = GrangeListSelectOrderFragment.newInstance();
                }
                changeFragment(mSelectOrderFragment);
                mIsSelectFragmentShow = true;
                break;
            case R.id.radio_type2:
                // play
                if (mSelectPlayFragment == null) {
                    mSelectPlayFragment = GrangeListSelectPlayFragment.newInstance();
                }
                changeFragment(mSelectPlayFragment);
                mIsSelectFragmentShow = true;
                break;
        }
    }

    // -------------- callback
    @Override
    public void onChangeEmptyFragment() {
        // Checking tab 0 fires onCheckedChanged when the selection actually changes. That swaps in
        // the empty fragment and clears the flag. If tab 0 is already checked, nothing happens.
        if (mRadioGroup != null) mRadioGroup.check(R.id.radio_type0);
    }

    @Override
    public void setSelectOrderId(final int orderId) {
        // These setters only store a filter in the presenter. The reload starts when the panel
        // calls refreshRequest afterwards.
        if (mGrangeListActivityProcess != null) mGrangeListActivityProcess.setSort(orderId);
    }

    @Override
    public void setSelectAreaId(final int areaId) {
        if (mGrangeListActivityProcess != null) mGrangeListActivityProcess.setAreaId(areaId);
    }

    @Override
    public void setSelectPlayId(final String playId) {
        if (mGrangeListActivityProcess != null) mGrangeListActivityProcess.setProject(playId);
    }

    @Override
    public void refreshRequest() {
        // Reloads with the filters the presenter currently holds.
        if (mGrangeListActivityProcess != null) mGrangeListActivityProcess.loadGrangeList(TAG);
    }

    @Override
    public void setGrangeListChangeView() {
        // The adapter gets the presenter's current list again before it is told to redraw.
        // Notifying alone would keep showing the list object it already had.
        if (mGrangeListActivityProcess != null && mGrangeListAdapter != null && mLvGrangeView != null) {
            mGrangeListAdapter.setGrangeInfoList(mGrangeListActivityProcess.getGrangeList());
            mGrangeListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setHasDataViewVisibility(int status) {
        // status goes straight to setVisibility, so it must be View.VISIBLE, INVISIBLE or GONE.
        if (mPullToRefreshListView != null) {
            mPullToRefreshListView.setVisibility(status);
        }
    }

    @Override
    public void setHasNoDataViewVisibility(int status) {
        if (mRelLayEmptyDataView != null) {
            mRelLayEmptyDataView.setVisibility(status);
        }
    }

    @Override
    public void setViewRefreshComplete() {
        if (mPullToRefreshListView != null) {
            mPullToRefreshListView.onRefreshComplete();
        }
    }

    @Override
    public void setProgressHide(){
        // Skipped once the activity is finishing, so a late response does not touch the dialog.
        if (!isFinishing()) {
            progressHide();
        }
    }

    @Override
    public void setTitleView(String title) {
        // A null or empty title leaves the current text in place.
        if (mTvTitle != null && !TextUtils.isEmpty(title)) {
            mTvTitle.setText(title);
        }
    }

    @Override
    public void setScollViewToTop() {
        // 滚动到顶部
        if (mPullToRefreshListView != null) {
            // setSelection(0) jumps the inner ListView to its first row without scrolling
            // animation.
            ListView listView = mPullToRefreshListView.getRefreshableView();
            listView.setSelection(0);
        }
    }

    private void initPullRefreshScrollView() {
        // A pull gesture reloads through the presenter with the same tag as the other load paths.
        mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                if (mGrangeListActivityProcess != null) {
                    mGrangeListActivityProcess.loadGrangeList(TAG);
                }
            }
        });
    }

}

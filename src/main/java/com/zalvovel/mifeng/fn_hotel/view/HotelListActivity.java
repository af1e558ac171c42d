/*
 * Lists hotels in a pull-to-refresh list and lets the user narrow them through three selection
 * panels switched by a radio-button tab bar. HotelListPresenter holds the hotels and the area,
 * sort, bed and facility choices. It reaches back into this activity through the
 * HotelGoodsListView methods to update the adapter, toggle the list and empty views, end
 * refreshing and hide progress. The HotelListActivityCallback methods only store choices on the
 * presenter until refreshRequest reloads. mIsSelectFragmentShow records whether a panel covers the
 * list, so item taps, the back key and root taps close the panel first.
 */
package com.zalvovel.mifeng.fn_hotel.view;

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
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zalvovel.mifeng.R;
import com.zalvovel.mifeng.base.BaseFragmentNetActivity;
import com.zalvovel.mifeng.fn_hotel.adapter.HotelListAdapter;
import com.zalvovel.mifeng.fn_hotel.list.HotelListPresenter;
import com.zalvovel.mifeng.util.log.Logger;
import com.zalvovel.mifeng.util.log.Logger.AuthorType;
import com.zalvovel.mifeng.util.log.LoggerFactory;
import com.zalvovel.mifeng.util.log.LoggerFactory.LoggerKind;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class HotelListActivity extends BaseFragmentNetActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener, HotelGoodsListView, HotelListActivityCallback {

    /**
     * Uses the runtime class name, so a subclass logs under its own name.
     */
    public String TAG = getClass().getSimpleName();
    public Logger logger = LoggerFactory.getLogger(LoggerKind.WH_LOGGER, AuthorType.ZhiQi, TAG);

    private PullToRefreshListView mPullToRefreshScrollView;
    private RelativeLayout mRelLayEmptyDataView;
    HotelListAdapter mHotelListAdapter;
    private ListView mLVHotelList;

    /**
     * The changeFragment helpers use it. Set in onCreate, so the helpers act on this activity's
     * manager.
     */
    public FragmentManager fm;

    protected ProgressDialog pd;

    /**
     * 由 RadioGroup 来控制 Fragment
     */
    private RadioGroup mRg;

    private Fragment mEmptyFragment;
    private HotelListSelectShaiXuanFragment mHotelListSelectShaiXuanFragment;
    private HotelListSelectAreaFragment mHotelListSelectAreaFragment;
    private HotelListSelectOrderFragment mHotelListSelectOrderFragment;

    private TextView mTvTitle;

    HotelListPresenter mHotelListActivityProcess;
    /**
     * True while the area, sort or filter panel fills the fragment container; it is set and
     * cleared only in onCheckedChanged.
     */
    boolean mIsSelectFragmentShow = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotel_list);
        // Must be set before initData, whose fragment transactions all go through it.
        fm = getSupportFragmentManager();
        // Created before initData, which reads its hotel list and starts its first load.
        mHotelListActivityProcess = new HotelListPresenter(this);
        findViews();
        // Any exception from initData is caught and discarded, so setupViews still runs and the
        // activity opens.
        try { initData(); } catch (Exception e) { }
        setupViews();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with MobclickAgent.onPause so the analytics SDK can time this screen's session.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    protected void findViews() {

        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvTitle.setText("庄园住宿");

        mRg = (RadioGroup) findViewById(R.id.radio_group_tab);
        mRg.setOnCheckedChangeListener(this);

        mPullToRefreshScrollView = (PullToRefreshListView) findViewById(
                R.id.pull_refresh_scrollview);
        // The adapter and the item listener go on the inner ListView, not on the refresh wrapper.
        mLVHotelList = mPullToRefreshScrollView.getRefreshableView();
        initPullRefreshScrollView();

        mRelLayEmptyDataView = (RelativeLayout) findViewById(R.id.relLay_empty_data);

        for (int resId : new int[]{R.id.btn_reload, R.id.imgBtn_title_back, R.id.relay_root}) {
            findViewById(resId).setOnClickListener(this);
        }
    }

    protected void initData() {
        // 全局初始化
        mEmptyFragment = new Fragment();
        mHotelListSelectAreaFragment = HotelListSelectAreaFragment.newInstance();
        mHotelListSelectShaiXuanFragment = HotelListSelectShaiXuanFragment.newInstance();
        mHotelListSelectOrderFragment = HotelListSelectOrderFragment.newInstance();

        // Each call replaces the container's content in its own commit, so the empty fragment,
        // replaced last, is what shows first.
        initFragment(mHotelListSelectAreaFragment); // 区域
        initFragment(mHotelListSelectShaiXuanFragment); // 筛选
        initFragment(mHotelListSelectOrderFragment); // 排序
        changeFragment(mEmptyFragment);

        mHotelListAdapter = new HotelListAdapter(this);
        // The adapter gets the presenter's current list now; setGoodsListChangeView swaps in the
        // new list later.
        mHotelListAdapter.setHotels(mHotelListActivityProcess.getHotels());
        mLVHotelList.setAdapter(mHotelListAdapter);
        mLVHotelList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent,
                    View view, int position, long id) {
                // While a panel is open, a tap on the list only closes it.
                if (mIsSelectFragmentShow) {
                    onChangeEmptyFragment();
                } else {
                    Intent intent = new Intent(HotelListActivity.this, HotelDetailsActivity.class);
                    // 传递值
                    intent.putExtra("hotelInfo_key", mHotelListAdapter.getHotel(position - 1));
                    startActivity(intent);
                }
            }
        });

        // 显示加载中
        progressShow(this, "正在加载中...");
        // The progress dialog shown just above stays up until setProgressHide is called.
        mHotelListActivityProcess.loadHotels(); // 这里请求
    }

    protected void setupViews() {

    }

    /**
     * Pull to Refresh ScrollView 下拉刷新
     */
    private void initPullRefreshScrollView() {

        mPullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                if (null != mHotelListActivityProcess)
                    mHotelListActivityProcess.loadHotels();
            }
        });
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.radio_type0:
                // 添加空布局
                if (mEmptyFragment == null) {
                    mEmptyFragment = new Fragment();
                }
                // The empty tab clears the panel flag, so list taps and the back key act normally
                // again.
                changeFragment(mEmptyFragment);
                mIsSelectFragmentShow = false;
                break;

            case R.id.radio_type1: // 地区
                if (mHotelListSelectAreaFragment == null) {
                    mHotelListSelectAreaFragment = HotelListSelectAreaFragment.newInstance();
                }
                // Each panel is recreated if missing and given the presenter's current choice
                // before it replaces the container, so it opens showing the active selection.
                mHotelListSelectAreaFragment.setGoodAreaId(mHotelListActivityProcess.getAreaId());
                changeFragment(mHotelListSelectAreaFragment);
                mIsSelectFragmentShow = true;
                break;

            case R.id.radio_type3: // 排序
                if (mHotelListSelectOrderFragment == null) {
                    mHotelListSelectOrderFragment = HotelListSelectOrderFragment.newInstance();
                }
                mHotelListSelectOrderFragment.setGoodSort(mHotelListActivityProcess.getSort());
                changeFragment(mHotelListSelectOrderFragment);
                mIsSelectFragmentShow = true;
                break;

            case R.id.radio_type2:
                // 筛选
                if (mHotelListSelectShaiXuanFragment == null) {
                    mHotelListSelectShaiXuanFragment = HotelListSelectShaiXuanFragment.newInstance();
                }
                // 参数传递
                mHotelListSelectShaiXuanFragment.setSelectBed(mHotelListActivityProcess.getBedFilters());
                mHotelListSelectShaiXuanFragment.setSelectedFacilitiesServices(mHotelListActivityProcess.getFacilityFilters());

                changeFragment(mHotelListSelectShaiXuanFragment);
                mIsSelectFragmentShow = true;
                break;

            default:
                break;
        }
    }

    /**
     * 修改显示的内容  默认不添加到 Back Stack 但是这样的取舍的有点得失需要重新思量
     *
     * @param fragment
     */
    public void changeFragment(Fragment fragment) {
        // Passes true, which by the check in the private overload keeps the transaction off the
        // back stack.
        changeFragment(fragment, true);
    }

    /**
     * 初始化切换的 Fragment
     *
     * @param fragment
     */
    public void initFragment(Fragment fragment) {
        // Behaves exactly as changeFragment(Fragment), also passing true.
        changeFragment(fragment, true);
    }

    /**
     * 修改显示的内容 不会添加到 Back Stack 但是这样的取舍的有点得失需要重新思量
     *
     * @param fragment
     */
    private void changeFragment(Fragment fragment, boolean isAddToBackStack) {
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        fragmentTransaction.replace(R.id.fragment_container, fragment);

        // Only a false flag adds to the back stack, and both public helpers pass true, so back
        // never pops a panel; onKeyDown closes it instead.
        if (!isAddToBackStack) {
            fragmentTransaction.addToBackStack(null);
        }
        // 提交修改
        fragmentTransaction.commit();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        logger.logObject(TAG + " >>" + "onKeyDown");

        boolean isRet = true;
        // Back with a panel open returns to the empty tab and consumes the key, so the activity
        // stays open.
        if (keyCode == android.view.KeyEvent.KEYCODE_BACK && mIsSelectFragmentShow) {
            onChangeEmptyFragment();
        } else {
            isRet = super.onKeyDown(keyCode, event);
        }
        return isRet;
    }

    @Override
    public void onClick(View v) {
        logger.logObject(TAG + " >> onClick" + " - " + v.getId());

        switch (v.getId()) {
            case R.id.imgBtn_title_back: // 退出
                finish();
                break;
            case R.id.relay_root: // 根布局
                // Tapping the root layout closes an open panel and otherwise does nothing.
                if (mIsSelectFragmentShow) {
                    onChangeEmptyFragment();
                }
                break;

            case R.id.btn_reload:
                if (mHotelListActivityProcess != null) {
                    // Reload shows the progress dialog again before requesting.
                    progressShow(this, "正在加载中...");
                    mHotelListActivityProcess.loadHotels();
                }
                break;

            default:
                break;
        }
    }

    /*
     *  HotelGoodsListView start
     */
    @Override
    public void setGoodsListChangeView() {
        if (mHotelListActivityProcess != null && mHotelListAdapter != null && mLVHotelList != null) {
            // The presenter's list is set again before notifying, so a replaced list object is
            // picked up too.
            mHotelListAdapter.setHotels(mHotelListActivityProcess.getHotels());
            mHotelListAdapter.notifyDataSetChanged();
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
    public void setScollViewToTop() {
        if (mPullToRefreshScrollView != null) {
            ListView listView = mPullToRefreshScrollView.getRefreshableView();
            // Scrolls the inner ListView to its first row.
            listView.setSelection(0);
        }
    }

    @Override
    public void setProgressHide() {
        // Hiding is skipped once the activity is finishing.
        if (!this.isFinishing()) {
            progressHide();
        }
    }

    @Override
    public void setTitleView(String title) {
        // Empty or null titles are ignored, keeping the current text.
        if (mTvTitle != null && !TextUtils.isEmpty(title)) {
            mTvTitle.setText(title);
        }
    }

    /*
     *  Fragment change view start
     */
    @Override
    public void onChangeEmptyFragment() {
        if (mRg != null) {
            // Goes through the tab bar so onCheckedChanged swaps in the empty fragment and clears
            // the flag, keeping the tabs and the panel in step.
            mRg.check(R.id.radio_type0);
        }
    }

    @Override
    public void setSelectOrderId(int tagId) {
        // Only stores the choice; like setSelectAreaId and setSelectShaiXuan, it starts no load
        // until refreshRequest is called.
        if (mHotelListActivityProcess != null) {
            mHotelListActivityProcess.setSort(tagId);
        }
    }

    @Override
    public void setSelectAreaId(int areaId) {
        if (mHotelListActivityProcess != null) {
            mHotelListActivityProcess.setAreaId(areaId);
        }
    }

    @Override
    public void setSelectShaiXuan(
            HashMap<Integer, Boolean> bedFilters,
            HashMap<Integer, Boolean> facilityFilters) {
        logger.logObject(TAG + " >> setSelectShaiXuan");

        if (mHotelListActivityProcess != null) {
            // Both filter maps are stored together as one choice.
            mHotelListActivityProcess.setBedFilters(bedFilters);
            mHotelListActivityProcess.setFacilityFilters(facilityFilters);
        }
    }

    @Override
    public void refreshRequest() {
        if (mHotelListActivityProcess != null) {
            // Starts a load after choices have been stored; unlike the reload button, it shows no
            // progress dialog.
            mHotelListActivityProcess.loadHotels();
        }
    }
}

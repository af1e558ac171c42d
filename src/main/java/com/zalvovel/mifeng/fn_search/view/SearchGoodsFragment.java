/*
 * Shows goods search results in a pull-to-refresh list. Loading is delegated to
 * SearchGoodPresenter, which drives the screen back through the GrangeSearchView setters:
 * progress, refresh completion, list change, empty and data views, and titles. The host activity
 * must implement IFragmentCallingSearchHomeActivity; it receives titles and is told when this
 * fragment is visible. The inflated view and the adapter are kept across view recreation, so they
 * are built only once per fragment instance. Keyword changes arrive through setSearchKeyWork,
 * which decides whether a load is started.
 */
package com.zalvovel.mifeng.fn_search.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zalvovel.mifeng.R;
import com.zalvovel.mifeng.application.MyApplication;
import com.zalvovel.mifeng.base.BaseFragment;
import com.zalvovel.mifeng.fn_goods.view.GoodsDetailsActivity;
import com.zalvovel.mifeng.fn_hotel.m.HotelInfo;
import com.zalvovel.mifeng.fn_hotel.view.HotelDetailsActivity;
import com.zalvovel.mifeng.fn_search.adapter.SearchGoodsAdapter;
import com.zalvovel.mifeng.fn_search.http.SearchGoodPresenter;
import com.zalvovel.mifeng.fn_search.m.SearchGoodInfo;
import com.zalvovel.mifeng.util.log.Logger;
import com.zalvovel.mifeng.util.log.Logger.AuthorType;
import com.zalvovel.mifeng.util.log.LoggerFactory;
import com.zalvovel.mifeng.util.log.LoggerFactory.LoggerKind;
import com.zalvovel.mifeng.widget.ToastUtil;

public class SearchGoodsFragment extends BaseFragment implements View.OnClickListener, GrangeSearchView {

    /**
     * TAG is a compile-time constant, so using it here before its declaration still yields its
     * value.
     */
    public Logger logger = LoggerFactory.getLogger(LoggerKind.WH_LOGGER,
            AuthorType.ZhiQi, TAG);
    /**
     * Passed to every loadGoods call and to markVisualFragment, so the presenter and host can tell
     * which fragment spoke.
     */
    public static final String TAG = "SearchGoodsFragment";

    private PullToRefreshListView mPullToRefreshListView;
    private ListView mLvSearchGood;

    /**
     * Owns the keyword and the goods list that the adapter displays; it is created in onCreate, so
     * it is null before then.
     */
    SearchGoodPresenter mSearchGoodsFragmentProcess;
    /**
     * Set in onAttach and cleared in onDetach, so every use checks for null and is skipped while
     * detached.
     */
    private IFragmentCallingSearchHomeActivity mIFragmentCallingSearchHomeActivity;
    SearchGoodsAdapter mSearchGoodsListAdapter;

    private ProgressBar mProgressBar;

    private RelativeLayout mRelLayEmptyData;

    /**
     * Cached root view; onCreateView returns this same tree on later calls instead of inflating
     * again.
     */
    private View contentView;

    // 搜索第一进入页面是否需要主动去请求数据
    private boolean mIsNeedAutoRequest;

    // 初始化数据
    private boolean hasInitData = false;

    public SearchGoodsFragment() {
        // Required empty public constructor
    }

    public static SearchGoodsFragment newInstance() {
        SearchGoodsFragment fragment = new SearchGoodsFragment();
        return fragment;
    }

    /**
     * The bundle is stored as the fragment's arguments; nothing in this class reads them.
     */
    public static SearchGoodsFragment newInstance(Bundle parameter) {
        SearchGoodsFragment fragment = new SearchGoodsFragment();
        fragment.setArguments(parameter);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails fast at attach time rather than at the first title or visibility callback.
        if (!(activity instanceof IFragmentCallingSearchHomeActivity)){
            throw new IllegalStateException("Activity must implement fragment's IFragmentCallingSearchHomeActivity.");
        }
        mIFragmentCallingSearchHomeActivity = (IFragmentCallingSearchHomeActivity) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The null check keeps an existing presenter, and its keyword and goods, if onCreate runs
        // again on this instance.
        if (mSearchGoodsFragmentProcess == null) {
            mSearchGoodsFragmentProcess = new SearchGoodPresenter(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState){

        // A reused view may still hang on its previous parent, and Android refuses to add a view
        // that already has one, so it is detached first. If there is no parent, getParent returns
        // null, removeView throws, and the catch just logs it.
        if (contentView != null) {
            try {
                ViewGroup parent = (ViewGroup) contentView.getParent();
                parent.removeView(contentView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            contentView = inflater.inflate(R.layout.fragment_search_goods, container, false);
            initView(contentView);
        }
        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Because contentView and its ListView are reused, the adapter set the first time stays
        // attached and need not be rebuilt.
        if (!hasInitData) {
            initData();
            hasInitData = true;
        }
        // Runs on every view creation, so the host learns this fragment is visible each time it is
        // shown again.
        if (mIFragmentCallingSearchHomeActivity != null) {
            mIFragmentCallingSearchHomeActivity.markVisualFragment(TAG);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the activity reference so a detached fragment does not keep calling into it.
        mIFragmentCallingSearchHomeActivity = null;
    }

    private void initView(View contentView) {
        // Ids that route taps to onClick; only btn_reload is listed. The empty-data layout also
        // registers this fragment, but onClick acts only on btn_reload.
        int onClickID[] = {R.id.btn_reload};
        for (int id : onClickID){
            contentView.findViewById(id).setOnClickListener(this);
        }

        mPullToRefreshListView = (PullToRefreshListView) contentView
                .findViewById(R.id.pull_refresh_scrollview);

        // The inner ListView is where the adapter and the item-click listener are attached; the
        // outer view only adds the pull gesture.
        mLvSearchGood = mPullToRefreshListView.getRefreshableView();

        initPullRefreshScrollView();

        mProgressBar = (ProgressBar) contentView.findViewById(R.id.pb_requestData);

        mRelLayEmptyData = (RelativeLayout) contentView.findViewById(R.id.relLay_empty_data);
        mRelLayEmptyData.setOnClickListener(this);
        // Starts hidden; the presenter reveals it through setHasNoDataViewVisibility.
        mRelLayEmptyData.setVisibility(View.GONE);
    }

    private void initData() {
        initSearchGrangeListAdapter();
    }

    private void initSearchGrangeListAdapter() {
        mSearchGoodsListAdapter = new SearchGoodsAdapter(getActivity());
        // The adapter starts from the presenter's current list, which may already hold results if
        // a search ran before the view existed.
        mSearchGoodsListAdapter.setGoods(mSearchGoodsFragmentProcess.getAllGoods());
        mLvSearchGood.setAdapter(mSearchGoodsListAdapter);

        mLvSearchGood
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView,
                                            View view, int i, long l) {
                        // the list has a header row, so positions start at 1
                        final SearchGoodInfo info = mSearchGoodsListAdapter.getGood(i-1);

                        // A null entry shows an error toast and opens nothing.
                        if (info == null) {
                            ToastUtil.showResource(
                                    MyApplication.getInstance(),
                                    R.string.create_data_error);
                            return;
                        }

                        // type and gid come from GoodsBaseInfo. Hotel hits open the hotel screen;
                        // every other type opens the goods screen with the whole hit.
                        if (info.type.equals("hotel")) {
                            HotelInfo hotelInfo = new HotelInfo();
                            // Only gid is copied into the new HotelInfo; the detail screen
                            // receives nothing else from the hit.
                            hotelInfo.gid = info.gid;
                            Intent hotelActivity = new Intent(getActivity(), HotelDetailsActivity.class);
                            hotelActivity.putExtra("hotelInfo_key", hotelInfo);
                            startActivity(hotelActivity);
                        } else {
                            Intent goodsActivity = new Intent(getActivity(), GoodsDetailsActivity.class);
                            // Works as an extra because SearchGoodInfo is Serializable.
                            goodsActivity.putExtra("goodInfoKey", info);
                            startActivity(goodsActivity);
                        }
                    }
                });
    }

    /**
     * 设置下拉刷新数据
     */
    private void initPullRefreshScrollView() {
        mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // A pull reloads with the current keyword; the pull indicator is stopped later
                // when the presenter calls setViewRefreshComplete.
                if (mSearchGoodsFragmentProcess != null) {
                    mSearchGoodsFragmentProcess.loadGoods(TAG);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_reload:
                onReloadData();
                break;
        }
    }

    /**
     * Hides the empty view and shows the spinner before loading; the presenter hides the spinner
     * again through setProgressHide.
     */
    private void onReloadData() {
        setHasNoDataViewVisibility(View.GONE);
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.VISIBLE);
        }
        if (mSearchGoodsFragmentProcess != null) {
            mSearchGoodsFragmentProcess.loadGoods(TAG);
        }
    }

    /**
     * Has no effect on forced requests; it only decides whether a new, non-forced keyword triggers
     * a load.
     */
    public void setAutoRequest(boolean isNeedAutoRequest) {
        mIsNeedAutoRequest = isNeedAutoRequest;
    }

    // 设置搜索关键字
    public void setSearchKeyWork(String keyword, boolean needRequest) {
        // Calls made before onCreate find no presenter and are dropped, keyword included.
        if (mSearchGoodsFragmentProcess != null) {
            if (needRequest) {
                mSearchGoodsFragmentProcess.setSearchKeyword(keyword);
                mSearchGoodsFragmentProcess.loadGoods(TAG);
            } else {
                // Example: with needRequest false, current keyword "tea" and a non-empty list,
                // passing "tea" does nothing. Passing "coffee", or "tea" with an empty list,
                // stores the keyword, and loads only if auto-request is on. TextUtils.equals also
                // treats two nulls as equal.
                if (!TextUtils.equals(keyword, mSearchGoodsFragmentProcess.keyword)
                        || mSearchGoodsFragmentProcess.getAllGoods().isEmpty()) {
                    mSearchGoodsFragmentProcess.setSearchKeyword(keyword);
                    if (mIsNeedAutoRequest) {
                        mSearchGoodsFragmentProcess.loadGoods(TAG);
                    }
                }
            }
        }
    }

    @Override
    public void setProgressHide() {
        // These view setters check for null because the views exist only after the first
        // onCreateView, and the presenter may call earlier.
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void setViewRefreshComplete() {
        if (mPullToRefreshListView != null) {
            // Stops the pull-to-refresh indicator once a load finishes.
            mPullToRefreshListView.onRefreshComplete();
        }
    }

    @Override
    public void setGrangeTitleView(String title) {
        if (mIFragmentCallingSearchHomeActivity != null) {
            // Titles are only relayed; the host activity decides where they appear.
            mIFragmentCallingSearchHomeActivity.setGrangeTitle(title);
        }
    }

    @Override
    public void setGoodTitleView(String title) {
        if (mIFragmentCallingSearchHomeActivity != null) {
            mIFragmentCallingSearchHomeActivity.setGoodTitle(title);
        }
    }

    @Override
    public void setGoodsListChangeView() {
        if (mSearchGoodsListAdapter != null) {
            if (mSearchGoodsFragmentProcess != null && mLvSearchGood != null) {
                // The presenter's list is passed again before notifying, so the adapter follows
                // even if the presenter replaced the list object rather than changing it in place.
                mSearchGoodsListAdapter.setGoods(mSearchGoodsFragmentProcess.getAllGoods());
                mSearchGoodsListAdapter.notifyDataSetChanged();
            }
        }

    }

    //Set whether it has data View or not
    @Override
    public void setHasDataViewVisibility(int visibility) {
        if (mPullToRefreshListView != null) {
            // Toggles the whole pull-to-refresh list, pull header included.
            mPullToRefreshListView.setVisibility(visibility);
        }
    }

    @Override
    public void setHasNoDataViewVisibility(int visibility) {
        if (mRelLayEmptyData != null) {
            mRelLayEmptyData.setVisibility(visibility);
        }
    }

    @Override
    public void setScrollViewTop() {
        if (mPullToRefreshListView != null) {
            // Selecting position 0 scrolls the inner list back to its first row, which is the
            // header row.
            mPullToRefreshListView.getRefreshableView().setSelection(0);
        }
    }
}

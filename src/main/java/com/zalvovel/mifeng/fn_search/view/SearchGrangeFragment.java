/*
 * Shows grange search results in a pull-to-refresh list. The data comes from a
 * SearchGrangePresenter, which is built with this fragment as its view; the
 * SearchGrangeFragmentView methods below move that data onto the list, progress bar, empty view
 * and host tab titles, and each one tolerates views that do not exist yet. The host activity must
 * implement IFragmentCallingSearchHomeActivity. Each time the view is created, the fragment
 * reports its TAG as visible, and the host uses that tag to route searches. The inflated view and
 * adapter are built once and reused when the view is recreated, so list state survives tab
 * switches. Loads start from a pull-to-refresh, the reload button or the host's setSearchKeyWork.
 */
package com.zalvovel.mifeng.fn_search.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zalvovel.mifeng.R;
import com.zalvovel.mifeng.base.BaseFragment;
import com.zalvovel.mifeng.fn_grange.view.GrangeDetailsActivity;
import com.zalvovel.mifeng.fn_search.adapter.SearchGrangeAdapter;
import com.zalvovel.mifeng.fn_search.http.SearchGrangePresenter;
import com.zalvovel.mifeng.util.log.Logger;
import com.zalvovel.mifeng.util.log.LoggerFactory;

public class SearchGrangeFragment extends BaseFragment implements OnClickListener, SearchGrangeFragmentView {
    public static final String TAG = "SearchGrangeFragment";
    public Logger logger = LoggerFactory.getLogger(LoggerFactory.LoggerKind.WH_LOGGER, Logger.AuthorType.ZhiQi, TAG);

    private View contentView;
    private IFragmentCallingSearchHomeActivity mIFragmentCallingSearchHomeActivity;

    private PullToRefreshListView mPullToRefreshListView;
    private RelativeLayout mRelLayEmptyData;
    private ProgressBar mProgressBar;
    private ListView mLvSearchGrange;

    /**
     * Becomes true after the first initData, so a second onViewCreated on the same instance does
     * not build another adapter over the reused view.
     */
    private boolean hasInitData = false;
    SearchGrangeAdapter mSearchGrangeListAdapter;
    SearchGrangePresenter mSearchGrangeFragmentProcess;
    /**
     * When true, a keyword handed over with reRequest false also starts a load; the host sets it
     * through setAutoRequest.
     */
    private boolean mIsNeedAutoRequest = false;

    public SearchGrangeFragment() {
        super();
    }

    public static SearchGrangeFragment newInstance() {
        SearchGrangeFragment fragment = new SearchGrangeFragment();
        return fragment;
    }

    public static SearchGrangeFragment newInstance(Bundle arguments) {
        SearchGrangeFragment fragment = new SearchGrangeFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast below depends on this check, so a host without the callback interface fails at
        // attach time rather than later.
        if (!(activity instanceof IFragmentCallingSearchHomeActivity)) {
            throw new IllegalStateException("Activity must implement fragment's IFragmentCallingSearchHomeActivity.");
        }
        mIFragmentCallingSearchHomeActivity = (IFragmentCallingSearchHomeActivity) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The presenter lives as long as this fragment instance and is given the fragment as its
        // view.
        if (mSearchGrangeFragmentProcess == null)
            mSearchGrangeFragmentProcess = new SearchGrangePresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A reused view still belongs to the container it was shown in, and a view can have only
        // one parent, so it is detached before being returned. If it has no parent, the call on
        // null throws and the catch absorbs it.
        if (contentView != null) {
            try {
                ((ViewGroup) contentView.getParent()).removeView(contentView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            contentView = inflater.inflate(R.layout.fragment_search_grange, container, false);
            initView(contentView);
        }

        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs once per instance; later view creations keep the existing adapter and list
        // contents.
        if (!hasInitData) {
            initData();
            hasInitData = true;
        }
        // Reported on every view creation, so the host always knows this tab is the one on screen
        // when a search is pressed.
        if (mIFragmentCallingSearchHomeActivity != null)
            mIFragmentCallingSearchHomeActivity.markVisualFragment(TAG);
    }

    @Override
    public void onStart() {
        super.onStart();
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
        // Cleared so the title callbacks, which check for null, stop reaching an activity this
        // fragment has left.
        mIFragmentCallingSearchHomeActivity = null;
    }

    // ----------------------------------------------------
    private void initView(View view) {
        int[] ids = {
                R.id.btn_reload
        };
        for (int id : ids) {
            view.findViewById(id).setOnClickListener(this);
        }
        mPullToRefreshListView = (PullToRefreshListView) view.findViewById(R.id.pull_refresh_scrollview);
        // The inner ListView holds the adapter and item clicks, while the wrapper handles the pull
        // gesture.
        mLvSearchGrange = mPullToRefreshListView.getRefreshableView();
        initPullRefreshScrollView();

        mProgressBar = (ProgressBar) view.findViewById(R.id.pb_requestData);
        mRelLayEmptyData = (RelativeLayout) view.findViewById(R.id.relLay_empty_data);
        mRelLayEmptyData.setOnClickListener(this);
        // Hidden until a callback reports that there is no data.
        mRelLayEmptyData.setVisibility(View.GONE);
    }


    private void initData() {
        initSearchGrangeListAdapter();
    }

    private void initSearchGrangeListAdapter() {
        mSearchGrangeListAdapter = new SearchGrangeAdapter(getActivity());
        // The adapter is seeded with the presenter's current list; setGoodsListChangeView later
        // reloads from the same source.
        mSearchGrangeListAdapter.setGranges(mSearchGrangeFragmentProcess.getAllGranges());
        mLvSearchGrange.setAdapter(mSearchGrangeListAdapter);
        //监听事件
        mLvSearchGrange.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), GrangeDetailsActivity.class);
                // Subtracting one turns the clicked list position into an adapter index, assuming
                // one row sits above the data. For example, position 1 opens grange 0.
                intent.putExtra("key_intent_grange_id", mSearchGrangeListAdapter.getGrange(position - 1).gid);
                startActivity(intent);
            }
        });
    }

    private void initPullRefreshScrollView() {
        mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // A pull reloads with whatever keyword the presenter currently holds.
                if (mSearchGrangeFragmentProcess != null)
                    mSearchGrangeFragmentProcess.loadGranges(TAG);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_reload:
                onReloadData();
                break;

            default:
                break;
        }
    }

    private void onReloadData() {
        // Hides the empty view and shows progress before requesting; setProgressHide later clears
        // the progress bar.
        setHasNoDataViewVisibility(View.GONE);
        if (mProgressBar != null)
            mProgressBar.setVisibility(View.VISIBLE);

        if (mSearchGrangeFragmentProcess != null)
            mSearchGrangeFragmentProcess.loadGranges(TAG);
    }

    // 切换到该 Fragment 时，是否自动请求搜索
    public void setAutoRequest(boolean isNeedRequest) {
        mIsNeedAutoRequest = isNeedRequest;
    }

    /**
     * Calls made before onCreate are ignored because the presenter is still null. With reRequest
     * true, the keyword is always set and loaded. Otherwise the keyword is updated only if it
     * differs or the list is empty, and a load follows only when auto-request is on. For example,
     * "tea" again with results already shown does nothing.
     */
    public void setSearchKeyWork(String keyWork, boolean reRequest) {
        if (mSearchGrangeFragmentProcess != null) {
            if (reRequest) {
                mSearchGrangeFragmentProcess.setSearchKeyword(keyWork);
                mSearchGrangeFragmentProcess.loadGranges(TAG);
            } else {
                // 关键字变化或没有数据时才更新关键字，是否请求由 mIsNeedAutoRequest 决定
                if (!TextUtils.equals(keyWork, mSearchGrangeFragmentProcess.keyword) || mSearchGrangeFragmentProcess.getAllGranges().isEmpty()) {
                    mSearchGrangeFragmentProcess.setSearchKeyword(keyWork);

                    if (mIsNeedAutoRequest)
                        mSearchGrangeFragmentProcess.loadGranges(TAG);
                }
            }
        }
    }

    @Override
    public void setProgressHide() {
        if (mProgressBar != null)
            mProgressBar.setVisibility(View.GONE);

    }

    @Override
    public void setViewRefreshComplete() {
        if (mPullToRefreshListView != null)
            mPullToRefreshListView.onRefreshComplete();
    }

    @Override
    public void setGrangeTitleView(String title) {
        if (mIFragmentCallingSearchHomeActivity != null)
            mIFragmentCallingSearchHomeActivity.setGrangeTitle(title);
    }

    @Override
    public void setGoodTitleView(String title) {
        if (mIFragmentCallingSearchHomeActivity != null)
            mIFragmentCallingSearchHomeActivity.setGoodTitle(title);
    }

    @Override
    public void setGoodsListChangeView() {
        // The adapter exists only after initData, so calls arriving before the view is built are
        // skipped.
        if (mSearchGrangeListAdapter != null && mSearchGrangeFragmentProcess != null && mLvSearchGrange != null) {
            mSearchGrangeListAdapter.setGranges(mSearchGrangeFragmentProcess.getAllGranges());
            // The list is handed over again before notifying, so a new list object from the
            // presenter is picked up too.
            mSearchGrangeListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setHasDataViewVisibility(int visibility) {
        if (mPullToRefreshListView != null)
            mPullToRefreshListView.setVisibility(visibility);
    }

    @Override
    public void setHasNoDataViewVisibility(int visibility) {
        if (mRelLayEmptyData != null)
            mRelLayEmptyData.setVisibility(visibility);
    }

    @Override
    public void setScrollViewTop() {
        // Selecting position 0 on the inner list jumps back to its first row.
        if (mPullToRefreshListView != null)
            mPullToRefreshListView.getRefreshableView().setSelection(0);
    }
}

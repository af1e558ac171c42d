/*
 * Shows the discovery list in a pull-to-refresh ListView. onCreate creates a presenter with this
 * fragment as its view. onCreateView inflates the layout once and reuses it on later calls. On the
 * first onViewCreated, initData builds the adapter from the presenter's items and starts a load.
 * The ArticleTravelListView methods then copy new items into the adapter, end the progress and
 * pull indicators, and switch between the list and the empty panel. Tapping a row opens the
 * details activity with that article's sid, and tapping the empty panel retries the load.
 */
package com.zalvovel.mifeng.fn_article.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zalvovel.mifeng.R;
import com.zalvovel.mifeng.base.BaseFragment;
import com.zalvovel.mifeng.fn_article.adapter.ArticleTravelListAdapter;
import com.zalvovel.mifeng.fn_article.request.ArticleTravelListPresenter;
import com.zalvovel.mifeng.fn_article.m.ArticleTravelListInfo;
import com.zalvovel.mifeng.util.log.Logger;
import com.zalvovel.mifeng.util.log.LoggerFactory;
import com.umeng.analytics.MobclickAgent;

public class ArticleTravelListFragment extends BaseFragment implements View.OnClickListener, ArticleTravelListView {

    /**
     * The simple class name serves as the logger tag, the analytics page name and the tag passed
     * with each load request.
     */
    public String TAG = getClass().getSimpleName();

    /**
     * 日志工具
     */
    public Logger logger = LoggerFactory.getLogger(LoggerFactory.LoggerKind.WH_LOGGER, Logger.AuthorType.ZhiQi, TAG);

    /**
     * Assigned in onCreate; the null checks around it cover callbacks that run before then.
     */
    ArticleTravelListPresenter mArticleTravelListFragmentProcess;

    /**
     * 是否已经执行了数据加载，避免重复加载。
     */
    private boolean hasInitData = false;

    // 控件属性 ---------------------------------------------------------------------------------------------------------

    private View contentView;

    private TextView mTvTitle;

    /**
     * 栏目列表
     */
    private ListView mLvArticleTravel;

    /**
     * 发现列表 adapter
     */
    ArticleTravelListAdapter mArticleTravelAdapter;

    /**
     * 下拉刷新ListView
     */
    private PullToRefreshListView mPullToRefreshListView;

    /**
     * 加载进度
     */
    private ProgressBar mProgressBar;

    /**
     * 数据为空提示消息
     */
    private RelativeLayout mRelLayEmptyData;

    /**
     * Use this factory method to create a new instance of
     * this fragment.
     *
     * @return A new instance of fragment ArticleTravelListFragment.
     */
    public static ArticleTravelListFragment newInstance() {
        ArticleTravelListFragment fragment = new ArticleTravelListFragment();
        return fragment;
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment ArticleTravelListFragment
     */
    public static ArticleTravelListFragment newInstance(Bundle extras) {
        // The bundle is set as the fragment's arguments, which the framework keeps when it
        // recreates the fragment.
        ArticleTravelListFragment fragment = new ArticleTravelListFragment();
        fragment.setArguments(extras);
        return fragment;
    }

    /**
     *
     * 当该Fragment和Activity发生关联的时候调用
     *
     * @param activity Activity
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The presenter is given this fragment as its view, so loads started here report back
        // through the ArticleTravelListView methods below.
        mArticleTravelListFragmentProcess = new ArticleTravelListPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        if (contentView != null) {
            // On a repeat call the cached view is still attached to its previous container and
            // must be detached before being returned. The catch also covers a view with no parent,
            // where the cast of null to ViewGroup throws.
            try {

                ((ViewGroup) contentView.getParent()).removeView(contentView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            contentView = inflater.inflate(R.layout.fragment_article_travel, container, false);

            initView(contentView);
        }

        return contentView;

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The flag limits adapter creation and the first load to the first view creation. Later
        // recreations keep the cached view and adapter without reloading.
        if (!hasInitData) {
            initData();
            hasInitData = true;
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Page start and end are paired across onResume and onPause under the same TAG.
        MobclickAgent.onPageStart(TAG);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
    }

    /**
     * 初始化页面控件对象
     *
     * @param view view
     */
    private void initView(View view) {

        // 标题
        mTvTitle = (TextView) view.findViewById(R.id.tv_title);
        mTvTitle.setText("发现（北京周边好玩的地方）");

        // 下拉刷新ListView
        mPullToRefreshListView = (PullToRefreshListView) view.findViewById(R.id.pull_refresh_scrollview);

        // The pull-to-refresh widget wraps a plain ListView, and the divider and adapter are set
        // on that inner list.
        mLvArticleTravel = mPullToRefreshListView.getRefreshableView();

        // 设置列表分割线
        mLvArticleTravel.setDividerHeight(10);
        mLvArticleTravel.setDivider(new ColorDrawable(getResources().getColor(R.color.bg_line)));

        // The refresh listener is attached once, together with the cached view.
        initPullRefreshScrollView();

        mProgressBar = (ProgressBar) view.findViewById(R.id.pb_requestData);

        mRelLayEmptyData = (RelativeLayout) view.findViewById(R.id.relLay_empty_data);
        // The empty panel starts hidden and doubles as a retry button through onClick.
        mRelLayEmptyData.setOnClickListener(this);
        mRelLayEmptyData.setVisibility(View.GONE);

    }

    /**
     * 初始化下拉刷新ListView
     */
    private void initPullRefreshScrollView() {

        // 设置ListView刷新监听
        mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {

                // 网络加载数据
                if (mArticleTravelListFragmentProcess != null) {
                    // A pull reloads through the presenter without showing the progress bar,
                    // because the pull indicator already shows that work is in progress.
                    mArticleTravelListFragmentProcess.loadData(TAG);

                }
            }
        });

    }

    /**
     * 初始化要展示的数据
     */
    private void initData() {

        // The adapter is created before the first load is sent, so setListViewDataChange has an
        // adapter to update when results arrive.
        initGoodListAdapter();

        // 网络加载数据
        if (mArticleTravelListFragmentProcess != null) {

            // 设置加载中
            mProgressBar.setVisibility(View.VISIBLE);

            // The progress bar stays visible until setViewRefreshComplete hides it.
            mArticleTravelListFragmentProcess.loadData(TAG);

        }

    }

    //--  adapter 处理 -------------------------------------------------------------------------

    /**
     * 设置listView 的 Adapter
     */
    private void initGoodListAdapter() {

        // 设置新的adapter
        mArticleTravelAdapter = new ArticleTravelListAdapter(getActivity());

        if (mArticleTravelListFragmentProcess != null) {
            // The adapter starts with whatever items the presenter already holds.
            mArticleTravelAdapter.setItems(mArticleTravelListFragmentProcess.getAllItems());
        }

        mLvArticleTravel.setAdapter(mArticleTravelAdapter);

        // 设置条目点击处理
        mLvArticleTravel.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The pull-to-refresh header shifts positions by one, so a tap on the first
                // article has position 1 and reads adapter item 0. Its sid is sent under the key
                // the details activity reads.
                Intent detailsIntent = new Intent(getActivity(), ArticleTravelDetailsActivity.class);
                // 放置数据，position 含下拉刷新头部，减 1
                detailsIntent.putExtra(ArticleTravelDetailsActivity.KEY_ARTICLE_TRAVEL_SID, ((ArticleTravelListInfo) mArticleTravelAdapter.getItem(position - 1)).sid);
                startActivity(detailsIntent);

            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.relLay_empty_data:
                // Retry from the empty panel: hide it, show progress, then reload.
                if (mArticleTravelListFragmentProcess != null) {
                    mRelLayEmptyData.setVisibility(View.GONE);
                    mProgressBar.setVisibility(View.VISIBLE);
                    // Retry uses the progress bar rather than the pull indicator, because the list
                    // may be hidden while the empty panel shows.
                    mArticleTravelListFragmentProcess.loadData(TAG);
                }
                break;
            default:
                break;
        }
    }

    /**
     * fragment与activity解除关联时调用
     */
    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * 设置列表数据更改
     */
    @Override
    public void setListViewDataChange() {

        // 刷新adapter数据
        if (mArticleTravelAdapter != null && mArticleTravelListFragmentProcess != null && mLvArticleTravel != null) {
            // The adapter takes the presenter's full item list and is then notified, since the
            // ListView redraws only after notifyDataSetChanged. Before initView and initData have
            // run, one of the three checked objects is null and the call does nothing.
            mArticleTravelAdapter.setItems(mArticleTravelListFragmentProcess.getAllItems());
            mArticleTravelAdapter.notifyDataSetChanged();
        }

    }

    /**
     * 设置页面刷新完成
     */
    @Override
    public void setViewRefreshComplete() {

        // Called after a first load, a retry or a pull, so it resets both indicators whichever one
        // was showing.
        if (mProgressBar != null) {
            // 隐藏加载中
            mProgressBar.setVisibility(View.GONE);
        }

        // 取消下拉刷新样式
        if (mPullToRefreshListView != null) {
            // Ends the pull animation, which otherwise keeps the header in its refreshing state.
            mPullToRefreshListView.onRefreshComplete();
        }
    }

    /**
     * 设置含有数据View的可视度
     */
    @Override
    public void setHasDataViewVisibility(int visibility) {
        if (mPullToRefreshListView != null) {
            // The caller passes a View visibility constant, and the whole pull-to-refresh list is
            // shown or hidden with it.
            mPullToRefreshListView.setVisibility(visibility);
        }
    }

    /**
     * 设置没有数据View的可视度
     */
    @Override
    public void setHasNoDataViewVisibility(int visibility) {
        if (mRelLayEmptyData != null) {
            // The empty panel is toggled separately from the list, so callers set both to switch
            // between the two states.
            mRelLayEmptyData.setVisibility(visibility);
        }
    }

}

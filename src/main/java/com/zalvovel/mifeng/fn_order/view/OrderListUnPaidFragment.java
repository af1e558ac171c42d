/*
 * Lists the user's unpaid orders in a pull-to-refresh list and opens PayActivity for an order the
 * user chooses to pay. OrderListUnPaidProcess is created in onCreate with this fragment as its
 * UnPaidOrderListView. It holds the order list and does the loading, and the view methods below
 * are how it updates the host's unpaid title, the list, the spinner, the empty panel and toasts.
 * Loads start on first view creation, on pull-down, from the reload button and from
 * userLoginAgainRefreshView. Attaching to an activity that does not implement OrderTitleView
 * throws.
 */
package com.zalvovel.mifeng.fn_order.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zalvovel.mifeng.R;
import com.zalvovel.mifeng.base.BaseFragment;
import com.zalvovel.mifeng.base.LoginRedirector;
import com.zalvovel.mifeng.fn_order.adapter.PayListener;
import com.zalvovel.mifeng.fn_order.adapter.UnpaidOrderAdapter;
import com.zalvovel.mifeng.fn_order.http.OrderListUnPaidProcess;
import com.zalvovel.mifeng.fn_order.m.OrderInfo;
import com.zalvovel.mifeng.fn_pay.view.PayActivity;
import com.zalvovel.mifeng.widget.ToastUtil;
import com.umeng.analytics.MobclickAgent;

/**
 * 未付款订单界面
 */
public class OrderListUnPaidFragment extends BaseFragment implements View.OnClickListener, PayListener, UnPaidOrderListView {
    /**
     * Simple class name, used as the analytics page name and passed as the tag to every loadOrders
     * call.
     */
    public String TAG = getClass().getSimpleName();
    /**
     * Built in onCreate, before onCreateView, so initData and the pull listener find it in place.
     */
    OrderListUnPaidProcess mOrderListUnPaidFragmentProcess;

    /**
     * Inflated once and reused by later onCreateView calls, so the view fields below always refer
     * to this hierarchy.
     */
    private View contentView;
    private PullToRefreshListView mPullToRefreshListView;
    private ListView mLvOrder;
    private ProgressBar mProgressBar;

    private UnpaidOrderAdapter mOrderUnPaidAdapter;
    /**
     * Set in onAttach and cleared in onDetach, after which setTitleView skips the title update.
     */
    private OrderTitleView mIFragmentCallingOrderActivity;
    private RelativeLayout mRelLayEmptyData; // 没数据时候出现

    public static OrderListUnPaidFragment newInstance() {
        return new OrderListUnPaidFragment();
    }

    public static OrderListUnPaidFragment newInstance(Bundle args) {
        OrderListUnPaidFragment fragment = new OrderListUnPaidFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (!(activity instanceof OrderTitleView)) {
            // Rejects a host without OrderTitleView at attach time, before setTitleView ever needs
            // it.
            throw new IllegalStateException("Activity must implement fragment's IChangeMainViewActivity.");
        }
        mIFragmentCallingOrderActivity = (OrderTitleView) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mOrderListUnPaidFragmentProcess = new OrderListUnPaidProcess(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // A reused view is detached from its previous parent so it can be added again. With no
        // parent, getParent returns null, the exception is caught and printed, and the same view
        // is returned.
        if (contentView != null) {
            ViewGroup parent;
            try {
                parent = (ViewGroup) contentView.getParent();
                parent.removeView(contentView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            contentView = inflater.inflate(R.layout.fragment_order_list_un_paid, container, false /* attachToRoot */);
            initView(contentView);
        }
        return contentView;
    }

    /**
     * Kept on the fragment, not the view, so recreating the view does not trigger another
     * automatic load.
     */
    private boolean hasInitData = false;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!hasInitData) {
            initData();
            hasInitData = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts page timing under TAG; onPause ends it with the same name.
        MobclickAgent.onPageStart(TAG);
    }


    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mIFragmentCallingOrderActivity = null;
    }

    /**
     * 初始化布局
     */
    private void initView(View contentView) {
        int[] viewId = new int[]{R.id.btn_reload};
        for (int id : viewId) {
            contentView.findViewById(id).setOnClickListener(this);
        }
        mPullToRefreshListView = (PullToRefreshListView) contentView
                .findViewById(R.id.pull_refresh_scrollview);
        // The inner ListView takes the adapter and visibility changes, while the outer wrapper
        // handles the pull gesture.
        mLvOrder = mPullToRefreshListView.getRefreshableView();
        initPullRefreshScrollView();
        mProgressBar = (ProgressBar) contentView.findViewById(R.id.pb_requestData);

        mRelLayEmptyData = (RelativeLayout) contentView.findViewById(R.id.relLay_empty_data);
        // Listens on the empty panel as well, but onClick has a case only for btn_reload, so a tap
        // on the panel does nothing.
        mRelLayEmptyData.setOnClickListener(this);
        mRelLayEmptyData.setVisibility(View.GONE);// 刚开始隐藏

    }

    /**
     * 初始化PullRefreshScrollView
     */
    private void initPullRefreshScrollView() {
        mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // The pull header is the only indicator here; mProgressBar is not shown for
                // pull-down.
                if (mOrderListUnPaidFragmentProcess != null) {
                    mOrderListUnPaidFragmentProcess.loadOrders(TAG);

                }
            }
        });
    }

    private void initData() {
        // Binds the adapter first, so the list is attached to the process's orders before the
        // first request.
        initOrderListAdapter();
        if (mOrderListUnPaidFragmentProcess != null) {
            // The first load is started only alongside a visible spinner, which
            // setViewRefreshComplete later hides.
            if (mProgressBar != null) {
                mProgressBar.setVisibility(View.VISIBLE);
                mOrderListUnPaidFragmentProcess.loadOrders(TAG);
            }
        }
    }

    private void initOrderListAdapter() {
        mOrderUnPaidAdapter = new UnpaidOrderAdapter(getActivity());
        // This fragment becomes the adapter's PayListener, so a pay action in a row reaches
        // toPayOrder.
        mOrderUnPaidAdapter.setPayListener(this);
        // Takes whatever getAllOrders holds now, possibly empty; setListViewDataChange passes it
        // in again after loads.
        mOrderUnPaidAdapter.setItems(mOrderListUnPaidFragmentProcess.getAllOrders());
        mLvOrder.setAdapter(mOrderUnPaidAdapter);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_reload:
                if (mOrderListUnPaidFragmentProcess != null) {
                    // Hides the empty panel and shows the spinner before requesting again, the
                    // same start state as initData.
                    mRelLayEmptyData.setVisibility(View.GONE);
                    mProgressBar.setVisibility(View.VISIBLE);
                    mOrderListUnPaidFragmentProcess.loadOrders(TAG);
                }
                break;
        }
    }

    // ########################## 重写的方法

    @Override
    public void setUserFailAction() {
        new LoginRedirector().logout(getActivity());
    }

    @Override
    public void setTitleView(int orderNum) {
        if (mIFragmentCallingOrderActivity != null) {
            // For orderNum 2 the unpaid title becomes 未支付(2).
            mIFragmentCallingOrderActivity.setUnPaidOrderTitle("未支付" + "(" + orderNum + ")");
        }
    }

    @Override
    public void setListViewDataChange() {
        if (mLvOrder != null) {
            if (mOrderUnPaidAdapter != null
                    && mOrderListUnPaidFragmentProcess != null) {
                // Re-reads the list before notifying, so a new list object from the process is
                // still shown.
                mOrderUnPaidAdapter.setItems(mOrderListUnPaidFragmentProcess.getAllOrders());
                mOrderUnPaidAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void setViewRefreshComplete() {
        // Hides the spinner and ends the pull header together, since a load may have started with
        // either.
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.GONE);
        }
        if (mPullToRefreshListView != null) {
            mPullToRefreshListView.onRefreshComplete();
        }
    }

    @Override
    public void setHasDataViewVisibility(int visibility) {
        // Paired with setHasNoDataViewVisibility; each call sets only its own view, so callers
        // decide which one shows.
        if (mLvOrder != null) {
            mLvOrder.setVisibility(visibility);
        }
    }

    @Override
    public void setHasNoDataViewVisibility(int visibility) {
        if (mRelLayEmptyData != null) {
            mRelLayEmptyData.setVisibility(visibility);
        }
    }

    @Override
    public void showActivityToast(String pMsg) {
        // Skips the toast once the fragment has no activity or the activity is finishing.
        if (this != null && getActivity() != null && !getActivity().isFinishing()) {
            ToastUtil.showText(getActivity(), pMsg);
        }
    }

    @Override
    public void showActivityToast(int pResId) {
        if (this != null && getActivity() != null && !getActivity().isFinishing()) {
            ToastUtil.showResource(getActivity(), pResId);
        }
    }

    @Override
    public void toPayOrder(OrderInfo orderInfo) {
        Intent intent = new Intent(getActivity(), PayActivity.class);
        // Passes the whole OrderInfo to PayActivity as order_data_show; putExtra accepts it only
        // because OrderInfo is Serializable or Parcelable.
        intent.putExtra("order_data_show", orderInfo);
        startActivity(intent);
    }

    /**
     * 用户登录前操作失败，登录后刷新布局
     */
    public void userLoginAgainRefreshView() {
        // Calls reload on the process first and loadOrders second; nothing runs if the process
        // does not exist.
        if (mOrderListUnPaidFragmentProcess != null) {
            mOrderListUnPaidFragmentProcess.reload();
            mOrderListUnPaidFragmentProcess.loadOrders(TAG);
        }
    }

}

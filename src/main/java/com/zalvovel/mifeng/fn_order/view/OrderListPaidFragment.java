/*
 * Shows the user's paid orders in a pull-to-refresh list, with an empty-data panel and a reload
 * button. OrderListPaidProcess is created in onCreate with this fragment as its PaidOrderListView.
 * It holds the order list and does the loading, and the view methods below are how it updates the
 * title count, the list, the spinner, the empty panel and toasts. Loads start on first view
 * creation, on pull-down, from the reload button and from userLoginAgainRefreshView. The host
 * activity must implement OrderTitleView, and coupon taps from PaidOrderAdapter arrive through
 * CouponListener.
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
import com.zalvovel.mifeng.fn_order.adapter.CouponListener;
import com.zalvovel.mifeng.fn_order.adapter.PaidOrderAdapter;
import com.zalvovel.mifeng.fn_order.http.OrderListPaidProcess;
import com.zalvovel.mifeng.widget.ToastUtil;
import com.umeng.analytics.MobclickAgent;

public class OrderListPaidFragment extends BaseFragment implements View.OnClickListener, CouponListener, PaidOrderListView {
    /**
     * Simple class name, used both as the analytics page name and as the tag passed to every
     * loadOrders call.
     */
    public String TAG = getClass().getSimpleName();
    /**
     * Created in onCreate, which runs before onCreateView, so it already exists when initView's
     * listener and initData use it.
     */
    OrderListPaidProcess mOrderListPaidFragmentProcess;

    /**
     * Cached across view recreation: onCreateView reuses it instead of inflating again, so the
     * view fields below stay bound to this one hierarchy.
     */
    private View contentView;
    private PullToRefreshListView mPullToRefreshListView;
    private ListView mLvOrder;
    private ProgressBar mProgressBar;

    private PaidOrderAdapter mOrderPaidAdapter;
    /**
     * Host activity cast in onAttach and cleared in onDetach, after which setTitleView does
     * nothing.
     */
    private OrderTitleView mIFragmentCallingOrderActivity;

    private RelativeLayout mRelLayEmptyData; // 没数据时候出现

    public static OrderListPaidFragment newInstance() {
        return new OrderListPaidFragment();
    }

    public static OrderListPaidFragment newInstance(Bundle args) {
        OrderListPaidFragment fragment = new OrderListPaidFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (!(activity instanceof OrderTitleView)) {
            // Fails at attach time, so a host without OrderTitleView is caught before any title
            // update is tried.
            throw new IllegalStateException("Activity must implement fragment's IChangeMainViewActivity.");
        }
        mIFragmentCallingOrderActivity = (OrderTitleView) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mOrderListPaidFragmentProcess = new OrderListPaidProcess(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // A reused view may still be attached to its old parent, so it is removed before being
        // returned again. If it has no parent, getParent returns null, the exception is caught and
        // printed, and the view is still returned.
        if (contentView != null) {
            ViewGroup parent;
            try {
                parent = (ViewGroup) contentView.getParent();
                parent.removeView(contentView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            contentView = inflater.inflate(R.layout.fragment_order_list_paid, container, false /* attachToRoot */);
            initView(contentView);
        }
        return contentView;
    }

    /**
     * Held by the fragment instance rather than the view, so a recreated view does not load again.
     * Later loads come only from pull-down, reload or userLoginAgainRefreshView.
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
        // Paired with onPageEnd in onPause under the same TAG, so the analytics SDK can time this
        // page.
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
        // The adapter and visibility changes go to this inner ListView, while the wrapper handles
        // only the pull gesture.
        mLvOrder = mPullToRefreshListView.getRefreshableView();
        initPullRefreshScrollView();
        mProgressBar = (ProgressBar) contentView.findViewById(R.id.pb_requestData);

        mRelLayEmptyData = (RelativeLayout) contentView.findViewById(R.id.relLay_empty_data);
        // The empty panel also gets this listener, but onClick acts only on btn_reload, so a tap
        // on the panel itself does nothing.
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
                // Pull-down reloads without showing mProgressBar, because the pull header is the
                // indicator; setViewRefreshComplete ends it.
                if (mOrderListPaidFragmentProcess != null) {
                    mOrderListPaidFragmentProcess.loadOrders(TAG);
                }
            }
        });
    }

    private void initData() {
        // The adapter is bound before the first load starts, so the list is wired to the process's
        // orders from the beginning.
        initOrderListAdapter();
        if (mOrderListPaidFragmentProcess != null) {
            // The first load starts only when the spinner exists, so it always shows the spinner,
            // which setViewRefreshComplete hides again.
            if (mProgressBar != null) {
                mProgressBar.setVisibility(View.VISIBLE);
                mOrderListPaidFragmentProcess.loadOrders(TAG);
            }
        }
    }

    private void initOrderListAdapter() {
        mOrderPaidAdapter = new PaidOrderAdapter(getActivity());
        // Reads getAllOrders now, which may be empty before any load finishes;
        // setListViewDataChange passes the list in again later.
        mOrderPaidAdapter.setItems(mOrderListPaidFragmentProcess.getAllOrders());
        mOrderPaidAdapter.setCouponListener(this);
        mLvOrder.setAdapter(mOrderPaidAdapter);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_reload:
                if (mOrderListPaidFragmentProcess != null) {
                    // Resets to the same state initData starts from: empty panel hidden and
                    // spinner shown before reloading.
                    mRelLayEmptyData.setVisibility(View.GONE);
                    mProgressBar.setVisibility(View.VISIBLE);
                    mOrderListPaidFragmentProcess.loadOrders(TAG);
                }
                break;
        }
    }

    // ######################## 重写的方法

    @Override
    public void setUserFailAction() {
        new LoginRedirector().logout(getActivity());
    }

    @Override
    public void setTitleView(int orderNum) {
        if (mIFragmentCallingOrderActivity != null) {
            // For orderNum 3 the paid title becomes 已支付(3).
            mIFragmentCallingOrderActivity.setPaidOrdetTitle("已支付" + "(" + orderNum + ")");
        }
    }

    @Override
    public void setListViewDataChange() {
        if (mLvOrder != null) {
            if (mOrderPaidAdapter != null && mOrderListPaidFragmentProcess != null) {
                // Re-reads the process's list before notifying, so the adapter shows current
                // orders even if the process swapped in a new list object.
                mOrderPaidAdapter.setItems(mOrderListPaidFragmentProcess.getAllOrders());
                mOrderPaidAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void setViewRefreshComplete() {
        // Ends both indicators, because a load may have come from initData or the reload button
        // (spinner) or from pull-down (pull header).
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.GONE);
        }
        if (mPullToRefreshListView != null) {
            mPullToRefreshListView.onRefreshComplete();
        }
    }

    @Override
    public void setHasDataViewVisibility(int visibility) {
        // The list and the empty panel are toggled by separate calls, so callers must keep them
        // consistent to avoid showing both or neither.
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
        // Shows the toast only while an activity is present and not finishing, so a result
        // arriving after the user has left is dropped.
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
    public void lookCounponsDetails(String orderId) {
        // Sends the tapped order's id to CounponsFormOrderIdActivity under key_order_id, the same
        // key OrderPaidDetailsActivity uses.
        logger.logObject(TAG + " >> lookCounponsDetails : " + orderId);
        Intent intent = new Intent(getActivity(), CounponsFormOrderIdActivity.class);
        intent.putExtra("key_order_id", orderId);
        startActivity(intent);
    }

    /**
     * 用户登录前操作失败，登录后刷新布局
     */
    public void userLoginAgainRefreshView() {
        // Calls reload on the process before loadOrders. If the process was never created, nothing
        // happens.
        if (mOrderListPaidFragmentProcess != null) {
            mOrderListPaidFragmentProcess.reload();
            mOrderListPaidFragmentProcess.loadOrders(TAG);
        }
    }
}

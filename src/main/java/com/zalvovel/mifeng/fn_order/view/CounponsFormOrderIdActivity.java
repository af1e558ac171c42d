/*
 * Shows the coupons of one order whose id comes from the launching Intent. onCreate builds a
 * CouponsFromOrderPresenter with this activity as its view, wires the views, then requests
 * coupons. The OrderPaymentView methods below hide the progress dialog, end the pull-to-refresh,
 * toggle the list and the empty layout, and copy presenter.getCoupons() into the adapter. When a
 * child screen returns a changed coupon under request 1001 and result 1002, that coupon is marked
 * in the presenter and the list is redrawn.
 */
package com.zalvovel.mifeng.fn_order.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zalvovel.mifeng.R;
import com.zalvovel.mifeng.application.MyApplication;
import com.zalvovel.mifeng.base.BaseNetActivity;
import com.zalvovel.mifeng.base.LoginRedirector;
import com.zalvovel.mifeng.fn_order.adapter.OrderCouponsAdapter;
import com.zalvovel.mifeng.fn_order.http.CouponsFromOrderPresenter;
import com.zalvovel.mifeng.fn_order.m.CouponsInfo;
import com.zalvovel.mifeng.widget.ToastUtil;
import com.umeng.analytics.MobclickAgent;

/**
 * 消费券页面
 * <p>
 * details: 进入页面根据传入的订单编号获取当前订单对应的消费券
 */
public class CounponsFormOrderIdActivity extends BaseNetActivity implements View.OnClickListener, OrderPaymentView {
    CouponsFromOrderPresenter presenter;
    private PullToRefreshListView refreshListView;
    private OrderCouponsAdapter adapter;
    private ListView listView;

    // =======================标题栏的内容==========================
    private TextView titleView;

    // =======================没有消费卷的提示界面==========================
    private RelativeLayout emptyLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_counpons_form_order_id);
        // This must be created before initViews, because initViews seeds the adapter from
        // presenter.getCoupons(); creating it later would make that call fail on null.
        presenter = new CouponsFromOrderPresenter(this);
        initViews();
        // An exception from loadData is swallowed, so the screen still opens with whatever list
        // the presenter already holds.
        try {
            loadData();
        } catch (Exception e) {

        }
        setupViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void initViews() {
        // 初始化头
        titleView = (TextView) findViewById(R.id.tv_title);
        titleView.setText("订单消费券");

        int[] viewIds = {R.id.imgBtn_title_back, R.id.btn_reload
        };
        for (int i : viewIds) {
            findViewById(i).setOnClickListener(this);
        }
        // 无数据部分
        emptyLayout = (RelativeLayout) findViewById(R.id.relLay_empty_data);
        emptyLayout.setVisibility(View.GONE);


        refreshListView = (PullToRefreshListView) findViewById(R.id.pull_refresh_scrollview);
        refreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                if (presenter != null) {
                    // A pull-to-refresh repeats the request with the order id set earlier and
                    // shows no progress dialog, unlike the reload button.
                    presenter.requestCoupons("CounponsFormOrderIdActivity");
                }
            }
        });

        listView = refreshListView.getRefreshableView();


        adapter = new OrderCouponsAdapter(this);
        // The adapter starts with the presenter's current list; onRefreshComplete rebinds it after
        // each load.
        adapter.setItems(presenter.getCoupons());
        listView.setAdapter(adapter);
    }

    @Override
    protected void loadData() {
        // A missing or empty "key_order_id" extra shows the intent_data_error toast, and no
        // request is sent.
        String order_id = getIntent().getStringExtra("key_order_id");
        if (!TextUtils.isEmpty(order_id)) {
            // The dialog opened here is closed in initOrderList.
            progressShow(this, MyApplication.getInstance().getString(R.string.load_data_ing));
            presenter.setOrderId(order_id);
            presenter.requestCoupons("CounponsFormOrderIdActivity");
            // The title carries the order id; for example, id 12345 gives "订单消费券(12345)". The
            // title is set after the request has been sent.
            titleView.setText("订单消费券(" + order_id + ")");
        } else {
            showActivityToast(R.string.intent_data_error);
        }
    }

    @Override
    protected void setupViews() {
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.imgBtn_title_back:
                finish();
                break;
            case R.id.btn_reload:
                if (presenter != null) {
                    progressShow(this, MyApplication.getInstance().getString(R.string.load_data_ing));
                    presenter.requestCoupons("CounponsFormOrderIdActivity");
                }
                break;
        }
    }

    @Override
    public void showActivityToast(String message) {
        // Empty messages and finishing activities are skipped, so no toast is raised on a screen
        // that is closing.
        if (!TextUtils.isEmpty(message) && this != null && !this.isFinishing()) {
            ToastUtil.showText(this, message);
        }
    }

    @Override
    public void showActivityToast(int resourceId) {
        if (this != null && !this.isFinishing()) {
            ToastUtil.showResource(this, resourceId);
        }
    }

    @Override
    public void goHome() {
        // Logs the user out through LoginRedirector and then closes this screen.
        new LoginRedirector().logout(this);
        finish();
    }

    @Override
    public void onRefreshComplete() {
        // Rebinds the presenter's current coupon list and redraws it. This runs after a load and
        // after a coupon is marked refunded.
        if (adapter != null && presenter != null && listView != null) {
            adapter.setItems(presenter.getCoupons());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void refreshOrderList() {
        if (refreshListView != null) {
            refreshListView.onRefreshComplete();
        }
    }

    @Override
    public void initOrderList() {
        // Only closes the progress dialog opened by loadData or the reload button.
        progressHide();
    }

    @Override
    public void showTab(int visibility) {
        if (refreshListView != null) {
            refreshListView.setVisibility(visibility);
        }
    }

    @Override
    public void showCount(int visibility) {
        // Takes a View visibility constant for the no-coupons layout.
        if (emptyLayout != null) {
            emptyLayout.setVisibility(visibility);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 返回了状态已变更的消费券，更新列表
        if (requestCode == 1001 && resultCode == 1002) {
            if (data != null) {
                CouponsInfo coupons = (CouponsInfo) data.getSerializableExtra("key_counpsons_info");
                if (coupons != null) {
                    if (presenter != null) {
                        // The presenter marks the returned coupon first, and the redraw then reads
                        // the updated list.
                        presenter.markCouponsRefund(coupons);
                        onRefreshComplete();
                    }
                }
            }
        }
    }
}

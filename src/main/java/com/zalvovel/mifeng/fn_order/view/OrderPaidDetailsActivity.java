/*
 * Shows one paid order's details: amount, contact name, phone, order id, order time, an item list
 * with its total, and a button that opens the order's coupons. OrderPaidDetailsPresenter is
 * created first with this activity as its OrderDetailsView. loadIntentData passes it the order_id
 * extra and starts the load, pull-down reloads, and the view callbacks below fill the text fields,
 * rebind the item list and end the progress indicators. When opened with key_where_come_from set
 * to come_from_pay_suncess, both the title back button and the back key go to MainActivity instead
 * of just closing.
 */
package com.zalvovel.mifeng.fn_order.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.zalvovel.mifeng.R;
import com.zalvovel.mifeng.application.MyApplication;
import com.zalvovel.mifeng.base.BaseNetActivity;
import com.zalvovel.mifeng.base.LoginRedirector;
import com.zalvovel.mifeng.fn_main.view.MainActivity;
import com.zalvovel.mifeng.fn_order.adapter.OrderGrangeAdapter;
import com.zalvovel.mifeng.fn_order.http.OrderPaidDetailsPresenter;
import com.zalvovel.mifeng.util.ListHeightUtils;
import com.zalvovel.mifeng.widget.ToastUtil;
import com.umeng.analytics.MobclickAgent;

/**
 * 订单详情Activity
 *
 */
public class OrderPaidDetailsActivity extends BaseNetActivity implements View.OnClickListener, OrderDetailsView {

    /**
     * Must exist before initViews and loadIntentData, because initOrderGrangeList reads its list
     * and loadIntentData gives it the order id.
     */
    OrderPaidDetailsPresenter orderPaidDetailsProcess;

    // 自定义title
    private TextView tvTitle;

    private TextView tvOrderTotalPrice;
    private TextView tvOrderUserName;
    private TextView tvOrderTel;
    private TextView tvOrderId;
    private TextView tvOrderTime;
    private TextView tvTotalPrice;


    private ListView lvOrderGrange;
    private OrderGrangeAdapter orderGrangeAdapter;

    private PullToRefreshScrollView pullRefreshScrollView;
    /**
     * Overwritten in loadIntentData by getStringExtra, which gives null when the extra is absent;
     * TextUtils.equals accepts null, so the back checks still work.
     */
    private String fromWhere = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_paid_details);
        orderPaidDetailsProcess = new OrderPaidDetailsPresenter(this);
        initViews();
        // Any exception from reading the intent or starting the load is swallowed, so initContent
        // still runs and the screen stays open with unfilled fields.
        try {
            loadIntentData();
        } catch (Exception e) {
        }
        initContent();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Session tracking for the analytics SDK, paired with MobclickAgent.onPause in onPause.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * 初始化布局
     */
    @Override
    protected void initViews() {
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText(R.string.title_activity_order_paid_details);

        int[] viewId = new int[]{
                R.id.imgBtn_title_back,
                R.id.btn_look_coupons};
        for (int id : viewId) {
            findViewById(id).setOnClickListener(this);
        }
        tvOrderTotalPrice = (TextView) findViewById(R.id.tv_order_total_price);
        tvOrderUserName = (TextView) findViewById(R.id.tv_order_user_name);
        tvOrderTel = (TextView) findViewById(R.id.tv_order_tel);

        tvOrderTotalPrice.setFocusable(true);
        tvOrderTotalPrice.setFocusableInTouchMode(true);

        tvOrderId = (TextView) findViewById(R.id.tv_order_id);
        tvOrderTime = (TextView) findViewById(R.id.tv_order_time);
        tvTotalPrice = (TextView) findViewById(R.id.tv_total_price);

        lvOrderGrange = (ListView) findViewById(R.id.lv_order_grange);

        // 初始化lvOrderGrange
        initOrderGrangeList();

        pullRefreshScrollView = (PullToRefreshScrollView) findViewById(R.id.pull_refresh_scrollview);

        pullRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // 下拉刷新
                if (orderPaidDetailsProcess != null) {
                    // Pull-down only requests again; onRefreshComplete ends the pull header when
                    // the presenter reports back.
                    orderPaidDetailsProcess.loadDetails("OrderPaidDetailsActivity");
                }
            }
        });
    }

    @Override
    protected void loadIntentData() {
        String orderId = getIntent().getStringExtra("order_id");
        // An empty or missing order_id skips the load and only shows a toast, so the presenter
        // never gets an order id.
        if (!TextUtils.isEmpty(orderId)) {
            orderPaidDetailsProcess.setOrderId(orderId);
            // The progress dialog shown here is hidden in onRefreshComplete.
            progressShow(this, MyApplication.getInstance().getResources()
                    .getString(R.string.load_data_ing));
            orderPaidDetailsProcess.loadDetails("OrderPaidDetailsActivity");
        } else {
            ToastUtil.showText(MyApplication.getInstance(), "数据获取失败!");
        }
        fromWhere = getIntent().getStringExtra("key_where_come_from");
    }

    @Override
    protected void initContent() {

    }

    /**
     * 初始化lvOrderGrange
     */
    private void initOrderGrangeList() {
        // Binds the presenter's list while it may still be empty; refreshOrderList passes the list
        // in again after data arrives.
        orderGrangeAdapter = new OrderGrangeAdapter(this);
        orderGrangeAdapter.setItems(orderPaidDetailsProcess.getGrangeInfos());
        orderGrangeAdapter.setPageName("orderDetailsPager");
        lvOrderGrange.setAdapter(orderGrangeAdapter);
        // Run here and again in refreshOrderList after each change, so the helper always works
        // from the current rows.
        ListHeightUtils.setListViewHeightBasedOnChildren(lvOrderGrange);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgBtn_title_back:// 返回
                // After a payment-success screen, back opens MainActivity and then finishes,
                // instead of returning to the previous screen.
                if (TextUtils.equals(fromWhere, "come_from_pay_suncess")) {
                    startActivity(new Intent(this, MainActivity.class));
                    finish();
                } else {
                    finish();
                }
                break;
            case R.id.btn_look_coupons: // 查看优惠券
                openCouponsDetails();
                break;
        }
    }

    @Override
    public void goHome() {
        // Logs out through LoginRedirector and closes this screen.
        new LoginRedirector().logout(this);
        finish();
    }

    @Override
    public void setTotalPrice(String totalPrice) {
        // Each setter ignores null or empty values and keeps the previous text. For totalPrice
        // 12.50 this field reads 订单金额: ￥12.50.
        if (tvOrderTotalPrice != null && !TextUtils.isEmpty(totalPrice)) {
            tvOrderTotalPrice.setText("订单金额: ￥" + totalPrice);
        }
    }

    @Override
    public void setUserName(String userName) {
        if (tvOrderUserName != null && !TextUtils.isEmpty(userName)) {
            tvOrderUserName.setText("联系人:" + userName);
        }
    }

    @Override
    public void setTel(String tel) {
        if (tvOrderTel != null && !TextUtils.isEmpty(tel)) {
            tvOrderTel.setText("手机号:" + tel);
        }
    }

    @Override
    public void setOrderId(String orderId) {
        if (tvOrderId != null && !TextUtils.isEmpty(orderId)) {
            tvOrderId.setText("订单号:" + orderId);
        }
    }

    @Override
    public void setOrderTime(String orderTime) {
        if (tvOrderTime != null && !TextUtils.isEmpty(orderTime)) {
            // The order time is shown as given, with no label prefix.
            tvOrderTime.setText(orderTime);
        }
    }

    @Override
    public void setGrandTotal(String total) {
        if (tvTotalPrice != null && !TextUtils.isEmpty(total)) {
            tvTotalPrice.setText("￥" + total);
        }
    }

    @Override
    public void onRefreshComplete() {
        // progressHide is skipped once the activity is finishing, but the pull header is ended in
        // either case.
        if (!isFinishing()) {
            progressHide();
        }
        if (pullRefreshScrollView != null) {
            pullRefreshScrollView.onRefreshComplete();
        }
    }

    /**
     * 刷新修改数据以后的订单列表数据
     */
    @Override
    public void refreshOrderList() {
        if (orderGrangeAdapter != null && lvOrderGrange != null && orderPaidDetailsProcess != null) {

            // Re-reads the presenter's list, notifies, then recomputes the list height from the
            // new rows.
            orderGrangeAdapter.setItems(orderPaidDetailsProcess.getGrangeInfos());
            orderGrangeAdapter.notifyDataSetChanged();
            ListHeightUtils.setListViewHeightBasedOnChildren(lvOrderGrange);
        }
    }

    /**
     * 查看优惠券详情
     */
    private void openCouponsDetails() {
        Intent intent = new Intent(this, CounponsFormOrderIdActivity.class);
        if (orderPaidDetailsProcess != null) {
            // Without a presenter, the intent carries no key_order_id extra.
            intent.putExtra("key_order_id", orderPaidDetailsProcess.getOrderId());
        }
        startActivity(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handles only the ACTION_DOWN of the back key. Returning true after finish consumes the
        // event, so default back handling does not also run.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (TextUtils.equals(fromWhere, "come_from_pay_suncess")) {
                startActivity(new Intent(this, MainActivity.class));
                finish();
                return true;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}

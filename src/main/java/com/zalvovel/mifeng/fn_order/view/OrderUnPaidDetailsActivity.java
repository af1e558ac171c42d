/*
 * Screen for one unpaid order: it reads the order id from its launch intent, asks an
 * OrderPaidInfoPresenter to load the details, and gets the results back through its
 * OrderDetailsCallback methods, which fill the header texts, price fields and goods list.
 * Pull-to-refresh repeats the same load, and onRefreshComplete hides both the progress dialog and
 * the pull indicator. The pay button hands the presenter's current OrderInfo to PayActivity. Setup
 * order matters: the presenter must exist before initViews, because building the goods list reads
 * its items.
 */
package com.zalvovel.mifeng.fn_order.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.zalvovel.mifeng.fn_order.adapter.OrderGrangeAdapter;
import com.zalvovel.mifeng.fn_order.http.OrderPaidInfoPresenter;
import com.zalvovel.mifeng.fn_order.m.OrderInfo;
import com.zalvovel.mifeng.fn_pay.view.PayActivity;
import com.zalvovel.mifeng.util.ListHeightUtils;
import com.zalvovel.mifeng.widget.ToastUtil;
import com.umeng.analytics.MobclickAgent;

/**
 * 未支付的订单
 */
public class OrderUnPaidDetailsActivity extends BaseNetActivity implements View.OnClickListener, OrderDetailsCallback {

    // UI
    private ListView grangeListView;

    // Footer 订单总价
    private TextView totalPriceView;

    // 标题
    private TextView titleView;

    // head 收货人
    private TextView userNameView;

    // head 手机号
    private TextView telView;

    // head 订单编号
    private TextView orderIdView;

    // head 订单生成的时间
    private TextView orderTimeView;

    // Data 实际付款金额
    private TextView grandTotalView;

    // Data 商品列表数据适配器
    private OrderGrangeAdapter adapter;

    // Base 下拉刷新
    private PullToRefreshScrollView scrollView;

    // Logic 处理数据请求，事件响应
    OrderPaidInfoPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_un_paid_details);
        // Created before initViews because initOrderList asks the presenter for its goods items;
        // the presenter gets this activity so its results come back through the callback setters.
        presenter = new OrderPaidInfoPresenter(this);
        initViews();
        // A failure while starting the load is swallowed, so the screen still opens with its empty
        // views and onPostLoad still runs.
        try {
            loadOrderData();
        } catch (Exception e) {
            // 加载失败时忽略
        }
        // Hook left empty here; it runs after the load has only been started, not after the data
        // arrives.
        onPostLoad();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Analytics session tracking, paired with the onPause call below.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    // Base 初始化基本UI，子Activity实现具体UI
    @Override
    protected void initViews() {
        titleView = (TextView) findViewById(R.id.tv_title);
        titleView.setText(R.string.title_activity_order_un_paid_details);
        // Only the back and pay buttons get this activity as click listener; onClick dispatches on
        // the view id.
        int [] ids = {R.id.imgBtn_title_back, R.id.btn_payment};
        for(int id : ids) {
            findViewById(id).setOnClickListener(this);
        }
        // 收货人信息，总价，支付
        totalPriceView = (TextView) findViewById(R.id.tv_order_total_price);
        userNameView = (TextView) findViewById(R.id.tv_order_user_name);
        telView = (TextView) findViewById(R.id.tv_order_tel);
        totalPriceView.setFocusable(true);
        totalPriceView.setFocusableInTouchMode(true);

        orderIdView = (TextView) findViewById(R.id.tv_order_id);
        orderTimeView = (TextView) findViewById(R.id.tv_order_time);

        grandTotalView = (TextView) findViewById(R.id.tv_total_price);
        grangeListView = (ListView) findViewById(R.id.lv_order_grange);
        // Called only after grangeListView has been looked up, because initOrderList sets its
        // adapter.
        initOrderList();
        // 下拉刷新
        scrollView = (PullToRefreshScrollView) findViewById(R.id.pull_refresh_scrollview);
        scrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Guards a refresh arriving before the presenter exists; the pull indicator is
                // then left running.
                if (presenter == null) {
                    return;
                }
                // Same load as the first one but without a progress dialog; onRefreshComplete ends
                // the pull indicator when the reply comes back.
                presenter.loadDetails("OrderUnPaidDetailsActivity");
            }
        });
    }

    // Base 界面数据加载
    @Override
    protected void loadOrderData() {
        String orderId = getIntent().getStringExtra("order_id");
        // With no order id, nothing is loaded and only a toast is shown, so the progress dialog
        // never appears.
        if (!TextUtils.isEmpty(orderId)) {
            presenter.setOrderId(orderId);
            // This dialog stays up until the presenter calls onRefreshComplete.
            progressShow(this, MyApplication.getInstance().getResources().getString(R.string.load_data_ing));
            presenter.loadDetails("OrderUnPaidDetailsActivity");
        } else {
            ToastUtil.showText(MyApplication.getInstance(), "");
        }
    }

    // Base 子Activity实现是否需要这个操作
    @Override
    protected void onPostLoad() {

    }

    /**
     * 初始化订单列表
     */
    private void initOrderList() {
        adapter = new OrderGrangeAdapter(this);
        // Starts the list with whatever items the presenter holds now; refreshOrderList swaps in
        // the loaded items later.
        adapter.setItems(presenter.getGrangeInfos());
        adapter.setPageName("orderDetailsPager");
        grangeListView.setAdapter(adapter);
        // Re-run after every item change (here and in refreshOrderList) because the list sits
        // inside the pull-to-refresh scroll view.
        ListHeightUtils.setListViewHeightBasedOnChildren(grangeListView);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_look_coupons:
                ToastUtil.showText(MyApplication.getInstance(), "");
                break;
            case R.id.btn_payment:
                if (presenter == null) {
                    ToastUtil.showResource(OrderUnPaidDetailsActivity.this,
                            R.string.create_data_error);
                } else {
                    // Pays with the presenter's current OrderInfo; tapping before the load
                    // finishes passes whatever it holds at that moment.
                    startPay(presenter.getOrderInfo());
                }
                break;
            case R.id.imgBtn_title_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void goHome() {
        // Logs the user out through LoginRedirector, then closes this screen.
        LoginRedirector redirector = new LoginRedirector();
        redirector.logout(this);
        finish();
    }

    @Override
    public void setTotalPrice(String totalPrice) {
        // Each setter ignores null or empty values, so an earlier value stays shown, and does
        // nothing if called before initViews.
        if (totalPriceView != null && !TextUtils.isEmpty(totalPrice)) {
            totalPriceView.setText("" + totalPrice);
        }
    }

    @Override
    public void setUserName(String userName) {
        if (userNameView != null && !TextUtils.isEmpty(userName)) {
            userNameView.setText("" + userName);
        }
    }

    @Override
    public void setTel(String tel) {
        if (telView != null && !TextUtils.isEmpty(tel)) {
            telView.setText("" + tel);
        }
    }

    @Override
    public void setOrderId(String orderId) {
        if (orderIdView != null && !TextUtils.isEmpty(orderId)) {
            orderIdView.setText("" + orderId);
        }
    }

    @Override
    public void setOrderTime(String orderTime) {
        // Same rule as the other setters, but the text is set without prepending an empty string.
        if (orderTimeView != null && !TextUtils.isEmpty(orderTime)) {
            orderTimeView.setText(orderTime);
        }
    }

    @Override
    public void setGrandTotal(String grandTotal) {
        if (grandTotalView != null && !TextUtils.isEmpty(grandTotal)) {
            grandTotalView.setText("" + grandTotal);
        }
    }

    @Override
    public void onRefreshComplete() {
        // Skips hiding the dialog when the activity is already closing.
        if (!isFinishing()) {
            progressHide();
        }
        // Ends the pull indicator for both the first load and any pull refresh.
        if (scrollView != null) {
            scrollView.onRefreshComplete();
        }
    }

    @Override
    public void refreshOrderList() {
        // A call before initViews or after a failed setup is ignored.
        if (adapter == null || grangeListView == null || presenter == null) {
            return;
        }
        // Re-reads the items from the presenter rather than getting them passed in, then redraws
        // and resizes the list.
        adapter.setItems(presenter.getGrangeInfos());
        adapter.notifyDataSetChanged();
        ListHeightUtils.setListViewHeightBasedOnChildren(grangeListView);
    }

    /**
     * 执行支付操作
     */
    public void startPay(OrderInfo orderInfoShow) {
        // putExtra only accepts OrderInfo if it is Serializable or Parcelable; PayActivity reads
        // it under the key order_data_show.
        Intent intent = new Intent(this, PayActivity.class);
        intent.putExtra("order_data_show", orderInfoShow);
        startActivity(intent);
    }
}

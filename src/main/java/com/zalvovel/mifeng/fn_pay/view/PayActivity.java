/*
 * Payment screen for an order created earlier. It reads an OrderInfo stored under
 * "order_data_show", gives it to PayProcess, shows the total and lists the goods the presenter
 * returns. The pay button shows a progress dialog and asks the presenter whether the order can be
 * paid; PayProcess holds this activity as its PayView, and payByAlipay hands it the handler below.
 * A message with what 1001 carries a result string whose status picks the outcome: 9000 opens the
 * paid-order details, 8000 reports pending confirmation, and anything else shows the memo or a
 * failure toast.
 */
package com.zalvovel.mifeng.fn_pay.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zalvovel.mifeng.R;
import com.zalvovel.mifeng.base.BaseNetActivity;
import com.zalvovel.mifeng.fn_order.m.OrderInfo;
import com.zalvovel.mifeng.fn_order.view.OrderPaidDetailsActivity;
import com.zalvovel.mifeng.fn_pay.adapter.PayOrderInfoAdapter;
import com.zalvovel.mifeng.fn_pay.m.AlipayPayResult;
import com.zalvovel.mifeng.fn_pay.m.AlipayRequest;
import com.zalvovel.mifeng.fn_pay.process.PayProcess;
import com.zalvovel.mifeng.util.log.Logger;
import com.zalvovel.mifeng.util.log.Logger.AuthorType;
import com.zalvovel.mifeng.util.log.LoggerFactory;
import com.zalvovel.mifeng.util.log.LoggerFactory.LoggerKind;
import com.zalvovel.mifeng.widget.ToastUtil;
import com.umeng.analytics.MobclickAgent;

public class PayActivity extends BaseNetActivity implements View.OnClickListener ,PayView {
    private PayProcess presenter;
    public Logger LOGGER = LoggerFactory.getLogger(LoggerKind.WH_LOGGER,AuthorType.ZhiQi,"PayActivity");
    private ListView orderListView;
    private PayOrderInfoAdapter adapter;
    private TextView titleView;
    private TextView totalPriceView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        // Created before loadIntentData, which passes the order to prepareOrder, and before
        // initContent, which reads the goods list back from the presenter.
        presenter = new PayProcess(this);
        initViews();
        // Exceptions from reading the intent are swallowed, so the screen still opens without
        // order data.
        try {
            loadIntentData();
        } catch (Exception e) {

        }
        initContent();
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

        titleView = (TextView)findViewById(R.id.tv_title);
        titleView.setText("支付方式");
        orderListView = (ListView)findViewById(R.id.lv_order_info);
        totalPriceView = (TextView)findViewById(R.id.tv_total_price);
        int[] resIDs = {R.id.imgBtn_title_back,R.id.btn_pay_to_aliay};
        for (int resID : resIDs) {
            findViewById(resID).setOnClickListener(this);
        }

    }

    @Override
    protected void loadIntentData() {
        OrderInfo info = (OrderInfo)getIntent().getSerializableExtra("order_data_show");
        if(info != null) {
            presenter.prepareOrder(info);
            totalPriceView.setText("￥"+info.total_price);
        }
        AlipayRequest pay = (AlipayRequest)getIntent().getSerializableExtra("alipay");
        if(pay != null) {
        }
    }

    @Override
    protected void initContent() {
        // Runs after loadIntentData, so the presenter already holds the order when the adapter is
        // filled.
        setupOrderList();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_pay_to_aliay:
                checkOrder();
                break;
            case R.id.imgBtn_title_back:
                finish();
                break;
        }
    }

    private void setupOrderList() {
        adapter = new PayOrderInfoAdapter(this);
        adapter.setItems(presenter.getGoodInfoList());
        orderListView.setAdapter(adapter);
    }

    private void checkOrder() {
        // The dialog is dismissed through hideProgress, which the result handler also calls.
        progressShow(this,"正在检测订单...");
        presenter.checkCanPay("PayActivity");
    }


    @Override
    public void hideProgress() {
        // Skips the dialog change once the activity is finishing.
        if(this == null || isFinishing()) {
            return;
        }
        progressHide();
    }

    @Override
    public void showProgress(String message) {
        // Skips showing a dialog on an activity that is finishing.
        if(this == null || isFinishing()) {
            return;
        }
        progressShow(this,message);
    }

    @Override
    public void payByAlipay() {
        if(presenter != null) {
            // Passes the handler below, whose 1001 case parses the result string.
            presenter.pay(this,handler);
        }
    }

    /**
     * Created without a Looper argument, so it binds to the thread that constructs the activity,
     * the main thread, and handleMessage runs there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1001: {
                    hideProgress();
                    // msg.obj must be the raw result string; the cast fails on any other type.
                    AlipayPayResult payResult = new AlipayPayResult((String) msg.obj);
                    payResult.getResult();

                    String resultStatus = payResult.getResultStatus();

                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // The paid-details screen opens while this activity stays in the back
                        // stack, since it is not finished here.
                        openPaidDetails();

                        ToastUtil.showText(PayActivity.this,"支付成功");

                    } else {
                        // “8000”代表支付结果还在等待确认
                        if (TextUtils.equals(resultStatus, "8000")) {
                            ToastUtil.showText(PayActivity.this,"支付结果确认中");

                        } else {
                            // A non-empty memo replaces the generic failure text for any status
                            // other than 9000 or 8000.
                            if(payResult != null && !TextUtils.isEmpty(payResult.getMemo())) {
                                ToastUtil.showText(PayActivity.this,payResult.getMemo());
                            }else {
                                ToastUtil.showText(PayActivity.this,"支付失败");
                            }
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };
    /**
     * Does nothing without a presenter. Otherwise it passes the presenter's order id, plus the
     * source marker "come_from_pay_suncess" under "key_where_come_from".
     */
    final void openPaidDetails() {
        if(presenter != null) {
            Intent intent = new Intent(PayActivity.this,OrderPaidDetailsActivity.class);
            intent.putExtra("order_id",presenter.getOrderId());
            intent.putExtra("key_where_come_from","come_from_pay_suncess");
            startActivity(intent);
        }

    }

}

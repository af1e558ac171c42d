/*
 * Shows a coupon's code and face value for a refund, lets the user pick an option in a radio
 * group, and submits the refund through RefundCouponsPresenter. The coupon arrives as a
 * serializable extra under "key_counpsons_info" and is also handed to the presenter. Each radio
 * button sets a quantity from 0 to 4 on the presenter, and the confirm button starts the request
 * behind a progress dialog. The presenter reports back through the CouponView methods:
 * hideProgress closes the dialog, and onCouponSelected returns a coupon to the caller and
 * finishes.
 */
package com.zalvovel.mifeng.fn_pay.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zalvovel.mifeng.R;
import com.zalvovel.mifeng.base.BaseNetActivity;
import com.zalvovel.mifeng.fn_order.m.CouponsInfo;
import com.zalvovel.mifeng.fn_pay.process.RefundCouponsPresenter;
import com.zalvovel.mifeng.widget.ToastUtil;
import com.umeng.analytics.MobclickAgent;

public class CounpsonsRefundActivity extends BaseNetActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener, CouponView {

    /*==========================================*/
    /**
     * View
     */
    private TextView mTvTitle;
    private TextView mTvCounpsonsCode;//优惠券CODE码
    private TextView mTvMoneyVal;//面值
    private RadioGroup mRgRefundReason;

    /*==========================================*/
    /**
     * Process
     */
    private RefundCouponsPresenter mCounpsonsRefundProcess;

    /*==========================================*/
    /**
     * System Flow
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_counpsons_refund);
        // The presenter is created before initData, which hands it the coupon.
        mCounpsonsRefundProcess = new RefundCouponsPresenter(this);
        initViews();
        // Any exception from initData is dropped, so setupViews still runs and the screen opens
        // with empty fields.
        try {
            initData();
        } catch (Exception e) {
        }
        setupViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng session tracking; these calls are paired with the ones in onPause.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /*==========================================*/
    /**
     * template method
     */
    @Override
    protected void initViews() {
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvTitle.setText("申请退款");
        mTvCounpsonsCode = (TextView) findViewById(R.id.tv_counpsons_code);
        mTvMoneyVal = (TextView) findViewById(R.id.tv_money_val);


        mRgRefundReason = (RadioGroup) findViewById(R.id.rg_refund_reason);
        mRgRefundReason.setOnCheckedChangeListener(this);

        //设置点击监听
        int[] ids = new int[]{
                R.id.imgBtn_title_back,
                R.id.btn_definite,
        };
        for (int id : ids) {
            View v = findViewById(id);
            v.setOnClickListener(this);
        }
    }

    @Override
    protected void initData() {
        CouponsInfo couponsInfo = (CouponsInfo) getIntent().getSerializableExtra("key_counpsons_info");
        // Without the extra, the fields stay blank and the presenter gets no coupon.
        if (couponsInfo != null) {
            mCounpsonsRefundProcess.setCoupon(couponsInfo);
            // Concatenating with "" turns the values into strings, so a null code shows as "null".
            mTvCounpsonsCode.setText(couponsInfo.code + "");
            mTvMoneyVal.setText(couponsInfo.price + "");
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
            case R.id.btn_definite:
                submitRefund();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each radio id maps to a fixed quantity, e.g. rb_3 sets 3 and rb_0 sets 0; any other id
        // changes nothing.
        switch (checkedId) {
            case R.id.rb_1:
                if (mCounpsonsRefundProcess != null) {
                    mCounpsonsRefundProcess.setQuantity(1);
                }
                break;
            case R.id.rb_2:
                if (mCounpsonsRefundProcess != null) {
                    mCounpsonsRefundProcess.setQuantity(2);
                }
                break;
            case R.id.rb_3:
                if (mCounpsonsRefundProcess != null) {
                    mCounpsonsRefundProcess.setQuantity(3);
                }
                break;
            case R.id.rb_4:
                if (mCounpsonsRefundProcess != null) {
                    mCounpsonsRefundProcess.setQuantity(4);
                }
                break;
            case R.id.rb_0:
                if (mCounpsonsRefundProcess != null) {
                    mCounpsonsRefundProcess.setQuantity(0);
                }
                break;
            default:
                break;
        }
    }


    /*==========================================*/
    /**
     * private method
     */
    private void submitRefund() {
        if (mCounpsonsRefundProcess != null) {
            progressShow(this, "正在退款中...");
            // The argument is this class's simple name, "CounpsonsRefundActivity".
            mCounpsonsRefundProcess.refund(this.getClass().getSimpleName());
        } else {
            ToastUtil.showResource(this, R.string.create_data_error);
        }
    }

    @Override
    public void hideProgress() {
        // Skips hiding once the activity is finishing.
        if (this != null && !this.isFinishing()) {
            progressHide();
        }
    }

    @Override
    public void onCouponSelected(CouponsInfo couponsInfo) {
        Intent countpsonsNewIntent = new Intent();
        countpsonsNewIntent.putExtra("key_counpsons_info", couponsInfo);
        // Returns result code 1002 with the coupon under the same key it arrived with, so the
        // caller reads it back the same way.
        setResult(1002, countpsonsNewIntent);
        finish();
    }
}

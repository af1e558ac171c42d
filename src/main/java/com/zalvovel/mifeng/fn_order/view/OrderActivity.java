/*
 * Hosts the paid and unpaid order list fragments and switches between them with a radio group.
 * onCreate gets the fragment manager first, because findViews already places the paid fragment
 * into fragment_container. Each fragment is created on first use and then reused for later tab
 * switches. The fragments set the tab labels through the OrderTitleView methods. After a return
 * from re-login, both fragments that exist are told to refresh.
 */
package com.zalvovel.mifeng.fn_order.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zalvovel.mifeng.R;
import com.zalvovel.mifeng.base.BaseFragmentNetActivity;

/**
 * 用于显示订单界面的信息
 */
public class OrderActivity extends BaseFragmentNetActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener, OrderTitleView {
    private RadioGroup mRGPaid;
    private RadioButton mRdPaid;
    private RadioButton mRdUnPaid;
    private TextView mTvTitle;
    private OrderListPaidFragment mOrderListPaidFragment;
    private OrderListUnPaidFragment mOrderListUnPaidFragment;
    /**
     * The changeFragment methods use it. It holds this OrderActivity's manager.
     */
    public FragmentManager fm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order);
        // This must be set before findViews, because findViews calls initFragment, which starts a
        // transaction on fm.
        fm = getSupportFragmentManager();
        findViews();
        try {
            initData();
        } catch (Exception e) {

        }
        setupViews();
    }

    protected void findViews() {
        mTvTitle = (TextView) this.findViewById(R.id.tv_title);
        mTvTitle.setText("订单列表");

        mRdPaid = (RadioButton) this.findViewById(R.id.radio_order_paid);
        mRdUnPaid = (RadioButton) this.findViewById(R.id.radio_order_un_paid);
        int[] viewIds = {R.id.imgBtn_title_back
        };
        for (int i : viewIds) {
            this.findViewById(i).setOnClickListener(this);
        }
        // The paid list is the first one shown.
        if (mOrderListPaidFragment == null) {
            mOrderListPaidFragment = OrderListPaidFragment
                    .newInstance();
        }
        initFragment(mOrderListPaidFragment);
        mRGPaid = (RadioGroup) this.findViewById(R.id.radio_group_paid_tab);
        mRGPaid.setOnCheckedChangeListener(this);
    }

    protected void initData() {

    }

    protected void setupViews() {
    }

    /**
     * This also passes true, so switching tabs adds no back-stack entry, and back leaves the
     * activity rather than stepping through tabs.
     */
    public void changeFragment(Fragment fragment) {
        changeFragment(fragment, true);
    }

    public void initFragment(Fragment fragment) {
        changeFragment(fragment, true);
    }

    /**
     * Replaces whatever is in fragment_container. A back-stack entry is added only when isInit is
     * false, which neither public caller passes.
     */
    private void changeFragment(Fragment fragment, boolean isInit) {
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(R.id.fragment_container, fragment);
        if (!isInit) {
            transaction.addToBackStack(null);
        }
        transaction.commit();

    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each case creates its fragment only if it is still null, so a tab shows the same
        // instance every time it is chosen.
        switch (checkedId) {
            case R.id.radio_order_paid:
                if (mOrderListPaidFragment == null) {
                    mOrderListPaidFragment = OrderListPaidFragment.newInstance();
                }
                changeFragment(mOrderListPaidFragment);
                break;
            case R.id.radio_order_un_paid:
                if (mOrderListUnPaidFragment == null) {
                    mOrderListUnPaidFragment = OrderListUnPaidFragment.newInstance();
                }
                changeFragment(mOrderListUnPaidFragment);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgBtn_title_back:
                finish();
                break;
        }
    }

    /**
     * 设置已付款的条目
     */
    @Override
    public void setPaidOrdetTitle(String title) {
        // Empty titles are ignored; otherwise trailing spaces are added to the label.
        if (mRdPaid != null && !TextUtils.isEmpty(title))
            mRdPaid.setText(title + "       ");
    }

    @Override
    public void setUnPaidOrderTitle(String title) {
        // Same rule as the paid label: an empty title is ignored, and trailing spaces are added.
        if (mRdUnPaid != null && !TextUtils.isEmpty(title)) {
            mRdUnPaid.setText(title + "       ");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 重新登录后刷新两个列表
        if (requestCode == 1234) {
            if (mOrderListPaidFragment != null) {
                mOrderListPaidFragment.userLoginAgainRefreshView();
            }
            if (mOrderListUnPaidFragment != null) {
                mOrderListUnPaidFragment.userLoginAgainRefreshView();
            }
        }
    }
}

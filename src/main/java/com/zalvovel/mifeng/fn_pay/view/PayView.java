/*
 * Callbacks a payment presenter uses to show or hide progress and to start an Alipay payment.
 */
package com.zalvovel.mifeng.fn_pay.view;

public interface PayView {
    void showProgress(String tips);
    void hideProgress();
    void payByAlipay();
}

/*
 * Receives the coupon refund reply for a RefundCouponsPresenter. Every outcome hides the view's
 * progress when a view is set. Errors and failures show the message as a toast only when it is
 * non-empty. Success reports the presenter's coupon to the view as selected.
 */
package com.zalvovel.mifeng.fn_pay.process;

import android.text.TextUtils;

import com.zalvovel.mifeng.R;
import com.zalvovel.mifeng.application.MyApplication;
import com.zalvovel.mifeng.base.ResultCallback;
import com.zalvovel.mifeng.fn_pay.m.RefundCounpsonsResponse;
import com.zalvovel.mifeng.widget.ToastUtil;

class RefundCouponsCallback implements ResultCallback<RefundCounpsonsResponse> {
    final RefundCouponsPresenter presenter;

    RefundCouponsCallback(RefundCouponsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(int code, String msg) {
        if (presenter.view != null) {
            presenter.view.hideProgress();
        }
        // An empty message shows no toast, but progress is still hidden.
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil.showText(MyApplication.getInstance(), msg);
        }
    }

    @Override
    public void onFailure(int code, String msg) {
        if (presenter.view != null) {
            presenter.view.hideProgress();
        }
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil.showText(MyApplication.getInstance(), msg);
        }
    }

    @Override
    public void onSuccess(RefundCounpsonsResponse response) {
        if (presenter.view != null) {
            presenter.view.hideProgress();
            // Reports the coupon held by the presenter, not anything from the response.
            presenter.view.onCouponSelected(presenter.coupon);
        }
        // The success toast is shown even when no view is attached.
        ToastUtil.showResourceWithDuration(MyApplication.getInstance(), R.string.refund_counpsons_action_suncess, 7000);
    }
}

/*
 * Starts a coupon refund. refund checks, in order, for a coupon with a tid, a user id and a token.
 * At the first one missing, it hides progress, shows a matching toast and stops. When all are
 * present, it builds a RefundCounpsonsRequest from uid, token, tid and quantity, sends it through
 * RefundSender, and RefundCouponsCallback handles the reply. Call setCoupon, and setQuantity if
 * needed, before refund.
 */
package com.zalvovel.mifeng.fn_pay.process;

import android.text.TextUtils;

import com.zalvovel.mifeng.R;
import com.zalvovel.mifeng.application.MyApplication;
import com.zalvovel.mifeng.fn_order.m.CouponsInfo;
import com.zalvovel.mifeng.fn_pay.m.RefundCounpsonsRequest;
import com.zalvovel.mifeng.fn_pay.view.CouponView;
import com.zalvovel.mifeng.fn_usercenter.account.UserStatusManager;
import com.zalvovel.mifeng.widget.ToastUtil;

public class RefundCouponsPresenter {
    /**
     * Package-visible so RefundCouponsCallback can hide progress and report the coupon; may be
     * null, which every use checks.
     */
    CouponView view;
    /**
     * Read back by the callback on success, so changing it while a refund is in flight changes
     * what is reported.
     */
    public CouponsInfo coupon;
    /**
     * Stays 1 unless setQuantity is called.
     */
    private int quantity = 1;

    public RefundCouponsPresenter(CouponView view) {
        this.view = view;
    }

    public void setCoupon(CouponsInfo coupon) {
        this.coupon = coupon;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void refund(String tag) {
        if (coupon == null || TextUtils.isEmpty(coupon.tid)) {
            if (view != null) {
                view.hideProgress();
            }
            ToastUtil.showResource(MyApplication.getInstance(), R.string.intent_data_error);
            return;
        }
        String uid = UserStatusManager.getInstance().getUid();
        if (TextUtils.isEmpty(uid)) {
            if (view != null) {
                view.hideProgress();
            }
            ToastUtil.showResource(MyApplication.getInstance(), R.string.need_login);
            return;
        }
        String token = UserStatusManager.getInstance().getToken();
        if (TextUtils.isEmpty(token)) {
            if (view != null) {
                view.hideProgress();
            }
            ToastUtil.showResource(MyApplication.getInstance(), R.string.token_error);
            return;
        }
        // Every field is sent as text; for example, quantity 3 becomes "3".
        RefundCounpsonsRequest request = new RefundCounpsonsRequest(
                "" + uid,
                token,
                "" + coupon.tid,
                "" + quantity);
        RefundSender.send(request, new RefundCouponsCallback(this), tag);
    }

}

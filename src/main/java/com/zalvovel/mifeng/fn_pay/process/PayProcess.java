/*
 * Drives payment of one order through Alipay for a PayView. The calls run in this order.
 * prepareOrder builds the check request and the display rows from an OrderInfo. checkCanPay sends
 * the check, and CheckOrderCallback stores checkResponse. pay then builds a quoted key=value order
 * string, signs it with RsaSigner, and runs AlipayPayRunnable on a new thread that posts the
 * result to the given Handler. pay stops with a toast if the request, the response or its
 * notify_url is missing, or if signing returns an empty string.
 */
package com.zalvovel.mifeng.fn_pay.process;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;

import com.zalvovel.mifeng.application.MyApplication;
import com.zalvovel.mifeng.fn_order.m.OrderGoodInfo;
import com.zalvovel.mifeng.fn_order.m.OrderGrangeInfo;
import com.zalvovel.mifeng.fn_order.m.OrderInfo;
import com.zalvovel.mifeng.fn_pay.m.CheckOrderCanPayRequest;
import com.zalvovel.mifeng.fn_pay.m.CheckOrderCanPayResponse;
import com.zalvovel.mifeng.fn_pay.m.PayOrderShowInfo;
import com.zalvovel.mifeng.fn_pay.view.PayView;
import com.zalvovel.mifeng.fn_usercenter.account.UserStatusManager;
import com.zalvovel.mifeng.util.log.Logger;
import com.zalvovel.mifeng.util.log.LoggerFactory;
import com.zalvovel.mifeng.widget.ToastUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

public class PayProcess {
    public final String tag = "PayActivityProcess";
    public Logger logger = LoggerFactory.getLogger(LoggerFactory.LoggerKind.WH_LOGGER, Logger.AuthorType.ZhiQi, tag);

    public PayView payView;
    private CheckOrderCanPayRequest checkRequest;
    /**
     * Package-visible so CheckOrderCallback can store the check result; pay takes notify_url from
     * it.
     */
    CheckOrderCanPayResponse checkResponse;
    private RsaSigner signer;

    private ArrayList<PayOrderShowInfo> goodInfoList;

    public PayProcess(PayView payView) {
        this.payView = payView;
    }

    /**
     * Returns an empty string until prepareOrder has built a request.
     */
    public String getOrderId() {
        String orderId = "";
        if (checkRequest != null) {
            orderId = checkRequest.order_id;
        }
        return orderId;
    }

    public void prepareOrder(OrderInfo order) {
        if (order != null) {
            // The check request carries the current user's uid and token together with the order's
            // id and total price. A null order leaves any earlier request in place.
            checkRequest = new CheckOrderCanPayRequest(UserStatusManager.getInstance().getUid(), UserStatusManager.getInstance().getToken(), order.order_id, order.total_price);
            ArrayList<OrderGrangeInfo> infoList = order.info;
            // With a null or empty group list, goodInfoList keeps its previous value, which is
            // null if it was never set.
            if (infoList != null && infoList.size() > 0) {
                ArrayList<PayOrderShowInfo> showInfos = new ArrayList<>();
                StringBuilder goodBuilder = new StringBuilder();
                for (OrderGrangeInfo grangeInfo : infoList) {
                    // Products with an empty name are skipped. Each row is the product name plus
                    // the group's hotel_name in parentheses when present; for example, pname
                    // Deluxe Room with hotel_name Sea View gives Deluxe Room (Sea View).
                    for (OrderGoodInfo goodInfo : grangeInfo.product) {
                        if (!TextUtils.isEmpty(goodInfo.pname)) {
                            // The builder is reused across products, so it is emptied before each
                            // name.
                            goodBuilder.delete(0, goodBuilder.length());
                            goodBuilder.append(goodInfo.pname);
                            if (!TextUtils.isEmpty(grangeInfo.hotel_name)) {
                                goodBuilder.append(" (");
                                goodBuilder.append(grangeInfo.hotel_name);
                                goodBuilder.append(")");
                            }
                            PayOrderShowInfo showInfo = new PayOrderShowInfo();
                            showInfo.goodName = goodBuilder.toString();
                            showInfos.add(showInfo);
                        }
                    }
                }
                goodInfoList = showInfos;
            }
        }
    }

    public ArrayList<PayOrderShowInfo> getGoodInfoList() {
        return goodInfoList;
    }

    public void checkCanPay(String mode) {
        requestCheck(mode);
    }

    private void requestCheck(String mode) {
        CheckOrderCallback callback = new CheckOrderCallback(this);
        CheckOrderCanPayHttpManager.checkOrderCanPay(checkRequest, callback, mode);
    }

    public void pay(Activity activity, Handler alipayhHandler) {
        // The signer is created on the first pay call and reused after that.
        if (signer == null) {
            signer = new RsaSigner();
        }
        // The check response is required because its notify_url goes into the signed parameters.
        if (checkRequest == null || checkResponse == null || TextUtils.isEmpty(checkResponse.notify_url)) {
            payView.hideProgress();
            ToastUtil.showText(MyApplication.getInstance(), "数据传输出错");
            return;
        }
        // 订单
        String orderName = "" + checkRequest.order_id;
        String orderDescribe = "Name_Des";
        String orderPrices = "" + checkRequest.total_price;
        String orderId = checkRequest.order_id;
        String notify_url = checkResponse.notify_url;
        String orderInfo = buildPayParams(orderId, orderName, orderDescribe, orderPrices, notify_url);// 完整的符合支付宝参数规范的订单信息
        // Only the parameter string is signed; the sign and sign-type fields appended below lie
        // outside the signed part.
        String sign = signer.sign(orderInfo);
        if (TextUtils.isEmpty(sign)) {
            payView.hideProgress();
            ToastUtil.showText(MyApplication.getInstance(), "商户支付宝信息失效");
            return;
        }
        // The signature is URL-encoded before it is quoted into the string; if encoding throws,
        // the raw signature is used.
        try {
            sign = URLEncoder.encode(sign, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The final string is the signed parameters, then &sign= with the quoted signature, then &
        // and whatever getSignType returns.
        orderInfo += "&sign=\"" + sign + "\"&" + signer.getSignType();
        // The SDK call runs on a new thread, and its result comes back through alipayhHandler as
        // message 1001.
        new Thread(new AlipayPayRunnable(this, activity, orderInfo, alipayhHandler)).start();
    }

    /**
     * Builds the order string as key="value" pairs joined by &, in a fixed key order, with the
     * caller's id, subject, body, price and notify_url inserted as given.
     */
    public String buildPayParams(String orderId, String orderName, String orderDetail, String orderPrice, String notify_url) {
        String partner = "YOUR_ALIPAY_PARTNER_ID";
        String account = "seller@shop.example";
        String orderInfo = "partner=" + "\"" + partner + "\"";
        orderInfo += "&seller_id=" + "\"" + account + "\"";
        orderInfo += "&out_trade_no=" + "\"" + orderId + "\"";
        orderInfo += "&subject=" + "\"" + orderName + "\"";
        orderInfo += "&body=" + "\"" + orderDetail + "\"";
        orderInfo += "&total_fee=" + "\"" + orderPrice + "\"";
        orderInfo += "&notify_url=" + "\"" + notify_url + "\"";
        orderInfo += "&service=\"mobile.securitypay.pay\"";
        orderInfo += "&payment_type=\"1\"";
        orderInfo += "&_input_charset=\"utf-8\"";
        orderInfo += "&it_b_pay= ";
        orderInfo += "&return_url=\"m.alipay.com\"";
        return orderInfo;
    }
}

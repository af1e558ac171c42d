/*
 * Feeds the secondary details request's outcome back into a GoodsDetailsProcess through its
 * otherLoaded flag. Every outcome sets otherLoaded, so isLoaded can complete after a failure.
 * Success stores otherInfo and redraws the description views through refreshOtherView. Both
 * failure paths call refreshInfoView, which ends the view's refresh state and redraws from
 * goodsInfo, and then toast any non-empty message.
 */
package com.zalvovel.mifeng.fn_goods.http;

import android.text.TextUtils;

import com.zalvovel.mifeng.application.MyApplication;
import com.zalvovel.mifeng.base.ResultCallback;
import com.zalvovel.mifeng.fn_goods.m.GoodsDetailsOtherInfo;
import com.zalvovel.mifeng.widget.ToastUtil;

/**
 * Description: 给http的回调设置的回调
 * 
 */
/* package */class GoodsDetailsOtherCallback implements ResultCallback<GoodsDetailsOtherInfo> {

	final GoodsDetailsProcess process;

	GoodsDetailsOtherCallback(GoodsDetailsProcess process) {
		super();
		this.process = process;
	}

	@Override
	public void onFailure(int statusCode, String result) {
		process.otherLoaded = true;
		process.refreshInfoView();
		if (!TextUtils.isEmpty(result))
			ToastUtil.showText(MyApplication.getInstance(), result);
	}

	@Override
	public void onError(int status, String result) {
		process.otherLoaded = true;
		process.refreshInfoView();
		if (!TextUtils.isEmpty(result))
			ToastUtil.showText(MyApplication.getInstance(), result);
	}

	@Override
	public void onSuccess(GoodsDetailsOtherInfo result) {
		process.otherLoaded = true;
		process.otherInfo = result;
		process.refreshOtherView();
	}

}

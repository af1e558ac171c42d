/*
 * Feeds the product-details request's outcome back into a GoodsDetailsProcess. Every outcome sets
 * the process's detailsLoaded flag before redrawing, so isLoaded can become true even after a
 * failed request. Only success stores the result in goodsInfo. Failures show the server or network
 * message as a toast when it is non-empty.
 */
package com.zalvovel.mifeng.fn_goods.http;

import android.text.TextUtils;

import com.zalvovel.mifeng.application.MyApplication;
import com.zalvovel.mifeng.base.ResultCallback;
import com.zalvovel.mifeng.fn_goods.m.GoodsDetailsInfo;
import com.zalvovel.mifeng.widget.ToastUtil;

/**
 * Description: 给http的回调设置的回调
 * 
 */
/* package */class GoodsDetailsCallback implements ResultCallback<GoodsDetailsInfo> {
	final GoodsDetailsProcess process;

	GoodsDetailsCallback(GoodsDetailsProcess process) {
		super();
		this.process = process;
	}

	@Override
	public void onFailure(int statusCode, String result) {
		// On failure goodsInfo keeps its earlier value, so a reload that fails redraws the last
		// product that loaded.
		process.detailsLoaded = true;
		process.refreshInfoView();
		if (!TextUtils.isEmpty(result))
			ToastUtil.showText(MyApplication.getInstance(), result);
	}

	@Override
	public void onError(int status, String result) {
		process.detailsLoaded = true;
		process.refreshInfoView();
		if (!TextUtils.isEmpty(result))
			ToastUtil.showText(MyApplication.getInstance(), result);
	}
	
	@Override
	public void onSuccess(GoodsDetailsInfo result) {
		process.detailsLoaded = true;
		process.goodsInfo = result;
		process.refreshInfoView();
	}

}

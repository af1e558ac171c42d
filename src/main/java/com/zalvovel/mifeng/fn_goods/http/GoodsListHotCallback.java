/*
 * Applies replies of the special-price list request to a GoodsListHotProcess. Success with a
 * non-null body stores the server's total and hands the page to addPage. Null bodies and both
 * failure paths change no data. Every path ends with refreshView, and failures also toast any
 * non-empty message.
 */
package com.zalvovel.mifeng.fn_goods.http;

import android.text.TextUtils;

import com.zalvovel.mifeng.R;
import com.zalvovel.mifeng.application.MyApplication;
import com.zalvovel.mifeng.base.ResultCallback;
import com.zalvovel.mifeng.fn_goods.m.GoodsTeJiaListResponse;
import com.zalvovel.mifeng.widget.ToastUtil;

/**
 * Description: 给http的回调设置的回调
 * 
 */
/* package */class GoodsListHotCallback implements ResultCallback<GoodsTeJiaListResponse> {
	final GoodsListHotProcess process;

	GoodsListHotCallback(GoodsListHotProcess process) {
		super();
		this.process = process;
	}

	@Override
	public void onFailure(int statusCode, String result) {
		process.refreshView();
		if (!TextUtils.isEmpty(result))
			ToastUtil.showText(MyApplication.getInstance(), result);
	}

	@Override
	public void onError(int status, String result) {
		process.refreshView();
		if (!TextUtils.isEmpty(result))
			ToastUtil.showText(MyApplication.getInstance(), result);
	}

	@Override
	public void onSuccess(GoodsTeJiaListResponse result) {
		if (result != null) {
			process.total = result.total;

			// The find_no_data toast follows the server's overall total of 0, not an empty page.
			process.addPage(result.content);
			// 如果总共获取到的数据为空
			if (process.total == 0) {
				// 找不到信息
				ToastUtil.showResource(MyApplication.getInstance(), R.string.find_no_data);
			}
		}
		process.refreshView();
	}
}

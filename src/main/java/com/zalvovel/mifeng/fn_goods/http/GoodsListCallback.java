/*
 * Applies product-list replies to a GoodsListProcess. When the process has flagged a filter
 * change, the first reply of any kind clears the stored pages and resets the flag, so pages from
 * the old filter are not mixed with the new ones. On success, scrollToTop is also set to whether
 * that reset happened, the total is stored and the page is added. Every path ends with
 * refreshView, and failures toast any non-empty message.
 */
package com.zalvovel.mifeng.fn_goods.http;

import android.text.TextUtils;

import com.zalvovel.mifeng.R;
import com.zalvovel.mifeng.application.MyApplication;
import com.zalvovel.mifeng.base.ResultCallback;
import com.zalvovel.mifeng.fn_goods.m.GoodsListResponse;
import com.zalvovel.mifeng.widget.ToastUtil;

/**
 * Description: 给http的回调设置的回调
 * 
 */
/* package */class GoodsListCallback implements ResultCallback<GoodsListResponse> {
	final GoodsListProcess process;

	GoodsListCallback(GoodsListProcess process) {
		super();
		this.process = process;
	}

	@Override
	public void onFailure(int statusCode, String result) {
		if (process.filterChanged) {
			process.goodsMap.clear();
			process.filterChanged = false;
		}
		process.refreshView();
		if (!TextUtils.isEmpty(result))
			ToastUtil.showText(MyApplication.getInstance(), result);
	}

	@Override
	public void onError(int status, String result) {
		if (process.filterChanged) {
			process.goodsMap.clear();
			process.filterChanged = false;
		}
		process.refreshView();
		if (!TextUtils.isEmpty(result))
			ToastUtil.showText(MyApplication.getInstance(), result);
	}

	@Override
	public void onSuccess(GoodsListResponse result) {
		if (result != null) {
			process.total = result.total;

			if (process.filterChanged) {
				process.goodsMap.clear();
				process.filterChanged = false;
				process.scrollToTop = true;
			} else {
				process.scrollToTop = false;
			}

			// addPage runs before the total check; the no-data toast depends on the server's
			// overall total, not on this page's size.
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

/*
 * Routes the hot-goods request outcome into HomeFragmentProcess. Every outcome sets goodHotsLoaded
 * and lets the process check whether all three home requests have finished. It then posts the
 * hot-goods view message, so the view redraws on errors too.
 */
package com.zalvovel.mifeng.fn_home.http;

import com.zalvovel.mifeng.base.ResultCallback;
import com.zalvovel.mifeng.fn_home.m.GoodHotInfo;

import java.util.List;

class GoodHotCallback implements ResultCallback<List<GoodHotInfo>> {

	final HomeFragmentProcess process;

	GoodHotCallback(HomeFragmentProcess process) {
		this.process = process;
	}

	@Override
	public void onError(int code, String msg) {
		process.goodHotsLoaded = true;
		process.checkRefreshComplete();
		process.notifyGoodHotsLoaded();
	}

	@Override
	public void onFailure(int failureCode, String msg) {
		process.goodHotsLoaded = true;
		process.checkRefreshComplete();
		process.notifyGoodHotsLoaded();
	}

	@Override
	public void onSuccess(List<GoodHotInfo> list) {
		process.goodHotsLoaded = true;
		process.checkRefreshComplete();
		// Only a non-empty list replaces goodHots. A null or empty list keeps the previous data,
		// but the view is still notified and redraws from that data.
		if (list != null && list.size() > 0) {
			process.goodHots = list;
		}
		process.notifyGoodHotsLoaded();
	}

}

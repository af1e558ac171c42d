/*
 * Routes the recommendation request outcome into HomeFragmentProcess. Every outcome sets
 * grangeLoaded and lets the process check whether all three home requests have finished. It then
 * posts the recommendation view message, so the view redraws even after an error.
 */
package com.zalvovel.mifeng.fn_home.http;

import com.zalvovel.mifeng.base.ResultCallback;
import com.zalvovel.mifeng.fn_home.m.GrangeRecommendInfo;

import java.util.List;

class GrangeRecommendCallback implements ResultCallback<List<GrangeRecommendInfo>> {

	final HomeFragmentProcess process;

	GrangeRecommendCallback(HomeFragmentProcess process) {
		this.process = process;
	}

	@Override
	public void onError(int code, String msg) {
		process.grangeLoaded = true;
		process.checkRefreshComplete();
		process.notifyGrangeRecommendsLoaded();
	}

	@Override
	public void onFailure(int failureCode, String msg) {
		process.grangeLoaded = true;
		process.checkRefreshComplete();
		process.notifyGrangeRecommendsLoaded();
	}

	@Override
	public void onSuccess(List<GrangeRecommendInfo> list) {
		process.grangeLoaded = true;
		process.checkRefreshComplete();
		// Only a non-empty list replaces grangeRecommends. A null or empty list keeps the previous
		// data, but the view is still notified.
		if (list != null && list.size() > 0) {
			process.grangeRecommends = list;
		}
		process.notifyGrangeRecommendsLoaded();
	}

}

/*
 * Routes the banner request outcome into HomeFragmentProcess. Every outcome sets bannersLoaded and
 * runs the all-three-finished check. Errors always post the banner view message.
 */
package com.zalvovel.mifeng.fn_home.http;

import com.zalvovel.mifeng.base.ResultCallback;
import com.zalvovel.mifeng.fn_home.m.HomeBannerInfo;

import java.util.List;

class HomeBannerCallback implements ResultCallback<List<HomeBannerInfo>> {

	final HomeFragmentProcess process;

	HomeBannerCallback(HomeFragmentProcess process) {
		this.process = process;
	}

	@Override
	public void onError(int code, String msg) {
		process.bannersLoaded = true;
		process.checkRefreshComplete();
		process.notifyBannersLoaded();
	}

	@Override
	public void onFailure(int failureCode, String msg) {
		process.bannersLoaded = true;
		process.checkRefreshComplete();
		process.notifyBannersLoaded();
	}

	@Override
	public void onSuccess(List<HomeBannerInfo> list) {
		process.bannersLoaded = true;
		// The refresh-complete check runs before the list is stored, so the view can hear that the
		// refresh ended before the new banners are set.
		process.checkRefreshComplete();
		// Unlike the other sections, an empty or null success sends no MSG_SET_BANNER_VIEW message.
		if (list != null && list.size() > 0) {
			process.setBanners(list);
			process.notifyBannersLoaded();
		}
	}

}

/*
 * Coordinates the home screen's three data loads (banners, hot goods and recommendations) and
 * holds their results for the view. Each request method hands a per-section callback to its HTTP
 * manager. That callback stores a non-empty result, sets the section's loaded flag, calls
 * checkRefreshComplete and posts a handler message so the view redraws that section. The view's
 * refresh ends only after all three flags are true, so resetLoadFlags has to run before a new
 * round of requests. Otherwise, the first request to finish in the new round would end the refresh
 * at once.
 */
package com.zalvovel.mifeng.fn_home.http;

import com.zalvovel.mifeng.fn_home.m.GoodHotInfo;
import com.zalvovel.mifeng.fn_home.m.GoodHotRequest;
import com.zalvovel.mifeng.fn_home.m.GrangeRecommendInfo;
import com.zalvovel.mifeng.fn_home.m.GrangeRecommendRequest;
import com.zalvovel.mifeng.fn_home.m.HomeBannerInfo;
import com.zalvovel.mifeng.fn_home.m.HomeBannerRequest;
import com.zalvovel.mifeng.fn_home.v.HomeFragment;
import com.zalvovel.mifeng.fn_home.v.HomeView;
import com.zalvovel.mifeng.util.log.Logger;
import com.zalvovel.mifeng.util.log.LoggerFactory;

import java.util.ArrayList;
import java.util.List;

public class HomeFragmentProcess {

	public static String TAG = "HomeFragmentProcess";
	protected static Logger logger = LoggerFactory.getLogger(LoggerFactory.LoggerKind.WH_LOGGER, Logger.AuthorType.ZhiQi,
			TAG);

	/**
	 * When this is null, results are still stored, but no message is posted and no refresh
	 * completion is signalled.
	 */
	private HomeView view = null;

	/**
	 * 轮播数据
	 */
	private List<HomeBannerInfo> banners;
	/**
	 * 热卖数据
	 */
	List<GoodHotInfo> goodHots;

	/**
	 * 推荐数据
	 */
	List<GrangeRecommendInfo> grangeRecommends;

	/**
	 * The section callbacks set these to true on every outcome, and only resetLoadFlags sets them
	 * back to false.
	 */
	boolean bannersLoaded = false;
	boolean goodHotsLoaded = false;
	boolean grangeLoaded = false;

	public HomeFragmentProcess(HomeView homeView) {
		this.view = homeView;
	}

	/**
	 * If a section's request is not sent again after this call, its flag stays false and the
	 * refresh never completes.
	 */
	public void resetLoadFlags() {
		bannersLoaded = false;
		goodHotsLoaded = false;
		grangeLoaded = false;
	}

	/**
	 * The empty list is created lazily and stored in the field, so callers never get null.
	 */
	public List<HomeBannerInfo> getBanners() {
		if (banners == null) {
			banners = new ArrayList<>();
		}
		return banners;
	}

	public void setBanners(List<HomeBannerInfo> banners) {
		// A null argument is ignored and the current list is kept.
		if (banners == null) {
			return;
		}
		this.banners = banners;
	}

	public List<GoodHotInfo> getGoodHots() {
		if (goodHots == null) {
			goodHots = new ArrayList<>();
		}
		return goodHots;
	}

	public List<GrangeRecommendInfo> getGrangeRecommends() {
		if (grangeRecommends == null) {
			grangeRecommends = new ArrayList<>();
		}
		return grangeRecommends;
	}

	/**
	 * 请求轮播图
	 */
	public void requestBanners() {
		HomeBannerRequest homeBannerRequest = new HomeBannerRequest();
		// TAG is the request tag shared by all three home requests.
		HomeBannerHttpManager.requestBanners(homeBannerRequest, new HomeBannerCallback(this), TAG);
	}

	/**
	 * 请求劲爆热卖
	 */
	public void requestGoodHots() {
		GoodHotRequest goodHotRequest = new GoodHotRequest();
		GoodHotHttpManager.requestGoodHots(goodHotRequest, new GoodHotCallback(this), TAG);
	}

	/**
	 * 请求为您推荐
	 */
	public void requestGrangeRecommends() {
		GrangeRecommendRequest grangeRecommendRequest = new GrangeRecommendRequest();
		GrangeRecommendHttpManager.requestGrangeRecommends(grangeRecommendRequest, new GrangeRecommendCallback(this), TAG);
	}

	/**
	 * Each section posts its own message: banners, hot goods and recommends.
	 */
	public void notifyBannersLoaded() {
		// Without a view, the message is skipped; the stored data stays available through the
		// getters.
		if (view != null) {
			view.getHandler().sendEmptyMessage(HomeFragment.MSG_SET_BANNER_VIEW);
		}
	}

	public void notifyGoodHotsLoaded() {
		if (view != null) {
			view.getHandler().sendEmptyMessage(HomeFragment.MSG_SET_GOODS_HOT_VIEW);
		}
	}

	public void notifyGrangeRecommendsLoaded() {
		if (view != null) {
			view.getHandler().sendEmptyMessage(HomeFragment.MSG_SET_GRANGE_RECOMMEND_VIEW);
		}
	}

	/**
	 * 三个请求都结束后通知刷新完成
	 */
	final void checkRefreshComplete() {
		// Example: with banners and hot goods done and recommendations pending, the check is true
		// && true && false and nothing happens; the last callback of the three fires
		// onRefreshComplete. Until resetLoadFlags runs, any later callback fires it again.
		if (bannersLoaded && goodHotsLoaded && grangeLoaded) {
			if (view != null) {
				view.onRefreshComplete();
			}
		}
	}

}

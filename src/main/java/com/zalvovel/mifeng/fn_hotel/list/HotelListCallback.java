/*
 * Applies a hotel list response to the presenter's paging state and redraws the view. On success
 * it records total. When the filter changed, it drops the cached pages and arms a scroll to top
 * before appending. Error and failure also drop stale pages after a filter change, then redraw and
 * toast.
 */
package com.zalvovel.mifeng.fn_hotel.list;

import android.text.TextUtils;

import com.zalvovel.mifeng.R;
import com.zalvovel.mifeng.application.MyApplication;
import com.zalvovel.mifeng.base.ResultCallback;
import com.zalvovel.mifeng.fn_hotel.m.HotelListResponse;
import com.zalvovel.mifeng.widget.ToastUtil;

class HotelListCallback implements ResultCallback<HotelListResponse> {
	final HotelListPresenter presenter;

	HotelListCallback(HotelListPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onFailure(int statusCode, String errorMsg) {
		// Pages from the old filter no longer match it, so they are removed even though no new
		// data came. The list then shows its empty state.
		if (presenter.filterChanged) {
			presenter.getPages().clear();
			presenter.filterChanged = false;
		}
		presenter.updateView();
		if (!TextUtils.isEmpty(errorMsg))
			ToastUtil.showText(MyApplication.getInstance(), errorMsg);
	}

	@Override
	public void onError(int errorCode, String msg) {
		if (presenter.filterChanged) {
			presenter.getPages().clear();
			presenter.filterChanged = false;
		}
		presenter.updateView();
		if (!TextUtils.isEmpty(msg))
			ToastUtil.showText(MyApplication.getInstance(), msg);
	}

	@Override
	public void onSuccess(HotelListResponse response) {
		// A null response changes no state but still redraws the view.
		if (response != null) {
			presenter.total = response.total;

			if (presenter.filterChanged) {
				presenter.getPages().clear();
				presenter.filterChanged = false;
				presenter.scrollToTopPending = true;//真正修改数据的那一次需要将此值设为true
			} else {
				// A plain next-page load leaves the scroll position alone.
				presenter.scrollToTopPending = false;
			}

			presenter.appendHotels(response.content);
			if (presenter.total == 0)
				ToastUtil.showResource(MyApplication.getInstance(), R.string.find_no_data);
		}
		presenter.updateView();
	}
}

/*
 * Pages through the special-price goods list and keeps every loaded page for display. loadHotGoods
 * sends the current request, GoodsListHotCallback passes each reply to addPage, and refreshView
 * then shows either the list or the empty view. Pages are stored by page number, and the page
 * counter moves forward only when a full page arrives.
 */
package com.zalvovel.mifeng.fn_goods.http;

import android.support.v4.util.ArrayMap;
import android.view.View;

import com.zalvovel.mifeng.R;
import com.zalvovel.mifeng.application.MyApplication;
import com.zalvovel.mifeng.fn_goods.m.GoodsInfo;
import com.zalvovel.mifeng.fn_goods.m.GoodsTeJiaListRequest;
import com.zalvovel.mifeng.fn_goods.view.GoodsTeJiaListView;
import com.zalvovel.mifeng.widget.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GoodsListHotProcess {

	private GoodsTeJiaListView view;
	private GoodsTeJiaListRequest request;
	private Map<String, List<GoodsInfo>> goodsMap;
	int total = 0;
	/**
	 * Set once any non-empty page arrives and never cleared here, so after the first data the
	 * empty view is not shown again.
	 */
	private boolean hasData = false;

	public GoodsListHotProcess(GoodsTeJiaListView view) {
		this.view = view;
		// 默认页码 最小为1
		// 默认每页显示个数
		request = new GoodsTeJiaListRequest();
		request.page = 1;
		request.page_size = 10;
	}

	private Map<String, List<GoodsInfo>> getGoodsMap() {
		if (this.goodsMap == null) {
			this.goodsMap = new ArrayMap<String, List<GoodsInfo>>();
		}
		return this.goodsMap;
	}

	public List<GoodsInfo> getAllGoods() {
		List<GoodsInfo> result = new ArrayList<GoodsInfo>();
		List<GoodsInfo> _value = new ArrayList<GoodsInfo>();
		for (String key : getGoodsMap().keySet()) {
			_value = getGoodsMap().get(key);
			result.addAll(_value);
		}
		return result;
	}

	/**
	 * With page_size 10: page 1 returns 10 items, which are stored under "1", and page becomes 2.
	 * Page 2 returns 4 items, stored under "2"; page stays 2 and the all-loaded toast shows.
	 * Another load fetches page 2 again and put replaces key "2", so its items are not duplicated.
	 */
	final void addPage(List<GoodsInfo> data) {
		if (data != null) {
			if (data.size() > 0) {
				hasData = true;
				getGoodsMap().put(request.page + "", data);
				if (data.size() == request.page_size) {
					request.page++;
				} else {
					ToastUtil.showResource(MyApplication.getInstance(), R.string.has_get_all_data_list);
				}
			} else {
				ToastUtil.showResource(MyApplication.getInstance(), R.string.has_get_all_data_list);
			}
		}
	}

	public void loadHotGoods() {
		GoodsTeJiaListHttpManager.loadTeJiaList(request, new GoodsListHotCallback(this), "GoodsListHotFragmentProcess");
	}

	final void refreshView() {
		if (view != null) {
			view.setViewRefreshComplete();
		}

		if (hasData) {
			showData();
		} else {
			showNoData();
		}

	}

	private void showNoData() {
		// 列表展示控件
		if (view == null)
			return;
		view.setHasDataViewVisibility(View.GONE);
		view.setHasNoDataViewVisibility(View.VISIBLE);
	}

	private void showData() {
		// 列表展示控件
		if (view == null)
			return;
		view.setHasNoDataViewVisibility(View.GONE);
		view.setHasDataViewVisibility(View.VISIBLE);
		view.setListViewDataChange();
	}
}

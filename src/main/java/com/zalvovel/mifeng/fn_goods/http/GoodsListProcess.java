/*
 * Holds the product list's filter, sort and paging state together with the pages loaded so far.
 * The area, type and sort setters raise filterChanged only when a value actually changes.
 * loadGoods then restarts from page 1, and GoodsListCallback drops the old pages on the next
 * reply. refreshView writes the title with the total, picks the list or the empty view from the
 * stored goods, and scrolls to the top once after a filter reset.
 */
package com.zalvovel.mifeng.fn_goods.http;

import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.View;

import com.zalvovel.mifeng.R;
import com.zalvovel.mifeng.application.MyApplication;
import com.zalvovel.mifeng.fn_goods.m.GoodsInfo;
import com.zalvovel.mifeng.fn_goods.m.GoodsListRequest;
import com.zalvovel.mifeng.fn_goods.view.GoodsListView;
import com.zalvovel.mifeng.util.log.Logger;
import com.zalvovel.mifeng.util.log.Logger.AuthorType;
import com.zalvovel.mifeng.util.log.LoggerFactory;
import com.zalvovel.mifeng.util.log.LoggerFactory.LoggerKind;
import com.zalvovel.mifeng.widget.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GoodsListProcess {

	public Logger logger = LoggerFactory.getLogger(LoggerKind.WH_LOGGER, AuthorType.ZhiQi, "GoodsListActivityProcess");

	public GoodsListView view;
	private GoodsListRequest request;
	Map<String, List<GoodsInfo>> goodsMap;
	int total = 0;

	boolean filterChanged = false;
	boolean scrollToTop = false;
	/**
	 * Default title, used again when setFilter gets an empty title or the literal it compares
	 * against.
	 */
	private String title = "全部产品";

	public GoodsListProcess(GoodsListView view) {
		this.view = view;
		// 初始化请求参数
		// 默认页码 最小为1
		// 默认每页显示个数
		// 默认区域 全部就传0
		// 默认分类 全部就传空
		// 排序如果未曾设置，则传0即可
		request = new GoodsListRequest();
		request.page = 1;
		request.page_size = 10;
		request.area_id = 0;
		request.type = "";
		request.sort = 0;
	}

	public int getAreaId() {
		if (request == null)
			return 0;
		return request.area_id;
	}

	/**
	 * Setting the same area id again leaves filterChanged as it was, so the loaded pages are kept.
	 */
	public void setAreaId(int areaId) {
		if (request != null) {
			if (request.area_id != areaId) {
				filterChanged = true;
			}
			request.area_id = areaId;
		}
	}

	public String getType() {
		if (request == null)
			return "";
		return request.type;
	}

	/**
	 * The title only changes what refreshView shows; only a typeId that differs from the current
	 * type raises filterChanged. For example, with type "" a call with typeId "3" raises it, and a
	 * second call with "3" does not.
	 */
	public void setFilter(String title, String typeId) {
		if (title.equals("不限") || TextUtils.isEmpty(title)) {
			this.title = "全部产品";
		} else {
			this.title = title;
		}
		if (request != null) {
			if (!request.type.equals(typeId)) {
				filterChanged = true;
			}
			request.type = typeId;
		}
	}

	public int getSort() {
		if (request == null)
			return 0;
		return request.sort;
	}

	public void setSort(int sort) {
		if (request != null) {
			if (request.sort != sort) {
				filterChanged = true;
			}
			request.sort = sort;
		}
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
	 * Pages are keyed by the page number they were requested with. A full page advances
	 * request.page, while a short or empty page leaves it, so the next load asks for the same page
	 * and replaces its entry.
	 */
	void addPage(List<GoodsInfo> data) {
		if (data != null) {
			if (data.size() > 0) {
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

	/**
	 * filterChanged stays set until a reply arrives, so the callback can still tell that the old
	 * pages must be dropped.
	 */
	public void loadGoods() {
		if (filterChanged) {
			request.page = 1;
		}
		GoodsListHttpManager.requestGoodsList(request, new GoodsListCallback(this), "GoodsListActivityProcess");
	}

	final void refreshView() {
		if (view != null) {
			view.setProgressHide();
			view.setViewRefreshComplete();
			// For example, a total of 25 shows the title followed by the count in parentheses, as
			// title + "(25家)".
			view.setTitleView(title + "(" + total + "家)");
		}

		if (getAllGoods() == null || getAllGoods().size() == 0) {
			showNoData();
		} else {
			showData();

			// scrollToTop is cleared as it is used, so only the first redraw with data after a
			// filter reset scrolls.
			if (scrollToTop && view != null) {
				scrollToTop = false;
				view.setScollViewToTop();
			}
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
		view.setGoodsListChangeView();
	}
}

/*
 * Loads and shows one product's details from two independent requests. setRequest builds the
 * shared request from a product id and type. loadInfo and loadOtherInfo each clear their own
 * loaded flag and send a request whose callback writes goodsInfo or otherInfo back here, then
 * calls refreshInfoView or refreshOtherView. isLoaded is true only once both flags are set again,
 * whatever the outcomes were. setRequest must run first, because both loads pass the stored
 * request.
 */
package com.zalvovel.mifeng.fn_goods.http;

import android.text.TextUtils;

import com.zalvovel.mifeng.fn_goods.m.GoodsDetailsInfo;
import com.zalvovel.mifeng.fn_goods.m.GoodsDetailsOtherInfo;
import com.zalvovel.mifeng.fn_goods.m.GoodsDetailsRequest;
import com.zalvovel.mifeng.fn_goods.view.GoodsDetailsView;
import com.zalvovel.mifeng.util.log.Logger;
import com.zalvovel.mifeng.util.log.Logger.AuthorType;
import com.zalvovel.mifeng.util.log.LoggerFactory;
import com.zalvovel.mifeng.util.log.LoggerFactory.LoggerKind;

public class GoodsDetailsProcess {

	public final String tag = "GoodsDetailsActivityProcess";
	public Logger logger = LoggerFactory.getLogger(LoggerKind.WH_LOGGER, AuthorType.ZhiQi, tag);
	/**
	 * Written by the callback classes in this package: a load clears it and any reply sets it.
	 */
	boolean detailsLoaded = false;
	boolean otherLoaded = false;

	private GoodsDetailsView view;
	private GoodsDetailsRequest request;
	public GoodsDetailsInfo goodsInfo;
	public GoodsDetailsOtherInfo otherInfo;

	public GoodsDetailsProcess(GoodsDetailsView view) {
		super();
		this.view = view;
	}

	public boolean isLoaded() {
		return detailsLoaded && otherLoaded;
	}

	/**
	 * An empty or null pid returns early and leaves any earlier request in place.
	 */
	public void setRequest(String pid, String type) {
		if (TextUtils.isEmpty(pid))
			return;
		request = new GoodsDetailsRequest();
		request.pid = pid;
		request.type = type;
	}

	public void loadInfo() {
		detailsLoaded = false;
		GoodsDetailsHttpManager.requestDetails(request, new GoodsDetailsCallback(this), tag);
	}

	public void loadOtherInfo() {
		otherLoaded = false;
		GoodsDetailsHttpManager.requestOtherDetails(request, new GoodsDetailsOtherCallback(this), tag);
	}

	final void refreshInfoView() {
		if (view != null) {
			view.onRefreshComplete();
			if (goodsInfo != null) {
				view.setViewGoodName(goodsInfo.name);
				view.setViewSalePrice(goodsInfo.sale_price + "");
				view.setViewGoodImage(goodsInfo.img_url);
				// Only the exact value "N" disables buying; null or any other value enables the
				// button.
				if (TextUtils.equals(goodsInfo.can_buy, "N")) {
					view.setBtnBuyEnabled(false);
				} else {
					view.setBtnBuyEnabled(true);
				}
			}
		}
	}

	final void refreshOtherView() {
		if (view != null) {
			view.onRefreshComplete();
			if (otherInfo != null) {
				view.setViewGoodTaoCanDes(otherInfo.detail);
				view.setViewGoodsFeiYongDesc(otherInfo.cost_explan);
				view.setViewGoodsShiYongDes(otherInfo.use_explan);
			}
		}
	}
}

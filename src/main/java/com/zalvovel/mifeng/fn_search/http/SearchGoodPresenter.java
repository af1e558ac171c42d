/*
 * Keeps the paged results of a goods keyword search and drives the search view. Callers set the
 * keyword with setSearchKeyword and then call loadGoods; the same SearchRequest object is sent
 * each time. GoodResponseCallback reads newSearch and goodsByPage directly, clearing old pages for
 * a new keyword, storing the reply through addPage and then calling refreshView. addPage advances
 * the page number only after a full page, so repeated loadGoods calls step through the results.
 */
package com.zalvovel.mifeng.fn_search.http;

import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.View;

import com.zalvovel.mifeng.R;
import com.zalvovel.mifeng.application.MyApplication;
import com.zalvovel.mifeng.fn_search.m.SearchGoodInfo;
import com.zalvovel.mifeng.fn_search.m.SearchRequest;
import com.zalvovel.mifeng.fn_search.view.GrangeSearchView;
import com.zalvovel.mifeng.util.log.Logger;
import com.zalvovel.mifeng.util.log.LoggerFactory;
import com.zalvovel.mifeng.widget.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SearchGoodPresenter {

    GrangeSearchView view;

    public String keyword;


    /**
     * Maps a page number, as a decimal string, to that page's goods, so reloading the same page
     * replaces its entry instead of duplicating rows; created lazily by getGoodsMap.
     */
    Map<String, List<SearchGoodInfo>> goodsByPage;


    /**
     * True from a keyword change until the next response is handled, telling GoodResponseCallback
     * to discard earlier pages first.
     */
    boolean newSearch = false;


    private SearchRequest request;


    public Logger logger = LoggerFactory.getLogger(LoggerFactory.LoggerKind.WH_LOGGER,
            Logger.AuthorType.ZhiQi, "SearchGoodsFragmentProcess");


    public SearchGoodPresenter(GrangeSearchView view) {
        super();
        this.view = view;
        this.request = new SearchRequest();
        // Searches start at page 1 with 10 results per page, an empty keyword and type "product".
        this.request.page = 1;
        this.request.page_size = 10;
        this.request.keyword = "";
        this.request.type = "product";
    }

    private Map<String, List<SearchGoodInfo>> getGoodsMap() {
        if (goodsByPage == null) {
            goodsByPage = new ArrayMap<>();
        }
        return goodsByPage;
    }


    public List<SearchGoodInfo> getAllGoods() {
        List<SearchGoodInfo> allGoods = new ArrayList<>();

        List<String> list = new ArrayList<>();

        // Builds a new list on each call by concatenating every stored page in the map's iteration
        // order.
        for (String k : getGoodsMap().keySet()) {
            allGoods.addAll(getGoodsMap().get(k));
        }

        return allGoods;
    }


    /**
     * A null list changes nothing; an empty list only shows the end-of-results toast.
     */
    void addPage(List<SearchGoodInfo> goods) {
        if (goods != null) {
            if (goods.size() > 0) {
                getGoodsMap().put(request.page + "", goods);

                // Example: with page_size 10, a reply of 10 goods moves page from 1 to 2 for the
                // next load, while 7 goods keep page at 1 and show the end toast, so the next load
                // asks for page 1 again and overwrites its entry.
                if (goods.size() == request.page_size) {
                    request.page = request.page + 1;
                } else {
                    ToastUtil.showResource(MyApplication.getInstance(), R.string.has_get_all_data_list);
                }

            } else {
                ToastUtil.showResource(MyApplication.getInstance(), R.string.has_get_all_data_list);
            }
        }
    }


    public void setSearchKeyword(String keyword) {
        this.keyword = keyword;
        // TextUtils.equals counts two nulls as equal; a repeated keyword keeps the current page
        // and appends, while any other keyword resets to page 1 and marks a new search.
        if (request != null && TextUtils.equals(request.keyword, keyword)) { // 继续加载数据
            newSearch = false;
        } else {
            request.page = 1;
            request.keyword = keyword;
            newSearch = true; // 清空数据
        }
        logger.logObject("SearchGoodsFragmentProcess >> setSearchKeyword :  "+newSearch);
    }


    /**
     * Only sends the request; state changes happen later in GoodResponseCallback when the reply or
     * error arrives.
     */
    public void loadGoods(String tag) {
        if (request != null) {
            SearchGoodHttpManager.requestGoods(request, new GoodResponseCallback(this), tag);
        }
    }


    /**
     * With a view attached, hides progress and ends the refresh, then shows the empty or data view
     * depending on whether any stored page holds goods.
     */
    final void refreshView() {
        if (view != null) {
            view.setProgressHide();
            view.setViewRefreshComplete();
        }

        if (getAllGoods() == null || getAllGoods().size() == 0) {
            showEmptyView();
        } else {
            showDataView();
        }
    }

    private void showEmptyView() {
        if (view != null) {
            view.setHasDataViewVisibility(View.GONE);
            view.setHasNoDataViewVisibility(View.VISIBLE);
        }
    }

    private void showDataView() {
        if (view != null) {
            view.setHasNoDataViewVisibility(View.GONE);
            view.setHasDataViewVisibility(View.VISIBLE);
            // Only the data branch tells the view that its goods list changed.
            view.setGoodsListChangeView();
        }
    }

}

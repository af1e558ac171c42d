/*
 * Holds paged grange search results and updates the grange search view. setSearchKeyword decides
 * whether the next loadGranges continues the current keyword or starts over, and
 * GrangeResponseCallback reads newSearch and grangesByPage directly to clear stale pages, add the
 * new one through addPage and call refreshView. The request's page advances only when a full page
 * arrives, so successive loads walk through the results.
 */
package com.zalvovel.mifeng.fn_search.http;

import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.View;

import com.zalvovel.mifeng.R;
import com.zalvovel.mifeng.application.MyApplication;
import com.zalvovel.mifeng.fn_search.m.SearchGrangeInfo;
import com.zalvovel.mifeng.fn_search.m.SearchRequest;
import com.zalvovel.mifeng.fn_search.view.SearchGrangeFragmentView;
import com.zalvovel.mifeng.widget.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SearchGrangePresenter {

    SearchGrangeFragmentView view;

    public String keyword;

    /**
     * Page number as a string mapped to that page's granges, so a repeated page overwrites instead
     * of duplicating; created lazily by getGrangesMap.
     */
    Map<String, List<SearchGrangeInfo>> grangesByPage;


    /**
     * Set by a keyword change and cleared by GrangeResponseCallback once it has discarded the
     * earlier pages.
     */
    boolean newSearch = false;

    private SearchRequest request;


    public SearchGrangePresenter(SearchGrangeFragmentView view) {
        super();
        this.view = view;

        this.request = new SearchRequest();
        this.request.page = 1;
        this.request.page_size = 10;
        this.request.keyword = "";
        // Starts at page 1 with 10 per page, an empty keyword and type "grange".
        this.request.type = "grange";
    }

    private Map<String, List<SearchGrangeInfo>> getGrangesMap() {
        if (grangesByPage == null) {
            grangesByPage = new ArrayMap<>();
        }
        return grangesByPage;
    }


    public List<SearchGrangeInfo> getAllGranges() {
        List<SearchGrangeInfo> allGroups = new ArrayList<>();

        List<String> list = new ArrayList<>();

        // Returns a fresh list each call, joining every stored page in the map's iteration order.
        for (String k : getGrangesMap().keySet()) {
            allGroups.addAll(getGrangesMap().get(k));
        }

        return allGroups;
    }


    /**
     * A null list is ignored; an empty one only shows the end-of-results toast.
     */
    void addPage(List<SearchGrangeInfo> granges) {
        if (granges != null) {
            if (granges.size() > 0) {
                getGrangesMap().put(request.page + "", granges);

                // Example: with page_size 10, 10 granges advance page 1 to 2, while 4 granges
                // leave page at 1 with the end toast, so the next load refetches page 1 and
                // replaces its entry.
                if (granges.size() == request.page_size) {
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
        // A matching keyword, including two nulls, continues from the current page; a different
        // one resets to page 1 and flags a new search.
        if (request != null && TextUtils.equals(request.keyword, keyword)) { // 继续加载数据
            newSearch = false;
        } else {
            request.page = 1;
            request.keyword = keyword;
            newSearch = true; // 清空数据
        }
    }


    /**
     * Sends the request only; results are applied later by GrangeResponseCallback.
     */
    public void loadGranges(String tag) {
        if (request != null) {
            SearchGrangeHttpManager.searchGrange(request, new GrangeResponseCallback(this), tag);
        }
    }


    /**
     * Ends progress and refresh on an attached view, then picks the empty or data view from
     * whether any stored page holds granges.
     */
    final void refreshView() {
        if (view != null) {
            view.setProgressHide();
            view.setViewRefreshComplete();
        }

        if (getAllGranges() == null || getAllGranges().size() == 0) {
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
            // Called only when granges exist, to tell the view its list changed.
            view.setGoodsListChangeView();
        }
    }

}

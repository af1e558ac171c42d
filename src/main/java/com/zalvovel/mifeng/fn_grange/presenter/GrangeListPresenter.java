/*
 * Drives a filterable, paged list of granges. The area, sort and project filters live in one
 * request object, and changing any of them sets a reset flag. loadGrangeList sends the request,
 * starting from page 1 when reset is set. GrangeListCallback then clears old pages on reset,
 * stores the reply through appendGrangeList and calls refreshView, which updates the title count,
 * switches between the data and no-data views and scrolls to the top once after a reset.
 */
package com.zalvovel.mifeng.fn_grange.presenter;

import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.View;

import com.zalvovel.mifeng.R;
import com.zalvovel.mifeng.application.MyApplication;
import com.zalvovel.mifeng.fn_grange.m.GrangeInfo;
import com.zalvovel.mifeng.fn_grange.m.GrangeListRequest;
import com.zalvovel.mifeng.fn_grange.view.GrangeListView;
import com.zalvovel.mifeng.util.log.Logger;
import com.zalvovel.mifeng.util.log.LoggerFactory;
import com.zalvovel.mifeng.widget.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class GrangeListPresenter {

    public Logger logger = LoggerFactory.getLogger(LoggerFactory.LoggerKind.WH_LOGGER,
            Logger.AuthorType.ZhiQi, "GrangeListActivityProcess");

    private GrangeListRequest request;

    /**
     * Cached pages keyed by page number as a string; the map is created lazily by ensurePages and
     * cleared by the callback on reset.
     */
    Map<String, List<GrangeInfo>> pageMap;

    private GrangeListView view;

    /**
     * Server-reported total shown in the title; it stays 0 until a non-null reply arrives.
     */
    int total = 0;

    /**
     * Set by a filter setter when its value changes. loadGrangeList reads it to restart from page
     * 1, and the callback clears it once a reply arrives.
     */
    boolean reset = false;
    /**
     * Set by a successful reply after a reset, so that refreshView scrolls to the top once.
     */
    boolean scrollToTop = false;

    public GrangeListPresenter(GrangeListView view) {

        this.view = view;
        request = new GrangeListRequest();
        request.page = 1;
        request.page_size = 10;
        request.area_id = 0;
        request.project = "";
        request.sort = 0;
    }

    public void setAreaId(int area) {
        if(request != null) {
            // Setting the same area again keeps both the cached pages and the current page.
            if(request.area_id != area) {
                reset = true;
            }
            request.area_id = area;
        }
    }

    public void setSort(int sort) {
        if(request != null) {
            if(request.sort != sort) {
                reset = true;
            }
            request.sort = sort;
        }
    }

    public void setProject(String project) {
        if(request != null) {
            // TextUtils.equals treats two nulls as equal, so changing from null to null is not a
            // change.
            if(!TextUtils.equals(request.project, project)) {
                reset = true;
            }
            request.project = project;
        }
    }

    private Map<String, List<GrangeInfo>> ensurePages() {
        if(pageMap == null) {
            pageMap = new ArrayMap<String, List<GrangeInfo>>();
        }


        logger.logObject("GrangeListActivityProcess >> getPageList size: " + pageMap.size());

        return pageMap;
    }

    /**
     * Returns a new concatenation of all cached pages in map iteration order; it is never null and
     * is empty when nothing is cached.
     */
    public List<GrangeInfo> getGrangeList() {
        List<GrangeInfo> result = new ArrayList<>();

        List<GrangeInfo> list = new ArrayList<>();
        Set<String> keys = ensurePages().keySet();
        for(String key : keys) {
            list = ensurePages().get(key);
            result.addAll(list);
        }

        logger.logObject("GrangeListActivityProcess >> getGrangeListData size: " + result.size());

        return result;
    }


    /**
     * Example with page_size 10: 10 items are stored under the current page and the page advances.
     * Fewer than 10 are stored but the page stays, so the next load requests that page again and
     * replaces it. Zero items only show the toast.
     */
    void appendGrangeList(List<GrangeInfo> list) {
        if(list != null) {
            if(list.size() > 0) {
                ensurePages().put(request.page + "", list);

                if(list.size() == request.page_size) {
                    request.page ++;
                } else {
                    ToastUtil.showResource(MyApplication.getInstance(), R.string.has_get_all_data_list);
                }
            } else {
                ToastUtil.showResource(MyApplication.getInstance(), R.string.has_get_all_data_list);
            }
        }

        logger.logObject("GrangeListActivityProcess >> appenGrangeList getPageList size : " + ensurePages().size());
    }

    public void loadGrangeList(String tag) {
        if(reset) {
            // A reset restarts at page 1; the pages cached before it are cleared only when the
            // reply arrives.
            request.page = 1;
        }
        GrangeListHttpManager.requestGrangeList(request, new GrangeListCallback(this), tag);
    }


    final void refreshView() {
        if(view != null) {
            view.setProgressHide();
            view.setViewRefreshComplete();
            view.setTitleView("庄园大全(" + total + "家)");
        }

        if(getGrangeList() == null || getGrangeList().size() == 0) {
            showNoDataView();
        } else {
            showDataView();

            // Clearing the flag here means later refreshes keep the current scroll position.
            if(scrollToTop && view != null) {
                scrollToTop = false;
                view.setScollViewToTop();
            }
        }
    }

    private void showNoDataView() {
        logger.logObject("GrangeListActivityProcess >> setHasNoDataView");
        if(view != null) {
            view.setHasDataViewVisibility(View.GONE);
            view.setHasNoDataViewVisibility(View.VISIBLE);
        }
    }

    private void showDataView() {
        logger.logObject("GrangeListActivityProcess >> setHasDataView");
        if(view != null) {
            view.setHasNoDataViewVisibility(View.GONE);
            view.setHasDataViewVisibility(View.VISIBLE);
            view.setGrangeListChangeView();
        }
    }


}

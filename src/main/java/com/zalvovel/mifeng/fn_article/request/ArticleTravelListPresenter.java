/*
 * Pages through the travel article list. The request starts at page 1 with 10 items per page, and
 * loadData sends it. ArticleTravelListCallback passes the result to appendPage, which caches the
 * page under its number and advances only after a full page. refreshView then switches between the
 * data and no-data views. The page cache and hasData are never reset here.
 */
package com.zalvovel.mifeng.fn_article.request;

import android.support.v4.util.ArrayMap;
import android.view.View;

import com.zalvovel.mifeng.R;
import com.zalvovel.mifeng.application.MyApplication;
import com.zalvovel.mifeng.fn_article.m.ArticleTravelListInfo;
import com.zalvovel.mifeng.fn_article.m.ArticleTravelListRequest;
import com.zalvovel.mifeng.fn_article.view.ArticleTravelListView;
import com.zalvovel.mifeng.util.log.Logger;
import com.zalvovel.mifeng.util.log.Logger.AuthorType;
import com.zalvovel.mifeng.util.log.LoggerFactory;
import com.zalvovel.mifeng.widget.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ArticleTravelListPresenter {
    private Logger logger = LoggerFactory.getLogger(LoggerFactory.LoggerKind.WH_LOGGER,
            AuthorType.ZhiQi, "ArticleTravelListFragmentProcess");
    /**
     * Package-private so ArticleTravelListCallback can store the server's total count; only that
     * callback's zero check reads it.
     */
    int totalCount = 0;

    private ArticleTravelListView view;
    private ArticleTravelListRequest request; // 请求参数
    private Map<String, List<ArticleTravelListInfo>> pageCache; // 每次加载的一页数据进行缓存
    private boolean hasData = false; // 是否有数据的标志

    public ArticleTravelListPresenter(ArticleTravelListView view) {
        this.view = view;

        request = new ArticleTravelListRequest();
        request.page = 1; // 默认第1页
        request.page_size = 10; // 1页大小为10个
    }

    /**
     * 获取已經加載好的數據緩存
     *
     * @return
     */
    private Map<String, List<ArticleTravelListInfo>> getPageCache() {
        // Created lazily; getAllItems and appendPage both go through this getter, so the map
        // exists before its first use.
        if (pageCache == null) {
            pageCache = new ArrayMap<String, List<ArticleTravelListInfo>>();
        }
        return pageCache;
    }

    /**
     * 获取所有item的集合
     *
     * @return
     */
    public ArrayList<ArticleTravelListInfo> getAllItems() {
        List<ArticleTravelListInfo> allItems = new ArrayList<ArticleTravelListInfo>();
        List<ArticleTravelListInfo> pageItems = new ArrayList<ArticleTravelListInfo>();
        // Pages are concatenated in the order the map returns its keys, which are page numbers
        // stored as strings.
        for (String key : getPageCache().keySet()) {
            allItems.addAll(getPageCache().get(key));
        }
        return (ArrayList) allItems;
    }

    // 向缓存map中添加数据信息
    void appendPage(List<ArticleTravelListInfo> pageItems) {
        if (pageItems != null) {
            if (pageItems.size() > 0) {
                hasData = true;
                // A page is stored under the number it was requested with, so fetching the same
                // page again replaces its entry. Example with page_size 10: a 10-item reply to
                // page 2 is stored as "2" and moves the request to page 3. A 4-item reply stays on
                // page 2 and shows the all-loaded toast, so the next loadData asks for page 2
                // again.
                getPageCache().put(request.page + "", pageItems);
                if (pageItems.size() == request.page_size) {
                    request.page++; // 每获取一页数据，页数增加1
                } else {
                    // 如果获取的数据不满本页请求,即是否没有数据了
                    ToastUtil.showResource(MyApplication.getInstance(), R.string.has_get_all_data_list);
                }
            } else {
                ToastUtil.showResource(MyApplication.getInstance(), R.string.has_get_all_data_list);
            }
        }
    }

    /**
     * 加载数据的方法
     *
     * @param tag 加载数据的唯一标识
     */
    public void loadData(String tag) {
        ArticleTravelListHttp.fetch(request, new ArticleTravelListCallback(this), tag);
    }

    /**
     * 刷新列表响应数据显示view
     */
    final void refreshView() {
        if (view != null) {
            view.setViewRefreshComplete();
        }
        if (hasData) {
            showDataView();
        } else {
            showNoDataView();
        }
    }

    /**
     * 显示没有数据的显示页面
     */
    private void showNoDataView() {
        if (view != null) {
            view.setHasDataViewVisibility(View.GONE);
            view.setHasNoDataViewVisibility(View.VISIBLE);
        }
    }

    /**
     * 显示有数据的显示页面
     */
    private void showDataView() {
        if (view != null) {
            view.setHasNoDataViewVisibility(View.GONE);
            view.setHasDataViewVisibility(View.VISIBLE);
            view.setListViewDataChange();
        }
    }
}

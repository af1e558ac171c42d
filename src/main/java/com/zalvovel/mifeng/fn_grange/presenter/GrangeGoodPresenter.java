/*
 * Pages through a grange's goods, caching each page of items by page number and exposing them as
 * one flattened list. setGid resets paging to page 1 with 10 items per page. loadGoods fetches the
 * current page, and GoodListCallback passes the items to appendGoods, which stores them and
 * advances the page only after a full page.
 */
package com.zalvovel.mifeng.fn_grange.presenter;

import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.zalvovel.mifeng.R;
import com.zalvovel.mifeng.application.MyApplication;
import com.zalvovel.mifeng.fn_grange.m.GrangeGoodRequest;
import com.zalvovel.mifeng.fn_grange.m.GrangeRecommendGoodResponse;
import com.zalvovel.mifeng.fn_grange.view.GrangeGoodListView;
import com.zalvovel.mifeng.widget.ToastUtil;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

public class GrangeGoodPresenter {

    /**
     * Keys are page numbers as strings, so reloading the same page replaces its entry.
     */
    private Map<String, ArrayList<GrangeRecommendGoodResponse>> pages;
    private GrangeGoodRequest goodRequest;

    private String gid;
    GrangeGoodListView view;

    public GrangeGoodPresenter(GrangeGoodListView view) {
        this.view = view;
    }


    public void setGid(String gid) {
        this.gid = gid;

        if(goodRequest == null) {
            goodRequest = new GrangeGoodRequest();
        }

        goodRequest.page = 1;
        goodRequest.page_size = 10;
        goodRequest.gid = gid;
    }


    private Map<String, ArrayList<GrangeRecommendGoodResponse>> ensurePages() {
        if(pages == null) {
            pages = new ArrayMap<String, ArrayList<GrangeRecommendGoodResponse>>();
        }

        return pages;
    }

    /**
     * Builds a new list on every call by concatenating all cached pages in the map's key order; it
     * is empty when nothing is cached.
     */
    public ArrayList<GrangeRecommendGoodResponse> getGoodList() {
        ArrayList<GrangeRecommendGoodResponse> result = new ArrayList<>();

        ArrayList<GrangeRecommendGoodResponse> list = new ArrayList<>();
        Set<String> keys = ensurePages().keySet();
        for(String key : keys) {
            list = ensurePages().get(key);
            result.addAll(list);
        }

        return result;
    }


    /**
     * Example with page_size 10: 10 items go under "1" and page becomes 2. If 4 items then arrive,
     * they go under "2", page stays 2 and an all-loaded toast shows, so the next load fetches page
     * 2 again and overwrites that entry. An empty list only shows the toast, and null is ignored.
     */
    void appendGoods(ArrayList<GrangeRecommendGoodResponse> list) {
        if(list != null) {
            if(list.size() > 0) {
                ensurePages().put(goodRequest.page + "", list);

                if(list.size() == goodRequest.page_size) {
                    goodRequest.page ++;
                } else {
                    ToastUtil.showResource(MyApplication.getInstance(), R.string.has_get_all_data_list);
                }
            } else {
                ToastUtil.showResource(MyApplication.getInstance(), R.string.has_get_all_data_list);
            }
        }
    }


    public void loadGoods(String tag) {
        // Without a gid nothing is fetched, but the view's loading state is still ended.
        if(goodRequest != null && !TextUtils.isEmpty(goodRequest.gid)) {
            GrangeGoodListHttpManager.fetchGoodList(goodRequest, new GoodListCallback(this), tag);
        } else {
            if(view != null) view.setLoadFinish();
        }
    }

    final void notifyGoodListChanged() {
        if(view != null) view.setGrangeGoodListChange();
    }

}

/*
 * Loads a grange's recommended goods and keeps them for the view, together with grange details
 * handed in through setDetails. setGid creates or updates the request, and loadRecommendGoods
 * sends it only when the id is non-empty. RecommendGoodCallback then stores the reply and calls
 * notifyRecommendChanged.
 */
package com.zalvovel.mifeng.fn_grange.presenter;

import android.text.TextUtils;

import com.zalvovel.mifeng.fn_grange.m.GrangeDetailsResponse;
import com.zalvovel.mifeng.fn_grange.m.GrangeRecommendGoodRequest;
import com.zalvovel.mifeng.fn_grange.m.GrangeRecommendGoodResponse;
import com.zalvovel.mifeng.fn_grange.view.GrangeRecommendListView;

import java.util.ArrayList;

public class RecommendGoodPresenter {

    /**
     * Null until the first successful reply; it is package-private so the callback can set it.
     */
    ArrayList<GrangeRecommendGoodResponse> recommendGoods;
    private String gid;
    private GrangeDetailsResponse details;
    private GrangeRecommendListView view;
    private GrangeRecommendGoodRequest request;
    public RecommendGoodPresenter(GrangeRecommendListView view) {
        this.view = view;
    }

    public void setDetails(GrangeDetailsResponse details) {
        this.details = details;
    }


    public GrangeDetailsResponse getDetails() {
        return details;
    }



    public void setGid(String gid) {
        this.gid = gid;

        // The request object is reused, so later setGid calls only change its id.
        if(request == null) {
            request = new GrangeRecommendGoodRequest();
        }

        request.gid = gid;
    }


    public ArrayList<GrangeRecommendGoodResponse> getRecommendGoods() {
        return recommendGoods;
    }



    public void loadRecommendGoods(String tag) {
        if(request != null && !TextUtils.isEmpty(request.gid)) {
            GrangeRecommendGoodHttpManager.requestRecommendGoodList(request, new RecommendGoodCallback(this), tag);
        }
    }

    final void notifyRecommendChanged() {
        if(view != null)    view.setGrangeRecommendGoodListChange();
    }



}

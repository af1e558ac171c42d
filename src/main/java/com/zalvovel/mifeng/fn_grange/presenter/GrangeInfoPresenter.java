/*
 * Fetches grange details for an info screen and fills the view's text fields from them. setGid
 * builds the request that loadInfo sends, and GrangeInfoCallback stores the result in details
 * before calling notifyFinish and showInfo.
 */
package com.zalvovel.mifeng.fn_grange.presenter;

import com.zalvovel.mifeng.fn_grange.m.GrangeDetailsRequest;
import com.zalvovel.mifeng.fn_grange.m.GrangeDetailsResponse;
import com.zalvovel.mifeng.fn_grange.view.GrangeDetailsInfoView;
import com.zalvovel.mifeng.util.NumberFormatter;

public class GrangeInfoPresenter {
    private GrangeDetailsInfoView view;
    GrangeDetailsResponse details;
    private String gid;
    private GrangeDetailsRequest request;

    public GrangeInfoPresenter(GrangeDetailsInfoView view) {
        this.view = view;
    }

    public GrangeDetailsResponse getDetails() {
        return details;
    }

    public void setGid(String gid) {
        this.gid = gid;

        request = new GrangeDetailsRequest();
        request.gid = gid;
    }

    public String getGid() {
        return gid;
    }

    public void loadInfo(String tag) {
        // Sends the request that setGid last built; each call creates a fresh callback bound to
        // this presenter.
        GrangeDetailsHttpManager.fetchDetails(request, new GrangeInfoCallback(this), tag);
    }

    /**
     * Forwards the result, or null after an error or failure, so the view can end its request
     * state.
     */
    void notifyFinish(GrangeDetailsResponse result) {
        if(view != null) {
            view.setRequestFinish(result);
        }
    }

    public void showInfo(GrangeDetailsResponse result) {
        if(view != null && result != null) {
            // The labels are joined with two spaces into one line for the type field.
            view.setViewGrangeType(NumberFormatter.joinStrings(result.labels, "  "));
            view.setViewGrangeYouWanJi(result.seasons);
            view.setViewGrangeDes(result.introduction);
            view.setViewGrangeAddress(result.address);
            view.setViewGrangeTranfficBus(result.bus);
            view.setViewGrangeTranfficCar(result.self_drive);
        }
    }
}

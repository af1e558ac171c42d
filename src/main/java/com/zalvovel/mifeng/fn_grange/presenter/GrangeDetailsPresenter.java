/*
 * Holds the details request for one grange id, starts the fetch and maps the fetched details onto
 * the view's fields. GrangeDetailsCallback writes the result into details and calls showDetails,
 * so setGid has to run before loadDetails.
 */
package com.zalvovel.mifeng.fn_grange.presenter;

import android.text.TextUtils;

import com.zalvovel.mifeng.fn_grange.m.GrangeDetailsRequest;
import com.zalvovel.mifeng.fn_grange.m.GrangeDetailsResponse;
import com.zalvovel.mifeng.fn_grange.view.GrangeDetailsView;

public class GrangeDetailsPresenter {
    /**
     * Package-private so the callback can reach it; with a null view, every display step here and
     * in the callback does nothing.
     */
    GrangeDetailsView view;
    GrangeDetailsResponse details;

    private GrangeDetailsRequest request;
    public GrangeDetailsPresenter(GrangeDetailsView view) {
        this.view = view;
    }

    public void setGid(String gid) {
        request = new GrangeDetailsRequest();
        request.gid = gid;
    }

    public GrangeDetailsResponse getDetails() {
        return details;
    }

    public void loadDetails(String tag) {
        // Without setGid, or with an empty id, no request is sent and no callback fires.
        if(request != null && !TextUtils.isEmpty(request.gid)) {
            GrangeDetailsHttpManager.fetchDetails(request, new GrangeDetailsCallback(this), tag);
        }
    }


    void showDetails(GrangeDetailsResponse detailsResponse) {
        if(view != null && detailsResponse != null) {
            view.setViewGrangeName(detailsResponse.name);
            view.setViewBottomGrangeName(detailsResponse.name);
            view.setViewBottomGrangeTel("手机: " + detailsResponse.phone);

            view.setViewGrangeBanner(detailsResponse.sign_img);
            view.setViewGrangeIcon(detailsResponse.logo);

            view.pushGrangeDetailsResponse(detailsResponse);
        }
    }
}

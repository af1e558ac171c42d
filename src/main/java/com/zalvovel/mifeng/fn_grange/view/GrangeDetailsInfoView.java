/*
 * Contract for a grange details view that takes its values as separate strings, such as car and
 * bus directions, type, address and description, and also takes the whole GrangeDetailsResponse.
 */
package com.zalvovel.mifeng.fn_grange.view;

import com.zalvovel.mifeng.fn_grange.m.GrangeDetailsResponse;

public interface GrangeDetailsInfoView {
    public void setViewGrangeTranfficCar(String tranfficCar);

    public void setViewGrangeTranfficBus(String tranfficBus);

    public void setViewGrangeType(String type);

    public void setViewGrangeAddress(String address);

    public void setViewGrangeDes(String des);

    public void setViewGrangeYouWanJi(String youWanJi);

    public void setRequestFinish(GrangeDetailsResponse data);
}

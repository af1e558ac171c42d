/*
 * Contract for a details view that takes bottom-bar name and phone, banner, name and icon strings,
 * a refresh-finished signal, and the full GrangeDetailsResponse.
 */
package com.zalvovel.mifeng.fn_grange.view;

import com.zalvovel.mifeng.fn_grange.m.GrangeDetailsResponse;

public interface GrangeDetailsView {

	public void setViewBottomGrangeName(String gname);
	public void setViewBottomGrangeTel(String tel);
	public void setViewRefreshFinish();
	public void pushGrangeDetailsResponse(GrangeDetailsResponse response);
	public void setViewGrangeBanner(String banner);
	public void setViewGrangeName(String gName);
	public void setViewGrangeIcon(String icon);

}

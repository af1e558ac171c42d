/*
 * Single-method callback that receives the GrangeDetailsResponse once the common grange details
 * request finishes.
 */
package com.zalvovel.mifeng.fn_grange.view;

import com.zalvovel.mifeng.fn_grange.m.GrangeDetailsResponse;

public interface GrangeDetailsRequestCallback {
	void setRequestGrangeDetailsCommonFinish(GrangeDetailsResponse grangeDetailsResponse);
}

/*
 * Contract a grange details host implements, so child views can switch fragments by position and
 * read the shared details response.
 */
package com.zalvovel.mifeng.fn_grange.view;

import com.zalvovel.mifeng.fn_grange.m.GrangeDetailsResponse;

public interface GrangeDetailsCallback {
	void onChangeFragment(int position);

	void onScoreToTop();

	public GrangeDetailsResponse getGrangeDetailsResponse();
}

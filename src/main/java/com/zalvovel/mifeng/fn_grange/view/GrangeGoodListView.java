/*
 * Two callbacks: the goods list changed, and loading finished.
 */
package com.zalvovel.mifeng.fn_grange.view;

public interface GrangeGoodListView {
	public void setGrangeGoodListChange();
	public void setLoadFinish();
}

/*
 * Callbacks GrangeListActivity implements to refresh its adapter, toggle list and empty views, end
 * pull-to-refresh, hide progress, set the title and scroll up.
 */
package com.zalvovel.mifeng.fn_grange.view;

public interface GrangeListView {

	public void setGrangeListChangeView();
	// 列表控件状态
	public void setHasDataViewVisibility(int status);
	public void setHasNoDataViewVisibility(int status);
	public void setViewRefreshComplete();
	public void setProgressHide();
	public void setTitleView(final String title);
	public void setScollViewToTop();

}

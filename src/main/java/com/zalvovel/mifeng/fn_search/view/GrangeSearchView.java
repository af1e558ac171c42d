/*
 * Declares display callbacks for a grange search screen: tab titles, ending a pull refresh, list
 * updates, progress, data and empty-view visibility, and scrolling to the top.
 */
package com.zalvovel.mifeng.fn_search.view;

public interface GrangeSearchView {
    public void setGrangeTitleView(String strTitle);

    public void setGoodTitleView(String strTitle);

    public void setViewRefreshComplete();

    public void setGoodsListChangeView();

    public void setProgressHide();

    public void setHasDataViewVisibility(int visibility);

    public void setHasNoDataViewVisibility(int visibility);

    public void setScrollViewTop(); //列表返回顶部
}

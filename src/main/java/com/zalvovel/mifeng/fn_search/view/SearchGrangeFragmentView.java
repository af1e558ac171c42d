/*
 * Callbacks that SearchGrangeFragment implements and passes to its presenter: titles, refresh end,
 * list change, progress, visibility and scroll to top.
 */
package com.zalvovel.mifeng.fn_search.view;

public interface SearchGrangeFragmentView {
    void setGrangeTitleView(String strTitle);

    void setGoodTitleView(String strTitle);

    void setViewRefreshComplete();

    void setGoodsListChangeView();

    void setProgressHide();

    void setHasDataViewVisibility(int visibility);

    void setHasNoDataViewVisibility(int visibility);

    void setScrollViewTop(); //列表返回顶部
}

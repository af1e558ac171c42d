/*
 * Callbacks a list screen implements so its data, loading state and list-or-empty-panel visibility
 * can be driven from outside.
 */
package com.zalvovel.mifeng.fn_article.view;

public interface ArticleTravelListView {

    /**
     * 设置列表数据更改
     */
    void setListViewDataChange();

    /**
     * 设置页面刷新完成
     */
    void setViewRefreshComplete();

    /**
     * 设置含有数据View的可视度
     */
    void setHasDataViewVisibility(int visibility);

    /**
     * 设置没有数据View的可视度
     */
    void setHasNoDataViewVisibility(int visibility);

}

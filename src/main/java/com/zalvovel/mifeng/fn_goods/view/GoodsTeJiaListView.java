package com.zalvovel.mifeng.fn_goods.view;

/**
 * 特价界面接口
 *
 */
public interface GoodsTeJiaListView {

    /**
     * 商品ListView有数据了
     */
    void setHasDataViewVisibility(int visibility);

    /**
     * 商品ListView没有数据了
     */
    void setHasNoDataViewVisibility(int visibility);

    /**
     * 刷新停止
     */
    void setViewRefreshComplete();

    /**
     * 刷新列表数据
     */
    void setListViewDataChange();

}

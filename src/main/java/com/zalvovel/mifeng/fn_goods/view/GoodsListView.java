package com.zalvovel.mifeng.fn_goods.view;

/**
 * 商品节目列表接口
 *
 */
public interface GoodsListView {

    /**
     * 节目标题
     * 
     * @param title
     */
    void setTitleView(String title);

    /**
     * 商品ListView有数据了
     */
    void setHasDataViewVisibility(int visibility);

    /**
     * 商品ListView没有数据了
     */
    void setHasNoDataViewVisibility(int visibility);

    /**
     * 滚动位置置顶
     * 
     */
    void setScollViewToTop();

    /**
     * 隐藏刷新进度条
     */
    void setProgressHide();

    /**
     * 刷新停止
     */
    void setViewRefreshComplete();

    /**
     * 刷新列表数据
     */
    void setGoodsListChangeView();

}

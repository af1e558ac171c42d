package com.zalvovel.mifeng.fn_goods.view;

/**
 * 商品节目列表过滤框接口
 *
 */
public interface GoodsListFilterView {

    /**
     * 显示适用范围界面
     * 
     * @param areaId
     */
    void setSelectAreaId(int areaId);  
    
    /**
     * 显示排序
     * 
     * @param orderId
     */
    void setSelectOrderId(int orderId);
    
    /**
     * 显示玩法
     * 
     * @param classityId
     * @param playId
     */
    void setSelectPlayId(String classityId, String playId);

    void refreshRequest();

    void onChangeEmptyFragment();
}

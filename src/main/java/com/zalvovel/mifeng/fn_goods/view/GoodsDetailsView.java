package com.zalvovel.mifeng.fn_goods.view;

/**
 * Display callbacks for a goods details page. Each setter fills one view, and setBtnBuyEnabled
 * switches buying on or off.
 */
public interface GoodsDetailsView {

    void setViewSalePrice(String viewSalePrice);

    /**
     * 服务收费说明
     * 
     * @param feiYongDesc
     */
    void setViewGoodsFeiYongDesc(String feiYongDesc);

    /**
     * 费用包含
     * 
     * @param taoCanDes
     */
    void setViewGoodTaoCanDes(String taoCanDes);

    /**
     * 使用说明
     * 
     * @param shiyongDes
     */
    void setViewGoodsShiYongDes(String shiyongDes);

    void setViewGoodName(String goodName);

    /**
     * 购买按钮状态
     * 
     * @param flag
     */
    void setBtnBuyEnabled(boolean flag);

    /**
	 * 停止刷新
	 */
    void onRefreshComplete();

    /**
     * 服务图片
     * @param url
     */
    void setViewGoodImage(String url);

}

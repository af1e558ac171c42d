package com.zalvovel.mifeng.fn_pay.m;

import java.io.Serializable;

/**
 * 商品预订前要显示的一些信息
 */

public class BookGoodShowInfo implements Serializable {
    public String gid;//商品（产品）id号

    public String grangeName;//商品信息（所属景区/所属分类等）
    public String goodName;//商品名称
    public String use_explan;//使用说明
    /**
     * Price per item in yuan, held as float like BookHotelShowInfo.unitPrice.
     */
    public float unitPrice;//单价(元/一件)
    public String type;//产品类型
    public long product_end;//产品过期时间
}

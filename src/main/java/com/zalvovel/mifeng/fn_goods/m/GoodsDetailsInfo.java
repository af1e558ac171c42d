/*
 * Serializable record of one goods item's detail fields, with sale_price kept as a float and
 * product_end as a long.
 */
package com.zalvovel.mifeng.fn_goods.m;

import java.io.Serializable;

/**
 * 商品详情信息
 */

public class GoodsDetailsInfo implements Serializable
{
    public String name;       // 商品名称
    public float sale_price;// 优惠价格
    public String can_buy;    // 是否可购买
    public String pid;
    public String type;
    public String img_url;
    public String hotel_id;
    public long product_end;

}

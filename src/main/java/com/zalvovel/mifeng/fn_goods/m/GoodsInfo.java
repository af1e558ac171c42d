/*
 * List entry for one goods item, adding name, two float prices, image and hotel text to the
 * inherited pid, gid and type.
 */
package com.zalvovel.mifeng.fn_goods.m;

public class GoodsInfo extends GoodsBaseInfo
{
    public String name;             // 商品名称
    public float sale_price;        // 优惠价格
    public float market_price;      // 市场价格
    public String img_url;          // 商品配图
    public String hotel_name;       // 宾馆名称
    public String address;          // 宾馆地址
}

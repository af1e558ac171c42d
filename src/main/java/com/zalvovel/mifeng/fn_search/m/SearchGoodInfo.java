/*
 * A Serializable goods search hit, so it can travel as an Intent extra, adding display fields to
 * those inherited from GoodsBaseInfo.
 */
package com.zalvovel.mifeng.fn_search.m;

import com.zalvovel.mifeng.fn_goods.m.GoodsBaseInfo;

import java.io.Serializable;

public class SearchGoodInfo extends GoodsBaseInfo implements Serializable{
    public String img_url;
    public String name;
    public float market_price;
    public float sale_price;
    public String address;
    public String hotel_name;
}

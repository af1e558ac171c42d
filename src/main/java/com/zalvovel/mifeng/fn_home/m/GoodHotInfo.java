/*
 * Holds one hot-goods entry: image, name, hotel, address and two prices, added to the inherited
 * goods fields.
 */
package com.zalvovel.mifeng.fn_home.m;

import com.zalvovel.mifeng.fn_goods.m.GoodsBaseInfo;

public class GoodHotInfo extends GoodsBaseInfo {

    public String img_url;
    public String name;
    public String hotel_name;
    public String sale_price;
    public double market_price;
    public String address;

    @Override
    public String toString() {
        // Also prints the inherited type field, so logs show it beside this class's own fields.
        return "GoodHotInfo{" +
                "img_url='" + img_url + '\'' +
                "type='" + type + '\'' +
                ", name='" + name + '\'' +
                ", hotel_name='" + hotel_name + '\'' +
                ", sale_price='" + sale_price + '\'' +
                ", market_price=" + market_price +
                ", address='" + address + '\'' +
                '}';
    }
}

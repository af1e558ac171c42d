/*
 * One goods item, where market_price is a double but sale_price is a String.
 */
package com.zalvovel.mifeng.fn_grange.m;

public class GrangeRecommendGoodResponse {

    public String pid;
    public String name;
    public String type;
    public double market_price;
    public String sale_price;
    public String img_url;

}

/*
 * One hotel list entry; the adapter binds name, address, prices, facilities and image from it.
 */
package com.zalvovel.mifeng.fn_hotel.m;

import java.io.Serializable;

public class HotelInfo implements Serializable {

	public String gid;
	public String rid;
	public String address; // 地址
	public String gname; // title
	public String img_url; // 图片
	public String min_price; // 有效价格
	public double market_price; // 市场价格
	public String[] facilities;
}

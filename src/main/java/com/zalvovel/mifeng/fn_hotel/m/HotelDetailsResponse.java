package com.zalvovel.mifeng.fn_hotel.m;

import java.io.Serializable;

public class HotelDetailsResponse implements Serializable {

	public int area;//面积
	public String[] beds;//床型
	public int breakfast;//早餐
	public int guest_num;//入住人数
	/**
	 * Prices are float here, while HotelInfo keeps market_price as a double and min_price as a
	 * String.
	 */
	public float sale_price;//售价
	public float market_price;//市场价
	public String can_buy;//是否可购
	public String cancellation;//取消政策
	public String use_explan;//使用说明
	public int count;
	public String[] img_url;//房型图片详情
	public String[] facilities;//房型设施
}

package com.zalvovel.mifeng.fn_hotel.m;

import java.io.Serializable;

public class HotelListGroupByGrangeInfo implements Serializable {

	/**
	 * The market price is a double and the sale price is a String, as in HotelInfo.
	 */
	public double market_price;//市场价
	public String sale_price;//售价
	public int area;//面积
	public String rid;
	public String grange_name;//类型
	public String[] beds;//床型
	public String[] facilities;//设施
	public String name;//名称
	public String img_url;//图片
	public String can_buy;//是否可购
}

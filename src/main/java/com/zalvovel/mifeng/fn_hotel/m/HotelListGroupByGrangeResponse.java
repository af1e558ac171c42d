/*
 * Holds a total count and one list of HotelListGroupByGrangeInfo entries.
 */
package com.zalvovel.mifeng.fn_hotel.m;

import java.io.Serializable;
import java.util.List;

public class HotelListGroupByGrangeResponse implements Serializable {

	public int total;//房型总数
	public List<HotelListGroupByGrangeInfo> content;
}

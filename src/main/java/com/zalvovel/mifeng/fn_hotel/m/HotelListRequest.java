/*
 * Serializable hotel list query: area, paging, sort code, and facility and bed filters as strings.
 */
package com.zalvovel.mifeng.fn_hotel.m;

import java.io.Serializable;

public class HotelListRequest implements Serializable {

	public int area_id;
	public int page;
	public int page_size;
	public int sort;
	public String facilities;
	public String beds;
}

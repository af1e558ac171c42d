/*
 * Serializable request: gid, check-in and check-out as longs, and paging.
 */
package com.zalvovel.mifeng.fn_hotel.m;

import java.io.Serializable;

public class HotelListGroupByGrangeRequest implements Serializable {

	public String gid;
	public long check_in;
	public long check_out;
	public int page;
	public int page_size;
}

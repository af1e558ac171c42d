/*
 * Holds a total and a list of HotelInfo, the row type HotelListAdapter displays.
 */
package com.zalvovel.mifeng.fn_hotel.m;

import java.io.Serializable;
import java.util.List;

public class HotelListResponse implements Serializable {

	public int total;
	public List<HotelInfo> content;
}

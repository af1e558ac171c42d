/*
 * Serializable request carrying one rid; the no-argument constructor leaves it null.
 */
package com.zalvovel.mifeng.fn_hotel.m;

import java.io.Serializable;

public class HotelDetailsRequest implements Serializable {

	public String rid;

	public HotelDetailsRequest(){}
	
	public HotelDetailsRequest(String rid) {
		this.rid = rid;
	}
}

/*
 * Holds a check-in and a check-out Calendar as one serializable value, stored as passed; the TYPE
 * constants give the two sides the ids 1 and 2.
 */
package com.zalvovel.mifeng.fn_hotel.m;

import java.io.Serializable;
import java.util.Calendar;

/**
 * 酒店日历时间实体
 */
public class HotelCalendarTime implements Serializable {

	public static final int TYPE_CHECK_IN = 1;
	public static final int TYPE_CHECK_OUT = 2;
	
	public Calendar calendarCheckIn;
	public Calendar calendarCheckOut;
	
	public HotelCalendarTime(Calendar calendarCheckIn, Calendar calendarCheckOut) {
		this.calendarCheckIn = calendarCheckIn;
		this.calendarCheckOut= calendarCheckOut;
	}
}

/*
 * Receives the calendar picker's results: the check-in and check-out dates, and a signal to
 * dismiss.
 */
package com.zalvovel.mifeng.fn_hotel.view;

import java.util.Calendar;

/**
 * 日历选择器
 */
public interface CalendarListener {

	void onDisMissCalendar();

	void setCalendarCheckOut(Calendar checkOut);

	void setCalendarCheckIn(Calendar checkIn);

}

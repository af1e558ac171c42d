/*
 * Gregorian helpers for the adapter: a leap-year test, the month length and the weekday on which a
 * month starts, counted with Sunday as 0. Results are also kept in fields, and getDaysInMonth
 * returns its previous result when the month is outside 1 to 12.
 */
package com.zalvovel.mifeng.calendar;

import java.util.Calendar;

public class CalendarUtil {

	private int daysInMonth = 0;
	private int firstWeekday = 0;

	public boolean isLeapYear(int year) {
		boolean isLeapYear = false;
		if ((year % 100 == 0 && year % 400 == 0) || (year % 100 != 0 && year % 4 == 0)) {
			isLeapYear = true;
		}
		return isLeapYear;
	}

	public int getDaysInMonth(boolean isLeapYear, int month) {
		switch (month) {
			case 1:
			case 3:
			case 5:
			case 7:
			case 8:
			case 10:
			case 12: {
				daysInMonth = 31;
				break;
			}
			case 4:
			case 6:
			case 9:
			case 11: {
				daysInMonth = 30;
				break;
			}
			case 2: {
				if (isLeapYear) {
					daysInMonth = 29;
				} else {
					daysInMonth = 28;
				}
			}
		}
		return daysInMonth;
	}

	public int getFirstWeekday(int year, int month) {
		Calendar cal = Calendar.getInstance();
		cal.set(year, month - 1, 1);
		firstWeekday = cal.get(Calendar.DAY_OF_WEEK) - 1;
		return firstWeekday;
	}
}

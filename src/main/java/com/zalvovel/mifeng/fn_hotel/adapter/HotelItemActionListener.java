/*
 * Callbacks fired with a row's item: a row tap asks for details and the book button asks to book.
 */
package com.zalvovel.mifeng.fn_hotel.adapter;

import com.zalvovel.mifeng.fn_hotel.m.HotelListGroupByGrangeInfo;

/** 酒店适配器中的条目内的业务逻辑接口类
 */
public interface HotelItemActionListener {
	void lookHotelDetails(HotelListGroupByGrangeInfo currentItem);
	void bookHotel(HotelListGroupByGrangeInfo currentItem);
}

/*
 * Holds one hotel row's child views, stored as the row's tag so recycled rows reuse them.
 */
package com.zalvovel.mifeng.fn_hotel.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class HotelItemHolder {

	ImageView hotelImage; // 酒店图片
	TextView nameText; // 酒店名称
	TextView addressText; // 酒店地址
	TextView salePriceText; // 最低售价
	TextView marketPriceText; // 市场价
	ImageView typeIcon1;
	ImageView typeIcon2;
	ImageView typeIcon3;
}

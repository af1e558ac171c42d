/*
 * The host activity implements these so the area, sort and filter fragments can pass back a choice
 * and then ask for a refresh.
 */
package com.zalvovel.mifeng.fn_hotel.view;

import java.util.HashMap;

public interface HotelListActivityCallback {

	void onChangeEmptyFragment();

	void refreshRequest();

	void setSelectShaiXuan(HashMap<Integer, Boolean> bed, HashMap<Integer, Boolean> fac);

	void setSelectAreaId(int id);

	void setSelectOrderId(int id);

}

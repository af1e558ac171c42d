/*
 * Calls a presenter makes to update the hotel details screen: hiding progress, the hotel image,
 * name and address, list changes, a detail popup, the end of a refresh and three facility slots.
 */
package com.zalvovel.mifeng.fn_hotel.view;

import com.zalvovel.mifeng.fn_hotel.m.HotelDetailsResponse;
import com.zalvovel.mifeng.fn_hotel.m.HotelListGroupByGrangeInfo;

public interface HotelDetailsView {

	void setProgressHide();

	void setHotelIconView(String bigPic);

	void setHotelListDataChanger();

	void popUpHotelDetailsView(HotelDetailsResponse response, HotelListGroupByGrangeInfo info);

	void onRefreshComplete();

	/**
	 * Each of the three facility slots takes a visibility value and an image resource through
	 * separate calls.
	 */
	void setHotelFacilitiesType1Visibility(int GONE);

	void setHotelFacilitiesType2Visibility(int GONE);

	void setHotelFacilitiesType3Visibility(int GONE);

	void setHotelFacilitiesType1Img(int icLanGray);

	void setHotelFacilitiesType2Img(int icPenzhiakeGray);

	void setHotelFacilitiesType3Img(int icWifiGray);

	void setHotelName(String truncate);

	void setHotelAddress(String truncate);

}

package com.zalvovel.mifeng.fn_hotel.view;

import com.zalvovel.mifeng.fn_hotel.list.HotelDetailsPresenter;

/**
 * Exposes a HotelDetailsPresenter to whoever holds this provider.
 */
public interface HotelDetailsProcessProvider {

	HotelDetailsPresenter getHotelDetailsProcess();

}

package com.zalvovel.mifeng.fn_hotel.view;

import com.zalvovel.mifeng.fn_hotel.list.HotelListPresenter;

/**
 * Exposes a HotelListPresenter to whoever holds this provider.
 */
public interface HotelDetailsProcessProvider {

	HotelListPresenter getHotelDetailsProcess();

}

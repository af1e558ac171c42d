/*
 * Calls that update the hotel goods list screen: the title, scroll position, refresh and progress
 * state, and which of the data or no-data views is shown.
 */
package com.zalvovel.mifeng.fn_hotel.view;

public interface HotelGoodsListView {

	void setScollViewToTop();

	void setTitleView(String label);

	void setViewRefreshComplete();

	void setProgressHide();

	void setHasNoDataViewVisibility(int visibility);

	void setHasDataViewVisibility(int visibility);

	void setGoodsListChangeView();

}

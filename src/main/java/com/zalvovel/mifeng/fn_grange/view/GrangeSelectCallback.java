/*
 * Receives the selected play, area and order ids, plus requests to show the empty fragment or to
 * refresh.
 */
package com.zalvovel.mifeng.fn_grange.view;

public interface GrangeSelectCallback {
	void onChangeEmptyFragment();

	void setSelectPlayId(String playId);

	void setSelectAreaId(int playLevelId);

	void setSelectOrderId(int greatLevelId);

	void refreshRequest();

}

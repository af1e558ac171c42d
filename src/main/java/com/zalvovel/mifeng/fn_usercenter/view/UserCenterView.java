/*
 * Marker type through which UserCenterController refers to its screen; it declares no methods.
 */
package com.zalvovel.mifeng.fn_usercenter.view;

public interface UserCenterView {

}

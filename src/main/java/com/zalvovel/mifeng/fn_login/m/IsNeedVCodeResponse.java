/*
 * Reply body with a single field, vcode_enable, kept as a string rather than a boolean.
 */
package com.zalvovel.mifeng.fn_login.m;

import java.io.Serializable;

public class IsNeedVCodeResponse implements Serializable{

    public String vcode_enable;
}

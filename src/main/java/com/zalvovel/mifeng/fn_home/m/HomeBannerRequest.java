/*
 * Request whose one field, ostype, is preset to "android".
 */
package com.zalvovel.mifeng.fn_home.m;

import java.io.Serializable;

public class HomeBannerRequest implements Serializable {

    public String ostype = "android";
}

/*
 * Asks for the recommended goods of the grange given by gid.
 */
package com.zalvovel.mifeng.fn_grange.m;

public class GrangeRecommendGoodRequest {
    public String gid;
}

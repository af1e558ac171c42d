/*
 * One page of goods: a total count plus the items, typed as GrangeRecommendGoodResponse.
 */
package com.zalvovel.mifeng.fn_grange.m;

import java.util.ArrayList;

public class GrangeGoodResponse {

    public int total;
    public ArrayList<GrangeRecommendGoodResponse> content;

}

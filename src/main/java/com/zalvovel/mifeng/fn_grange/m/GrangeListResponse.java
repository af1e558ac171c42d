/*
 * One page of grange list results: a total count and this page's GrangeInfo items.
 */
package com.zalvovel.mifeng.fn_grange.m;

import java.util.List;

public class GrangeListResponse {

    public int total;
    public List<GrangeInfo> content;

}

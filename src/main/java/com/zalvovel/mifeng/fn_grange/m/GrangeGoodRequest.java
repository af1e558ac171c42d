/*
 * Paged request for one grange's goods: gid plus page number and page_size.
 */
package com.zalvovel.mifeng.fn_grange.m;

public class GrangeGoodRequest {

    public String gid;
    public int page;
    public int page_size;

}

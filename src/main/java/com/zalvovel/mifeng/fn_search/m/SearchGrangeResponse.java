/*
 * Data part of a grange search reply: three totals and the hits, passed to onSuccess when
 * non-null.
 */
package com.zalvovel.mifeng.fn_search.m;

import java.io.Serializable;
import java.util.ArrayList;

public class SearchGrangeResponse implements Serializable {
    public int grange_total;
    public int product_total;
    public int total;
    public ArrayList<SearchGrangeInfo> content;
}

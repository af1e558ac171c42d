/*
 * Goods search result holding three totals and an ArrayList of SearchGoodInfo hits.
 */
package com.zalvovel.mifeng.fn_search.m;

import java.io.Serializable;
import java.util.ArrayList;

public class SearchGoodResponse implements Serializable{
    public int grange_total;
    public int product_total;
    public int total;
    public ArrayList<SearchGoodInfo> content;
}

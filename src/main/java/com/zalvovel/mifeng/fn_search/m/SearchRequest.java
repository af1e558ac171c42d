/*
 * Search parameters that SearchGrangeHttpManager.searchGrange passes to GsonRequest.
 */
package com.zalvovel.mifeng.fn_search.m;

import java.io.Serializable;

public class SearchRequest implements Serializable{
    public String keyword;
    public String type;
    public int page;
    public int page_size;
}

/*
 * Request body for one page of the discovery list, holding the page number and page size.
 */
package com.zalvovel.mifeng.fn_article.m;

import java.io.Serializable;

/**
 *
 * 发现列表 请求信息
 *
 */
public class ArticleTravelListRequest implements Serializable {

    public int page;
    public int page_size;

}

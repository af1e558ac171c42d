/*
 * One page of the discovery list: the total count plus that page's entries.
 */
package com.zalvovel.mifeng.fn_article.m;

import java.io.Serializable;
import java.util.List;

/**
 *
 * 发现列表 响应信息
 *
 */
public class ArticleTravelListResponse implements Serializable {

    public int total;
    public List<ArticleTravelListInfo> content;

}

/*
 * Request body for the discovery details call, carrying the sid of one article.
 */
package com.zalvovel.mifeng.fn_article.m;

import java.io.Serializable;

/**
 *
 * 发现详情 请求参数
 *
 */
public class ArticleTravelDetailsRequest implements Serializable {

    public String sid;

}

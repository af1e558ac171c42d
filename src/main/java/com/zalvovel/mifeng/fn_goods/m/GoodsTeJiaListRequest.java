/*
 * Paging parameters posted by GoodsTeJiaListHttpManager.loadTeJiaList; both default to 0.
 */
package com.zalvovel.mifeng.fn_goods.m;

import java.io.Serializable;

/**
 * 特价列表请求
 */
public class GoodsTeJiaListRequest implements Serializable
{
    public int page;                // 单前页
    public int page_size;           // 每页条数

}

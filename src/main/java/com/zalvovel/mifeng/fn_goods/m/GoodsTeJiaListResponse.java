/*
 * Payload Gson fills from the data of a TeJia list reply: total plus GoodsInfo entries.
 */
package com.zalvovel.mifeng.fn_goods.m;

import java.io.Serializable;
import java.util.List;

/**
 * 特价列表数据
 */
public class GoodsTeJiaListResponse implements Serializable
{
    public int total;
    public List<GoodsInfo> content;
}

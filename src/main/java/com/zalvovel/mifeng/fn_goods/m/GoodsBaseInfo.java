/*
 * Serializable base holding a goods item's pid, gid and type as strings; GoodsInfo extends it and
 * GoodsDetailsActivity reads it from an intent extra.
 */
package com.zalvovel.mifeng.fn_goods.m;

import java.io.Serializable;

/**
 * 商品基本信息
 */

public class GoodsBaseInfo implements Serializable
{
    // 商品类型

    public static final int GOOD_TYPE_ZHUSU     = 0;
    public static final int GOOD_TYPE_TESEYOUWAN= 1;
    public static final int GOOD_TYPE_TAOCAN    = 2;
    public static final int GOOD_TYPE_TUANGOU   = 3;

    public String pid;
    public String gid;
    public String type;
}

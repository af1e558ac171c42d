/*
 * Holds an int total and a list of GoodsInfo entries.
 */
package com.zalvovel.mifeng.fn_goods.m;

import java.io.Serializable;
import java.util.List;

public class GoodsListResponse implements Serializable
{
    public int total;
    public List<GoodsInfo> content;
}

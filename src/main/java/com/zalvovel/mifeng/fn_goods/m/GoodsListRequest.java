/*
 * Serializable paging, area, type and sort parameters for a goods list query; unset int fields
 * stay 0 and type stays null, and toString prints every field for logging.
 */
package com.zalvovel.mifeng.fn_goods.m;

import java.io.Serializable;

/**
 * 商品列表请求
 */
public class GoodsListRequest implements Serializable
{
    public int page;                // 单前页
    public int page_size;           // 每页条数
    public int area_id;             // 区域ID
    public String type;             // 查询类型
    public int sort;                // 排序

    @Override
    public String toString() {
        return "GoodsListRequest{" +
                "page=" + page +
                ", page_size=" + page_size +
                ", area_id=" + area_id +
                ", type='" + type + '\'' +
                ", sort=" + sort +
                '}';
    }
}

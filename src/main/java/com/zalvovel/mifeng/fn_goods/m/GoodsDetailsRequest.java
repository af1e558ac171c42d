/*
 * Serializable request naming one goods item by pid and type; the no-argument constructor leaves
 * both null for filling field by field, and toString quotes type but not pid.
 */
package com.zalvovel.mifeng.fn_goods.m;

import java.io.Serializable;

/**
 * 商品（套餐）请求
 */
public class GoodsDetailsRequest implements Serializable {

    public GoodsDetailsRequest() {
    }

    public GoodsDetailsRequest(String pid, String type) {
        this.pid = pid;
        this.type = type;
    }

    /**
     商品(套餐)id
     */
    public String pid;

    /**
     商品(套餐)type
     */
    public String type;

    @Override
    public String toString() {
        return "GoodsDetailsRequest{" +
                "pid=" + pid +
                ", type='" + type + '\'' +
                '}';
    }
}

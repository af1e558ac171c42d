/*
 * Serializable holder of three descriptive text blocks for a goods item, each a plain string.
 */
package com.zalvovel.mifeng.fn_goods.m;

import java.io.Serializable;

/**
 * 套餐详细信息补充  费用说明
 */
public class GoodsDetailsOtherInfo implements Serializable
{
    public String use_explan;       // 使用说明
    public String cost_explan;      // 费用说明
    public String detail;           // 详情
}

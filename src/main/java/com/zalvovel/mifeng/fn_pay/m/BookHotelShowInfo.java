package com.zalvovel.mifeng.fn_pay.m;

import java.io.Serializable;

/**
 * HotelBookActivity 预定酒店时要显示的一些信息
 * 存储在该类中
 */

public class BookHotelShowInfo implements Serializable {
    public String rid;//房间/酒店id
    /**
     * HotelBookActivity divides both stay times by 1000 before putting them in CreateOrderRequest.
     */
    public long checkInTime;//入住时间
    public long checkOutTime;//退房时间

    public String grangeName;//所属景区
    public String hotelName;//酒店名称
    public float unitPrice;//单价(元/一间/一晚)
    public int breakfast;//早餐详情
    public String use_explan;//使用说明
    /**
     * Number of nights. HotelBookActivity multiplies it by rooms and unitPrice to get the total.
     */
    public int hotelBookCountDays;//预定间夜数量
}

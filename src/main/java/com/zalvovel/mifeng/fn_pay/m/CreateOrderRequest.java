package com.zalvovel.mifeng.fn_pay.m;

import com.zalvovel.mifeng.util.DeviceInfo;

import java.io.Serializable;

/**
 * 创建订单的请求类
 */

public class CreateOrderRequest implements Serializable {
    public String uid;//用户ID
    public String token;//用户token
    public String pid;//产品id号
    public String pname;//商品名称
    public String ptype;//产品类型（hotel:酒店）
    public int count;//产品数量(如果是酒店，这里就是间数)
    public long expected_time;//订单预期使用时间
    public long check_in;//入住时间
    public long check_out;//退房时间
    public String contact;//联系人
    public String mobile;//联系电话
    public String device_id;//设备表示
    public String ostype;//手机类型
    /**
     * pname and app_version are not constructor parameters. Callers set pname afterwards, and
     * app_version stays empty.
     */
    public String app_version;//版本号

    /**
     * @param uid             用户ID
     * @param token           用户token
     * @param pid             产品id号
     * @param ptype           产品类型（hotel:酒店）
     * @param count           产品数量(如果是酒店，这里就是间数)
     * @param expected_time   订单预期使用时间
     * @param check_in        入住时间
     * @param check_out       退房时间
     * @param contact         联系人
     * @param mobile          联系电话
     */
    public CreateOrderRequest( String uid, String token, String pid, String ptype,
                              final int count, long expected_time, long check_in, long check_out, String contact, String mobile) {
        // Times are stored as passed. HotelBookActivity passes check-in and check-out already
        // divided by 1000, and expected_time as 0.
        this.uid = uid;//用户ID
        this.token = token;//用户token
        this.pid = pid;//产品id号
        this.ptype = ptype;//产品类型（hotel:酒店）
        this.count = count;//产品数量(如果是酒店，这里就是间数)
        this.expected_time = expected_time;//订单预期使用时间
        this.check_in = check_in;//入住时间
        this.check_out = check_out;//退房时间
        this.contact = contact;//联系人
        this.mobile = mobile;//联系电话
        // The device id is read once, when the request object is built.
        device_id = DeviceInfo.getDeviceIdentifier();//设备表示
        ostype = "android";//手机类型
        app_version = "";
    }
}

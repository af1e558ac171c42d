/*
 * Login request body. The constructor stores the phone as user, takes the device id from
 * DeviceInfo.getImei and fixes ostype to "android", so callers supply only the phone and password.
 */
package com.zalvovel.mifeng.fn_login.m;

import com.zalvovel.mifeng.util.DeviceInfo;

import java.io.Serializable;

public class LoginRequest implements Serializable{

    public String user;
    public String pwd;
    public String device_id;
    public String ostype;

    public LoginRequest(String phone, String pwd){
        this.user = phone;
        this.pwd = pwd;
        this.device_id = DeviceInfo.getImei();
        this.ostype = "android";
    }
}

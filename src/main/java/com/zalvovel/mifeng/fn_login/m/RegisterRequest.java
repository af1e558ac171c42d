/*
 * Register request body built from user, password, usage and code. The constructor adds the device
 * id from DeviceInfo.getDeviceIdentifier and sets ostype to "android". Its fields are those of the
 * send-code request plus pwd.
 */
package com.zalvovel.mifeng.fn_login.m;

import com.zalvovel.mifeng.util.DeviceInfo;

import java.io.Serializable;

public class RegisterRequest implements Serializable{

    public String user;
    public String pwd;
    public String device_id;
    public String ostype;
    public String usage;
    public String vcode;

    public RegisterRequest(String user, String pwd, String usage, String vcode){
        this.user = user;
        this.pwd = pwd;
        this.usage = usage;
        this.vcode = vcode;
        this.device_id = DeviceInfo.getDeviceIdentifier();
        this.ostype = "android";
    }
}

/*
 * Send-code request body. The constructor takes a mobile number and a usage string, fills
 * device_id from DeviceInfo.getDeviceIdentifier and sets ostype to "android", and leaves vcode
 * null. The two constants are the usage values LoginActivity passes on.
 */
package com.zalvovel.mifeng.fn_login.m;

import com.zalvovel.mifeng.util.DeviceInfo;

import java.io.Serializable;

public class SendVCodeRequest implements Serializable{

    final static public String USAGE_REGISTER = "register";
    final static public String USAGE_FORGET_PWD = "forget_pwd";

    public String mobile;
    public String usage;
    public String vcode;
    public String device_id;
    public String ostype;

    public SendVCodeRequest(String mobile, String usage){
        this.mobile = mobile;
        this.usage = usage;
        this.device_id = DeviceInfo.getDeviceIdentifier();
        this.ostype = "android";
    }
}

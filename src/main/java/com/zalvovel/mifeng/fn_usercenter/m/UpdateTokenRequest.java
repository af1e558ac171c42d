/*
 * Body of the token refresh POST built for UpdateTokenManager: the user id and the current token,
 * plus this device's identifier and a fixed os type.
 */
package com.zalvovel.mifeng.fn_usercenter.m;

import com.zalvovel.mifeng.util.DeviceInfo;

import java.io.Serializable;

/**
 * 更新token
 */
public class UpdateTokenRequest implements Serializable {
    public String uid;
    public String token;
    public String device_id;
    public String ostype = "android";

    public UpdateTokenRequest(String uid, String token) {
        this.uid = uid;
        this.token = token;
        // The device identifier is read once, when the request is built.
        this.device_id = DeviceInfo.getDeviceIdentifier();

    }

}

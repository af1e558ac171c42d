/*
 * Login reply: user id, token, user name, image URL and a numeric expires_in value.
 */
package com.zalvovel.mifeng.fn_login.m;

import java.io.Serializable;

public class LoginResponse implements Serializable{

    public String uid;
    public String token;
    public String username;
    public String img_url;
    public long expires_in;
}

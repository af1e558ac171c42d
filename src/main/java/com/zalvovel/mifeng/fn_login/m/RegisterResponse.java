/*
 * Register reply with the same five fields as the login reply: uid, token, username, img_url and
 * expires_in.
 */
package com.zalvovel.mifeng.fn_login.m;

import java.io.Serializable;

public class RegisterResponse implements Serializable{

    public String uid;
    public String token;
    public String username;
    public String img_url;
    public long expires_in;
}

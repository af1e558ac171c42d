/*
 * New token and its lifetime from a refresh reply, saved by UpdateTokenManager.
 */
package com.zalvovel.mifeng.fn_usercenter.m;

import java.io.Serializable;

/**
 * 更新token
 */
public class UpdateTokenResponse implements Serializable{
    public String token;
    public long expires_in;
}

/*
 * Send-code reply that carries only the vcode_id string.
 */
package com.zalvovel.mifeng.fn_login.m;

import java.io.Serializable;

public class SendVCodeResponse implements Serializable{

    public String vcode_id;
}

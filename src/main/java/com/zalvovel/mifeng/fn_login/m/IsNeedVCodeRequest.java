/*
 * Serializable request body with no fields, so it sends no parameters.
 */
package com.zalvovel.mifeng.fn_login.m;

import java.io.Serializable;

public class IsNeedVCodeRequest implements Serializable{
    public IsNeedVCodeRequest(){
    }
}

/*
 * Generic envelope for an API reply, holding a status code, a message and a typed payload;
 * toString prints all three.
 */
package com.zalvovel.mifeng.fn_demo.m;

import java.io.Serializable;

/**
 * 接口的统一返回：code 为 200 表示成功
 */
public class ResponseNormal<T> implements Serializable {
    public int code;
    public String msg;
    public T data;

    @Override
    public String toString() {
        return "ResponseNormal{code=" + code + ", msg='" + msg + '\'' + ", data=" + data + '}';
    }
}

/*
 * A single-method contract that maps one string to another.
 */
package com.zalvovel.mifeng.network;

/**
 * 字符串转换接口
 */
public interface StringConverter {
    String convert(String source);
}

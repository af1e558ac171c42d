/*
 * Turns numbers into plain decimal strings without trailing zeros, and joins string arrays with a
 * separator.
 */
package com.zalvovel.mifeng.util;

import java.math.BigDecimal;

/**
 * 数字与字符串格式化
 */
public class NumberFormatter {
    /**
     * 去掉多余的小数零：68.0 显示为 68，68.50 显示为 68.5
     */
    public static String formatDouble(double value) {
        // String.valueOf gives the shortest decimal form, so 0.1 stays 0.1 instead of its binary
        // expansion; toPlainString turns 100.0 into "100" rather than 1E+2. NaN or infinity throws
        // NumberFormatException.
        return new BigDecimal(String.valueOf(value)).stripTrailingZeros().toPlainString();
    }

    public static String formatFloat(float value) {
        return new BigDecimal(String.valueOf(value)).stripTrailingZeros().toPlainString();
    }

    public static String joinStrings(String[] values, String separator) {
        // A null array yields "", and a null element is appended as "null"; for example, {"a","b"}
        // with "," gives "a,b".
        StringBuilder sb = new StringBuilder();
        if (values != null) {
            for (int i = 0; i < values.length; i++) {
                if (i > 0) {
                    sb.append(separator);
                }
                sb.append(values[i]);
            }
        }
        return sb.toString();
    }
}

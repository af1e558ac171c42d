/*
 * Multiplies two decimal strings exactly with BigDecimal and rounds to float only at the end; a
 * non-numeric string throws NumberFormatException.
 */
package com.zalvovel.mifeng.util;

import java.math.BigDecimal;

/**
 * 精确的小数运算
 */
public class DecimalMath {
    public static float multiply(String first, String second) {
        return new BigDecimal(first).multiply(new BigDecimal(second)).floatValue();
    }
}

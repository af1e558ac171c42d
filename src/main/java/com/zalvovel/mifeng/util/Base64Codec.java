/*
 * Converts between bytes and Base64 text; NO_WRAP makes encoded output a single line without line
 * breaks.
 */
package com.zalvovel.mifeng.util;

import android.util.Base64;

/**
 * Base64 编解码
 */
public class Base64Codec {
    public static byte[] decode(String data) {
        return Base64.decode(data, Base64.NO_WRAP);
    }

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}

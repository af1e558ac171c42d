/*
 * Parses a payment result string made of key={value} parts joined by semicolons into three fields.
 * Only resultStatus, result and memo are kept; other keys and malformed parts are skipped, and a
 * null input leaves all three null.
 */
package com.zalvovel.mifeng.fn_pay.m;

/**
 * 支付宝支付结果，解析 "resultStatus={9000};memo={...};result={...}"
 */
public class AlipayPayResult {
    private String resultStatus;
    private String result;
    private String memo;

    public AlipayPayResult(String raw) {
        if (raw == null) {
            return;
        }
        for (String part : raw.split(";")) {
            // For example, "memo={ok}" gives open 4, key "memo" and value "ok"; a part without
            // "={" or not ending in "}" is ignored.
            int open = part.indexOf("={");
            if (open < 0 || !part.endsWith("}")) {
                continue;
            }
            String key = part.substring(0, open);
            String value = part.substring(open + 2, part.length() - 1);
            if ("resultStatus".equals(key)) {
                resultStatus = value;
            } else if ("result".equals(key)) {
                result = value;
            } else if ("memo".equals(key)) {
                memo = value;
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }
}

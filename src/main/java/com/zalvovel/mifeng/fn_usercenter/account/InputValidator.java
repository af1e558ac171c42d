/*
 * Checks account input typed by the user. The phone check returns a plain boolean, while the
 * password check fills a ValidationResult that carries both a verdict and a message to show.
 */
package com.zalvovel.mifeng.fn_usercenter.account;

import android.text.TextUtils;

public class InputValidator {

    public boolean isPhoneNumber(String phoneNumber) {
        // True only for a non-empty string of eleven characters that is a 1 followed by ten
        // digits; a ten-digit string fails on the length test.
        return !TextUtils.isEmpty(phoneNumber) &&
                phoneNumber.trim().length() == 11 &&
                phoneNumber.matches("^(1)\\d{10}$");
    }

    public ValidationResult validatePassword(String password) {
        ValidationResult result = new ValidationResult(this);
        // Length is checked first, so its message wins: a 5-character password gets the length
        // message even if it also holds disallowed characters.
        if (password.length() < 6 || password.length() > 16) {
            result.setMessage("密码长度介于 6~16 之间");
            result.setValid(false);
            return result;
        }


        if (!password.matches("^[A-Za-z0-9!@#$%^&*-_]{6,16}$")) {
            result.setMessage("密码只能包含大小写字母和数字,和!@#$%^&*-_字符");
            result.setValid(false);
            return result;
        }
        result.setMessage("");
        result.setValid(true);
        return result;
    }
}

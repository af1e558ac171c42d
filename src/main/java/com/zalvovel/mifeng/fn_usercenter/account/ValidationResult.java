/*
 * Mutable outcome of a check, holding a pass flag and a message. InputValidator creates one and
 * sets both fields on every path before returning it.
 */
package com.zalvovel.mifeng.fn_usercenter.account;

public class ValidationResult {
    final InputValidator validator;
    private boolean valid;
    private String message;

    /**
     * Starts as valid with an empty message, so a result that is never updated reads as a pass.
     */
    public ValidationResult(InputValidator validator) {
        this.validator = validator;
        this.valid = true;
        this.message = "";
    }

    public boolean isValid() {
        return valid;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}

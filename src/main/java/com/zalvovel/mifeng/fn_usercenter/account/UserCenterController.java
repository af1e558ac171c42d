/*
 * Only keeps the user center view given at construction; it has no other behavior.
 */
package com.zalvovel.mifeng.fn_usercenter.account;

import com.zalvovel.mifeng.fn_usercenter.view.UserCenterView;

public class UserCenterController {
    private UserCenterView view;

    public UserCenterController(UserCenterView view) {
        this.view = view;
    }
}

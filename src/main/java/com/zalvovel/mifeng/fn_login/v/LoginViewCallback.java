/*
 * Callbacks LoginActivity implements: the end of a request, and the answer to whether a code is
 * needed.
 */
package com.zalvovel.mifeng.fn_login.v;

public interface LoginViewCallback {

    public void onRequestDone();
    public void onNeedVCodeResult(boolean isNeedVCode);

}

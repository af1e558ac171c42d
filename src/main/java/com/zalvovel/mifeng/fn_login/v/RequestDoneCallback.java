/*
 * Single hook that RegisterActivity implements to hide its progress dialog after a request, unless
 * the activity is already finishing.
 */
package com.zalvovel.mifeng.fn_login.v;

public interface RequestDoneCallback {

    public void onRequestDone();

}

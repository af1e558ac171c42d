/*
 * Lets an activity show a toast from a resource id or from text.
 */
package com.zalvovel.mifeng.base;

/**
 * Activity级Toast吐司接口
 *
 */
public interface ActivityToaster {

    void showActivityToast(int resId);

    void showActivityToast(String msg);
}

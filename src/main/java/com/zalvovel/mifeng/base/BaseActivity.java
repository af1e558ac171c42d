/*
 * Activity base class whose initialization hooks are all empty. Nothing in this class calls them,
 * so each subclass overrides the steps it needs and decides when and in what order they run.
 */
package com.zalvovel.mifeng.base;

import android.app.Activity;

/**
 * Activity父类：子类按需覆写各初始化步骤
 */
public class BaseActivity extends Activity {

    protected void initViews() {
    }

    protected void initData() {
    }

    protected void initListeners() {
    }

    protected void initExtra() {
    }

    protected void initTester() {
    }

    protected void loadIntentData() {
    }

    protected void initContent() {
    }

    protected void loadData() {
    }

    protected void setupViews() {
    }

    protected void loadOrderData() {
    }

    protected void onPostLoad() {
    }

    protected void loadUserInfo() {
    }
}

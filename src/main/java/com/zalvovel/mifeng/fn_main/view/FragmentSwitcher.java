/*
 * Contract for asking an implementer to switch to another fragment by index.
 */
package com.zalvovel.mifeng.fn_main.view;

/**
 * 主要界面tab类
 */
public interface FragmentSwitcher {
    void changeFragment(int which);
}

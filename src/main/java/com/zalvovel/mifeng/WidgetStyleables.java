package com.zalvovel.mifeng;

/**
 * CenterImageRadioButton 的自定义属性：下标 0 为按钮中间显示的图片
 */
public final class WidgetStyleables {
    public static final int[] ImageRadioButton = {R.attr.centerImage};
}

/*
 * ViewPager whose swiping can be switched off with setNoScroll(true).
 */
package com.zalvovel.mifeng.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class CustomViewPager extends ViewPager {

  // 设置是否禁止滑动
  private boolean noScroll = false;

  public CustomViewPager(Context context) {
    super(context);
  }

  public CustomViewPager(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    // With noScroll set, it neither intercepts nor handles touches, so child views still get them
    // but drags don't move the page.
    return noScroll ? false : super.onInterceptTouchEvent(ev);
  }

  @Override
  public boolean onTouchEvent(MotionEvent ev) {
    return noScroll ? false : super.onTouchEvent(ev);
  }

  public void setNoScroll(boolean pScrollOrNot) {
    noScroll = pScrollOrNot;
  }

}

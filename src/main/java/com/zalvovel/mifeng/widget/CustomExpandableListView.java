/*
 * Measures its height with an AT_MOST spec of Integer.MAX_VALUE >> 2, so inside a scrolling parent
 * it takes the full height of all its rows.
 */
package com.zalvovel.mifeng.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ExpandableListView;

/**
 * @Description: 自定义ExpandableListView，解决ExpandableListView在ScrollView中只显示一项的问题
 */
public class CustomExpandableListView extends ExpandableListView {

  public CustomExpandableListView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // The shift keeps the size within the 30 bits a MeasureSpec has for size, since the top two
    // bits hold the mode.
    int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
    super.onMeasure(widthMeasureSpec, expandSpec);
  }
}

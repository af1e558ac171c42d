/*
 * Scroller whose animated scroll durations are multiplied by a factor that callers can set.
 */
package com.zalvovel.mifeng.widget;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class ScaledScroller extends Scroller {

  private double scaleFactor = 1;

  public ScaledScroller(Context context, Interpolator interpolator) {
    super(context, interpolator);
  }

  public void setScaleFactor(double factor) {
    scaleFactor = factor;
  }

  /**
   * Example: a factor of 2 turns 250 ms into 500; the cast truncates, so a factor of 0.5 on 251
   * gives 125.
   */
  @Override
  public void startScroll(int startX, int startY, int dx, int dy, int duration) {
    // Scale the received duration
    super.startScroll(startX, startY, dx, dy, (int) (duration * scaleFactor));
  }
}

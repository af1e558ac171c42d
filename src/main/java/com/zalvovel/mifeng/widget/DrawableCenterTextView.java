/*
 * TextView that centres its text together with its left compound drawable by shifting the canvas
 * before the normal drawing.
 */
package com.zalvovel.mifeng.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

public class DrawableCenterTextView extends TextView {

  public DrawableCenterTextView(Context context, AttributeSet attrs,
      int defStyle) {
    super(context, attrs, defStyle);
  }

  public DrawableCenterTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  protected void onDraw(Canvas canvas) {
    Drawable[] drawables = this.getCompoundDrawables();
    if (drawables != null) {
      // getCompoundDrawables returns the drawables in left, top, right, bottom order; only the
      // left one is used, and without it drawing is unchanged.
      Drawable drawableLeft = drawables[0]; // drawableLeft
      if (drawableLeft != null) {
        float textWidth = this.getPaint().measureText(this.getText().toString());
        int drawablePadding = this.getCompoundDrawablePadding();
        int drawableWidth = 0;
        drawableWidth = drawableLeft.getIntrinsicWidth();

        float bodyWidth = textWidth + drawableWidth + drawablePadding;
        // Example: width 300, text 100, drawable 40 and padding 10 give a body of 150 and a shift
        // of 75, leaving 75 on each side.
        canvas.translate((this.getWidth() - bodyWidth) / 2, 0);
      }
    }
    super.onDraw(canvas);
  }
}

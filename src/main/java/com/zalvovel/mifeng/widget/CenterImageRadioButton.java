/*
 * Radio button that shows an image from the centerImage attribute inside its text instead of as a
 * compound drawable. setText prepends a space and covers it with an ImageSpan. The state overrides
 * forward the button's drawable state to that image, so a state-list drawable follows pressed and
 * checked changes.
 */
package com.zalvovel.mifeng.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.widget.RadioButton;
import android.widget.TextView;

import com.zalvovel.mifeng.R;

/**
 * 在文字和链接图片之间加了一个space以提高可读性
 *
 */
public class CenterImageRadioButton extends RadioButton {

  private ImageSpan imageSpan;
  private Drawable drawable;

  public CenterImageRadioButton(Context context) {
    super(context);
    // Without attributes no image is read, so drawable stays null and no span is built.
    initAttributes(context, null, -1);
  }

  public CenterImageRadioButton(Context context, AttributeSet attrs) {
    super(context, attrs);
    initAttributes(context, attrs, -1);
  }

  public CenterImageRadioButton(Context context, AttributeSet attrs,
      int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initAttributes(context, attrs, defStyleAttr);
  }

  @TargetApi(21)
  public CenterImageRadioButton(Context context, AttributeSet attrs,
      int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    initAttributes(context, attrs, defStyleAttr);
  }

  /**
   * Reads the centerImage attribute as the image. The bounds must be set because ImageSpan
   * draws within them, and without bounds the image has zero size.
   */
  private final void initAttributes(final Context context, AttributeSet attrs,
      int defStyleAttr) {
    if (attrs != null) {
      final TypedArray array = context.obtainStyledAttributes(attrs,
          R.styleable.ImageRadioButton, defStyleAttr, 0);
      drawable = array.getDrawable(R.styleable.ImageRadioButton_centerImage);

      array.recycle();
    }
    if (drawable != null) {
      imageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
      drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
          drawable.getIntrinsicHeight());
      // Runs setText again so the current text is rebuilt now that imageSpan exists; every setText
      // call adds one leading space.
      setText(this.getText());
    }
  }

  @Override
  public void setText(CharSequence text, TextView.BufferType type) {
    // The leading space is the character the image replaces; the span covers [0,1) with
    // EXCLUSIVE_EXCLUSIVE, so text inserted at either edge stays outside it.
    CharSequence sequence = new SpannableString(" " + text);
    ((Spannable) sequence).setSpan(imageSpan, 0, 1,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    super.setText(sequence, type);
  }

	/*
   * (non-Javadoc)
	 * 
	 * @see android.widget.CompoundButton#jumpDrawablesToCurrentState()
	 */
  @Override
  public void jumpDrawablesToCurrentState() {
    super.jumpDrawablesToCurrentState();
    if (drawable != null) {
      // Lets the image skip its state-change animation along with the button's own drawables.
      drawable.jumpToCurrentState();
    }
  }

  @Override
  protected void drawableStateChanged() {
    super.drawableStateChanged();

    if (drawable != null) {
      // Pushes states such as checked and pressed into the image so a state-list drawable swaps
      // its picture.
      drawable.setState(getDrawableState());
    }
  }

  @Override
  protected boolean verifyDrawable(Drawable who) {
    if (drawable != null) {
      // Accepting its own image lets that image's invalidations and animations redraw the button.
      return super.verifyDrawable(who) || (who == drawable);
    } else {
      return super.verifyDrawable(who);
    }
  }
}

/*
 * Dialog fragment anchored at the bottom of the screen, with content inflated from
 * dialog_custom_list and one TextView that setView fills. The newInstance methods hand out a
 * shared static instance. They make a new one when none exists or the current one is already
 * added, and onDestroy clears the static reference.
 */
package com.zalvovel.mifeng.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.zalvovel.mifeng.R;

import java.util.List;

public class CustomListDialog extends DialogFragment {

  private TextView mTvTest;
  private List<Object> listdata;
  /**
   * One shared instance, returned by both newInstance methods. A new one replaces it while it is
   * added, and it is dropped when it is destroyed.
   */
  private static CustomListDialog mCustomListDialogFragment;

  public static CustomListDialog newInstance() {
    // Checked again under the class lock so two threads don't both replace the instance; the inner
    // check matters because another thread may have replaced it while this one waited.
    if (mCustomListDialogFragment == null || mCustomListDialogFragment.isAdded()) {
      synchronized (CustomListDialog.class) {
        if (mCustomListDialogFragment == null || mCustomListDialogFragment.isAdded())
          mCustomListDialogFragment = new CustomListDialog();
      }
    }
    return mCustomListDialogFragment;
  }

  public static CustomListDialog newInstance(Bundle pBundle) {
    if (mCustomListDialogFragment == null || mCustomListDialogFragment.isAdded()) {
      synchronized (CustomListDialog.class) {
        if (mCustomListDialogFragment == null || mCustomListDialogFragment.isAdded())
          mCustomListDialogFragment = new CustomListDialog();
      }
    }
    // Sets the arguments on whichever instance is returned, replacing any set before.
    mCustomListDialogFragment.setArguments(pBundle);
    return mCustomListDialogFragment;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View mCustomListView = inflater.inflate(R.layout.dialog_custom_list, container, false);
    // mTvTest stays null until this runs, so setView called before the view exists does nothing.
    mTvTest = (TextView) mCustomListView.findViewById(R.id.tv_testview);

    return mCustomListView;
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    Dialog dialog = super.onCreateDialog(savedInstanceState);
    Window window = dialog.getWindow();
    dialog.show();
    // Gravity.BOTTOM places the dialog window at the bottom of the screen.
    window.setGravity(Gravity.BOTTOM);
    return dialog;
  }

  @Override
  public void onPause() {
    super.onPause();

  }

  @Override
  public void onStop() {
    super.onStop();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // An older instance destroyed after a replacement leaves the newer one in place.
    if (mCustomListDialogFragment == this) {
      mCustomListDialogFragment = null;
    }
  }

  public void showDialog() {
    if (isVisible()) {
    }
  }

  public void setView(String pTestString) {
    if (mTvTest != null) {
      mTvTest.setText(pTestString);
    }
  }
}

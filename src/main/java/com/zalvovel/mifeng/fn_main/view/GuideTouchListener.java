/*
 * Lets a left swipe on the guide's last page leave the guide by reading the activity's shared
 * touchDownX, currentPage and pageViews.
 */
package com.zalvovel.mifeng.fn_main.view;

import android.view.MotionEvent;
import android.view.View;

class GuideTouchListener implements View.OnTouchListener {
    final GuideActivity activity;

    GuideTouchListener(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The start point is saved on the activity, so the later move events compare
                // against this x (down at 400, move to 290: 110 > 100).
                activity.touchDownX = (int) event.getX();
                break;

            case MotionEvent.ACTION_MOVE:
                // swiping left on the last page leaves the guide
                if (activity.currentPage == activity.pageViews.size() - 1 &&
                        activity.touchDownX - event.getX() > 100) {
                    activity.goToMain();
                }
                break;

            default:
                break;
        }

        // Returning false leaves the event unconsumed, so the pager still gets it and normal
        // paging keeps working.
        return false;
    }
}

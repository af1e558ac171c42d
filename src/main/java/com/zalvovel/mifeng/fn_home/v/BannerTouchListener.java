/*
 * Touch listener for the home banner pager that logs every touch. It posts keep-silent to the
 * fragment's handler on press and break-silent on release.
 */
package com.zalvovel.mifeng.fn_home.v;

import android.view.MotionEvent;
import android.view.View;

class BannerTouchListener implements View.OnTouchListener {
    BannerTouchListener(HomeFragment homeFragment) {

        this.fragment = homeFragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        fragment.logger.logObject(fragment.TAG + " >> mPosterPager >> setOnTouchListener");
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            // 保持静默计时
            fragment.mHandler.sendEmptyMessage(HomeFragment.MSG_KEEP_SILENT);
            break;

        // Only a release ends the silent timing. ACTION_CANCEL and moves fall through to default
        // and post nothing.
        case MotionEvent.ACTION_UP:
            // 取消静默计时
            fragment.mHandler.sendEmptyMessage(HomeFragment.MSG_BREAK_SILENT);
            break;

        // Returning false leaves the touch to the pager, so swiping still works.
        default:
            break;
        }
        // 未处理
        return false;
    }

    final HomeFragment fragment;
}

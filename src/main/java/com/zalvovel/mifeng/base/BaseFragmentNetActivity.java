/*
 * Base FragmentActivity that shows a spinner progress dialog during network work and guards it
 * with a timeout. progressShow shows the dialog, records when it appeared and schedules a Timer
 * task that later posts OUT_TIME_DO to mBaseAHandler. The handler then cancels the timer, hides
 * the dialog and calls the outTimeDo hook on the handler's thread. progressHide keeps the dialog
 * up for at least one second before dismissing it. onStop, finish and onDestroy all hide the
 * dialog, and onDestroy also drops the dialog, the task list and the timer.
 */
package com.zalvovel.mifeng.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 网络加载Activity父类
 */
public class BaseFragmentNetActivity extends FragmentActivity{
    protected ProgressDialog pd;
    /**
     * Single timer for the current timeout; it is replaced on each show and cancelled by
     * cancelTimer.
     */
    Timer outTimeTimer = null;
    /**
     * Time the dialog was last shown, in ms; it is zero until the first show, so progressHide then
     * dismisses at once.
     */
    private long pdShowStartTime = 0l;
    protected List<TimerTask> mTimerTaskList = null;
    protected Context mContext;
    public static final int OUT_TIME_DO = 899991;//超时处理
    public static final int SET_PROGRESS_DIALOG_MISS = 899992;//隐藏Loading对话框
    /**
     * Created during field initialisation, so it is bound to the looper of the thread building the
     * activity; timer tasks post here so dialog work runs on that thread rather than on the timer
     * thread.
     */
    public Handler mBaseAHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case OUT_TIME_DO:// 超时提示
                    cancelTimer();
                    progressHide();
                    outTimeDo();
                    break;
                case SET_PROGRESS_DIALOG_MISS:
                    setProgressHide();
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * Creates the list lazily, checking again under the activity lock so two threads can't each
     * create one.
     */
    protected List<TimerTask> getTimerTaskList() {
        if (null == mTimerTaskList) {
            synchronized (this) {
                if (null == mTimerTaskList) {
                    mTimerTaskList = new ArrayList<TimerTask>();
                }
            }
        }
        return mTimerTaskList;
    }

    protected void initProgressDialog(Context context) {
        pd = new ProgressDialog(context);
        pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pd.setCanceledOnTouchOutside(false);//设置点击进度对话框外的区域对话框不消失
    }

    /**
     * 显示进度对话框
     * @param message
     */
    public void progressShow(Context context, String message) {
        if (null == pd) {
            initProgressDialog(context);
        }
        try {
            // A new timeout starts only when the dialog isn't already visible; a second call while
            // it shows does nothing, and the message is not updated either.
            if (null != pd && !pd.isShowing()) {
                pd.setMessage(message);
                pd.show();
                pdShowStartTime = System.currentTimeMillis();
                // getOutTimeTimer cancels any earlier timer, so only the newest timeout can fire.
                outTimeTimer = getOutTimeTimer();
                TimerTask task = new TimerTask() {
                    public void run() {
                        mBaseAHandler.sendMessage(mBaseAHandler
                                .obtainMessage(OUT_TIME_DO, null));
                    }
                };
                // After 20000 ms (20 s) the task posts OUT_TIME_DO; dismissing the dialog first
                // cancels the timer and with it this task.
                outTimeTimer.schedule(task, 20000);// 超时提示
                getTimerTaskList().add(task);
            }
        }catch (Exception e){

        }
    }

    /**
     * Same as the other progressShow but with a caller-chosen timeout in ms, and it does nothing
     * until initProgressDialog has created pd.
     */
    public void progressShow(String message, int xst) {
        try {
            if (null != pd && !pd.isShowing()) {
                pd.setMessage(message);
                pd.show();
                pdShowStartTime = System.currentTimeMillis();
                outTimeTimer = getOutTimeTimer();
                TimerTask task = new TimerTask() {
                    public void run() {
                        mBaseAHandler.sendMessage(mBaseAHandler
                                .obtainMessage(OUT_TIME_DO, null));
                    }
                };
                outTimeTimer.schedule(task, xst);// 超时提示
                getTimerTaskList().add(task);
            }
        }catch (Exception e){

        }
    }

    public void progressHide() {//验证时避免网络过快对话框显示就退出
        // Example: shown at t=5000 and hidden at t=5300 gives a delay of 1000+5000-5300=700 ms, so
        // the dialog disappears at t=6000.
        if(System.currentTimeMillis() - pdShowStartTime < 1000){
            mBaseAHandler.sendEmptyMessageDelayed(SET_PROGRESS_DIALOG_MISS,
                    1000 + pdShowStartTime - System.currentTimeMillis());
        }else{
            setProgressHide();
        }
    }

    /**
     * Dismisses only a dialog that is showing and then cancels the timeout timer; if the dialog is
     * already hidden, the timer is left as it is.
     */
    private void setProgressHide() {
        if (null != pd && pd.isShowing()) {
            pd.dismiss();
            cancelTimer();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Hides the dialog when the page leaves the screen, subject to the one-second minimum.
        finishPageDo();
    }

    /**
     * Hook run after a timeout has hidden the dialog; it is empty here for subclasses to fill.
     */
    protected void outTimeDo(){

    };

    protected void finishPageDo(){
        progressHide();
    };

    @Override
    public void finish() {
        // Dismisses directly, skipping the one-second delay of progressHide.
        setProgressHide();
        super.finish();
    }

    public void checkNetworkState() {

    }

    protected Timer getOutTimeTimer() {
        if (null != outTimeTimer) {
            outTimeTimer.cancel();
            outTimeTimer = null;
        }
        outTimeTimer = new Timer();
        return outTimeTimer;
    }

    protected void cancelTimer() {
        if (null != outTimeTimer) {
            outTimeTimer.cancel();
            outTimeTimer = null;
        }
    }

    @Override
    protected void onDestroy() {
        finishPageDo();
        // finishPageDo may have posted a delayed dismiss; once pd is null, that message's
        // setProgressHide finds no dialog and does nothing.
        pd = null;
        if (null != mTimerTaskList) {
            mTimerTaskList.clear();
            mTimerTaskList = null;
        }
        cancelTimer();
        super.onDestroy();
    }
}

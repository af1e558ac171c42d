/*
 * Same progress-dialog-with-timeout scheme as BaseFragmentNetActivity, built on BaseActivity and
 * reusing that class's message codes. It differs in progressShow: the message is updated even when
 * the dialog is already showing, and the start time is reset only when the dialog newly appears.
 * Every call also restarts the 20 s timeout. onCreate sets the activity_base_net layout, and the
 * initViews, initData and initListeners overrides are empty.
 */
package com.zalvovel.mifeng.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.zalvovel.mifeng.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class BaseNetActivity extends BaseActivity{
    protected ProgressDialog progressDialog;
    Timer outTimeTimer = null;
    protected List<TimerTask> timerTaskList = null;

    private long pdShowStartTime = 0l;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_net);
    }
    /**
     * Bound to the looper of the thread that builds the activity; timer tasks post here so hiding
     * the dialog and outTimeDo run on that thread.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case BaseFragmentNetActivity.OUT_TIME_DO:// 超时提示
                    cancelTimer();
                    progressHide();
                    outTimeDo();
                    break;
                case BaseFragmentNetActivity.SET_PROGRESS_DIALOG_MISS:// 隐藏Loading对话框
                    setProgressHide();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Lazy creation, rechecked under the activity lock.
     */
    protected List<TimerTask> getTimerTaskList() {
        if (null == timerTaskList) {
            synchronized (this) {
                if (null == timerTaskList) {
                    timerTaskList = new ArrayList<TimerTask>();
                }
            }
        }
        return timerTaskList;
    }

    protected void initProgressDialog(Context context) {
        progressDialog = new ProgressDialog(context);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCanceledOnTouchOutside(false);//设置点击进度对话框外的区域对话框不消失
    }

    /**
     * 显示进度对话框
     * @param message
     */
    public void progressShow(Context context, String message) {
        if (null == progressDialog) {
            initProgressDialog(context);
        }
        try {
            // Unlike the fragment version, a call while the dialog shows still swaps the message
            // and schedules a fresh timeout.
            if (null != progressDialog ) {
                progressDialog.setMessage(message);
                if (!progressDialog.isShowing()) {
                    pdShowStartTime = System.currentTimeMillis();
                    progressDialog.show();
                }
                // Cancels the earlier timer, so repeated calls push the timeout to 20 s after the
                // latest call.
                outTimeTimer = getOutTimeTimer();
                TimerTask task = new TimerTask() {
                    public void run() {
                        handler.sendMessage(handler
                                .obtainMessage(BaseFragmentNetActivity.OUT_TIME_DO, null));
                    }
                };
                outTimeTimer.schedule(task, 20000);// 超时提示
                getTimerTaskList().add(task);
            }
        }catch (Exception e){

        }
    }

    public void progressHide() {//验证时避免网络过快对话框显示就退出
        // Keeps the dialog on screen for at least 1000 ms: shown at t=2000 and hidden at t=2400,
        // the dismiss is posted 600 ms later; after one second it is dismissed right away.
        if(System.currentTimeMillis() - pdShowStartTime < 1000){
            handler.sendEmptyMessageDelayed(BaseFragmentNetActivity.SET_PROGRESS_DIALOG_MISS,
                    1000 + pdShowStartTime - System.currentTimeMillis());
        }else{
            setProgressHide();
        }
    }

    private void setProgressHide() {
        if (null != progressDialog && progressDialog.isShowing()) {
            progressDialog.dismiss();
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
        // Hides the dialog whenever the page stops, with the one-second minimum.
        finishPageDo();
    }

    protected void outTimeDo(){

    };

    protected void finishPageDo(){
        progressHide();
    };

    @Override
    public void finish() {
        // Dismisses at once, bypassing progressHide's delay.
        setProgressHide();
        super.finish();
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
        // A delayed dismiss posted by finishPageDo later finds progressDialog null and does
        // nothing.
        progressDialog = null;
        if (null != timerTaskList) {
            timerTaskList.clear();
            timerTaskList = null;
        }
        cancelTimer();
        super.onDestroy();
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {

    }
}

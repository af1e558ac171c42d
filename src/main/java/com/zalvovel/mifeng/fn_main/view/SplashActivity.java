/*
 * Full-screen splash that moves on after 2000 ms: to GuideActivity on the first launch, and to
 * MainActivity otherwise. onCreate runs initViews, which sets the full-screen flags, then
 * initData, which picks the target and posts the delayed Runnable on handler. The first-launch
 * flag is cleared right after posting. On later launches a token refresh is also started when the
 * user is logged in and more than half of the token's lifetime has passed. onDestroy drops any
 * pending move.
 */
package com.zalvovel.mifeng.fn_main.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.WindowManager;

import com.zalvovel.mifeng.R;
import com.zalvovel.mifeng.base.BaseActivity;
import com.zalvovel.mifeng.fn_usercenter.account.UpdateTokenManager;
import com.zalvovel.mifeng.fn_usercenter.account.UserStatusManager;
import com.zalvovel.mifeng.fn_usercenter.m.UpdateTokenRequest;
import com.zalvovel.mifeng.prefs.SharedPrefs;
import com.umeng.analytics.MobclickAgent;

/**
 * 启动画面
 */
public class SplashActivity extends BaseActivity {
    
    /**
     * Passed to UpdateTokenManager.refreshToken with each refresh request.
     */
    private final String tag = "SplashActivity";
    /** Posts the delayed move on; what it still holds is removed when the splash is destroyed. */
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash);

        initViews();

        // 初始化

        try {
            // If initData throws before postDelayed, nothing is scheduled and the splash stays on
            // screen.
            initData();
        } catch (Exception e) {
        }

        initListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // A null token removes every callback and message. A Back press within the 2000 ms
        // therefore stops GuideActivity or MainActivity from starting after the splash is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initViews() {
        // 全屏显示
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    protected void initData() {
        if (SharedPrefs.isFirstSetup()) {
            // The Runnable keeps a reference to this activity until it runs, 2000 ms later, or
            // until the activity is destroyed.
            handler.postDelayed(new Runnable() {
                public void run() {
                    Intent mainIntent = new Intent();
                    mainIntent.setClass(SplashActivity.this, GuideActivity.class);
                    SplashActivity.this.startActivity(mainIntent);
                    // Called right after startActivity, so the slide animations apply to this
                    // switch.
                    SplashActivity.this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                    SplashActivity.this.finish();
                }
            }, 2000L);
            // The flag is cleared when the move is posted, not when the guide is shown. A process
            // killed within the 2000 ms therefore skips the guide on the next launch.
            SharedPrefs.setFirstSetup(false);
        } else {
            // The refresh starts after the move on is posted, so it proceeds while the splash
            // shows and a failing refresh still leaves the splash. The first-launch branch never
            // refreshes.
            handler.postDelayed(new Runnable() {
                public void run() {
                    Intent mainIntent = new Intent();
                    mainIntent.setClass(SplashActivity.this, MainActivity.class);
                    SplashActivity.this.startActivity(mainIntent);
                    SplashActivity.this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                    SplashActivity.this.finish();
                }
            }, 2000L);
            refreshTokenIfNeeded();
        }
    }

    private void refreshTokenIfNeeded(){
        //如果已经登录 并且  过半
        if (!TextUtils.isEmpty(UserStatusManager.getInstance().getUid())){
            // Compares seconds since the epoch minus getCreateIn with half of getExpiresIn. For
            // example, with createIn 1000000 and expiresIn 7200, a refresh starts once the current
            // second passes 1003600.
            if(System.currentTimeMillis()/1000 - UserStatusManager.getInstance().getCreateIn() >  UserStatusManager.getInstance().getExpiresIn()/2){
                // The request carries the current uid and token. UpdateTokenManager handles it and
                // the splash does not wait for it.
                UpdateTokenRequest tokenRequest = new UpdateTokenRequest(UserStatusManager
                        .getInstance().getUid(),UserStatusManager.getInstance().getToken());
                UpdateTokenManager.refreshToken(tokenRequest,tag);
            }
        }

    }
}

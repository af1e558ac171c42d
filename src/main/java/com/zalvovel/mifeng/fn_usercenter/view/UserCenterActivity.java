/*
 * Shows the signed-in user's name and avatar, and offers back and log-out actions. onCreate builds
 * the image options, finds the views and runs initData, then fills the views from
 * UserStatusManager's cached user, so the views exist before loadUserInfo runs. Logging out clears
 * the session through LoginRedirector, posts a BooleanHolder holding false on the default
 * EventBus, and closes the page. Analytics page timing is reported in onResume and onPause.
 */
package com.zalvovel.mifeng.fn_usercenter.view;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvovel.mifeng.R;
import com.zalvovel.mifeng.base.BaseNetActivity;
import com.zalvovel.mifeng.base.LoginRedirector;
import com.zalvovel.mifeng.event.BooleanHolder;
import com.zalvovel.mifeng.fn_usercenter.account.UserCenterController;
import com.zalvovel.mifeng.fn_usercenter.account.UserStatusManager;
import com.zalvovel.mifeng.util.ImageUrlBuilder;
import com.zalvovel.mifeng.widget.CircleImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

/**
 * 用户中心
 */
public class UserCenterActivity extends BaseNetActivity implements View.OnClickListener, UserCenterView {
    private TextView titleView;
    private UserCenterController controller;
    private CircleImageView avatarView;
    private TextView usernameView;
    private DisplayImageOptions displayOptions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_center);
        controller = new UserCenterController(this);
        // Shared options for avatar loads: the default avatar shows while loading and for an empty
        // URI, and loaded images are cached in memory and on disk.
        displayOptions = new DisplayImageOptions.Builder()
                .showStubImage(R.drawable.img_avatar_login_default) // resource or drawable
                .showImageForEmptyUri(R.drawable.img_avatar_login_default) // resource or drawable
                .cacheInMemory()
                .cacheOnDisc()
                .build();
        initViews();
        // Any exception from initData is swallowed, so the screen still goes on to show the user
        // info.
        try {
            initData();
        } catch (Exception e) {
        }
        loadUserInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the onPause call so the analytics library can time each visit to this page.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void initViews() {
        titleView = (TextView) findViewById(R.id.tv_title);
        titleView.setText("个人中心");

        // Both the log-out row and the title back button send their clicks to onClick below.
        int[] resIds = {R.id.tv_layout, R.id.imgBtn_title_back};
        for (int id : resIds) {
            findViewById(id).setOnClickListener(this);
        }

        avatarView = (CircleImageView) findViewById(R.id.img_avatar_login);
        usernameView = (TextView) findViewById(R.id.tv_username);

    }

    @Override
    protected void initData() {
    }

    @Override
    protected void loadUserInfo() {
        // Appending an empty string turns a null username into the text "null" rather than
        // throwing.
        setUsername(UserStatusManager.getInstance().getUserInfo().username + "");
        // A null or empty img_url makes loadAvatar fall back to the default avatar.
        loadAvatar(UserStatusManager.getInstance().getUserInfo().img_url);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgBtn_title_back: {
                finish();
                break;

            }
            case R.id.tv_layout: {
                // The session is cleared first, then a BooleanHolder holding false goes to the
                // default EventBus subscribers before the screen closes.
                new LoginRedirector().clearSession();
                EventBus.getDefault().post(new BooleanHolder(false));
                finish();
                break;
            }
            default:
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public void setUsername(String username) {
        // The null check lets this be called before initViews has found the view.
        if (usernameView != null) {
            usernameView.setText(username + "");
        }
    }

    public void loadAvatar(String avatarUrl) {
        // Stops once the activity is finishing, so a late call starts no image request for a
        // closing screen.
        if (avatarView == null || isFinishing()) {
            return;
        }
        if (avatarView == null) {
            return;
        }

        // A non-empty URL is passed through ImageUrlBuilder with the two 60.0F arguments and then
        // loaded asynchronously into the avatar view.
        if (!TextUtils.isEmpty(avatarUrl)) {
            ImageLoader.getInstance().displayImage(ImageUrlBuilder.buildImageUrl(UserCenterActivity.this, avatarUrl, 60.0F, 60.0F), avatarView,
                    displayOptions,
                    new ImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String imageUri, View view) {
                        }

                        @Override
                        public void onLoadingFailed(String imageUri, View view,
                                      FailReason failReason) {
                        }

                        // Puts the decoded bitmap on the target view, which is the avatar view
                        // passed to displayImage; the other callbacks do nothing.
                        @Override
                        public void onLoadingComplete(String imageUri, View view,
                                      Bitmap loadedImage) {
                            ((ImageView) view).setImageBitmap(loadedImage); // 设置图片
                        }

                        @Override
                        public void onLoadingCancelled(String imageUri, View view) {
                        }
                    }, new ImageLoadingProgressListener() {

                        @Override
                        public void onProgressUpdate(String imageUri, View view, int current,
                                      int total) {
                        }
                    }
            );
        } else {
            // An empty URL sets the default avatar directly, without going through the image
            // loader.
            avatarView.setImageResource(R.drawable.img_avatar_login_default);
        }
    }

}

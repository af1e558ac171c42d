/*
 * User-center tab. It shows either a logged-out entry panel or a logged-in panel with the user's
 * name and avatar, and it serves as the UserInfoView that MemberFragmentProcess drives. onCreate
 * registers with EventBus and builds the process and the avatar image options. onCreateView
 * inflates the layout once and then reuses it. onViewCreated asks the process to fill the panels
 * from the current login state, and onEvent(BooleanHolder) updates them when the login state
 * changes. The coupon and order rows need a non-empty uid and otherwise open login with a toast. A
 * long press on the title shows a version dialog.
 */
package com.zalvovel.mifeng.fn_main.view;

import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvovel.mifeng.R;
import com.zalvovel.mifeng.application.AppVersionInfo;
import com.zalvovel.mifeng.application.ChannelInfo;
import com.zalvovel.mifeng.application.MyApplication;
import com.zalvovel.mifeng.base.BaseFragment;
import com.zalvovel.mifeng.event.BooleanHolder;
import com.zalvovel.mifeng.fn_login.v.LoginActivity;
import com.zalvovel.mifeng.fn_main.process.MemberFragmentProcess;
import com.zalvovel.mifeng.fn_order.view.CouponsListActivity;
import com.zalvovel.mifeng.fn_order.view.OrderActivity;
import com.zalvovel.mifeng.fn_usercenter.account.UserStatusManager;
import com.zalvovel.mifeng.fn_usercenter.view.UserCenterActivity;
import com.zalvovel.mifeng.util.ImageUrlBuilder;
import com.zalvovel.mifeng.util.log.Logger;
import com.zalvovel.mifeng.util.log.LoggerFactory;
import com.zalvovel.mifeng.widget.CircleImageView;
import com.zalvovel.mifeng.widget.ToastUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.umeng.analytics.MobclickAgent;

/**
 * 用户中心
 */
public class MemberFragment extends BaseFragment implements View.OnClickListener,UserInfoView {

    /**
     * The runtime simple class name, used both as the log tag and as the Umeng page name.
     */
    public String TAG=getClass().getSimpleName();
    public Logger logger = LoggerFactory.getLogger(LoggerFactory.LoggerKind.WH_LOGGER,Logger.AuthorType.ZhiQi,TAG);
    private View contentView;
    private CircleImageView mImgAvatarLogin;
    private TextView mTvUserName;

    private TextView mTvTitle;

    private RelativeLayout mRelNoLogin;
    private RelativeLayout mRelLogin;
    /**
     * Created in onCreate and holding this fragment as its view, so it exists before any
     * onViewCreated call.
     */
    private MemberFragmentProcess mMemberFragmentProcess;
    /**
     * The default avatar is shown while an image loads and when the URI is empty. Loaded avatars
     * are cached in memory and on disk.
     */
    private DisplayImageOptions options;
    public static MemberFragment newInstance() {
        MemberFragment fragment = new MemberFragment();
        return fragment;
    }

    public static MemberFragment newInstance(Bundle args) {
        MemberFragment fragment = new MemberFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts from onCreate to onDestroy, longer than any single view, so an event
        // can arrive while no view is attached.
        de.greenrobot.event.EventBus.getDefault().register(this);
        mMemberFragmentProcess=new MemberFragmentProcess(this);
        options = new DisplayImageOptions.Builder().showStubImage(R.drawable.img_avatar_login_default).showImageForEmptyUri(R.drawable.img_avatar_login_default).cacheInMemory().cacheOnDisc().build();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // contentView is kept across view recreation. Before reuse it is detached from its old
        // parent, because a view can have only one parent. If it has no parent, the cast call
        // throws NullPointerException, which the catch prints.
        if (contentView != null) {
            try {
                ((ViewGroup) contentView.getParent()).removeView(contentView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // attachToRoot is false because the FragmentManager attaches the returned view itself.
            contentView = inflater.inflate(R.layout.fragment_member, container, false);
            // Only the first inflate reaches initView, so lookups and listeners are set up once
            // per contentView.
            initView(contentView);
        }
        return contentView;
    }



    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs on every view creation, so a reused contentView picks up login changes that
        // happened while the fragment was off screen.
        if(mMemberFragmentProcess!=null){
            mMemberFragmentProcess.refreshInitView();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Umeng page tracking, paired by TAG with onPageEnd in onPause.
        MobclickAgent.onPageStart(TAG);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
    }
    @Override
    public void onDestroy() {
        de.greenrobot.event.EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void initView(View contentView) {
        mTvTitle=(TextView)contentView.findViewById(R.id.tv_title);
        mTvTitle.setText("个人中心");

        // Each id must exist in fragment_member, or findViewById returns null and
        // setOnClickListener throws. All four rows route to onClick below.
        int [] clickViewIDs=new int[]{R.id.rel_user_info_no_login,R.id.rel_user_info_login,R.id.rel_my_coupons,R.id.rel_my_order};
        for(int clickViewID:clickViewIDs){
            contentView.findViewById(clickViewID).setOnClickListener(this);
        }
        mRelNoLogin=(RelativeLayout)contentView.findViewById(R.id.rel_user_info_no_login);
        mRelLogin=(RelativeLayout)contentView.findViewById(R.id.rel_user_info_login);

        // 用户头像
        mImgAvatarLogin = (CircleImageView)contentView.findViewById(R.id.img_avatar_login);
        // 用户名称
        mTvUserName = (TextView)contentView.findViewById(R.id.tv_username);

        // The dialog text is built from AppVersionInfo's version and ChannelInfo's channel, joined
        // with newlines.
        mTvTitle.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                //设置内容
                //设置版本信息
                String content="发布者："+" 蓝鲸工作室"+"\n";
                content+="版本："+ AppVersionInfo.getInstance().getVersion()+"\n";
                content+="发布时间："+"2015-09-25 16:30"+"\n";
                content+="发布渠道："+ChannelInfo.getInstance().getChannel();
                //显示对话框
                String title="版本详情";
                showAlertDialog(title, content);
                return false;
            }
        });
    }

    /**
     * Needs the fragment attached, since the builder uses getActivity() as its context. The close
     * button has a null listener, so it only dismisses the dialog.
     */
    final void showAlertDialog(String title,String content) {
        // 对话框建造者
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // 设置应用程序图标
        builder.setIcon(R.drawable.ic_launcher);
        // 提示对话框标题
        builder.setTitle(title);
        // 提示对话框内容
        builder.setMessage(content);
        // 提示对话框关闭按钮
        builder.setNegativeButton("关闭", null);
        // 显示对话框
        builder.show();
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rel_user_info_no_login:
                onGoToLogin();
                break;
            case R.id.rel_user_info_login:
                onGoToUserCenter();
                break;
            case R.id.rel_my_coupons:
                onGoToCoupons();
                break;
            case R.id.rel_my_order:
                onGoToOrderManager();
                break;

        }
    }

    private void onGoToLogin(){
        Intent intent=new Intent(getActivity(), LoginActivity.class);
        startActivity(intent);
    }

    private void onGoToUserCenter(){
        Intent intent=new Intent(getActivity(), UserCenterActivity.class);
        startActivity(intent);
    }


    private void onGoToCoupons(){
        // The same non-empty-uid test as MemberFragmentProcess decides whether the coupon list may
        // open.
        if (!TextUtils.isEmpty(UserStatusManager.getInstance().getUid())){
            Intent intent=new Intent(getActivity(), CouponsListActivity.class);
            startActivity(intent);
        }else{
            // Login opens first and then a need_login toast is shown; the coupon screen is not
            // opened afterwards by this code.
            onGoToLogin();
            ToastUtil.showResource(MyApplication.getInstance(),R.string.need_login);
        }
    }



    private void onGoToOrderManager(){
        // Orders follow the same login gate as coupons.
        if (!TextUtils.isEmpty(UserStatusManager.getInstance().getUid())){
            Intent intent=new Intent(getActivity(), OrderActivity.class);
            startActivity(intent);
        }else{
            onGoToLogin();
            ToastUtil.showResource(MyApplication.getInstance(),R.string.need_login);
        }

    }

    @Override
    public void setUserNoLoginVisibility(int visibility) {
        if(mRelNoLogin!=null){
            mRelNoLogin.setVisibility(visibility);
        }

    }

    @Override
    public void setUserHasLoginVisibility(int visibility) {
        if(mRelLogin!=null){
            mRelLogin.setVisibility(visibility);
        }

    }

    @Override
    public void setUserNameView(String userName) {
        if(mTvUserName!=null){
            mTvUserName.setText("" + userName);
        }
    }

    @Override
    public void setUserAvatarImg(String mImgAvatarLoginUri) {
        // No load starts without the avatar view or while the activity is missing or finishing,
        // since ImageUrlBuilder needs the activity as context.
        if(mImgAvatarLogin!=null&&this!=null&&this.getActivity()!=null&&!this.getActivity().isFinishing()){

            // The requested display size, passed to ImageUrlBuilder.buildImageUrl with the URI.
            final float DISPLAY_IMG_WIDTH = 60.0F;
            final float DISPLAY_IMG_HEIGHT = 60.0F;
            if(mImgAvatarLogin!=null){
                if (!TextUtils.isEmpty(mImgAvatarLoginUri)) {
                    // Universal Image Loader loads asynchronously; the options show the default
                    // avatar until the listener receives the bitmap.
                    ImageLoader.getInstance().displayImage(ImageUrlBuilder.buildImageUrl(this.getActivity(), mImgAvatarLoginUri, DISPLAY_IMG_WIDTH, DISPLAY_IMG_HEIGHT),mImgAvatarLogin, options,new ImageLoadingListener(){
                                @Override
                                public void onLoadingStarted(String s, View view) {

                                }

                                @Override
                                public void onLoadingFailed(String s, View view, FailReason failReason) {

                                }

                                @Override
                                public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                                    ((ImageView)view).setImageBitmap(bitmap);
                                }

                                @Override
                                public void onLoadingCancelled(String s, View view) {

                                }
                            },
                            new ImageLoadingProgressListener(){
                                @Override
                                public void onProgressUpdate(String s, View view, int i, int i2) {

                                }
                            });

                }else{
                    // An empty or null URI skips the loader and sets the default avatar directly.
                    mImgAvatarLogin.setImageResource(R.drawable.img_avatar_login_default);
                }
            }
        }
    }

    /**
     * EventBus calls an onEvent method on the thread that posted the BooleanHolder.
     */
    public void onEvent(BooleanHolder event) {
        logger.logObject(TAG+" >> onEventMainThread -- onLoginEvent ： "+event.toString());
        if(event!=null){
            // A true value means logged in: the panels are swapped and the name and avatar are
            // read from UserStatusManager, as refreshInitView does.
            if (event.value) {
                setUserNoLoginVisibility(View.GONE);
                setUserHasLoginVisibility(View.VISIBLE);
                setUserNameView("" + UserStatusManager.getInstance().getUserInfo().username);
                setUserAvatarImg(UserStatusManager.getInstance().getUserInfo().img_url);
            }else{
                // An empty URI sends setUserAvatarImg down its default-avatar branch, so the
                // avatar is cleared before the logged-out panel is shown.
                setUserNameView("");
                setUserAvatarImg("");
                setUserHasLoginVisibility(View.GONE);
                setUserNoLoginVisibility(View.VISIBLE);
            }

        }
    }
}

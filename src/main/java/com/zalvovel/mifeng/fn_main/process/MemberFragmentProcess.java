/*
 * Shows one of two user-info panels on a UserInfoView, chosen by the login state in
 * UserStatusManager. A non-empty uid counts as logged in: the logged-in panel is shown and filled
 * with the stored username and avatar URL. Otherwise only the logged-out panel is shown.
 */
package com.zalvovel.mifeng.fn_main.process;

import android.text.TextUtils;
import android.view.View;

import com.zalvovel.mifeng.fn_main.view.UserInfoView;
import com.zalvovel.mifeng.fn_usercenter.account.UserStatusManager;
import com.zalvovel.mifeng.util.log.Logger;
import com.zalvovel.mifeng.util.log.LoggerFactory;

public class MemberFragmentProcess {

    public static Logger log = LoggerFactory.getLogger(LoggerFactory.LoggerKind.WH_LOGGER,Logger.AuthorType.ZhiQi,"MemberFragmentProcess");

    private UserInfoView fragment;

    public MemberFragmentProcess(UserInfoView fragment){
        this.fragment=fragment;
    }

    public void refreshInitView(){
            // TextUtils.isEmpty treats a null uid and an empty uid alike, so both take the
            // logged-out branch.
            if(!TextUtils.isEmpty(UserStatusManager.getInstance().getUid())){
                log.logObject("MemberFragmentProcess >> refreshInitView : 登录 ");
                // The view comes straight from the constructor with no check, so each branch tests
                // it before use.
                if(fragment!=null){
                    // In both branches the panel being hidden is changed before the other is
                    // shown, so the two panels are never both visible after the call.
                    fragment.setUserNoLoginVisibility(View.GONE);
                    fragment.setUserHasLoginVisibility(View.VISIBLE);
                    fragment.setUserNameView( "" + UserStatusManager.getInstance().getUserInfo().username);
                    fragment.setUserAvatarImg(UserStatusManager.getInstance().getUserInfo().img_url);
                }
            }else{
                log.logObject("MemberFragmentProcess >> refreshInitView : 未登录 ");
                if(fragment!=null){
                    fragment.setUserHasLoginVisibility(View.GONE);
                    fragment.setUserNoLoginVisibility(View.VISIBLE);
                }
            }
    }

}

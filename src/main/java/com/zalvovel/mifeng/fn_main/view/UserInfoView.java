package com.zalvovel.mifeng.fn_main.view;

/**
 * 用户详情
 */
public interface UserInfoView {
    /**
     * 设置用名字
     */
    public void setUserNameView(String username);

    /**
     * 设置用户是否已登录
     */
    public void setUserHasLoginVisibility(int visible);

    /**
     * 设置用户是否未登录
     */
    public void setUserNoLoginVisibility(int visible);

    /**
     * 设置用户头像
     */
    public void setUserAvatarImg(String url);
}

package com.zalvovel.mifeng.fn_article.view;

/**
 * Implemented by ArticleTravelDetailsActivity. There the setters ignore empty values, and
 * setRefreshComplete ends both progress and pull states.
 */
public interface ArticleTravelDetailsView {

    /**
     * 展示图片
     *
     * @param lstImgUrl 图片地址
     */
    void setViewArticleTravelBannerImg(String lstImgUrl);

    /**
     * 展示标题
     *
     * @param title 标题
     */
    void setViewArticleTravelTitle(String title);

    /**
     * 展示浏览次数
     *
     * @param lookCount 浏览次数
     */
    void setViewArticleTravelLookCount(String lookCount);

    /**
     * 展示更新时间
     *
     * @param updateTime 更新时间
     */
    void setViewArticleTravelUpdate(long updateTime);

    /**
     * 展示详情
     *
     * @param details 详情内容
     */
    void setViewArticleTravleDetails(String details);

    /**
     * 刷新页面完成
     */
    void setRefreshComplete();

}

package com.zalvovel.mifeng.fn_article.m;

import java.io.Serializable;

/**
 *
 * 发现列表 信息
 *
 */
public class ArticleTravelListInfo implements Serializable {

    public String sid; // 标识
    public String title; // 标题
    public String img_url; // 图片地址
    public String type; // 类别
    /**
     * Text here, unlike the int click_count in the details response.
     */
    public String click_count; // 点击次数
    public long last_time; // 更新时间

}

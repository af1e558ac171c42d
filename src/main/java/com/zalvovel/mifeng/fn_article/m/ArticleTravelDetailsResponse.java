package com.zalvovel.mifeng.fn_article.m;

import java.io.Serializable;

/**
 *
 * 发现详情 响应信息
 *
 */
public class ArticleTravelDetailsResponse implements Serializable {

    public String sid; // 标识
    public String title; // 标题
    public String img_url; // 图片地址
    public String type; // 类别
    public String content; // 内容详情
    /**
     * Held as int here, while the list item keeps its count as text.
     */
    public int click_count; // 点击次数
    public long last_time; // 更新时间

}

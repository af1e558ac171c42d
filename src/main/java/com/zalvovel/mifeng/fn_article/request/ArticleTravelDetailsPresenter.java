/*
 * Drives the article details screen. setArticleId prepares the request and loadDetails sends it.
 * ArticleTravelDetailsCallback then writes the result back into response and calls showDetails,
 * which pushes each field to the view. setArticleId must come before loadDetails; otherwise
 * loading only ends the refresh.
 */
package com.zalvovel.mifeng.fn_article.request;

import com.zalvovel.mifeng.fn_article.m.ArticleTravelDetailsRequest;
import com.zalvovel.mifeng.fn_article.m.ArticleTravelDetailsResponse;
import com.zalvovel.mifeng.fn_article.view.ArticleTravelDetailsView;

public class ArticleTravelDetailsPresenter {
    /**
     * Package-private so ArticleTravelDetailsCallback can store the result and reach the view.
     */
    ArticleTravelDetailsResponse response;
    ArticleTravelDetailsView view;

    private ArticleTravelDetailsRequest request;
    private String articleId;
    public ArticleTravelDetailsPresenter(ArticleTravelDetailsView view) {
        this.view = view;
    }

    /**
     * 设置文章的ID
     * @param articleId 文章的ID
     */
    public void setArticleId(String articleId) {
        this.articleId = articleId;
        // The request object is created once and reused; later calls only replace its sid.
        if (request == null) {
            request = new ArticleTravelDetailsRequest();
        }
        request.sid = articleId;
    }

    /**
     * 获取文章任务取回的数据
     * @return
     */
    public ArticleTravelDetailsResponse getResponse() {
        return response;
    }

    /**
     * 加载文章的详情
     * @param tag 加载动作的唯一标识
     */
    public void loadDetails(String tag) {
        if (request != null) {
            ArticleTravelDetailsHttp.fetch(request, new ArticleTravelDetailsCallback(this), tag);
        } else {
            if (view != null) {
                view.setRefreshComplete();
            }
        }
    }

    /**
     * 显示文章数据
     * @param response
     */
    void showDetails(ArticleTravelDetailsResponse response) {
        if (response != null && view != null) {
            view.setViewArticleTravelTitle(response.title);
            // The view count is prefixed with the same label the list adapter uses.
            view.setViewArticleTravelLookCount("浏览量: " + response.click_count);
            view.setViewArticleTravelUpdate(response.last_time);
            view.setViewArticleTravelBannerImg(response.img_url);
            view.setViewArticleTravleDetails(response.content);
        }
    }
}

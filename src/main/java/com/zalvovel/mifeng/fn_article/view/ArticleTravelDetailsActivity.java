/*
 * Shows the details of one discovery article. onCreate creates a presenter with this activity as
 * its view, finds the widgets, then reads the sid from the launching Intent and asks the presenter
 * to load. The ArticleTravelDetailsView methods fill the banner, title, view count, update time
 * and a web-view fragment with the content, and each leaves its widget unchanged when given null
 * or empty input. setRefreshComplete ends both the progress dialog and the pull-to-refresh
 * indicator. The presenter field is read later by the refresh listener, so it has to be assigned
 * before a pull can happen.
 */
package com.zalvovel.mifeng.fn_article.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.zalvovel.mifeng.R;
import com.zalvovel.mifeng.application.MyApplication;
import com.zalvovel.mifeng.base.BaseFragmentNetActivity;
import com.zalvovel.mifeng.common.webview.WebViewContentsFragment;
import com.zalvovel.mifeng.fn_article.request.ArticleTravelDetailsPresenter;
import com.zalvovel.mifeng.util.DateFormatter;
import com.zalvovel.mifeng.util.ImageUrlBuilder;
import com.zalvovel.mifeng.widget.ToastUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ArticleTravelDetailsActivity extends BaseFragmentNetActivity implements View.OnClickListener, ArticleTravelDetailsView {

    /**
     * TAG 日志 标志
     */
    private static final String TAG = "ArticleTravelDetailsActivity";

    /**
     * intent 传递携带信息key
     */
    public static final String KEY_ARTICLE_TRAVEL_SID = "key_article_travel_sid";

    /**
     * mArticleTravelDetailsProcess 发现详情页面逻辑对象
     */
    ArticleTravelDetailsPresenter mArticleTravelDetailsProcess;

    //--   控件属性  --------------------------------------------------------------------------------

    /**
     * mTvTitle 标题
     */
    private TextView mTvTitle;

    /**
     * mPullToRefreshScrollView 下拉刷新ScrollView
     */
    private PullToRefreshScrollView mPullToRefreshScrollView;

    /**
     * mTvArticleTravelTitle 发现标题
     */
    private TextView mTvArticleTravelTitle;

    /**
     * mTvArticleTravelLookCount 发现浏览人数
     */
    private TextView mTvArticleTravelLookCount;

    /**
     * mTvArticleTravelUpdate 发现更新时间
     */
    private TextView mTvArticleTravelUpdate;

    /**
     * mImgVArticleTravleBanner 发现主题图片
     */
    private ImageView mImgVArticleTravleBanner;

    /**
     * mFragmentWebViewContents 详情内容显示Fragment
     */
    private WebViewContentsFragment mFragmentWebViewContents;

    /***
     * 页面初始化
     *
     * @param savedInstanceState Bundle 对象
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 设置显示内容
        setContentView(R.layout.activity_article_travel_details);

        // 初始化处理
        mArticleTravelDetailsProcess = new ArticleTravelDetailsPresenter(ArticleTravelDetailsActivity.this);

        // Widgets are looked up before initData, so the progress dialog and later view callbacks
        // find their targets set.
        findViews();

        // 数据初始化，异常忽略
        try {
            // Any exception thrown while reading the Intent or starting the load is swallowed, so
            // setupViews still runs and the screen stays open with empty widgets.
            initData();
        } catch (Exception e) {

        }

        setupViews();

    }

    /**
     * 查找视图
     */
    protected void findViews() {

        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvTitle.setText("发现详情");

        // 文章标题查找
        mTvArticleTravelTitle = (TextView) findViewById(R.id.article_travel_name);

        // 文章浏览人数查找
        mTvArticleTravelLookCount = (TextView) findViewById(R.id.article_travel_look_count);

        // 文章更新时间查找
        mTvArticleTravelUpdate = (TextView) findViewById(R.id.article_travel_update);

        // 图片查找ID
        mImgVArticleTravleBanner = (ImageView) findViewById(R.id.imgv_article_travel);

        // The content fragment is declared in the layout and found through the support fragment
        // manager; it can be null, which is why setViewArticleTravleDetails checks it before use.
        mFragmentWebViewContents = (WebViewContentsFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_webview_contents);

        // Only the title bar back button is registered here; onClick handles it by finishing the
        // activity.
        int[] clickIds = new int[]{
                R.id.imgBtn_title_back,
        };

        // control click
        for (int resId : clickIds) {
            findViewById(resId).setOnClickListener(this);
        }

        // 下拉刷新控件ScrollView查找ID
        mPullToRefreshScrollView = (PullToRefreshScrollView) findViewById(R.id.pull_refresh_scrollview);

        // 设置ScrollView刷新监听
        mPullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {

                // A pull starts a new request only while the presenter still has no response. Once
                // the details have loaded, a pull just ends the refresh indicator without fetching
                // again.
                if (mArticleTravelDetailsProcess != null && mArticleTravelDetailsProcess.getResponse() == null) {
                    mArticleTravelDetailsProcess.loadDetails(TAG);
                } else {
                    setRefreshComplete();
                }
            }
        });

    }

    /**
     * 数据初始化
     */
    protected void initData() {

        // The sid is put under this key by the list fragment when an article row is tapped.
        String articleSid = getIntent().getStringExtra(KEY_ARTICLE_TRAVEL_SID);

        // When the sid is missing or empty, no request is sent and no progress dialog is shown;
        // only a toast reports the bad Intent data.
        if (!TextUtils.isEmpty(articleSid)) {

            // 文章ID
            mArticleTravelDetailsProcess.setArticleId(articleSid);

            // 正在加载中...
            progressShow(this, "正在加载中...");


            mArticleTravelDetailsProcess.loadDetails(TAG);

        } else {

            // intent数据错误
            ToastUtil.showResource(MyApplication.getInstance(), R.string.intent_data_error);

        }

    }

    //--   刷新页面展示  ----------------------------------------------------------------------------

    /**
     * 页面初始化
     */
    protected void setupViews() {
    }

    /**
     * 展示发现详情主题图片
     *
     * @param imgUrl 图片地址
     */
    @Override
    public void setViewArticleTravelBannerImg(String imgUrl) {

        if (mImgVArticleTravleBanner != null && !TextUtils.isEmpty(imgUrl)) {

            // The same placeholder drawable is used while loading, for an empty URI and on
            // failure. The image is cached in memory only, not on disk.
            DisplayImageOptions optionsGoodDetails = new DisplayImageOptions.Builder()//
                    .showImageOnLoading(R.drawable.icon_default_good_tejia_item)//
                    .showImageForEmptyUri(R.drawable.icon_default_good_tejia_item)//
                    .showImageOnFail(R.drawable.icon_default_good_tejia_item)//
                    .cacheInMemory(true)//
                    .cacheOnDisk(false)//
                    .considerExifParams(true)//
                    .build();

            // The raw URL is first passed through ImageUrlBuilder with the two fixed size
            // arguments, and the result is handed to the shared ImageLoader instance.
            ImageLoader.getInstance().displayImage(ImageUrlBuilder.buildImageUrl(this, imgUrl, 344f, 195f), mImgVArticleTravleBanner, optionsGoodDetails);
        }

    }

    /**
     * 展示发现详情标题
     *
     * @param title 标题
     */
    @Override
    public void setViewArticleTravelTitle(String title) {

        // A null or empty title leaves the text the layout already shows.
        if (mTvArticleTravelTitle != null && !TextUtils.isEmpty(title)) {
            mTvArticleTravelTitle.setText(title);
        }
    }

    /**
     * 展示发现详情浏览次数
     *
     * @param lookCount 浏览次数
     */
    @Override
    public void setViewArticleTravelLookCount(String lookCount) {

        // The count arrives as a preformatted string and is shown as is; empty input is ignored.
        if (mTvArticleTravelLookCount != null && !TextUtils.isEmpty(lookCount)) {
            mTvArticleTravelLookCount.setText(lookCount);
        }

    }

    /**
     * 发现详情最后更新时间
     *
     * @param lastUpdate 更新时间（秒）
     */
    @Override
    public void setViewArticleTravelUpdate(long lastUpdate) {

        // The time is in seconds and is converted to milliseconds before formatting, so 1500000000
        // becomes 1500000000000 ms. A zero or negative value leaves the field unchanged.
        if (mTvArticleTravelUpdate != null && lastUpdate > 0) {
            mTvArticleTravelUpdate.setText("" + DateFormatter.formatDotDate(lastUpdate * 1000));
        }

    }

    /**
     * 文章发现详情数据
     *
     * @param content 详情内容
     */
    @Override
    public void setViewArticleTravleDetails(String content) {
        // Non-empty content is handed to the web-view fragment's loadData, which renders it as the
        // article body.
        if (mFragmentWebViewContents != null && !TextUtils.isEmpty(content)) {
            mFragmentWebViewContents.loadData(content);
        }

    }

    /**
     * Ends both loading styles at once, whether the load came from the first request in initData
     * or from a pull.
     */
    @Override
    public void setRefreshComplete() {

        // 取消加载样式
        if (!isFinishing()) {
            // The progress dialog is not touched once the activity is finishing.
            progressHide();
        }

        // 取消下拉刷新样式
        if (mPullToRefreshScrollView != null) {
            mPullToRefreshScrollView.onRefreshComplete();
        }

    }

    @Override
    public void onClick(View v) {

        // Only the back button is registered for clicks; any other id falls through with no
        // action.
        switch (v.getId()) {

            case R.id.imgBtn_title_back:

                finish();

                break;

            default:
                break;
        }

    }

}

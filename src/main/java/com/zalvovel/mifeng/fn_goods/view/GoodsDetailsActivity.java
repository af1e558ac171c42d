/*
 * Shows one goods item's detail screen: the intent's GoodsBaseInfo gives a pid and type to a
 * GoodsDetailsProcess, which is asked to load the main info and the other info, while a
 * GrangeDetailsCommonFragment keyed by the item's gid is placed in its container. The view setters
 * fill the name, price, image, web content and two HTML-formatted descriptions. Pull-to-refresh
 * reloads both sources, and the refresh spinner and progress dialog close only once the grange
 * fragment has reported back and the process reports it is loaded. The buy button checks login,
 * then hands the loaded data to the purchase screen.
 */
package com.zalvovel.mifeng.fn_goods.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.zalvovel.mifeng.R;
import com.zalvovel.mifeng.application.MyApplication;
import com.zalvovel.mifeng.base.BaseFragmentNetActivity;
import com.zalvovel.mifeng.common.webview.WebViewContentsFragment;
import com.zalvovel.mifeng.fn_goods.http.GoodsDetailsProcess;
import com.zalvovel.mifeng.fn_goods.m.GoodsBaseInfo;
import com.zalvovel.mifeng.fn_grange.m.GrangeDetailsResponse;
import com.zalvovel.mifeng.fn_grange.view.GrangeDetailsCommonFragment;
import com.zalvovel.mifeng.fn_grange.view.GrangeDetailsRequestCallback;
import com.zalvovel.mifeng.fn_login.v.LoginActivity;
import com.zalvovel.mifeng.fn_pay.m.BookGoodShowInfo;
import com.zalvovel.mifeng.fn_pay.view.OrdinaryGoodBuyActivity;
import com.zalvovel.mifeng.fn_usercenter.account.UserStatusManager;
import com.zalvovel.mifeng.util.ImageUrlBuilder;
import com.zalvovel.mifeng.util.log.Logger;
import com.zalvovel.mifeng.util.log.Logger.AuthorType;
import com.zalvovel.mifeng.util.log.LoggerFactory;
import com.zalvovel.mifeng.util.log.LoggerFactory.LoggerKind;
import com.zalvovel.mifeng.widget.ToastUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.umeng.analytics.MobclickAgent;

/**
 *
 * 商品详情（套餐）
 */
public class GoodsDetailsActivity extends BaseFragmentNetActivity implements View.OnClickListener,GoodsDetailsView,GrangeDetailsRequestCallback {

    public String TAG = getClass().getSimpleName();
    public Logger logger = LoggerFactory.getLogger(LoggerKind.WH_LOGGER, AuthorType.ZhiQi, TAG);
    /**
     * Intent 数据UI交互
     */
    public static final String INTENT_KEY_GOOD_INFO = "goodInfoKey";

    private TextView mTvTitle;
    private PullToRefreshScrollView mPullToRefreshScrollView;
    private View mViewStageBottomTaocan;
    private TextView mTvSeeAllMoreTaoCanDes;
    private View mViewStagefeiyong;
    private ImageView mImgVGoodsDetails;
    private TextView mTvGoodsName;
    private TextView mTvGoodsSalePrice;
    private TextView mTvFeiYongDes;
    private TextView mTvShiYongDes;
    private Button mBtnDefinite;

    private WebViewContentsFragment mFragmentWebViewContents;
    /**
     * Created in onCreate before initData, which sets its request from the intent; the refresh
     * listener and buyGood read it afterwards.
     */
    GoodsDetailsProcess mGoodsDetailsProcess;
    /**
     * Stays null when the intent carries no usable goods info, because initData only creates it on
     * that branch.
     */
    GrangeDetailsCommonFragment mGrangeDetailsCommonFragment;

    private DisplayImageOptions options;
    private FragmentManager mFragmentManager;

    /**
     * Order matters: the content view must be set before findViews looks up views, and the
     * fragment manager and process must exist before initData uses them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_details);
        mFragmentManager = getSupportFragmentManager();
        mGoodsDetailsProcess = new GoodsDetailsProcess(this);
        findViews();
        // Any exception from initData, including a ClassCastException from an extra of another
        // Serializable type, is caught and dropped so setupViews still runs.
        try {
            initData();
        } catch (Exception e) {
        }
        setupViews();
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


    protected void findViews() {

        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvTitle.setText("套餐详情");
        // Both ids get this activity as their click listener in the loop below; the see-all text
        // view is registered separately, and onClick tells them apart by id.
        int[] viewClickIds = new int[]{
                R.id.imgBtn_title_back,
                R.id.btn_definite,
        };
        for (int index = 0; index < viewClickIds.length; index++) {
            findViewById(viewClickIds[index]).setOnClickListener(this);
        }

        mPullToRefreshScrollView = (PullToRefreshScrollView) findViewById(R.id.pull_refresh_scrollview);
        mPullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                if (mGoodsDetailsProcess != null) {
                    mGoodsDetailsProcess.loadInfo();
                    mGoodsDetailsProcess.loadOtherInfo();
                }
                if (mGrangeDetailsCommonFragment != null) {
                    // Cleared before the fragment reloads so onRefreshComplete waits for its new
                    // finish callback; if the fragment was never created the flag is left as it
                    // was.
                    refreshGrangeDetailsCommonFinish = false;
                    mGrangeDetailsCommonFragment.requestGrangeDetails();
                }
            }
        });

        mViewStageBottomTaocan = findViewById(R.id.view_stage_bottom_taocan);
        mTvSeeAllMoreTaoCanDes = (TextView) findViewById(R.id.tv_see_all_more_taocan);
        mViewStagefeiyong = findViewById(R.id.view_stage_feiyong);

        mTvSeeAllMoreTaoCanDes.setOnClickListener(this);
        mImgVGoodsDetails = (ImageView) findViewById(R.id.imgV_goods_details);
        mTvGoodsName = (TextView) findViewById(R.id.tv_goods_name);
        mTvGoodsSalePrice = (TextView) findViewById(R.id.tv_sale_price);
        mTvFeiYongDes = (TextView) findViewById(R.id.tv_goods_details_feiyong_desc);
        mTvShiYongDes = (TextView) findViewById(R.id.tv_goods_details_shiyong_desc);
        // Found by id through the support fragment manager, so the fragment must be declared in
        // this layout rather than added later.
        mFragmentWebViewContents = (WebViewContentsFragment)getSupportFragmentManager().findFragmentById(R.id.fragment_webview_contents);

        mBtnDefinite = (Button) findViewById(R.id.btn_definite);
    }

    /**
     * Starts all loading from the intent item; only a non-null item with a non-empty pid gets this
     * far, and anything else shows an error toast and loads nothing.
     */
    protected void initData() {
        // 未管 activity destroy 情况下进行数据保存工作
        GoodsBaseInfo goodsInfo = (GoodsBaseInfo) getIntent().getSerializableExtra(INTENT_KEY_GOOD_INFO);
        if (null != goodsInfo
                && !TextUtils.isEmpty(goodsInfo.pid) ) {
            // The same placeholder drawable is shown while loading and for an empty URI, and
            // images are cached both in memory and on disk.
            options = new DisplayImageOptions.Builder().showStubImage(R.drawable.icon_default_good_details)
                    .showImageForEmptyUri(R.drawable.icon_default_good_details)
                    .cacheInMemory().cacheOnDisc().build();
            progressShow(this, "正在加载中...");
            // pid and type come straight from the intent item; gid is not part of this request and
            // goes to the grange fragment instead.
            mGoodsDetailsProcess.setRequest(goodsInfo.pid, goodsInfo.type);
            mGoodsDetailsProcess.loadInfo();
            mGoodsDetailsProcess.loadOtherInfo();

            refreshGrangeDetailsCommonFinish = false;
            Bundle bundle = new Bundle();
            // The gid is passed under this key without any check for null or empty.
            bundle.putString("grange_rid_key", goodsInfo.gid);
            mGrangeDetailsCommonFragment = GrangeDetailsCommonFragment.newInstance(bundle);
            // replace removes whatever fragment was in the container before adding this one, and
            // commit schedules the transaction instead of running it at once.
            mFragmentManager.beginTransaction().replace(R.id.fragment_container_for_grange_common_info,mGrangeDetailsCommonFragment).commit();

        } else {
            ToastUtil.showResource(MyApplication.getInstance(), R.string.intent_data_error);
        }

    }

    protected void setupViews() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgBtn_title_back:
                finish();
                break;
            case R.id.btn_definite:
                buyGood();
                break;
            case R.id.tv_see_all_more_taocan:
                doSeeAllTaoCanContext();
                break;
            default:
                break;
        }
    }

    /**
     * GONE removes the link from the layout entirely, while INVISIBLE hides the bottom stage but
     * keeps its space.
     */
    private void doSeeAllTaoCanContext() {
        mTvSeeAllMoreTaoCanDes.setVisibility(View.GONE);
        mViewStageBottomTaocan.setVisibility(View.INVISIBLE);
    }


    @Override
    public void setViewGoodName(String name) {
        if (null != mTvGoodsName) {
            // Concatenating with an empty string shows a null name as the text null instead of
            // throwing.
            mTvGoodsName.setText("" + name);
        }
    }

    @Override
    public void setViewSalePrice(String salePrice) {
        if (null != mTvGoodsSalePrice) {
            mTvGoodsSalePrice.setText("" + salePrice);
        }
    }

    @Override
    public void setViewGoodImage(String pic) {
        // A null or empty pic returns without starting a load, leaving whatever the image view
        // already shows.
        if (null != mImgVGoodsDetails && !TextUtils.isEmpty(pic)) {
            // Passes 360 and 184 to ImageUrlBuilder and uses the options built in initData, which
            // are null if that branch never ran.
            ImageLoader.getInstance().displayImage(ImageUrlBuilder.buildImageUrl(this, pic, 360.0F, 184.0F), mImgVGoodsDetails, options, new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {

                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    ((ImageView) view).setImageBitmap(loadedImage);
                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {

                }
            }, new ImageLoadingProgressListener() {
                @Override
                public void onProgressUpdate(String imageUri, View view, int current, int total) {

                }
            });
        }
    }

    @Override
    public void setViewGoodTaoCanDes(String taoCanDes) {
        if (null != mFragmentWebViewContents) {
            mFragmentWebViewContents.loadData(taoCanDes);
        }
    }

    @Override
    public void setViewGoodsFeiYongDesc(String feiYongDesc) {
        if (null != mTvFeiYongDes) {
            // Html.fromHtml collapses raw newlines, so each becomes a br tag first; for example
            // line1\nline2 renders on two lines. The text must not be null, since replaceAll is
            // called on it.
            mTvFeiYongDes.setText(Html.fromHtml(feiYongDesc.replaceAll("\n", "<br/>")));
        }
    }

    @Override
    public void setViewGoodsShiYongDes(String shiYongDes) {
        if (null != mTvShiYongDes) {
            mTvShiYongDes.setText(Html.fromHtml(shiYongDes.replaceAll("\n", "<br/>")));
        }
    }

    /**
     * Ends the refresh only when both sources are done: the grange flag must be set and the
     * process must report isLoaded. A call made while either is pending does nothing, so
     * completion happens on whichever call comes last, e.g. a grange callback arriving before the
     * process has loaded is ignored until a later call finds both true.
     */
    @Override
    public void onRefreshComplete() {
        if (refreshGrangeDetailsCommonFinish) {
            if (null != mGoodsDetailsProcess && mGoodsDetailsProcess.isLoaded()) {
                setRefreshComplete();
            }
        }

    }

    /**
     * Enables or disables the buy button and switches its background between the orange and gray
     * drawables to match; nothing happens if the button was not found.
     */
    @Override
    public void setBtnBuyEnabled(boolean buyEnabled) {
        if (null != mBtnDefinite) {
            if (buyEnabled) {
                // enabled
                mBtnDefinite.setEnabled(true);
                mBtnDefinite.setBackgroundResource(R.drawable.btn_bg_rectangle_orange);
            } else {
                // disabled
                mBtnDefinite.setEnabled(false);
                mBtnDefinite.setBackgroundResource(R.drawable.btn_bg_rectangle_gray);
            }
        }
    }

    /**
     * Stops the pull-to-refresh animation, and hides the progress dialog only while the activity
     * is not finishing.
     */
    private void setRefreshComplete() {
        if (null != mPullToRefreshScrollView) {
            mPullToRefreshScrollView.onRefreshComplete();
            if (!this.isFinishing()) {
                progressHide();
            }
        }
    }

    /**
     * Set true only by setRequestGrangeDetailsCommonFinish and cleared before each grange request,
     * so it marks that the latest grange request has reported back.
     */
    boolean refreshGrangeDetailsCommonFinish = false;
    @Override
    public void setRequestGrangeDetailsCommonFinish(GrangeDetailsResponse grangeDetailsResponse) {
        refreshGrangeDetailsCommonFinish = true;
        onRefreshComplete();
    }

    /**
     * 套餐购买处理
     */
    private void buyGood() {
        // Login is checked in two steps: a missing uid and a missing token both open
        // LoginActivity, with different toasts so the user sees which case applied.
        if (TextUtils.isEmpty(UserStatusManager.getInstance().getUid())) {
            //未登录
            startActivity(new Intent(this, LoginActivity.class));
            ToastUtil.showResource(MyApplication.getInstance(), R.string.need_login);
        } else if (TextUtils.isEmpty(UserStatusManager.getInstance().getToken())) {
            //token过期，需要重新登录
            startActivity(new Intent(this, LoginActivity.class));
            ToastUtil.showResource(MyApplication.getInstance(), R.string.token_error);
        } else {
            //单前已登录
            if (null != mGoodsDetailsProcess
                    && null != mGoodsDetailsProcess.goodsInfo
                    && null != mGoodsDetailsProcess.otherInfo) {
                // Reached only when both the main info and the other info have loaded; otherwise
                // the else branch below shows a toast asking for a refresh.
                BookGoodShowInfo buyInfo = new BookGoodShowInfo();
                buyInfo.gid = mGoodsDetailsProcess.goodsInfo.pid; // gid 商品id
                buyInfo.type = mGoodsDetailsProcess.goodsInfo.type;
                buyInfo.goodName = mGoodsDetailsProcess.goodsInfo.name;
                buyInfo.product_end = mGoodsDetailsProcess.goodsInfo.product_end;
                // The grange name is optional: if the fragment or its details have not loaded,
                // grangeName stays unset and the purchase still proceeds.
                if (null != mGrangeDetailsCommonFragment
                        && null != mGrangeDetailsCommonFragment.mGrangeDetailsCommonFragmentProcess
                        && null != mGrangeDetailsCommonFragment.mGrangeDetailsCommonFragmentProcess.getDetails()) {
                    buyInfo.grangeName = mGrangeDetailsCommonFragment.mGrangeDetailsCommonFragmentProcess.getDetails().name;
                }
                buyInfo.use_explan = mGoodsDetailsProcess.otherInfo.use_explan;
                buyInfo.unitPrice = mGoodsDetailsProcess.goodsInfo.sale_price;
                Intent intent = new Intent(this, OrdinaryGoodBuyActivity.class);
                intent.putExtra("book_good_show_info", buyInfo);
                startActivity(intent);
            } else {
                ToastUtil.showText(this, "数据异常，请重新下拉刷新数据!!!");
            }
        }

    }
}

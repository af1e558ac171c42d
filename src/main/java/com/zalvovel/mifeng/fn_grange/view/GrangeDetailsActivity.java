/*
 * Shows one grange, chosen by an id from the launching intent. The header (banner, icon, name,
 * bottom name and phone) is filled through the GrangeDetailsView setters. The presenter is built
 * with this activity and caches the loaded details. A radio group swaps the bottom container
 * between home, goods and introduction fragments, each built on first use and then kept.
 * Pull-to-refresh asks the presenter to reload, but once details exist it skips requests less than
 * 12 seconds apart. The phone button calls the grange's number, and pushGrangeDetailsResponse
 * shares loaded details with EventBus subscribers.
 */
package com.zalvovel.mifeng.fn_grange.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.zalvovel.mifeng.R;
import com.zalvovel.mifeng.event.GrangeDetailsHolder;
import com.zalvovel.mifeng.fn_grange.m.GrangeDetailsResponse;
import com.zalvovel.mifeng.fn_grange.presenter.GrangeDetailsPresenter;
import com.zalvovel.mifeng.util.ImageUrlBuilder;
import com.zalvovel.mifeng.widget.ToastUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;

/**
 * 庄园主界面
 */

public class GrangeDetailsActivity extends FragmentActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener, GrangeDetailsView, GrangeDetailsCallback,
        GrangeDetailsRequestCallback {

    /**
     * Intent extra that onCreate reads for the grange id; if it is missing or empty, an error
     * toast is shown and nothing is requested.
     */
    public static final String KEY_INTENT_GRANGE_ID = "key_intent_grange_id";
    private final String TAG = "GrangeDetailsActivity";
    /**
     * Set in onCreate. The changeFragment methods use it, so they only work after the activity is
     * created, and they act on this activity.
     */
    public FragmentManager fm;

    private RadioGroup mRg;
    private GrangeDetailsGoodsFragment mGrangeDetailsGoodsFragment;

    /**
     * Passed to the presenter and to the home and goods fragments under "key_grange_id".
     */
    private String mGrangeId;

    private PullToRefreshScrollView mPullToRefreshScrollView;
    ImageView mImgVGrangeBanner;
    ViewGroup.LayoutParams mGrangeHeadBannerPagerPara;
    private ImageView mImgVGrangeIcon;
    private TextView mTvGrangeName;
    private TextView mTvBottomGrangeName;
    private GrangeDetailsPresenter mGrangeDetailsActivityProcess;
    private ImageView mImgVGrangeTel;

    /**
     * Time in ms of the last details request. It starts at 0, so the first request is never
     * throttled.
     */
    private Long lastTime = new Long(0);
    private TextView mTvBottomGrangeTel;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grange_details);
        fm = getSupportFragmentManager();
        mGrangeDetailsActivityProcess = new GrangeDetailsPresenter(this);
        // Read before findViews, which builds the home fragment with this id.
        mGrangeId = getIntent().getStringExtra(KEY_INTENT_GRANGE_ID);
        findViews();
        try {
            // Runs after findViews, so the views touched by the request already exist; any
            // exception here is caught, so setupViews still runs.
            initData();
        }catch (Exception e){

        }
        setupViews();
    }

    @Override protected void onDestroy() {
        super.onDestroy();
    }

    private void findViews() {
        mPullToRefreshScrollView = (PullToRefreshScrollView) findViewById(R.id.pull_refresh_scrollview);
        // 下拉刷新的回调
        mPullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // The pull reuses the throttled request; when that request is skipped,
                // setViewRefreshFinish ends the refresh at once.
                requestGrangeDetailsCommonInfo();
            }
        });
        mImgVGrangeBanner = (ImageView) findViewById(R.id.imgV_grange_banner);
        mGrangeHeadBannerPagerPara = mImgVGrangeBanner.getLayoutParams();
        // Deferred until after layout so getWidth is no longer 0. The height keeps a 360:150
        // ratio, e.g. width 1080 gives 1080 * 150 / 360 = 450 px.
        mImgVGrangeBanner.post(new Runnable() {
            @Override public void run() {
                int width = mImgVGrangeBanner.getWidth();
                int height = width * 150 / 360;
                mGrangeHeadBannerPagerPara.height = height;
                mImgVGrangeBanner.setLayoutParams(mGrangeHeadBannerPagerPara);
            }
        });
        mImgVGrangeIcon = (ImageView) findViewById(R.id.imgV_grange_icon);

        mImgVGrangeTel =  (ImageView) findViewById(R.id.imgV_tel);
        mImgVGrangeTel.setOnClickListener(this);

        mTvGrangeName = (TextView) findViewById(R.id.tv_grange_name);
        mTvBottomGrangeName = (TextView) findViewById(R.id.tv_bottom_grange_name);
        mTvBottomGrangeTel = (TextView) findViewById(R.id.tv_bottom_tel);


        // 加载庄园主页
        if (mGrangeDetailsHomeFragment == null) {
            Bundle bundle = new Bundle();
            bundle.putString("key_grange_id", mGrangeId);
            mGrangeDetailsHomeFragment = GrangeDetailsHomeFragment.newInstance(bundle);
        }
        initFragment(mGrangeDetailsHomeFragment);
        // radio配置
        mRg = (RadioGroup) findViewById(R.id.radio_group_tab);
        mRg.setOnCheckedChangeListener(this);
        // 点击
        int imgViewIDs[] = { R.id.imgV_back };
        for (int imgViewID : imgViewIDs) {
            findViewById(imgViewID).setOnClickListener(this);
        }
    }

    private void initData() {

       // The presenter needs the gid before its first load.
       if (!TextUtils.isEmpty(mGrangeId)) {
           mGrangeDetailsActivityProcess.setGid(mGrangeId);
           requestGrangeDetailsCommonInfo();
       } else {
           ToastUtil.showResource(GrangeDetailsActivity.this, R.string.intent_data_error);
       }

    }

    private GrangeDetailsHomeFragment mGrangeDetailsHomeFragment;
    private GrangeDetailsIntroductionFragment mGrangeDetailsIntroductionFragment;

    private void setupViews() {
        onScoreToTop();
    }

    /**
     * Each tab's fragment is created once and then reused. The home and goods fragments get the
     * grange id in a Bundle; the introduction fragment gets no arguments.
     */
    @Override public void onCheckedChanged(RadioGroup group, int checkedId) {

        switch (checkedId) {
        case R.id.radio_type_grange_home:
            if (mGrangeDetailsHomeFragment == null) {
                Bundle bundle = new Bundle();
                bundle.putString("key_grange_id", mGrangeId);
                mGrangeDetailsHomeFragment = GrangeDetailsHomeFragment.newInstance(bundle);
            }
            changeFragment(mGrangeDetailsHomeFragment);
            break;
        case R.id.radio_type_grange_good:


            if (mGrangeDetailsGoodsFragment == null) {
                Bundle bundle = new Bundle();
                bundle.putString("key_grange_id", mGrangeId);
                mGrangeDetailsGoodsFragment = GrangeDetailsGoodsFragment.newInstance(bundle);
            }
            changeFragment(mGrangeDetailsGoodsFragment);
            break;
        case R.id.radio_type_grange_introduction:
            if (mGrangeDetailsIntroductionFragment == null) {
                mGrangeDetailsIntroductionFragment = GrangeDetailsIntroductionFragment.newInstance();
            }
            changeFragment(mGrangeDetailsIntroductionFragment);
            break;

            default:
                break;
        }

    }

    /**
     * Passes init = true, so the swap is not added to the back stack.
     */
    public void changeFragment(Fragment f) {
        changeFragment(f, true);
    }

    /**
     * Same call as changeFragment(Fragment); both pass true.
     */
    public void initFragment(Fragment f) {
        changeFragment(f, true);
    }

    /**
     * Replaces whatever is in fragment_container. When init is false, the transaction goes on the
     * back stack so Back would undo it; both public callers shown pass true.
     */
    private void changeFragment(Fragment f, boolean init) {
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(R.id.fragment_container, f);
        if (!init) {
            transaction.addToBackStack(null);
        }
        transaction.commit();
    }

    /**
     * Lets a hosted fragment switch tabs by id: when the checked id changes, RadioGroup.check
     * fires onCheckedChanged, which swaps the fragment.
     */
    @Override public void onChangeFragment(int checkedId) {
        if (mRg != null) {
            mRg.check(checkedId);
        }
    }

    public String getGrangeId() {
        return null;
    }

    /**
     * Details cached by the presenter, or null before any load has filled them.
     */
    @Override public GrangeDetailsResponse getGrangeDetailsResponse() {
        return mGrangeDetailsActivityProcess != null ? mGrangeDetailsActivityProcess.getDetails() : null;
    }

    /**
     * Null responses are dropped; others are wrapped in GrangeDetailsHolder and posted to every
     * subscriber of the default bus.
     */
    @Override public void pushGrangeDetailsResponse(GrangeDetailsResponse response) {
        if (response != null) {
            EventBus.getDefault().post(new GrangeDetailsHolder(response));
        }
    }

    @Override public void onScoreToTop() {
    }

    @Override public void setViewRefreshFinish() {
        // 完成刷新
        if (mPullToRefreshScrollView != null) {
            mPullToRefreshScrollView.onRefreshComplete();
        }
    }

    public void requestGrangeDetailsCommonInfo() {
        if (mGrangeDetailsActivityProcess != null) {
            // Guards the subtraction below, which would fail on unboxing a null Long.
            if (lastTime == null) {
                lastTime = new Long(0);
            }
            // Example: details are already loaded and the last request was 5,000 ms ago, so 5,000
            // < 12,000, the request is skipped and only the refresh is ended. After 13,000 ms, a
            // new load tagged with TAG starts and lastTime is reset.
            if (mGrangeDetailsActivityProcess.getDetails() != null && (System.currentTimeMillis() - lastTime) < 12000L) {
                setViewRefreshFinish();
            } else {
                lastTime = System.currentTimeMillis();
                mGrangeDetailsActivityProcess.loadDetails(TAG);
            }
        } else {
            // With no presenter there is nothing to load, so only the refresh indicator is
            // stopped.
            setViewRefreshFinish();
        }
    }


    /**
     * GrangeDetailsCommonFragment reports its finished request here; in this activity the body is
     * empty, so the report has no effect.
     */
    @Override public void setRequestGrangeDetailsCommonFinish(GrangeDetailsResponse response) {

    }

    @Override public void setViewGrangeBanner(String url) {
        if (mImgVGrangeBanner != null && !TextUtils.isEmpty(url)) {
            // The default banner drawable is shown while loading, for an empty URI and on failure;
            // images are cached in memory only. The URL is built for 360x150, the same ratio the
            // banner height is set to.
            DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.icon_default_home_banner).showImageForEmptyUri(R.drawable.icon_default_home_banner).showImageOnFail(R.drawable.icon_default_home_banner).cacheInMemory(true).cacheOnDisk(false).considerExifParams(true).build();
            // An empty URL leaves the banner unchanged.
            ImageLoader.getInstance().displayImage(ImageUrlBuilder.buildImageUrl(this, url, 360, 150), mImgVGrangeBanner, options);
        }
    }

    @Override public void setViewGrangeIcon(String url) {
        if (mImgVGrangeIcon != null && !TextUtils.isEmpty(url)) {
            DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.icon_default_home_banner).showImageForEmptyUri(R.drawable.icon_default_home_banner).showImageOnFail(R.drawable.icon_default_home_banner).cacheInMemory(true).cacheOnDisk(false).considerExifParams(true).build();
            // The icon is requested at 50x50, with the same placeholder and cache options as the
            // banner.
            ImageLoader.getInstance().displayImage(ImageUrlBuilder.buildImageUrl(this, url, 50, 50), mImgVGrangeIcon, options);
        }
    }

    @Override public void setViewGrangeName(String name) {
        // An empty name keeps whatever text the view already shows; the two setters below follow
        // the same rule.
        if (mTvGrangeName != null && !TextUtils.isEmpty(name)) {
            mTvGrangeName.setText(name);
        }
    }

    @Override public void setViewBottomGrangeName(String name) {
        if (mTvBottomGrangeName != null && !TextUtils.isEmpty(name)) {
            mTvBottomGrangeName.setText(name);
        }
    }

    @Override
    public void setViewBottomGrangeTel(String tel) {

        if (mTvBottomGrangeTel != null && !TextUtils.isEmpty(tel)) {
            mTvBottomGrangeTel.setText(tel);
        }
    }


    @Override public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgV_back:

                finish();
                break;

            case R.id.imgV_tel:

                callToGrange();

                break;

            default:

                break;
        }
    }

    private void callToGrange() {

        String tel = "";

        // The number comes from the presenter's cached details; if nothing is loaded or phone is
        // empty, a toast says no contact is set.
        if (mGrangeDetailsActivityProcess!=null && mGrangeDetailsActivityProcess.getDetails()!=null ) {
             tel = mGrangeDetailsActivityProcess.getDetails().phone;

            if (!TextUtils.isEmpty(tel)) {
                // ACTION_CALL dials straight away instead of opening the dialer, which requires
                // the CALL_PHONE permission.
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + tel));
                startActivity(intent);
                return;
            }
        }


        ToastUtil.showText(GrangeDetailsActivity.this, "该庄园未设置联系方式");
    }

}

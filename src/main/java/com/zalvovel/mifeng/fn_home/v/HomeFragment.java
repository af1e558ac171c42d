/*
 * Builds the home screen from three data sets held by HomeFragmentProcess: a banner pager with
 * dots and timed auto-scroll, a list of hot goods, and a pager of recommended granges with its own
 * dots. The process is created in onCreate and its three requests are sent once from
 * onViewCreated. The set...View methods then reload the adapters and rebuild the dots from the
 * process's current lists. The banner state lives in package-private fields such as mBannerImgLen
 * and mBannerCurrentItem, which the runnables and listeners of this package read and write.
 * onResume and onPause start and cancel the scroll. onClick sends each tile to its list, search or
 * detail screen.
 */
package com.zalvovel.mifeng.fn_home.v;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.zalvovel.mifeng.R;
import com.zalvovel.mifeng.base.BaseFragment;
import com.zalvovel.mifeng.constant.Constants;
import com.zalvovel.mifeng.fn_goods.view.GoodsListActivity;
import com.zalvovel.mifeng.fn_goods.view.GoodsTeJiaListActivity;
import com.zalvovel.mifeng.fn_grange.view.GrangeListActivity;
import com.zalvovel.mifeng.fn_home.adapter.GrangeRecommendPagerAdapter;
import com.zalvovel.mifeng.fn_home.adapter.HomeBannerAdapter;
import com.zalvovel.mifeng.fn_home.adapter.HomeGoodsAdapter;
import com.zalvovel.mifeng.fn_home.http.HomeFragmentProcess;
import com.zalvovel.mifeng.fn_hotel.view.HotelListActivity;
import com.zalvovel.mifeng.fn_main.view.FragmentSwitcher;
import com.zalvovel.mifeng.fn_search.view.SearchHomeActivity;
import com.zalvovel.mifeng.util.ListHeightUtils;
import com.zalvovel.mifeng.util.log.Logger;
import com.zalvovel.mifeng.util.log.Logger.AuthorType;
import com.zalvovel.mifeng.util.log.LoggerFactory;
import com.zalvovel.mifeng.util.log.LoggerFactory.LoggerKind;
import com.umeng.analytics.MobclickAgent;

/**
 * 首页内部fragment
 */
public class HomeFragment extends BaseFragment implements View.OnClickListener, HomeView
{
    /** TAG标识 **/
    public String TAG = getClass().getSimpleName();
    
    public Logger logger = LoggerFactory.getLogger(LoggerKind.WH_LOGGER, AuthorType.ZhiQi, TAG);
    
    /**
     * Holds the host activity as a FragmentSwitcher. It stays null when the host does not
     * implement it, because the failed cast is swallowed in onAttach, and the home ad click then
     * does nothing.
     */
    private FragmentSwitcher mMainActivityIView;
    
    /**
     * 获取实例.
     * 
     * @return
     */
    public static HomeFragment newInstance()
    {
        final HomeFragment f = new HomeFragment();
        return f;
    }
    
    /**
     * 获取实例，并设置初始化参数.
     * 
     * @param args
     *            初始化参数
     * @return
     */
    public static HomeFragment newInstance(final Bundle args)
    {
        // The arguments are attached before the fragment is returned, so they are in place before
        // it is added.
        final HomeFragment f = new HomeFragment();
        f.setArguments(args);
        return f;
    }
    
    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        logger.logObject(TAG + " >> onAttach");
        
        try
        {
            mMainActivityIView = (FragmentSwitcher)activity;
        }
        catch (final ClassCastException e)
        {
        }
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        logger.logObject(TAG + " >> onCreate");
        // The process must exist before onCreateView, because initView reads its banner, hot goods
        // and grange lists to set up the adapters.
        mHomeFragmentProcess = new HomeFragmentProcess(this);
        
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // The inflated view is kept across calls, so when the view is recreated the same view,
        // with its adapters and listeners, is returned. It is first detached from its old parent,
        // because a view can have only one parent. If it has no parent, the removeView call
        // throws, and the exception is caught and printed.
        if (contentView != null)
        {
            try
            {
                final ViewGroup vg = (ViewGroup)contentView.getParent();
                vg.removeView(contentView);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        else
        {
            contentView = inflater.inflate(R.layout.fragment_home, container, false);
            initView(contentView);
        }
        
        return contentView;
    }
    
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // hasInitData makes the three requests run once per fragment instance, even when the view
        // is rebuilt from the kept contentView. The load flags are reset first, before any request
        // is sent.
        if (!hasInitData)
        {
            mHomeFragmentProcess.resetLoadFlags();
            mHomeFragmentProcess.requestBanners();
            mHomeFragmentProcess.requestGoodHots();
            mHomeFragmentProcess.requestGrangeRecommends();
            hasInitData = true;
        }
        
    }
    
    @Override
    public void onResume()
    {
        super.onResume();
        MobclickAgent.onPageStart(TAG); // 统计页面开始
        // Auto-scroll runs only while the fragment is resumed. onPause removes the pending tick,
        // and this call posts a new one.
        startAutoScroll();
        
    }
    
    @Override
    public void onPause()
    {
        super.onPause();
        MobclickAgent.onPageEnd(TAG); // 统计页面结束
        stopAutoScroll();
        
    }
    
    /**
     * 初始化
     */
    private void initView(View view)
    {
        view.findViewById(R.id.relay_taocan).setOnClickListener(this);
        view.findViewById(R.id.relay_zhusu).setOnClickListener(this);
        view.findViewById(R.id.relay_youwan).setOnClickListener(this);
        view.findViewById(R.id.relay_tejia).setOnClickListener(this);
        view.findViewById(R.id.imgV_qinziyou).setOnClickListener(this);
        view.findViewById(R.id.imgV_zijiayou).setOnClickListener(this);
        view.findViewById(R.id.imgV_zijiayou).setOnClickListener(this);
        view.findViewById(R.id.imgV_tuantiyou).setOnClickListener(this);
        view.findViewById(R.id.imgV_zhuangyuandaquan).setOnClickListener(this);
        view.findViewById(R.id.img_home_ad).setOnClickListener(this);
        view.findViewById(R.id.relay_hot_product).setOnClickListener(this);
        view.findViewById(R.id.relay_recommend_grange).setOnClickListener(this);
        
        view.findViewById(R.id.index_search_edit).setOnClickListener(this);
        
        layoutIndexTopSearch = (LinearLayout)view.findViewById(R.id.index_top_sarch_layout);
        
        mPullRefreshScrollView = (PullToRefreshScrollView)view.findViewById(R.id.pull_refresh_scrollview);
        
        // The refresh listener is set before the pull-event listener, and both are on the same
        // scroll view.
        initPullRefreshScrollView();
        
        mPullRefreshScrollView.setOnPullEventListener(new SearchBarPullListener(this));
        mPosterPager = (ViewPager)view.findViewById(R.id.view_pager_banner);
        mPosterPager.setFocusable(true);
        mPosterPager.setFocusableInTouchMode(true);
        // The banner pager takes focus.
        mPosterPager.requestFocus();
        mBannerCircleViewGroup = (ViewGroup)view.findViewById(R.id.vg_points);
        
        initHomeBanner();
        
        mListViewHotProduct = (ListView)view.findViewById(R.id.listV_hot_product);
        initHotProduct();
        mViewPagerGrangeRecommend = (ViewPager)view.findViewById(R.id.view_recommend_grange);
        mGrangeRecommendCircleViewGroup = (ViewGroup)view.findViewById(R.id.vg_recommend_grange_points);
        initRecommendGrangeViewPager();
        
    }
    
    /**
     * 初始化热卖商品
     * */
    private void initHotProduct()
    {
        // The adapter starts with whatever list the process holds, which may be empty before the
        // request returns. setGoodsHotView fills it in later.
        mGoodsHotAdapter = new HomeGoodsAdapter(getActivity());
        mGoodsHotAdapter.setGoodHotInfoList(mHomeFragmentProcess.getGoodHots());
        mListViewHotProduct.setAdapter(mGoodsHotAdapter);
        
        // The list sits inside a scroll view, so its height is set from its rows to show every
        // item.
        ListHeightUtils.setListViewHeightBasedOnChildren(mListViewHotProduct); //根据子项计算列表高度
        mListViewHotProduct.setOnItemClickListener(new HotGoodsItemClickListener(this));
        
    }
    
    private void initPullRefreshScrollView()
    {
        
        mPullRefreshScrollView.setOnRefreshListener(new HomeRefreshListener(this));
        
    }
    
    private void initHomeBanner()
    {
        // The same layout params object is kept, so BannerHeightRunnable can change its height.
        // post delays that runnable until the pager has a width.
        mHomeBannerPagerPara = mPosterPager.getLayoutParams();
        mPosterPager.post(new BannerHeightRunnable(this));
        
        mHomeBannerAdapter = new HomeBannerAdapter(getActivity());
        mHomeBannerAdapter.setBannerListData(mHomeFragmentProcess.getBanners());
        mPosterPager.setAdapter(mHomeBannerAdapter);
        setBannerCircleViewGroup();
        mPosterPager.setOnTouchListener(new BannerTouchListener(this));
        // The auto-scroll runnable exists only from here on. Before this point startAutoScroll and
        // stopAutoScroll do nothing.
        mBannerPagerActionRunnable = new BannerAutoScrollRunnable(this);
        
    }
    
    /**
     * Rebuilds the banner dots and a new page listener from the current banner count. An empty
     * list sets mBannerImgLen to 1, and a null list keeps the previous value. For example, 4
     * banners give 4 dots with the first one yellow, and 1 banner gives no dots at all.
     */
    private void setBannerCircleViewGroup()
    {
        if (mHomeFragmentProcess != null && mHomeFragmentProcess.getBanners() != null)
        {
            mBannerImgLen =
                mHomeFragmentProcess.getBanners().size() > 0 ? mHomeFragmentProcess.getBanners().size() : 1;
            
        }
        // Entries stay null when fewer than 2 dots are drawn. BannerPageChangeListener checks each entry
        // before use.
        ImageView circleImageViews[] = new ImageView[mBannerImgLen];
        if (mBannerCircleViewGroup != null)
        {
            mBannerCircleViewGroup.removeAllViews();
        }
        
        // 如果有少于2张"小圆点"，就没有圆点
        if (mBannerImgLen > 1 && mBannerCircleViewGroup != null)
        {
            // 设置参数，让圆点不挤在一块
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // These values are raw pixels: 5 on each side between dots, and the 15 by 15 dot size
            // set below.
            params.setMargins(5, 0, 5, 0);
            if (this != null && getActivity() != null && !getActivity().isFinishing())
            {
                for (int i = 0; i < mBannerImgLen; i++)
                {
                    // The activity is checked again on each pass, so no views are made for an
                    // activity that is closing.
                    if (!getActivity().isFinishing())
                    {
                        ImageView imageView = new ImageView(getActivity());
                        
                        imageView.setLayoutParams(new ViewGroup.LayoutParams(15, 15));
                        
                        circleImageViews[i] = imageView;
                        
                        if (i == 0)
                        { // 默认选中第一张
                            circleImageViews[i].setBackgroundResource(R.drawable.circle_yellow);
                            
                        }
                        else
                        { // 其他图片都设置未选中状态
                            circleImageViews[i].setBackgroundResource(R.drawable.circle_white);
                            
                        }
                        mBannerCircleViewGroup.addView(circleImageViews[i], params);
                    }
                }
            }
        }
        
        if (mPosterPager != null)
        {
            // The listener gets this call's array, so the highlight follows the dots that were
            // just added and not an older set.
            mPosterPager.setOnPageChangeListener(new BannerPageChangeListener(this, circleImageViews));
        }
        
    }
    
    /**
     * 初始化推荐乡村
     * */
    private void initRecommendGrangeViewPager()
    {
        // Like the banner setup, the grange adapter starts from the process's current list and is
        // filled in later by setSetGrangeRecommendView.
        mGrangeRecommendPagerAdapter = new GrangeRecommendPagerAdapter(getActivity());
        mGrangeRecommendPagerAdapter.setGrangeRecommendInfoList(mHomeFragmentProcess.getGrangeRecommends());
        mViewPagerGrangeRecommend.setAdapter(mGrangeRecommendPagerAdapter);
        setGrangeRecommendCircleViewGroup();
        
    }
    
    private void setGrangeRecommendCircleViewGroup()
    {
        
        if (mHomeFragmentProcess != null && mHomeFragmentProcess.getGrangeRecommends() != null)
        {
            // Two recommendations make one page and a leftover one its own: 6 items give 3 pages
            // and 5 give 3. With no items the previous count is kept.
            mGrangeRecommendViewLen =
                (mHomeFragmentProcess.getGrangeRecommends().size() + 1) / 2 > 0 ? (mHomeFragmentProcess.getGrangeRecommends()
                    .size() + 1) / 2 : mGrangeRecommendViewLen;
            
        }
        // There is one dot per page, not per item. With 5 items, mGrangeRecommendViewLen is 3, so
        // 3 dots are made.
        ImageView circleImageViews[] = new ImageView[mGrangeRecommendViewLen];
        if (mGrangeRecommendCircleViewGroup != null)
        {
            mGrangeRecommendCircleViewGroup.removeAllViews();
        }
        // 如果少于2张"小圆点"，就没有圆点
        if (mGrangeRecommendViewLen > 1)
        {
            
            // 设置参数，让圆点不挤在一块
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(5, 0, 5, 0);
            
            if (this != null && getActivity() != null && !getActivity().isFinishing())
            {
                for (int i = 0; i < mGrangeRecommendViewLen; i++)
                {
                    if (this != null && getActivity() != null && !getActivity().isFinishing())
                    {
                        ImageView imageView = new ImageView(getActivity());
                        imageView.setLayoutParams(new ViewGroup.LayoutParams(15, 15));
                        
                        circleImageViews[i] = imageView;
                        
                        if (i == 0)
                        { // 默认选中第一张
                            circleImageViews[i].setBackgroundResource(R.drawable.circle_blue);
                        }
                        else
                        { // 其他图片都设置未选中状态
                            circleImageViews[i].setBackgroundResource(R.drawable.circle_gray);
                            
                        }
                        
                        mGrangeRecommendCircleViewGroup.addView(circleImageViews[i], params);
                    }
                }
            }
        }
        
        // The grange listener is replaced on each rebuild, and it gets the new dots array.
        mViewPagerGrangeRecommend.setOnPageChangeListener(new GrangeRecommendPageChangeListener(this, circleImageViews));
    }
    
    /**
     * Removing the callback before posting keeps at most one tick pending. Without that, calls
     * from onResume and from the runnable would stack up, and the banner would move more often
     * than every 3000 ms.
     */
    final void startAutoScroll()
    {
        if (mPosterPager != null && mBannerPagerActionRunnable != null)
        {
            mPosterPager.removeCallbacks(mBannerPagerActionRunnable);
            mPosterPager.postDelayed(mBannerPagerActionRunnable, DEFAULT_INTERVAL);
        }
        
    }
    
    /**
     * Cancels only the tick that is pending. The current page and mBannerCurrentItem stay as they
     * are.
     */
    final void stopAutoScroll()
    {
        if (mPosterPager != null && mBannerPagerActionRunnable != null)
        {
            mPosterPager.removeCallbacks(mBannerPagerActionRunnable);
        }
        
    }
    
    @Override
    public void onClick(View v)
    {
        // Some tiles share a destination. The hot product header opens the same special-price list
        // as the special-price tile, and the grange header opens the same grange list as the
        // grange tile. The ad image switches the host to the discovery tab through
        // FragmentSwitcher instead of starting an activity.
        switch (v.getId())
        {
            case R.id.relay_taocan:
                goToTaoCan();
                break;
            case R.id.relay_zhusu:
                goToZhuSu();
                break;
            case R.id.relay_youwan:
                goToYouWan();
                break;
            case R.id.relay_tejia:
                goToTeJia();
                break;
            case R.id.imgV_qinziyou:
                goToQinZiYou();
                break;
            case R.id.imgV_zijiayou:
                goToZiJiaYou();
                break;
            case R.id.imgV_tuantiyou:
                goToTuanTiYou();
                break;
            case R.id.imgV_zhuangyuandaquan:
                goZhuanYuanDaQuan();
                break;
            case R.id.img_home_ad:
                if (mMainActivityIView != null)
                {
                    mMainActivityIView.changeFragment(R.id.radio_discovery);
                }
                break;
            case R.id.relay_hot_product:
                goToTeJia();
                break;
            case R.id.relay_recommend_grange:
                goZhuanYuanDaQuan();
                break;
            case R.id.index_search_edit:
                onGoToSearchPage();
                break;
            default:
                break;
        }
    }
    
    /** 进入套餐主题分类列表 */
    private void goToTaoCan()
    {
        // The three extras name a category group and an index into its Constants arrays. Here it
        // is group 1 at index 4. The play tiles below use group 1 index 3, and group 2 at indexes
        // 1, 4 and 2.
        Intent intent = new Intent(getActivity(), GoodsListActivity.class);
        intent.putExtra("key_play_classity", "val_play_classity_1");
        intent.putExtra("key_play_name", Constants.playNamesClassity1[4]);
        intent.putExtra("key_play_id", Constants.playIdsClassity1[4]);
        startActivity(intent);
    }
    
    /** 进入住宿主题分类列表 */
    private void goToZhuSu()
    {
        Intent intent = new Intent(getActivity(), HotelListActivity.class);
        startActivity(intent);
    }
    
    /** 进入游玩 */
    private void goToYouWan()
    {
        Intent intent = new Intent(getActivity(), GoodsListActivity.class);
        intent.putExtra("key_play_classity", "val_play_classity_1");
        intent.putExtra("key_play_name", Constants.playNamesClassity1[3]);
        intent.putExtra("key_play_id", Constants.playIdsClassity1[3]);
        startActivity(intent);
    }
    
    /** 进入特价 */
    private void goToTeJia()
    {
        Intent intent = new Intent(getActivity(), GoodsTeJiaListActivity.class);
        startActivity(intent);
    }
    
    /** 进入亲子游 */
    private void goToQinZiYou()
    {
        Intent intent = new Intent(getActivity(), GoodsListActivity.class);
        intent.putExtra("key_play_classity", "val_play_classity_2");
        intent.putExtra("key_play_name", Constants.playNamesClassity2[1]);
        intent.putExtra("key_play_id", Constants.playIdsClassity2[1]);
        startActivity(intent);
    }
    
    /** 进入自驾游 */
    private void goToZiJiaYou()
    {
        Intent intent = new Intent(getActivity(), GoodsListActivity.class);
        intent.putExtra("key_play_classity", "val_play_classity_2");
        intent.putExtra("key_play_name", Constants.playNamesClassity2[4]);
        intent.putExtra("key_play_id", Constants.playIdsClassity2[4]);
        startActivity(intent);
    }
    
    /** 进入团体游 */
    private void goToTuanTiYou()
    {
        Intent intent = new Intent(getActivity(), GoodsListActivity.class);
        intent.putExtra("key_play_classity", "val_play_classity_2");
        intent.putExtra("key_play_name", Constants.playNamesClassity2[2]);
        intent.putExtra("key_play_id", Constants.playIdsClassity2[2]);
        startActivity(intent);
    }
    
    /** 进入庄园大全 */
    private void goZhuanYuanDaQuan()
    {
        Intent intent = new Intent(getActivity(), GrangeListActivity.class);
        startActivity(intent);
    }
    
    /** 进入搜索页面 */
    private void onGoToSearchPage()
    {
        
        Intent intent = new Intent(getActivity(), SearchHomeActivity.class);
        startActivity(intent);
        
    }
    
    /**
     * The banners are refreshed only when the list is not empty, so an empty result leaves the old
     * banners on screen. After the reload, the dots and the page listener are rebuilt and the
     * pager goes back to page 0. isBannerIsFirstPager is not changed here.
     */
    final void setBannerChangeView()
    {
        
        if (mHomeBannerAdapter != null && mHomeFragmentProcess != null
            && mHomeFragmentProcess.getBanners().size() > 0)
        {
            mHomeBannerAdapter.setBannerListData(mHomeFragmentProcess.getBanners());
            mHomeBannerAdapter.notifyDataSetChanged();
            setBannerCircleViewGroup();
            if (mPosterPager != null)
            {
                mPosterPager.setCurrentItem(0);
            }
            
        }
        
    }
    
    /**
     * The list height is measured again after the data changes, because the height was fixed from
     * the earlier row count.
     */
    final void setGoodsHotView()
    {
        
        if (mHomeFragmentProcess != null && mHomeFragmentProcess.getGoodHots().size() > 0 && mListViewHotProduct != null)
        {
            mGoodsHotAdapter.setGoodHotInfoList((mHomeFragmentProcess.getGoodHots()));
            mGoodsHotAdapter.notifyDataSetChanged();
            ListHeightUtils.setListViewHeightBasedOnChildren(mListViewHotProduct); //根据子项计算列表高度
        }
        
    }
    
    /**
     * Unlike the banner, this runs even for an empty list. The dot count then keeps its previous
     * value, and the pager goes back to the first page.
     */
    final void setSetGrangeRecommendView()
    {
        
        if (mGrangeRecommendPagerAdapter != null)
        {
            mGrangeRecommendPagerAdapter.setGrangeRecommendInfoList(mHomeFragmentProcess.getGrangeRecommends());
            mGrangeRecommendPagerAdapter.notifyDataSetChanged();
            setGrangeRecommendCircleViewGroup();
            mViewPagerGrangeRecommend.setCurrentItem(0);
        }
    }
    
    /**
     * @see com.zalvovel.mifeng.fn_home.v.HomeView#getHandler()
     */
    @Override
    public Handler getHandler()
    {
        // Returns the single handler made for this fragment, which is built when the fragment is
        // constructed.
        return mHandler;
    }
    
    /**
     * Ends the pull-to-refresh spinner. It does nothing if the view was never built.
     */
    @Override
    public void onRefreshComplete()
    {
        if (mPullRefreshScrollView != null)
        {
            mPullRefreshScrollView.onRefreshComplete();
        }
    }
    
    /** banner自动滚动间隔（毫秒） **/
    private static final long DEFAULT_INTERVAL = 3000;
    
    /**
     * 保持静默计时handler.
     */
    static final int MSG_KEEP_SILENT = 1001;
    
    /**
     * 取消静默计时handler.
     */
    static final int MSG_BREAK_SILENT = 1002;
    
    /** 设置banner视图2001 **/
    public static final int MSG_SET_BANNER_VIEW = 2001;
    
    /** 设置热卖视图2002 **/
    public static final int MSG_SET_GOODS_HOT_VIEW = 2002;
    
    /**
     * The message code for updating the recommended-grange view. It follows 2001 and 2002.
     */
    public static final int MSG_SET_GRANGE_RECOMMEND_VIEW = 2003;
    
    /** View */
    private View contentView;
    
    /** 顶部搜索 */
    LinearLayout layoutIndexTopSearch;
    
    /** 首页消息处理 */
    final HomeFragmentHandler mHandler = new HomeFragmentHandler(this);
    
    /**
     * Set in onCreate. The banner runnable and listener check it for null before they touch the
     * banner fields.
     */
    HomeFragmentProcess mHomeFragmentProcess;
    
    /**
     * Belongs to the instance, not to the view, so a rebuilt view does not send the requests
     * again.
     */
    private boolean hasInitData = false;
    
    PullToRefreshScrollView mPullRefreshScrollView = null;
    
    /** 首页banner */
    ViewPager mPosterPager;
    
    private ViewGroup mBannerCircleViewGroup;
    
    private HomeBannerAdapter mHomeBannerAdapter;
    
    private ListView mListViewHotProduct;
    
    /**
     * Shared with BannerHeightRunnable, which sets its height and applies it back to the pager.
     */
    ViewGroup.LayoutParams mHomeBannerPagerPara;
    
    /** 热卖商品适配器 */
    HomeGoodsAdapter mGoodsHotAdapter;
    
    ViewPager mViewPagerGrangeRecommend;
    
    /** 推荐乡下 适配器 */
    private GrangeRecommendPagerAdapter mGrangeRecommendPagerAdapter;
    
    /**
     * True until the first auto-scroll tick, which then shows page 0 instead of moving forward.
     */
    boolean isBannerIsFirstPager = true;
    
    /**
     * Never less than 1, because an empty banner list sets it to 1. Auto-scroll runs only when it
     * is 2 or more.
     */
    int mBannerImgLen = 1;
    
    /**
     * The index of the banner shown, kept in the range 0 to mBannerImgLen - 1 by the runnable's
     * wrap-around and the listener's modulo.
     */
    int mBannerCurrentItem = 0;
    
    /** 推荐乡村小圆点 */
    private ViewGroup mGrangeRecommendCircleViewGroup;
    
    /**
     * This starts at 1 and is replaced only by a positive value of (item count + 1) / 2.
     */
    int mGrangeRecommendViewLen = 1; // 原先由于接口的限制，返回的乡村的个数，两个表示一个viewpage，剩下一个也是一个viewpage
    
    int mGrangeRecommendViewCurrentItem = 0;
    
    /** 控制banner自动滚动 */
    private Runnable mBannerPagerActionRunnable;
    
}

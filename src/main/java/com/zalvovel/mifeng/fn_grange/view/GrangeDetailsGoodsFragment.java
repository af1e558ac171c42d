/*
 * Shows a grange's goods list and opens a detail screen for a tapped item. onCreate reads the
 * grange id from the arguments and gives it to a GrangeGoodPresenter. The presenter loads goods
 * and reports back through GrangeGoodListView: setGrangeGoodListChange refreshes the list, and
 * setLoadFinish restores the "look more" button. The content view is inflated once and reused when
 * the view is recreated. The first load runs only on the first onViewCreated, and the host
 * activity must implement GrangeDetailsCallback.
 */
package com.zalvovel.mifeng.fn_grange.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalvovel.mifeng.R;
import com.zalvovel.mifeng.base.BaseFragment;
import com.zalvovel.mifeng.fn_goods.m.GoodsBaseInfo;
import com.zalvovel.mifeng.fn_goods.view.GoodsDetailsActivity;
import com.zalvovel.mifeng.fn_grange.adapter.GrangeRecommendGoodAdapter;
import com.zalvovel.mifeng.fn_grange.m.GrangeRecommendGoodResponse;
import com.zalvovel.mifeng.fn_grange.presenter.GrangeGoodPresenter;
import com.zalvovel.mifeng.fn_hotel.m.HotelInfo;
import com.zalvovel.mifeng.fn_hotel.view.HotelDetailsActivity;
import com.zalvovel.mifeng.util.ListHeightUtils;
import com.zalvovel.mifeng.util.log.Logger;
import com.zalvovel.mifeng.util.log.Logger.AuthorType;
import com.zalvovel.mifeng.util.log.LoggerFactory;
import com.zalvovel.mifeng.util.log.LoggerFactory.LoggerKind;
import com.umeng.analytics.MobclickAgent;

/**
 * 农庄详情-商品列表
 */
public class GrangeDetailsGoodsFragment extends BaseFragment implements View.OnClickListener,GrangeGoodListView {

    /**
     * TAG has three uses: the Umeng page name, the log prefix, and the argument passed to every
     * loadGoods call.
     */
    private static final String TAG="GrangeDetailsGoodsFragment";
    public Logger logger = LoggerFactory.getLogger(LoggerKind.WH_LOGGER, AuthorType.ZhiQi, TAG);
    /**
     * Fragment页面内容视图
     */
    private View contentView;

    /**
     * Keeps the initial load from running again when the view is recreated; nothing resets it, so
     * it stays true for the fragment's lifetime.
     */
    private boolean hasInitData=false;

    //农庄详情 --商品处理器
    private GrangeGoodPresenter mGrangeDetailsGoodsFragmentProcess;

    //农庄详情Activity回调
    private GrangeDetailsCallback mIFragmentCallingGrangeDetailsActivity;
    /**
     * 接收农庄ID的key
     */
    public static final String KEY_GRANGE_RID="key_grange_id";

    /**
     * 农庄ID
     */
    String mGrangeId;

    /**
     * 列表
     */
    private ListView mLvGrangeGood;

    /**
     * 商品adapter
     */
    GrangeRecommendGoodAdapter mGrangeRecommendGoodAdapter;

    /**
     * 查看更多
     */
    private TextView mTvLookMoreGoods;

    //加载进度条
    private ProgressBar myProgressBar;

    //初始化fragment-----------------------------------------------------------------start

    /**
     * 获取Fragment工厂
     *
     * @return
     */
    public static GrangeDetailsGoodsFragment newInstance() {
        return new GrangeDetailsGoodsFragment();
    }

    public static GrangeDetailsGoodsFragment newInstance(Bundle args) {
        GrangeDetailsGoodsFragment fragment = new GrangeDetailsGoodsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is created here, before onCreateView runs, so initGoodAdapter's null check
        // passes and the adapter starts with the presenter's list.
        mGrangeDetailsGoodsFragmentProcess = new GrangeGoodPresenter(this);
        Bundle args = getArguments();
        if (null != args) {
            mGrangeId = args.getString(KEY_GRANGE_RID);
            // The id is handed over only when it is non-empty, and initData makes the same check,
            // so a fragment without an id never loads goods.
            if (!TextUtils.isEmpty(mGrangeId)) {
                mGrangeDetailsGoodsFragmentProcess.setGid(mGrangeId);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // When the cached view is reused, it is first removed from its old parent, because a View
        // can only have one parent; if it has no parent, the null removeView call throws and the
        // catch just prints it.
        if (contentView != null) {
            try {
                ViewGroup viewGroup= (ViewGroup) contentView.getParent();
                viewGroup.removeView(contentView);
            }catch (Exception e){
                e.printStackTrace();
            }
        }else{
            // Inflated with attachToRoot false because the fragment manager attaches the returned
            // view itself.
            contentView=inflater.inflate(R.layout.fragment_grange_details_goods, container, false);
            initView(contentView);
        }
        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loads only on the first view creation; later recreations reuse the cached view and the
        // adapter's existing items.
        if (!hasInitData){
            initData();
            hasInitData=true;
        }
        // The host activity is told to scroll to top every time the view is created, but only
        // while the fragment is attached.
        if (mIFragmentCallingGrangeDetailsActivity!=null){
            mIFragmentCallingGrangeDetailsActivity.onScoreToTop();
        }
    }
    //初始化fragment-----------------------------------------------------------------end

    //页面初始化生命周期-----------------------------------------------------------------start
    @Override
    public void onResume() {
        super.onResume();
        // The page start and end events use the same TAG so Umeng can pair them into one page
        // session.
        MobclickAgent.onPageStart(TAG);
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
    }
    //页面初始化生命周期-----------------------------------------------------------------end

    /**
     * 获取View控件
     * @param view
     */
    private void initView(View view){
        mLvGrangeGood=(ListView)view.findViewById(R.id.lv_grange_good);
        initGoodAdapter();
        mTvLookMoreGoods=(TextView)view.findViewById(R.id.tv_look_more_good_2);
        myProgressBar =(ProgressBar)view.findViewById(R.id.myProgressBar);
        // Each id in this array gets this fragment as its click listener, which sends the click to
        // onClick; only the "look more" view is listed.
        int[] ids = {R.id.tv_look_more_good_2};
        for (int id:ids) {
            view.findViewById(id).setOnClickListener(this);
        }
    }
    private void initData(){
        if (!TextUtils.isEmpty(mGrangeId)) {
            mGrangeDetailsGoodsFragmentProcess.loadGoods(TAG);
        }
    }

    /**
     * 初始化商品列表适配器及点击跳转
     */
    private  void initGoodAdapter(){
        // initView runs from onCreateView, which comes after onAttach, so getActivity is not null
        // here.
        mGrangeRecommendGoodAdapter = new GrangeRecommendGoodAdapter(getActivity());
        if (mGrangeDetailsGoodsFragmentProcess!=null){
            mGrangeRecommendGoodAdapter.setItems(mGrangeDetailsGoodsFragmentProcess.getGoodList());
        }
        mLvGrangeGood.setAdapter(mGrangeRecommendGoodAdapter);
        mLvGrangeGood.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mGrangeRecommendGoodAdapter!=null&&mGrangeRecommendGoodAdapter.getGoodList()!=null){
                    // The click position is used directly as an index into the adapter's list,
                    // which assumes the ListView has no header rows.
                    GrangeRecommendGoodResponse goodResponse=mGrangeRecommendGoodAdapter.getGoodList().get(position);
                    if (goodResponse!=null){
                        // Calling equals on the literal means an item with a null type falls into
                        // the goods branch instead of throwing.
                        if ("hotel".equals(goodResponse.type)){
                            HotelInfo hotelInfo=new HotelInfo();
                            // For hotel items the goods pid is used as the hotel's rid, and the
                            // item name becomes the hotel name.
                            hotelInfo.rid=goodResponse.pid;
                            hotelInfo.gid = mGrangeId;
                            hotelInfo.gname = goodResponse.name;
                            Intent intent = new Intent(getActivity(), HotelDetailsActivity.class);
                            intent.putExtra("hotelInfo_key", hotelInfo);
                            getActivity().startActivity(intent);
                        }else{
                            Intent intent = new Intent(getActivity(), GoodsDetailsActivity.class);
                            GoodsBaseInfo goodsBaseInfo = new GoodsBaseInfo();
                            goodsBaseInfo.pid = goodResponse.pid;
                            goodsBaseInfo.type = goodResponse.type;
                            goodsBaseInfo.gid = mGrangeId;
                            intent.putExtra("goodInfoKey", goodsBaseInfo);
                            getActivity().startActivity(intent);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails fast at attach time, so later callback calls only need the null check that covers
        // the time after onDetach.
        if (!(activity instanceof GrangeDetailsCallback)) {
            throw new IllegalStateException("Activity must implement fragment's IFragmentCallingGrangeDetailsActivity.");
        }
        mIFragmentCallingGrangeDetailsActivity=(GrangeDetailsCallback)activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared on detach so the host activity is not called, or kept in memory, after the
        // fragment leaves it.
        mIFragmentCallingGrangeDetailsActivity=null;
    }

    @Override
    public void setLoadFinish() {
        // Hides the progress bar and shows "look more" again, undoing onLoadMoreGoodList. The null
        // check covers callbacks that arrive before initView has found the views.
        if (mTvLookMoreGoods!=null&&myProgressBar!=null) {
            myProgressBar.setVisibility(View.GONE);
            mTvLookMoreGoods.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setGrangeGoodListChange() {
        if (mGrangeDetailsGoodsFragmentProcess!=null&&mGrangeRecommendGoodAdapter!=null&&mLvGrangeGood!=null){
            // The adapter gets the presenter's current list again before notifying. Then the
            // ListView height is recomputed from its children, so rows added since the last load
            // are included in its size.
            mGrangeRecommendGoodAdapter.setItems(mGrangeDetailsGoodsFragmentProcess.getGoodList());
            mGrangeRecommendGoodAdapter.notifyDataSetChanged();
            ListHeightUtils.setListViewHeightBasedOnChildren(mLvGrangeGood);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        logger.logObject(TAG +" >> isVisibleToUser isVisibleToUser: " +isVisibleToUser);
        super.setUserVisibleHint(isVisibleToUser);
    }


    @Override
    public void onClick(View v) {
        logger.logObject(TAG + " onClick >> "+v.getId());
        // Dispatches on view id; ids not listed fall through and are only logged.
        switch (v.getId()){
            case R.id.tv_look_more_good_2:
                logger.logObject(TAG + " onClick >> tv_look_more_good_2");
                onLoadMoreGoodList();
                break;
        }
    }

    /**
     * 加载更多商品
     */
    private void onLoadMoreGoodList(){

        if (mGrangeDetailsGoodsFragmentProcess!=null){
            // The button and progress bar swap visibility until setLoadFinish swaps them back. It
            // calls the same loadGoods as the first load; which goods come back is up to the
            // presenter.
            mTvLookMoreGoods.setVisibility(View.GONE);
            myProgressBar.setVisibility(View.VISIBLE);
            mGrangeDetailsGoodsFragmentProcess.loadGoods(TAG);
        }

    }

}

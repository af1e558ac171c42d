/*
 * Shows special-offer goods in a pull-to-refresh list and opens a detail screen when a row is
 * tapped. A GoodsListHotProcess is created in onCreate and handed this fragment as its
 * GoodsTeJiaListView. The adapter reads its rows from the process's getAllGoods(), and the view
 * methods below show or hide the list and the empty panel, stop the spinners and re-read the rows.
 * The inflated view is cached in contentView and hasInitData limits the first load to one per
 * fragment instance. A load starts from the initial setup, from a pull on the list, or from a tap
 * on the empty-data panel.
 */
package com.zalvovel.mifeng.fn_goods.view;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zalvovel.mifeng.R;
import com.zalvovel.mifeng.application.MyApplication;
import com.zalvovel.mifeng.base.BaseFragment;
import com.zalvovel.mifeng.fn_goods.adapter.TejiaAdapter;
import com.zalvovel.mifeng.fn_goods.http.GoodsListHotProcess;
import com.zalvovel.mifeng.fn_goods.m.GoodsInfo;
import com.zalvovel.mifeng.fn_hotel.m.HotelInfo;
import com.zalvovel.mifeng.fn_hotel.view.HotelDetailsActivity;
import com.zalvovel.mifeng.util.log.Logger;
import com.zalvovel.mifeng.util.log.Logger.AuthorType;
import com.zalvovel.mifeng.util.log.LoggerFactory;
import com.zalvovel.mifeng.util.log.LoggerFactory.LoggerKind;
import com.zalvovel.mifeng.widget.ToastUtil;
import com.umeng.analytics.MobclickAgent;

public class GoodsTeJiaListFragment extends  BaseFragment implements View.OnClickListener, GoodsTeJiaListView {
    /**
     * Runtime class name, used both as the logger tag and as the page name for the paired
     * MobclickAgent start and end calls.
     */
    public String TAG = getClass().getSimpleName();
    public Logger logger = LoggerFactory.getLogger(LoggerKind.WH_LOGGER, AuthorType.ZhiQi, TAG);
    private View contentView;
    private TextView mTvTitle;
    private ProgressBar mProgressBar;

    private PullToRefreshListView mPullToRefreshListView;
    
    private ListView mLVGoodHot;
    TejiaAdapter  mGoodsTeJiaListAdaptert;
    /**
     * Created in onCreate, which runs before onCreateView, so it exists by the time initData and
     * the refresh listener use it.
     */
    GoodsListHotProcess mGoodsTeJiaListFragmentProcess;
    private RelativeLayout mRelLayEmptyData;
    /**
     * Survives view re-creation because it lives on the fragment instance, not on the view.
     */
    private boolean hasInitData = false;

	public static GoodsTeJiaListFragment newInstance() {
		GoodsTeJiaListFragment fragment = new GoodsTeJiaListFragment();
		return fragment;
	}
	
    public static GoodsTeJiaListFragment newInstance(Bundle bundle) {
        GoodsTeJiaListFragment fragment = new GoodsTeJiaListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public GoodsTeJiaListFragment() {
        super();
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mGoodsTeJiaListFragmentProcess = new GoodsListHotProcess(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A cached view may still be attached to its previous parent and cannot be returned until
        // it is detached. If it has no parent, removeView on null throws, and that exception is
        // caught and printed.
        if (contentView != null) {
            try {
                ViewGroup viewGroup = (ViewGroup) contentView.getParent();
                viewGroup.removeView(contentView);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            // attachToRoot is false because the fragment manager attaches the returned view to the
            // container itself.
            contentView = inflater.inflate(R.layout.fragment_goods_tejia_list, container, false);
            initView(contentView);
        }
        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // When the view is recreated with the cached contentView, the adapter and list contents
        // are already in place, so the adapter is not rebuilt and no new request is sent.
        if (!hasInitData) {
            initData();
            hasInitData = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause so each visible period of the page is reported under
        // the same TAG.
        MobclickAgent.onPageStart(TAG);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
    }

    /**
     * 画面にレイアウトを関連付け<br>
     * 设置页面与其关联的布局 <br>
     * Assign the layout associated to the page
     */
    private void initView(View rootView) {
        mTvTitle = (TextView) rootView.findViewById(R.id.tv_title);
        mTvTitle.setText("特价优惠");
        mPullToRefreshListView = (PullToRefreshListView) rootView.findViewById(R.id.pull_refresh_scrollview);
        // The inner ListView carries the pull-to-refresh header, which is why tapped positions are
        // shifted by one in the item click handler.
        mLVGoodHot = mPullToRefreshListView.getRefreshableView();
        mLVGoodHot.setDividerHeight(10);
        mLVGoodHot.setDivider(new ColorDrawable(getResources().getColor(R.color.bg_line)));
        initPullRefreshScrollView();
        mProgressBar = (ProgressBar) rootView.findViewById(R.id.pb_requestData);
        
        mRelLayEmptyData = (RelativeLayout) rootView.findViewById(R.id.relLay_empty_data);
        mRelLayEmptyData.setOnClickListener(this);
        mRelLayEmptyData.setVisibility(View.GONE);
        
        // Each id listed here gets this fragment as its click listener, and onClick must then have
        // a matching case.
        int[] clickViewId = new int[] { 
                // 退回
                R.id.imgBtn_title_back,
            };
        for (int viewId : clickViewId) {
			rootView.findViewById(viewId).setOnClickListener(this);
		}
    }
    
    private void initPullRefreshScrollView() {
        // A pull reloads the same data as the first load, and setViewRefreshComplete later closes
        // the pull header.
        mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // 数据加载
                if (mGoodsTeJiaListFragmentProcess != null) {
                    mGoodsTeJiaListFragmentProcess.loadHotGoods();
                }
            }
            
        });
        
    }

    /**
     * データ初期化<br>
     * 数据初始化  <br>
     * Data initialization
     */
    private void initData() {
        // 初始化商品列表
        initGoodListAdapter();
        // The progress bar shown here is hidden again in setViewRefreshComplete.
        if (mGoodsTeJiaListFragmentProcess != null) {
            mProgressBar.setVisibility(View.VISIBLE);
            mGoodsTeJiaListFragmentProcess.loadHotGoods();
        }
    }
    
    /**
     * 初始化商品列表
     */
    private void initGoodListAdapter() {
        // The adapter is given the process's current list at creation, and setListViewDataChange
        // passes it the list again after each load.
        mGoodsTeJiaListAdaptert = new TejiaAdapter(this.getActivity());
        if (mGoodsTeJiaListFragmentProcess != null) {
            mGoodsTeJiaListAdaptert.setGoodsList(mGoodsTeJiaListFragmentProcess.getAllGoods());
        }
        mLVGoodHot.setAdapter(mGoodsTeJiaListAdaptert);

        mLVGoodHot.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                
                // 列表带有下拉刷新头部，位置减一
                GoodsInfo goodsInfo = mGoodsTeJiaListAdaptert.getGoods(position - 1);
                
                if (null == goodsInfo) {
                    ToastUtil.showResource(MyApplication.getInstance(), R.string.create_data_error);
                    return;
                }
                // A hotel row opens HotelDetailsActivity with a new HotelInfo that has only gid
                // copied in. Every other type passes the whole GoodsInfo to GoodsDetailsActivity.
                if (goodsInfo.type.equals("hotel")) {
                    HotelInfo hotelInfo = new HotelInfo();
                    hotelInfo.gid = goodsInfo.gid;
                    Intent intent = new Intent(getActivity(), HotelDetailsActivity.class);
                    intent.putExtra("hotelInfo_key", hotelInfo);
                    startActivity(intent);
                    
                } else {
                    Intent intent = new Intent(getActivity(), GoodsDetailsActivity.class);
                    intent.putExtra("goodInfoKey", goodsInfo);
                    startActivity(intent);
                }
            }
        });
    }
    
    @Override
    public void setListViewDataChange() {
        // Does nothing until the adapter, the process and the list exist. Once they do, it hands
        // the process's current list to the adapter again and asks for a redraw.
        if (mGoodsTeJiaListAdaptert != null && mGoodsTeJiaListFragmentProcess != null && mLVGoodHot != null) {
            mGoodsTeJiaListAdaptert.setGoodsList(mGoodsTeJiaListFragmentProcess.getAllGoods());
            mGoodsTeJiaListAdaptert.notifyDataSetChanged();
        }
    }

    @Override
    public void setViewRefreshComplete() {
        // Both indicators are stopped because a load may have started from the initial setup or
        // the retry panel, which show the progress bar, or from a pull, which shows the list
        // header.
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.GONE);
        }
        if (mPullToRefreshListView != null) {
            mPullToRefreshListView.onRefreshComplete();
        }
    }

    @Override
    public void setHasDataViewVisibility(int visibility) {
        // Hides or shows the whole pull-to-refresh list, header included, using the View
        // visibility constant passed in.
        if (mPullToRefreshListView != null) {
            mPullToRefreshListView.setVisibility(visibility);
        }
    }

    @Override
    public void setHasNoDataViewVisibility(int visibility) {
        if (mRelLayEmptyData != null) {
            mRelLayEmptyData.setVisibility(visibility);
        }
    }

    /**
     * クリックイベント処理<br>
     * 点击事件处理 <br>
     * Click event processing
     */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		    // A tap on the empty-data panel retries: the panel is hidden and the progress bar
		    // shown before the same load runs again.
		    case R.id.relLay_empty_data:
		        if (mGoodsTeJiaListFragmentProcess != null) {
		            mRelLayEmptyData.setVisibility(View.GONE);
		            mProgressBar.setVisibility(View.VISIBLE);
		            mGoodsTeJiaListFragmentProcess.loadHotGoods();
		        }
		        break;
			//退回
		    case R.id.imgBtn_title_back:
		        // Back closes the whole host activity, not only this fragment.
		        this.getActivity().finish();
				break;

			default:
				break;
		}
	}

}

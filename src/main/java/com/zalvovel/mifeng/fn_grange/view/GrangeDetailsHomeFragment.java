/*
 * Shows the home tab of a grange details screen: a banner pager of the grange's images with
 * indicator dots, text fields for labels, seasons, description, address and traffic, and a list of
 * recommended goods. Details arrive either through an EventBus GrangeDetailsHolder event or, in
 * onViewCreated, by pulling them from the hosting activity, which must implement
 * GrangeDetailsCallback. Both paths store the details in the RecommendGoodPresenter and render
 * them through setGrangeDetailsCommonFragmentView. The presenter is built with this fragment as
 * its view and asked once to load recommended goods, and setGrangeRecommendGoodListChange copies
 * its current list into the adapter. The inflated view is kept across view recreation, so widgets
 * and listeners are set up only once.
 */
package com.zalvovel.mifeng.fn_grange.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zalvovel.mifeng.R;
import com.zalvovel.mifeng.base.BaseFragment;
import com.zalvovel.mifeng.event.GrangeDetailsHolder;
import com.zalvovel.mifeng.fn_goods.m.GoodsBaseInfo;
import com.zalvovel.mifeng.fn_goods.view.GoodsDetailsActivity;
import com.zalvovel.mifeng.fn_grange.adapter.GrangeDetailsBannerAdapter;
import com.zalvovel.mifeng.fn_grange.adapter.GrangeRecommendGoodAdapter;
import com.zalvovel.mifeng.fn_grange.m.GrangeDetailsResponse;
import com.zalvovel.mifeng.fn_grange.m.GrangeRecommendGoodResponse;
import com.zalvovel.mifeng.fn_grange.presenter.RecommendGoodPresenter;
import com.zalvovel.mifeng.fn_hotel.m.HotelInfo;
import com.zalvovel.mifeng.fn_hotel.view.HotelDetailsActivity;
import com.zalvovel.mifeng.util.ListHeightUtils;
import com.zalvovel.mifeng.util.NumberFormatter;
import com.zalvovel.mifeng.util.log.Logger;
import com.zalvovel.mifeng.util.log.Logger.AuthorType;
import com.zalvovel.mifeng.util.log.LoggerFactory;
import com.zalvovel.mifeng.util.log.LoggerFactory.LoggerKind;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.Arrays;
import java.util.List;

public class GrangeDetailsHomeFragment extends BaseFragment implements View.OnClickListener, GrangeRecommendListView {
	/**
	 * Argument key under which newInstance(Bundle) callers pass the grange id; onCreate reads it
	 * back and hands a non-empty value to the presenter.
	 */
	public static final String KEY_GRANGE_RID = "key_grange_id";
	private static final String TAG = "GrangeDetailsHomeFragment";
	/**
	 * Inflated once and reused by onCreateView, so field references and text already written into
	 * the widgets survive when the fragment's view is destroyed and rebuilt.
	 */
	private View contentView;
	private RecommendGoodPresenter mGrangeDetailsHomeFragmentProcess;

	/**
	 * Hosting activity as set in onAttach and cleared in onDetach; every use checks it for null
	 * because of that window.
	 */
	private GrangeDetailsCallback mIFragmentCallingGrangeDetailsActivity;
	private TextView mTvGrangeType;
	private TextView mTvGrangeYouWanJi;
	private TextView mTvGrangeAddress;
	private TextView mTvGrangeDes;
	private TextView mTvGrangeTrafficBus;
	private TextView mTvGrangeTrafficCar;
	public Logger logger = LoggerFactory.getLogger(LoggerKind.WH_LOGGER, AuthorType.ZhiQi, TAG);
	private ListView mLvGrangeGood;
	public FragmentManager fm;
	GrangeRecommendGoodAdapter mGrangeRecommendGoodAdapter;
	String mGrangeId;
	/**
	 * Guards initData so recommended goods are requested only once per fragment instance, even
	 * when onViewCreated runs again for the reused view.
	 */
	private boolean hasInitData = false;
	private ViewGroup mGrangeBannerCircleViewGroup;
	ViewPager mViewPagerBanner;
	ViewGroup.LayoutParams mGrangeBannerPagerPara;
	private GrangeDetailsBannerAdapter mGrangeDetailsBannerAdapter;
	/**
	 * Dot count for the banner; it starts at 1 and keeps its previous value when
	 * setGrangeBannerCircleViewGroup receives a null list.
	 */
	int mBannerImgLen = 1;
	/**
	 * Selected banner page wrapped into the image count by the page-change listener.
	 */
	int mBannerCurrentItem = 0;

	public static GrangeDetailsHomeFragment newInstance() {
		GrangeDetailsHomeFragment fragment = new GrangeDetailsHomeFragment();
		return fragment;
	}

	public static GrangeDetailsHomeFragment newInstance(Bundle bundle) {
		GrangeDetailsHomeFragment fragment = new GrangeDetailsHomeFragment();
		fragment.setArguments(bundle);
		return fragment;
	}

	public GrangeDetailsHomeFragment() {
		// Required empty public constructor
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registered here and unregistered in onDestroy, so details events are received for the
		// fragment's whole life, including while its view is torn down.
		EventBus.getDefault().register(this);
		fm = getChildFragmentManager();
		// Created before onCreateView runs, so initRecommendGoodAdapter finds it and can seed the
		// adapter with its current goods.
		mGrangeDetailsHomeFragmentProcess = new RecommendGoodPresenter(this);

		// 获取传过来得bundle数据
		Bundle bundle = getArguments();
		if (null != bundle) {
			mGrangeId = bundle.getString(KEY_GRANGE_RID);
			// A missing or empty id leaves the presenter's gid unset.
			if (!TextUtils.isEmpty(mGrangeId)) {
				mGrangeDetailsHomeFragmentProcess.setGid(mGrangeId);
			}

		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		if (contentView != null) {
			// A reused view is still attached to its old container, and removing it first lets the
			// framework add it again; if it has no parent this call throws, and the exception is
			// only printed.
			try {
				((ViewGroup) contentView.getParent()).removeView(contentView);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			// First creation inflates without attaching, because the framework attaches the
			// returned view itself.
			contentView = inflater.inflate(R.layout.fragment_grange_details_home, container, false);
			initView(contentView);

		}
		return contentView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		if (!hasInitData) {
			initData();
			hasInitData = true;
		}
		if (null != mIFragmentCallingGrangeDetailsActivity) {
			mIFragmentCallingGrangeDetailsActivity.onScoreToTop();
		}
		// When the presenter holds no details yet, pull them from the activity and render them;
		// once details are set, later view recreations skip this and rely on the text already in
		// the reused view.
		if (mGrangeDetailsHomeFragmentProcess != null && mGrangeDetailsHomeFragmentProcess.getDetails() == null && mIFragmentCallingGrangeDetailsActivity != null) {
			GrangeDetailsResponse details = mIFragmentCallingGrangeDetailsActivity.getGrangeDetailsResponse();
			if (details != null) {
				mGrangeDetailsHomeFragmentProcess.setDetails(details);
				setGrangeDetailsCommonFragmentView(details);
			}

		}
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Umeng page tracking; each onPageStart here is paired with onPageEnd in onPause under the
		// same TAG.
		MobclickAgent.onPageStart(TAG);

	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(TAG);
	}

	/**
	 *
	 * init view widget
	 */
	private void initView(View view) {
		mTvGrangeType = (TextView) view.findViewById(R.id.tv_zhuanyuan_type_value);
		mTvGrangeYouWanJi = (TextView) view.findViewById(R.id.tv_zhuanyuan_jijie_value);
		mTvGrangeDes = (TextView) view.findViewById(R.id.tv_grange_des);
		mTvGrangeAddress = (TextView) view.findViewById(R.id.tv_hotel_adds);
		mTvGrangeTrafficBus = (TextView) view.findViewById(R.id.tv_traffic_bus);
		mTvGrangeTrafficCar = (TextView) view.findViewById(R.id.tv_traffic_car);
		mLvGrangeGood = (ListView) view.findViewById(R.id.lv_grange_good);
		// Needs mLvGrangeGood assigned just above, since the adapter and click listener are
		// attached to it.
		initRecommendGoodAdapter();

		mViewPagerBanner = (ViewPager) view.findViewById(R.id.viewpager_grange);
		mGrangeBannerCircleViewGroup = (ViewGroup) view.findViewById(R.id.vg_points);
		// Requires mViewPagerBanner, assigned above, to read its layout params and set its
		// adapter.
		initGrangeBanner();
		mGrangeBannerCircleViewGroup = (ViewGroup) view.findViewById(R.id.vg_points);
		// Every id in this array gets this fragment as click listener, and onClick dispatches on
		// the id.
		int viewId[] = { R.id.tv_look_more_good };
		for (int i = 0; i < viewId.length; i++) {
			view.findViewById(viewId[i]).setOnClickListener(this);
		}

	}

	private void initRecommendGoodAdapter() {
		mGrangeRecommendGoodAdapter = new GrangeRecommendGoodAdapter(getActivity());
		if (null != mGrangeDetailsHomeFragmentProcess) {
			mGrangeRecommendGoodAdapter.setItems((mGrangeDetailsHomeFragmentProcess.getRecommendGoods()));
		}
		mLvGrangeGood.setAdapter(mGrangeRecommendGoodAdapter);
		mLvGrangeGood.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The clicked position indexes the adapter's current good list directly, so it
				// must match the rows the list view shows.
				if (null != mGrangeRecommendGoodAdapter && null != mGrangeRecommendGoodAdapter.getGoodList()) {
					GrangeRecommendGoodResponse item = mGrangeRecommendGoodAdapter.getGoodList().get(position);
					if (null != item) {
						// Items typed hotel open the hotel page with a HotelInfo built from pid,
						// this grange's id and the item name under hotelInfo_key; any other type
						// opens the goods page with a GoodsBaseInfo carrying pid, type and grange
						// id under goodInfoKey.
						if ("hotel".equals(item.type)) {
							HotelInfo hotel = new HotelInfo();
							hotel.rid = item.pid;
							hotel.gid = mGrangeId;
							hotel.gname = item.name;
							Intent intent = new Intent(getActivity(), HotelDetailsActivity.class);
							intent.putExtra("hotelInfo_key", hotel);
							getActivity().startActivity(intent);
						} else {
							Intent intent = new Intent(getActivity(), GoodsDetailsActivity.class);
							GoodsBaseInfo goodsInfo = new GoodsBaseInfo();
							goodsInfo.pid = item.pid;
							goodsInfo.type = item.type;
							goodsInfo.gid = mGrangeId;
							intent.putExtra("goodInfoKey", goodsInfo);
							getActivity().startActivity(intent);
						}
					}
				}
			}
		});
	}

	private void initGrangeBanner() {
		mGrangeBannerPagerPara = mViewPagerBanner.getLayoutParams();
		// Posted so it runs after layout, when the pager's width is known; the height becomes
		// width times 400 divided by 640, for example a width of 1080 gives 675.
		mViewPagerBanner.post(new Runnable() {
			@Override
			public void run() {
				int scrollViewWidth = mViewPagerBanner.getWidth();
				int ScrollViewHeight = (scrollViewWidth * 400) / 640;
				mGrangeBannerPagerPara.height = ScrollViewHeight;
				mViewPagerBanner.setLayoutParams(mGrangeBannerPagerPara);
			}
		});
		mGrangeDetailsBannerAdapter = new GrangeDetailsBannerAdapter(getActivity());
		mViewPagerBanner.setAdapter(mGrangeDetailsBannerAdapter);
	}

	/**
	 * Rebuilds the banner's indicator dots and highlights the dot of the selected page.
	 *
	 * @param imgList
	 */
	private void setGrangeBannerCircleViewGroup(List<String> imgList) {
		if (imgList != null) {
			mBannerImgLen = imgList.size();
		}
		// Sized from mBannerImgLen; an empty list gives a zero-length array and no dots.
		final ImageView[] views = new ImageView[mBannerImgLen];
		if (mGrangeBannerCircleViewGroup != null) {
			mGrangeBannerCircleViewGroup.removeAllViews();
		}
		// Dots are drawn only for two or more images, each 15 by 15 pixels with 5-pixel side
		// margins; the first starts yellow and the rest white.
		if (mBannerImgLen > 1 && (mGrangeBannerCircleViewGroup != null)) {
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			lp.setMargins(5, 0, 5, 0);
			if (!getActivity().isFinishing()) {
				for (int i = 0; i < mBannerImgLen; i++) {
					ImageView imageView = new ImageView(getActivity());
					imageView.setLayoutParams(new ViewGroup.LayoutParams(15, 15));
					views[i] = imageView;

					if (i == 0) {
						views[i].setBackgroundResource(R.drawable.circle_yellow);
					} else {
						views[i].setBackgroundResource(R.drawable.circle_white);
					}
					mGrangeBannerCircleViewGroup.addView(views[i], lp);
				}
			}
		}
		if (mViewPagerBanner != null) {
			// Replaces any earlier listener; the new one captures this call's views array.
			mViewPagerBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

				@Override
				public void onPageScrolled(int arg0, float arg1, int arg2) {
				}

				@Override
				public void onPageSelected(final int position) {
					if (mBannerImgLen > 0) {
						try {
							// Wraps the selected position into the image count and moves the pager
							// there, for example position 4 with 3 images gives item 1.
							mBannerCurrentItem = position % mBannerImgLen;
							mViewPagerBanner.setCurrentItem(mBannerCurrentItem);
						} catch (Exception e) {
						}
						// Highlights the dot at the selected position when it lies within the
						// array and resets every other dot to white.
						for (int i = 0; i < mBannerImgLen; i++) {
							if (position < views.length) {
								views[position].setBackgroundResource(R.drawable.circle_yellow);
							}
							if (position != i && i < views.length) {
								views[i].setBackgroundResource(R.drawable.circle_white);
							}
						}
					}
				}

				@Override
				public void onPageScrollStateChanged(int status) {
				}
			});
		}
	}

	private void initData() {
		// Starts the presenter's recommended-goods load, tagged with this fragment's TAG.
		mGrangeDetailsHomeFragmentProcess.loadRecommendGoods(TAG);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		// Fails fast when the host activity cannot supply details and tab switching.
		if (!(activity instanceof GrangeDetailsCallback)) {
			throw new IllegalStateException("Activity must implement fragment's IFragmentCallingGrangeDetailsActivity.");
		}
		mIFragmentCallingGrangeDetailsActivity = (GrangeDetailsCallback) activity;
	}

	/**
	 * Called when the Fragment is no longer in use. This is called after
	 * {@link #onStop()} and before {@link #onDetach()}.
	 */
	@Override
	public void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	@Override
	public void onDetach() {
		super.onDetach();

		// Cleared so the fragment keeps no reference to a detached activity.
		mIFragmentCallingGrangeDetailsActivity = null;
	}

	@Override
	public void setGrangeRecommendGoodListChange() {
		// Does nothing until the view and presenter exist; then replaces the adapter's items with
		// the presenter's current list and refreshes the rows.
		if (mGrangeRecommendGoodAdapter != null && mLvGrangeGood != null && null != mGrangeDetailsHomeFragmentProcess) {
			mGrangeRecommendGoodAdapter.setItems(mGrangeDetailsHomeFragmentProcess.getRecommendGoods());
			mGrangeRecommendGoodAdapter.notifyDataSetChanged();

			// 这个方法就是为了解决listview高度自适应问题。
			ListHeightUtils.setListViewHeightBasedOnChildren(mLvGrangeGood);
		}
	}

	/** Grange Details **/
	@SuppressWarnings("unused")
	public void onEvent(GrangeDetailsHolder detailsHolder) {
		logger.logObject("GrangeDetailsHomeFragment >> onEventMainThread -- GetGrangeDetailsEvent");
		// Ignores holders without details; otherwise stores them in the presenter, which stops
		// onViewCreated from pulling the activity's copy later, and renders them.
		if ((detailsHolder != null) && (detailsHolder.details != null)) {
			if (mGrangeDetailsHomeFragmentProcess != null) {
				mGrangeDetailsHomeFragmentProcess.setDetails(detailsHolder.details);
			}
			setGrangeDetailsCommonFragmentView(detailsHolder.details);
		}
	}

	/**
	 * Null details change nothing, and each widget is skipped if initView has not yet found it.
	 */
	public void setGrangeDetailsCommonFragmentView(GrangeDetailsResponse details) {
		if (details != null) {
			if (mTvGrangeType != null) {
				// Labels are joined with a two-space separator.
				mTvGrangeType.setText(NumberFormatter.joinStrings(details.labels, "  "));
			}

			if (mTvGrangeYouWanJi != null) {
				// Appending an empty string turns the value into text, so a null field shows as
				// the word null.
				mTvGrangeYouWanJi.setText(details.seasons + "");
			}

			if (mTvGrangeDes != null) {
				mTvGrangeDes.setText(details.introduction + "");
			}

			if (mTvGrangeAddress != null) {
				mTvGrangeAddress.setText(details.address + "");
			}
			if (mTvGrangeTrafficBus != null) {
				mTvGrangeTrafficBus.setText(details.bus + "");
			}
			if (mTvGrangeTrafficCar != null) {

				mTvGrangeTrafficCar.setText(details.self_drive + "");
			}

			// Without image URLs the banner and dots keep their previous contents.
			if (details.img_urls != null) {
				// The banner adapter is updated before the dots are rebuilt for the same list.
				setGrangeBannerChange(Arrays.asList(details.img_urls));
				setGrangeBannerCircleViewGroup(Arrays.asList(details.img_urls));
			}
		}
	}

	/**
	 * 设置顶部banner图片数据并刷新适配器
	 *
	 * @param imgList
	 */
	private void setGrangeBannerChange(List<String> imgList) {
		if (mGrangeDetailsBannerAdapter != null && mViewPagerBanner != null) {
			mGrangeDetailsBannerAdapter.setGrangeBannerListData(imgList);
			mGrangeDetailsBannerAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.tv_look_more_good:
			if (mIFragmentCallingGrangeDetailsActivity != null) {
				// Tells the activity to switch to the goods tab identified by this radio button
				// id.
				mIFragmentCallingGrangeDetailsActivity.onChangeFragment(R.id.radio_type_grange_good);
			}
			break;
		default:
			break;
		}
	}
}

/*
 * Shows one hotel room's details in a title-less dialog and starts booking from it. The details
 * response and the list item arrive as serializable arguments read in onCreate. onCreateView
 * inflates the layout, and initView then fills the texts, the book button state, the image pager
 * with its page dots, and up to two facility icons. The host activity must implement
 * HotelDetailsProcessProvider; onAttach checks this and onDetach releases the reference. bookHotel
 * checks the user's uid and token, asks the host's presenter for dates, night count and keyword,
 * and hands a BookHotelShowInfo to HotelBookActivity.
 */
package com.zalvovel.mifeng.fn_hotel.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvovel.mifeng.R;
import com.zalvovel.mifeng.constant.Constants;
import com.zalvovel.mifeng.application.MyApplication;
import com.zalvovel.mifeng.fn_hotel.adapter.HotelDetailsBannerAdapter;
import com.zalvovel.mifeng.fn_hotel.list.HotelDetailsPresenter;
import com.zalvovel.mifeng.fn_hotel.m.HotelDetailsResponse;
import com.zalvovel.mifeng.fn_hotel.m.HotelListGroupByGrangeInfo;
import com.zalvovel.mifeng.fn_login.v.LoginActivity;
import com.zalvovel.mifeng.fn_pay.m.BookHotelShowInfo;
import com.zalvovel.mifeng.fn_pay.view.HotelBookActivity;
import com.zalvovel.mifeng.fn_usercenter.account.UserStatusManager;
import com.zalvovel.mifeng.util.NumberFormatter;
import com.zalvovel.mifeng.util.log.ArrayUtils;
import com.zalvovel.mifeng.widget.ToastUtil;

import java.util.Arrays;

/**
 * A simple {@link DialogFragment} subclass. 
 */
public class HotelDetailsPopUpFragment extends DialogFragment implements View.OnClickListener {

    /**
     * Argument key for the HotelDetailsResponse read in onCreate; the stored value must be of that
     * type, or the cast there throws ClassCastException.
     */
    public final static String HOTEL_DETAILS_KEY = "HotelDetailsResponse";

    /**
     * Argument key for the list item that supplies rid and name; without it initView fills nothing
     * and bookHotel only shows the data-error toast.
     */
    public final static String HOTEL_LIST_GROUP_ITEM_KEY = "HotelListGroupByGrangeInfo";   

    private HotelDetailsResponse mHotelDetailsResponse;
    ViewPager mViewPagerHotelImg;
    private HotelDetailsBannerAdapter mHotelDetailsBannerAdapter;
    private ViewGroup mBannerCircleViewGroup;
    
    

    private ImageView imgType1;
    private ImageView imgType2;

    /** Banner无线滚动使用 */
    int mBannerImgLen = 1;
    /**
     * Holds the last selected page index reduced modulo mBannerImgLen, written in onPageSelected.
     */
    int mBannerCurrentItem = 0;

    /** 设施图标使用 **/
    private String[] mHotelRoomFacilities;
    /**
     * Number of facilities left after the intersection. It stays zero when the response lists
     * none, and it picks how many icon views show.
     */
    private int mHotelRoomFacilitiesLen = 0;

    /** Activity 回调接口控制器 **/
    private HotelDetailsProcessProvider mIFragmentCallingHotelDetailsActivity;

    /** 与列表操作相关的 **/
    private HotelListGroupByGrangeInfo mHotelListGroupByGrangeInfo;

    /**
     * Sets no arguments, so onCreate leaves both data fields null and initView returns before
     * wiring clicks or filling the layout.
     */
    public static HotelDetailsPopUpFragment newInstance() {
        HotelDetailsPopUpFragment fragment = new HotelDetailsPopUpFragment();
        return fragment;
    }

    /**
     * The bundle should hold values under HOTEL_DETAILS_KEY and HOTEL_LIST_GROUP_ITEM_KEY;
     * setArguments keeps it when the fragment is recreated.
     */
    public static HotelDetailsPopUpFragment newInstance(Bundle extras) {
        HotelDetailsPopUpFragment fragment = new HotelDetailsPopUpFragment();
        fragment.setArguments(extras);
        return fragment;
    }

    public HotelDetailsPopUpFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Hosting is refused at attach time, because bookHotel takes the hotel details presenter
        // from the host through HotelDetailsProcessProvider.
        if (!(activity instanceof HotelDetailsProcessProvider))
            throw new IllegalStateException(
                    "Activity must implement fragment's IGrangeDetailsCommonFragmentCallingActivity."
                    );

        mIFragmentCallingHotelDetailsActivity = (HotelDetailsProcessProvider) activity;

    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read on every creation, including after a restore, so the data survives
        // the fragment being rebuilt.
        Bundle args = this.getArguments();
        if (args != null) {
            mHotelDetailsResponse = (HotelDetailsResponse) args.getSerializable(HOTEL_DETAILS_KEY);
            mHotelListGroupByGrangeInfo = (HotelListGroupByGrangeInfo) args.getSerializable(HOTEL_LIST_GROUP_ITEM_KEY); 
        }
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        
        // Window features must be requested before the dialog gets its content view, which
        // DialogFragment sets after onCreateView returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE); // 设置无标题
        
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_hotel_details_pop_up, container, false);
        
        initView(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        
        // Reapplied on each resume. The width comes from the pager-width dimension so the dialog
        // matches its image pager, and the height wraps the content.
        int dialogWidth = this.getResources().getDimensionPixelSize(R.dimen.hotel_details_view_pager_width);
        int dialogHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        getDialog().getWindow().setLayout(dialogWidth, dialogHeight);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Once the host reference is dropped, bookHotel's null check falls through to the
        // data-error toast.
        mIFragmentCallingHotelDetailsActivity = null;
    }

    private void initView(View view) {
        // Both arguments are needed. With either missing, the inflated layout stays as designed
        // and the close and book buttons get no listeners.
        if (mHotelDetailsResponse == null || mHotelListGroupByGrangeInfo == null) {
            return;
        }

        int[] resIds = {
                R.id.img_colse, 
                R.id.btn_book_hotel, 
        };
        for (int resId : resIds) {
            view.findViewById(resId).setOnClickListener(this);
        }

        /** 酒店名字 **/
        TextView mHotelName = (TextView) view.findViewById(R.id.tv_hotel_name);
        // Concatenating with an empty string turns a null name into the text null instead of
        // passing null.
        mHotelName.setText(mHotelListGroupByGrangeInfo.name + "");

        /** 酒店面积 **/
        TextView mHotelSize = (TextView) view.findViewById(R.id.tv_hotel_size);
        mHotelSize.setText("房间面积: " + mHotelDetailsResponse.area + "平米");

        /** 房间信息 **/
        TextView mBreakfast = (TextView) view.findViewById(R.id.tv_breakfast);
        mBreakfast.setText("早餐: " + Constants.formatBreakfast(mHotelDetailsResponse.breakfast));

        TextView mGuestNum = (TextView) view.findViewById(R.id.tv_guest_num);
        mGuestNum.setText("入住人数: " + mHotelDetailsResponse.guest_num + "人");

        TextView mCancleOrder =  (TextView) view.findViewById(R.id.tv_cancle_order);
        mCancleOrder.setText("取消政策: " + mHotelDetailsResponse.cancellation);

        TextView mBedsType =  (TextView) view.findViewById(R.id.tv_beds_type);
        // Bed types are joined into one line with two spaces between each.
        mBedsType.setText("房间床型: " + NumberFormatter.joinStrings(mHotelDetailsResponse.beds, "  "));

        TextView mPrice = (TextView) view.findViewById(R.id.tv_sale_price);
        // Prefixing an empty string selects the CharSequence overload of setText; a bare int would
        // be taken as a string resource id.
        mPrice.setText("" + mHotelDetailsResponse.sale_price);

         /** 预约酒店按钮状态设置 **/
        Button btnBookHotel = (Button) view.findViewById(R.id.btn_book_hotel);
        // Only the exact value N disables booking; null or any other value leaves the button
        // enabled and orange.
        if (TextUtils.equals(mHotelDetailsResponse.can_buy, "N")) {
            btnBookHotel.setEnabled(false);
            btnBookHotel.setBackgroundResource(R.drawable.btn_bg_rectangle_gray);
        } else {
            btnBookHotel.setEnabled(true);
            btnBookHotel.setBackgroundResource(R.drawable.btn_bg_rectangle_orange);
        }
        
        /** Banner滚动广告图片 **/
        mViewPagerHotelImg = (ViewPager) view.findViewById(R.id.view_pager_hotel_details);
        // The pager must be found before its adapter is set, and setCircleViewGroup afterwards
        // attaches its page listener to the same pager.
        setHotelDetailsImgAdapter();

        mBannerCircleViewGroup = (ViewGroup) view.findViewById(R.id.vg_points);
        setCircleViewGroup();

        imgType1 = (ImageView) view.findViewById(R.id.img_type_1);
        imgType2 = (ImageView) view.findViewById(R.id.img_type_2);

        /** 房间设施图标处理 */
        if (mHotelDetailsResponse.facilities != null && mHotelDetailsResponse.facilities.length > 0) {
            // Only names known to Constants.FACILITY_KEYS survive the intersection, and
            // at most the first two get icons.
            mHotelRoomFacilities = ArrayUtils.intersect(Constants.FACILITY_KEYS, mHotelDetailsResponse.facilities);
             // A null intersection result counts as zero and hides both icons, the same as an
             // empty facility list.
             mHotelRoomFacilitiesLen = mHotelRoomFacilities == null ? 0 : mHotelRoomFacilities.length;
             switch (mHotelRoomFacilitiesLen) {
                 case 0:
                     imgType1.setVisibility(View.GONE);
                     imgType2.setVisibility(View.GONE);
                     break;
                 case 1:
                     imgType1.setVisibility(View.VISIBLE);
                     imgType2.setVisibility(View.GONE);

                     imgType1.setImageResource(Constants.getFacilityIcon(mHotelRoomFacilities[0]));
                     break;
                 case 2:
                 // Three or more matches fall through here and only the first two are shown; for
                 // example, four matches give icons for entries 0 and 1.
                 default:
                     imgType1.setVisibility(View.VISIBLE);
                     imgType2.setVisibility(View.VISIBLE);

                     imgType1.setImageResource(Constants.getFacilityIcon(mHotelRoomFacilities[0]));
                     imgType2.setImageResource(Constants.getFacilityIcon(mHotelRoomFacilities[1]));
                     break;
             }
        } else {
            imgType1.setVisibility(View.GONE);
            imgType2.setVisibility(View.GONE);
        }
    }


    /** 
     * HotelDetailsImgBanner的Adapter 
     *
     */
    private void setHotelDetailsImgAdapter() {
        mHotelDetailsBannerAdapter = new HotelDetailsBannerAdapter(getActivity());
        // A null image array is passed on as a null list; otherwise Arrays.asList wraps the array
        // as a fixed-size list.
        mHotelDetailsBannerAdapter.setHotelDetailsListData(mHotelDetailsResponse.img_url == null ? null : Arrays.asList(mHotelDetailsResponse.img_url));
        mViewPagerHotelImg.setAdapter(mHotelDetailsBannerAdapter);
    }

    /**
     * 实现轮播效果的小点
     */
    private void setCircleViewGroup() {
        // The count keeps its default of one when there is no image array. It becomes zero for an
        // empty array, which turns off page handling below.
        if (mHotelDetailsResponse != null && mHotelDetailsResponse.img_url != null) {
            mBannerImgLen = mHotelDetailsResponse.img_url.length;
        }

        // One slot per image; the slots are filled only when dots are drawn below.
        final ImageView[] views = new ImageView[mBannerImgLen];
        if (null != mBannerCircleViewGroup) {
            // Clearing first keeps repeated calls from stacking duplicate dots.
            mBannerCircleViewGroup.removeAllViews();
        }

        //焦点小点 未在当前页，则为 白色
        if (mBannerImgLen > 1 && mBannerCircleViewGroup != null) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // Margins are raw pixels, five on each side of every dot.
            params.setMargins(5, 0, 5, 0);
            // No dots are built once the host activity is finishing.
            if (!getActivity().isFinishing()) {
                for (int i = 0; i < mBannerImgLen; i++) {
                    ImageView imageView = new ImageView(getActivity());
                    ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(15, 15);
                    imageView.setLayoutParams(layoutParams);
                    views[i] = imageView;

                    if (i == 0) {// 初始图片引导点选中
                        views[i].setBackgroundResource(R.drawable.circle_yellow);
                    } else {
                        views[i].setBackgroundResource(R.drawable.circle_white);
                    }
                    mBannerCircleViewGroup.addView(views[i], params);
                }
            }
        }

        if (mViewPagerHotelImg != null) {
            mViewPagerHotelImg.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrollStateChanged(int arg0) {
                }

                @Override
                public void onPageScrolled(int arg0, float arg1, int arg2) {
                }

                //页面选中为深色
                @Override
                public void onPageSelected(int arg0) {
                    // Guards the modulo below against a zero image count.
                    if (mBannerImgLen > 0) {
                        try {
                            // Maps the page to an image index; for example, page 4 with 3 images
                            // gives 1. Any exception from moving the pager is ignored.
                            mBannerCurrentItem = arg0 % mBannerImgLen;
                            mViewPagerHotelImg.setCurrentItem(mBannerCurrentItem);
                        } catch (Exception e) {
                        }

                        // Marks the selected dot yellow and every other dot white, skipping
                        // indexes beyond the dot array. With 3 dots and page 1 selected, dot 1
                        // turns yellow and dots 0 and 2 turn white.
                        for (int i = 0; i < mBannerImgLen; i++) {
                            if (arg0 < views.length) {
                                views[arg0].setBackgroundResource(R.drawable.circle_yellow);
                            }
                            if (arg0 != i) {
                                if (i < views.length) {
                                    views[i].setBackgroundResource(R.drawable.circle_white);
                                }
                            }
                        }// for 循环 end
                    }// BannerImgLen end
                }// onPageSelected end
            });
        }// mViewPagerHotelImg end
    }

    private String getHotelBreakfastType() {
        return "";
    }

    @Override
    public void onClick(View view) {
        // Handles the two views given listeners in initView: close dismisses the dialog and the
        // book button starts booking.
        switch (view.getId()) {
            case R.id.img_colse:
                dismiss();
                break;
            case R.id.btn_book_hotel:
                bookHotel();
                break;
            default:
                break;
        }
    }

    private void bookHotel() {
        // The uid is checked before the token so each missing value shows its own message. Either
        // gap sends the user to LoginActivity and stops booking.
        if (TextUtils.isEmpty(UserStatusManager.getInstance().getUid())) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
            ToastUtil.showResource(MyApplication.getInstance(), R.string.need_login);
            return;
        }
        if (TextUtils.isEmpty(UserStatusManager.getInstance().getToken())) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
            ToastUtil.showResource(MyApplication.getInstance(), R.string.token_error);
            return;
        }

        // Needs the list item for rid and name and an attached host; otherwise a data-error toast
        // is shown.
        if (mHotelListGroupByGrangeInfo != null && mIFragmentCallingHotelDetailsActivity != null) {

            HotelDetailsPresenter hotelDetailsProcess = mIFragmentCallingHotelDetailsActivity.getHotelDetailsProcess();

            // The host may hold no presenter, in which case booking stops with the same data-error
            // toast.
            if (hotelDetailsProcess == null) {
                ToastUtil.showResource(getActivity(), R.string.intent_data_error);
                return;
            }
            
            Intent intent = new Intent(getActivity(), HotelBookActivity.class);
            BookHotelShowInfo mBookHotelShowInfo = new BookHotelShowInfo();
            
            mBookHotelShowInfo.rid = mHotelListGroupByGrangeInfo.rid;
            mBookHotelShowInfo.hotelName = mHotelListGroupByGrangeInfo.name;
            // Dates travel as milliseconds taken from the presenter's check-in and check-out
            // values.
            mBookHotelShowInfo.checkInTime = hotelDetailsProcess.getCheckIn().getTimeInMillis();
            mBookHotelShowInfo.checkOutTime = hotelDetailsProcess.getCheckOut().getTimeInMillis();
            mBookHotelShowInfo.hotelBookCountDays = hotelDetailsProcess.nightCount;

            if (mIFragmentCallingHotelDetailsActivity != null 
                    && mIFragmentCallingHotelDetailsActivity.getHotelDetailsProcess() != null) {
                mBookHotelShowInfo.grangeName = mIFragmentCallingHotelDetailsActivity.getHotelDetailsProcess().getKeyword(); // 关键字
            }

            // HotelBookActivity must read the info under this same key; putExtra accepts the
            // object only through its Serializable or Parcelable overload.
            intent.putExtra("book_hotel_show_info", mBookHotelShowInfo);
            startActivity(intent);
        } else {
            ToastUtil.showResource(getActivity(), R.string.intent_data_error);
        }
    }
}

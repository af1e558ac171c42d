/*
 * Shows a hotel's details screen, built from a HotelInfo passed in the launching intent, with a
 * HotelDetailsPresenter that holds the check-in and check-out dates, the night count, a keyword
 * and the grouped hotel list. An embedded GrangeDetailsCommonFragment fetches details for the
 * hotel's gid, and its finish callback fills the header name, image and address. The
 * HotelDetailsView and HotelItemActionListener methods implemented here are how the presenter and
 * the list adapter update facility icons, refresh the list, hide progress, start booking and pop
 * up per-hotel details. Date changes come back from a calendar activity, are pushed into the
 * presenter, recompute the night count and reload hotels. In onCreate, the presenter and fragment
 * manager must exist, and views must be found, before initData runs.
 */
package com.zalvovel.mifeng.fn_hotel.view;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.zalvovel.mifeng.R;
import com.zalvovel.mifeng.application.MyApplication;
import com.zalvovel.mifeng.base.BaseFragmentNetActivity;
import com.zalvovel.mifeng.calendar.TimesSquareActivity;
import com.zalvovel.mifeng.fn_grange.m.GrangeDetailsResponse;
import com.zalvovel.mifeng.fn_grange.view.GrangeDetailsCommonFragment;
import com.zalvovel.mifeng.fn_grange.view.GrangeDetailsRequestCallback;
import com.zalvovel.mifeng.fn_hotel.adapter.HotelItemActionListener;
import com.zalvovel.mifeng.fn_hotel.adapter.HotelListGroupByGrangeAdapter;
import com.zalvovel.mifeng.fn_hotel.list.HotelDetailsPresenter;
import com.zalvovel.mifeng.fn_hotel.m.HotelDetailsResponse;
import com.zalvovel.mifeng.fn_hotel.m.HotelInfo;
import com.zalvovel.mifeng.fn_hotel.m.HotelListGroupByGrangeInfo;
import com.zalvovel.mifeng.fn_login.v.LoginActivity;
import com.zalvovel.mifeng.fn_pay.m.BookHotelShowInfo;
import com.zalvovel.mifeng.fn_pay.view.HotelBookActivity;
import com.zalvovel.mifeng.fn_usercenter.account.UserStatusManager;
import com.zalvovel.mifeng.util.DateFormatter;
import com.zalvovel.mifeng.util.ImageUrlBuilder;
import com.zalvovel.mifeng.util.ListHeightUtils;
import com.zalvovel.mifeng.util.log.Logger;
import com.zalvovel.mifeng.util.log.Logger.AuthorType;
import com.zalvovel.mifeng.util.log.LoggerFactory;
import com.zalvovel.mifeng.util.log.LoggerFactory.LoggerKind;
import com.zalvovel.mifeng.widget.ToastUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.Calendar;

public class HotelDetailsActivity extends BaseFragmentNetActivity implements View.OnClickListener
        ,GrangeDetailsRequestCallback
        ,HotelItemActionListener,HotelDetailsView
        ,CalendarListener, HotelDetailsProcessProvider {

    /**
     * Public and also returned by getHotelDetailsProcess. It is set to null in onDestroy, which is
     * why nearly every callback below checks it first and quietly does nothing once the activity
     * is destroyed.
     */
    public HotelDetailsPresenter mHotelDetailsProcess;


    /**
     * Created in setupViews. setHotelListDataChanger reuses it and is a no-op while it is still
     * null.
     */
    HotelListGroupByGrangeAdapter mHotelGroupByGrangeAdapter;
    private ListView mHotelGroupByGrangeListView;//按酒庄分组

    private ImageView mImgVHotelIcon;//顶部的酒店图像
    private TextView mTvTitle;
    private TextView mTvHotelName;
    private TextView mTvHotelAddress;

    private TextView mTvIntervalDays;

    private TextView mTvCheckInTime;
    private TextView mTvCheckOutTime;
    private TextView mTvCheckInDay;
    private TextView mTvCheckOutDay;

    ImageView imgHotelFacilitiesType1;//酒店设施标记1
    ImageView imgHotelFacilitiesType2;//酒店设施标记2
    ImageView imgHotelFacilitiesType3;//酒店设施标记3

    private DisplayImageOptions options;//设置图片下载的可选项，比如加载中的图像以及加载失败时候显示的图像。


    private PullToRefreshScrollView mPullToRefreshScrollView;

    /**
     * onActivityResult acts only when the request code is this one and the calendar returned
     * RESULT_CODE_GOTO_CALENDAR. Any other pair, such as a cancelled calendar, is ignored.
     */
    public static final int REQUEST_CODE_GOTO_CALENDAR = 10000;//要求去看日历
    public static final int RESULT_CODE_GOTO_CALENDAR = 10001;//从日历返回

    /**
     * The caller must put a Serializable HotelInfo under this key. Without it, initData shows the
     * data-error toast and loads nothing.
     */
    public static final String KEY_HOTEL_INFO = "hotelInfo_key";//通过Intent将HotelInfo传递过来


    /**
     * This activity's fragment manager, set in onCreate.
     */
    public FragmentManager fm;

    /**
     * Only created in initData when the intent carried a HotelInfo, so it can stay null. Refresh
     * and booking check it before use.
     */
    GrangeDetailsCommonFragment mGrangeDetailsCommonFragment;//下部信息的显示


    /////////////////////////////////////////////////////////////////////////////log///////////////////////////////////////////////////////////////////////////////
    public String TAG = getClass().getSimpleName();
    public Logger logger = LoggerFactory.getLogger(LoggerKind.WH_LOGGER,
            AuthorType.ZhiQi, TAG);
    //////////////////////////////////////////////////////////////////////////////////log//////////////////////////////////////////////////////////////////


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_hotel_details);

        // Created before initData because initData and the date setters skip all work when the
        // presenter is null.
        mHotelDetailsProcess = new HotelDetailsPresenter(this);

        // initData needs this to commit the grange fragment transaction.
        fm = getSupportFragmentManager();


        options = new DisplayImageOptions.Builder()
                .showStubImage(R.drawable.icon_default_hotel_details)  // 设置图片在下载期间显示的图片
                .showImageForEmptyUri(R.drawable.icon_default_hotel_details)  // 设置图片Uri为空或是错误的时候显示的图片
                .cacheInMemory()  // 设置下载的图片是否缓存在内存中
                .cacheOnDisc()  // 设置下载的图片是否缓存在SD卡中
                .build();

        // Must run before initData: setCalendarCheckIn and the text setters null-check their
        // views, so calling them earlier would silently drop the date labels.
        findViews();

        // Any exception thrown by initData is caught and discarded, so setupViews still runs and
        // the list still gets its adapter.
        try{
            initData();
        }
        catch (Exception e){

        }
        // Runs after initData, so the adapter is seeded with whatever hotel list the presenter
        // holds at that point. Later loads arrive through setHotelListDataChanger.
        setupViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Analytics session reporting, paired with the onPause call below.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    protected void findViews() {
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvTitle.setText(R.string.title_activity_hotel_details);

        // Both the back button and the calendar row are routed through the onClick switch.
        int[] ids = {
                R.id.imgBtn_title_back,
                R.id.linlay_calendar
        };
        for (int id : ids)
            findViewById(id).setOnClickListener(this);


        imgHotelFacilitiesType1 = (ImageView)findViewById(R.id.img_type_1);
        imgHotelFacilitiesType2 = (ImageView)findViewById(R.id.img_type_2);
        imgHotelFacilitiesType3 = (ImageView)findViewById(R.id.img_type_3);



        mTvIntervalDays = (TextView) findViewById(R.id.tv_interval_days);
        mTvCheckInTime = (TextView) findViewById(R.id.tv_check_in);
        mTvCheckOutTime = (TextView) findViewById(R.id.tv_check_out);
        mTvCheckInDay = (TextView) findViewById(R.id.tv_check_in_day);
        mTvCheckOutDay = (TextView) findViewById(R.id.tv_check_out_day);

        mImgVHotelIcon = (ImageView) findViewById(R.id.imgV_hotel_icon);
        mImgVHotelIcon.setFocusable(true);
        mImgVHotelIcon.setFocusableInTouchMode(true);
        mImgVHotelIcon.requestFocus();

        mTvHotelName = (TextView) findViewById(R.id.tv_hotel_name);
        mTvHotelAddress = (TextView) findViewById(R.id.tv_hotel_adds);

        mHotelGroupByGrangeListView = (ListView) findViewById(R.id.listview_hotel);

        mPullToRefreshScrollView = (PullToRefreshScrollView) findViewById(R.id.pull_refresh_scrollview);
        // Pulling reloads the hotel list and re-requests the grange details. The spinner is
        // stopped later in onRefreshComplete. After onDestroy the presenter is null, so a pull
        // then does nothing.
        mPullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                if(mHotelDetailsProcess != null){
                    mHotelDetailsProcess.loadHotels();

                    if (mGrangeDetailsCommonFragment != null){
                        mGrangeDetailsCommonFragment.requestGrangeDetails();
                    }
                }
            }
        });
    }


    protected void initData(){
        // Null when the extra is absent, which sends execution to the error toast branch.
        final HotelInfo hotel = (HotelInfo)getIntent().getSerializableExtra(KEY_HOTEL_INFO);

        if(hotel != null && mHotelDetailsProcess != null){
            // Left open here. It is closed later through setProgressHide or onRefreshComplete.
            progressShow(this, "正在加载中...");//不需要hide

            mHotelDetailsProcess.setHotelInfo(hotel);
            // initDates must run before the getters. The two setter calls then write the same
            // dates back and fill the date, relative-day and night-count views.
            mHotelDetailsProcess.initDates();
            // Check-in has to be set before check-out, because setCheckOutView computes the night
            // count from the presenter's stored check-in.
            setCalendarCheckIn(mHotelDetailsProcess.getCheckIn());
            setCalendarCheckOut(mHotelDetailsProcess.getCheckOut());

            mHotelDetailsProcess.loadHotels();

            Bundle args = new Bundle();
            // The fragment reads the grange id under "grange_rid_key". It is taken from hotel.gid.
            args.putString("grange_rid_key",hotel.gid);
            mGrangeDetailsCommonFragment = GrangeDetailsCommonFragment.newInstance(args);
            // replace swaps out any fragment already in the container instead of stacking a second
            // one.
            fm.beginTransaction().replace(R.id.fragment_container_for_grange_common_info, mGrangeDetailsCommonFragment).commit();
        }
        else{//出现不正常的情况，提示
            ToastUtil.showResource(MyApplication.getInstance(), R.string.intent_data_error);
        }
    }


    /**
     * 初始化酒店适配器
     */
    private void initHotelListAdapter() {
        // Registering this activity as the action listener means row actions reach bookHotel and
        // lookHotelDetails.
        mHotelGroupByGrangeAdapter = new HotelListGroupByGrangeAdapter(HotelDetailsActivity.this);
        mHotelGroupByGrangeAdapter.setActionListener(this);
        mHotelGroupByGrangeAdapter.setHotels(mHotelDetailsProcess.getAllHotels());

        mHotelGroupByGrangeListView.setAdapter(mHotelGroupByGrangeAdapter);
        // The list sits inside the pull-to-refresh scroll view, so its height is recomputed from
        // its rows here and again after every data change.
        ListHeightUtils.setListViewHeightBasedOnChildren(mHotelGroupByGrangeListView);
    }

    /**
     * 为视图设置值和显示
     */
    protected void setupViews(){
        initHotelListAdapter();
        // A plain row tap only toasts that row's rid. Booking and details go through the adapter's
        // action listener instead.
        mHotelGroupByGrangeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(mHotelGroupByGrangeAdapter != null){

                    // This list has no header, so the position is the adapter index.
                    HotelListGroupByGrangeInfo hotel = mHotelGroupByGrangeAdapter.getHotelAt(position);

                    ToastUtil.showText(MyApplication.getInstance(),""+hotel.rid);
                }
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.linlay_calendar:
                doGoToCheckCalendar();
                break;
            case R.id.imgBtn_title_back:
                finish();
                break;
        }
    }

    /**
     * 触发进入日历
     */
    private void doGoToCheckCalendar() {
        // Passes a usage flag of 1 and starts the calendar for a result under
        // REQUEST_CODE_GOTO_CALENDAR. The chosen dates are handled in onActivityResult.
        Intent intent = new Intent(this,TimesSquareActivity.class);
        intent.putExtra("calendar_usage", 1);
        startActivityForResult(intent,REQUEST_CODE_GOTO_CALENDAR);


    }

    private void goGoToCheckOutCalendar() {


    }

    /**
     * 完成日期选择的回调
     * @param requestCode 请求码
     * @param resultCode 结果码
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        if(requestCode == REQUEST_CODE_GOTO_CALENDAR && resultCode == RESULT_CODE_GOTO_CALENDAR){
            // Both extras must be present and are cast to Calendar. If either one is missing, the
            // old dates and list are kept.
            if(mHotelDetailsProcess != null && data != null && data.getSerializableExtra("keyCheckInTime") != null && data.getSerializableExtra("keyCheckOutTime") != null){
                // Check-in goes first so the night count that setCalendarCheckOut triggers uses
                // the new check-in date.
                setCalendarCheckIn((Calendar)data.getSerializableExtra("keyCheckInTime"));
                setCalendarCheckOut((Calendar)data.getSerializableExtra("keyCheckOutTime"));

                // The progress dialog is shown again for the reload and is hidden by the
                // presenter-driven callbacks.
                progressShow(this,"正在加载中...");
                mHotelDetailsProcess.loadHotels();
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Cleared before super.onDestroy so that late callbacks and pulls that null-check the
        // presenter become no-ops.
        mHotelDetailsProcess = null;
        super.onDestroy();
    }

    ///////////////////////////////////////////
    ////////////////////////////接口的实现/////////////////////////
    //////////////////////////////////////////
    /**
     * 日历的接口方法的实现，用于模拟返回键按下
     */
    @Override
    public void onDisMissCalendar() {
        // Simulates a back press by running the shell command "input keyevent" with the back key
        // code in a separate process. An IOException is only printed.
        Runtime runtime =Runtime.getRuntime();
        try {
            runtime.exec("input keyevent " + KeyEvent.KEYCODE_BACK);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 日历的接口方法的实现
     */
    @Override
    public void setCalendarCheckIn(Calendar checkIn) {
        // The presenter is updated before the views because setCheckOutView reads check-in back
        // from the presenter.
        if(mHotelDetailsProcess != null){
            mHotelDetailsProcess.setCheckIn(checkIn);
            setCheckInView(DateFormatter.formatChineseMonthDay(checkIn.getTime()));

            // The relative-day label is formatted from the full Calendar, while the main label
            // uses only its month and day.
            if(mTvCheckInDay != null)
                mTvCheckInDay.setText(DateFormatter.formatRelativeDay(checkIn));
        }

    }

    /**
     * 日历的接口方法的实现
     */
    @Override
    public void setCalendarCheckOut(Calendar checkOut) {
        if(mHotelDetailsProcess != null){
            // The check-out must be stored in the presenter first, since setCheckOutView passes
            // the presenter's two dates to setIntervalView.
            mHotelDetailsProcess.setCheckOut(checkOut);
            setCheckOutView(DateFormatter.formatChineseMonthDay(checkOut.getTime()));

            if(mTvCheckOutDay != null)
                mTvCheckOutDay.setText(DateFormatter.formatRelativeDay(checkOut));
        }
    }

    public void setCheckInView(String checkInTime){
        if(mTvCheckInTime != null && !TextUtils.isEmpty(checkInTime))
            mTvCheckInTime.setText(checkInTime);
    }

    public void setCheckOutView(String checkOutTime){
        // The night count is recomputed only on this path. An empty string or a null presenter
        // leaves both the text and nightCount unchanged.
        if(mTvCheckOutTime != null && !TextUtils.isEmpty(checkOutTime) && mHotelDetailsProcess!= null){
            mTvCheckOutTime.setText(checkOutTime);
            setIntervalView(mHotelDetailsProcess.getCheckIn(), mHotelDetailsProcess.getCheckOut());
        }
    }

    /**
     * Counts calendar nights between the two dates by day-of-year, ignoring the time of day. The
     * two dates are ordered first, so swapped input still gives a non-negative count. Same year:
     * day 100 to day 103 gives 3. Equal dates give 0.
     */
    public void setIntervalView(Calendar checkIn,Calendar checkOut){
        if(checkIn != null && checkOut != null){
            int intervalDays = 0;

            boolean b = checkIn.after(checkOut);
            Calendar earlyer = checkOut;
            Calendar later = checkIn;
            if(!b){
                later = checkOut;
                earlyer = checkIn;
            }


            int startDay = earlyer.get(Calendar.DAY_OF_YEAR);
            int startYear = earlyer.get(Calendar.YEAR);
            int endDay = later.get(Calendar.DAY_OF_YEAR);
            int endYear = later.get(Calendar.YEAR);
            // For dates in different years, the loop adds the full length of each year from the
            // earlier year up to, but not including, the later year. Example: day 364 of a 365-day
            // year to day 2 of the next gives 365 + (2 - 364) = 3.
            if (startYear != endYear ) {
                Calendar cal = (Calendar) earlyer.clone();

                do {
                    // getActualMaximum returns 365 or 366 for the year cal is currently in, so
                    // leap years count correctly.
                    intervalDays += cal.getActualMaximum(Calendar.DAY_OF_YEAR);//闰年366
                    cal.add(Calendar.YEAR, 1);
                } while (cal.get(Calendar.YEAR) != endYear);
            }

            intervalDays += endDay - startDay ;
            if(mHotelDetailsProcess != null){
                // This stored count is what bookHotel sends as hotelBookCountDays.
                mHotelDetailsProcess.nightCount = intervalDays;
            }

            // Shown as the number followed by the nights suffix, for example "3晚".
            if(mTvIntervalDays != null)
                mTvIntervalDays.setText(""+intervalDays + "晚");
        }
    }

    /**
     * 设置酒店的ICON图像,如果切换到别的酒店了，要重新获取数据再设置它
     */
    @Override
    public void setHotelIconView(String imgUrl){
        // A non-empty img_url on the presenter's HotelInfo takes precedence over the argument, so
        // the grange image passed in is only a fallback. An empty argument skips loading entirely,
        // even if img_url is set.
        if(mImgVHotelIcon != null && !TextUtils.isEmpty(imgUrl)){
            String tempUrl = imgUrl;
            if(mHotelDetailsProcess != null){
                if(mHotelDetailsProcess.getHotelInfo() != null){
                    if(!TextUtils.isEmpty(mHotelDetailsProcess.getHotelInfo().img_url)){
                        tempUrl = mHotelDetailsProcess.getHotelInfo().img_url;
                    }
                }
            }

            // The URL is built with size arguments 112 by 87 and loaded with the stub and cache
            // options from onCreate. Only the completion callback does anything: it puts the
            // bitmap on the view. The other callbacks are empty.
            ImageLoader.getInstance().displayImage(ImageUrlBuilder.buildImageUrl(HotelDetailsActivity.this, tempUrl, 112.0F, 87.0F), mImgVHotelIcon,options,new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String s, View view) {

                }

                @Override
                public void onLoadingFailed(String s, View view, FailReason failReason) {

                }

                @Override
                public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                    ((ImageView) view).setImageBitmap(bitmap);
                }

                @Override
                public void onLoadingCancelled(String s, View view) {

                }
            }, new ImageLoadingProgressListener() {
                @Override
                public void onProgressUpdate(String s, View view, int i, int i2) {

                }
            });
        }
    }

    /**
     * 为酒店的名称设置视图显示，如果切换到别的酒店了，要重新获取数据再设置它
     * @param hotelName 酒店名称
     */
    @Override
    public void setHotelName(String hotelName){
        if(mTvHotelName != null){
            // A non-empty gname from the intent's HotelInfo wins over the argument. An empty
            // argument with no gname leaves the current text unchanged.
            if(mHotelDetailsProcess != null && mHotelDetailsProcess.getHotelInfo() != null && !TextUtils.isEmpty(mHotelDetailsProcess.getHotelInfo().gname)){
                hotelName = mHotelDetailsProcess.getHotelInfo().gname;
                mTvHotelName.setText(hotelName);
            }
            else if(!TextUtils.isEmpty(hotelName)){
                mTvHotelName.setText(hotelName);
            }
        }
    }

    /**
     * 酒店地址的显示
     */
    @Override
    public void setHotelAddress(String address){
        if(mTvHotelAddress != null){
            // Same precedence as setHotelName: the HotelInfo address overrides the argument, and
            // empty values never clear the view.
            if(mHotelDetailsProcess != null && mHotelDetailsProcess.getHotelInfo() != null && !TextUtils.isEmpty(mHotelDetailsProcess.getHotelInfo().address)){
                address = mHotelDetailsProcess.getHotelInfo().address;
                mTvHotelAddress.setText(address);
            }
            else if(!TextUtils.isEmpty(address)){
                mTvHotelAddress.setText(address);
            }
        }
    }


    /**
     * The three facility slots each map to one ImageView. The flag passes straight to
     * setVisibility (VISIBLE, INVISIBLE or GONE), and the Img variants pass a drawable id to
     * setImageResource. Calls before findViews are ignored.
     */
    @Override
    public void setHotelFacilitiesType1Visibility(int flag){
        if(imgHotelFacilitiesType1 != null){
            imgHotelFacilitiesType1.setVisibility(flag);
        }
    }

    @Override
    public void setHotelFacilitiesType2Visibility(int flag){
        if(imgHotelFacilitiesType2 != null){
            imgHotelFacilitiesType2.setVisibility(flag);
        }
    }

    @Override
    public void setHotelFacilitiesType3Visibility(int flag){
        if(imgHotelFacilitiesType3 != null){
            imgHotelFacilitiesType3.setVisibility(flag);
        }
    }

    @Override
    public void setHotelFacilitiesType1Img(int resId){
        if(imgHotelFacilitiesType1 != null){
            imgHotelFacilitiesType1.setImageResource(resId);
        }
    }

    @Override
    public void setHotelFacilitiesType2Img(int resId){
        if(imgHotelFacilitiesType2 != null){
            imgHotelFacilitiesType2.setImageResource(resId);
        }
    }

    @Override
    public void setHotelFacilitiesType3Img(int resId){
        if(imgHotelFacilitiesType3 != null){
            imgHotelFacilitiesType3.setImageResource(resId);
        }
    }

    /**
     * 刷新酒店列表数据并重新计算列表高度
     */
    @Override
    public void setHotelListDataChanger(){
        // Replaces the adapter's data with the presenter's current list, notifies the adapter and
        // recomputes the ListView height. It does nothing before setupViews has created the
        // adapter.
        if(mHotelGroupByGrangeAdapter!= null && mHotelDetailsProcess != null && mHotelGroupByGrangeListView != null){
            mHotelGroupByGrangeAdapter.setHotels(mHotelDetailsProcess.getAllHotels());
            mHotelGroupByGrangeAdapter.notifyDataSetChanged();
            ListHeightUtils.setListViewHeightBasedOnChildren(mHotelGroupByGrangeListView);
        }
    }

    @Override
    public void setProgressHide(){
        // Skipped while the activity is finishing, so the dialog is not touched during teardown.
        if(! isFinishing()){
            progressHide();
        }
    }

    ////////////////////////////////////////////////////////////
    ///////////////HotelItemActionListener的接口方法的实现////////////////
    ////////////////////////////////////////////////////////////

    @Override
    public void bookHotel(HotelListGroupByGrangeInfo hotelInfo) {
        // The checks run in order. A missing uid opens login with the need-login toast. A missing
        // token opens login with the token-error toast. A null row or empty rid shows the
        // data-error toast. Only when all pass is the booking screen started.
        if(TextUtils.isEmpty(UserStatusManager.getInstance().getUid())){
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
            ToastUtil.showResource(MyApplication.getInstance(), R.string.need_login);
        }
        else if(TextUtils.isEmpty(UserStatusManager.getInstance().getToken())){
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
            ToastUtil.showResource(MyApplication.getInstance(),R.string.token_error);
        }
        else if(hotelInfo == null || TextUtils.isEmpty(hotelInfo.rid) || mHotelDetailsProcess == null){
            ToastUtil.showResource(this, R.string.intent_data_error);
        }
        else{
            Intent intent = new Intent(this, HotelBookActivity.class);
            BookHotelShowInfo bookHotelShowInfo = new BookHotelShowInfo();
            bookHotelShowInfo.rid = hotelInfo.rid;
            bookHotelShowInfo.hotelName = hotelInfo.name;
            if(mHotelDetailsProcess != null){
                // The grange name first falls back to the presenter keyword, which
                // setRequestGrangeDetailsCommonFinish sets. It is then overwritten by the
                // fragment's loaded details name when that is available.
                bookHotelShowInfo.grangeName = mHotelDetailsProcess.getKeyword();
            }
            if(mGrangeDetailsCommonFragment != null && mGrangeDetailsCommonFragment.mGrangeDetailsCommonFragmentProcess != null && mGrangeDetailsCommonFragment.mGrangeDetailsCommonFragmentProcess.getDetails() != null){
                bookHotelShowInfo.grangeName = mGrangeDetailsCommonFragment.mGrangeDetailsCommonFragmentProcess.getDetails().name;
            }
            // The dates are sent as epoch milliseconds, alongside the night count last computed by
            // setIntervalView.
            bookHotelShowInfo.checkInTime = mHotelDetailsProcess.getCheckIn().getTimeInMillis();
            bookHotelShowInfo.checkOutTime = mHotelDetailsProcess.getCheckOut().getTimeInMillis();
            bookHotelShowInfo.hotelBookCountDays = mHotelDetailsProcess.nightCount;

            // HotelBookActivity receives the filled BookHotelShowInfo under the key
            // "book_hotel_show_info".
            intent.putExtra("book_hotel_show_info",bookHotelShowInfo);
            startActivity(intent);
        }

    }

    /**
     * 请求数据前，hotelInfo 不能为null
     */
    @Override
    public void lookHotelDetails(HotelListGroupByGrangeInfo hotelInfo) {

        // Needs a row with a non-empty rid. Otherwise it only shows a toast and no progress dialog
        // is opened.
        if(hotelInfo == null || TextUtils.isEmpty(hotelInfo.rid)){
            ToastUtil.showText(MyApplication.getInstance(), "数据异常");
        }
        else{
            progressShow(this,"正在加载中...");
            if (mHotelDetailsProcess != null){
                // The presenter fetches the details for this row. popUpHotelDetailsView is the
                // method that shows such a result.
                mHotelDetailsProcess.loadHotelDetails(hotelInfo);
            }
        }

    }



    @Override
    public void popUpHotelDetailsView(HotelDetailsResponse responseDetailsInfo,HotelListGroupByGrangeInfo listHotelInfo) {
        // Both objects are required, and nothing is shown while finishing, because committing a
        // dialog fragment during teardown can throw.
        if(!isFinishing() && responseDetailsInfo != null && listHotelInfo != null){
            Bundle args = new Bundle();
            args.putSerializable("HotelDetailsResponse",responseDetailsInfo);
            args.putSerializable("HotelListGroupByGrangeInfo", listHotelInfo);
            HotelDetailsPopUpFragment dialogFragment = HotelDetailsPopUpFragment.newInstance(args);
            // The hotel's name is used as the fragment tag.
            dialogFragment.show(getSupportFragmentManager(),listHotelInfo.name);
        }
        else{
            ToastUtil.showText(MyApplication.getInstance(), "数据异常");
        }

    }


    ////////////////////GrangeDetailsRequestCallback接口的实现//////////////////////
    @Override
    public void setRequestGrangeDetailsCommonFinish(GrangeDetailsResponse result) {
        // Fills the header from the grange response, using only the first image URL. The setters
        // still prefer the intent's HotelInfo values when those are non-empty.
        if (result != null){
            setHotelName(result.name);

            if (result.img_urls != null && result.img_urls.length > 0)
                setHotelIconView(result.img_urls[0]);

            setHotelAddress(result.address);

            if(mHotelDetailsProcess != null){
                // Storing the grange name as the keyword gives bookHotel a grange name even when
                // the fragment's details are not reachable.
                mHotelDetailsProcess.setKeyword(result.name);
            }
        }
    }


    ////////////////pull_refresh_scrollview 刷新完毕//////////////////
    @Override
    public void onRefreshComplete() {
        // Stops the pull spinner and closes any progress dialog opened by initData,
        // onActivityResult or lookHotelDetails.
        if(mPullToRefreshScrollView != null){
            mPullToRefreshScrollView.onRefreshComplete();

            if(! isFinishing()){
                progressHide();
            }
        }
    }

    @Override
    public HotelDetailsPresenter getHotelDetailsProcess() {
        return mHotelDetailsProcess;
    }
}

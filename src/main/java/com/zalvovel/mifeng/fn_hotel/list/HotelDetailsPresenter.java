/*
 * Drives the screen for one hotel: it holds the hotel's info, the check-in and check-out dates,
 * and that hotel's room list, stored page by page. loadHotels sends the hotel's gid and the date
 * span as a paged list request. HotelListByGrangeCallback stores each reply through addPage and
 * then calls updateView, which pushes the hotel's picture, name, address and up to three facility
 * icons to the view and tells it the list changed. Changing either date sets needsRefresh and
 * rewinds to page 1, so the next reply replaces all stored pages instead of adding to them.
 * loadHotelDetails sends a details request for one room with a HotelDetailsCallback built around
 * this presenter and that room, and showHotelDetails hands such details to the view.
 */
package com.zalvovel.mifeng.fn_hotel.list;

import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.View;

import com.zalvovel.mifeng.R;
import com.zalvovel.mifeng.constant.Constants;
import com.zalvovel.mifeng.application.MyApplication;
import com.zalvovel.mifeng.fn_hotel.m.HotelDetailsRequest;
import com.zalvovel.mifeng.fn_hotel.m.HotelDetailsResponse;
import com.zalvovel.mifeng.fn_hotel.m.HotelInfo;
import com.zalvovel.mifeng.fn_hotel.m.HotelListGroupByGrangeInfo;
import com.zalvovel.mifeng.fn_hotel.m.HotelListGroupByGrangeRequest;
import com.zalvovel.mifeng.fn_hotel.view.HotelDetailsView;
import com.zalvovel.mifeng.util.log.ArrayUtils;
import com.zalvovel.mifeng.util.log.Logger;
import com.zalvovel.mifeng.util.log.LoggerFactory;
import com.zalvovel.mifeng.widget.ToastUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

public class HotelDetailsPresenter {
    /**
     * May be null; updateView and showHotelDetails then do nothing.
     */
    HotelDetailsView view;
    /**
     * Also passed as the tag of every HTTP request this class sends.
     */
    private String className = getClass().getSimpleName();
    private Logger logger = LoggerFactory.getLogger(LoggerFactory.LoggerKind.WH_LOGGER,
            Logger.AuthorType.ZhiQi, className);

    // 按格兰分组的房间列表请求
    private HotelListGroupByGrangeRequest groupRequest;
    // 房间详情请求
    private HotelDetailsRequest detailsRequest;

    /**
     * Facility keys of hotelInfo that are also in Constants.FACILITY_KEYS, recomputed on
     * each updateView.
     */
    private String[] facilities;
    /**
     * Length of facilities, or 0 when intersect gives null; it picks how many of the three icon
     * slots updateView shows.
     */
    private int facilityCount = 0;

    /**
     * 所有的房间的总数量。
     */
    int total = 0;
    /**
     * 在下一次刷新，开始前是否需要清除就数据
     */
    boolean needsRefresh = false;
    /**
     * 是否正在请求房间详情
     */
    boolean loading = false;

    /**
     * 入住的晚数，由入住和离开日期算出
     */
    public int nightCount = 0;

    /**
     * 按页保存的格兰房间
     *
     * key是页码
     */
    private Map<String, List<HotelListGroupByGrangeInfo>> groupedHotels;
    private HotelInfo hotelInfo;
    private Calendar checkInCalendar;
    private Calendar checkOutCalendar;

    private String keyword;


    /**
     * Starts at page 1 with 100 rooms per page; addPage compares each reply's size with that 100
     * to decide whether to move on a page.
     */
    public HotelDetailsPresenter(HotelDetailsView view){
        super();
        this.view = view;
        groupRequest = new HotelListGroupByGrangeRequest();
        groupRequest.page = 1;
        groupRequest.page_size = 100;
    }


    public void setHotelInfo (HotelInfo hotelInfo) {
        this.hotelInfo = hotelInfo;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }



    public String getKeyword() {
        return keyword;
    }

    public HotelInfo getHotelInfo() {
        return hotelInfo;
    }

    /**
     * Check-in is today at midnight Shanghai time and check-out is the next midnight, so the
     * default stay is one night. The time zone is set before the fields, so HOUR_OF_DAY 0 means
     * Shanghai midnight. MILLISECOND is left as it was, and loadHotels drops it when it divides by
     * 1000.
     */
    public void initDates(){
        checkInCalendar = Calendar.getInstance();
        checkInCalendar.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        checkInCalendar.set(Calendar.HOUR_OF_DAY, 0);
        checkInCalendar.set(Calendar.MINUTE, 0);
        checkInCalendar.set(Calendar.SECOND, 0);

        checkOutCalendar = Calendar.getInstance();
        checkOutCalendar.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        checkOutCalendar.set(Calendar.HOUR_OF_DAY, 0);
        checkOutCalendar.set(Calendar.MINUTE, 0);
        checkOutCalendar.set(Calendar.SECOND, 0);
        // Calendar.add rolls over into the next month or year as needed, so 31 December becomes 1
        // January.
        checkOutCalendar.add(Calendar.DAY_OF_YEAR, 1);
    }

    public Calendar getCheckIn() {
        return checkInCalendar;
    }

    /**
     * Marks the stored pages as stale, so the next list reply clears them first, and asks for the
     * first page again.
     */
    public void setCheckIn(Calendar checkIn) {
        // Nothing is requested here; the new date and page 1 take effect at the next loadHotels
        // call.
        this.needsRefresh = true;
        groupRequest.page = 1;
        this.checkInCalendar = checkIn;
    }

    public Calendar getCheckOut() {
        return checkOutCalendar;
    }
    /**
     * Marks the stored pages as stale, so the next list reply clears them first, and asks for the
     * first page again.
     */
    public void setCheckOut(Calendar checkOut) {
        this.needsRefresh = true;
        groupRequest.page = 1;
        this.checkOutCalendar = checkOut;
    }



    /**
     * 得到按页保存的格兰房间
     *
     * 如果还没有那么新建立一个新的返回
     * @return 按页保存的格兰房间
     */
    final Map<String, List<HotelListGroupByGrangeInfo>> getGroupedHotels() {
        // Created lazily, so callers never get null, even before the first reply.
        if (groupedHotels == null) {
            groupedHotels = new ArrayMap<>();
        }
        return groupedHotels;
    }

    /**
     * 获得所有的房间
     * @return {list}  所有的房间
     */
    public List<HotelListGroupByGrangeInfo> getAllHotels() {
        // Concatenates the stored page lists in the map's key order. addPage stores only non-empty
        // lists, so addAll gets no null from there. A new list is returned on each call, so
        // changing it leaves the stored pages as they are.
        List<HotelListGroupByGrangeInfo> all = new ArrayList<>();
        List<HotelListGroupByGrangeInfo> page = new ArrayList<>();
        for (String k : this.getGroupedHotels().keySet()) {
            page = this.getGroupedHotels().get(k);
            all.addAll(page);
        }
        return all;
    }

    /**
     * 页追加
     *
     * @param hotelGroup  当前页的房间
     */
    void addPage(List<HotelListGroupByGrangeInfo> hotelGroup) {
        if(hotelGroup != null){
            // Only a full page, exactly page_size (100) rooms, advances the page. For example, 100
            // rooms on page 1 are kept under "1" and the next request asks for page 2. Then 40
            // rooms on page 2 leave page at 2, so the next load asks for page 2 again and
            // overwrites its entry.
            if (hotelGroup.size() > 0) {
                // The key is the page number the reply was for, as a string such as "1", so a
                // reply for a page already stored replaces that page.
                getGroupedHotels().put(groupRequest.page+"", hotelGroup);
                //判断当前页数据是否是一整页，是就翻到下一页
                if(hotelGroup.size() == groupRequest.page_size) groupRequest.page++;//自动增加
            }else {
                // An empty reply stores nothing and only shows a toast; a null list is ignored
                // without one.
                ToastUtil.showResource(MyApplication.getInstance(),R.string.has_get_all_data_list);
            }
        }
    }


    /**
     * 读格兰信息展示的就房间
     *
     */
    public void loadHotels() {
        // hotelInfo is read without a null check, so setHotelInfo must be called before this.
        groupRequest.gid = hotelInfo.gid;

        //设定日期段
        if(checkInCalendar != null && checkOutCalendar != null){
            // Calendar millis divided by 1000 give Unix seconds, so 1700000000123 ms is sent as
            // 1700000000. If either date is null, both fields keep whatever the request held
            // before.
            groupRequest.check_in = checkInCalendar.getTimeInMillis()/1000;
            groupRequest.check_out = checkOutCalendar.getTimeInMillis()/1000;
        }

        // Each call builds its own callback around this presenter.
        HotelListByGrangeHttp.requestHotelListByGrange(groupRequest, new HotelListByGrangeCallback(this), className);

    }

    /**
     * 刷新界面显示
     */
    final void updateView() {

        // Does nothing when there is no view. The image and each text are set only when the value
        // is non-empty, so an empty value leaves what the view showed before.
        if(view != null){

            /** 加载框隐藏*/
            view.onRefreshComplete();

            /** 设置房间显示图片 */
            if(hotelInfo != null && !TextUtils.isEmpty(hotelInfo.img_url))
                view.setHotelIconView(hotelInfo.img_url);
            /** 设置房间显示名称 */
            if(hotelInfo != null && !TextUtils.isEmpty(hotelInfo.gname))
                view.setHotelName(hotelInfo.gname);
            /** 设置房间显示地址 */
            if(hotelInfo != null && !TextUtils.isEmpty(hotelInfo.address))
                view.setHotelAddress(hotelInfo.address);
            /** 设置房间设施显示 */
            if(hotelInfo != null && hotelInfo.facilities != null && hotelInfo.facilities.length>0){
                // Only keys known to Constants.FACILITY_KEYS get an icon, and the order intersect
                // returns decides which three are shown.
                facilities = ArrayUtils.intersect(Constants.FACILITY_KEYS,
                        hotelInfo.facilities);
                facilityCount = (facilities == null)? 0: facilities.length;
                // Slots fill from the first. For example, 2 known facilities show slots 1 and 2
                // and hide slot 3, while 5 known facilities take the default branch and show only
                // the first three.
                switch(facilityCount){
                    case 0:
                        view.setHotelFacilitiesType1Visibility(View.GONE);
                        view.setHotelFacilitiesType2Visibility(View.GONE);
                        view.setHotelFacilitiesType3Visibility(View.GONE);
                        break;
                    case 1:
                        view.setHotelFacilitiesType1Visibility(View.VISIBLE);
                        view.setHotelFacilitiesType2Visibility(View.GONE);
                        view.setHotelFacilitiesType3Visibility(View.GONE);
                        view.setHotelFacilitiesType1Img(Constants.getFacilityIcon(facilities[0]));
                        //设定显示格式
                        break;
                    case 2:
                        view.setHotelFacilitiesType1Visibility(View.VISIBLE);
                        view.setHotelFacilitiesType2Visibility(View.VISIBLE);
                        view.setHotelFacilitiesType3Visibility(View.GONE);
                        view.setHotelFacilitiesType1Img(Constants.getFacilityIcon(facilities[0]));
                        view.setHotelFacilitiesType2Img(Constants.getFacilityIcon(facilities[1]));
                        //设定显示格式
                        break;
                    case 3:
                    default:
                        view.setHotelFacilitiesType1Visibility(View.VISIBLE);
                        view.setHotelFacilitiesType2Visibility(View.VISIBLE);
                        view.setHotelFacilitiesType3Visibility(View.VISIBLE);
                        view.setHotelFacilitiesType1Img(Constants.getFacilityIcon(facilities[0]));
                        view.setHotelFacilitiesType2Img(Constants.getFacilityIcon(facilities[1]));
                        view.setHotelFacilitiesType3Img(Constants.getFacilityIcon(facilities[2]));
                        //设定显示格式
                        break;

                }
            }else{
                // With no hotelInfo or no facilities, all three slots are hidden.
                view.setHotelFacilitiesType1Visibility(View.GONE);
                view.setHotelFacilitiesType2Visibility(View.GONE);
                view.setHotelFacilitiesType3Visibility(View.GONE);
            }

            // Runs on every update, even when no page was added, so the list also redraws after a
            // failed load or a cleared one.
            view.setHotelListDataChanger();
        }
    }


    /**
     * Ignored while loading is true, which this method sets, so later calls start no new request
     * while it stays set. Each request is built fresh and carries only the room's rid.
     */
    public void loadHotelDetails(HotelListGroupByGrangeInfo item) {
        if(!loading){
            detailsRequest = new HotelDetailsRequest();
            detailsRequest.rid = item.rid;
            loading = true;
            HotelDetailsHttpManager.requestHotelDetails(detailsRequest, new HotelDetailsCallback(this, item),className);

        }
    }

    /**
     * Passes the fetched details, together with the list item they belong to, to the view; does
     * nothing without a view.
     */
    final void showHotelDetails(HotelDetailsResponse details, HotelListGroupByGrangeInfo info) {
        if(view != null){
            view.popUpHotelDetailsView(details, info);
        }
    }
}

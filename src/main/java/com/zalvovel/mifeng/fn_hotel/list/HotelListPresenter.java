/*
 * Keeps the state of a paged, filtered hotel list and builds its requests. The filter, area and
 * sort setters mark filterChanged. loadHotels then restarts at page 1, joins the checked filters
 * into comma lists and sends the request with a HotelListCallback. That callback clears or appends
 * pages and calls updateView, which redraws from getHotels and consumes scrollToTopPending.
 */
package com.zalvovel.mifeng.fn_hotel.list;

import android.support.v4.util.ArrayMap;
import android.view.View;

import com.zalvovel.mifeng.R;
import com.zalvovel.mifeng.application.MyApplication;
import com.zalvovel.mifeng.constant.Constants;
import com.zalvovel.mifeng.fn_hotel.m.HotelInfo;
import com.zalvovel.mifeng.fn_hotel.m.HotelListRequest;
import com.zalvovel.mifeng.fn_hotel.view.HotelGoodsListView;
import com.zalvovel.mifeng.fn_hotel.view.HotelListSelectShaiXuanFragment;
import com.zalvovel.mifeng.util.log.Logger;
import com.zalvovel.mifeng.util.log.Logger.AuthorType;
import com.zalvovel.mifeng.util.log.LoggerFactory;
import com.zalvovel.mifeng.util.log.LoggerFactory.LoggerKind;
import com.zalvovel.mifeng.widget.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class HotelListPresenter {
	/**
	 * Pages cached under their page number as a string, such as "2"; getHotels joins them in the
	 * map's iteration order.
	 */
	Map<String,List<HotelInfo>> pages;
	private HotelGoodsListView view;
	private HotelListRequest request;
	/**
	 * Checkbox index mapped to checked state; the index selects an entry of
	 * Constants.BED_TYPE_KEYS.
	 */
	private HashMap<Integer, Boolean> bedFilters;
	private HashMap<Integer, Boolean> facilityFilters;



	private String tag = getClass().getSimpleName();
	private Logger logger= LoggerFactory.getLogger(LoggerKind.WH_LOGGER,AuthorType.ZhiQi,tag);

	int total = 0;
	/**
	 * Set by the setters; HotelListCallback clears it on the next response.
	 */
	boolean filterChanged = false;
	//是否需要滑动到顶部, 初始状态下为false, 点击筛选后为true
	//根据是否有新数据返回来控制它, 有数据则滑动到顶部
	boolean scrollToTopPending = false;

	/**
	 * Starts at page 1 with 10 per page, area 0, no bed or facility filter and sort 0.
	 */
	public HotelListPresenter(HotelGoodsListView view){
		this.view = view;

		request = new HotelListRequest();
		request.page =1;
		request.page_size =10;
		request.area_id=0;
		request.beds="";
		request.facilities="";
		request.sort =0;
	}

	public void setBedFilters(HashMap<Integer, Boolean> bedFilters) {
		this.bedFilters = bedFilters;
		filterChanged = true;
	}

	public HashMap<Integer, Boolean> getBedFilters() {
		return bedFilters;
	}

	public void setFacilityFilters(HashMap<Integer, Boolean> facilityFilters) {
		this.facilityFilters = facilityFilters;
		filterChanged = true;
	}

	public HashMap<Integer, Boolean> getFacilityFilters() {
		return facilityFilters;
	}

	public int getAreaId() {
		return request==null? 0 : request.area_id;
	}

	/**
	 * Only a different id marks a change, so picking the same area again keeps the cached pages
	 * and the page counter.
	 */
	public void setAreaId(int area_id) {
		if(request!=null){
			if(request.area_id !=area_id)
				filterChanged=true;
			request.area_id= area_id;
		}
	}

	public int getSort() {
		return request==null? 0 : request.sort;
	}

	public void setSort(int sort) {
		if(request!=null) {
			if(request.sort !=sort)
				filterChanged=true;
			request.sort = sort;
		}
	}

	Map<String,List<HotelInfo>> getPages(){
		if(pages == null)
			pages = new ArrayMap<String, List<HotelInfo>>();
		return pages;
	}

	/**
	 * Builds a new list on each call; it is empty when no page is cached and is never null.
	 */
	public List<HotelInfo> getHotels(){
		List<HotelInfo> allData = new ArrayList<HotelInfo>();
		List<HotelInfo> currentValue = new ArrayList<HotelInfo>();
		Set<String> keys = getPages().keySet();
		Iterator<String> ks = keys.iterator();
		while (ks.hasNext()) {
			String k = ks.next();
			currentValue = getPages().get(k);
			allData.addAll(currentValue);
		}
		return allData;
	}

	/**上拉加载更多add page*/
	void appendHotels(List<HotelInfo> hotels) {
		if(hotels == null)
			return;
		if(hotels.size()>0){
			// Stored before the increment, so reloading a page replaces its entry. With page_size
			// 10, a full page 1 is stored under "1" and page moves to 2. A page 2 of 7 hotels is
			// stored under "2", page stays 2 and the all-loaded toast shows.
			getPages().put(""+request.page,hotels);
			if(hotels.size() == request.page_size)
				request.page++;
			else
				ToastUtil.showResource(MyApplication.getInstance(),R.string.has_get_all_data_list);
		}else
			ToastUtil.showResource(MyApplication.getInstance(),R.string.has_get_all_data_list);

	}

	/**请求总数据*/
	public void loadHotels(){
		// Only the page number resets here. Old pages stay cached until the callback clears them,
		// so the list keeps showing them while the request is pending.
		if(filterChanged)
			request.page=1;
		request.beds = joinBedFilters();
		request.facilities = joinFacilityFilters();
		HotelListHttpManager.requestHotelList(request, new HotelListCallback(this), tag);
	}

	/**生成筛选参数*/
	private String joinBedFilters(){
		String re = "";
		if(bedFilters==null)
			return re;
		Iterator<Map.Entry<Integer,Boolean>> its = bedFilters.entrySet().iterator();
		StringBuffer sb = new StringBuffer();
		while(its.hasNext()){
			Map.Entry<Integer,Boolean> me = its.next();
			// Only checked entries count, in the HashMap's iteration order. For example, indexes 0
			// and 3 checked give BED_TYPE_KEYS[0] + "," + BED_TYPE_KEYS[3] once the trailing comma
			// is cut.
			if(me.getValue()){
				sb.append(Constants.BED_TYPE_KEYS[me.getKey()]).append(",");
			}
		}
		// With nothing checked the result stays "", the same value the constructor sets.
		if(sb.toString().length()>0)
			re = sb.toString().substring(0, sb.toString().length()-1);//去掉最后的逗号
		return re;
	}

	private String joinFacilityFilters(){
		String re = "";
		if(facilityFilters==null)
			return re;
		Iterator<Map.Entry<Integer,Boolean>> its = facilityFilters.entrySet().iterator();
		StringBuffer sb = new StringBuffer();
		while(its.hasNext()){
			Map.Entry<Integer,Boolean> me = its.next();
			if(me.getValue()){
				sb.append(HotelListSelectShaiXuanFragment.groups_facilities_services_key[me.getKey()]).append(",");
			}
		}
		if(sb.toString().length()>0)
			re = sb.toString().substring(0, sb.toString().length()-1);
		return re;
	}

	/**
	 * 刷新列表页面UI
	 */
	final void updateView(){
		if(view != null){
			view.setProgressHide();
			view.setViewRefreshComplete();

			// The title carries total in brackets; for example, 12 gives 庄园住宿(12家).
			view.setTitleView("庄园住宿"+"("+total+"家)");
		}

		if(getHotels()==null || getHotels().size()==0){
			showNoData();
		} else {
			showData();
			//如果是点击筛选后, 需要归顶部, 否则不能告诉view做任何滚动操作
			if (scrollToTopPending && view != null) {
				// Cleared before scrolling, so one filter change scrolls the list at most once.
				scrollToTopPending = false;
				view.setScollViewToTop();
			}
		}
	}

	private void showNoData(){
		if(view != null){
			view.setHasDataViewVisibility(View.GONE);//没有数据
			view.setHasNoDataViewVisibility(View.VISIBLE);
		}
	}

	private void showData(){
		if(view != null){
			view.setHasNoDataViewVisibility(View.GONE);
			view.setHasDataViewVisibility(View.VISIBLE);//有数据
			view.setGoodsListChangeView();
		}
	}
}

/*
 * Lets the user filter the hotel list by bed type and facilities through a two-group expandable
 * list of checkboxes, and submits the choice to the host activity when the confirm button is
 * tapped. The host sets the starting selections with setSelectBed and
 * setSelectedFacilitiesServices. The fragment keeps its own copies of these maps, which
 * ShaiXuanListAdapter reads to check rows and updates on each tap. Group titles and child names
 * live in dataGroup and dataChild, which are rebuilt each time the view is created.
 */
package com.zalvovel.mifeng.fn_hotel.view;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.zalvovel.mifeng.R;
import com.zalvovel.mifeng.constant.Constants;
import com.zalvovel.mifeng.util.log.Logger;
import com.zalvovel.mifeng.util.log.LoggerFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 点击筛选
 */
public class HotelListSelectShaiXuanFragment extends Fragment  implements View.OnClickListener{
	public final String	TAG		= getClass().getSimpleName();
	public Logger	logger	= LoggerFactory.getLogger(LoggerFactory.LoggerKind.WH_LOGGER, Logger.AuthorType.ZhiQi, TAG);
	private View									contentView;

	private HotelListActivityCallback	mIFragmentCallingHotelListActivity;

	private ExpandableListView						mExpandableListView;
	/**
	 * Holds the group titles, with each group's child names at the same index in dataChild. Both
	 * lists are filled by initData and read by ShaiXuanListAdapter.
	 */
	List<String>									dataGroup;
	List<List<String>>								dataChild;

	/**
	 * Holds the selection state per child row, keyed by row index starting at 0. Each map is null
	 * until its setter is called.
	 */
	HashMap<Integer, Boolean>						mIsSelectedBed;
	HashMap<Integer, Boolean>						mIsSelectedFacilitiesServices;

	private String[]								groups							= new String[] { "床型", "设施服务" };
	/**
	 * The order of this array sets the child row indexes that are used as keys in
	 * mIsSelectedFacilitiesServices.
	 */
	private String[]								groups_facilities_services		= new String[] { "独立卫浴","免费洗漱用品", "拖鞋",
		"窗户", "电视", "空调","宽带","免费WIFI","电吹风","烧水壶","暖气","电脑","冰箱"};
	/**
	 * Holds one key per facility name, 13 in each array, so any facility row index is also a valid
	 * index into this array.
	 */
	public final static  String[] groups_facilities_services_key={"bathroom","toiletries","slippers",
		"window","tv", "aircon","lan","wifi","wind","kettle","heating","computer","fridge"};
	
	private boolean									mIsAddFootView					= false;

	/**
	 * Use this factory method to create a new instance of this fragment using
	 * the provided parameters.
	 * 
	 * @return A new instance of fragment HotelListSelectShaiXuanFragment.
	 */
	public static HotelListSelectShaiXuanFragment newInstance() {
		HotelListSelectShaiXuanFragment fragment = new HotelListSelectShaiXuanFragment();
		return fragment;
	}

	public static HotelListSelectShaiXuanFragment newInstance(Bundle args) {
		HotelListSelectShaiXuanFragment fragment = new HotelListSelectShaiXuanFragment();
		fragment.setArguments(args);
		return fragment;
	}

	public HotelListSelectShaiXuanFragment() {
		// Required empty public constructor
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		if (!(activity instanceof HotelListActivityCallback)) {
			throw new IllegalStateException("Activity must implement fragment's IChangeMainViewActivity.");
		}
		this.mIFragmentCallingHotelListActivity = (HotelListActivityCallback) activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// On a later call the cached view is detached from its old parent and returned, so
		// initView runs only once per fragment instance. A missing parent throws inside the try,
		// and the exception is only printed.
		if (contentView != null) {
			try {
				((ViewGroup) contentView.getParent()).removeView(contentView);
			}
			catch (Exception e) {
				e.printStackTrace();
			}
		}
		else {

			contentView = inflater.inflate(R.layout.fragment_hotel_list_select_shaixuan, container, false);
			initView(contentView);
		}
		return contentView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Runs on every view creation, including when the cached view is reused. Each time, the
		// group and child lists are rebuilt and a fresh adapter is attached, while the selection
		// maps are left as they are.
		initData();
		mExpandableListView.setAdapter(new ShaiXuanListAdapter(this));
	}

	private void initView(View view) {
		mExpandableListView = (ExpandableListView) view.findViewById(R.id.lv_select_play);
		 
		// Only the confirm button is wired here; onClick routes it to doSubmitHotelShaiXuan.
		int[] ids = new int[] {
				R.id.btn_definite
		};
		for (int id : ids) {
			view.findViewById(id).setOnClickListener(this);
		}
	}

	private void initData() {
		dataGroup = new ArrayList<String>();
		dataChild = new ArrayList<List<String>>();
		addInfo(groups[0], Constants.BED_TYPE_NAMES);
		addInfo(groups[1], groups_facilities_services);
	}

	/**
	 * 
	 * 若selectBed为null或数量不符，则默认设置，所有床型全部不选中
	 * @param selectBed
	 */
	public void setSelectBed(HashMap<Integer, Boolean> selectBed) {
		// A null map, or one whose size differs from the number of bed types, is replaced by an
		// all-false map. For example, if there were 4 bed types, a map of 3 entries would become
		// {0=false, 1=false, 2=false, 3=false}.
		if((null==selectBed) || (selectBed.size()!=Constants.BED_TYPE_NAMES.length)){
			selectBed=new HashMap<Integer, Boolean>();
			int size=Constants.BED_TYPE_NAMES.length;
			for(int i=0;i<size;i++){
				selectBed.put(i, false);
			}
		}
		
		// The map is cloned so checkbox taps change only the fragment's copy and leave the
		// caller's map alone until submit hands the copy back.
		this.mIsSelectedBed = (HashMap<Integer, Boolean>) selectBed.clone();
	}

	public void setSelectedFacilitiesServices(HashMap<Integer, Boolean> sS) {
		// Follows the same rule against the 13 facility names: a null or wrongly sized map becomes
		// 13 false entries keyed 0 to 12.
		if((null==sS)||(sS.size()!=this.groups_facilities_services.length)){
			sS=new HashMap<Integer, Boolean>();
			int size=this.groups_facilities_services.length;
			for(int i=0;i<size;i++){
				sS.put(i, false);
			}
		}
		
		this.mIsSelectedFacilitiesServices = (HashMap<Integer, Boolean>) sS.clone();
	}

	/**
	 * Appends one group title and a list copy of its item names, so group index i in dataGroup
	 * matches list i in dataChild.
	 */
	private void addInfo(String group, String[] item) {
		dataGroup.add(group);
		List<String> child = new ArrayList<String>();
		for (int i = 0; i < item.length; i++) {
			child.add(item[i]);
		}
		dataChild.add(child);
	}

	 

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_definite:
				doSubmitHotelShaiXuan();
				break;
		}
	}

	/**
	 * 
	 * 用户点击选项之后
	 */
	private void doSubmitHotelShaiXuan() {
		if (null != mIFragmentCallingHotelListActivity) {
			// Passes the fragment's own maps, not copies, before asking the host to switch to the
			// empty fragment and refresh. Nothing happens once the fragment is detached.
			mIFragmentCallingHotelListActivity.setSelectShaiXuan(mIsSelectedBed, mIsSelectedFacilitiesServices);
			mIFragmentCallingHotelListActivity.onChangeEmptyFragment();
			mIFragmentCallingHotelListActivity.refreshRequest();

		}
	}
}

package com.zalvovel.mifeng.fn_hotel.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**优化 存放变量
 */
class HotelGroupViewHolder {
	/**
	 * Bound once when the row is inflated, then reused for every item later shown in that row.
	 */
	ImageView image;//图片
	TextView name;//房型名
	TextView size;//面积
	TextView markPrice;//市场价
	TextView salePrice;//销售价
	TextView bedType; // 床型
	Button bookButton; // 预订

	ImageView typeIcon1;// 图标1
	ImageView typeIcon2;// 图标2
	ImageView typeIcon3;// 图标3
	RelativeLayout rootView;// 包裹条目rootViews
}

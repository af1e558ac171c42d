/*
 * Binds room items to list rows. getView reuses each row's HotelGroupViewHolder from the view tag
 * and fills in name, area, booking state, bed names, up to three facility icons, prices and a
 * thumbnail. It also wires the book button and row taps to HotelItemActionListener. bedText,
 * facilityNames, iconCount and currentItem are adapter fields rewritten on every getView, so
 * binding assumes one calling thread.
 */
package com.zalvovel.mifeng.fn_hotel.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvovel.mifeng.R;
import com.zalvovel.mifeng.constant.Constants;
import com.zalvovel.mifeng.fn_hotel.m.HotelListGroupByGrangeInfo;
import com.zalvovel.mifeng.util.ImageUrlBuilder;
import com.zalvovel.mifeng.util.NumberFormatter;
import com.zalvovel.mifeng.util.log.ArrayUtils;
import com.zalvovel.mifeng.util.log.Logger;
import com.zalvovel.mifeng.util.log.Logger.AuthorType;
import com.zalvovel.mifeng.util.log.LoggerFactory;
import com.zalvovel.mifeng.util.log.LoggerFactory.LoggerKind;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.List;

public class HotelListGroupByGrangeAdapter extends BaseAdapter {

	//定义成员变量
	private List<HotelListGroupByGrangeInfo> hotels;
	private Context context;
	/**
	 * May stay null; both click handlers then do nothing.
	 */
	HotelItemActionListener actionListener;//具体的业务操作函数

	private String tag = getClass().getSimpleName();
	private Logger logger = LoggerFactory.getLogger(LoggerKind.WH_LOGGER, AuthorType.ZhiQi, tag);
	//图片显示
	private ImageLoadingListener imageLoadListener = new FadeInDisplayListener();
	//显示图片的配置
	private DisplayImageOptions displayOptions;
	//定义一个数来控制图标的个数
	private int iconCount = 0;
	//字符串拼接
	private StringBuilder bedText = new StringBuilder();
	/**
	 * Recomputed only when the bound item has facilities, and read only inside that branch.
	 */
	private String[] facilityNames;
	/**
	 * Overwritten on each bind; the click handlers don't read it and fetch the item by position
	 * instead.
	 */
	private HotelListGroupByGrangeInfo currentItem;

	/**获取数据*/
	@Override
	public Object getItem(int position) {
		// Reads the list directly, so callers must stay below getCount and call setHotels first.
		return getHotelAt(position);
	}

	/**
	 * The default hotel image shows while loading, for an empty URI and on failure; images are
	 * cached in memory and on disk.
	 */
	public HotelListGroupByGrangeAdapter(Context context){
		this.context = context;
		//创建：背景图，配置信息
		displayOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.icon_default_hotel_details)
				.showImageForEmptyUri(R.drawable.icon_default_hotel_details)
				.showImageOnFail(R.drawable.icon_default_hotel_details)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.considerExifParams(true)
				.build();
	}

	public void setActionListener(HotelItemActionListener actionListener){
		this.actionListener = actionListener;
	}

	/**
	 * Stored by reference; a null list means zero rows. Callers must notify the adapter to
	 * refresh.
	 */
	public void setHotels(List<HotelListGroupByGrangeInfo> hotels){
		this.hotels = hotels;
	}

	/**获取条目数*/
	@Override
	public int getCount() {
		return hotels==null ? 0 : hotels.size();
	}

	public HotelListGroupByGrangeInfo getHotelAt(int position) {
		// Throws for an index outside the list.
		return hotels.get(position);
	}

	/**获取item的id*/
	@Override
	public long getItemId(int position) {
		// Ids are positions, so an item's id changes when the list is reordered.
		return position;//注意返回值 position
	}

	/**获取视图*/
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		final HotelGroupViewHolder holder;
		// A new row builds its holder once and stores it with setTag; recycled rows get it back
		// from getTag below.
		if(convertView == null){
			//不存在，产生新理
			convertView = View.inflate(context, R.layout.item_hotel_group_by_grange,null);
			//缓存对象
			//创建ViewHolder并把要赋值的控件进行绑定
			holder = new HotelGroupViewHolder();
			//将控件绑定
			holder.image = (ImageView) convertView.findViewById(R.id.img_hotel);
			holder.name = (TextView) convertView.findViewById(R.id.tv_hotel_name);
			holder.size = (TextView) convertView.findViewById(R.id.tv_hotel_size);
			holder.bedType = (TextView) convertView.findViewById(R.id.tv_bed_type);
			holder.bookButton = (Button)  convertView.findViewById(R.id.btn_book_hotel);
			holder.markPrice = (TextView) convertView.findViewById(R.id.tv_mark_prices);
			holder.salePrice = (TextView) convertView.findViewById(R.id.tv_sale_price);
			holder.typeIcon1 = (ImageView) convertView.findViewById(R.id.img_type_1);
			holder.typeIcon2 = (ImageView) convertView.findViewById(R.id.img_type_2);
			holder.typeIcon3 = (ImageView) convertView.findViewById(R.id.img_type_3);
			holder.rootView = (RelativeLayout) convertView.findViewById(R.id.root_view);

			convertView.setTag(holder);
		} else {
			holder = (HotelGroupViewHolder) convertView.getTag();
		}
		//获取索引位置获取数据
		this.currentItem = getHotelAt(position);
		//判读不是否为空
		if(currentItem !=null){
			//房型名
			holder.name.setText(""+currentItem.name);
			//面积
			holder.size.setText( currentItem.area+ "平米");
			//可预订状态, 是否可以点击 N：不可 Y：可
			if (TextUtils.equals(currentItem.can_buy,"N")) {
				// Only the exact value "N" disables booking. Null or any other value takes the
				// enabled, orange branch.
				holder.bookButton.setEnabled(false);
				holder.bookButton.setBackgroundResource(R.drawable.btn_bg_rectangle_gray);
			} else {
				holder.bookButton.setEnabled(true);
				holder.bookButton.setBackgroundResource(R.drawable.btn_bg_rectangle_orange);
			}
			//床型,是否存在
		 	bedText.delete(0, bedText.length());
		 	// bedText is cleared just above because the builder is shared by all rows. Each bed
		 	// key is looked up in BED_TYPE_KEYS, and the name at the same index in BED_TYPE_NAMES
		 	// is appended with a space. For example, keys matching indexes 0 and 2 give names 0
		 	// and 2, and the trailing space is trimmed on display. Unmatched keys add nothing.
		 	if (currentItem.beds != null && currentItem.beds.length>0) {
				//获取集合的长度, 遍历bed的集合, 获取对应的值, 展示到页面上
				int beLen = currentItem.beds.length;
				for (int i = 0; i < beLen; i++) {
					int bedLen = Constants.BED_TYPE_KEYS.length;
					for (int j = 0; j < bedLen; j++) {
						if (currentItem.beds[i].equals(Constants.BED_TYPE_KEYS[j])) {
							bedText.append(Constants.BED_TYPE_NAMES[j]);
							bedText.append(" ");
							// Stops at the first matching key, so each bed adds at most one name.
							break;
						}
					}
				}
			}
			//图标,是否存在赋值给imgage的图标，图标，无图标不显示
			if (currentItem.facilities != null && currentItem.facilities.length>0) {
				// The known keys are passed first and the item's facilities second; a null result
				// counts as zero icons below.
				this.facilityNames = ArrayUtils.intersect(Constants.FACILITY_KEYS, currentItem.facilities);
				// Four or more facilities fill all three slots, as three do.
				iconCount = facilityNames==null ? 0 : facilityNames.length;
				// Every case sets all three visibilities because a recycled row may still show
				// icons from another item. For example, two names make icons 1 and 2 visible with
				// facilities 0 and 1, and hide icon 3.
				switch (iconCount) {
					case 0:
						holder.typeIcon1.setVisibility(View.GONE);
						holder.typeIcon2.setVisibility(View.GONE);
						holder.typeIcon3.setVisibility(View.GONE);
						break;
					case 1:
						holder.typeIcon1.setVisibility(View.VISIBLE);
						holder.typeIcon2.setVisibility(View.GONE);
						holder.typeIcon3.setVisibility(View.GONE);//最后一张图片不显示
						holder.typeIcon1.setImageResource(Constants.getFacilityIcon(facilityNames[0]));
						break;
					case 2:
						holder.typeIcon1.setVisibility(View.VISIBLE);
						holder.typeIcon2.setVisibility(View.VISIBLE);
						holder.typeIcon3.setVisibility(View.GONE);//最后一张图片不显示
						holder.typeIcon1.setImageResource(Constants.getFacilityIcon(facilityNames[0]));
						holder.typeIcon2.setImageResource(Constants.getFacilityIcon(facilityNames[1]));
						break;
					case 3:
					default:
						holder.typeIcon1.setVisibility(View.VISIBLE);
						holder.typeIcon2.setVisibility(View.VISIBLE);
						holder.typeIcon3.setVisibility(View.VISIBLE);//最后一张图片显示
						holder.typeIcon1.setImageResource(Constants.getFacilityIcon(facilityNames[0]));
						holder.typeIcon2.setImageResource(Constants.getFacilityIcon(facilityNames[1]));
						holder.typeIcon3.setImageResource(Constants.getFacilityIcon(facilityNames[2]));
						break;
				}
			} else {
				// With no facilities, all three icons are hidden, which also clears a recycled
				// row.
				holder.typeIcon1.setVisibility(View.GONE);
				holder.typeIcon2.setVisibility(View.GONE);
				holder.typeIcon3.setVisibility(View.GONE);
			}
			//市场价 double
			holder.markPrice.setText(NumberFormatter.formatDouble(currentItem.market_price)+" ");
			// Strike-through is added to the paint's other flags.
			holder.markPrice.getPaint().setFlags(holder.markPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
			//销售价
			holder.salePrice.setText(""+currentItem.sale_price);
			//床型赋值
			holder.bedType.setText(bedText.toString().trim());
			//图片加载
			if(!TextUtils.isEmpty(currentItem.img_url) && context !=null){
				// The thumbnail URL is built for 100x100 with the context cast to Activity. The
				// listener fades in only the first display of each URL.
				ImageLoader.getInstance().displayImage(ImageUrlBuilder.buildImageUrl((Activity)context,currentItem.img_url,100.0F,100.0F), holder.image, displayOptions, imageLoadListener);
			} else {
				// Without a URL or context, the default image is set directly.
				holder.image.setImageResource(R.drawable.icon_default_hotel_details);
			}
		}
		//预定方法
		holder.bookButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The item is fetched at click time from the captured position, so the current
				// list decides which item is booked.
				if(actionListener != null)
					actionListener.bookHotel(getHotelAt(position));
			}
		});
		//行点击
		holder.rootView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Same lookup as the book button, but passed to the details callback.
				if (actionListener != null)
					actionListener.lookHotelDetails(getHotelAt(position));
			}
		});
		// Click listeners are replaced on every bind, so a recycled row never keeps an old
		// position.
		return convertView;
	}

}

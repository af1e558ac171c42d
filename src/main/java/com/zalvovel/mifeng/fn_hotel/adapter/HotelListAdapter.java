/*
 * Feeds a list view with hotel rows. setHotels supplies the data, and getCount and getHotel read
 * it. getView inflates or recycles a row, caches its child views in a HotelItemHolder kept as the
 * row's tag, then binds name, prices, address, up to three facility icons and a thumbnail.
 * Thumbnails go through the shared ImageLoader, using placeholder options built in the constructor
 * and a fade-in listener. When a hotel has an image URL, the context must be an Activity, because
 * it is cast for URL building.
 */
package com.zalvovel.mifeng.fn_hotel.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvovel.mifeng.R;
import com.zalvovel.mifeng.constant.Constants;
import com.zalvovel.mifeng.fn_hotel.m.HotelInfo;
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

public class HotelListAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Row being bound; getView overwrites it on every call, so it holds the last hotel bound.
	 */
	private HotelInfo hotel;
	
	//获取图片加载配置
	private DisplayImageOptions displayOptions;
    /**
     * One listener serves all rows, and its URI record is static, so the fade-once state also
     * spans other adapters.
     */
    private ImageLoadingListener imageListener = new FadeInImageListener();
	
	private List<HotelInfo> hotels;

	/**
	 * Scratch result of the last facility match, reassigned only for rows that list facilities.
	 */
	private String[] facilityNames;
	
	private int facilityCount = 0;
	
	private String tag = getClass().getSimpleName();
	private Logger logger = LoggerFactory.getLogger(LoggerKind.WH_LOGGER, AuthorType.ZhiQi, tag);

	@Override
	public Object getItem(int position) {
		// Delegates to getHotel, so it throws for a position outside the list or when no list has
		// been set.
		return getHotel(position);
	}
	
	public HotelListAdapter(Context context) {
		this.context = context;
		
		// Loading, empty-URI and failure states all show the default hotel picture; images are
		// cached in memory and on disk, and EXIF orientation is applied.
		displayOptions = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.icon_default_hotel_item)
			.showImageForEmptyUri(R.drawable.icon_default_hotel_item)
			.showImageOnFail(R.drawable.icon_default_hotel_item)
			.cacheInMemory(true)
			.cacheOnDisk(true)
			.considerExifParams(true)
			.build();
	}
	
	public void setHotels(List<HotelInfo> hotels) {
		// A null list is ignored and the previous list is kept; a non-null list is held by
		// reference, and nothing here notifies the view of the change.
		if (hotels != null) {
			this.hotels = hotels;
		}
	}

	@Override
	public int getCount() {
		// Zero until a list is set, so the view requests no rows before then.
		return hotels == null ? 0 : hotels.size();
	}

	public HotelInfo getHotel(int position) {
		return hotels.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HotelItemHolder holder;
		// With no row to recycle, inflate one and look up its children once; otherwise reuse the
		// holder saved in the tag.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_hotel, null);
			holder = new HotelItemHolder();
			holder.hotelImage = (ImageView) convertView.findViewById(R.id.img_hotel);
			holder.nameText = (TextView) convertView.findViewById(R.id.tv_hotel_name);
			holder.addressText = (TextView) convertView.findViewById(R.id.good_address);
			holder.salePriceText = (TextView) convertView.findViewById(R.id.tv_sale_price);
			holder.typeIcon1 = (ImageView) convertView.findViewById(R.id.img_type_1);
			holder.typeIcon2 = (ImageView) convertView.findViewById(R.id.img_type_2);
			holder.typeIcon3 = (ImageView) convertView.findViewById(R.id.img_type_3);
			convertView.setTag(holder);
		} else {
			holder = (HotelItemHolder) convertView.getTag();
		}
		
		// 数据绑定
		hotel = getHotel(position);
		// Null entries in the list skip binding entirely.
		if(hotel != null) {
			holder.nameText.setText(hotel.gname + "");
			
			//市场价
			holder.marketPriceText = (TextView) convertView.findViewById(R.id.tv_mark_price);
			holder.salePriceText.setText(hotel.min_price + "");
			// A space is appended to the formatted price. The strike-through flag is ORed in, so
			// applying it again on a recycled row changes nothing.
			holder.marketPriceText.setText(NumberFormatter.formatDouble(hotel.market_price) + " ");
			holder.marketPriceText.getPaint().setFlags(holder.marketPriceText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); 
			
			//地址
			holder.addressText.setText(hotel.address + "");
			
			//设施图标
			if (hotel.facilities != null && hotel.facilities.length > 0) {
				// Icons come only from names shared with Constants.FACILITY_KEYS. There
				// are three icon slots.
				facilityNames = ArrayUtils.intersect(Constants.FACILITY_KEYS, hotel.facilities);
				// Example: a hotel with facilities A and B, where only A appears in FACILITY_KEYS,
				// gives a count of 1. Slot one then shows A's icon, and slots two and three are
				// hidden. A null intersection also counts as 0.
				facilityCount = facilityNames == null ? 0 : facilityNames.length;
				// Each branch sets all three slots' visibility, because a recycled row may still
				// carry icons from an earlier hotel.
				switch (facilityCount) {
				case 0:
					holder.typeIcon1.setVisibility(View.GONE);
					holder.typeIcon2.setVisibility(View.GONE);
					holder.typeIcon3.setVisibility(View.GONE);
					break;

				case 1:
					holder.typeIcon1.setVisibility(View.VISIBLE);
					holder.typeIcon2.setVisibility(View.GONE);
					holder.typeIcon3.setVisibility(View.GONE);
					holder.typeIcon1.setImageResource(Constants.getFacilityIcon(facilityNames[0]));
					break;

				case 2:
					holder.typeIcon1.setVisibility(View.VISIBLE);
					holder.typeIcon2.setVisibility(View.VISIBLE);
					holder.typeIcon3.setVisibility(View.GONE);
					holder.typeIcon1.setImageResource(Constants.getFacilityIcon(facilityNames[0]));
					holder.typeIcon2.setImageResource(Constants.getFacilityIcon(facilityNames[1]));
					break;

				case 3:
				// Four or more matches land here too, and only the first three names get icons.
				default:
					holder.typeIcon1.setVisibility(View.VISIBLE);
					holder.typeIcon2.setVisibility(View.VISIBLE);
					holder.typeIcon3.setVisibility(View.VISIBLE);
					holder.typeIcon1.setImageResource(Constants.getFacilityIcon(facilityNames[0]));
					holder.typeIcon2.setImageResource(Constants.getFacilityIcon(facilityNames[1]));
					holder.typeIcon3.setImageResource(Constants.getFacilityIcon(facilityNames[2]));
					break;
				}
			} else {
				// A hotel with no facilities hides every slot, the same as the zero-match case.
				holder.typeIcon1.setVisibility(View.GONE);
				holder.typeIcon2.setVisibility(View.GONE);
				holder.typeIcon3.setVisibility(View.GONE);
			}
			
			// 加载图片
			if(TextUtils.isEmpty(hotel.img_url) || context == null) {
				// Setting the default picture directly replaces any image left on a recycled row.
				holder.hotelImage.setImageResource(R.drawable.icon_default_hotel_item);
			} else {
				// The URL is built for a 132 by 98.5 size; the cast requires the context to be an
				// Activity.
				ImageLoader.getInstance().displayImage(
						ImageUrlBuilder.buildImageUrl((Activity)context, hotel.img_url, 132f, 98.5f), holder.hotelImage,
						displayOptions, imageListener);
			}
		}
		return convertView;
	}

}

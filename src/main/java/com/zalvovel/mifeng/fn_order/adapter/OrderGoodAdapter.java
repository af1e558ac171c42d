/*
 * Binds order goods into nested list rows showing name, unit price and count, plus check-in and
 * check-out dates for hotel goods or a play date otherwise, and a thumbnail that fades in on first
 * display. Set gid and the order host before binding, because each row builds a fresh
 * GoodClickListener from them, and that listener decides where a tap goes.
 */
package com.zalvovel.mifeng.fn_order.adapter;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvovel.mifeng.R;
import com.zalvovel.mifeng.base.BaseListAdapter;
import com.zalvovel.mifeng.fn_order.m.OrderGoodInfo;
import com.zalvovel.mifeng.util.DateFormatter;
import com.zalvovel.mifeng.util.ImageUrlBuilder;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class OrderGoodAdapter extends BaseListAdapter<OrderGoodInfo> {

    /**
     * Holds only the item of the most recent getView call. Each bind overwrites it.
     */
    private OrderGoodInfo currentItem;
    private OrderListHost orderHost;
    private ImageLoadingListener imageListener = new FadeInOnceListener();
    private DisplayImageOptions imageOptions;

    public OrderGoodAdapter(Context context){
        this.context = context;

        //初始化图片显示选项
        imageOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.icon_default_good_item).showImageForEmptyUri(R.drawable.icon_default_good_item).showImageOnFail(R.drawable.icon_default_good_item)
                .cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
                .build();
    }

    /**
     * The gid is copied into each row's click listener, so it must be set before the list is
     * bound.
     */
    public void setGid(String gid) {
        this.gid = gid;
    }

    private String gid;


    public void setOrderHost (OrderListHost host) {
        orderHost = host;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        GoodViewHolder holder;

        // Rows are inflated once and then recycled through the tag, so every branch below must set
        // both visibility and text to replace what a previous item left.
        if (convertView == null) {
            // 视图为空,则新建view和holder
            convertView = View.inflate(context, R.layout.item_order_order, null);
            holder = new GoodViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.tv_good_name);
            holder.unitPrice = (TextView) convertView.findViewById(R.id.tv_unit_price);
            holder.count = (TextView) convertView.findViewById(R.id.tv_count);
            holder.root = (RelativeLayout) convertView.findViewById(R.id.relay_order_good_root);
            holder.image = (ImageView) convertView.findViewById(R.id.img_good);
            holder.playTime = (TextView) convertView.findViewById(R.id.tv_play_time);
            holder.checkIn = (TextView) convertView.findViewById(R.id.tv_check_in);
            holder.checkOut = (TextView) convertView.findViewById(R.id.tv_check_out);

            //保存这个结构体到View对象的tag中，以复用
            convertView.setTag(holder);

        } else {
            // 复用holder
            holder = (GoodViewHolder) convertView.getTag();
        }

        //从交易实例里获取一个对象，填充UI
        currentItem = items.get(position);

        if (null != currentItem) {

            // Concatenating with an empty string turns a null name into the text null rather than
            // throwing.
            holder.name.setText(""+currentItem.pname);
            holder.unitPrice.setText("￥"+currentItem.price);
            holder.count.setText("×"+currentItem.count);
            // A new listener is made on each bind, so a tap follows the item now in the row rather
            // than the one the row was first built for.
            holder.root.setOnClickListener(new GoodClickListener(OrderGoodAdapter.this,context, gid,orderHost,currentItem));

            // TextUtils.equals is null-safe, so a missing ptype falls to the play-date branch.
            if(TextUtils.equals(currentItem.ptype,"hotel")){
                holder.playTime.setVisibility(View.GONE);
                holder.checkIn.setVisibility(View.VISIBLE);
                holder.checkOut.setVisibility(View.VISIBLE);

                // Timestamps are multiplied by 1000L so the arithmetic runs in long. For example,
                // 1500000000 becomes 1500000000000 for formatDate, a value too big for an int.
                holder.checkIn.setText("入住:" + DateFormatter.formatDate(currentItem.check_in * 1000L));
                holder.checkOut.setText("离店:" +DateFormatter.formatDate(currentItem.check_out * 1000L));
            }else {
                holder.checkOut.setVisibility(View.GONE);
                holder.checkIn.setVisibility(View.GONE);
                holder.playTime.setVisibility(View.VISIBLE);

                holder.playTime.setText("游玩日期:" + DateFormatter.formatDate(currentItem.expected_time * 1000L));
            }

            //获取数据,进行图片显示
            if ((TextUtils.isEmpty(currentItem.img_url)) || (context == null)) {
                holder.image.setImageResource(R.drawable.icon_default_good_item);
            }
            else {
                // The context must be an Activity or this cast throws. The URL is built for a 58
                // by 58 size.
                ImageLoader.getInstance().displayImage(ImageUrlBuilder.buildImageUrl((Activity) context,currentItem.img_url, 58.0F, 58.0F), holder.image, imageOptions,imageListener);
            }
        }

        return convertView;
    }
}

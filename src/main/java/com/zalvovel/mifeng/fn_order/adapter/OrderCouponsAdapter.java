/*
 * Binds paid orders awaiting use into list rows. Each row shows the good's header and a nested
 * ticket list. The header binding matches CouponsGroupAdapter: hotel dates or a play date, and a
 * network image or the default icon. Tickets go to a fresh OrderTicketAdapter per row, and tapping
 * the header opens detail screens through OrderCouponsClickListener.
 */
package com.zalvovel.mifeng.fn_order.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvovel.mifeng.R;
import com.zalvovel.mifeng.base.BaseListAdapter;
import com.zalvovel.mifeng.fn_order.m.CouponsFromOrderIdResponse;
import com.zalvovel.mifeng.util.DateFormatter;
import com.zalvovel.mifeng.util.ImageUrlBuilder;
import com.zalvovel.mifeng.util.ListHeightUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * 待消费的订单数据适配器
 */
public class OrderCouponsAdapter extends BaseListAdapter<CouponsFromOrderIdResponse> {
    /**
     * Shares the static fade-in record of CouponsImageFadeInListener, so an image URI fades only
     * on its first completed load.
     */
    private ImageLoadingListener animateListener = new CouponsImageFadeInListener();
    private DisplayImageOptions displayOptions;
    /**
     * Overwritten on every getView; the click listener receives the order object itself, so later
     * binds do not change which order a row opens.
     */
    private CouponsFromOrderIdResponse currentOrder;
    private OrderTicketAdapter ticketAdapter;

    public OrderCouponsAdapter(Context context) {
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates a fresh row each time and ignores convertView, because each row also builds its
        // own nested ticket list.
        convertView = View.inflate(context, R.layout.item_order_paid_coupons, null);
        TextView tvGoodNamae = (TextView) convertView.findViewById(R.id.tv_coupons_good_name);
        TextView tvSalePrice = (TextView) convertView.findViewById(R.id.tv_sale_price);
        TextView tvPlayTime = (TextView) convertView.findViewById(R.id.tv_paly_time);
        TextView tvCheckOut = (TextView) convertView.findViewById(R.id.tv_check_out);
        TextView tvCheckIn = (TextView) convertView.findViewById(R.id.tv_check_in);
        ImageView iamge = (ImageView) convertView.findViewById(R.id.img_good);
        RelativeLayout parent1 = (RelativeLayout) convertView.findViewById(R.id.relay_parent_root);
        ListView lvTickets = (ListView) convertView.findViewById(R.id.lv_order_coupons);

        currentOrder = items.get(position);
        // A null order leaves the row at its layout defaults, with no ticket list and no click
        // listener.
        if (currentOrder != null) {
            // Appending "" makes setText receive a String whatever the field's type.
            tvGoodNamae.setText(currentOrder.pname + "");
            tvSalePrice.setText(currentOrder.total_price + "");
            if (TextUtils.equals(currentOrder.ptype, "hotel")) {
                tvPlayTime.setVisibility(View.GONE);
                tvCheckOut.setVisibility(View.VISIBLE);
                tvCheckIn.setVisibility(View.VISIBLE);
                // The 1000L factor makes the product a long, so the stored time is scaled by 1000
                // without int overflow before formatting.
                tvCheckOut.setText("离店:" + DateFormatter.formatDate(currentOrder.check_out * 1000L));
                tvCheckIn.setText("入住:" + DateFormatter.formatDate(currentOrder.check_in * 1000L));
            } else {
                tvCheckOut.setVisibility(View.GONE);
                tvCheckIn.setVisibility(View.GONE);
                tvPlayTime.setVisibility(View.VISIBLE);
                tvPlayTime.setText("游玩日期:" + DateFormatter.formatDate(currentOrder.expected_time * 1000L));
            }
            if (!TextUtils.isEmpty(currentOrder.img_url)) {
                // The context must be an Activity for this cast, and the image is requested at 121
                // by 86.
                ImageLoader.getInstance().displayImage(ImageUrlBuilder.buildImageUrl((Activity) context, currentOrder.img_url, 121.0F, 86.0F), iamge, displayOptions, animateListener);
            } else {
                iamge.setImageResource(R.drawable.icon_default_good_item);
            }
            // A new ticket adapter per row keeps each order's tickets separate; ticketAdapter only
            // holds the adapter from the latest bind.
            ticketAdapter = new OrderTicketAdapter(context);
            ticketAdapter.setItems(currentOrder.tickets);
            lvTickets.setAdapter(ticketAdapter);
            // Runs after setAdapter, so the ticket rows exist when the height helper works on the
            // list.
            ListHeightUtils.setListViewHeightBasedOnChildren(lvTickets);

            parent1.setOnClickListener(new OrderCouponsClickListener(this, context, currentOrder));
        }
        return convertView;
    }
}

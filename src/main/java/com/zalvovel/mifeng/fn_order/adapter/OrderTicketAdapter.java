/*
 * Binds an order's ticket codes into rows that show the code and a colored status. A refund icon
 * appears for tickets with status "未消费", and the refund screen is started for a result on the
 * hosting activity.
 */
package com.zalvovel.mifeng.fn_order.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvovel.mifeng.R;
import com.zalvovel.mifeng.base.BaseListAdapter;
import com.zalvovel.mifeng.fn_order.m.CouponsInfo;
import com.zalvovel.mifeng.fn_order.view.CounponsFormOrderIdActivity;
import com.zalvovel.mifeng.fn_pay.view.CounpsonsRefundActivity;

/**
 * 待消费的订单中的凭证列表
 */
public class OrderTicketAdapter extends BaseListAdapter<CouponsInfo> {
    private CouponsInfo currentCoupon;

    public OrderTicketAdapter(Context context) {
        this.context = context;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final GoodRowHolder holder;
        // Unlike the other adapters here, rows are recycled: the holder is made once per inflated
        // view and fetched from its tag afterwards.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_coupons_good_children, null);
            holder = new GoodRowHolder();
            holder.title = (TextView) convertView.findViewById(R.id.tv_coupons_code_name);
            // The holder's price field holds the status text, not a price.
            holder.price = (TextView) convertView.findViewById(R.id.tv_code_status);
            holder.image = (ImageView) convertView.findViewById(R.id.imgV_refund);
            convertView.setTag(holder);
        } else {
            holder = (GoodRowHolder) convertView.getTag();
        }

        currentCoupon = items.get(position);
        if (currentCoupon != null) {
            holder.title.setText(currentCoupon.code);
            holder.price.setText(currentCoupon.status);
            // Reuses the shared status color mapping, so these ticket rows match the coloring in
            // the coupon list.
            CouponsGroupAdapter.setStatusColor(holder.price, currentCoupon.status);
            if ("未消费".equals(currentCoupon.status)) {
                holder.image.setVisibility(View.VISIBLE);
                holder.image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The ticket is looked up again when the click happens, by the final
                        // position captured at bind time.
                        startRefund(items.get(position));
                    }
                });
            } else {
                holder.image.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    /**
     * The result comes back to CounponsFormOrderIdActivity with request code 1001, so the context
     * must be that activity.
     */
    private void startRefund(CouponsInfo ticket) {
        Intent intent = new Intent(context, CounpsonsRefundActivity.class);
        intent.putExtra("key_counpsons_info", ticket);
        ((CounponsFormOrderIdActivity) context).startActivityForResult(intent, 1001);
    }
}

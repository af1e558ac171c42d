/*
 * Feeds an ExpandableListView with one header row per purchased good and one child row per ticket
 * code, and folds long ticket lists. setGroups stores the goods and seeds a fold state for each
 * group. getChildrenCount and getChildView both read that state, and tapping a footer row changes
 * it and calls notifyDataSetChanged so the list asks for counts and rows again. Header taps open
 * the good's detail screen through GroupClickListener. The refund icon on tickets with status
 * "未消费" starts the refund screen for a result on the hosting activity.
 */
package com.zalvovel.mifeng.fn_order.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvovel.mifeng.R;
import com.zalvovel.mifeng.application.MyApplication;
import com.zalvovel.mifeng.fn_order.m.CouponsGoodInfo;
import com.zalvovel.mifeng.fn_order.m.CouponsInfo;
import com.zalvovel.mifeng.fn_order.view.CouponsListActivity;
import com.zalvovel.mifeng.fn_pay.view.CounpsonsRefundActivity;
import com.zalvovel.mifeng.util.DateFormatter;
import com.zalvovel.mifeng.util.ImageUrlBuilder;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;

public class CouponsGroupAdapter extends BaseExpandableListAdapter {
    /**
     * The fade-in listener keeps a static list of URIs, so an image fades in only the first time
     * its URI finishes loading; later binds of the same row show it at once.
     */
    private ImageLoadingListener imageLoadingListener = new OrderImageFadeInListener();
    private DisplayImageOptions displayOptions;

    /**
     * Must be a CouponsListActivity: getGroupView casts it to Activity for the image URL, and
     * startRefund casts it to CouponsListActivity.
     */
    Context context;
    LayoutInflater inflater;
    ArrayList<CouponsGoodInfo> groups;
    // 0: all tickets shown, 1: collapsed to two tickets, 2: expanded with a collapse row
    int[] expandStates;

    public CouponsGroupAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Replaces the data and rebuilds every fold state, so any group the user had expanded falls
     * back to its initial state; this method does not call notifyDataSetChanged itself.
     */
    public void setGroups(ArrayList<CouponsGoodInfo> groups) {
        this.groups = groups;
        // With null groups the length is 0, so updateExpandStates never reads the list.
        updateExpandStates(groups == null ? 0 : this.groups.size());
    }

    /**
     * Seeds each group's state from its ticket count: null or at most 2 tickets gives 0 (show
     * all), and 3 or more gives 1 (folded). For example, 5 tickets gives 1.
     */
    private void updateExpandStates(int length) {
        expandStates = new int[length];
        for (int i = 0; i < length; ++i) {
            if (groups.get(i).tickets != null) {
                if (groups.get(i).tickets.size() <= 2) {
                    expandStates[i] = 0;
                } else {
                    expandStates[i] = 1;
                }
            } else {
                expandStates[i] = 0;
            }
        }
    }

    @Override
    public int getGroupCount() {
        return groups == null ? 0 : groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // State 1 yields 3 rows (two tickets plus the "see remaining" footer), and state 2 yields
        // every ticket plus a collapse row. State 0 yields the ticket count, or 0 when tickets is
        // null. With 5 tickets: state 1 gives 3, state 2 gives 6.
        return groups.get(groupPosition) != null ?
                (1 == expandStates[groupPosition] ? 3 :
                        (2 == expandStates[groupPosition] ? groups.get(groupPosition).tickets.size() + 1 :
                                groups.get(groupPosition).tickets != null ? groups.get(groupPosition).tickets.size() : 0)) : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int chilPosition) {
        // Maps straight to the ticket at that index; the footer rows are built in getChildView
        // without going through this method.
        return groups.get(groupPosition).tickets.get(chilPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, which is why hasStableIds reports false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int chilPosition) {
        return chilPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A fresh header layout is inflated on every call and convertView is ignored, so no state
        // carries over between rows.
        convertView = inflater.inflate(R.layout.item_coupons_good_parent, null);
        TextView name = (TextView) convertView.findViewById(R.id.tv_coupons_good_name);
        TextView salePrice = (TextView) convertView.findViewById(R.id.tv_sale_price);
        TextView playTime = (TextView) convertView.findViewById(R.id.tv_play_time);
        TextView checkOut = (TextView) convertView.findViewById(R.id.tv_check_out_time);
        TextView checkIn = (TextView) convertView.findViewById(R.id.tv_check_in_time);
        name.setText(groups.get(groupPosition).pname);
        salePrice.setText(groups.get(groupPosition).total_price);
        // Hotels show check-in and check-out dates; every other ptype shows a single play date
        // instead, and the unused lines are set to GONE.
        if (TextUtils.equals(groups.get(groupPosition).ptype, "hotel")) {
            playTime.setVisibility(View.GONE);
            checkOut.setVisibility(View.VISIBLE);
            checkIn.setVisibility(View.VISIBLE);
            // Multiplying by 1000L makes the product a long before formatting, so the stored value
            // is scaled by 1000 without int overflow.
            checkOut.setText("离店:" + DateFormatter.formatDate(groups.get(groupPosition).check_out * 1000L));
            checkIn.setText("入住:" + DateFormatter.formatDate(groups.get(groupPosition).check_in * 1000L));
        } else {
            checkOut.setVisibility(View.GONE);
            checkIn.setVisibility(View.GONE);
            playTime.setVisibility(View.VISIBLE);
            playTime.setText("游玩日期:" + DateFormatter.formatDate(groups.get(groupPosition).expected_time * 1000L));
        }
        ImageView image = (ImageView) convertView.findViewById(R.id.img_good);
        // Without an image URL, or with a null context, the default good icon is shown instead of
        // a network load.
        if (!TextUtils.isEmpty(groups.get(groupPosition).img_url) && context != null) {
            ImageLoader.getInstance().displayImage(ImageUrlBuilder.buildImageUrl((Activity) context, groups.get(groupPosition).img_url, 121.0F, 86.0F),
                    image, displayOptions, imageLoadingListener);
        } else {
            image.setImageResource(R.drawable.icon_default_good_item);
        }
        RelativeLayout parentRoot = (RelativeLayout) convertView.findViewById(R.id.relay_parent_root);
        // A new listener is built per bind and holds this group's object, so a tap opens the good
        // that is shown in this row.
        parentRoot.setOnClickListener(new GroupClickListener(this, groups.get(groupPosition)));
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // Each of the three fold states builds its rows separately; view stays null only if the
        // state is not 0, 1 or 2.
        View view = null;
        // State 0 renders every child as a ticket row with its code and its status text and color.
        if (expandStates[groupPosition] == 0) {
            convertView = inflater.inflate(R.layout.item_coupons_good_children, null);
            TextView codeName = (TextView) convertView.findViewById(R.id.tv_coupons_code_name);
            codeName.setText(groups.get(groupPosition).tickets.get(childPosition).code);
            TextView status = (TextView) convertView.findViewById(R.id.tv_code_status);
            status.setText(groups.get(groupPosition).tickets.get(childPosition).status);
            setStatusColor(status, groups.get(groupPosition).tickets.get(childPosition).status);
            ImageView imageView = (ImageView) convertView.findViewById(R.id.imgV_refund);
            // Only tickets with status "未消费" get a visible refund icon; for other statuses the
            // icon is hidden and no listener is set on it.
            if ("未消费".equals(groups.get(groupPosition).tickets.get(childPosition).status)) {
                imageView.setVisibility(View.VISIBLE);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The ticket is looked up again when the click happens, through the final
                        // positions captured by this listener.
                        startRefund(groups.get(groupPosition).tickets.get(childPosition));
                    }
                });
            } else {
                imageView.setVisibility(View.GONE);
            }
            view = convertView;
        } else if (1 == expandStates[groupPosition]) {
            // In state 1, positions 0 and 1 are real tickets and position 2 is the footer that
            // offers the rest.
            if (childPosition < 2) {
                convertView = inflater.inflate(R.layout.item_coupons_good_children, null);
                TextView codeName = (TextView) convertView.findViewById(R.id.tv_coupons_code_name);
                codeName.setText(groups.get(groupPosition).tickets.get(childPosition).code);
                TextView status = (TextView) convertView.findViewById(R.id.tv_code_status);
                status.setText(groups.get(groupPosition).tickets.get(childPosition).status);
                setStatusColor(status, groups.get(groupPosition).tickets.get(childPosition).status);
                ImageView imageView = (ImageView) convertView.findViewById(R.id.imgV_refund);
                if ("未消费".equals(groups.get(groupPosition).tickets.get(childPosition).status)) {
                    imageView.setVisibility(View.VISIBLE);
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            startRefund(groups.get(groupPosition).tickets.get(childPosition));
                        }
                    });
                } else {
                    imageView.setVisibility(View.GONE);
                }
                view = convertView;
            } else {
                convertView = inflater.inflate(R.layout.item_coupons_good_children_bottom_can_down, null);
                TextView down = (TextView) convertView.findViewById(R.id.tv_see);
                // The count is the number of hidden tickets (5 tickets gives 3), colored by the
                // HTML font tag; the non-breaking spaces pad the text.
                down.setText(Html.fromHtml(
                        "查看剩余" +
                                "<font color='#dc3a36'>" +
                                (groups.get(groupPosition).tickets.size() - 2) +
                                "</font>" +
                                "张&nbsp;&nbsp;&nbsp;&nbsp;"));
                RelativeLayout parent1 = (RelativeLayout) convertView.findViewById(R.id.relay_child_root);
                parent1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Moving to state 2 raises getChildrenCount to the ticket count plus 1,
                        // and notifyDataSetChanged makes the list rebuild this group's rows.
                        expandStates[groupPosition] = 2;
                        notifyDataSetChanged();
                    }
                });
                view = convertView;
            }
        } else if (2 == expandStates[groupPosition]) {
            // In state 2, positions 0 to size-1 are tickets and position size is the collapse row
            // (5 tickets: positions 0 to 4, then 5).
            if (childPosition != groups.get(groupPosition).tickets.size()) {
                convertView = inflater.inflate(R.layout.item_coupons_good_children, null);
                TextView codeName = (TextView) convertView.findViewById(R.id.tv_coupons_code_name);
                codeName.setText(groups.get(groupPosition).tickets.get(childPosition).code);
                TextView status = (TextView) convertView.findViewById(R.id.tv_code_status);
                status.setText(groups.get(groupPosition).tickets.get(childPosition).status);
                setStatusColor(status, groups.get(groupPosition).tickets.get(childPosition).status);
                ImageView imageView = (ImageView) convertView.findViewById(R.id.imgV_refund);
                if ("未消费".equals(groups.get(groupPosition).tickets.get(childPosition).status)) {
                    imageView.setVisibility(View.VISIBLE);
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            startRefund(groups.get(groupPosition).tickets.get(childPosition));
                        }
                    });
                } else {
                    imageView.setVisibility(View.GONE);
                }
                view = convertView;
            } else {
                convertView = inflater.inflate(R.layout.item_coupons_good_children_bottom_can_up, null);
                TextView see = (TextView) convertView.findViewById(R.id.tv_see);
                see.setText("收起    ");
                RelativeLayout parent2 = (RelativeLayout) convertView.findViewById(R.id.relay_child_root);
                parent2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Moving back to state 1 shrinks the group to two tickets plus the footer.
                        expandStates[groupPosition] = 1;
                        notifyDataSetChanged();
                    }
                });
                view = convertView;
            }
        }
        return view;
    }

    @Override
    public boolean isChildSelectable(int arg0, int arg1) {
        return true;
    }

    /**
     * Static so OrderTicketAdapter can reuse it; it maps four status strings to colors, and any
     * other status leaves the text color unchanged.
     */
    public static void setStatusColor(TextView textView, String status) {
        if ("已退款".equals(status)) {
            textView.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.coupons_yi_tuikuan));
        } else if ("退款中".equals(status)) {
            textView.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.coupons_tuikuan_ing));
        } else if ("已消费".equals(status)) {
            textView.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.coupons_user));
        } else if ("未消费".equals(status)) {
            textView.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.coupons_un_user));
        }
    }

    /**
     * The result comes back to CouponsListActivity with request code 1001, so this adapter only
     * works when hosted by that activity.
     */
    private void startRefund(CouponsInfo ticket) {
        Intent intent = new Intent(context, CounpsonsRefundActivity.class);
        intent.putExtra("key_counpsons_info", ticket);
        ((CouponsListActivity) context).startActivityForResult(intent, 1001);
    }
}

/*
 * Adapter that shows the goods name of each PayOrderShowInfo as one row, reusing inflated rows
 * through a PayOrderViewHolder kept as each row's tag.
 */
package com.zalvovel.mifeng.fn_pay.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalvovel.mifeng.R;
import com.zalvovel.mifeng.base.BaseListAdapter;
import com.zalvovel.mifeng.fn_pay.m.PayOrderShowInfo;

public class PayOrderInfoAdapter extends BaseListAdapter<PayOrderShowInfo>{
    /**
     * Holds only the item bound most recently; each getView call overwrites it.
     */
    private PayOrderShowInfo currentItem;
    public PayOrderInfoAdapter(Context context){
        this.context=context;
    }
    @Override
    public View getView(int position,View convertView,ViewGroup parent){
        PayOrderViewHolder holder;
        // Rows are inflated only when there is none to recycle; recycled rows carry their holder
        // in the tag.
        if (convertView==null){
            convertView= View.inflate(context, R.layout.item_pay_show_order_info,null);
            holder=new PayOrderViewHolder();
            holder.goodNameView=(TextView)convertView.findViewById(R.id.tv_good_name);
            convertView.setTag(holder);
        }else{
            holder=(PayOrderViewHolder)convertView.getTag();
        }
        currentItem=items.get(position);
        // A null item leaves a recycled row showing its old text.
        if (currentItem!=null){
            // Concatenation turns a null goodName into the text "null" rather than throwing.
            holder.goodNameView.setText(currentItem.goodName+"");
        }
        return convertView;
    }
}

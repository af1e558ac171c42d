/*
 * Caches the goods-name TextView of one pay-order row so binding skips findViewById.
 */
package com.zalvovel.mifeng.fn_pay.adapter;

import android.widget.TextView;

class PayOrderViewHolder{
    TextView goodNameView;
}

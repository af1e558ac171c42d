/*
 * Package-private holder with a single TextView reference and no behavior.
 */
package com.zalvovel.mifeng.fn_pay.view;

import android.widget.TextView;

class TextViewHolder {
    TextView textView;
}

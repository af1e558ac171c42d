/*
 * Adapter base class backed by a list that callers supply through setItems; subclasses provide the
 * row views.
 */
package com.zalvovel.mifeng.base;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;

/**
 * 列表适配器父类：持有一个数据列表
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {
    public Context context;
    protected ArrayList<T> items;

    public void setItems(ArrayList<T> items) {
        // The reference is stored as given, so later changes to that list show up on the next
        // redraw.
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        return items == null ? 0 : items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}

/*
 * Lists the room-count choices held in the dialog fragment's mHotelCountSelect, one plain text row
 * per number. The list is read from the fragment on every call, so the rows follow whatever the
 * fragment holds when the list is redrawn.
 */
package com.zalvovel.mifeng.fn_pay.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * 预订房间数量列表：第 i 行显示对话框数量表中的第 i 项
 */
class BookHotelCountAdapter extends BaseAdapter {
    private final BookHotelCountDialogFragment fragment;

    BookHotelCountAdapter(BookHotelCountDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so getItem and getView are not reached then.
        return fragment.mHotelCountSelect == null ? 0 : fragment.mHotelCountSelect.size();
    }

    @Override
    public Integer getItem(int position) {
        return fragment.mHotelCountSelect.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows reuse the holder stored in their tag, which saves the findViewById lookup.
        TextViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
            holder = new TextViewHolder();
            holder.textView = (TextView) convertView.findViewById(android.R.id.text1);
            convertView.setTag(holder);
        } else {
            holder = (TextViewHolder) convertView.getTag();
        }
        // For example, an item of 2 shows "2间".
        holder.textView.setText(getItem(position) + "间");
        return convertView;
    }
}

/*
 * Sets a ListView's layout height to the sum of its rows' measured heights plus the dividers
 * between them, so the list shows every row without scrolling; a list with no adapter is left
 * unchanged.
 */
package com.zalvovel.mifeng.util;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 让嵌套在滚动视图里的 ListView 展开到全部条目的高度
 */
public class ListHeightUtils {
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        // Before its first layout the list has no width yet; rows are then measured at the screen's.
        int width = listView.getWidth() > 0 ? listView.getWidth() : listView.getResources().getDisplayMetrics().widthPixels;
        int widthSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST);
        int totalHeight = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View item = adapter.getView(i, null, listView);
            // Each row is built fresh by the adapter and measured with unbounded height, so it
            // reports its full content height.
            item.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            totalHeight += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers sit only between rows: three rows of 50 px with a 2 px divider give 150 + 4 =
        // 154, and zero rows give 0.
        params.height = totalHeight + listView.getDividerHeight() * Math.max(adapter.getCount() - 1, 0);
        listView.setLayoutParams(params);
    }
}

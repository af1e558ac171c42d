/*
 * Stand-in for the handmark PullToRefreshListView (library not served): a ListView with the
 * library's loading header as its first row, so item positions start at 1.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ListView;

public class PullToRefreshListView extends PullToRefreshBase<ListView> {

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context) {
        ListView listView = new ListView(context);
        listView.addHeaderView(new FrameLayout(context), null, false);
        return listView;
    }
}

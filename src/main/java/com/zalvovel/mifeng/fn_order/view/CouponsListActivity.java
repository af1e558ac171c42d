/*
 * Shows the user's coupons in an ExpandableListView inside a pull-to-refresh ScrollView. onCreate
 * builds a CouponsActivityProcess with this activity as its view, then wires the views; the
 * adapter's groups come from presenter.getAllCoupons(). Loads start from loadData, a
 * pull-to-refresh, the reload button or a return from re-login, and each one passes the class-name
 * tag. The OrderListView methods rebind the groups, expand them all, resize the list, set the
 * title count, end the refresh and hide the dialog. A coupon returned under request 1001 with
 * result 1002 is marked in the presenter, and the list is redrawn.
 */
package com.zalvovel.mifeng.fn_order.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.zalvovel.mifeng.R;
import com.zalvovel.mifeng.application.MyApplication;
import com.zalvovel.mifeng.base.BaseNetActivity;
import com.zalvovel.mifeng.base.LoginRedirector;
import com.zalvovel.mifeng.fn_order.adapter.CouponsGroupAdapter;
import com.zalvovel.mifeng.fn_order.http.CouponsActivityProcess;
import com.zalvovel.mifeng.fn_order.m.CouponsInfo;
import com.zalvovel.mifeng.util.ListHeightUtils;
import com.zalvovel.mifeng.util.log.Logger;
import com.zalvovel.mifeng.util.log.LoggerFactory;
import com.zalvovel.mifeng.widget.ToastUtil;
import com.umeng.analytics.MobclickAgent;

/**
 * 消费券列表页面
 */
public class CouponsListActivity extends BaseNetActivity implements View.OnClickListener, OrderListView {
    CouponsActivityProcess presenter;
    private PullToRefreshScrollView refreshScrollView;
    private ExpandableListView expandableListView;
    private CouponsGroupAdapter adapter;
    // =======================标题栏的内容==========================
    private TextView titleView;
    // =======================没有消费卷的提示界面==========================
    private RelativeLayout emptyLayout;
    /**
     * Set at construction to the simple class name, "CouponsListActivity". It is passed to every
     * loadCoupons call and to the logger.
     */
    public String tag = getClass().getSimpleName();
    public Logger logger = LoggerFactory.getLogger(LoggerFactory.LoggerKind.WH_LOGGER, Logger.AuthorType.ZhiQi, tag);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupons_list);
        // This must exist before initViews, because initExpandableList reads
        // presenter.getAllCoupons() straight away.
        presenter = new CouponsActivityProcess(this);
        initViews();
        try {
            loadData();
        } catch (Exception e) {

        }
        setupViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void initViews() {
        // 初始化头
        titleView = (TextView) findViewById(R.id.tv_title);
        titleView.setText("消费劵列表");

        int[] viewIds = {R.id.imgBtn_title_back, R.id.btn_reload
        };
        for (int i : viewIds) {
            findViewById(i).setOnClickListener(this);
        }
        emptyLayout = (RelativeLayout) findViewById(R.id.relLay_empty_data);

        expandableListView = (ExpandableListView) findViewById(R.id.el_list_coupons);
        initExpandableList();
        // A click shows, on the application context, a toast with the pname of the getAllCoupons()
        // entry at the clicked position.
        expandableListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ToastUtil.showText(MyApplication.getInstance(), presenter.getAllCoupons().get(position).pname);
            }
        });


        refreshScrollView = (PullToRefreshScrollView) findViewById(R.id.pull_refresh_scrollview);
        refreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                if (presenter != null) {
                    // A pull-to-refresh reloads with the same tag and shows no progress dialog.
                    presenter.loadCoupons(tag);
                }
            }

        });

    }


    /**
     * Creates the adapter with the presenter's current groups and expands each one; with 3 groups,
     * for example, expandGroup runs for 0, 1 and 2.
     */
    private void initExpandableList() {
        adapter = new CouponsGroupAdapter(this);
        adapter.setGroups(presenter.getAllCoupons());
        expandableListView.setAdapter(adapter);
        int groupCount = adapter.getGroupCount();
        //初始化列表，将所有的分组展开!
        for (int i = 0; i < groupCount; i++) {
            expandableListView.expandGroup(i);
        }
    }

    @Override
    protected void loadData() {
        // Shows the loading dialog and then starts the first load, which initOrderList later
        // closes.
        if (presenter != null) {
            progressShow(this, "正在加载中...");
            presenter.loadCoupons(tag);
        }
    }

    @Override
    protected void setupViews() {

    }

    @Override
    public void goHome() {
        // Logs out but, unlike the order-id coupon screen, does not finish this activity.
        new LoginRedirector().logout(this);
    }

    @Override
    public void onRefreshComplete() {
        // Rebinds the presenter's groups and expands each group again. It then sets the list's
        // height from its children, so that all rows are laid out inside the scroll view.
        if (adapter != null && expandableListView != null) {
            adapter.setGroups(presenter.getAllCoupons());
            adapter.notifyDataSetChanged();
            int groupCount = adapter.getGroupCount();
            //刷新列表，将所有的分组展开!
            for (int i = 0; i < groupCount; i++) {
                expandableListView.expandGroup(i);
            }
            ListHeightUtils.setListViewHeightBasedOnChildren(expandableListView);
        }
    }

    @Override
    public void showTitle(String count) {
        // Puts the given count in the title; for example, "5" gives "消费劵列表 (5)".
        titleView.setText("消费劵列表 (" + count + ")");
    }

    @Override
    public void refreshOrderList() {
        // Only ends the pull-to-refresh animation, without touching the data.
        if (refreshScrollView != null) {
            refreshScrollView.onRefreshComplete();
        }
    }

    @Override
    public void initOrderList() {
        // The dialog is hidden only while the activity is not finishing.
        if (!this.isFinishing()) {
            progressHide();
        }
    }

    @Override
    public void showTab(int visibility) {
        // Takes a View visibility constant for the coupon list.
        if (expandableListView != null) {
            expandableListView.setVisibility(visibility);
        }
    }

    @Override
    public void showCount(int visibility) {
        // Takes a View visibility constant for the no-coupons layout.
        if (emptyLayout != null) {
            emptyLayout.setVisibility(visibility);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.imgBtn_title_back:
                finish();
                break;
            case R.id.btn_reload:
                if (presenter != null) {
                    // The reload button shows the dialog, unlike the pull-to-refresh and the
                    // re-login reload.
                    progressShow(this, "正在加载中...");
                    presenter.loadCoupons(tag);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 返回了状态已变更的消费券，更新列表
        if (requestCode == 1001 && resultCode == 1002) {
            if (data != null) {
                CouponsInfo coupons = (CouponsInfo) data.getSerializableExtra("key_counpsons_info");
                if (coupons != null) {
                    if (presenter != null) {
                        presenter.markCouponsRefund(coupons);
                        onRefreshComplete();
                    }
                }
            }
        } else if (requestCode == 1234) {
            // 重新登录后重新加载
            if (presenter != null) {
                // Clears the old user's pages, then loads again; no loading dialog, unlike the
                // reload button.
                presenter.reload();
                presenter.loadCoupons(tag);
            }
        }
    }
}

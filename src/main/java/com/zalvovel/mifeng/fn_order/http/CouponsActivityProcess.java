/*
 * Keeps a paged coupon list for an OrderListView. loadCoupons puts the current uid and token on
 * one reusable request and sends it through CouponsHttpManager. CouponsListCallback then writes
 * the server total and the returned page back through addPage and calls refreshView. Pages live in
 * a map keyed by page-number text, which getAllCoupons flattens and markCouponsRefund searches in
 * place.
 */
package com.zalvovel.mifeng.fn_order.http;

import android.support.v4.util.ArrayMap;
import android.view.View;

import com.zalvovel.mifeng.R;
import com.zalvovel.mifeng.application.MyApplication;
import com.zalvovel.mifeng.fn_order.m.CouponsGoodInfo;
import com.zalvovel.mifeng.fn_order.m.CouponsInfo;
import com.zalvovel.mifeng.fn_order.m.CouponsListRequest;
import com.zalvovel.mifeng.fn_order.view.OrderListView;
import com.zalvovel.mifeng.fn_usercenter.account.UserStatusManager;
import com.zalvovel.mifeng.util.log.Logger;
import com.zalvovel.mifeng.util.log.LoggerFactory;
import com.zalvovel.mifeng.widget.ToastUtil;

import java.util.ArrayList;
import java.util.Map;

// 分页管理
public class CouponsActivityProcess
{
    /**
     * One request object is reused for every page; its page field is the cursor that addPage
     * advances.
     */
    private CouponsListRequest request;
    OrderListView view;
    private Map<String ,ArrayList<CouponsGoodInfo>> couponsMap;

    public final String tag = "CouponsActivityProcess";
    public Logger logger = LoggerFactory.getLogger(LoggerFactory.LoggerKind.WH_LOGGER, Logger.AuthorType.ZhiQi, tag);

    /**
     * Server-reported count set by CouponsListCallback; refreshView shows it as the title and uses
     * zero to pick the empty view.
     */
    int total = 0;

    public CouponsActivityProcess(OrderListView view)
    {
        this.view = view;

        //初始化请求参数
        request = new CouponsListRequest();
        request.page = 1;
        request.page_size = 10;

    }

    private Map<String ,ArrayList<CouponsGoodInfo>> getCouponsMap()
    {
        if(couponsMap == null)
        {
            couponsMap = new ArrayMap<String , ArrayList<CouponsGoodInfo>>();
        }
        return couponsMap;
    }


    /**
     * Concatenates every stored page into a new list in the map's key iteration order; with
     * nothing loaded the result is empty, not null.
     */
    public ArrayList<CouponsGoodInfo> getAllCoupons()
    {
        ArrayList<CouponsGoodInfo> allCouponsGoodInfos = new ArrayList<>();
        ArrayList<CouponsGoodInfo> modelArrayList = new ArrayList<>();
        for(String key : getCouponsMap().keySet())
        {
            allCouponsGoodInfos.addAll(getCouponsMap().get(key));
        }
        return allCouponsGoodInfos;
    }
    /**
     * Stores a non-empty page under the current page number and advances only on a full page. With
     * page_size 10: page 1 returns 10 items, is stored under "1" and page becomes 2. Page 2
     * returns 4, is stored under "2", page stays 2 and the all-loaded toast shows, so the next
     * load fetches page 2 again and overwrites that entry rather than duplicating it. A null list
     * is ignored.
     */
    void addPage(ArrayList<CouponsGoodInfo> data)
    {
        if (data != null)
        {
            // 若获取到的优惠券的列表有值.
            if (data.size() > 0)
            {
                getCouponsMap().put(request.page + "", data);

                // 判断是否请求到了全部数据
                if (data.size() == request.page_size)
                {
                    request.page++;
                }
                else
                {
                    // 已经拉到所有优惠券，没有新的优惠券了.
                    ToastUtil.showResource(MyApplication.getInstance(), R.string.has_get_all_data_list);
                }
            }
            else
            {
                // 已经拉到所有优惠券，没有新的优惠券了.
                ToastUtil.showResource(MyApplication.getInstance(), R.string.has_get_all_data_list);
            }
        }
    }

    /**
     * Re-reads uid and token on each call so a request after a login change carries the new
     * credentials.
     */
    public void loadCoupons(String requestTag)
    {
        if(request != null)
        {
            request.uid = UserStatusManager.getInstance().getUid();
            request.token = UserStatusManager.getInstance().getToken();
        }
        CouponsHttpManager.getCoupons(request, new CouponsListCallback(this), requestTag);
    }
    /**
     * Reached from every callback path, with each view call null-guarded; the empty or list choice
     * depends only on total, not on stored items.
     */
    final void refreshView()
    {
        if(view != null) view.onRefreshComplete();

        if(view != null) view.initOrderList();
        if(view != null) view.refreshOrderList();
        if(view != null) view.showTitle(total + "");

        if (total == 0)
            showEmptyView();
        else
            showListView();
    }


    private void showEmptyView()
    {
        if(view != null)
        {
            view.showTab(View.GONE);
            view.showCount(View.VISIBLE);
        }
    }

    private void showListView()
    {
        if(view != null)
        {
            view.showCount(View.GONE);
            view.showTab(View.VISIBLE);
        }
    }
    /**
     * Paging restarts at page 1 with total 0 and a new map only when the signed-in uid differs
     * from the one on the last request; no request is sent here.
     */
    public void reload()
    {
        if(request != null)
        {
            if(!UserStatusManager.getInstance().getUid().equals(request.uid))
            {
                request.page = 1;
                request.page_size = 10;
                total = 0;
                couponsMap = new ArrayMap<String , ArrayList<CouponsGoodInfo>>();
            }
        }
        refreshView();
    }

    /**
     * Sets "退款中" on the first ticket whose tid matches, across all pages, then stops; the change
     * is in place, so getAllCoupons reflects it.
     */
    public void markCouponsRefund(CouponsInfo changeCouponsInfo)
    {
        logger.logObject(tag + " >> changeCouponsRefund");

        if(changeCouponsInfo != null)
        {
            logger.logObject(tag + " >> changeCouponsRefund : changeCouponsInfo.tid: " +changeCouponsInfo.tid);

            ArrayList<CouponsGoodInfo> modelArrayList = new ArrayList<>();
            for(String key : getCouponsMap().keySet())
            {
                modelArrayList = getCouponsMap().get(key);
                for (CouponsGoodInfo couponsGoodInfo : modelArrayList)
                {
                    for (CouponsInfo couponsInfo : couponsGoodInfo.tickets)
                    {
                        logger.logObject(tag + " >> changeCouponsRefund : couponsInfo.tid: " +couponsInfo.tid);

                        if (changeCouponsInfo.tid.equals(couponsInfo.tid))
                        {
                            couponsInfo.status = "退款中";
                            return;
                        }
                    }
                }
            }

        }
    }
}

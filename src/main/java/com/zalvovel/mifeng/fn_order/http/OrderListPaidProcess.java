/*
 * Keeps a paged list of paid orders for a PaidOrderListView using the same page-map scheme as the
 * coupon list. loadOrders puts uid and token on one reusable request filtered by status 1.
 * OrderListPaidCallback sets total and hands each page to addPage, and refreshView shows the list
 * or the empty view. refreshView chooses between them by hasData, but reload chooses by total.
 */
package com.zalvovel.mifeng.fn_order.http;

import android.support.v4.util.ArrayMap;
import android.view.View;

import com.zalvovel.mifeng.R;
import com.zalvovel.mifeng.fn_order.m.OrderInfo;
import com.zalvovel.mifeng.fn_order.m.OrderListPaidRequest;
import com.zalvovel.mifeng.fn_order.view.PaidOrderListView;
import com.zalvovel.mifeng.fn_usercenter.account.UserStatusManager;
import com.zalvovel.mifeng.util.log.Logger;
import com.zalvovel.mifeng.util.log.LoggerFactory;

import java.util.ArrayList;
import java.util.Map;

// 分页管理
public class OrderListPaidProcess
{
    private OrderListPaidRequest request;
    PaidOrderListView view;
    private Map<String ,ArrayList<OrderInfo>> orderMap;
    /**
     * Set true by the first non-empty page and never cleared in this class, reload included.
     */
    private boolean hasData = false;

    public final String tag = "OrderListPaidFragmentProcess";
    public Logger logger = LoggerFactory.getLogger(LoggerFactory.LoggerKind.WH_LOGGER, Logger.AuthorType.ZhiQi, tag);

    public OrderListPaidProcess(PaidOrderListView view)
    {
        this.view = view;

        //初始化请求参数
        request = new OrderListPaidRequest();
        request.page = 1;
        request.page_size = 10;
        request.status = 1;
    }

    int total = 0;

    /**
     * Created on first use; reload swaps in a new map instead of clearing the old one.
     */
    private Map<String ,ArrayList<OrderInfo>> getOrderMap()
    {
        if(orderMap == null)
        {
            orderMap = new ArrayMap<String , ArrayList<OrderInfo>>();
        }
        return orderMap;
    }


    /**
     * Flattens all stored pages in the map's key order; the result is empty when nothing is
     * loaded.
     */
    public ArrayList<OrderInfo> getAllOrders()
    {
        ArrayList<OrderInfo> allOrders = new ArrayList<>();
        ArrayList<OrderInfo> modelArrayList = new ArrayList<>();
        for(String key : getOrderMap().keySet())
        {
            allOrders.addAll(getOrderMap().get(key));
        }
        return allOrders;
    }
    /**
     * A non-empty page is stored under the current page number, and a full page of 10 advances the
     * cursor. A shorter or empty page keeps the cursor and shows the all-loaded toast through the
     * view, so the next load fetches the same page again and overwrites its entry.
     */
    void addPage(ArrayList<OrderInfo> data)
    {
        if (data != null)
        {
            // 若获取到的订单的列表有值.
            if (data.size() > 0)
            {
                //设有data
                hasData = true;
                getOrderMap().put(request.page + "", data);

                // 判断是否请求到了全部数据
                if (data.size() == request.page_size)
                {
                    request.page++;
                }
                else
                {
                    if (view != null)
                    {
                        // 已经拉到所有订单，没有新订单了
                        view.showActivityToast(R.string.has_get_all_data_list);
                    }
                }
            }
            else
            {
                if (view != null)
                {
                    // 已经拉到所有订单，没有新订单了
                    view.showActivityToast(R.string.has_get_all_data_list);
                }
            }
        }
    }

    public void loadOrders(String requestTag)
    {
        if(request != null)
        {
            request.uid = UserStatusManager.getInstance().getUid();
            request.token = UserStatusManager.getInstance().getToken();
        }
        OrderListPaidHttpManager.fetchOrderList(request, new OrderListPaidCallback(this), requestTag);
    }
    /**
     * Both branches mark the refresh complete and set the title from total; only the list branch
     * also tells the list that its data changed.
     */
    final void refreshView()
    {
        if(hasData)
            showListView();
        else
            showEmptyView();
    }


    private void showEmptyView()
    {
        if(view != null)
        {
            view.setViewRefreshComplete();
            view.setTitleView(total);
            view.setHasDataViewVisibility(View.GONE);
            view.setHasNoDataViewVisibility(View.VISIBLE);
        }
    }

    private void showListView()
    {
        if(view != null)
        {
            view.setViewRefreshComplete();
            view.setTitleView(total);
            view.setHasNoDataViewVisibility(View.GONE);
            view.setHasDataViewVisibility(View.VISIBLE);
            view.setListViewDataChange();
        }
    }
    /**
     * When the signed-in uid differs from the uid on the last request, page, total and the map
     * reset, while page_size and status keep their values; no request is sent here.
     */
    public void reload()
    {
        if(request != null)
        {
            if(!request.uid.equals(UserStatusManager.getInstance().getUid()))
            {
                request.page = 1;
                total = 0;
                orderMap = new ArrayMap<String , ArrayList<OrderInfo>>();
            }
        }
        if (total != 0)
        {
            showListView();
        }
        else
        {
            showEmptyView();
        }
    }
}

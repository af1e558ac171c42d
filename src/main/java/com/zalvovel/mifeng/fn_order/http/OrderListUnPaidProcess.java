/*
 * Keeps the paging state for the unpaid-order list and switches its view between data and empty
 * layouts. loadOrders stamps the current uid and token onto the one reused request and fetches
 * that request's page. OrderListUnPaidCallback then sets totalCount, calls appendOrders and calls
 * updateViewState. getAllOrders concatenates the stored pages, and reload restarts paging when the
 * signed-in uid has changed.
 */
package com.zalvovel.mifeng.fn_order.http;

import android.support.v4.util.ArrayMap;
import android.view.View;

import com.zalvovel.mifeng.R;
import com.zalvovel.mifeng.fn_order.m.OrderInfo;
import com.zalvovel.mifeng.fn_order.m.OrderListPaidRequest;
import com.zalvovel.mifeng.fn_order.view.UnPaidOrderListView;
import com.zalvovel.mifeng.fn_usercenter.account.UserStatusManager;

import java.util.ArrayList;
import java.util.Map;

/**
 * Pages through unpaid orders (status 0) with 10 per page, keeping each received page under its
 * page number.
 */
public class OrderListUnPaidProcess {

  UnPaidOrderListView view;

  /**
   * Maps a page number, stored as a string, to that page's orders; ensureOrdersByPage creates it
   * on first use.
   */
  private Map<String, ArrayList<OrderInfo>> ordersByPage;

  private OrderListPaidRequest request;

  int totalCount = 0;

  /**
   * Set by the first non-empty page and not cleared by reload; updateViewState picks the layout
   * from it.
   */
  private boolean hasLoaded = false;

  public OrderListUnPaidProcess(UnPaidOrderListView view) {
    this.view = view;
    request = new OrderListPaidRequest();
    request.page = 1;
    request.page_size = 10;
    request.status = 0;
  }

  private Map<String, ArrayList<OrderInfo>> ensureOrdersByPage() {
    if (ordersByPage == null) {
      ordersByPage = new ArrayMap<>();
    }

    return ordersByPage;
  }

  public ArrayList<OrderInfo> getAllOrders() {
    ArrayList<OrderInfo> allOrders = new ArrayList<>();

    ArrayList<OrderInfo> ordersTmp = new ArrayList<>();
    for (String key : ensureOrdersByPage().keySet()) {
      ordersTmp = ensureOrdersByPage().get(key);
      allOrders.addAll(ordersTmp);
    }
    return allOrders;
  }

  void appendOrders(ArrayList<OrderInfo> orders) {
    if (orders == null) {
      return;
    }

    // An empty page is not stored and leaves the page number as it is, so the next load asks for
    // the same page again.
    if (orders.size() <= 0) {
      if (view != null) {
        view.showActivityToast(R.string.has_get_all_data_list);
      }
      return;
    }

    hasLoaded = true;
    // Example with page_size 10: ten orders for page 3 are stored under "3" and the next load asks
    // for page 4. Seven orders leave the request at page 3, so a later load refetches it and
    // overwrites key "3".
    ensureOrdersByPage().put(request.page+"", orders);

    // A full page means more pages may follow
    if (orders.size() == request.page_size) {
      request.page++;
    } else {
      if (view != null) {
        view.showActivityToast(R.string.has_get_all_data_list);
      }
    }
  }

  public void loadOrders(String tag) {
    if (request != null) {
      // Uid and token are read again on every load, so the request always carries the current
      // sign-in.
      request.uid = UserStatusManager.getInstance().getUid();
      request.token = UserStatusManager.getInstance().getToken();
    }
    OrderListPaidHttpManager.fetchOrderList(request, new OrderListUnPaidCallback(this), tag);

  }

  final void updateViewState() {
    if (hasLoaded) {
      showDataState();
    } else {
      showEmptyState();
    }
  }

  private void showEmptyState() {
    if (view != null) {
      view.setViewRefreshComplete();
      view.setTitleView(totalCount);
      view.setHasDataViewVisibility(View.GONE);
      view.setHasNoDataViewVisibility(View.VISIBLE);
    }
  }

  private void showDataState() {
    if (view != null) {
      view.setViewRefreshComplete();
      view.setTitleView(totalCount);
      view.setHasNoDataViewVisibility(View.GONE);
      view.setHasDataViewVisibility(View.VISIBLE);
      view.setListViewDataChange();
    }
  }

  public void reload(){
    // A changed uid restarts at page 1 with an empty map; either way, reload picks the layout from
    // totalCount rather than hasLoaded.
    if(request!=null&&!UserStatusManager.getInstance().getUid().equals(request.uid)){
      request.page = 1;
      totalCount = 0;
      ordersByPage = new ArrayMap<>();
    }

    if (totalCount != 0) {
      showDataState();
    } else {
      showEmptyState();
    }
  }

}

/*
 * Holds the booking shown on an order-detail screen and fills that screen from it.
 * loadHotelDetails sends a details request keyed by bookInfo.rid. HotelDetailsCallback copies
 * breakfast, count, usage notes and sale price into bookInfo and bookCount, then calls refreshView
 * to render them. bookInfo must be set before loading; otherwise the refresh is ended and an
 * intent-data error toast is shown.
 */
package com.zalvovel.mifeng.fn_pay.process;

import com.zalvovel.mifeng.R;
import com.zalvovel.mifeng.constant.Constants;
import com.zalvovel.mifeng.application.MyApplication;
import com.zalvovel.mifeng.fn_hotel.list.HotelDetailsHttpManager;
import com.zalvovel.mifeng.fn_hotel.m.HotelDetailsRequest;
import com.zalvovel.mifeng.fn_pay.m.BookHotelShowInfo;
import com.zalvovel.mifeng.fn_pay.view.OrderDetailView;
import com.zalvovel.mifeng.util.DateFormatter;
import com.zalvovel.mifeng.util.DecimalMath;
import com.zalvovel.mifeng.util.log.Logger;
import com.zalvovel.mifeng.util.log.LoggerFactory;
import com.zalvovel.mifeng.widget.ToastUtil;

import java.util.Date;

public class HotelBookProcess {
    public final String tag = "HotelBookProcess";
    public Logger logger = LoggerFactory.getLogger(LoggerFactory.LoggerKind.WH_LOGGER, Logger.AuthorType.ZhiQi, tag);

    OrderDetailView view;
    /**
     * Written by HotelDetailsCallback: false after an error or failure, true after a success.
     */
    public boolean requesting = false;

    public BookHotelShowInfo bookInfo;

    public int initialCount = 1;
    /**
     * roomCount is the multiplier for the total price. bookCount holds the count from the last
     * details response, and 0 makes refreshView show a zero count instead of a total.
     */
    public int roomCount = 1;
    public int bookCount = 0;

    public HotelBookProcess(OrderDetailView view) {
        this.view = view;
    }

    public void loadHotelDetails(String mode) {
        // The caller must set bookInfo first, since its rid keys the details request.
        if (bookInfo != null) {
            HotelDetailsRequest request = new HotelDetailsRequest(bookInfo.rid);
            HotelDetailsCallback callback = new HotelDetailsCallback(this);
            HotelDetailsHttpManager.requestHotelDetails(request, callback, mode);
        } else {
            if (view != null) {
                view.onRefreshComplete();
            }
            ToastUtil.showResource(MyApplication.getInstance(), R.string.intent_data_error);
        }
    }

    final void refreshView() {
        if (view != null) {
            view.onRefreshComplete();
            if (bookInfo != null) {
                view.setViewOrderName(bookInfo.hotelName);

                // checkInTime and checkOutTime are passed to Date as millisecond timestamps, then
                // formatted as Chinese month-day text.
                String checkIn = DateFormatter.formatChineseMonthDay(new Date(bookInfo.checkInTime));
                String checkOut = DateFormatter.formatChineseMonthDay(new Date(bookInfo.checkOutTime));
                String dayCount = "" + bookInfo.hotelBookCountDays;
                view.setViewOrderContextDes(checkIn + "入住    " + checkOut + "离开    共" + dayCount + "晚");

                // The unit price is prefixed with the fullwidth currency sign U+FFE5.
                view.setViewHotelUnitPrice("\uffe5" + bookInfo.unitPrice);

                view.setViewBreakfast("早餐:" + Constants.formatBreakfast(bookInfo.breakfast));
                view.setViewOrderNotice("" + bookInfo.use_explan);
                // A zero count from the server shows a zero bookable count and no total. Otherwise
                // the total is unitPrice times roomCount through DecimalMath's string multiply;
                // for example, 199.5 with 2 rooms gives 399.
                if (bookCount == 0) {
                    view.setViewBookHotelCount(0);
                } else {
                    view.setViewOrderTotalPrices("" + DecimalMath.multiply(String.valueOf(bookInfo.unitPrice), String.valueOf(roomCount)));
                }
            }
        }
    }
}

/*
 * Drives the booking and order screens end to end under Robolectric against the local server that
 * AppTestSupport starts for each test. Each test logs in the seed user through AccountTest, opens
 * screens with ShoppingTest.open, taps views, and uses waitFor so Volley replies reach the main
 * looper before it checks text, list rows or the next started intent. paySent is the shared last
 * step of the two purchase forms and returns the order handed to PayActivity. The refund test also
 * reads back what the server received, and the last test overwrites the stored token to see the
 * app drop the user.
 */
package com.zalvovel.mifeng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zalvovel.mifeng.fn_login.v.LoginActivity;
import com.zalvovel.mifeng.fn_order.m.CouponsInfo;
import com.zalvovel.mifeng.fn_order.m.OrderInfo;
import com.zalvovel.mifeng.fn_order.view.CouponsListActivity;
import com.zalvovel.mifeng.fn_order.view.OrderActivity;
import com.zalvovel.mifeng.fn_order.view.OrderPaidDetailsActivity;
import com.zalvovel.mifeng.fn_order.view.OrderUnPaidDetailsActivity;
import com.zalvovel.mifeng.fn_pay.m.BookGoodShowInfo;
import com.zalvovel.mifeng.fn_pay.m.BookHotelShowInfo;
import com.zalvovel.mifeng.fn_pay.view.CounpsonsRefundActivity;
import com.zalvovel.mifeng.fn_pay.view.HotelBookActivity;
import com.zalvovel.mifeng.fn_pay.view.OrdinaryGoodBuyActivity;
import com.zalvovel.mifeng.fn_pay.view.PayActivity;
import com.zalvovel.mifeng.fn_usercenter.account.UserStatusManager;
import com.zalvovel.mifeng.dao.UserInfoDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class BookingTest extends AppTestSupport {

    /**
     * Polls with peek, which leaves the intent queued, then takes it with get, so each call uses
     * up one started activity. It fails if that activity is not PayActivity, and returns the
     * OrderInfo the form put under order_data_show.
     */
    static OrderInfo paySent(android.app.Activity form) {
        waitFor(() -> Shadows.shadowOf(form).peekNextStartedActivity() != null);
        Intent pay = Shadows.shadowOf(form).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        return (OrderInfo) pay.getSerializableExtra("order_data_show");
    }

    @Test
    public void bookTwoRoomsForTwoNights() {
        AccountTest.loginSeedUser();
        // Check-out is two calendar days after check-in, matching hotelBookCountDays, so one room
        // at 388 gives 388 × 2 = 776 once the form has worked out its total.
        BookHotelShowInfo info = new BookHotelShowInfo();
        Calendar day = Calendar.getInstance();
        info.checkInTime = day.getTimeInMillis();
        day.add(Calendar.DATE, 2);
        info.checkOutTime = day.getTimeInMillis();
        info.hotelBookCountDays = 2;
        info.rid = "r1";
        info.hotelName = "山景大床房";
        info.unitPrice = 388;
        HotelBookActivity book = ShoppingTest.open(HotelBookActivity.class, new Intent().putExtra("book_hotel_show_info", info));
        TextView total = book.findViewById(R.id.tv_order_total_prices);
        // The total is filled in after the form starts, so it is polled instead of read right
        // away.
        waitFor(() -> total.getText().toString().contains("776"));

        // The room-count row opens a dialog, and idling the looper lets it show before
        // ShadowDialog looks it up.
        book.findViewById(R.id.relay_hotel_count).performClick();
        ShadowLooper.idleMainLooper();
        ListView counts = ShadowDialog.getLatestDialog().findViewById(R.id.lv_hotel_count);
        // Five choices are offered. Position 1 is the second one, two rooms, so the total doubles
        // to 776 × 2 = 1552.
        assertEquals(5, counts.getAdapter().getCount());
        counts.performItemClick(null, 1, 1);
        assertTrue(total.getText().toString().contains("1552"));

        // Contact name and phone are filled in before booking, and the pay intent must carry the
        // same 1552 total the form shows.
        AccountTest.type(book, R.id.edit_contacts, "小蜜蜂");
        AccountTest.type(book, R.id.edit_tel, "13800000000");
        book.findViewById(R.id.btn_book_hotel).performClick();
        assertEquals(1552f, paySent(book).total_price, 0.001);
    }

    @Test
    public void buyThreeGoodsAndPayStopsAtTheMerchantKey() {
        AccountTest.loginSeedUser();
        // Only the fields the buy form reads are set. The unit price of 40 times the final count
        // gives the expected total.
        BookGoodShowInfo good = new BookGoodShowInfo();
        good.gid = "p1";
        good.goodName = "青山果园门票";
        good.type = "menpiao";
        good.unitPrice = 40;
        good.product_end = 1893456000L;
        OrdinaryGoodBuyActivity buy = ShoppingTest.open(OrdinaryGoodBuyActivity.class, new Intent().putExtra("book_good_show_info", good));
        // Starting from one, the count goes 1 → 2 → 3 → 2 → 3, so three tickets cost 3 × 40 = 120.
        buy.findViewById(R.id.imgV_inc).performClick();
        buy.findViewById(R.id.imgV_inc).performClick();
        buy.findViewById(R.id.imgV_dec).performClick();
        buy.findViewById(R.id.imgV_inc).performClick();
        AccountTest.type(buy, R.id.edit_contacts, "小蜜蜂");
        AccountTest.type(buy, R.id.edit_tel, "13800000000");
        buy.findViewById(R.id.btn_book_good).performClick();
        OrderInfo order = paySent(buy);
        assertEquals(120f, order.total_price, 0.001);

        // The order from the buy form is fed straight into a new PayActivity, the same way the
        // started intent would pass it.
        PayActivity pay = ShoppingTest.open(PayActivity.class, new Intent().putExtra("order_data_show", order));
        pay.findViewById(R.id.btn_pay_to_aliay).performClick();
        // Paying asks the server first. The test waits for this toast and then expects no started
        // activity, so the flow stops before any payment screen opens.
        waitFor(() -> "商户支付宝信息失效".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, Shadows.shadowOf(pay).getNextStartedActivity());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text wraps to its width, so row heights are real
    public void ordersAreListedByStateAndOpenTheirDetails() {
        AccountTest.loginSeedUser();
        OrderActivity orders = ShoppingTest.open(OrderActivity.class, new Intent());
        ListView paid = ShoppingTest.list(orders, R.id.pull_refresh_scrollview);
        // The order screen opens on the paid tab, where one order is expected.
        waitFor(() -> ShoppingTest.rows(paid) == 1);
        // Item 0 of the list adapter is a header, so the single order sits at position 1.
        assertEquals("o1", ((OrderInfo) paid.getAdapter().getItem(1)).order_id);

        // Another order screen opened and closed leaves this one's tabs on this screen.
        Robolectric.buildActivity(OrderActivity.class).setup().destroy();
        // Switching to the unpaid tab reloads the list, so the list view is looked up again.
        orders.findViewById(R.id.radio_order_un_paid).performClick();
        ShadowLooper.idleMainLooper();
        ListView unpaid = ShoppingTest.list(orders, R.id.pull_refresh_scrollview);
        // Two children means the header plus the one order row has been laid out, and only then
        // does the row have a real height to compare.
        waitFor(() -> ShoppingTest.rows(unpaid) == 1 && unpaid.getChildCount() == 2);
        assertEquals("o2", ((OrderInfo) unpaid.getAdapter().getItem(1)).order_id);
        // With native graphics the row is measured for real, and it must stay shorter than the
        // whole window.
        assertTrue(unpaid.getChildAt(1).getHeight() < orders.getWindow().getDecorView().getHeight());

        // Each details screen is opened by order id alone and fills its time field from the server
        // reply.
        OrderPaidDetailsActivity paidDetails = ShoppingTest.open(OrderPaidDetailsActivity.class, new Intent().putExtra("order_id", "o1"));
        TextView paidTime = paidDetails.findViewById(R.id.tv_order_time);
        waitFor(() -> paidTime.getText().toString().contains("2026-12-01 10:05"));
        OrderUnPaidDetailsActivity unpaidDetails = ShoppingTest.open(OrderUnPaidDetailsActivity.class, new Intent().putExtra("order_id", "o2"));
        TextView postTime = unpaidDetails.findViewById(R.id.tv_order_time);
        waitFor(() -> postTime.getText().toString().contains("2026-12-02 09:30"));
        // Paying from the unpaid details passes on the order it loaded, here o2.
        unpaidDetails.findViewById(R.id.btn_payment).performClick();
        OrderInfo toPay = (OrderInfo) ShoppingTest.next(unpaidDetails).getSerializableExtra("order_data_show");
        assertEquals("o2", toPay.order_id);
    }

    @Test
    public void refundingATicketChangesItsState() {
        AccountTest.loginSeedUser();
        CouponsListActivity tickets = ShoppingTest.open(CouponsListActivity.class, new Intent());
        ExpandableListView groups = tickets.findViewById(R.id.el_list_coupons);
        // The tickets come back grouped, and one group is expected.
        waitFor(() -> groups.getExpandableListAdapter() != null && groups.getExpandableListAdapter().getGroupCount() == 1);
        CouponsInfo ticket = (CouponsInfo) groups.getExpandableListAdapter().getChild(0, 0);
        // The ticket starts as 未消费, so the later change to 退款中 can be seen.
        assertEquals("未消费", ticket.status);

        // The ticket rows are drawn under their group row, and the first one's refund button is tapped.
        waitFor(() -> groups.getChildCount() == 3);
        groups.getChildAt(1).findViewById(R.id.imgV_refund).performClick();
        // The refund screen is started for a result. Its intent is reused to open that screen and
        // later to route the result back.
        org.robolectric.shadows.ShadowActivity.IntentForResult started = Shadows.shadowOf(tickets).getNextStartedActivityForResult();
        CounpsonsRefundActivity refund = ShoppingTest.open(CounpsonsRefundActivity.class, started.intent);
        RadioGroup reasons = refund.findViewById(R.id.rg_refund_reason);
        // Index of the preselected reason among the group's children. The server is expected to
        // have stored this index as text.
        int shown = reasons.indexOfChild(refund.findViewById(reasons.getCheckedRadioButtonId()));
        refund.findViewById(R.id.btn_definite).performClick();
        // Confirming sends the refund to the server, and waitFor covers the reply arriving in the
        // background before the screen finishes.
        waitFor(refund::isFinishing);
        assertEquals(String.valueOf(shown), server.refundReason(ticket.tid));
        // The list screen is handed result code 1002 and the refund's result intent, after which
        // the same child must show the new state.
        assertEquals(1002, Shadows.shadowOf(refund).getResultCode());
        Shadows.shadowOf(tickets).receiveResult(started.intent, 1002, Shadows.shadowOf(refund).getResultIntent());
        assertEquals("退款中", ((CouponsInfo) groups.getExpandableListAdapter().getChild(0, 0)).status);
    }

    @Test
    public void staleTokenSendsTheUserBackToLogin() {
        AccountTest.loginSeedUser();
        UserInfoDao dao = new UserInfoDao();
        // Overwrites u1's stored token with one the server is expected to reject.
        dao.updateToken("u1", "expired", 7200, System.currentTimeMillis() / 1000);
        // The singleton keeps its own copy of the user, so it must reload from the database to
        // pick up the new token.
        UserStatusManager.getInstance().loadUserInfo();
        OrderActivity orders = ShoppingTest.open(OrderActivity.class, new Intent());
        waitFor(() -> Shadows.shadowOf(orders).peekNextStartedActivityForResult() != null);
        org.robolectric.shadows.ShadowActivity.IntentForResult login = Shadows.shadowOf(orders).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        // The rejected request must start LoginActivity for a result with code 1234 and clear the
        // cached uid.
        assertEquals(1234, login.requestCode);
        assertTrue(UserStatusManager.getInstance().getUid().isEmpty());
    }
}

/*
 * Exercises the hotel list, hotel details, room popup and both date pickers against the server
 * started by AppTestSupport. openDetails and rooms are the shared entry point: they open details
 * for a hotel id and wait until the room list holds the expected count. tapCalendarDay, tapDay,
 * rowOf and hasIcon find rows or cells by their shown text, rid or id, so tests do not hang on
 * positions. Tests that book log in through AccountTest first, and results between screens are
 * passed back by hand with receiveResult.
 */
package com.zalvovel.mifeng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.squareup.timessquare.CalendarCellView;
import com.squareup.timessquare.CalendarPickerView;
import com.zalvovel.mifeng.calendar.CalendarAdapter;
import com.zalvovel.mifeng.calendar.CalendarFragment;
import com.zalvovel.mifeng.calendar.TimesSquareActivity;
import com.zalvovel.mifeng.fn_hotel.list.HotelDetailsPresenter;
import com.zalvovel.mifeng.fn_hotel.m.HotelCalendarTime;
import com.zalvovel.mifeng.fn_hotel.m.HotelDetailsResponse;
import com.zalvovel.mifeng.fn_hotel.m.HotelInfo;
import com.zalvovel.mifeng.fn_hotel.m.HotelListGroupByGrangeInfo;
import com.zalvovel.mifeng.fn_hotel.m.HotelListGroupByGrangeRequest;
import com.zalvovel.mifeng.fn_hotel.view.HotelDetailsActivity;
import com.zalvovel.mifeng.fn_hotel.view.HotelListActivity;
import com.zalvovel.mifeng.fn_login.v.LoginActivity;
import com.zalvovel.mifeng.fn_pay.view.HotelBookActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class HotelTest extends AppTestSupport {

    /**
     * Only gid is set, and the rest of the screen comes from server replies for that id.
     */
    static HotelDetailsActivity openDetails(String gid) {
        HotelInfo hotel = new HotelInfo();
        hotel.gid = gid;
        return ShoppingTest.open(HotelDetailsActivity.class, new Intent().putExtra("hotelInfo_key", hotel));
    }

    static ListView rooms(HotelDetailsActivity details, int count) {
        ListView rooms = details.findViewById(R.id.listview_hotel);
        // The adapter is set only after the reply, so the wait covers both a null adapter and a
        // partial count.
        waitFor(() -> rooms.getAdapter() != null && rooms.getAdapter().getCount() == count);
        return rooms;
    }

    @Test
    public void listFilteredByAFacilityOpensHotelDetails() {
        HotelListActivity hotels = ShoppingTest.open(HotelListActivity.class, new Intent());
        ListView list = ShoppingTest.list(hotels, R.id.pull_refresh_scrollview);
        // The unfiltered list holds six hotels.
        waitFor(() -> ShoppingTest.rows(list) == 6);
        // r4 has two known facilities, r1 four: its recycled row shows all three icon slots.
        ListAdapter adapter = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        // The wrapped adapter skips the pull-to-refresh header, so rowOf indexes match data
        // positions. A null convertView builds a fresh row.
        View row = adapter.getView(rowOf(adapter, "r4"), null, list);
        assertEquals(View.GONE, row.findViewById(R.id.img_type_3).getVisibility());
        // Binding r1 into the row built for r4 checks that the adapter turns the hidden slot back
        // on when it reuses a view.
        adapter.getView(rowOf(adapter, "r1"), row, list);
        assertEquals(View.VISIBLE, row.findViewById(R.id.img_type_3).getVisibility());

        // The second tab shows the expandable filter list, and idling lets it appear before it is
        // looked up.
        hotels.findViewById(R.id.radio_type2).performClick();
        ShadowLooper.idleMainLooper();
        ExpandableListView filters = hotels.findViewById(R.id.lv_select_play);
        filters.expandGroup(1);
        ShadowLooper.idleMainLooper();
        // Group 1 holds the facilities; its seventh child is 宽带 (lan).
        View lan = filters.getExpandableListAdapter().getChildView(1, 6, false, null, filters);
        assertEquals("宽带", ((TextView) lan.findViewById(R.id.tv_child)).getText().toString());
        ((CheckBox) lan.findViewById(R.id.cb_shaixuan)).performClick();
        // Confirming with only the lan facility checked leaves one hotel, r3.
        hotels.findViewById(R.id.btn_definite).performClick();
        waitFor(() -> ShoppingTest.rows(list) == 1);

        // Position 1 is the first data row, after the header at 0.
        list.performItemClick(list.getChildAt(1), 1, 1);
        HotelInfo picked = (HotelInfo) ShoppingTest.next(hotels).getSerializableExtra("hotelInfo_key");
        assertEquals("r3", picked.rid);
    }

    @Test
    public void detailsListRoomsAndBookingAsksForLogin() {
        HotelDetailsActivity details = openDetails("g3");
        // The check-in field defaults to today in the MM月dd日 pattern, so the expected text is
        // built from the current day the same way.
        String today = new java.text.SimpleDateFormat("MM月dd日", java.util.Locale.CHINA).format(new java.util.Date());
        assertEquals(today, ((TextView) details.findViewById(R.id.tv_check_in)).getText().toString());
        ListView rooms = rooms(details, 2);
        // Row 0 is r1. The row is built from the adapter rather than taken from the screen, and
        // its book button is still tapped directly.
        View row = rooms.getAdapter().getView(0, null, rooms);
        // r1 has four known facilities, which fill all three icon slots.
        assertTrue(hasIcon(row, R.id.img_type_3));
        // Tapping a room shows its rid as a toast.
        rooms.performItemClick(null, 0, 0);
        waitFor(() -> "r1".equals(ShadowToast.getTextOfLatestToast()));
        // Without a login the book button starts LoginActivity. After logging in, the same button
        // starts HotelBookActivity.
        row.findViewById(R.id.btn_book_hotel).performClick();
        assertEquals(LoginActivity.class.getName(), ShoppingTest.next(details).getComponent().getClassName());

        AccountTest.loginSeedUser();
        row.findViewById(R.id.btn_book_hotel).performClick();
        Intent book = ShoppingTest.next(details);
        assertEquals(HotelBookActivity.class.getName(), book.getComponent().getClassName());
    }

    @Test
    public void roomTapShowsThePopupWithItsDetails() {
        HotelDetailsActivity details = openDetails("g3");
        ListView rooms = rooms(details, 2);
        // Tapping row 1, room r2, adds the popup as a DialogFragment once its details arrive.
        rooms.getAdapter().getView(1, null, rooms).findViewById(R.id.root_view).performClick();
        waitFor(() -> !details.getSupportFragmentManager().getFragments().isEmpty()
                && details.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof DialogFragment));
        DialogFragment popup = (DialogFragment) details.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof DialogFragment).findFirst().get();
        TextView breakfast = popup.getDialog().findViewById(R.id.tv_breakfast);
        // The breakfast text arrives after the popup shows, so it is polled.
        waitFor(() -> breakfast.getText().toString().contains("双早"));
        // r2 has four known facilities; the popup has two icon slots and fills both.
        assertTrue(hasIcon(popup.getDialog().getWindow().getDecorView(), R.id.img_type_2));
        popup.dismiss();

        // Details without images still open.
        HotelListGroupByGrangeInfo room = new HotelListGroupByGrangeInfo();
        room.name = "无图房";
        // An empty response and a room that has only a name must still add the popup, which is
        // found by its tag, the room name.
        details.popUpHotelDetailsView(new HotelDetailsResponse(), room);
        ShadowLooper.idleMainLooper();
        assertTrue(details.getSupportFragmentManager().findFragmentByTag("无图房") != null);
    }

    @Test
    public void newDatesReloadTheFirstPageOfRooms() throws Exception {
        HotelDetailsActivity details = openDetails("g3");
        ListView rooms = rooms(details, 2);
        // As after a full page of rooms, the next request would ask for page 2.
        Field request = HotelDetailsPresenter.class.getDeclaredField("groupRequest");
        request.setAccessible(true);
        ((HotelListGroupByGrangeRequest) request.get(details.mHotelDetailsProcess)).page = 2;
        // The first load shows a progress dialog. Waiting for it to close keeps the later reload
        // from being confused with it.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());

        details.findViewById(R.id.linlay_calendar).performClick();
        Calendar in = Calendar.getInstance();
        in.add(Calendar.DAY_OF_YEAR, 1);
        Calendar out = (Calendar) in.clone();
        out.add(Calendar.DAY_OF_YEAR, 2);
        // Result code 10001 with check-in tomorrow and check-out two days later is handed back the
        // way the date picker returns it, which starts a reload.
        Shadows.shadowOf(details).receiveResult(ShoppingTest.next(details), 10001,
                new Intent().putExtra("keyCheckInTime", in).putExtra("keyCheckOutTime", out));
        // The dialog shows and closes again around the reload, and the test expects the list to
        // hold the two first-page rooms rather than a page-2 request's result.
        waitFor(() -> ShadowDialog.getLatestDialog().isShowing());
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(2, rooms.getAdapter().getCount());
    }

    @Test
    public void dayPickerTakesTheNextDayAsCheckOutAndWorksWithoutStoredDates() {
        HotelDetailsActivity details = openDetails("g3");
        // A check-in stored with milliseconds that the tapped day lacks.
        Calendar in = Calendar.getInstance();
        // The stored check-in carries 999 ms and the tapped cell does not, so the picker has to
        // match by day.
        in.set(2027, Calendar.MARCH, 10, 0, 0, 0);
        in.set(Calendar.MILLISECOND, 999);
        Calendar out = (Calendar) in.clone();
        out.add(Calendar.DAY_OF_YEAR, 1);
        Bundle args = new Bundle();
        args.putSerializable(CalendarFragment.SELECT_DATA_KEY, new HotelCalendarTime(in, out));
        // Tapping the 11th, the day after the stored check-in, must become the check-out day.
        tapCalendarDay(details, CalendarFragment.newInstance(args), "11");
        assertEquals("03月11日", ((TextView) details.findViewById(R.id.tv_check_out)).getText().toString());

        // With no stored dates the picker still takes a tapped day, and the first of the current
        // month becomes the check-out.
        tapCalendarDay(details, CalendarFragment.newInstance(), "1");
        String first = new java.text.SimpleDateFormat("MM月01日", java.util.Locale.CHINA).format(new java.util.Date());
        assertEquals(first, ((TextView) details.findViewById(R.id.tv_check_out)).getText().toString());
    }

    static void tapCalendarDay(HotelDetailsActivity host, CalendarFragment picker, String day) {
        // The day text doubles as the fragment tag. Running the pending transactions at once
        // creates the view before the grid is read.
        host.getSupportFragmentManager().beginTransaction().add(picker, day).commit();
        host.getSupportFragmentManager().executePendingTransactions();
        // The flipper's first child is the month grid shown when the picker opens.
        GridView grid = (GridView) ((ViewGroup) picker.getView().findViewById(R.id.flipper)).getChildAt(0);
        CalendarAdapter month = (CalendarAdapter) grid.getAdapter();
        // The scan starts one seven-cell row before the first valid position and stops at the
        // first cell whose text begins with the day and a dot, so 1 matches 1. but not 11.
        for (int p = month.getFirstValidPosition() - 7; ; p++) {
            if (month.getDayText(p).startsWith(day + ".")) {
                grid.performItemClick(null, p, p);
                return;
            }
        }
    }

    static int rowOf(ListAdapter adapter, String rid) {
        // Returns the first position whose hotel has the given rid.
        for (int i = 0; ; i++) {
            if (rid.equals(((HotelInfo) adapter.getItem(i)).rid)) {
                return i;
            }
        }
    }

    static boolean hasIcon(View view, int id) {
        ImageView icon = view.findViewById(id);
        // An icon counts only when it is visible and has a drawable, so a visible but empty slot
        // fails.
        return icon.getVisibility() == View.VISIBLE && icon.getDrawable() != null;
    }

    @Test
    public void pickedRangeComesBackAsCheckInAndCheckOut() {
        // Usage 1 is the mode in which the picker returns a check-in and check-out range.
        TimesSquareActivity picker = ShoppingTest.open(TimesSquareActivity.class, new Intent().putExtra("calendar_usage", 1));
        CalendarPickerView calendar = picker.findViewById(R.id.calendar_view);
        // View 1 of the picker's adapter is the month after the current one, where both days lie
        // in the future.
        View nextMonth = calendar.getAdapter().getView(1, null, calendar);
        // The first tap sets check-in and the second sets check-out. After the second tap the
        // picker finishes with code 10001.
        tapDay(nextMonth, "15");
        tapDay(nextMonth, "17");
        waitFor(picker::isFinishing);
        assertEquals(10001, Shadows.shadowOf(picker).getResultCode());
        Intent result = Shadows.shadowOf(picker).getResultIntent();
        Calendar in = (Calendar) result.getSerializableExtra("keyCheckInTime");
        Calendar out = (Calendar) result.getSerializableExtra("keyCheckOutTime");
        assertEquals(15, in.get(Calendar.DAY_OF_MONTH));
        assertEquals(17, out.get(Calendar.DAY_OF_MONTH));
    }

    /** Taps the cell of a month view that shows the given day. */
    static void tapDay(View view, String day) {
        // Cells match on the exact text of their first child, so 1 does not match 15. Every
        // matching cell under the view is clicked.
        if (view instanceof CalendarCellView && day.equals(((TextView) ((CalendarCellView) view).getChildAt(0)).getText().toString())) {
            view.performClick();
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                tapDay(((ViewGroup) view).getChildAt(i), day);
            }
        }
    }
}

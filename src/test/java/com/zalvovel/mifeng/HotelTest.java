package com.zalvovel.mifeng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.squareup.timessquare.CalendarCellView;
import com.squareup.timessquare.CalendarPickerView;
import com.zalvovel.mifeng.calendar.TimesSquareActivity;
import com.zalvovel.mifeng.fn_hotel.m.HotelInfo;
import com.zalvovel.mifeng.fn_hotel.view.HotelDetailsActivity;
import com.zalvovel.mifeng.fn_hotel.view.HotelListActivity;
import com.zalvovel.mifeng.fn_login.v.LoginActivity;
import com.zalvovel.mifeng.fn_pay.view.HotelBookActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class HotelTest extends AppTestSupport {

    static HotelDetailsActivity openDetails(String gid) {
        HotelInfo hotel = new HotelInfo();
        hotel.gid = gid;
        return ShoppingTest.open(HotelDetailsActivity.class, new Intent().putExtra("hotelInfo_key", hotel));
    }

    static ListView rooms(HotelDetailsActivity details, int count) {
        ListView rooms = details.findViewById(R.id.listview_hotel);
        waitFor(() -> rooms.getAdapter() != null && rooms.getAdapter().getCount() == count);
        return rooms;
    }

    @Test
    public void listFilteredByAFacilityOpensHotelDetails() {
        HotelListActivity hotels = ShoppingTest.open(HotelListActivity.class, new Intent());
        ListView list = ShoppingTest.list(hotels, R.id.pull_refresh_scrollview);
        waitFor(() -> ShoppingTest.rows(list) == 6);

        hotels.findViewById(R.id.radio_type2).performClick();
        ShadowLooper.idleMainLooper();
        ExpandableListView filters = hotels.findViewById(R.id.lv_select_play);
        filters.expandGroup(1);
        ShadowLooper.idleMainLooper();
        // Group 1 holds the facilities; its seventh child is 宽带 (lan).
        View lan = filters.getExpandableListAdapter().getChildView(1, 6, false, null, filters);
        assertEquals("宽带", ((TextView) lan.findViewById(R.id.tv_child)).getText().toString());
        ((CheckBox) lan.findViewById(R.id.cb_shaixuan)).performClick();
        hotels.findViewById(R.id.btn_definite).performClick();
        waitFor(() -> ShoppingTest.rows(list) == 1);

        list.performItemClick(list.getChildAt(1), 1, 1);
        HotelInfo picked = (HotelInfo) ShoppingTest.next(hotels).getSerializableExtra("hotelInfo_key");
        assertEquals("r3", picked.rid);
    }

    @Test
    public void detailsListRoomsAndBookingAsksForLogin() {
        HotelDetailsActivity details = openDetails("g3");
        String today = new java.text.SimpleDateFormat("MM月dd日", java.util.Locale.CHINA).format(new java.util.Date());
        assertEquals(today, ((TextView) details.findViewById(R.id.tv_check_in)).getText().toString());
        ListView rooms = rooms(details, 2);
        View row = rooms.getAdapter().getView(0, null, rooms);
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
        rooms.getAdapter().getView(1, null, rooms).findViewById(R.id.root_view).performClick();
        waitFor(() -> !details.getSupportFragmentManager().getFragments().isEmpty()
                && details.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof DialogFragment));
        DialogFragment popup = (DialogFragment) details.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof DialogFragment).findFirst().get();
        TextView breakfast = popup.getDialog().findViewById(R.id.tv_breakfast);
        waitFor(() -> breakfast.getText().toString().contains("双早"));
    }

    @Test
    public void pickedRangeComesBackAsCheckInAndCheckOut() {
        TimesSquareActivity picker = ShoppingTest.open(TimesSquareActivity.class, new Intent().putExtra("calendar_usage", 1));
        CalendarPickerView calendar = picker.findViewById(R.id.calendar_view);
        View nextMonth = calendar.getAdapter().getView(1, null, calendar);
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
        if (view instanceof CalendarCellView && day.equals(((TextView) ((CalendarCellView) view).getChildAt(0)).getText().toString())) {
            view.performClick();
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                tapDay(((ViewGroup) view).getChildAt(i), day);
            }
        }
    }
}

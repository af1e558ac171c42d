/*
 * Checks the app's constants, formatters, lunar calendar, user table, file logger, Alipay result
 * parser and list dialog by calling them directly, with little UI. Extending AppTestSupport clears
 * the database helper and user singletons before each test.
 */
package com.zalvovel.mifeng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.Environment;

import com.zalvovel.mifeng.calendar.LunarCalendar;
import com.zalvovel.mifeng.constant.Constants;
import com.zalvovel.mifeng.dao.UserInfoDao;
import com.zalvovel.mifeng.fn_login.m.UserInfo;
import com.zalvovel.mifeng.fn_main.view.MainActivity;
import com.zalvovel.mifeng.fn_pay.m.AlipayPayResult;
import com.zalvovel.mifeng.util.DateFormatter;
import com.zalvovel.mifeng.util.DecimalMath;
import com.zalvovel.mifeng.util.NumberFormatter;
import com.zalvovel.mifeng.util.log.Logger;
import com.zalvovel.mifeng.util.log.LoggerFactory;
import com.zalvovel.mifeng.widget.CustomListDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.GregorianCalendar;

@RunWith(RobolectricTestRunner.class)
public class CoreTest extends AppTestSupport {

    @Test
    public void filterTablesLineUp() {
        // Ids and display names are parallel arrays read by the same index, so each pair must be
        // the same length.
        assertEquals(Constants.areaIds.length, Constants.areaNames.length);
        assertEquals(Constants.orderIds.length, Constants.orderNames.length);
        assertEquals(Constants.playIds.length, Constants.playNames.length);
        assertEquals(Constants.playIdsClassity1.length, Constants.playNamesClassity1.length);
        assertEquals(Constants.playIdsClassity2.length, Constants.playNamesClassity2.length);
        assertEquals(Constants.BED_TYPE_KEYS.length, Constants.BED_TYPE_NAMES.length);
        // the home shortcuts read indexes up to 4 of both play groups
        assertEquals("taocan", Constants.playIdsClassity1[4]);
        assertEquals("zijiayou", Constants.playIdsClassity2[4]);
        // Every known facility key must map to a drawable, while an unknown key such as pool
        // yields 0.
        for (String key : Constants.FACILITY_KEYS) {
            assertNotEquals(0, Constants.getFacilityIcon(key));
        }
        assertEquals(0, Constants.getFacilityIcon("pool"));
        assertEquals("双早", Constants.formatBreakfast(2));
    }

    @Test
    public void numbersAndDates() {
        // Whole numbers lose their .0, and the separator goes only between items, so two items
        // give a, two spaces, b.
        assertEquals("68", NumberFormatter.formatDouble(68.0));
        assertEquals("8.5", NumberFormatter.formatFloat(8.5f));
        assertEquals("a  b", NumberFormatter.joinStrings(new String[] {"a", "b"}, "  "));
        // A delta of 0 demands an exact float, so the product must come out as exactly 0.3f.
        assertEquals(0.3f, DecimalMath.multiply("3", "0.1"), 0f);
        // Calendar months start at zero, so month 11 is the twelfth month, which the formatters
        // print as 12.
        assertEquals("2026.12.17", DateFormatter.formatDotDate(new GregorianCalendar(2026, 11, 17).getTimeInMillis()));
        assertEquals("12月17日", DateFormatter.formatChineseMonthDay(new GregorianCalendar(2026, 11, 17).getTime()));
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        // Tomorrow is built from the current time, so the relative label is checked without a
        // fixed day.
        assertEquals("明天", DateFormatter.formatRelativeDay(tomorrow));
        LunarCalendar lunar = new LunarCalendar();
        assertEquals("正月", lunar.getLunarDate(2026, 2, 17, false));
        assertEquals("春节", lunar.getFestival(2026));
        // Month 13 rolls into the first month of the next year, so both calls must describe the
        // same day.
        assertEquals(lunar.getLunarDate(2027, 1, 20, false), lunar.getLunarDate(2026, 13, 20, false));
        assertEquals("丙午年", lunar.getYearGanzhi(2026));
    }

    @Test
    public void sameUserLoggingInAgainKeepsItsRowAndTakesTheNewToken() {
        UserInfoDao dao = new UserInfoDao();
        // Saving u1 twice keeps one row. The second save takes the new token t2 but keeps the
        // image a.png from the first.
        dao.saveUserInfo(user("u1", "t1", "a.png"));
        dao.saveUserInfo(user("u1", "t2", "b.png"));
        assertEquals(1, dao.getAllUsers().size());
        assertEquals("t2", dao.getCurrentUser().token);
        assertEquals("a.png", dao.getCurrentUser().img_url);
        // A different uid replaces the row instead of adding one, so the table still holds one
        // user, now u2.
        dao.saveUserInfo(user("u2", "t3", "c.png"));
        assertEquals("u2", dao.getCurrentUser().uid);
        assertEquals(1, dao.getAllUsers().size());
    }

    @Test
    public void fileLoggerWritesTheFileItCreates() throws Exception {
        // External storage must read as mounted for the logger to write its file there.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Logger.fileLogEnabled = true;
        try {
            LoggerFactory.getLogger(LoggerFactory.LoggerKind.WH_LOGGER, Logger.AuthorType.ZhiQi, "CoreTest").logObject("hello file");
        } finally {
            // fileLogEnabled is static, so it is reset in finally. This keeps file logging off for
            // later tests even if logging throws.
            Logger.fileLogEnabled = false;
        }
        File log = new File(Environment.getExternalStorageDirectory(), Logger.logFileName);
        assertTrue(new String(Files.readAllBytes(log.toPath()), "UTF-8").contains("hello file"));
    }

    @Test
    public void alipayResultStringIsSplitIntoItsParts() {
        // Each value sits in braces after its key. The braces are stripped, and an empty pair
        // gives an empty string.
        AlipayPayResult result = new AlipayPayResult("resultStatus={6001};memo={用户中途取消};result={}");
        assertEquals("6001", result.getResultStatus());
        assertEquals("用户中途取消", result.getMemo());
        assertEquals("", result.getResult());
    }

    @Test
    public void listDialogAskedForAgainWhileShownIsANewOne() {
        MainActivity host = Robolectric.buildActivity(MainActivity.class).setup().get();
        CustomListDialog shown = CustomListDialog.newInstance(new Bundle());
        shown.show(host.getSupportFragmentManager(), "list");
        host.getSupportFragmentManager().executePendingTransactions();
        // A second newInstance call while the first dialog is attached and shown must build a new
        // dialog, not return the shown one.
        assertNotSame(shown, CustomListDialog.newInstance(new Bundle()));
    }

    /**
     * Fills the fields the user-table test reads; username simply repeats the uid.
     */
    private static UserInfo user(String uid, String token, String img) {
        UserInfo user = new UserInfo();
        user.uid = uid;
        user.token = token;
        user.username = uid;
        user.img_url = img;
        return user;
    }
}

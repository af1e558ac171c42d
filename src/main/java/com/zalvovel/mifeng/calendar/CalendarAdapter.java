/*
 * Builds the 42 cells of a six-week month grid, each holding a day number and a lunar text joined
 * by a dot, and renders them as two-line labels of different sizes in an Android GridView. A
 * caller first sets the selected date, then calls setDisplayDate, which works out the target year
 * and month and runs loadMonth. loadMonth gets the month length and starting weekday from
 * CalendarUtil and has fillDays fill the cells, padding with the end of the previous month and the
 * start of the next. getView shows only the displayed month's cells and highlights the one
 * matching the selected date.
 */
package com.zalvovel.mifeng.calendar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalvovel.mifeng.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CalendarAdapter extends BaseAdapter {
    private boolean isLeapYear = false;
    private int daysInMonth = 0;
    private int firstWeekday = 0;
    private int prevMonthDays = 0;

    /**
     * Six rows of seven columns; each entry is "day.lunar" and is split on the dot by getView and
     * by the fragment's click handler.
     */
    private String[] dayCells = new String[42];
    private CalendarUtil calendarUtil = null;
    private LunarCalendar lunar = null;
    private String showYear = "";
    private String showMonth = "";

    private String showDay = "";

    private int selectedYear = 0;
    private int selectedMonth = 0;
    private int selectedDay = 0;

    /**
     * This pattern does not zero-pad, so today splits on '-' into plain numbers such as 3 rather
     * than 03.
     */
    private SimpleDateFormat dateFormat= new SimpleDateFormat("yyyy-M-d");

    private Context context;
    /**
     * Grid index of the selected day in the displayed month; it stays -1 until fillDays finds the
     * selected date.
     */
    private int selectedPosition=-1;


    private String yearGanzhi = "";
    private String leapMonth = "";
    private String festival  = "";

    private String todayString = "";
    private String todayYear = "";
    private String todayMonth = "";
    private String todayDay = "";

    /**
     * Stores today's year, month and day as strings taken from the formatted date.
     */
    public CalendarAdapter() {
        todayString = dateFormat.format(new Date());
        todayYear = todayString.split("-")[0];
        todayMonth = todayString.split("-")[1];
        todayDay = todayString.split("-")[2];
    }

    /**
     * Chains to the no-argument constructor so the today fields are filled first; only this
     * constructor sets calendarUtil and lunar, which loadMonth uses.
     */
    public CalendarAdapter(Context context) {
        this();
        this.context = context;
        calendarUtil = new CalendarUtil();
        lunar = new LunarCalendar();
    }


    /**
     * Takes a 1-based month and must be called before setDisplayDate, because fillDays compares
     * against these values while filling.
     */
    public void setSelectedDate(int year,int month,int day) {
        this.selectedYear = year;
        this.selectedMonth = month;
        this.selectedDay = day;
    }

    /**
     * Adds jumpMonth to viewMonth and folds the sum into a year and a month from 1 to 12. For
     * example, viewMonth 11 with jumpMonth 3 gives 14, which becomes month 2 of viewYear + 1, and
     * a sum of 24 becomes month 12 of viewYear + 1.
     */
    public void setDisplayDate(int jumpMonth, int jumpYear,int viewYear,int viewMonth,int viewDay) {
        int year_c = viewYear + jumpYear;
        int month_c = viewMonth + jumpMonth;

        if (month_c > 0) {
            if (month_c%12 == 0) {
                year_c = viewYear + month_c/12 - 1;
                month_c = 12;
            } else {
                year_c = viewYear + month_c/12;
                month_c = month_c%12;
            }
        } else {
            // A sum of zero or below counts back from the previous year: 0 gives month 12 of
            // viewYear - 1 and -1 gives month 11, because Java's integer division and remainder
            // truncate toward zero.
            year_c = (viewYear - 1) + month_c/12;
            month_c = 12 + month_c%12;
            if (month_c%12 == 0) {

            }
        }
        showYear = String.valueOf(year_c);
        showMonth = String.valueOf(month_c);
        showDay = String.valueOf(viewDay);

        loadMonth(Integer.parseInt(showYear), Integer.parseInt(showMonth));
    }

    @Override
    public int getCount() {
        // Always 42, so the grid draws six full weeks whatever the month length.
        return dayCells.length;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Scratch fields reused by every getView call.
     */
    String dayNumber;
    String lunarText;
    SpannableString spanText;
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        CalendarItemHolder holder;
        // Holder pattern: the TextView is looked up once per inflated view and cached in its tag.
        if(convertView == null){
            convertView = View.inflate(context, R.layout.calendar_item, null);
            holder = new CalendarItemHolder();
            holder.dayText = (TextView) convertView.findViewById(R.id.tvtext);
            convertView.setTag(holder);
        }else{
            holder = (CalendarItemHolder) convertView.getTag();
        }

        // Cells before firstWeekday and after the month's last day are blanked, so padding days
        // from neighbouring months never show.
        if (position < daysInMonth + firstWeekday && position >= firstWeekday) {
            dayNumber = dayCells[position].split("\\.")[0];
            lunarText = dayCells[position].split("\\.")[1];
            spanText = new SpannableString(dayNumber+"\n"+lunarText);
            // The day number is bold at 1.2 times size; the lunar part after the newline is shrunk
            // to 0.75 times.
            spanText.setSpan(new StyleSpan(Typeface.BOLD),0,dayNumber.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanText.setSpan(new RelativeSizeSpan(1.2f),0,dayNumber.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (lunarText != null || lunarText != "") {
                spanText.setSpan(new RelativeSizeSpan(0.75f),dayNumber.length()+1,dayCells[position].length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            holder.dayText.setText(spanText);

            if(selectedPosition == position){
                holder.dayText.setBackgroundColor(Color.rgb(0x17, 0x7e, 0xd6));
                holder.dayText.setTextColor(Color.WHITE);
            } else if (position % 7 == 0 || position % 7 == 6) {
                holder.dayText.setTextColor(Color.RED);
            }else {
                holder.dayText.setTextColor(Color.BLACK);
            }
        } else {
            holder.dayText.setText("");
        }

        return convertView;
    }

    /**
     * Order matters: isLeapYear feeds both day counts, and fillDays reads all four fields. For
     * January, month 0 matches no case in getDaysInMonth, which then returns the count it stored
     * on the call just before, that is January's 31.
     */
    public void loadMonth(int year, int month) {
        isLeapYear = calendarUtil.isLeapYear(year);
        daysInMonth = calendarUtil.getDaysInMonth(isLeapYear, month);
        firstWeekday = calendarUtil.getFirstWeekday(year, month);
        prevMonthDays = calendarUtil.getDaysInMonth(isLeapYear, month-1);
        fillDays(year, month);
    }

    private void fillDays(int year, int month) {
        int j = 1;
        for (int i = 0; i < dayCells.length; i++) {
            if (i < firstWeekday) {
                // First visible day of the previous month. With firstWeekday 3 and a 30-day
                // previous month it is 28, so cells 0 to 2 hold 28, 29 and 30.
                int date = prevMonthDays - firstWeekday + 1;
                String lunar = this.lunar.getLunarDate(year,month-1,date+i,false);
                dayCells[i] = date+i+"."+lunar;
            } else if (i < daysInMonth + firstWeekday) {
                String day = String.valueOf(i - firstWeekday + 1);
                String lunar = this.lunar.getLunarDate(year,month,i - firstWeekday + 1,false);
                dayCells[i] = (i - firstWeekday+1) + "."+lunar;
                Log.d("AAAAAAAAAA", "Begin -- mSelectYear: "+selectedYear+" | mSelectMonth: "+selectedMonth+" | mSelectDay: "+selectedDay);
                Log.d("AAAAAAAAAA", "End -- showYear: "+year+" | showMonth: "+month+" | day: "+day);
                // Records the selected day's cell only when the year and month also match the
                // displayed ones.
                if (Integer.parseInt(day) == selectedDay && year == selectedYear && month == selectedMonth) {
                    selectedPosition = i;
                }
                // Runs for every day of the month and stores the same values each time; getYear
                // and getMonth return these to the fragment.
                setYear(String.valueOf(year));
                setMonth(String.valueOf(month));
                setYearGanzhi(this.lunar.getYearGanzhi(year));
                setLeapMonth(this.lunar.leapMonth == 0 ? "" : String.valueOf(this.lunar.leapMonth));
                setFestival(this.lunar.getFestival(year));
            } else {
                // Trailing cells count up from 1 into the next month.
                String lunar = this.lunar.getLunarDate(year,month+1,j,false);
                dayCells[i] = j + "."+lunar;
                j++;
            }
        }
    }

    public String getDayText(int position) {
        return dayCells[position];
    }

    /**
     * Both bounds are offset by 7 and the fragment subtracts 7 again, so the usable range is
     * firstWeekday to firstWeekday + daysInMonth - 1.
     */
    public int getFirstValidPosition(){
        return firstWeekday+7;
    }
    public int getLastValidPosition(){
        return firstWeekday+daysInMonth+7-1;
    }



    public String getYear(){
        return showYear;
    }
    public void setYear(String year){
        this.showYear = year;
    }
    public String getMonth(){
        return showMonth;
    }
    public void setMonth(String month) {
        this.showMonth = month;
    }

    public void setYearGanzhi(String yearGanzhi) {
        this.yearGanzhi = yearGanzhi;
    }

    public void setLeapMonth(String leapMonth) {
        this.leapMonth = leapMonth;
    }

    public void setFestival(String festival) {
        this.festival = festival;
    }

}

/*
 * Shows a swipeable month grid for picking a hotel check-in or check-out date and reports the
 * tapped day to the host activity; the host must implement CalendarListener or onAttach throws.
 * onCreate takes the starting selection from the HotelCalendarTime in the arguments, choosing
 * check-in or check-out by type, and falls back to today. initCalendarView puts a CalendarAdapter
 * and GridView inside a ViewFlipper; the previous and next buttons each build a fresh adapter and
 * grid, slide it in and drop the old one. A tap on a day of the shown month becomes a midnight
 * Calendar passed to the listener, which is then asked to dismiss the picker.
 */
package com.zalvovel.mifeng.calendar;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.zalvovel.mifeng.R;
import com.zalvovel.mifeng.application.MyApplication;
import com.zalvovel.mifeng.fn_hotel.m.HotelCalendarTime;
import com.zalvovel.mifeng.fn_hotel.view.CalendarListener;
import com.zalvovel.mifeng.util.DateFormatter;
import com.zalvovel.mifeng.util.log.Logger;
import com.zalvovel.mifeng.util.log.LoggerFactory;
import com.zalvovel.mifeng.widget.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class CalendarFragment extends Fragment implements View.OnClickListener {
    public static final String SELECT_DATA_KEY = "SELECT_DATA_KEY";
    /**
     * TYPE_CHECK_IN means the check-in date is being chosen. Any other value chooses check-out and compares
     * against mCalendarCheckIn.
     */
    int type;
    /**
     * Kept for the check-out rule in the click handler and cleared in onDestroy.
     */
    Calendar mCalendarCheckIn;
    private Calendar mCalendarCheckOut;
    public String TAG = getClass().getSimpleName();
    public Logger logger = LoggerFactory.getLogger(LoggerFactory.LoggerKind.WH_LOGGER, Logger.AuthorType.ZhiQi, TAG);
    private ImageView mPrevMonth;
    private ImageView mNextMonth;
    private TextView mTvCurrentMonth;
    CalendarListener mIFragmentCallingCalendar;
    private ViewFlipper mFlipper = null;
    private GridView mGridView = null;
    /**
     * Number of months to move from the base month; next-month navigation raises it.
     */
    private int mJumpMonth = 0;
    private int mJumpYear = 0;
    private String mCurrentDate = "";
    /**
     * Base date for the shown month. Previous-month navigation lowers mSelectMonth, which can
     * reach zero or below; setDisplayDate folds that into an earlier year.
     */
    private int mSelectYear = 0;
    private int mSelectMonth = 0;
    private int mSelectDay = 0;
    /**
     * Fixed copy of the starting selection, passed to every new adapter so the highlight stays on
     * that day whichever month is shown.
     */
    private int mMarkYear = 0;
    private int mMarkMonth = 0;
    private int mMarkDay = 0;
    CalendarAdapter mCalVAdapter = null;
    /**
     * Passed by value to the enter methods, so their increment stays local and the new grid is
     * always added at index 1.
     */
    private int mGvFlag = 0;

    /**
     * Kept across view recreation so the built grid and the navigation state survive.
     */
    private View contentView;
    public static CalendarFragment newInstance() {
        CalendarFragment fragment = new CalendarFragment();
        return fragment;
    }

    /**
     * extras should carry a HotelCalendarTime under SELECT_DATA_KEY to preselect a date.
     */
    public static CalendarFragment newInstance(Bundle extras) {
        CalendarFragment fragment = new CalendarFragment();
        fragment.setArguments(extras);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails at once if the host cannot receive the chosen dates.
        if (activity instanceof CalendarListener){
            mIFragmentCallingCalendar = (CalendarListener)activity;
        }else{
            throw new IllegalStateException("Activity must implement fragment's IChangeMainViewActivity.");
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        if (args != null) {
            HotelCalendarTime date = (HotelCalendarTime) args.getSerializable(SELECT_DATA_KEY);
            if (date != null) {
                mCalendarCheckIn = date.calendarCheckIn;
                mCalendarCheckOut = date.calendarCheckOut;
                // type must be set before onCreate runs, because the source date is chosen here.
                // Calendar months start at 0, hence the + 1 for the adapter's months 1 to 12.
                if (HotelCalendarTime.TYPE_CHECK_IN == type) {
                    mSelectYear = mCalendarCheckIn.get(Calendar.YEAR);
                    mSelectMonth = mCalendarCheckIn.get(Calendar.MONTH)+1;
                    mSelectDay = mCalendarCheckIn.get(Calendar.DAY_OF_MONTH);
                } else {
                    mSelectYear = mCalendarCheckOut.get(Calendar.YEAR);
                    mSelectMonth = mCalendarCheckOut.get(Calendar.MONTH)+1;
                    mSelectDay = mCalendarCheckOut.get(Calendar.DAY_OF_MONTH);
                }
            }
        }

        logger.logObject(TAG + " >> ==Calendar >> arg != null && type : " + type + " | mSelectYear : " + mSelectYear + " | mSelectMonth: " + mSelectMonth + " | mSelectDay : " + mSelectDay);
        // If mSelectDay is still 0, no date came in the arguments, so today is used, parsed from
        // an unpadded yyyy-M-d string.
        if (0 == mSelectDay) {
            Date date = new Date() ;
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-M-d");
            mCurrentDate = sdf.format(date);
            mSelectYear = Integer.parseInt(mCurrentDate.split("-")[0]);
            mSelectMonth = Integer.parseInt(mCurrentDate.split("-")[1]);
            mSelectDay = Integer.parseInt(mCurrentDate.split("-")[2]);
        }
        // Snapshot taken before any navigation changes the mSelect fields.
        mMarkYear = mSelectYear;
        mMarkMonth = mSelectMonth;
        mMarkDay = mSelectDay;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // On a repeat call the cached view is detached from its old parent so it can be returned
        // again; if it has no parent, the call throws and the exception is only printed.
        if (contentView != null){
            logger.logObject(TAG + " >> onCreateView >> contentView != null");
            try {
                ((ViewGroup) contentView.getParent()).removeView(contentView);
            }catch (Exception e){
                e.printStackTrace();
            }
        }else {
            logger.logObject(TAG + " >> onCreateView >> contentView == null");
            contentView = inflater.inflate(R.layout.fragment_calendar, container, false);
            initView(contentView);
        }
        return contentView;
    }
    private void initView(View view){
        mTvCurrentMonth = (TextView)view.findViewById(R.id.currentMonth);
        mPrevMonth = (ImageView)view.findViewById(R.id.prevMonth);
        mNextMonth = (ImageView)view.findViewById(R.id.nextMonth);
        initCalendarView(view);

        mPrevMonth.setOnClickListener(this);
        mNextMonth.setOnClickListener(this);

    }
    private void initCalendarView(View view) {
        mFlipper = (ViewFlipper)view.findViewById(R.id.flipper);
        mFlipper.removeAllViews();
        // Adapter dates must be set before the grid gets the adapter, and the header reads the
        // year and month that setDisplayDate stored.
        mCalVAdapter = new CalendarAdapter(getActivity());
        mCalVAdapter.setSelectedDate(mMarkYear, mMarkMonth, mMarkDay);
        mCalVAdapter.setDisplayDate(mJumpMonth, mJumpYear, mSelectYear, mSelectMonth, mSelectDay);

        addGridView();

        mGridView.setAdapter(mCalVAdapter);
        mFlipper.addView(mGridView, 0);
        addTextToTopTextView(mTvCurrentMonth);

    }

    /**
     * Creates a new GridView on every call and replaces mGridView, so callers must set its adapter
     * afterwards.
     */
    private void addGridView() {
        WindowManager windowManager = getActivity().getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        int Width = display.getWidth();
        int Height = display.getHeight();

        mGridView = new GridView(getActivity());
        // Seven columns match the adapter's Sunday-first week layout.
        mGridView.setNumColumns(7);
        mGridView.setColumnWidth(40);
        if (Width == 720 && Height == 1280) {
            mGridView.setColumnWidth(40);
        }
        mGridView.setGravity(Gravity.CENTER_VERTICAL);
        mGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        mGridView.setVerticalSpacing(1);
        mGridView.setHorizontalSpacing(1);


        mGridView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves the touch to the grid's normal handling, so item clicks
                // still fire.
                return false;
            }
        });

        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // mCalVAdapter is read at click time, so the adapter of the month now shown is
                // used. The adapter adds 7 to both bounds and this test removes it, so positions
                // from firstWeekday to firstWeekday + daysInMonth - 1 pass; for firstWeekday 3 and
                // 30 days that is 3 to 32.
                int startPosition = mCalVAdapter.getFirstValidPosition();
                int endPosition = mCalVAdapter.getLastValidPosition();
                if (startPosition <= position + 7 && position <= endPosition - 7) {
                    if (mIFragmentCallingCalendar != null && mCalVAdapter != null) {
                        String scheduleDay = mCalVAdapter.getDayText(position);
                        int scheduleYear = Integer.parseInt(mCalVAdapter.getYear());
                        int scheduleMonth = Integer.parseInt(mCalVAdapter.getMonth());
                        Calendar cal = Calendar.getInstance();
                        // The day comes from the part of the cell text before the dot, and the
                        // month is converted back to Calendar's 0-based form.
                        cal.set(scheduleYear, scheduleMonth - 1, Integer.parseInt(scheduleDay.split("\\.")[0]));
                        // Hours, minutes and seconds are zeroed so the check-out comparison
                        // measures whole days.
                        cal.set(Calendar.HOUR_OF_DAY, 0);
                        cal.set(Calendar.MINUTE, 0);
                        cal.set(Calendar.SECOND, 0);
                        logger.logObject(TAG + " >> ==Calendar >> setOnItemClickListener : " + DateFormatter.formatChineseMonthDay(cal.getTime()));
                        // Check-in is accepted without any range test.
                        if (HotelCalendarTime.TYPE_CHECK_IN == type) {
                            mIFragmentCallingCalendar.setCalendarCheckIn(cal);
                            mIFragmentCallingCalendar.onDisMissCalendar();
                        } else {
                            // Check-out must be at least one full day (86,400 s, milliseconds
                            // left out on both sides) after check-in. A same-day or earlier tap
                            // only shows a toast and keeps the picker open. Without a stored
                            // check-in any day is taken.
                            long diffDay = mCalendarCheckIn == null ? Long.MAX_VALUE : cal.getTimeInMillis() / 1000 - mCalendarCheckIn.getTimeInMillis() / 1000;
                            if (diffDay < 60 * 60 * 24) {
                                ToastUtil.showText(MyApplication.getInstance(), "离开的时间必须大于入住的时间");
                            } else {
                                mIFragmentCallingCalendar.setCalendarCheckOut(cal);
                                mIFragmentCallingCalendar.onDisMissCalendar();
                            }
                        }
                    }

                }

            }
        });
        mGridView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
    }

    /**
     * The header is the adapter's year and month, each followed by its unit character, then a tab.
     */
    public void addTextToTopTextView(TextView view) {
        StringBuffer textDate = new StringBuffer();
        textDate.append(mCalVAdapter.getYear()).append("年")
                .append(mCalVAdapter.getMonth()).append("月").append("\t");
        view.setText(textDate);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.prevMonth:
                goToPrevMonth();
                break;
            case R.id.nextMonth:
                goToNextMonth();
                break;

            default:
                break;
        }
    }
    private void goToPrevMonth() {
        enterPrevMonth(mGvFlag);
    }
    private void goToNextMonth() {
        enterNextMonth(mGvFlag);
    }
    /**
     * Order matters: addGridView replaces mGridView before the new adapter is attached to it, and
     * the header is then refreshed from that adapter. After showNext the flipper holds the old
     * grid at 0 and the new one at 1; removing index 0 leaves only the new grid.
     */
    private void enterNextMonth(int gvFlag) {
        addGridView();
        mJumpMonth++;

        mCalVAdapter = new CalendarAdapter(getActivity());
        mCalVAdapter.setSelectedDate(mMarkYear, mMarkMonth, mMarkDay);
        mCalVAdapter.setDisplayDate(mJumpMonth, mJumpYear, mSelectYear, mSelectMonth, mSelectDay);

        mGridView.setAdapter(mCalVAdapter);

        addTextToTopTextView(mTvCurrentMonth);
        gvFlag++;
        mFlipper.addView(mGridView, gvFlag);

        mFlipper.setInAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.push_left_in));
        mFlipper.setOutAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.push_left_out));

        mFlipper.showNext();
        mFlipper.removeViewAt(0);
    }
    private void enterPrevMonth(int gvFlag) {
        addGridView();
        // Moves back by lowering the base month instead of mJumpMonth; both feed the same sum in
        // setDisplayDate, so the shown month drops by one.
        mSelectMonth--;

        mCalVAdapter = new CalendarAdapter(getActivity());
        mCalVAdapter.setSelectedDate(mMarkYear, mMarkMonth, mMarkDay);
        mCalVAdapter.setDisplayDate(mJumpMonth, mJumpYear, mSelectYear, mSelectMonth, mSelectDay);

        mGridView.setAdapter(mCalVAdapter);

        addTextToTopTextView(mTvCurrentMonth);
        gvFlag++;
        mFlipper.addView(mGridView, gvFlag);
        mFlipper.setInAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.push_right_in));
        mFlipper.setOutAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.push_right_out));
        // With two children, showPrevious from index 0 wraps to index 1, the new grid, before the
        // old grid at 0 is removed.
        mFlipper.showPrevious();
        mFlipper.removeViewAt(0);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the references to the calendars passed in.
        mCalendarCheckIn = null;
        mCalendarCheckOut = null;
    }
}

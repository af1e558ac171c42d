/*
 * Full-screen date picker built on CalendarPickerView in range mode, opened with an intent whose
 * calendar_usage extra decides the result. The pickable span runs from now to the instant in
 * max_good_select_play_time, or three months ahead when that extra is missing or not positive.
 * Each selection passes the selected dates to onDatesSelected. For usage 1, once a range is
 * chosen, it returns the first and last dates as check-in and check-out; for usage 2 it returns
 * exactly one play date. Either way the result is set and the activity closes 300 ms later.
 */
package com.zalvovel.mifeng.calendar;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.zalvovel.mifeng.R;
import com.zalvovel.mifeng.base.BaseActivity;
import com.zalvovel.mifeng.fn_hotel.view.HotelDetailsActivity;
import com.zalvovel.mifeng.util.log.Logger;
import com.zalvovel.mifeng.util.log.LoggerFactory;
import com.squareup.timessquare.CalendarPickerView;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class TimesSquareActivity extends BaseActivity implements View.OnClickListener{

	private TextView titleView;

	private int usage;
	private long maxPlayTime;
	private CalendarPickerView calendarView;

	private String className = getClass().getSimpleName();
	private Logger logger = LoggerFactory.getLogger(
			LoggerFactory.LoggerKind.WH_LOGGER, Logger.AuthorType.ZhiQi, className);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_times_square);
		
		// Defaults to 0 when the extra is absent, which matches neither result branch in
		// onDatesSelected.
		usage = getIntent().getIntExtra("calendar_usage", 0);
		maxPlayTime = getIntent().getLongExtra("max_good_select_play_time", 0L);

		initViews();

		try {
			initListeners();
		} catch (Exception e) {

		}

		initData();
	}

	@Override
	protected void initViews() {
		titleView = (TextView) findViewById(R.id.tv_title);
		titleView.setText("选择日期");
		
		int[] idsOfOnclick = { R.id.imgBtn_title_back };
		for (int id : idsOfOnclick) {
			View view = findViewById(id);
			view.setOnClickListener(this);
		}
		
		calendarView = (CalendarPickerView) findViewById(R.id.calendar_view);
		// Each tap hands the selected dates to onDatesSelected.
		calendarView.setOnDateSelectedListener(new CalendarPickerView.OnDateSelectedListener() {
			public void onDateSelected(Date date) { onDatesSelected(calendarView.getSelectedDates()); }
			public void onDateUnselected(Date date) { }
		});
		
        // Adding zero years leaves the current instant, so the span starts now.
        final Calendar nextYear = Calendar.getInstance();
        nextYear.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        nextYear.add(Calendar.YEAR, 0);
        Calendar lastDate = Calendar.getInstance();
        lastDate.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        if (maxPlayTime > 0) {
        	lastDate.setTimeInMillis(maxPlayTime);
        } else {
        	lastDate.add(Calendar.MONTH, 3);
        }
        calendarView.init(nextYear.getTime(),lastDate.getTime())
                    .inMode(CalendarPickerView.SelectionMode.RANGE);
	}

	@Override
	protected void initListeners() {
		
	}

	@Override
	protected void initData() {
		
	}

	/**
	 * Any other usage value or list size sets no result and leaves the picker open.
	 */
	public void onDatesSelected(List<Date> dates) {
		if (dates != null) {
			if(usage == 1 && dates.size()>1){
				Intent intent = new Intent();
				Calendar checkInTime = Calendar.getInstance();
				checkInTime.setTime(dates.get(0));
				// Setting the zone after setTime keeps the same instant and only changes how its
				// fields are read.
				checkInTime.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
				Calendar checkOutTime = Calendar.getInstance();
				checkOutTime.setTime(dates.get(dates.size()-1));
				checkOutTime.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
				intent.putExtra("keyCheckInTime", checkInTime);
				intent.putExtra("keyCheckOutTime", checkOutTime);
				setResult(HotelDetailsActivity.RESULT_CODE_GOTO_CALENDAR, intent);


				// finish is posted to run 300 ms later; the result is already set, so it is
				// delivered when the activity closes.
				new Handler().postDelayed(new Runnable() {
					public void run() {
						finish();
					}
				}, 300);
			}else if(usage == 2 && dates.size()==1){
				Intent intent = new Intent();
				Calendar playTime = Calendar.getInstance();
				playTime.setTime(dates.get(0));
				intent.putExtra("keyPlayTime", playTime);
				setResult(HotelDetailsActivity.RESULT_CODE_GOTO_CALENDAR, intent);


				new Handler().postDelayed(new Runnable() {
					public void run() {
						finish();
					}
				}, 300);
			}
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.imgBtn_title_back:
			finish();
			break;

		default:
			break;
		}
	}

}

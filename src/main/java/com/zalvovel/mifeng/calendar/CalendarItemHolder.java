/*
 * Caches one grid cell's day label so getView skips repeated view lookups.
 */
package com.zalvovel.mifeng.calendar;

import android.widget.TextView;

class CalendarItemHolder{
    TextView dayText;
}

/*
 * Stand-in for the horizontal calendar library (devs.mulham:horizontalcalendar): told the date
 * picked.
 */
package devs.mulham.horizontalcalendar.utils;

import java.util.Calendar;

public abstract class HorizontalCalendarListener {

    public abstract void onDateSelected(Calendar date, int position);
}

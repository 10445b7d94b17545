/*
 * Stand-in for the horizontal calendar library (devs.mulham:horizontalcalendar), which no registry
 * here serves: the view that holds the strip of dates, a horizontal list.
 */
package devs.mulham.horizontalcalendar;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class HorizontalCalendarView extends RecyclerView {

    public HorizontalCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

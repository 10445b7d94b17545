/*
 * Stand-in for the horizontal calendar library (devs.mulham:horizontalcalendar), which no registry
 * here serves: a strip of the dates of a range, a given number of them on screen, that tells its
 * listener the date picked. The first date starts selected.
 */
package devs.mulham.horizontalcalendar;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import devs.mulham.horizontalcalendar.utils.HorizontalCalendarListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class HorizontalCalendar {

    private final List<Calendar> dates = new ArrayList<>();
    private final int datesOnScreen;
    private final DatesAdapter adapter = new DatesAdapter();
    private HorizontalCalendarListener calendarListener;
    private int selected;

    private HorizontalCalendar(Builder builder) {
        datesOnScreen = builder.datesOnScreen;
        for (Calendar date = (Calendar) builder.start.clone(); !date.after(builder.end);
                date.add(Calendar.DATE, 1)) {
            dates.add((Calendar) date.clone());
        }
        HorizontalCalendarView view = builder.rootView.findViewById(builder.calendarViewId);
        view.setLayoutManager(new LinearLayoutManager(view.getContext(), LinearLayoutManager.HORIZONTAL, false));
        view.setAdapter(adapter);
    }

    public void setCalendarListener(HorizontalCalendarListener calendarListener) {
        this.calendarListener = calendarListener;
    }

    /**
     * Does not scroll the picked date to the middle, as the library does.
     */
    private void select(int position) {
        selected = position;
        adapter.notifyDataSetChanged();
        if (calendarListener != null) {
            calendarListener.onDateSelected((Calendar) dates.get(position).clone(), position);
        }
    }

    private class DatesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView day = new TextView(parent.getContext());
            day.setGravity(Gravity.CENTER);
            day.setPadding(0, 16, 0, 16);
            day.setLayoutParams(new RecyclerView.LayoutParams(
                    parent.getResources().getDisplayMetrics().widthPixels / datesOnScreen,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(day) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            TextView day = (TextView) holder.itemView;
            Calendar date = dates.get(position);
            day.setText(String.format(Locale.getDefault(), "%ta%n%te%n%tb", date, date, date));
            day.setBackgroundColor(position == selected ? Color.rgb(0, 121, 107) : Color.TRANSPARENT);
            day.setTextColor(position == selected ? Color.WHITE : Color.rgb(33, 33, 33));
            day.setOnClickListener(v -> select(holder.getAdapterPosition()));
        }

        @Override
        public int getItemCount() {
            return dates.size();
        }
    }

    public static class Builder {
        private final View rootView;
        private final int calendarViewId;
        private Calendar start;
        private Calendar end;
        private int datesOnScreen = 5;

        public Builder(View rootView, int calendarViewId) {
            this.rootView = rootView;
            this.calendarViewId = calendarViewId;
        }

        public Builder range(Calendar start, Calendar end) {
            this.start = start;
            this.end = end;
            return this;
        }

        public Builder datesNumberOnScreen(int datesOnScreen) {
            this.datesOnScreen = datesOnScreen;
            return this;
        }

        public HorizontalCalendar build() {
            return new HorizontalCalendar(this);
        }
    }
}

package com.prisario.santasa.booking;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.prisario.santasa.R;
import com.prisario.santasa.booking.model.AppointmentItem;
import com.google.android.material.snackbar.Snackbar;

import java.util.List;

import timber.log.Timber;

/**
 * Adapter for Time slots.
 */
public class TimeSlotAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    /**
     * Slots with value 0 are not selectable time slots; they are titles
     * separating different groups of slots.
     */
    public static final String TITLE_SLOT_VAL = "0";

    /* ViewType for SlotTime */
    public final int VIEWTYPE_SLOT_TIME = 0;

    /* ViewType for title string */
    public final int VIEWTYPE_SLOT_TITLE = 1;

    private Context context;

    private List<AppointmentItem> appointmentItemList;

    private String docUserId;

    private String date;

    private Boolean isVideo;

    public TimeSlotAdapter(Context context, List<AppointmentItem> appointmentItemList,
                           String docUserId, String date, boolean isVideo)
    {
        this.context = context;
        this.appointmentItemList = appointmentItemList;
        this.docUserId = docUserId;
        this.date = date;
        this.isVideo = isVideo;
    }

    /**
     * Slots with value 0 are used as titles, all other slots as SLOT_TIME.
     * Here we return either of the above view type by checking the value of the slot
     */
    @Override
    public int getItemViewType(int position)
    {
        // A null value throws here; every item must carry a value, and "0" marks a title row.
        String val = appointmentItemList.get(position).getValue();
        if (val.equals(TITLE_SLOT_VAL))
        {
            return VIEWTYPE_SLOT_TITLE;
        }
        return VIEWTYPE_SLOT_TIME;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        switch (viewType)
        {
            // The view types are switch labels, which is why they must be compile-time constant
            // final fields.
            case VIEWTYPE_SLOT_TITLE:
                View titleView = inflater.inflate(R.layout.item_time_slot_title, parent, false);
                viewHolder = new TitleSlotViewHolder(titleView);
                break;

            case VIEWTYPE_SLOT_TIME:
            // Unknown view types fall back to a time slot, so a holder is always returned.
            default:
                View timeView = inflater.inflate(R.layout.item_time_slot, parent, false);
                viewHolder = new TimeSlotViewHolder(timeView);
                break;
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        AppointmentItem item = appointmentItemList.get(position);

        switch (holder.getItemViewType())
        {
            case VIEWTYPE_SLOT_TITLE:
                ((TitleSlotViewHolder)holder).titleTv.setText(item.getLabel());
                break;

            case VIEWTYPE_SLOT_TIME:
            default:
                TimeSlotViewHolder viewHolder = (TimeSlotViewHolder) holder;
                viewHolder.slotTv.setText(item.getLabel());

                Timber.e("lable %s disabled %s", item.getLabel(), item.getDisabled());

                // Only the exact string "1" means booked; any other value, including an empty
                // string, is selectable. A null flag throws.
                final boolean disabled = item.getDisabled().equals("1");
                if (disabled)
                {
                    // filled
                    viewHolder.slotTv.setBackground(ContextCompat.getDrawable
                            (viewHolder.slotTv.getContext(), R.drawable.time_slot_fill_back));
                }
                else
                {
                    // selectable
                    viewHolder.slotTv.setBackground(ContextCompat.getDrawable
                            (viewHolder.slotTv.getContext(), R.drawable.style_btn_border_round_corner_gray));
                }

                // click listener for slots
                viewHolder.slotTv.setOnClickListener(v ->
                {
                    /* Slot is not disabled. so a selectable slot */
                    if (!disabled)
                    {
                        if (isVideo)
                        {
                            startBookingActivity(item, "com.prisario.santasa.ACTION_APPT_VIDEO");
                        }
                        else
                        {
                            // In-hospital appointment
                            // start booking activity to confirm the selected slot
                            startBookingActivity(item, "com.prisario.santasa.ACTION_APPT_OPD");
                        }
                    }
                    else
                    {
                        // slot is already booked
                        Snackbar.make(v,
                                v.getResources().getString(R.string.booked_msg),
                                Snackbar.LENGTH_SHORT)
                                .show();
                    }
                });
        }
    }

    @Override
    public int getItemCount()
    {
        // setData may be given null from the response body; the count then reads as zero instead
        // of throwing.
        return appointmentItemList != null ? appointmentItemList.size() : 0;
    }

    /**
     * Set a new list to the adapter and notify the change
     *
     * @param data new set of data
     */
    public void setData(List<AppointmentItem> data, String date)
    {
        // The list is held by reference, not copied; later changes to the caller's list show up
        // without notification.
        appointmentItemList = data;
        this.date = date;
        notifyDataSetChanged();
    }

    /**
     * Start {@link BookingActivity} to confirm the appointment booking
     *
     * @param item       {@link AppointmentItem} containing time slot details
     * @param actionType type of the action ie, VIDEO call or OPD
     */
    private void startBookingActivity(AppointmentItem item, String actionType)
    {
        final Intent bookingIntent = new Intent(context, BookingActivity.class);

        // The action string selects video or in-hospital handling in the booking screen, the same
        // constants the parent activity reads.
        bookingIntent.setAction(actionType);

        bookingIntent.putExtra("key_doctor_id", docUserId);
        bookingIntent.putExtra("key_slot_date", date);
        bookingIntent.putExtra("key_slot_schedule_id", item.getScheduleId());
        bookingIntent.putExtra("key_slot_val", item.getValue());
        bookingIntent.putExtra("key_slot_time", item.getLabel());

        // context is the fragment layout's context; starting from it relies on that being an
        // activity context, otherwise a new-task flag would be required.
        context.startActivity(bookingIntent);
    }


    /**
     * ViewHolder for title time slot
     */
    public static class TitleSlotViewHolder extends RecyclerView.ViewHolder
    {
        public TextView titleTv;

        public TitleSlotViewHolder(View titleView)
        {
            super(titleView);
            titleTv = titleView.findViewById(R.id.title_tv);
        }
    }


    /**
     * ViewHolder for generic time slot
     */
    public static class TimeSlotViewHolder extends RecyclerView.ViewHolder
    {
        public Button slotTv;

        public TimeSlotViewHolder(View itemView)
        {
            super(itemView);
            slotTv = itemView.findViewById(R.id.time_slot_tv);
        }
    }
}

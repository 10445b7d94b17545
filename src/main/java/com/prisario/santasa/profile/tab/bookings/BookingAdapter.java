/*
 * Binds a list of bookings to rows that show the time label, the formatted date and the doctor's
 * name. Bookings of the video schedule type show a call icon, and tapping one packs its details
 * into an Intent for CallOptionsActivity. Tapping any other booking opens a dialog with its stated
 * purpose. The list can be replaced later through setData, and a null list counts as zero rows.
 */
package com.prisario.santasa.profile.tab.bookings;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.prisario.santasa.R;
import com.prisario.santasa.profile.model.Booking;
import com.prisario.santasa.utilities.Constants;
import com.prisario.santasa.utilities.RealmController;
import com.prisario.santasa.utilities.UtilConstants;
import com.prisario.santasa.utilities.Utilities;
import com.prisario.santasa.videocalling.CallOptionsActivity;

import java.util.List;

public class BookingAdapter extends RecyclerView.Adapter<BookingAdapter.BookingViewHolder> {
    private List<Booking> bookingList;

    public BookingAdapter(List<Booking> bookingList) {
        this.bookingList = bookingList;
    }

    @Override
    public BookingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_profile_booking, parent, false);

        return new BookingAdapter.BookingViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final BookingViewHolder holder, final int position) {
        // The position comes from getItemCount, so the list must only change through setData,
        // which tells RecyclerView to rebind.
        final Booking booking = bookingList.get(position);
        final String docName = booking.getFirstname() + " " + booking.getLastname();
        final String date = Utilities.formatDob(booking.getDate());
        final String time = booking.getLabel();
        holder.bookingTimeTv.setText(time);
        holder.bookingDateTv.setText(date);
        holder.bookingDocTv.setText(docName);
        // Captured for both the icon and the click listener, so the icon is shown exactly when a
        // tap opens the call screen.
        final String scheduleTypeId = booking.getScheduleType();

        // schedule type "2" is a video call appointment
        if (scheduleTypeId.equals(Constants.SCHEDULE_TYPE_VIDEO)) {
            // Both branches set visibility because holders are recycled: a row last bound to a
            // video booking would otherwise keep its icon.
            holder.videoCallIv.setVisibility(View.VISIBLE);
        } else {
            holder.videoCallIv.setVisibility(View.GONE);
        }

        // A new listener is set on every bind, so a recycled row always acts on the booking it now
        // shows.
        holder.itemView.setOnClickListener(view -> {
            if (scheduleTypeId.equals(Constants.SCHEDULE_TYPE_VIDEO)) {
                final Intent i = new Intent(holder.itemView.getContext(), CallOptionsActivity.class);
                i.putExtra("video_channelId", booking.getAppointmentId());
                // The guest name is worked out at tap time from the current user role, not at bind
                // time.
                i.putExtra("video_guest_name", getGuestName(booking));
                i.putExtra("video_doc_id", booking.getDoctorId());
                i.putExtra("LONG_PATIENT_ID", booking.getPatientId());
                // TextUtils.isEmpty is true for both null and "", and either case sends the
                // unknown-user constant instead.
                if (TextUtils.isEmpty(booking.getUserId())) {
                    i.putExtra("PATIENT_NUMERIC_ID", Constants.USER_ID_UNKNOWN);
                } else {
                    i.putExtra("PATIENT_NUMERIC_ID", booking.getUserId());
                }
                // Date and time are passed as the strings already shown in the row, so the call
                // screen shows the same text.
                i.putExtra("options_date", date);
                i.putExtra("options_time", time);
                i.putExtra("options_purpose", booking.getProblem());
                i.putExtra("options_helpline", booking.getMobile());
                i.putExtra("KEY_VIDEO_OPTIONS_TIME_LIMIT", booking.getTimeLimit());
                i.putExtra("KEY_VIDEO_OPTIONS_PRESC_STATUS", booking.getPrescriptionStatus());
                i.putExtra("KEY_VIDEO_OPTIONS_ID", booking.getId());
                holder.itemView.getContext().startActivity(i);

            } else {
                // An empty or null purpose is replaced inside displayAlertDialog by a default
                // message.
                displayAlertDialog(view.getContext(), booking.getProblem());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives 0 rather than throwing, so the adapter can be built before data
        // arrives.
        int size = 0;
        if (bookingList != null) {
            size = bookingList.size();
        }
        return size;
    }

    /**
     * Keeps the caller's list reference rather than a copy. notifyDataSetChanged then rebinds
     * every visible row.
     */
    public void setData(List<Booking> bookingList) {
        this.bookingList = bookingList;
        notifyDataSetChanged();
    }

    /**
     * Looks up the row's views once per inflated layout, so binding only sets values.
     */
    public static class BookingViewHolder extends RecyclerView.ViewHolder {
        public TextView bookingTimeTv, bookingDateTv, bookingDocTv;
        public View videoCallIv;

        public BookingViewHolder(View convertView) {
            super(convertView);
            bookingTimeTv = convertView.findViewById(R.id.booking_time_tv);
            bookingDateTv = convertView.findViewById(R.id.booking_date_tv);
            bookingDocTv = convertView.findViewById(R.id.booking__doc_tv);
            videoCallIv = convertView.findViewById(R.id.video_call_icon);
        }
    }

    private void displayAlertDialog(Context context, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        final AlertDialog alert = builder.create();

        String msg;
        // For example, a null or "" problem shows the purpose_msg string, while "Fever" is shown
        // as is.
        if (TextUtils.isEmpty(message)) {
            msg = context.getResources().getString(R.string.purpose_msg);
        } else {
            msg = message;
        }

        builder.setMessage(msg)
                .setTitle(context.getResources().getString(R.string.booking_purpose_title))
                .setPositiveButton(context.getResources().getString(R.string.ok_msg), (dialogInterface, i) -> alert.dismiss())
                .setCancelable(true)
                .show();
    }

    /**
     * Reads the role from the RealmController singleton on each call. Any role other than the
     * patient constant gets the booking's patient name instead.
     */
    private String getGuestName(final Booking data) {
        String name;
        String role = RealmController.getInstance().getUserRole();
        // role "4" sees the booking's first and last name
        if (role.equals(UtilConstants.USER_ROLE_PATIENT_STR)) {
            name = data.getFirstname() + " " + data.getLastname();
        } else {
            name = data.getPatientName();
        }

        return name;
    }
}

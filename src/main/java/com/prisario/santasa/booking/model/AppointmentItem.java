package com.prisario.santasa.booking.model;

import com.google.gson.annotations.SerializedName;

/**
 * A slot: disabled "1" when it is booked.
 */
public class AppointmentItem {

    @SerializedName("schedule_id")
    private String scheduleId;

    @SerializedName("value")
    private String value;

    @SerializedName("label")
    private String label;

    @SerializedName("disabled")
    private String disabled;

    public String getScheduleId() {
        return scheduleId;
    }

    public String getValue() {
        return value;
    }

    public String getLabel() {
        return label;
    }

    public String getDisabled() {
        return disabled;
    }
}

/*
 * Stateless formatting helpers for showing bookings and timestamps.
 */
package com.prisario.santasa.utilities

import com.prisario.santasa.profile.model.Booking
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object Utils {

    fun getGuestName(
        booking: Booking,
        isDoctor: Boolean
    ): String {
        // A doctor sees the patient name, or "" when it is null, and anyone else sees firstname
        // and lastname joined by a space.
        return if (isDoctor) {
            booking.patientName ?: ""
        } else {
            booking.firstname + " " + booking.lastname
        }
    }

    /**
     * Each call builds a new formatter, which uses the device's default locale and time zone.
     */
    fun millisToDate(timeInMillis: Long, pattern: String): String {
        // format of the date
        return SimpleDateFormat(
            pattern,
            Locale.getDefault()
        )
            .format(Date(timeInMillis))
    }

}

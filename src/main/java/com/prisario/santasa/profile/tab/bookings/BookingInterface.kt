/*
 * Declares a single callback that takes the clicked Booking.
 */
package com.prisario.santasa.profile.tab.bookings

import com.prisario.santasa.profile.model.Booking

interface BookingInterface {
    fun onBookingClicked(booking: Booking)
}

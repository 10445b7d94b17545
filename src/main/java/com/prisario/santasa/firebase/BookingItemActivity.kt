/*
 * Shows booked appointments for one date in a BookedItemsFragment. The date comes from the
 * INTENT_NOTIFICATION_DATE extra, or from Utilities.getCurrentDate when that extra is absent. The
 * fragment is added only on first creation, because after recreation the fragment manager restores
 * it. When the activity is relaunched while on top, onNewIntent keeps the existing fragment and
 * asks it to fetch appointments for the new date.
 */
package com.prisario.santasa.firebase

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem

import androidx.appcompat.app.AppCompatActivity

import com.prisario.santasa.R
import com.prisario.santasa.profile.tab.bookings.BookedItemsFragment
import com.prisario.santasa.utilities.Utilities

class BookingItemActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_booking_item)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(true)

        val date = intent.getStringExtra("INTENT_NOTIFICATION_DATE") ?: Utilities.getCurrentDate()

        if(savedInstanceState==null){
            supportFragmentManager
                .beginTransaction()
                .add(R.id.container, BookedItemsFragment.newInstance(date))
                .commit()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when {
            // The up arrow finishes this activity instead of navigating to a parent screen.
            item.itemId == android.R.id.home -> {
                this.finish()
                true
            }else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        val date = intent?.getStringExtra("INTENT_NOTIFICATION_DATE") ?: Utilities.getCurrentDate()

        val fragment = supportFragmentManager.findFragmentById(R.id.container)
        // The safe cast gives null when the container is empty or holds another fragment, and in
        // that case the new date is ignored.
        val bookedFragment = fragment as? BookedItemsFragment
        bookedFragment?.fetchAppointment(date)
    }

}

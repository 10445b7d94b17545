/*
 * Hosts CallOptionsActivityFragment for one appointment, which it builds from string extras of the
 * launching Intent. onCreate reads the channel, guest, doctor, date, time, purpose, helpline,
 * email, patient ids, time limit, prescription status, id and highlight flag. It adds the fragment
 * only on first creation, because after recreation the fragment manager restores it. onNewIntent
 * reads the same keys from the new Intent and passes them, possibly null, to the existing
 * fragment's updateAppointment. Leaving by Up or Back always sets RESULT_OK with an empty Intent.
 */
package com.prisario.santasa.videocalling

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.prisario.santasa.R
import timber.log.Timber

class CallOptionsActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_call_options)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))

        // The Up arrow arrives as android.R.id.home in onOptionsItemSelected.
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        val channelId = intent.getStringExtra("video_channelId")
        val guestName = intent.getStringExtra("video_guest_name")
        val docUid = intent.getStringExtra("video_doc_id")
        val patientId = intent.getStringExtra("LONG_PATIENT_ID")
        val userId = intent.getStringExtra("PATIENT_NUMERIC_ID")
        val date = intent.getStringExtra("options_date")
        val time = intent.getStringExtra("options_time")
        val problem = intent.getStringExtra("options_purpose")
        val helpline = intent.getStringExtra("options_helpline")
        // Email is the only string with a fallback. Every other string goes through !! below, so a
        // missing extra throws NullPointerException in onCreate.
        val email = intent.getStringExtra("options_EMAIL") ?: ""
        val timeLimit = intent.getStringExtra("KEY_VIDEO_OPTIONS_TIME_LIMIT")
        val prescriptionStatus =
            intent.getStringExtra("KEY_VIDEO_OPTIONS_PRESC_STATUS")
        val id = intent.getStringExtra("KEY_VIDEO_OPTIONS_ID")
        // Defaults to false when the extra is absent.
        val highlightFiles = intent.getBooleanExtra("INTENT_HIGHLIGHT_FILES", false)

        Timber.e("channelId $channelId docUid $docUid")

        // Without this check, a second fragment would be added on top of the one restored after
        // rotation or process recreation.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(
                    R.id.call_option_container,
                    CallOptionsActivityFragment.newInstance(
                        channelId!!,
                        guestName!!,
                        docUid!!,
                        date!!,
                        time!!,
                        problem!!,
                        helpline!!,
                        email,
                        patientId!!,
                        timeLimit!!,
                        prescriptionStatus!!,
                        id!!,
                        userId!!,
                        highlightFiles
                    )
                ).commit()
        }
    }

    /**
     * The activity's intent is not replaced here, so later reads of intent still return the
     * original launch extras.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        val channelId = intent?.getStringExtra("video_channelId")
        val guestName = intent?.getStringExtra("video_guest_name")
        val docUid = intent?.getStringExtra("video_doc_id")
        val patientId = intent?.getStringExtra("LONG_PATIENT_ID")
        val userId = intent?.getStringExtra("PATIENT_NUMERIC_ID")
        val date = intent?.getStringExtra("options_date")
        val time = intent?.getStringExtra("options_time")
        val problem = intent?.getStringExtra("options_purpose")
        val helpline = intent?.getStringExtra("options_helpline")
        // Email still falls back to "" when the whole Intent is null, while every other value
        // becomes null.
        val email = intent?.getStringExtra("options_EMAIL") ?: ""
        val timeLimit = intent?.getStringExtra("KEY_VIDEO_OPTIONS_TIME_LIMIT")
        val prescriptionStatus =
            intent?.getStringExtra("KEY_VIDEO_OPTIONS_PRESC_STATUS")
        val id = intent?.getStringExtra("KEY_VIDEO_OPTIONS_ID")
        // This Boolean is nullable here. If the container holds no CallOptionsActivityFragment,
        // the safe cast yields null and these values are dropped.
        val highlightFiles = intent?.getBooleanExtra("INTENT_HIGHLIGHT_FILES", false)

        (supportFragmentManager.findFragmentById(R.id.call_option_container) as? CallOptionsActivityFragment)?.updateAppointment(
            channelId,
            guestName,
            docUid,
            date,
            time,
            problem,
            helpline,
            email,
            patientId,
            timeLimit,
            prescriptionStatus,
            id,
            userId,
            highlightFiles
        )
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        when (item?.itemId) {
            android.R.id.home -> {
                // Routing Up through onBackPressed makes it set the same result as Back.
                onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        // The result is set before super, because super finishes the activity and a result set
        // after finishing would not reach the caller.
        setResult(Activity.RESULT_OK, Intent())
        super.onBackPressed()
    }
}

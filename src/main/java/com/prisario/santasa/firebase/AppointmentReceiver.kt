/*
 * Routes notification broadcast actions to screens. The generic action relaunches the app through
 * SplashActivity. Appointment and prescription actions copy the notification's extras into a
 * CallOptionsActivity intent, and doctor appointment changes open BookingItemActivity for a date.
 * Each handler starts its activity with FLAG_ACTIVITY_NEW_TASK because a receiver's context is not
 * an activity, then cancels the notification by the ID the action maps to and broadcasts
 * ACTION_CLOSE_SYSTEM_DIALOGS to collapse the notification shade. A handler whose required extras
 * are missing starts nothing and leaves the notification in place.
 */
package com.prisario.santasa.firebase

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import androidx.core.app.NotificationManagerCompat

import com.prisario.santasa.startup.SplashActivity
import com.prisario.santasa.utilities.UtilConstants
import com.prisario.santasa.videocalling.CallOptionsActivity

import timber.log.Timber

class AppointmentReceiver : BroadcastReceiver() {
    /**
     * A null intent or null action only logs, and so does any action string that is not listed
     * below.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        val intentAction = intent?.action
        if (intentAction != null) {
            // Actions are compared as exact strings, so any difference in prefix or case falls
            // through to the else branch.
            when(intentAction) {
                "com.prisario.santasa.GENERIC" -> openApp(context, UtilConstants.NOTIFICATION_ID_GENERIC)
                "com.prisario.santasa.UPCOMING_APPOINTMENT" -> {
                    Timber.e("upcoming appt")
                    openCallJoinPage(context, intent, UtilConstants.NOTIFICATION_ID_PATIENT_UPCOMING_APPOINTMENT)
                }
                "com.prisario.santasa.DOCTOR_UPCOMING_APPOINTMENT" -> openCallJoinPage(context,
                    intent,
                    UtilConstants.NOTIFICATION_ID_DOCTOR_UPCOMING_APPOINTMENT)
                "com.prisario.santasa.APPOINTMENT_CHANGES" -> openCallJoinPage(context,
                    intent,
                    UtilConstants.NOTIFICATION_ID_PATIENT_APPOINTMENT_CHANGES)
                "com.prisario.santasa.APPOINTMENT_CONFIRMATION" -> openCallJoinPage(context,
                    intent,
                    UtilConstants.NOTIFICATION_ID_PATIENT_APPOINTMENT_CONFIRMATION)
                "com.prisario.santasa.NEW_PRESCRIPTION" -> openCallJoinPage(context,
                    intent,
                    UtilConstants.NOTIFICATION_ID_PATIENT_NEW_PRESCRIPTION)
                "com.prisario.santasa.DOCTOR_APPOINTMENT_CONFIRMATION" -> openCallJoinPage(context,
                    intent,
                    UtilConstants.NOTIFICATION_ID_DOCTOR_APPOINTMENT_CONFIRMATION)
                "com.prisario.santasa.DOCTOR_APPOINTMENT_CHANGES" -> {
                    openBookingItemActivity(context, intent, UtilConstants.NOTIFICATION_ID_DOCTOR_APPOINTMENT_CHANGES)
                }
                else -> {Timber.e("unknown")}
            }
        } else {
            Timber.e("unknown")
        }
    }

    /**
     * Cancels without a tag, so it only clears a notification that was posted under this ID with
     * no tag.
     */
    private fun removeNotification(context: Context, notificationId: Int) {
        NotificationManagerCompat.from(context).cancel(notificationId)
    }

    /**
     * Evaluates to null and sends nothing when the context is null.
     */
    private fun closeSystemTray(context: Context?) = context?.sendBroadcast(Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS))

    /**
     * Opens the call options screen only when the doctor, channel, patient, user and appointment
     * IDs are all non-empty. Otherwise it returns silently and the notification stays.
     */
    private fun openCallJoinPage(context: Context?, intent: Intent, notificationId: Int) {
        // A missing guest name becomes an empty string and does not block the screen from opening.
        val pName: String = intent.getStringExtra("video_guest_name") ?: ""
        val date: String? = intent.getStringExtra("options_date")
        val channelId: String? = intent.getStringExtra("video_channelId")
        val doctorId: String? = intent.getStringExtra("video_doc_id")
        val patientId: String? = intent.getStringExtra("LONG_PATIENT_ID")
        // The default only replaces a missing extra. An extra that is present but empty stays
        // empty and makes the check below fail.
        val userId: String = intent.getStringExtra("PATIENT_NUMERIC_ID") ?: UtilConstants.DEFAULT_USER_ID
        val time: String? = intent.getStringExtra("options_time")
        val purpose: String? = intent.getStringExtra("options_purpose")
        val helpline: String? = intent.getStringExtra("options_helpline")
        val email: String? = intent.getStringExtra("options_EMAIL")
        val timeLimit: String = intent.getStringExtra("KEY_VIDEO_OPTIONS_TIME_LIMIT") ?: UtilConstants.DEFAULT_VIDEO_LIMIT
        val prescStatus: String = intent.getStringExtra("KEY_VIDEO_OPTIONS_PRESC_STATUS") ?: UtilConstants.DEFAULT_PRESCRIPTION_STATUS
        val appointmentId: String? = intent.getStringExtra("KEY_VIDEO_OPTIONS_ID")
        Timber.e("docid $doctorId appt id user id $userId $channelId patient id $patientId id $appointmentId")
        if (!doctorId.isNullOrEmpty() && !channelId.isNullOrEmpty() && !patientId.isNullOrEmpty() && !userId.isNullOrEmpty() && !appointmentId.isNullOrEmpty()) {
            val intentOptions = Intent(context, CallOptionsActivity::class.java)
            // With SINGLE_TOP, a CallOptionsActivity already on top of the task receives the
            // extras through onNewIntent instead of a new copy being created.
            intentOptions.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
            intentOptions.putExtra("video_channelId", channelId)
            intentOptions.putExtra("video_guest_name", pName)
            intentOptions.putExtra("video_doc_id", doctorId)
            intentOptions.putExtra("LONG_PATIENT_ID", patientId)
            intentOptions.putExtra("PATIENT_NUMERIC_ID", userId)
            intentOptions.putExtra("options_date", date)
            intentOptions.putExtra("options_time", time)
            intentOptions.putExtra("options_purpose", purpose)
            intentOptions.putExtra("options_helpline", helpline)
            intentOptions.putExtra("options_EMAIL", email)
            intentOptions.putExtra("KEY_VIDEO_OPTIONS_TIME_LIMIT", timeLimit)
            intentOptions.putExtra("KEY_VIDEO_OPTIONS_PRESC_STATUS", prescStatus)
            intentOptions.putExtra("KEY_VIDEO_OPTIONS_ID", appointmentId)
            // Only the new-prescription notification asks the screen to highlight files.
            if (notificationId == UtilConstants.NOTIFICATION_ID_PATIENT_NEW_PRESCRIPTION) intentOptions.putExtra("INTENT_HIGHLIGHT_FILES", true)
            Timber.e("start call option")
            context?.startActivity(intentOptions)
            if (context != null) removeNotification(context, notificationId)
            closeSystemTray(context)
        }
    }

    /**
     * Needs no extras; the MAIN action and LAUNCHER category make this start look like a start
     * from the launcher.
     */
    private fun openApp(context: Context?, notificationId: Int) {
        val launchIntent = Intent(context, SplashActivity::class.java)
        launchIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        launchIntent.action = Intent.ACTION_MAIN
        launchIntent.addCategory(Intent.CATEGORY_LAUNCHER)
        context?.startActivity(launchIntent)
        if (context != null) removeNotification(context, notificationId)
        closeSystemTray(context)
    }

    /**
     * Requires a non-empty date extra, so BookingItemActivity's fallback to today's date is never
     * used on this path.
     */
    private fun openBookingItemActivity(context: Context?, intent: Intent, notificationId: Int) {
        val date: String? = intent.getStringExtra("INTENT_NOTIFICATION_DATE")
        if (!date.isNullOrEmpty()) {
            val bookedIntent = Intent(context, BookingItemActivity::class.java)
            // SINGLE_TOP lets a BookingItemActivity already on top receive the new date through
            // onNewIntent, which refetches the list.
            bookedIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
            bookedIntent.putExtra("INTENT_NOTIFICATION_DATE", date)
            context?.startActivity(bookedIntent)
            if (context != null) removeNotification(context, notificationId)
            closeSystemTray(context)
        }
    }

}

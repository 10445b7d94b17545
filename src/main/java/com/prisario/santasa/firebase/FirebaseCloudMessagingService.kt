/*
 * Receives Firebase Cloud Messaging data messages and either starts an incoming video-call service
 * or posts a notification on one shared high-importance channel; refreshed tokens are passed to a
 * WorkManager job. Each message is dispatched on its "type" field. Every branch first checks that
 * a user row exists in Realm, that the app mode read from PrefManager fits the branch, and that a
 * recipient id in the payload equals the stored user id; otherwise the message is dropped.
 * Appointment branches pack the payload fields as extras into a broadcast Intent for
 * AppointmentReceiver, wrap it in a PendingIntent used as the notification's only button, and post
 * it through NotificationManagerCompat. The channel is created at the start of every
 * onMessageReceived call, before any branch posts to it.
 */
package com.prisario.santasa.firebase

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.AudioAttributes
import android.net.Uri
import android.os.Build

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager

import com.prisario.santasa.R
import com.prisario.santasa.signinpage.database.UserEntity
import com.prisario.santasa.utilities.PrefManager
import com.prisario.santasa.utilities.UtilConstants
import com.prisario.santasa.utilities.Utilities
import com.prisario.santasa.videocalling.VideoChatService
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import io.realm.Realm

import timber.log.Timber

/**
 * The service holds no fields of its own. Each callback reads the stored user from Realm again, so
 * a login or logout between messages takes effect on the next message.
 */
class FirebaseCloudMessagingService : FirebaseMessagingService() {

    /**
     * These are keys into the message's data map and must match the names the sender uses. The
     * local name and the key can differ: DATA_TIME reads "label" and DATA_PURPOSE reads "problem".
     * The call branch reads "time_limit" and "prescription_status" as literals, not through these
     * constants.
     */
    companion object {
        private const val DATA_FIRST_NAME = "firstname"
        private const val DATA_LAST_NAME = "lastname"
        private const val DATA_DATE = "date"
        private const val DATA_APPOINTMENT_ID = "appointment_id"
        private const val DATA_DOCTOR_ID = "doctor_id"
        private const val DATA_PATIENT_ID = "patient_id"
        private const val DATA_TIME = "label"
        private const val DATA_PURPOSE = "problem"
        private const val DATA_HELPLINE = "mobile"
        private const val DATA_EMAIL = "email"
        private const val DATA_TIME_LIMIT = "time_limit"
        private const val DATA_PRESCRIPTION_STATUS = "prescription_status"
        private const val DATA_ID = "id"
        private const val DATA_USER_ROLE = "user_role"
        private const val DATA_APPOINTMENT_TYPE = "appointment_type"
        private const val DATA_PATIENT_NAME = "patient_name"

        /**
         * These keys belong to the generic message and the recipient check. DATA_USER_ID is
         * compared with the stored user id in the patient and generic branches; the call branch
         * reads the same key as a literal.
         */
        private const val DATA_TITLE = "title"
        private const val DATA_BODY = "body"
        private const val DATA_USER_ID = "user_id"
    }

    /**
     * Firebase calls this when it issues a new registration token. The token is passed on only if
     * a user with a role is already stored; see saveFcmTokenToServer.
     */
    override fun onNewToken(token: String) {
        super.onNewToken(token)
        Timber.e("Fcm token received")
        // The token string is logged nowhere; only the fact that it arrived is logged.
        saveFcmTokenToServer(token)
    }

    /**
     * Every message, whatever its type, first makes sure the channel exists and logs each data
     * pair. A missing or unknown "type" matches no branch, so nothing else happens.
     */
    override fun onMessageReceived(remoteMessage : RemoteMessage) {
        createAppointmentChannel()
        for (d in remoteMessage.data.entries) {
            Timber.e("${d.key} = ${d.value}")
        }

        // Dispatch is on the payload's type string. A message gets through its branch only when a
        // user row exists, the app mode fits (patient only, doctor only, or either for generic),
        // and the recipient id equals userId().
        when(remoteMessage.data["type"]) {
            UtilConstants.FIREBASE_NOTI_CALL -> {
                // INCOMING VIDEO CALL
                if (remoteMessage.data["type"] == UtilConstants.FIREBASE_NOTI_CALL) {
                    // Missing call fields get fallbacks: doc_id and channel_id become "-1", and
                    // the time limit and prescription status take the UtilConstants defaults. The
                    // service therefore always receives non-null strings.
                    val docId: String = remoteMessage.data["doc_id"] ?: "-1"
                    val channelId: String = remoteMessage.data["channel_id"] ?: "-1"
                    val limit: String = remoteMessage.data["time_limit"] ?: UtilConstants.DEFAULT_VIDEO_LIMIT
                    val prescStatus: String = remoteMessage.data["prescription_status"] ?: UtilConstants.DEFAULT_PRESCRIPTION_STATUS
                    val messageUserId: String? = remoteMessage.data["user_id"]

                    // Calls start only in patient mode. If user_id is missing, messageUserId is
                    // null and can never equal the non-null String from userId(), so the call is
                    // ignored.
                    if (isUserAvailable() && !isDoctorApp() && messageUserId == userId()) {
                        // The four values go straight into Intent extras; nothing here checks
                        // their format.
                        startIncomingCallService(docId, channelId, limit, prescStatus)
                    }

                }

            }

            UtilConstants.FIREBASE_NOTIFICATION_TYPE_PATIENT_UPCOMING_APPOINTMENT -> {
                // UPCOMING APPOINTMENT:-

                if (remoteMessage.data["type"] == UtilConstants.FIREBASE_NOTIFICATION_TYPE_PATIENT_UPCOMING_APPOINTMENT && isUserAvailable() && !isDoctorApp()) {
                    // All three patient branches read the same thirteen fields. A missing key
                    // gives null, which is passed on unchanged instead of rejecting the message.
                    val appointmentId: String? = remoteMessage.data[DATA_APPOINTMENT_ID]
                    val firstname: String? = remoteMessage.data[DATA_FIRST_NAME]
                    val lastname: String? = remoteMessage.data[DATA_LAST_NAME]

                    val doctorId: String? = remoteMessage.data[DATA_DOCTOR_ID]
                    val patientId: String? = remoteMessage.data[DATA_PATIENT_ID]
                    val date: String? = remoteMessage.data[DATA_DATE]
                    // This local is named time, but it holds the payload's "label" value.
                    val time: String? = remoteMessage.data[DATA_TIME]
                    val purpose: String? = remoteMessage.data[DATA_PURPOSE]
                    val helpline: String? = remoteMessage.data[DATA_HELPLINE]
                    val email: String? = remoteMessage.data[DATA_EMAIL]
                    val timeLimit: String? = remoteMessage.data[DATA_TIME_LIMIT]
                    val prescStatus: String? = remoteMessage.data[DATA_PRESCRIPTION_STATUS]
                    val id: String? = remoteMessage.data[DATA_ID]

                    val messageUserId: String? = remoteMessage.data[DATA_USER_ID]

                    // For example, with a stored user id "42", payload user_id "42" shows the
                    // notification, while "43" or a missing key drops it silently.
                    if (messageUserId == userId()) {
                        upcomingAppointment(firstname, lastname, date, appointmentId, doctorId,
                                patientId, time, purpose, helpline, email, timeLimit, prescStatus, id)
                    }

                }

            }

            // The payload has the same shape as the upcoming branch. Only the builder differs,
            // which gives a different action string, label, request code and notification id.
            UtilConstants.FIREBASE_NOTIFICATION_TYPE_PATIENT_APPOINTMENT_CHANGES -> {
                // APPOINTMENT CHANGES :-

                if (remoteMessage.data["type"] == UtilConstants.FIREBASE_NOTIFICATION_TYPE_PATIENT_APPOINTMENT_CHANGES && isUserAvailable() && !isDoctorApp()) {
                    val appointmentId: String? = remoteMessage.data[DATA_APPOINTMENT_ID]
                    val firstname: String? = remoteMessage.data[DATA_FIRST_NAME]
                    val lastname: String? = remoteMessage.data[DATA_LAST_NAME]

                    val doctorId: String? = remoteMessage.data[DATA_DOCTOR_ID]
                    val patientId: String? = remoteMessage.data[DATA_PATIENT_ID]
                    val date: String? = remoteMessage.data[DATA_DATE]
                    val time: String? = remoteMessage.data[DATA_TIME]
                    val purpose: String? = remoteMessage.data[DATA_PURPOSE]
                    val helpline: String? = remoteMessage.data[DATA_HELPLINE]
                    val email: String? = remoteMessage.data[DATA_EMAIL]
                    val timeLimit: String? = remoteMessage.data[DATA_TIME_LIMIT]
                    val prescStatus: String? = remoteMessage.data[DATA_PRESCRIPTION_STATUS]
                    val id: String? = remoteMessage.data[DATA_ID]

                    val messageUserId: String? = remoteMessage.data[DATA_USER_ID]

                    if (messageUserId == userId()) {
                        appointmentChanges(firstname, lastname, date, appointmentId, doctorId,
                                patientId, time, purpose, helpline, email, timeLimit, prescStatus, id)
                    }

                }

            }

            // Same payload shape again. newPrescription uses only the names in its body text but
            // still packs every field into the button's extras.
            UtilConstants.FIREBASE_NOTIFICATION_TYPE_PATIENT_APPOINTMENT_NEW_PRESCRIPTION -> {
                // NEW PRESCRIPTION :-

                if (remoteMessage.data["type"] == UtilConstants.FIREBASE_NOTIFICATION_TYPE_PATIENT_APPOINTMENT_NEW_PRESCRIPTION && isUserAvailable() && !isDoctorApp()) {
                    val appointmentId: String? = remoteMessage.data[DATA_APPOINTMENT_ID]
                    val firstname: String? = remoteMessage.data[DATA_FIRST_NAME]
                    val lastname: String? = remoteMessage.data[DATA_LAST_NAME]

                    val doctorId: String? = remoteMessage.data[DATA_DOCTOR_ID]
                    val patientId: String? = remoteMessage.data[DATA_PATIENT_ID]
                    val date: String? = remoteMessage.data[DATA_DATE]
                    val time: String? = remoteMessage.data[DATA_TIME]
                    val purpose: String? = remoteMessage.data[DATA_PURPOSE]
                    val helpline: String? = remoteMessage.data[DATA_HELPLINE]
                    val email: String? = remoteMessage.data[DATA_EMAIL]
                    val timeLimit: String? = remoteMessage.data[DATA_TIME_LIMIT]
                    val prescStatus: String? = remoteMessage.data[DATA_PRESCRIPTION_STATUS]
                    val id: String? = remoteMessage.data[DATA_ID]

                    val messageUserId: String? = remoteMessage.data[DATA_USER_ID]

                    if (messageUserId == userId()) {
                        newPrescription(firstname, lastname, date, appointmentId, doctorId,
                                patientId, time, purpose, helpline, email, timeLimit, prescStatus, id)
                    }

                }

            }

            // This is the only branch with no app-mode precondition. Both modes accept it, and the
            // role field then decides which mode shows it.
            UtilConstants.FIREBASE_NOTIFICATION_TYPE_GENERIC -> {
                // GENERIC NOTIFICATION (TITLE & BODY)

                if (remoteMessage.data["type"] == UtilConstants.FIREBASE_NOTIFICATION_TYPE_GENERIC && isUserAvailable()) {

                    val title: String? = remoteMessage.data[DATA_TITLE]
                    val body: String? = remoteMessage.data[DATA_BODY]

                    val userRole: String? = remoteMessage.data[DATA_USER_ROLE]

                    val messageUserId: String? = remoteMessage.data[DATA_USER_ID]

                    // A null user_role drops the message. A role equal to neither the doctor nor
                    // the patient constant is shown in neither mode.
                    if (messageUserId == userId() && userRole != null) {

                        if (isDoctorApp()) {
                            if (userRole == UtilConstants.USER_ROLE_DOCTOR_STR) {
                                genericNotification(title, body)
                            }

                        } else {
                            if (userRole == UtilConstants.USER_ROLE_PATIENT_STR) {
                                genericNotification(title, body)
                            }

                        }
                    }

                }

            }

            // Unlike the patient branches, the recipient check compares the payload's doctor_id,
            // not user_id, with the stored user id. user_id is instead passed on as the
            // PATIENT_NUMERIC_ID extra.
            UtilConstants.FIREBASE_NOTIFICATION_TYPE_DOCTOR_UPCOMING_APPOINTMENT -> {
                // DOCTOR UPCOMING APPOINTMENT:-

                if (remoteMessage.data["type"] == UtilConstants.FIREBASE_NOTIFICATION_TYPE_DOCTOR_UPCOMING_APPOINTMENT && isUserAvailable() && isDoctorApp()) {
                    val appointmentId: String? = remoteMessage.data[DATA_APPOINTMENT_ID]
                    val patientName: String? = remoteMessage.data[DATA_PATIENT_NAME]

                    val doctorId: String? = remoteMessage.data[DATA_DOCTOR_ID]
                    val patientId: String? = remoteMessage.data[DATA_PATIENT_ID]
                    val messageUserId: String? = remoteMessage.data[DATA_USER_ID]

                    val date: String? = remoteMessage.data[DATA_DATE]
                    val time: String? = remoteMessage.data[DATA_TIME]
                    val purpose: String? = remoteMessage.data[DATA_PURPOSE]
                    val helpline: String? = remoteMessage.data[DATA_HELPLINE]
                    val email: String? = remoteMessage.data[DATA_EMAIL]
                    val timeLimit: String? = remoteMessage.data[DATA_TIME_LIMIT]
                    val prescStatus: String? = remoteMessage.data[DATA_PRESCRIPTION_STATUS]
                    val id: String? = remoteMessage.data[DATA_ID]

                    // userId() opens and closes a Realm instance on every call, so this log and
                    // the comparison below each run a query.
                    Timber.e("docId $doctorId userId ${userId()}")

                    // The constants in this call are the PendingIntent request code and
                    // the notification id for this type. They must stay distinct from the other
                    // types so that one button's extras never overwrite another's.
                    if (doctorId == userId() ) {
                        // The arguments of String.format must follow the placeholder order of
                        // doc_appt_upcoming_body: patient name, formatted date, then time.
                        val doctorCallJoinLabel: String = getString(R.string.open_and_join)
                        val notiBodyText = String.format(getString(R.string.doc_appt_upcoming_body),
                                patientName,
                                Utilities.formatDob(date),
                                time)
                        val doctorNotiTitle = getString(R.string.upcoming_appointment)

                        // The title and body are built here and passed in, so one helper can serve
                        // both doctor branches with different text.
                        doctorCallJoinPageNotification(
                                appointmentId, patientName,
                                doctorId, patientId, messageUserId, date, time, purpose,
                                helpline, email, timeLimit, prescStatus, id,
                                UtilConstants.PENDING_INTENT_REQUEST_CODE_DOCTOR_UPCOMING_APPOINTMENT,
                                doctorCallJoinLabel, "com.prisario.santasa.DOCTOR_UPCOMING_APPOINTMENT",
                                notiBodyText, UtilConstants.NOTIFICATION_ID_DOCTOR_UPCOMING_APPOINTMENT, doctorNotiTitle)
                    }

                }

            }

            // This branch reads only the fields its body needs. Unlike the other doctor branches,
            // it requires user_role to be the doctor role as well as a matching doctor_id.
            UtilConstants.FIREBASE_NOTIFICATION_TYPE_DOCTOR_APPOINTMENT_CHANGES -> {
                // DOCTOR APPOINTMENT CHANGES

                if (remoteMessage.data["type"] == UtilConstants.FIREBASE_NOTIFICATION_TYPE_DOCTOR_APPOINTMENT_CHANGES && isUserAvailable() && isDoctorApp()) {
                    val patientName: String? = remoteMessage.data[DATA_PATIENT_NAME]

                    val date: String? = remoteMessage.data[DATA_DATE]
                    val time: String? = remoteMessage.data[DATA_TIME]

                    val userRole: String? = remoteMessage.data[DATA_USER_ROLE]
                    val doctorId: String? = remoteMessage.data[DATA_DOCTOR_ID]

                    if (userRole != null) {
                        // The role check is a second gate on top of isDoctorApp(): a doctor-mode
                        // device still drops a message whose role is patient.
                        if (userRole == UtilConstants.USER_ROLE_DOCTOR_STR && doctorId == userId()) {
                            doctorAppointmentChanges(patientName, date, time)
                        }
                    }

                }

            }

            // This branch differs from the doctor upcoming branch only in reading appointment_type
            // for the body and in its title, action, request code and notification id.
            UtilConstants.FIREBASE_NOTIFICATION_TYPE_DOCTOR_APPOINTMENT_CONFIRMATION -> {
                // DOCTOR APPOINTMENT CONFIRMATION

                if (remoteMessage.data["type"] == UtilConstants.FIREBASE_NOTIFICATION_TYPE_DOCTOR_APPOINTMENT_CONFIRMATION && isUserAvailable() && isDoctorApp()) {
                    val appointmentId: String? = remoteMessage.data[DATA_APPOINTMENT_ID]
                    val patientName: String? = remoteMessage.data[DATA_PATIENT_NAME]

                    val doctorId: String? = remoteMessage.data[DATA_DOCTOR_ID]
                    val patientId: String? = remoteMessage.data[DATA_PATIENT_ID]
                    val messageUserId: String? = remoteMessage.data[DATA_USER_ID]

                    val date: String? = remoteMessage.data[DATA_DATE]
                    val time: String? = remoteMessage.data[DATA_TIME]
                    val purpose: String? = remoteMessage.data[DATA_PURPOSE]
                    val helpline: String? = remoteMessage.data[DATA_HELPLINE]
                    val email: String? = remoteMessage.data[DATA_EMAIL]
                    val timeLimit: String? = remoteMessage.data[DATA_TIME_LIMIT]
                    val prescStatus: String? = remoteMessage.data[DATA_PRESCRIPTION_STATUS]
                    val id: String? = remoteMessage.data[DATA_ID]

                    val appointmentType: String? = remoteMessage.data[DATA_APPOINTMENT_TYPE]

                    Timber.e("docId $doctorId userId ${userId()}")

                    // As in the upcoming branch, the payload's doctor_id must equal the stored
                    // user id.
                    if (doctorId == userId() ) {
                        val doctorCallJoinLabel: String = getString(R.string.open_and_join)
                        // The arguments are type, formatted date, time, then patient name.
                        // Reordering them changes which value fills each placeholder of
                        // doc_appt_conf_body.
                        val notiBodyText = String.format(getString(R.string.doc_appt_conf_body),
                                appointmentType,
                                Utilities.formatDob(date),
                                time,
                                patientName)
                        val doctorNotiTitle = getString(R.string.appt_confirmation)

                        doctorCallJoinPageNotification(
                                appointmentId, patientName,
                                doctorId, patientId, messageUserId, date, time, purpose,
                                helpline, email, timeLimit, prescStatus, id,
                                UtilConstants.PENDING_INTENT_REQUEST_CODE_DOCTOR_APPOINTMENT_CONFIRMATION,
                                doctorCallJoinLabel, "com.prisario.santasa.DOCTOR_APPOINTMENT_CONFIRMATION",
                                notiBodyText, UtilConstants.NOTIFICATION_ID_DOCTOR_APPOINTMENT_CONFIRMATION, doctorNotiTitle)
                    }

                }

            }
        }

    }

    /**
     * Returns the userId of the first UserEntity row, or DEFAULT_USER_ID when that row or its
     * userId is null. use closes the Realm even on the early return. Every caller in
     * onMessageReceived reaches this only after isUserAvailable() has returned true.
     */
    private fun userId(): String {
        Realm.getDefaultInstance().use {
            val realmResults = it.where(UserEntity::class.java).findAll()

            if (realmResults.isValid) {
                val userEntity: UserEntity? = realmResults[0]

                if (userEntity != null) {
                    return userEntity.userId ?: UtilConstants.DEFAULT_USER_ID
                }

            }

        }

        return UtilConstants.DEFAULT_USER_ID
    }

    /**
     * Returns true when at least one UserEntity row exists, and serves as the logged-in gate for
     * every branch. The finally block closes the Realm even if the query throws.
     */
    private fun isUserAvailable(): Boolean {
        var realm : Realm? = null

        try {
            realm = Realm.getDefaultInstance()
            return realm.where(UserEntity::class.java).count() > 0
        } finally {
            realm?.close()
        }
    }

    /**
     * The app mode comes from the "PREF_VAL_DOCTOR" preference. When it is unset, the default is
     * the patient role string, so a device with no stored preference acts as the patient app.
     */
    private fun isDoctorApp(): Boolean {
        val role = PrefManager.getInstance(this).getString("PREF_VAL_DOCTOR", UtilConstants.USER_ROLE_PATIENT_STR)
        return role == UtilConstants.USER_ROLE_DOCTOR_STR
    }

    /**
     * Reads the user id and role from the first UserEntity row. A null field, or no row at all,
     * leaves the empty string.
     */
    private fun saveFcmTokenToServer(token: String) {
        var role = ""
        var userId = ""

        Realm.getDefaultInstance().use {
            val result = it.where(UserEntity::class.java).findFirst()

            if (result != null) {
                userId = result.userId ?: ""
                role = result.userRole ?: ""

            }

        }

        // These input keys must match the names SaveFcmTokenWorker reads from its input Data.
        val dataBuilder = Data.Builder()
        dataBuilder.putString("ARG_EXTRA_PARAM_USER_ID", userId)
        dataBuilder.putString("ARG_EXTRA_PARAM_TOKEN", token)
        dataBuilder.putString("ARG_EXTRA_PARAM_ROLE", role)

        val fcmOneTimeWorkRequest : OneTimeWorkRequest =
                OneTimeWorkRequest.Builder(SaveFcmTokenWorker::class.java)
                .setInputData(dataBuilder.build())
                .build()

        // The request is built every time but enqueued only when both user id and role are
        // non-blank. For example, a token issued before login, when there is no UserEntity row, is
        // not enqueued here. Each qualifying call enqueues a new, separate request.
        if (userId.isNotBlank() && role.isNotBlank()) {
            WorkManager.getInstance(this).enqueue(fcmOneTimeWorkRequest)
        }

    }

    /**
     * Passes the call data to VideoChatService as extras. The action string and extra keys must
     * match what that service reads.
     */
    private fun startIncomingCallService(docId: String?, channelId: String?,
                                         timeLimit: String?, presStatus: String?) {

        val i =  Intent(this, VideoChatService::class.java)
        i.action = "com.prisario.santasa.START_CALL_FROM_FCM"

        i.putExtra("incoming_call_doc_id", docId)
        i.putExtra("incoming_channel_id", channelId)
        i.putExtra("INCOMING_CALL_SERVICE_INTENT_KEY_TIME_LIMIT", timeLimit)
        i.putExtra("INCOMING_CALL_SERVICE_INTENT_KEY_PRESC_STATUS", presStatus)

        // From Android O, this start goes through startForegroundService, which requires the
        // started service to call startForeground soon after. Older versions use startService.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(i)
        } else {
            startService(i)
        }

    }

    /**
     * Builds the patient's upcoming-appointment notification: an "open and join" button carrying
     * every appointment field, a body made from the full name, formatted date and time, and a
     * fixed notification id. A newer notification of this type replaces one still shown.
     */
    private fun upcomingAppointment(firstName: String?, lastName: String?, date: String?,
                                    appointmentId: String?, doctorId: String?,
                                    patientId: String?, time: String?, purpose: String?,
                                    helpline: String?, email: String?, timeLimit: String?,
                                    presStatus: String?, id: String?) {

        val action = "com.prisario.santasa.UPCOMING_APPOINTMENT"

        /* NOTIFICATION LABEL */
        val callJoinLabel: String = getString(R.string.open_and_join)

        val acceptActionNotiBtn: NotificationCompat.Action =
                callJoinActivityAction(firstName, lastName, date,
                        appointmentId, doctorId, patientId, time, purpose,
                        helpline, email, timeLimit, presStatus, id,
                        UtilConstants.PENDING_INTENT_REQUEST_CODE_PATIENT_UPCOMING_APPOINTMENT,
                        callJoinLabel, action)

        // For example, firstname "A" and lastname "B" give "A B" as the first format argument,
        // followed by the formatted date and the time.
        val notiBodyText = String.format(getString(R.string.pat_upcoming_appt_body),
                "$firstName $lastName",
                Utilities.formatDob(date),
                time)
        val notiTitle = getString(R.string.upcoming_appointment)

        showApptNotification(acceptActionNotiBtn, notiBodyText, UtilConstants.NOTIFICATION_ID_PATIENT_UPCOMING_APPOINTMENT, notiTitle)

    }

    /**
     * Packs the appointment fields into a broadcast Intent for AppointmentReceiver and wraps it as
     * a notification button. Here PATIENT_NUMERIC_ID is always DEFAULT_USER_ID, while the doctor
     * variant passes the payload's user_id.
     */
    @Suppress("LongParameterList")
    private fun callJoinActivityAction(firstName: String?, lastName: String?,
                                       date: String?, appointmentId: String?, doctorId: String?,
                                       patientId: String?, time: String?,
                                       purpose: String?, helpline: String?,
                                       email: String?, timeLimit: String?, presStatus: String?,
                                       id: String?, requestCode: Int,
                                       label: String?, action: String?): NotificationCompat.Action {

        Timber.e("docid $doctorId appt id $appointmentId patient id $patientId id $id")

        /* PATIENT NOTIFICATION BUTTON */
        val acceptBtnIntent = Intent(this, AppointmentReceiver::class.java)

        // The action and component, together with the request code below, identify the
        // PendingIntent. Extras are not part of that identity.
        acceptBtnIntent.action = action

        // The appointment id is sent under the video channel key, while the separate id field goes
        // under KEY_VIDEO_OPTIONS_ID.
        acceptBtnIntent.putExtra("video_channelId", appointmentId)
        acceptBtnIntent.putExtra("video_guest_name", "$firstName $lastName")
        acceptBtnIntent.putExtra("video_doc_id", doctorId)
        acceptBtnIntent.putExtra("LONG_PATIENT_ID", patientId)
        acceptBtnIntent.putExtra("PATIENT_NUMERIC_ID", UtilConstants.DEFAULT_USER_ID)
        acceptBtnIntent.putExtra("options_date", Utilities.formatDob(date))
        acceptBtnIntent.putExtra("options_time", time)
        acceptBtnIntent.putExtra("options_purpose", purpose)
        acceptBtnIntent.putExtra("options_helpline", helpline)
        acceptBtnIntent.putExtra("options_EMAIL", email)
        acceptBtnIntent.putExtra("KEY_VIDEO_OPTIONS_TIME_LIMIT", timeLimit)
        acceptBtnIntent.putExtra("KEY_VIDEO_OPTIONS_PRESC_STATUS", presStatus)
        acceptBtnIntent.putExtra("KEY_VIDEO_OPTIONS_ID", id)

        // With FLAG_UPDATE_CURRENT, an existing PendingIntent with the same request code and an
        // equal Intent is reused, and its extras are replaced by these. So after messages for
        // appointment A and then B, the button carries B's data.
        val pendingAcceptBtnIntent = PendingIntent.getBroadcast(this, requestCode,
                acceptBtnIntent, PendingIntent.FLAG_UPDATE_CURRENT)

        return NotificationCompat.Action.Builder(R.drawable.ic_noti_appt, label, pendingAcceptBtnIntent).build()
    }

    /**
     * Posts to the shared "channel_id_appt" channel. contentText becomes the title and bigText the
     * expanded body. On Android O and later the channel must already exist, which
     * onMessageReceived ensures before dispatching.
     */
    private fun showApptNotification(action: NotificationCompat.Action?, bigText: String?,
                                     notificationId: Int, contentText: String?) {

        // On Android O and later, the channel's importance and sound decide how this alerts;
        // setPriority and setSound apply only on older versions.
        val builder = NotificationCompat.Builder(this, "channel_id_appt")
                .setSmallIcon(R.drawable.ic_noti_appt)
                .setContentTitle(contentText)
                .setStyle(NotificationCompat.BigTextStyle()
                        .bigText(bigText))
                .addAction(action)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setCategory(NotificationCompat.CATEGORY_REMINDER)
                .setSound(soundUri())
                .setAutoCancel(true)

        showNotification(notificationId, builder)

    }

    /**
     * Builds an android.resource Uri from the package name and the raw resource id. It is used
     * both for the channel and for notifications before Android O.
     */
    private fun soundUri(): Uri? {
        return Uri.parse("android.resource://" + packageName + "/" + R.raw.whistle)
    }

    /**
     * notify with an id that is already showing replaces that notification instead of adding one,
     * so each constant id keeps at most one visible notification.
     */
    private fun showNotification(notificationId: Int, builder: NotificationCompat.Builder) {
        NotificationManagerCompat.from(this).notify(notificationId, builder.build())
    }


    /**
     * Runs on every message. Creating a channel whose id already exists updates only its name and
     * description, not its sound or importance, so changing those here does not affect devices
     * where the channel already exists.
     */
    private fun createAppointmentChannel() {
        // CHANNEL PURPOSE :-
        // - Used as common/default channel for showing both -
        // - Doctor & Patients Appointments

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            val channelName: CharSequence = getString(R.string.appointments)
            val description = getString(R.string.appointments)

            val channel = NotificationChannel("channel_id_appt",
                    channelName, NotificationManager.IMPORTANCE_HIGH)

            // These attributes mark the sound as a notification event sonification, not media
            // playback.
            channel.setSound(soundUri(), AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION_EVENT)
                    .build())
            channel.description = description
            channel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC

            val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)

        }

    }

    /**
     * Patient appointment-changes notification. The button extras are the same as in the upcoming
     * case, but with a "view message" label and its own action, request code and notification id.
     */
    private fun appointmentChanges(firstname: String?, lastname: String?, date: String?,
                                   appointmentId: String?, doctorId: String?,
                                   patientId: String?, time: String?, purpose: String?,
                                   helpline: String?, email: String?,
                                   timeLimit: String?, presStatus: String?, id: String?) {

        val action = "com.prisario.santasa.APPOINTMENT_CHANGES"

        val callJoinLabel: String = getString(R.string.view_msg)

        val viewMsgNotiBtn = callJoinActivityAction(firstname, lastname, date, appointmentId,
                doctorId, patientId, time, purpose, helpline, email,
                timeLimit, presStatus, id,
                UtilConstants.PENDING_INTENT_REQUEST_CODE_PATIENT_APPOINTMENT_CHANGES, callJoinLabel, action)

        val notiBodyText = String.format(getString(R.string.pat_appt_changes_body),
                "$firstname $lastname",
                Utilities.formatDob(date),
                time)
        val notiTitle = getString(R.string.appointment_changes)

        showApptNotification(viewMsgNotiBtn, notiBodyText, UtilConstants.NOTIFICATION_ID_PATIENT_APPOINTMENT_CHANGES, notiTitle)

    }

    /**
     * Patient new-prescription notification. The body uses only the full name, while the button
     * still carries every appointment field.
     */
    private fun newPrescription(firstname: String?, lastname: String?, date: String?,
                                appointmentId: String?, doctorId: String?,
                                patientId: String?, time: String?, purpose: String?,
                                helpline: String?, email: String?,
                                timeLimit: String?, presStatus: String?, id: String?) {

        val action = "com.prisario.santasa.NEW_PRESCRIPTION"

        val callJoinLabel: String = getString(R.string.view_msg)

        val viewMsgNotiBtn = callJoinActivityAction(firstname, lastname, date, appointmentId,
                doctorId, patientId, time, purpose, helpline, email,
                timeLimit, presStatus, id,
                UtilConstants.PENDING_INTENT_REQUEST_CODE_PATIENT_NEW_PRESCRIPTION, callJoinLabel, action)

        val notiBodyText = String.format(getString(R.string.pat_new_presc_body),
                "$firstname $lastname")
        val notiTitle = getString(R.string.new_prescription)

        showApptNotification(viewMsgNotiBtn, notiBodyText, UtilConstants.NOTIFICATION_ID_PATIENT_NEW_PRESCRIPTION, notiTitle)

    }

    /**
     * Shows the payload's title and body, using the app name for either one when it is missing.
     * The button broadcasts the GENERIC action with no extras, so FLAG_UPDATE_CURRENT has nothing
     * to replace.
     */
    private fun genericNotification(title: String?, body: String?) {

        val genericBtnIntent = Intent(this, AppointmentReceiver::class.java)
        genericBtnIntent.action = "com.prisario.santasa.GENERIC"

        val pendingGenericBtnIntent = PendingIntent.getBroadcast(this, UtilConstants.PENDING_INTENT_REQUEST_CODE_GENERIC,
                genericBtnIntent, PendingIntent.FLAG_UPDATE_CURRENT)
        val callJoinLabel: String = getString(R.string.view_msg)

        val builder = NotificationCompat.Builder(this, "channel_id_appt")
                .setSmallIcon(R.drawable.ic_noti_appt)
                .setContentTitle(title ?: getString(R.string.app_name))
                .setStyle(NotificationCompat.BigTextStyle()
                        .bigText(body ?: getString(R.string.app_name)))
                .addAction(R.drawable.ic_noti_small, callJoinLabel, pendingGenericBtnIntent)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setCategory(NotificationCompat.CATEGORY_REMINDER)
                .setSound(soundUri())
                .setAutoCancel(true)

        showNotification(UtilConstants.NOTIFICATION_ID_GENERIC, builder)

    }

    /**
     * Used by the two doctor branches: builds the join button, then posts it with the caller's
     * body, notification id and title.
     */
    @Suppress("LongParameterList")
    private fun doctorCallJoinPageNotification(appointmentId: String?, patientName: String?,
                                               doctorId: String?,
                                               patientId: String?, userId: String?,
                                               date: String?, time: String?, purpose: String?,
                                               helpline: String?, email: String?,
                                               timeLimit: String?, presStatus: String?, id: String?,
                                               requestCode: Int, notiBtnlabel: String?,
                                               action: String?, bigText: String?,
                                               notificationId: Int, contentText: String?) {

        val joinNotificationButtonAction = doctorCallJoinActivityAction(appointmentId,
                patientName, doctorId, patientId, userId, date, time,
                purpose, helpline, email, timeLimit, presStatus, id,
                requestCode, notiBtnlabel, action)

        showApptNotification(joinNotificationButtonAction, bigText, notificationId, contentText)
    }

    /**
     * Uses the same extras layout as callJoinActivityAction, so AppointmentReceiver gets the same
     * keys from either role. The differences are that video_guest_name is the patient name and
     * PATIENT_NUMERIC_ID carries the payload's user_id.
     */
    @Suppress("LongParameterList")
    private fun doctorCallJoinActivityAction(appointmentId: String?, patientName: String?, doctorId: String?,
                                             patientId: String?, userId: String?,
                                             date: String?, time: String?, purpose: String?,
                                             helpline: String?, email: String?,
                                             timeLimit: String?, presStatus: String?,
                                             id: String?, requestCode: Int,
                                             label: String?, action: String?): NotificationCompat.Action {

        /* DOCTOR CALL JOIN BUTTON */
        val callJoinIntent = Intent(this, AppointmentReceiver::class.java)

        callJoinIntent.action = action

        callJoinIntent.putExtra("video_channelId", appointmentId)
        callJoinIntent.putExtra("video_guest_name", patientName)
        callJoinIntent.putExtra("video_doc_id", doctorId)
        callJoinIntent.putExtra("LONG_PATIENT_ID", patientId)
        callJoinIntent.putExtra("PATIENT_NUMERIC_ID", userId)
        callJoinIntent.putExtra("options_date", Utilities.formatDob(date))
        callJoinIntent.putExtra("options_time", time)
        callJoinIntent.putExtra("options_purpose", purpose)
        callJoinIntent.putExtra("options_helpline", helpline)
        callJoinIntent.putExtra("options_EMAIL", email)
        callJoinIntent.putExtra("KEY_VIDEO_OPTIONS_TIME_LIMIT", timeLimit)
        callJoinIntent.putExtra("KEY_VIDEO_OPTIONS_PRESC_STATUS", presStatus)
        callJoinIntent.putExtra("KEY_VIDEO_OPTIONS_ID", id)

        val pendingCallJoinIntent = PendingIntent.getBroadcast(this, requestCode,
                callJoinIntent, PendingIntent.FLAG_UPDATE_CURRENT)

        return NotificationCompat.Action.Builder(R.drawable.ic_noti_appt, label,
                        pendingCallJoinIntent).build()
    }

    /**
     * Doctor appointment-changes notification, built directly rather than through
     * showApptNotification. Its button carries only the date and uses the small icon, as the
     * generic notification does.
     */
    private fun doctorAppointmentChanges(patientName: String?, date: String?, time: String?) {

        val notiBodyText = String.format(getString(R.string.doc_appt_changes_body),
                patientName,
                Utilities.formatDob(date),
                time)

        val viewNotiIntent = Intent(this, AppointmentReceiver::class.java)
        viewNotiIntent.action = "com.prisario.santasa.DOCTOR_APPOINTMENT_CHANGES"
        // The date is passed in its raw payload form, while the body shows it through
        // Utilities.formatDob.
        viewNotiIntent.putExtra("INTENT_NOTIFICATION_DATE", date)

        val callJoinLabel: String = getString(R.string.view_msg)

        val pendingViewNotiIntent = PendingIntent.getBroadcast(this, UtilConstants.PENDING_INTENT_REQUEST_CODE_DOCTOR_APPOINTMENT_CHANGES,
                viewNotiIntent, PendingIntent.FLAG_UPDATE_CURRENT)


        val builder = NotificationCompat.Builder(this, "channel_id_appt")
                .setSmallIcon(R.drawable.ic_noti_appt)
                .setContentTitle(getString(R.string.appointment_changes))
                .setStyle(NotificationCompat.BigTextStyle()
                        .bigText(notiBodyText))
                .addAction(R.drawable.ic_noti_small, callJoinLabel, pendingViewNotiIntent)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setCategory(NotificationCompat.CATEGORY_REMINDER)
                .setSound(soundUri())
                .setAutoCancel(true)

        // Uses this type's own fixed id, so a later changes message replaces the one still
        // showing.
        showNotification(UtilConstants.NOTIFICATION_ID_DOCTOR_APPOINTMENT_CHANGES, builder)

    }

}

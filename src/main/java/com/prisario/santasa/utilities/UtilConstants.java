/*
 * Holds the string and int constants that the app's parts share, so that both sides of a handoff
 * use the same value: preference keys, notification channel IDs and notification numbers,
 * PendingIntent request codes, broadcast and intent action names, intent extra keys, push type
 * codes and role codes. There is no behaviour and no state here. A sender and a receiver stay in
 * step only because both refer to the same field, so changing a value changes it everywhere at
 * once. Data already saved on a device under a preference key is found only while that key's
 * string stays the same.
 */
package com.prisario.santasa.utilities;

public class UtilConstants {
    /* Shared preference related key */
    public static final String KEY_PREF_FEED_CURRENT_PAGE = "feed_next_page_token";
    /**
     * The stored key is the string "feed_more_status". Like the feed page key above, which is
     * stored as "feed_next_page_token", it is read back only by that exact text.
     */
    public static final String KEY_PREF_FEED_MORE_STATUS = "feed_more_status";

    /**
     * This string differs from the feed page key, so the two page tokens are kept apart in the
     * same preferences and do not overwrite each other.
     */
    public static final String KEY_PREF_YOUTUBE_NEXT_PAGE_TOKEN = "next_page_token";
    public static final String KEY_RETURN_PROFILE_PICTURE = "image_is_updated";

    /**
     * These two feed-detail keys differ only by the "_frag" suffix. An extra put under one is not
     * found under the other.
     */
    public static final String KEY_FEED_DETAIL = "feed_id_feed_detail";
    public static final String KEY_FEED_DETAIL_FRAG = "feed_id_feed_detail_frag";
    /* End */

    public static final String PREF_IS_DOCTOR = "PREF_VAL_DOCTOR";
    public static final String PREF_KEY_UPDATE_DOCTORS_LIST = "PREF_KEY_UPDATE_DOCTORS_LIST";

    /* Firebase notification related */
    public static final String FCM_TYPE_CALL = "1";

    /* Notification channel IDs */
    public static final String NOTI_CHANNEL_ID_CALL_INCOMING = "channel_id_call_incoming";
    /**
     * Like the incoming-call channel above, each channel ID is a fixed string that the system
     * keeps a channel's settings under. Renaming a value here makes a new channel rather than
     * changing the old one.
     */
    public static final String NOTI_CHANNEL_ID_CALL_ONGOING = "channel_id_call_ongoing";
    public static final String NOTI_CHANNEL_ID_CALL_MISSED = "channel_id_call_missed";
    public static final String NOTIFICATION_CHANNEL_ID_APPOINTMENT = "channel_id_appt";


    /* PendingIntent Request code for notifications */
    public static final int PENDING_INTENT_REQUEST_CODE_PATIENT_UPCOMING_APPOINTMENT = 1;
    /**
     * Request codes 1 to 8 are all distinct. Android treats two PendingIntents with the same
     * request code and an equal Intent as one, so a shared code would let one notification's tap
     * action replace another's.
     */
    public static final int PENDING_INTENT_REQUEST_CODE_PATIENT_APPOINTMENT_CHANGES = 2;
    public static final int PENDING_INTENT_REQUEST_CODE_PATIENT_NEW_PRESCRIPTION = 3;
    public static final int PENDING_INTENT_REQUEST_CODE_PATIENT_APPOINTMENT_CONFIRMATION = 4;
    public static final int PENDING_INTENT_REQUEST_CODE_GENERIC = 5;
    public static final int PENDING_INTENT_REQUEST_CODE_DOCTOR_UPCOMING_APPOINTMENT = 6;
    public static final int PENDING_INTENT_REQUEST_CODE_DOCTOR_APPOINTMENT_CHANGES = 7;
    public static final int PENDING_INTENT_REQUEST_CODE_DOCTOR_APPOINTMENT_CONFIRMATION = 8;

    /* NOtification IDs for NotificationManager */
    public static final int NOTIFICATION_ID_PATIENT_UPCOMING_APPOINTMENT = 1002;
    /**
     * Notification IDs 1001 to 1009 are all distinct. Posting with an ID that is already shown
     * replaces that notification, so each kind keeps one slot and a newer notice of the same kind
     * replaces the older one.
     */
    public static final int NOTIFICATION_ID_PATIENT_APPOINTMENT_CHANGES = 1003;
    public static final int NOTIFICATION_ID_PATIENT_NEW_PRESCRIPTION = 1004;
    public static final int NOTIFICATION_ID_PATIENT_APPOINTMENT_CONFIRMATION = 1005;
    public static final int NOTIFICATION_ID_GENERIC = 1006;
    public static final int NOTIFICATION_ID_DOCTOR_UPCOMING_APPOINTMENT = 1007;
    public static final int NOTIFICATION_ID_DOCTOR_APPOINTMENT_CHANGES = 1008;
    public static final int NOTIFICATION_ID_DOCTOR_APPOINTMENT_CONFIRMATION = 1009;
    /**
     * The incoming-call ID 1001 lies outside 1002 to 1009, so a call notice does not replace an
     * appointment notice.
     */
    public static final int NOTI_ID_INCOMING_CALL = 1001;

    /* BroadcastReceiver action names */
    public static final String NOTIFICATION_RECEIVER_ACTION_PATIENT_UPCOMING_APPOINTMENT = "com.prisario.santasa.UPCOMING_APPOINTMENT";
    /**
     * Each action string starts with "com.prisario.santasa." and ends in a distinct name. A
     * receiver's filter must list the exact string to get the broadcast.
     */
    public static final String NOTIFICATION_RECEIVER_ACTION_PATIENT_APPOINTMENT_CHANGES = "com.prisario.santasa.APPOINTMENT_CHANGES";
    public static final String NOTIFICATION_RECEIVER_ACTION_PATIENT_NEW_PRESCRIPTION = "com.prisario.santasa.NEW_PRESCRIPTION";
    public static final String NOTIFICATION_RECEIVER_ACTION_PATIENT_APPOINTMENT_CONFIRMATION = "com.prisario.santasa.APPOINTMENT_CONFIRMATION";
    public static final String NOTIFICATION_RECEIVER_ACTION_DOCTOR_APPOINTMENT_CHANGES = "com.prisario.santasa.DOCTOR_APPOINTMENT_CHANGES";
    public static final String NOTIFICATION_RECEIVER_ACTION_DOCTOR_APPOINTMENT_CONFIRMATION = "com.prisario.santasa.DOCTOR_APPOINTMENT_CONFIRMATION";
    public static final String NOTIFICATION_RECEIVER_ACTION_DOCTOR_UPCOMING_APPOINTMENT = "com.prisario.santasa.DOCTOR_UPCOMING_APPOINTMENT";
    public static final String NOTIFICATION_RECEIVER_ACTION_GENERIC = "com.prisario.santasa.GENERIC";

    /* Types of push notification that can be received */
    public static final String FIREBASE_NOTIFICATION_TYPE_PATIENT_UPCOMING_APPOINTMENT = "1";
    /**
     * These type codes run from "1" to "7" and are held as strings, so only the exact text
     * matches: "01" is not equal to "1".
     */
    public static final String FIREBASE_NOTIFICATION_TYPE_PATIENT_APPOINTMENT_CHANGES = "2";
    public static final String FIREBASE_NOTIFICATION_TYPE_PATIENT_APPOINTMENT_NEW_PRESCRIPTION = "3";
    public static final String FIREBASE_NOTIFICATION_TYPE_GENERIC = "4";
    public static final String FIREBASE_NOTIFICATION_TYPE_DOCTOR_UPCOMING_APPOINTMENT = "5";
    public static final String FIREBASE_NOTIFICATION_TYPE_DOCTOR_APPOINTMENT_CHANGES = "6";
    public static final String FIREBASE_NOTIFICATION_TYPE_DOCTOR_APPOINTMENT_CONFIRMATION = "7";

    /**
     * The call type "0" lies outside the "1" to "7" range of the notification types above.
     */
    public static final String FIREBASE_NOTI_CALL = "0";
    /* End FIREBASE */

    /* Intent start call activity from incoming FCM data */
    public static final String ACTION_START_CALL_FCM = "com.prisario.santasa.START_CALL_FROM_FCM";
    /**
     * This action differs from ACTION_START_CALL_FCM only by the "_ACCEPT" suffix, so a filter for
     * one does not receive the other.
     */
    public static final String ACTION_START_CALL_FCM_ACCEPT = "com.prisario.santasa.START_CALL_FROM_FCM_ACCEPT";

    public static final String ACTION_START_CALL_ACTIVITY = "com.prisario.santasa.CALL_OPTION_ACTIVITY_FRAGMENT";


    /* Call event and appointment action names */
    public static final String ACTION_SERVICE_STARTED = "com.prisario.santasa.SERVICE_STARTED";
    /**
     * Each call event has its own action string, so a receiver can register for only the events it
     * handles.
     */
    public static final String ACTION_JOIN_CHANNEL_SUCCESS = "com.prisario.santasa.JOIN_CHANNEL_SUCCESS";
    public static final String ACTION_ERROR = "com.prisario.santasa.ERROR";
    public static final String ACTION_USER_OFFLINE = "com.prisario.santasa.USER_OFFLINE";
    public static final String ACTION_USER_JOINED = "com.prisario.santasa.USER_JOINED";
    public static final String ACTION_RTCSTATS = "com.prisario.santasa.RTCSTATS";
    public static final String ACTION_USER_MUTE_AUDIO = "com.prisario.santasa.USER_MUTE_AUDIO";
    public static final String ACTION_USER_MUTE_VIDEO = "com.prisario.santasa.USER_MUTE_VIDEO";
    public static final String ACTION_FIRST_REMOTE_VIDEO_DECODED = "com.prisario.santasa.FIRST_REMOTE_VIDEO_DECODED";
    public static final String ACTION_WARNING = "com.prisario.santasa.WARNING";
    /**
     * This value does not follow the "com.prisario.santasa." plus name pattern used by the other
     * actions; senders and receivers must use the exact string.
     */
    public static final String ACTION_END_CALL = "com.prisario.santasanoti_end_call";
    public static final String ACTION_APPT_VIDEO = "com.prisario.santasa.ACTION_APPT_VIDEO";
    public static final String ACTION_APPT_OPD = "com.prisario.santasa.ACTION_APPT_OPD";


    /**
     * Role codes exist both as strings and as ints with the same numbers: "2" and 2 for doctor,
     * "4" and 4 for patient. A change to one form has to be made in the other.
     */
    public static final String USER_ROLE_DOCTOR_STR = "2";
    public static final String USER_ROLE_PATIENT_STR = "4";

    public static final int USER_ROLE_DOCTOR = 2;
    public static final int USER_ROLE_PATIENT = 4;
    public static final int PERMISSION_REQUEST_CODE_VIDEO_CALL = 2000;

    public static final int NETWORK_ON_FAILURE = -1;

    /**
     * The default user ID is the text "-1", so a check for the default must compare strings, not
     * numbers.
     */
    public static final String DEFAULT_USER_ID = "-1";
    public static final String DEFAULT_VIDEO_LIMIT = "300";
    public static final String DEFAULT_PRESCRIPTION_STATUS = "0";
    /* Intent keys */
    public static final String KEY_NEW_USER_ADD = "key_start_add_user_activity";
    public static final String KEY_FRAGMENT_NEW_USER_ADD = "key_frag_start_add_user_activity";
    public static final String KEY_ECOM_PAYMENT = "ecom_payment";
    public static final String KEY_ONGOING_BOOKING = "booking_in_process";
    public static final String KEY_ECOM_BOOKING_ID = "ecom_booking_id";
    /**
     * KEY_DOCTOR_ID and KEY_APPT_DOCTOR_ID hold the same string "key_doctor_id", so in one Intent
     * or Bundle they name a single extra. Writing through either field replaces the value read
     * through both.
     */
    public static final String KEY_DOCTOR_ID = "key_doctor_id";
    public static final String KEY_APPT_DOCTOR_ID = "key_doctor_id";
    /**
     * The slot value, time, date and schedule-ID keys are four distinct strings, so each travels
     * as a separate extra.
     */
    public static final String KEY_APPT_SLOT_VALUE = "key_slot_val";
    public static final String KEY_APPT_SLOT_TIME = "key_slot_time";
    public static final String KEY_APPT_SLOT_DATE = "key_slot_date";
    public static final String KEY_APPT_SLOT_SCHEDULE_ID = "key_slot_schedule_id";

    public static final String KEY_PAYMENT_ACTIVITY_ID = "KEY_PAYMENT_ACTIVITY_ID";

    /* Various intent keys for PaymentActivity */
    public static final String KEY_PAYMENT_ACTIVITY_APPT_ID = "payment_appt_id";
    public static final String KEY_PAYMENT_ACTIVITY_BOOK_ID = "payment_book_id";
    public static final String KEY_PAYMENT_ACTIVITY_BOOK_TIME = "payment_appointment_time";
    public static final String KEY_PAYMENT_ACTIVITY_BOOK_DATE = "payment_appointment_date";
    public static final String KEY_PAYMENT_ACTIVITY_DOC_ID = "payment_doc_id";
    public static final String KEY_PAYMENT_ACTIVITY_DOC_FEES = "payment_doc_fees";
    /**
     * This string shares the "payment_appointment_time" prefix with the booking-time key but is
     * not equal to it, so the two are separate extras.
     */
    public static final String KEY_PAYMENT_ACTIVITY_PAY_LATER = "payment_appointment_time_pay_later";
    public static final String KEY_PAYMENT_ACTIVITY_HELPLINE = "KEY_PAYMENT_ACTIVITY_HELPLINE";
    public static final String KEY_PAYMENT_ACTIVITY_EMAIL = "KEY_PAYMENT_ACTIVITY_EMAIL";

    public static final String KEY_PAYMENT_ACTIVITY_PRESC = "KEY_PAYMENT_ACTIVITY_PRESC";
    public static final String KEY_PAYMENT_ACTIVITY_PURPOSE = "KEY_PAYMENT_ACTIVITY_PURPOSE";
    public static final String KEY_PAYMENT_ACTIVITY_TIME_LIMIT = "KEY_PAYMENT_ACTIVITY_TIME_LIMIT";

    /* Value for KEY_MORE_INTENT_CATEGORY for various sections like
       Settings, Profile etc
     */
    public static final String KEY_MORE_INTENT_CATEGORY = "app_section";
    public static final String KEY_MORE_INTENT_MORE_SETTINGS = "app_section_more_settings";

    /**
     * The error, warning, uid and muted-state values of a video call each have their own key
     * string.
     */
    public static final String KEY_INTENT_VIDEO_CALL_ERR = "key_intent_video_call_err";
    public static final String KEY_INTENT_VIDEO_CALL_WARN = "key_intent_video_call_warn";
    public static final String KEY_INTENT_VIDEO_CALL_UID = "key_intent_video_call_uid";
    public static final String KEY_INTENT_VIDEO_CALL_MUTED = "key_intent_video_call_muted";

    public static final String KEY_INTENT_CHILD_ITEM = "activity_child_item_pass";
    public static final String KEY_INTENT_VIDEO_ACTIVITY_LIST = "activity_pass_video_list_data";

    public static final String KEY_INTENT_VIDEO_FRAGMENT_LIST = "fragment_pass_video_list_data";

    public static final String KEY_VIDEO_OPTIONS_ID = "KEY_VIDEO_OPTIONS_ID";

    public static final String QUIZ_QUE_TYPE_TEXT = "text";
    public static final String QUIZ_QUE_TYPE_CHECKBOX = "checkbox";
    public static final String QUIZ_QUE_TYPE_RADIO = "radio";
    /**
     * This separator is three characters. Under String.split the text is a regular expression in
     * which "|" means either side, so "-|-" as given splits on every single "-"; only a quoted
     * pattern matches the whole separator.
     */
    public static final String QUIZ_QUE_TYPE_SEPARATOR = "-|-";

    public static final String APP_SECTION_EXTRA = "1";
    public static final String APP_SECTION_OPEN_QUIZ = "99999";

    /* Intent keys for VideoCallOptionActivity start */
    public static final String KEY_VIDEO_OPTION_DATE = "options_date";
    public static final String KEY_VIDEO_OPTIONS_TIME_LIMIT = "KEY_VIDEO_OPTIONS_TIME_LIMIT";
    public static final String KEY_VIDEO_OPTIONS_PRESC_STATUS = "KEY_VIDEO_OPTIONS_PRESC_STATUS";
    public static final String KEY_VIDEO_OPTIONS_TIME = "options_time";
    public static final String KEY_VIDEO_OPTIONS_PURPOSE = "options_purpose";
    public static final String KEY_VIDEO_OPTIONS_HELPLINE = "options_helpline";
    public static final String KEY_VIDEO_OPTIONS_EMAIL = "options_EMAIL";

    /* Values for accepting or declining a call */
    public static final int BR_INTENT_CALL_ACCEPT = 1;
    /**
     * Accept is 1 and decline is 0. A reader that gives a missing int extra the default 0 will
     * therefore see decline.
     */
    public static final int BR_INTENT_CALL_DECLINE = 0;

    public static final String INCOMING_CALL_BROADCAST = "com.prisario.santasa.RECEIVER_CALL";
    public static final String SESSION = "app_session";
    /**
     * Appointment types are text codes, "2" for video and "1" for OPD. The "2" also appears among
     * the role codes, so compare these only against an appointment type value.
     */
    public static final String APPT_TYPE_VIDEO = "2";
    public static final String APPT_TYPE_OPD = "1";
    public static final String INCOMING_CALL_BROADCAST_INTENT_KEY = "incoming_key_intent_key";
    public static final String INCOMING_CALL_SERVICE_INTENT_KEY_TIME_LIMIT = "INCOMING_CALL_SERVICE_INTENT_KEY_TIME_LIMIT";
    /**
     * Call data uses three separate key sets: INCOMING_CALL_SERVICE_INTENT_KEY_*, BR_INTENT_* and
     * INTENT_START_VIDEO_*. Their strings differ, so a value has to be read under one set's key
     * and written again under the next set's key.
     */
    public static final String INCOMING_CALL_SERVICE_INTENT_KEY_DOC_ID = "incoming_call_doc_id";
    public static final String INCOMING_CALL_SERVICE_INTENT_KEY_CHANNEL_ID = "incoming_channel_id";
    public static final String INCOMING_CALL_SERVICE_INTENT_KEY_PRESC_STATUS = "INCOMING_CALL_SERVICE_INTENT_KEY_PRESC_STATUS";
    /**
     * Codes 10001 and 10002 differ from each other and from codes 1 to 8, so the accept and
     * decline actions get separate PendingIntents.
     */
    public static final int INCOMING_CALL_NOTI_PENDING_ACCEPT = 10001;
    public static final int INCOMING_CALL_NOTI_PENDING_DECLINE = 10002;
    public static final String BR_FINISH_CALL = "com.prisario.santasa.DECLINE_CALL";
    public static final String BR_INTENT_TIME_LIMIT = "BR_INTENT_TIME_LIMIT";
    public static final String BR_INTENT_DOC_ID = "br_intent_doc_id";
    public static final String BR_INTENT_CHANNEL_ID = "br_intent_channel_id";
    public static final String BR_INTENT_PRESC_STATUS = "BR_INTENT_PRESC_STATUS";

    public static final String COOKIE_SESSION = "cookie_session";

    public static final String RESULT_INTENT_PRESCRIPTION = "RESULT_INTENT_PRESCRIPTION";
    public static final String RESULT_INTENT_PRESCRIPTION_BTN = "RESULT_INTENT_PRESCRIPTION_BTN";


    public static final String INTENT_START_VIDEO_CHANNEL_ID = "video_channelId";
    public static final String INTENT_START_VIDEO_TIME_LIMIT = "INTENT_START_VIDEO_TIME_LIMIT";
    public static final String INTENT_START_VIDEO_PRESC_STATUS = "INTENT_START_VIDEO_PRESC_STATUS";
    public static final String INTENT_START_VIDEO_DOC_ID = "video_doc_id";
    public static final String INTENT_START_VIDEO_GUEST_NAME = "video_guest_name";
    public static final String INTENT_START_VIDEO_LOCAL_UID = "video_uid";
    public static final String INTENT_START_VIDEO_ID = "INTENT_START_VIDEO_ID";
    public static final String INTENT_HIGHLIGHT_FILES = "INTENT_HIGHLIGHT_FILES";
    /**
     * These two keys are stored as "PATIENT_NUMERIC_ID" and "LONG_PATIENT_ID", so they are
     * separate extras.
     */
    public static final String INTENT_START_VIDEO_USER_ID = "PATIENT_NUMERIC_ID";
    public static final String INTENT_START_VIDEO_PATIENT_ID = "LONG_PATIENT_ID";

    /**
     * This code is matched in the activity result callback to tell this result apart from others.
     * It differs from the permission request code 2000.
     */
    public static final int REQUEST_CODE_CALL_OPTION_ACTIVITY = 1798;

    /**
     * The stored text is spelled "supress_onbackpress", so senders and receivers should both refer
     * to this field rather than retype the string.
     */
    public static final String BROADCAST_SUPPRESS_BACKPRESS = "supress_onbackpress";

    public static final String PREF_SHOP_BUTTON = "PREF_SHOP_BTN";

    public static final String TYPE_TAKE_PHOTO = "take_picture";
    public static final String TYPE_ALL = "all";
    public static final String TYPE_DOCUMENT = "document";
    public static final String TYPE_IMAGE = "image";

    public static final String MIME_ALL = "*/*";
    public static final String MIME_IMAGE = "image/*";
    public static final String MIME_PDF = "application/pdf";
}

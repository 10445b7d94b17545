/*
 * Bound service that owns one RtcEngine from onCreate to onDestroy. VideoChatActivity drives the
 * engine through the binder, and every engine callback comes back to it as a local broadcast.
 * onStartCommand handles three actions. The first rings in the foreground with an incoming call
 * notification. The second shows the in-call notification and announces that the service started.
 * The third relays the in-call notification's end button. Both notifications use one notification
 * id, so each startForeground call replaces whichever notification is showing.
 */
package com.prisario.santasa.videocalling

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.Build
import android.os.IBinder
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.prisario.santasa.R
import com.prisario.santasa.utilities.RealmUtils
import io.agora.rtc.IRtcEngineEventHandler
import io.agora.rtc.RtcEngine
import io.agora.rtc.video.VideoCanvas

/**
 * Holds a video call in the foreground: VideoChatActivity binds to it to join the channel and to
 * draw and mute video, and the engine's events reach the activity as local broadcasts. Started for
 * an incoming call, it rings with a notification whose buttons answer through
 * CallBroadCastReceiver.
 */
class VideoChatService : Service() {

    /**
     * Being an inner class gives the binder access to the service's engine. Each method uses ?.,
     * so a call arriving after onDestroy does nothing.
     */
    inner class VideoChatServiceBinder : Binder() {
        fun joinChannel(channelId: String, uid: Int) {
            // With uid 0 the engine picks the uid itself, and it arrives in the
            // JOIN_CHANNEL_SUCCESS broadcast.
            rtcEngine?.joinChannel(null, channelId, "", uid)
        }

        fun setupRemoteVideo(videoCanvas: VideoCanvas) {
            rtcEngine?.setupRemoteVideo(videoCanvas)
        }

        fun setupLocalVideo(videoCanvas: VideoCanvas) {
            rtcEngine?.setupLocalVideo(videoCanvas)
        }

        fun muteLocalVideoStream(muted: Boolean) {
            rtcEngine?.muteLocalVideoStream(muted)
        }

        fun muteLocalAudioStream(muted: Boolean) {
            rtcEngine?.muteLocalAudioStream(muted)
        }

        fun switchCamera() {
            rtcEngine?.switchCamera()
        }
    }

    /**
     * Null before onCreate and after onDestroy.
     */
    private var rtcEngine: RtcEngine? = null

    override fun onCreate() {
        super.onCreate()
        // Kotlin initializes properties while the object is constructed, so rtcEventHandler,
        // though declared below, is already set when onCreate runs.
        rtcEngine = RtcEngine.create(this, "YOUR_AGORA_APP_ID", rtcEventHandler)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A null intent or an unknown action falls through and only returns.
        when (intent?.action) {
            "com.prisario.santasa.START_CALL_FROM_FCM" ->
                startForeground(NOTI_ID_CALL, incomingCallNotification(intent))
            "com.prisario.santasa.CALL_OPTION_ACTIVITY_FRAGMENT" -> {
                startForeground(NOTI_ID_CALL, ongoingCallNotification())
                // SERVICE_STARTED tells local receivers that the foreground notification is up.
                broadcast(Intent("com.prisario.santasa.SERVICE_STARTED"))
            }
            // The ongoing call notification's end button.
            "com.prisario.santasanoti_end_call" -> broadcast(Intent("com.prisario.santasanoti_end_call"))
        }
        // If the process is killed, the system does not recreate the service to run this again.
        return START_NOT_STICKY
    }

    // The call screen binds once the call is answered, so the ringing notification gives way to
    // the in-call one.
    override fun onBind(intent: Intent): IBinder {
        // Android usually calls onBind once per matching intent and hands later binders the cached
        // IBinder, so this switch runs on the first bind only.
        startForeground(NOTI_ID_CALL, ongoingCallNotification())
        return VideoChatServiceBinder()
    }

    override fun onDestroy() {
        // Leaves the channel before releasing the engine. Setting the field to null makes later
        // binder calls do nothing.
        rtcEngine?.leaveChannel()
        RtcEngine.destroy()
        rtcEngine = null
        super.onDestroy()
    }

    /**
     * LocalBroadcastManager delivers to receivers on the main thread, so receivers of these events
     * can touch views directly.
     */
    private val rtcEventHandler = object : IRtcEngineEventHandler() {
        override fun onJoinChannelSuccess(channel: String?, uid: Int, elapsed: Int) =
            broadcastUid("com.prisario.santasa.JOIN_CHANNEL_SUCCESS", uid)

        override fun onUserJoined(uid: Int, elapsed: Int) =
            broadcastUid("com.prisario.santasa.USER_JOINED", uid)

        override fun onUserOffline(uid: Int, reason: Int) =
            broadcastUid("com.prisario.santasa.USER_OFFLINE", uid)

        override fun onFirstRemoteVideoDecoded(uid: Int, width: Int, height: Int, elapsed: Int) =
            broadcastUid("com.prisario.santasa.FIRST_REMOTE_VIDEO_DECODED", uid)

        // This broadcast carries only the muted flag and no uid, unlike the video mute broadcast
        // below.
        override fun onUserMuteAudio(uid: Int, muted: Boolean) = broadcast(
            Intent("com.prisario.santasa.USER_MUTE_AUDIO").putExtra("key_intent_video_call_muted", muted)
        )

        override fun onUserMuteVideo(uid: Int, muted: Boolean) = broadcast(
            Intent("com.prisario.santasa.USER_MUTE_VIDEO").putExtra("key_intent_video_call_uid", uid)
                .putExtra("key_intent_video_call_muted", muted)
        )

        override fun onError(err: Int) =
            broadcast(Intent("com.prisario.santasa.ERROR").putExtra("key_intent_video_call_err", err))

        override fun onWarning(warn: Int) =
            broadcast(Intent("com.prisario.santasa.WARNING").putExtra("key_intent_video_call_warn", warn))
    }

    private fun broadcastUid(action: String, uid: Int) =
        broadcast(Intent(action).putExtra("key_intent_video_call_uid", uid))

    /**
     * Local broadcasts reach only receivers inside this app's process.
     */
    private fun broadcast(intent: Intent) {
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
    }

    /**
     * Rings with the doctor's name; accept and decline go to CallBroadCastReceiver, and a tap opens
     * the incoming call screen.
     */
    private fun incomingCallNotification(intent: Intent): Notification {
        // Each missing extra falls back to a fixed string, so both the receiver and the call
        // screen always get a value, passed on unchanged.
        val docId = intent.getStringExtra("incoming_call_doc_id") ?: "-1"
        val channelId = intent.getStringExtra("incoming_channel_id") ?: "-1"
        val timeLimit = intent.getStringExtra("INCOMING_CALL_SERVICE_INTENT_KEY_TIME_LIMIT") ?: "300"
        val prescStatus = intent.getStringExtra("INCOMING_CALL_SERVICE_INTENT_KEY_PRESC_STATUS") ?: "0"

        val views = RemoteViews(packageName, R.layout.notification_call_big)
        views.setTextViewText(R.id.call_doc_name_tv, RealmUtils.getNameByDocId(docId))
        // Accept sends operation 1 and decline sends 0. PendingIntents that differ only in their
        // extras count as the same one. Without separate request codes, FLAG_UPDATE_CURRENT would
        // overwrite accept's extras with decline's.
        for ((button, requestCode, operation) in listOf(
            Triple(R.id.noti_accept_btn, 10001, 1), Triple(R.id.noti_decline_btn, 10002, 0)
        )) {
            val answer = Intent(this, CallBroadCastReceiver::class.java)
                .setAction("com.prisario.santasa.RECEIVER_CALL")
                .putExtra("incoming_key_intent_key", operation)
                .putExtra("br_intent_doc_id", docId)
                .putExtra("br_intent_channel_id", channelId)
                .putExtra("BR_INTENT_TIME_LIMIT", timeLimit)
                .putExtra("BR_INTENT_PRESC_STATUS", prescStatus)
            views.setOnClickPendingIntent(
                button, PendingIntent.getBroadcast(this, requestCode, answer, PendingIntent.FLAG_UPDATE_CURRENT)
            )
        }
        val screen = Intent(this, VideoChatActivity::class.java)
            .setAction("com.prisario.santasa.START_CALL_FROM_FCM")
            .putExtra("video_doc_id", docId)
            .putExtra("video_channelId", channelId)
            .putExtra("INTENT_START_VIDEO_TIME_LIMIT", timeLimit)
            .putExtra("INTENT_START_VIDEO_PRESC_STATUS", prescStatus)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // With request code 0 and FLAG_UPDATE_CURRENT, a later incoming call replaces the extras
        // of this pending intent.
        val screenIntent = PendingIntent.getActivity(this, 0, screen, PendingIntent.FLAG_UPDATE_CURRENT)

        // setFullScreenIntent lets the system open the call screen directly, for example on a
        // locked device, instead of only showing a heads-up notification. setOngoing keeps the
        // user from swiping it away.
        return NotificationCompat.Builder(this, channel("channel_id_call_incoming", NotificationManager.IMPORTANCE_HIGH))
            .setSmallIcon(R.drawable.ic_video_call)
            .setContentTitle(getString(R.string.call_incoming_title))
            .setContentText(RealmUtils.getNameByDocId(docId))
            .setCustomBigContentView(views)
            .setContentIntent(screenIntent)
            .setFullScreenIntent(screenIntent, true)
            .setCategory(NotificationCompat.CATEGORY_CALL)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setOngoing(true)
            .build()
    }

    private fun ongoingCallNotification(): Notification {
        // Targets this same service, so the end button comes back through onStartCommand.
        val endCall = PendingIntent.getService(
            this, 0,
            Intent(this, VideoChatService::class.java).setAction("com.prisario.santasanoti_end_call"),
            PendingIntent.FLAG_UPDATE_CURRENT
        )
        // Low importance posts the in-call notification without sound.
        return NotificationCompat.Builder(this, channel("channel_id_call_ongoing", NotificationManager.IMPORTANCE_LOW))
            .setSmallIcon(R.drawable.ic_video_call)
            .setContentTitle(getString(R.string.call_ongoing_title))
            .addAction(R.drawable.ic_noti_small, getString(R.string.call_desc_end_call), endCall)
            .setOngoing(true)
            .build()
    }

    private fun channel(id: String, importance: Int): String {
        // Notification channels exist only from API 26. Creating one that already exists leaves
        // its importance as it was, so calling this each time causes no harm.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getSystemService(NotificationManager::class.java)
                .createNotificationChannel(NotificationChannel(id, getString(R.string.call_channel_name), importance))
        }
        return id
    }

    companion object {
        private const val NOTI_ID_CALL = 1001
    }
}

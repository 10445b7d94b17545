/*
 * Handles the answer and decline actions for an incoming call. For the RECEIVER_CALL action it
 * reads an int operation from the extras. An operation of 1 opens VideoChatActivity with the
 * doctor id, channel id, time limit and prescription status copied under new keys. An operation of
 * 0 stops VideoChatService and sends a local DECLINE_CALL broadcast. Any other action or operation
 * is only logged.
 */
package com.prisario.santasa.videocalling

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import timber.log.Timber

class CallBroadCastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {

        Timber.e("call broadcast")
        when (intent?.action) {
            "com.prisario.santasa.RECEIVER_CALL" -> {
                // Bundle.getInt returns 0 when the key is absent, so a bundle without this key
                // takes the decline branch. Only a missing bundle gives null and reaches the else
                // branch.
                val operation = intent.extras?.getInt("incoming_key_intent_key")
                when (operation) {
                    1 -> {
                        // Missing extras fall back to "" for the ids, "300" for the time limit and
                        // "0" for the prescription status. These are passed on as strings.
                        callAccept(
                            context,
                            intent.extras?.getString("br_intent_doc_id") ?: "",
                            intent.extras?.getString("br_intent_channel_id") ?: "",
                            intent.extras?.getString("BR_INTENT_TIME_LIMIT") ?: "300",
                            intent.extras?.getString("BR_INTENT_PRESC_STATUS") ?: "0"
                        )
                    }
                    0 -> {
                        callDecline(context)
                    }
                    else -> {
                        Timber.e("incorrect incoming call intent data")
                    }
                }
            }
            else -> {
                Timber.e("incorrect broadcast")
            }
        }
    }

    private fun stopIncomingCallService(context: Context) {
        context.stopService(Intent(context, VideoChatService::class.java))
    }

    private fun callAccept(
        context: Context?,
        docId: String,
        channelId: String,
        timeLimit: String,
        prescStatus: String
    ) {
        Timber.e("docId $docId channelId $channelId")
        Intent(context, VideoChatActivity::class.java).apply {
            action = "com.prisario.santasa.START_CALL_FROM_FCM_ACCEPT"
            putExtra("video_doc_id", docId)
            putExtra("video_channelId", channelId)
            putExtra("INTENT_START_VIDEO_TIME_LIMIT", timeLimit)
            putExtra("INTENT_START_VIDEO_PRESC_STATUS", prescStatus)
            // CLEAR_TOP with SINGLE_TOP hands the Intent to an existing VideoChatActivity instead
            // of stacking a new one. NEW_TASK is required because a receiver's context is not an
            // Activity.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or
                    Intent.FLAG_ACTIVITY_SINGLE_TOP or
                    Intent.FLAG_ACTIVITY_NEW_TASK
        }.let {
            // With a null context no activity is started.
            context?.startActivity(it)
        }
    }

    private fun callDecline(context: Context?) {
        // With a null context a decline does nothing, so the service keeps running.
        context?.let {
            Timber.e("call declined")
            stopIncomingCallService(it)
            // LocalBroadcastManager delivers this only to receivers registered inside this app
            // process.
            LocalBroadcastManager.getInstance(it).sendBroadcast(Intent("com.prisario.santasa.DECLINE_CALL"))
        }
    }
}

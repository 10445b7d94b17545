/*
 * Exposes VideoChatActivity's uploadFilesCall as ref, so reading or setting ref reads or writes
 * that activity field directly.
 */
package com.prisario.santasa.videocalling

import com.prisario.santasa.feed.model.AddFeedResponse
import retrofit2.Call

internal class UploadFilesCallReference(private val activity: VideoChatActivity) {
    var ref: Call<AddFeedResponse>?
        get() = activity.uploadFilesCall
        set(call) {
            activity.uploadFilesCall = call
        }

}

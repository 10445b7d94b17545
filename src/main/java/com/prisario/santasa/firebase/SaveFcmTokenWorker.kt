/*
 * Sends a messaging token, user ID and role to the server. It makes a synchronous Retrofit call on
 * WorkManager's background thread. Callers put the three values in the input data under the
 * companion keys. An HTTP success ends the work. A non-success response fails it without retry,
 * and an IOException makes WorkManager retry later.
 */
package com.prisario.santasa.firebase

import android.content.Context

import androidx.work.Worker
import androidx.work.WorkerParameters

import com.prisario.santasa.network.RetrofitApiManager
import com.prisario.santasa.network.RetrofitApiServices

import java.io.IOException

import timber.log.Timber

class SaveFcmTokenWorker(context: Context, workParams: WorkerParameters) : Worker(context, workParams) {

    companion object {
        const val SAVE_FCM_TOKEN = "ARG_EXTRA_PARAM_TOKEN"
        const val SAVE_FCM_USER_ID = "ARG_EXTRA_PARAM_USER_ID"
        const val SAVE_FCM_ROLE = "ARG_EXTRA_PARAM_ROLE"
    }

    override fun doWork(): Result {
        var result: Result
        // getString returns null for a missing key, and such nulls are passed to saveFcmKey
        // unchanged.
        val userId = inputData.getString(SAVE_FCM_USER_ID)
        val token = inputData.getString(SAVE_FCM_TOKEN)
        val role = inputData.getString(SAVE_FCM_ROLE)

        try {
            val retrofitApiServices: RetrofitApiServices =
                RetrofitApiManager.getClient().create(RetrofitApiServices::class.java)
            // execute blocks, which is acceptable here because doWork does not run on the main
            // thread.
            val response = retrofitApiServices.saveFcmKey(userId, token,role).execute()
            if(response.isSuccessful){
                Timber.e("fcm saved")
                result = Result.success()
            } else {
                Timber.e("fcm failed")
                result = Result.failure()
            }
        } catch (e: IOException) {
            // A lost connection is tried again later.
            Timber.e(e, "fcm failed")
            result = Result.retry()
        }

        return result
    }
}

/*
 * Logs the outcome of a Retrofit call returning SavePrescriptionResponse and does nothing else. A
 * line is logged only when the HTTP response succeeded and its body's status is "1". Any failure
 * is logged with its throwable, and every other response passes silently.
 */
package com.prisario.santasa.videocalling

import com.prisario.santasa.videocalling.prescription.model.SavePrescriptionResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

class AppointmentStatusCallback : Callback<SavePrescriptionResponse> {
    override fun onResponse(
        call: Call<SavePrescriptionResponse>,
        response: Response<SavePrescriptionResponse>
    ) {
        if (response.isSuccessful && response.body() != null) {
            if (response.body()?.status == "1") {
                Timber.e("call success")
            }
        }
    }

    override fun onFailure(call: Call<SavePrescriptionResponse>, t: Throwable) {
        Timber.e(t, "call error")
    }
}

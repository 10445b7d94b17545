/*
 * Gson envelope for a question list: data holds the questions, next to nullable message and status
 * strings.
 */
package com.prisario.santasa.videocalling.prescription.model

import com.google.gson.annotations.SerializedName

data class PrescriptionQuestionResponse(
    @SerializedName(value = "data") val data: List<PrescriptionQuestion>? = null,
    @SerializedName(value = "message") val message: String? = null,
    @SerializedName(value = "status") val status: String? = null
)

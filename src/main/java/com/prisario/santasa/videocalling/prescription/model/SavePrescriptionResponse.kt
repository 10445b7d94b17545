/*
 * Gson envelope for a save reply, carrying only nullable message and status strings.
 */
package com.prisario.santasa.videocalling.prescription.model

import com.google.gson.annotations.SerializedName

data class SavePrescriptionResponse(
    @SerializedName(value = "message") val message: String? = null,
    @SerializedName(value = "status") val status: String? = null
)

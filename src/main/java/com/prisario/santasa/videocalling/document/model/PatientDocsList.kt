/*
 * Gson wrapper for a response carrying a list of PatientDoc entries plus message and status
 * strings, each nullable.
 */
package com.prisario.santasa.videocalling.document.model

import com.google.gson.annotations.SerializedName

data class PatientDocsList(
    @SerializedName("data")
    val data: List<PatientDoc>? = null,
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("status")
    val status: String? = null
)

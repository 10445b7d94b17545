/*
 * Gson-mapped question record; every field is nullable and defaults to null, so any key missing
 * from the JSON leaves that field null.
 */
package com.prisario.santasa.videocalling.prescription.model

import com.google.gson.annotations.SerializedName

data class PrescriptionQuestion(
    @SerializedName(value = "qsn_id") val qsnId: String? = null,
    @SerializedName(value = "options") val options: List<String>? = null,
    @SerializedName(value = "description") val description: String? = null,
    @SerializedName(value = "qsn_type") val qsnType: String? = null,
    @SerializedName(value = "qsn") val qsn: String? = null
)

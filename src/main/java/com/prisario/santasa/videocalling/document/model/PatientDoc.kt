/*
 * Gson-mapped record of one uploaded patient file; every field is nullable and stays null when its
 * key is missing from the JSON.
 */
package com.prisario.santasa.videocalling.document.model

import com.google.gson.annotations.SerializedName

/**
 * JSON keys differ from property names, for example "create_at" fills createAt.
 */
data class PatientDoc(
    @SerializedName("file_url")
    val fileUrl: String? = null,
    @SerializedName("patient_id")
    val patientId: String? = null,
    @SerializedName("file_name")
    val fileName: String? = null,
    @SerializedName("appointment_id")
    val appointmentId: String? = null,
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("create_at")
    val createAt: String? = null
)

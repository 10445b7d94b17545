/*
 * Holds the message and status strings of a server reply, with either one null when it is absent.
 */
package com.prisario.santasa.firebase

data class FcmResponse(
    val message: String? = null,
    val status: String? = null
)

/*
 * Save-answer body; status "1" means saved, and the repository creates "-1" itself on failure.
 */
package com.prisario.santasa.quiz.list.model

import com.google.gson.annotations.SerializedName

data class SaveAnswerResponse(
    @field:SerializedName("message")
    val message: String? = null,

    @field:SerializedName("status")
    val status: String? = null
)

/*
 * Gson shape of the section API reply: a list of sections, a message and a numeric status.
 */
package com.prisario.santasa.quiz.section.model

import com.google.gson.annotations.SerializedName

data class QuizSectionResponse(
    @SerializedName("data") val data: List<SectionItem>? = null,
    @SerializedName("message") val message: String? = null,
    @SerializedName("status") val status: Int? = null
)

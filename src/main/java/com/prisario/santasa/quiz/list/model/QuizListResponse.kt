/*
 * Gson body of the list request; the repository copies its data only when status is "1".
 */
package com.prisario.santasa.quiz.list.model

import com.google.gson.annotations.SerializedName

data class QuizListResponse(

    @field:SerializedName("data")
    val data: List<QuestionItem?>? = null,

    @field:SerializedName("message")
    val message: String? = null,

    @field:SerializedName("status")
    val status: String? = null
)

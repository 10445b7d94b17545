/*
 * Gson-mapped question. myAns and completed are var so the repository can mark an answered
 * question in place, setting completed to "1".
 */
package com.prisario.santasa.quiz.list.model

import com.google.gson.annotations.SerializedName

data class QuestionItem(

    @field:SerializedName("question")
    val question: String? = null,

    @field:SerializedName("my_ans")
    var myAns: String? = null,

    @field:SerializedName("options")
    val options: List<String?>? = null,

    @field:SerializedName("id")
    val id: String? = null,

    @field:SerializedName("completed")
    var completed: String? = null,

    @field:SerializedName(value = "type")
    var type: String? = null
)

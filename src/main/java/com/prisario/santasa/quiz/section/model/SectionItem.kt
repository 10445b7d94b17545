/*
 * One quiz section as Gson reads it. A completed value of 1 shows the row's check mark, and id
 * goes to the tap handlers.
 */
package com.prisario.santasa.quiz.section.model

import com.google.gson.annotations.SerializedName

data class SectionItem(
    @SerializedName("subtitle") val subtitle: String? = null,
    @SerializedName("id") val id: String? = null,
    @SerializedName("completed") val completed: Int? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("url") val url: String? = null
)

/*
 * Section list, status and message passed to observers of a fetch.
 */
package com.prisario.santasa.quiz.section.model

data class BaseQuizSectionResponse(
    var data: List<SectionItem>? = null,
    var status: Int? = null,
    var message: String? = null
)

/*
 * Mutable result the repository fills; data stays null for statuses "0" and "-1".
 */
package com.prisario.santasa.quiz.list.model

data class BaseQuizListResponse(
    var data: List<QuestionItem?>? = null,
    var message: String? = null,
    var status: String? = null
)

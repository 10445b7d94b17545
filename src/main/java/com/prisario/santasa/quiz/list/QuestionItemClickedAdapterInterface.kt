/*
 * QuestionListAdapter calls this with the adapter position of a tapped row.
 */
package com.prisario.santasa.quiz.list

interface QuestionItemClickedAdapterInterface {
    fun questionItemClicked(pos:Int)
}

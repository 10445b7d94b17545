/*
 * Declares a click callback that carries both a section id and a row position.
 */
package com.prisario.santasa.quiz.list

interface QuestionItemClickedFragmentInterface {
    fun questionItemClicked(sectionId:String, pos:Int)
}

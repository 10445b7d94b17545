/*
 * Callback for a tapped section row, where the id may be null.
 */
package com.prisario.santasa.quiz.section

interface SectionItemClickedAdapterInterface {
    fun sectionItemClicked(sectionId: String?)
}

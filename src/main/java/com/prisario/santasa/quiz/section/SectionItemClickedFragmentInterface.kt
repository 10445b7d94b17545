/*
 * Callback for a tapped section whose id is not null.
 */
package com.prisario.santasa.quiz.section

interface SectionItemClickedFragmentInterface {
    fun sectionItemClicked(sectionId: String)
}

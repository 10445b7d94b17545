package com.prisario.santasa.quiz.list

/**
 * Declares one callback, startSection, taking no arguments and returning nothing.
 */
interface StartSectionInterface {

    fun startSection()

}

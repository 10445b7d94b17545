/*
 * Sends section fetching and its observable result through the repository from Injector. When the
 * model is cleared, the repository's LiveData is swapped for a fresh one, so a later
 * getSectionData call returns a LiveData that holds no value yet.
 */
package com.prisario.santasa.quiz.section

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import com.prisario.santasa.quiz.section.model.BaseQuizSectionResponse
import com.prisario.santasa.utilities.Injector

class QuizSectionViewModel : ViewModel() {

    fun fetchSectionData() {
        Injector.provideSectionRepository().fetchSectionData()
    }

    fun getSectionData(): LiveData<BaseQuizSectionResponse> {
        return Injector.provideSectionRepository().sectionListMutableLiveData()
    }

    override fun onCleared() {
        super.onCleared()
        Injector.provideSectionRepository().clearSectionListData()
    }
}

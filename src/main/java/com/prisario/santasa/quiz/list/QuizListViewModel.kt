/*
 * Forwards the quiz list screen's requests to the repository that the Injector provides, and
 * exposes that repository's holders as read-only LiveData. It keeps no state of its own. When it
 * is cleared it resets the repository's cached list and section id.
 */
package com.prisario.santasa.quiz.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.prisario.santasa.quiz.list.model.BaseQuizListResponse
import com.prisario.santasa.quiz.list.model.SaveAnswerResponse
import com.prisario.santasa.utilities.Event
import com.prisario.santasa.utilities.Injector
import timber.log.Timber

class QuizListViewModel : ViewModel() {

    fun fetchQuestionList(sectionIdName: String) {
        Injector.provideQuizListRepository().fetchQuestionList(sectionIdName)
    }

    fun questionListLiveData(): LiveData<BaseQuizListResponse> {
        return Injector.provideQuizListRepository().questionListMutableLiveData()
    }

    /**
     * Read on every access, so it reflects the repository's current value.
     */
    val sectionId: String
        get() = Injector.provideQuizListRepository().sectionId

    fun saveAnswer(question_section_id: String, question_id: String, answer: String) {
        Injector.provideQuizListRepository().sendAnswer(question_section_id, question_id, answer)
    }

    fun saveAnswerResponse(): LiveData<Event<SaveAnswerResponse>> {
        return Injector.provideQuizListRepository().answerMutableLiveData()
    }

    override fun onCleared() {
        super.onCleared()
        Timber.e("quiz que list cleared")
        Injector.provideQuizListRepository().clearQuestionListData()
    }

}

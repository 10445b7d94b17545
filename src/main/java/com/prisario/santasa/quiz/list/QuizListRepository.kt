/*
 * Fetches a section's quiz questions and saves answers through Retrofit, publishing each outcome
 * into LiveData that callers observe. The latest fetched list doubles as a cache: sendAnswer marks
 * the matching cached question as answered, so answering is meant to follow a successful fetch.
 * getInstance shares one instance, and clearQuestionListData resets its list and section.
 */
package com.prisario.santasa.quiz.list

import androidx.lifecycle.MutableLiveData
import com.prisario.santasa.network.RetrofitApiManager
import com.prisario.santasa.network.RetrofitApiServices
import com.prisario.santasa.quiz.list.model.BaseQuizListResponse
import com.prisario.santasa.quiz.list.model.QuestionItem
import com.prisario.santasa.quiz.list.model.QuizListResponse
import com.prisario.santasa.quiz.list.model.SaveAnswerResponse
import com.prisario.santasa.utilities.Event
import com.prisario.santasa.utilities.RealmUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class QuizListRepository {
    /**
     * Holds the latest list result; its current value is also the cache that sendAnswer edits.
     */
    private var baseQuizResponseMutableLiveData = MutableLiveData<BaseQuizListResponse>()
    /**
     * Set only when a fetch returns status "1", so it names the section whose list is cached; it
     * is empty before that and after clearing.
     */
    var sectionId = ""
    private var baseSaveAnswerMutableLiveData = MutableLiveData<Event<SaveAnswerResponse>>()
    fun questionListMutableLiveData(): MutableLiveData<BaseQuizListResponse> = baseQuizResponseMutableLiveData
    fun answerMutableLiveData(): MutableLiveData<Event<SaveAnswerResponse>> = baseSaveAnswerMutableLiveData
    /**
     * Replaces the LiveData object rather than resetting its value, so observers of the old
     * instance get no later results and callers must fetch the holder again.
     */
    fun clearQuestionListData() {
        baseQuizResponseMutableLiveData = MutableLiveData()
        sectionId = ""
    }

    fun fetchQuestionList(sectionIdName: String) {
        val retrofitApiManager = RetrofitApiManager.getClient()
        val retrofitService = retrofitApiManager.create(RetrofitApiServices::class.java)
        val quizListCall = retrofitService.getQuizList(RealmUtils.getUserId(),sectionIdName)
        quizListCall.enqueue(object : Callback<QuizListResponse?> {
            override fun onResponse(
                call: Call<QuizListResponse?>,
                response: Response<QuizListResponse?>
            ) {
                // An unsuccessful HTTP code or an empty body publishes nothing, as does any status
                // other than "1" or "0", so observers keep their last value.
                if (response.isSuccessful && response.body() != null) {
                    if (response.body()?.status.equals("1")) {
                        sectionId = sectionIdName
                        val quizResponse = BaseQuizListResponse()
                        quizResponse.data = response.body()?.data
                        quizResponse.status = response.body()?.status
                        quizResponse.message = response.body()?.message
                        baseQuizResponseMutableLiveData.value = quizResponse
                    } else if (response.body()?.status.equals("0")) {
                        val quizResponse = BaseQuizListResponse()
                        quizResponse.status = response.body()?.status
                        quizResponse.message = response.body()?.message
                        baseQuizResponseMutableLiveData.value = quizResponse
                    }
                }
            }

            override fun onFailure(call: Call<QuizListResponse?>, t: Throwable) {
                val failureResponse = BaseQuizListResponse()
                // A network failure, or a body that cannot be converted, is reported as status
                // "-1" with null data and message.
                failureResponse.status = "-1"
                baseQuizResponseMutableLiveData.value = failureResponse
            }
        })
    }

    fun sendAnswer(question_section_id: String, question_id: String, answer: String) {
        val retrofitApiManager = RetrofitApiManager.getClient()
        val retrofitService = retrofitApiManager.create(RetrofitApiServices::class.java)
        val saveAnswerCall =retrofitService.saveQuizAnswer(
            RealmUtils.getUserId(),
            question_section_id,
            question_id, answer
        )
        saveAnswerCall.enqueue(object : Callback<SaveAnswerResponse?> {
            override fun onResponse(
                call: Call<SaveAnswerResponse?>,
                response: Response<SaveAnswerResponse?>
            ) {
                // Only status "1" updates the cache; any other body is still published below as it
                // came.
                if (response.isSuccessful && response.body()?.status == "1") {
                    val cachedResponse = baseQuizResponseMutableLiveData.value
                    // mark the first question with this id as answered in the cached list
                    val answeredQuestion = cachedResponse?.data?.firstOrNull { question: QuestionItem? ->
                        question?.id == question_id
                    }
                    // The edit is made in place and the list LiveData is not set again, so list
                    // observers are not notified. If no cached question matches, for example
                    // because the cache is empty, nothing changes.
                    answeredQuestion?.completed = "1"
                    answeredQuestion?.myAns = answer
                }
                // Wrapped in Event so the result is handled once and not replayed after a
                // configuration change. An HTTP error or empty body publishes the "-1" failure.
                baseSaveAnswerMutableLiveData.value = Event(response.body() ?: SaveAnswerResponse("Please try again","-1"))
            }

            override fun onFailure(call: Call<SaveAnswerResponse?>, t: Throwable) {
                baseSaveAnswerMutableLiveData.value = Event(SaveAnswerResponse("Please try again","-1"))
            }
        })
    }

    companion object {
        @Volatile
        private var instance: QuizListRepository? = null
        fun getInstance(): QuizListRepository =
            instance ?: synchronized(this) {
                instance ?: QuizListRepository().also { instance = it }
            }
    }

}

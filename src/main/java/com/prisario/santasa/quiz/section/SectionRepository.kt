/*
 * Holds one shared LiveData of the quiz section list and fills it from an asynchronous Retrofit
 * request for the current user. fetchSectionData turns each reply into a BaseQuizSectionResponse
 * whose status means success (1), a failure reported by the server (0), or a transport or
 * unexpected failure (-1). clearSectionListData swaps in a new LiveData, so callers must get it
 * again through sectionListMutableLiveData afterwards.
 */
package com.prisario.santasa.quiz.section

import androidx.lifecycle.MutableLiveData

import com.prisario.santasa.network.RetrofitApiManager
import com.prisario.santasa.network.RetrofitApiServices
import com.prisario.santasa.quiz.section.model.BaseQuizSectionResponse
import com.prisario.santasa.quiz.section.model.QuizSectionResponse
import com.prisario.santasa.utilities.RealmUtils

import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

import timber.log.Timber

class SectionRepository {

    companion object {
        /**
         * Volatile, together with the second null check inside the lock, keeps two threads from
         * each creating an instance.
         */
        @Volatile
        private var instance: SectionRepository? = null

        fun getInstance() =
            instance ?: synchronized(this) {
                instance ?: SectionRepository().also { instance = it }
            }
    }

    /**
     * clearSectionListData reassigns this field, so anyone holding an earlier reference stops
     * getting updates.
     */
    private var baseQuizResponseMld: MutableLiveData<BaseQuizSectionResponse> = MutableLiveData()

    fun sectionListMutableLiveData(): MutableLiveData<BaseQuizSectionResponse> = baseQuizResponseMld

    fun clearSectionListData() {
        baseQuizResponseMld = MutableLiveData()
    }

    fun fetchSectionData() {
        Timber.e("section data fetched")
        // The request is built on each call, using the user id read at that moment.
        val sectionCall = RetrofitApiManager.getClient()
            .create(RetrofitApiServices::class.java)
            .getQuizSection(RealmUtils.userId)

        // Callbacks write to the LiveData that was current when the request started, so a late
        // answer does not reach one created by clearSectionListData meanwhile.
        val sectionLiveData = baseQuizResponseMld
        sectionCall.enqueue(object : Callback<QuizSectionResponse> {
            override fun onResponse(
                call: Call<QuizSectionResponse>,
                response: Response<QuizSectionResponse>

            ) {
                // An HTTP error, an empty body or another status is posted as a failure.
                if (response.isSuccessful && response.body() != null) {
                    Timber.e("section api %s", response.body()?.status)

                    // Status 1 copies data, status and message. Status 0 carries no data, so
                    // observers see data as null.
                    if (response.body()?.status == 1) {
                        val baseQuizSectionResponse = BaseQuizSectionResponse()
                        baseQuizSectionResponse.data = response.body()?.data
                        baseQuizSectionResponse.status = response.body()?.status
                        baseQuizSectionResponse.message = response.body()?.message

                        // The result is assigned through value rather than postValue, which
                        // LiveData accepts only on the main thread.
                        sectionLiveData.value = baseQuizSectionResponse
                    } else if (response.body()?.status == 0) {
                        val baseQuizSectionResponse = BaseQuizSectionResponse()
                        baseQuizSectionResponse.status = response.body()?.status
                        baseQuizSectionResponse.message = response.body()?.message

                        sectionLiveData.value = baseQuizSectionResponse
                    } else {
                        // Any other status, including null, is reported through onFailure as if
                        // the request had failed.
                        onFailure(call, HttpException(response))
                    }
                } else {
                    onFailure(call, HttpException(response))
                }
            }

            override fun onFailure(call: Call<QuizSectionResponse>, t: Throwable) {
                Timber.e("section api onfailure")
                val baseQuizSectionResponse = BaseQuizSectionResponse()
                // -1 marks failures raised here or by Retrofit. The message holds the throwable's
                // text, such as the HttpException built from the response.
                baseQuizSectionResponse.status = -1
                baseQuizSectionResponse.message = t.toString()

                sectionLiveData.value = baseQuizSectionResponse
            }
        })
    }
}

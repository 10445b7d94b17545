/*
 * Host callbacks the prescription dialog uses to request questions, save answers and report
 * cancellation.
 */
package com.prisario.santasa.videocalling.prescription

interface PrescriptionInterface {

    fun dismissPrescriptionListener(prescriptionMap: Map<String, String?>)

    fun getPrescriptionQuestions()

    fun savePrescriptionQuestion(questionMap: MutableMap<String, String?>)

}

/*
 * Shows prescription questions in a RecyclerView, picking a text-area, radio or fallback row for
 * each question's type. getItemViewType maps each question's qsnType to a view type,
 * onCreateViewHolder inflates the matching layout and gives answer-capable holders the current
 * answer map, and onBindViewHolder binds the question to its holder. submitData swaps both the
 * list and the map and redraws everything, so holders created afterwards write into the new map.
 * Text holders shed their watcher when recycled.
 */
package com.prisario.santasa.videocalling.prescription

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.prisario.santasa.R
import com.prisario.santasa.videocalling.prescription.model.PrescriptionQuestion
import com.prisario.santasa.videocalling.prescription.vh.BaseViewHolder
import com.prisario.santasa.videocalling.prescription.vh.DefaultViewHolder
import com.prisario.santasa.videocalling.prescription.vh.RadioViewHolder
import com.prisario.santasa.videocalling.prescription.vh.TextViewHolder

class PrescriptionAdapter(
    private var prescriptionQuestions: List<PrescriptionQuestion?>,
    private var answerMap: MutableMap<String, String?>
) : RecyclerView.Adapter<BaseViewHolder<*>>() {

    companion object {
        const val QUESTION_VIEW_TYPE_INVALID = -1
        const val QUESTION_VIEW_TYPE_TEXT_AREA = 0
        const val QUESTION_VIEW_TYPE_RADIO = 1
        const val QUESTION_TYPE_TEXT_AREA = "textarea"
        const val QUESTION_TYPE_RADIO = "radio"
    }

    /**
     * Only the exact strings "radio" and "textarea" are recognised; a null question or any other
     * type, say "checkbox", yields -1 and falls through to the default layout.
     */
    override fun getItemViewType(position: Int): Int {
        val question = prescriptionQuestions[position]
        when (question?.qsnType) {
            QUESTION_TYPE_RADIO -> {
                return QUESTION_VIEW_TYPE_RADIO
            }
            QUESTION_TYPE_TEXT_AREA -> {
                return QUESTION_VIEW_TYPE_TEXT_AREA
            }
            else -> {
                return QUESTION_VIEW_TYPE_INVALID
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            QUESTION_VIEW_TYPE_TEXT_AREA -> {
                val itemView: View =
                    inflater.inflate(R.layout.vh_onspot_text_area, parent, false)
                TextViewHolder(itemView, answerMap)
            }

            QUESTION_VIEW_TYPE_RADIO -> {
                val itemView: View = inflater.inflate(R.layout.vh_onspot_radio, parent, false)
                RadioViewHolder(itemView, answerMap)
            }
            else -> {
                // Default rows are not handed the answer map.
                val itemView: View = inflater.inflate(R.layout.vh_onspot_default, parent, false)
                DefaultViewHolder(itemView)
            }
        }
    }

    override fun getItemCount() = prescriptionQuestions.size

    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) {
        // A null entry still takes up a row but is left unbound.
        val posQuestion = prescriptionQuestions[position]
        when (holder) {
            is TextViewHolder -> {
                posQuestion?.let { holder.bind(it) }
            }
            is RadioViewHolder -> {
                posQuestion?.let { holder.bind(it) }
            }
            else -> {
                posQuestion?.let { (holder as DefaultViewHolder).bind(it) }
            }
        }
    }

    fun submitData(questions: List<PrescriptionQuestion?>, answerMap: MutableMap<String, String?>) {
        prescriptionQuestions = questions
        this.answerMap = answerMap
        // Full refresh without diffing, so every visible row is rebound.
        notifyDataSetChanged()
    }

    /**
     * Only TextViewHolder needs cleanup here: its text watcher is removed before the holder is
     * reused for another position.
     */
    override fun onViewRecycled(holder: BaseViewHolder<*>) {
        when (holder) {
            is TextViewHolder -> {
                holder.removeTextWatcher()
            }
        }

        super.onViewRecycled(holder)
    }
}

/*
 * Shows a free-text question and mirrors what is typed into an answer map that the caller shares,
 * keyed by question id. bind restores any saved answer, then attaches a new watcher tied to this
 * question's id. removeTextWatcher detaches that watcher and clears the field. It must run before
 * the holder is bound again; otherwise the old watcher keeps writing under the previous id, and a
 * question with no saved answer shows the old text.
 */
package com.prisario.santasa.videocalling.prescription.vh

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView

import com.prisario.santasa.R
import com.prisario.santasa.videocalling.prescription.model.PrescriptionQuestion

class TextViewHolder(itemView: View, private val answerMap: MutableMap<String, String?>) :
    BaseViewHolder<PrescriptionQuestion>(itemView) {

    private val titleTv = itemView.findViewById<TextView>(R.id.title_tv)
    private val titleDesc = itemView.findViewById<TextView>(R.id.title_desc)
    private val textEt = itemView.findViewById<EditText>(R.id.que_et)
    /**
     * Kept so removeTextWatcher can detach the exact instance that bind added.
     */
    private var editTextTextWatcher: EditTextTextWatcher ?=null


    override fun bind(item: PrescriptionQuestion) {
        titleTv.text = item.qsn

        if (item.description.isNullOrEmpty()) {
            titleDesc.visibility = View.GONE
        } else {
            titleDesc.visibility = View.VISIBLE
            titleDesc.text = item.description
        }

        val key = item.qsnId
        if (key != null && answerMap.containsKey(key)) {
            // Stored HTML breaks show as line breaks again.
            val savedText = answerMap[item.qsnId] ?: ""
            textEt.setText(savedText.replace("<br />", "\n"))
        }
        // Added only after the saved text is restored, so restoring does not write the text back.
        editTextTextWatcher =
            EditTextTextWatcher(
                item.qsnId
            )
        textEt.addTextChangedListener(editTextTextWatcher)
    }

    fun removeTextWatcher() {
        // Detached first, so clearing the text below does not store an empty answer.
        textEt.removeTextChangedListener(editTextTextWatcher)
        textEt.text = null
    }


    inner class EditTextTextWatcher(
        private val qsnId: String?
    ) : TextWatcher {

        override fun beforeTextChanged(
            s: CharSequence?,
            start: Int,
            count: Int,
            after: Int
        ) {

        }

        override fun onTextChanged(
            s: CharSequence?,
            start: Int,
            before: Int,
            count: Int
        ) {

        }

        /**
         * Typing "a", a line break, then "b" stores "a<br />b", and bind turns it back into two
         * lines.
         */
        override fun afterTextChanged(s: Editable?) {
            // A null or empty id stores nothing.
            qsnId?.let { key ->
                if (key.isNotEmpty()) {
                    // Line breaks are stored as HTML breaks; a cleared field stores an empty answer
                    answerMap[key] = s.toString().replace(Regex("\\n"), "<br />")
                }
            }
        }
    }
}

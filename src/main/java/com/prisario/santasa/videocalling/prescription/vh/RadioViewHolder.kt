/*
 * Shows a single-choice question as radio buttons built from its options, and keeps the chosen
 * option's text in an answer map that the caller shares, keyed by question id. Each bind rebuilds
 * the buttons and restores any saved choice while no listener is attached. It then attaches a
 * listener that writes new choices back to the map.
 */
package com.prisario.santasa.videocalling.prescription.vh

import android.view.Gravity
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import com.prisario.santasa.R
import com.prisario.santasa.videocalling.prescription.model.PrescriptionQuestion

class RadioViewHolder(itemView: View, private val answerMap: MutableMap<String, String?>) :
    BaseViewHolder<PrescriptionQuestion>(itemView) {

    private val titleTv = itemView.findViewById<TextView>(R.id.title_tv)
    private val titleDesc = itemView.findViewById<TextView>(R.id.title_desc)
    private val radioGroup = itemView.findViewById<RadioGroup>(R.id.onspot_radio_group)

    override fun bind(item: PrescriptionQuestion) {
        titleTv.text = item.qsn
        if (item.description.isNullOrEmpty()) {
            titleDesc.visibility = View.GONE
        } else {
            titleDesc.visibility = View.VISIBLE
            titleDesc.text = item.description
        }
        // The previous question's listener goes first, so restoring this one's answer cannot
        // write under that question's id.
        radioGroup.setOnCheckedChangeListener(null)
        // Holders are reused, so the last question's buttons go before this question's options are
        // added.
        radioGroup.removeAllViews()
        item.options?.forEach { option ->
            val radioButton = RadioButton(itemView.context).apply {
                text = option
                gravity = Gravity.CENTER_VERTICAL
            }
            radioGroup.addView(radioButton)
            if (item.qsnId != null && answerMap.containsKey(item.qsnId)) {
                // The elvis binds tighter than ==, so a null saved answer counts as "" and matches
                // only an empty option.
                if (answerMap[item.qsnId]?: "" == option) {
                    radioButton.isChecked = true
                }
            }
        }
        // Attached last, so only choices made after binding are written to the map.
        radioGroup.setOnCheckedChangeListener { group, checkedId ->
            val key = item.qsnId
            val rb = group.findViewById<RadioButton>(checkedId)
            if (key != null) {
                answerMap[key] = rb.text.toString()
            }
        }
    }
}

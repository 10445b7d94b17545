/*
 * Fallback holder that shows only the question text, with no input widget, so it never reads or
 * writes an answer map.
 */
package com.prisario.santasa.videocalling.prescription.vh

import android.view.View
import android.widget.TextView

import com.prisario.santasa.R
import com.prisario.santasa.videocalling.prescription.model.PrescriptionQuestion

class DefaultViewHolder(itemView: View) : BaseViewHolder<PrescriptionQuestion>(itemView) {

    private val defaultTv = itemView.findViewById<TextView>(R.id.default_tv)

    override fun bind(item: PrescriptionQuestion) {
        defaultTv.text = item.qsn
    }
}

/*
 * Gives the question holders one typed bind entry point for filling their views.
 */
package com.prisario.santasa.videocalling.prescription.vh

import android.view.View

import androidx.recyclerview.widget.RecyclerView

abstract class BaseViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView) {

    abstract fun bind(item: T)
}

/*
 * Shows a list of PatientDoc entries as rows with a default file icon and the file name, and opens
 * a row's file URL in a Custom Tab when tapped. The list lives in a replaceable field: submitData
 * swaps it and redraws, onBindViewHolder reads it by position, and DocsViewHolder.bind wires each
 * row's click to openFile.
 */
package com.prisario.santasa.videocalling.document

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.prisario.santasa.R
import com.prisario.santasa.videocalling.document.model.PatientDoc

class DocsAdapter(private var patientDocs: List<PatientDoc>) :
        RecyclerView.Adapter<DocsAdapter.DocsViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DocsAdapter.DocsViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_docs, parent, false)
        return DocsViewHolder(view)
    }

    override fun getItemCount(): Int {
        return patientDocs.size
    }

    override fun onBindViewHolder(holder: DocsAdapter.DocsViewHolder, position: Int) {
        holder.bind(patientDocs[position])
    }

    /**
     * Replaces the whole list and redraws every visible row rather than working out which rows
     * changed, so any size change, including to empty, is handled.
     */
    fun submitData(patientDocs: List<PatientDoc>) {
        this.patientDocs = patientDocs
        notifyDataSetChanged()
    }

    inner class DocsViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val iconIv: ImageView = view.findViewById(R.id.file_icon)
        private val titleTv: TextView = view.findViewById(R.id.title_tv)

        /**
         * A null document leaves the title empty and makes a tap pass a null URL to openFile. The
         * icon is reset on every bind because recycled views keep their old state.
         */
        fun bind(patientDoc: PatientDoc?) {
            iconIv.setImageResource(R.drawable.ic_file_default)
            titleTv.text = patientDoc?.fileName
            titleTv.isEnabled = true
            itemView.setOnClickListener {
                openFile(it.context, patientDoc?.fileUrl)
            }
        }
    }

    /**
     * Builds the Custom Tab with the app's primary colour and fade animations, then launches the
     * given URL from the tapped view's context.
     */
    fun openFile(context: Context, url: String?) {
        val customTabsIntent = CustomTabsIntent.Builder()
                .setToolbarColor(ContextCompat.getColor(context, R.color.colorPrimary))
                .setShowTitle(true)
                .setStartAnimations(context, android.R.anim.fade_in, android.R.anim.fade_out)
                .setExitAnimations(context, android.R.anim.fade_in, android.R.anim.fade_out)
                .build()

        // A NullPointerException from parsing or launching is swallowed, so such a tap does
        // nothing.
        try {
            customTabsIntent.launchUrl(context, Uri.parse(url))
        } catch (ex: NullPointerException) {
        }
    }
}

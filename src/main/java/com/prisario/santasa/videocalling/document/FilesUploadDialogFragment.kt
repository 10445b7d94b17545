/*
 * Shows a top-anchored, wide progress dialog with a message and a cancel button. The message comes
 * from the arguments that newInstance sets, and updateMessage can change it later. Pressing cancel
 * is reported to whichever host implements FilesUploadListener. That host is looked up at click
 * time, not stored.
 */
package com.prisario.santasa.videocalling.document

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import com.prisario.santasa.R

class FilesUploadDialogFragment : DialogFragment(), View.OnClickListener {

    private lateinit var loadingMessageTv: TextView
    private lateinit var cancelBtn: Button

    /**
     * Checks the activity, then the parent fragment, then the target fragment, and the first one
     * that implements the listener wins.
     */
    private fun getFilesUploadListener(): FilesUploadListener {
        val candidate = when {
            activity is FilesUploadListener -> activity
            parentFragment is FilesUploadListener -> parentFragment
            targetFragment is FilesUploadListener -> targetFragment
            else -> null
        }

        // Throws IllegalStateException when none of the three implements the listener.
        return candidate as? FilesUploadListener ?: throw IllegalStateException("No callback found")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStyle(DialogFragment.STYLE_NORMAL, R.style.WideDialogFragmentTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.df_files_upload, container)
        dialog?.window?.setGravity(Gravity.TOP)

        // Falls back to the loading_msg string when there are no arguments (for example, when the
        // fragment was built with the plain constructor) or when the key is missing.
        val message = arguments?.getString(ARG_MSG, view.resources.getString(R.string.loading_msg)) ?: view.resources.getString(R.string.loading_msg)

        initViews(view)
        // updateMessage needs loadingMessageTv from initViews; calling it before onCreateView
        // throws UninitializedPropertyAccessException.
        updateMessage(message)
        return view
    }

    private fun initViews(view: View) {
        loadingMessageTv = view.findViewById(R.id.loading_msg_tv)
        loadingMessageTv.isEnabled = true

        cancelBtn = view.findViewById(R.id.cancel_btn)
        cancelBtn.setOnClickListener(this)
    }

    /**
     * Update loading message
     */
    fun updateMessage(message: String) {
        loadingMessageTv.text = message
    }

    companion object {

        private const val ARG_MSG = "loader_msg"

        /**
         * Create a FilesUploadDialogFragment, with the given loading prompt message.
         */
        fun newInstance(message: String): FilesUploadDialogFragment {
            val fragment = FilesUploadDialogFragment()

            // The capacity of 1 matches the single message entry.
            val bundle = Bundle(1)
            bundle.putString(ARG_MSG, message)

            fragment.arguments = bundle
            return fragment
        }
    }

    interface FilesUploadListener {
        fun onCancelBtnPressed()
    }

    override fun onClick(v: View?) {
        // Only the cancel button is handled, and the listener lookup happens here, so a host
        // without the listener throws only when cancel is pressed.
        if (v == cancelBtn) {
            getFilesUploadListener().onCancelBtnPressed()
        }
    }

}

/*
 * Shows a loading message in a dialog fragment. newInstance stores the message in the arguments
 * bundle, onCreateView inflates the view binding, and onViewCreated reads the message and hands it
 * to updateMessage. Callers can call updateMessage again later to change the text. Before the view
 * is created the binding is null, so such a call does nothing.
 */
package com.prisario.santasa.utilities

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.prisario.santasa.R
import com.prisario.santasa.databinding.BlockingDialogFragmentLoaderBinding

class BlockingLoader : DialogFragment() {
    companion object{
        /**
         * The [BlockingLoader] creation is handled through [newInstance] method
         *
         * Creates a Blocking Loader to disable any user interaction with any views.
         * Used when member need to be block on ongoing task.
         */
        private const val ARG_MSG = "loader_msg"
        fun newInstance(message: String) : BlockingLoader {
            val blockingLoader = BlockingLoader()
            val args = Bundle(1)
            args.putString(ARG_MSG, message)
            blockingLoader.arguments = args
            return blockingLoader
        }
    }

    private var blockingDialogFragmentLoaderBinding: BlockingDialogFragmentLoaderBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set here, before the dialog is built, for the theme to take effect.
        setStyle(STYLE_NORMAL, R.style.WideDialogFragmentTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        blockingDialogFragmentLoaderBinding = BlockingDialogFragmentLoaderBinding.inflate(inflater,container,false)
        return blockingDialogFragmentLoaderBinding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The default covers a missing key, and the elvis covers a fragment created without
        // arguments.
        val loadingMsg = arguments?.getString(ARG_MSG, getString(R.string.loading_msg))
            ?: getString(R.string.loading_msg)
        updateMessage(loadingMsg)
    }

    fun updateMessage(message: String) {
        // Safe calls make this a silent no-op until onCreateView has set the binding.
        blockingDialogFragmentLoaderBinding?.loadingMsgTv?.text = message
        blockingDialogFragmentLoaderBinding?.loadingMsgTv?.isSelected = true
    }
}

/*
 * Hosts the document list in a wide dialog and passes its refresh and cancel buttons on to a
 * DocsInterface set by the caller. setOnDocsInterface has to be called before the view is created,
 * or the first refreshDocs request in initialize reaches no one. The host then pushes results back
 * through submitPatientDocs, which hands them to DocsAdapter. That call depends on docsAdapter,
 * which exists only once onCreateView has run.
 */
package com.prisario.santasa.videocalling.document

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton

import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.prisario.santasa.R
import com.prisario.santasa.utilities.StartSnapHelper
import com.prisario.santasa.videocalling.document.model.PatientDoc

import timber.log.Timber

class DocsDialogFragment : DialogFragment(), View.OnClickListener {

    private lateinit var docsAdapter: DocsAdapter

    private lateinit var docsRv: RecyclerView
    private lateinit var refreshBtn: ImageButton
    private lateinit var cancelBtn: ImageButton

    /**
     * Nullable, so every callback is skipped quietly while no host is set.
     */
    internal var docsInterface: DocsInterface? = null

    fun setOnDocsInterface(docsInterface: DocsInterface) {
        this.docsInterface = docsInterface
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStyle(DialogFragment.STYLE_NORMAL, R.style.WideDialogFragmentTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.df_docs, container)

        // initViews must run first because initialize reads docsRv, a lateinit field that
        // initViews assigns.
        initViews(view)
        initialize(view)
        return view
    }

    private fun initViews(view: View) {
        cancelBtn = view.findViewById(R.id.cancel_btn)
        cancelBtn.setOnClickListener(this)
        refreshBtn = view.findViewById(R.id.refresh_btn)
        refreshBtn.setOnClickListener(this)
        docsRv = view.findViewById(R.id.docs_rv)
    }

    private fun initialize(view: View) {
        // Starts empty, and the rows appear only when the host answers refreshDocs.
        this.docsAdapter = DocsAdapter(emptyList())

        docsRv.setHasFixedSize(true)
        docsRv.layoutManager = LinearLayoutManager(view.context)
        docsRv.adapter = this.docsAdapter
        val snapHelper = StartSnapHelper()
        // Snaps scrolling so that a row lines up with the start of the list.
        snapHelper.attachToRecyclerView(docsRv)

        this.docsInterface?.refreshDocs()
    }

    /**
     * Cancel does not dismiss the dialog itself; it asks the host to do so.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.cancel_btn -> {
                docsInterface?.dismissDocsFragment()
            }
            R.id.refresh_btn -> {
                docsInterface?.refreshDocs()
            }
            else -> {
                Timber.e("unknown")
            }
        }
    }

    /**
     * A null list is ignored, so the rows currently shown stay on screen. A non-null list, even an
     * empty one, replaces them.
     */
    fun submitPatientDocs(patientDocs: List<PatientDoc>?) {
        if (patientDocs != null) {
            docsAdapter.submitData(patientDocs)
        }
    }
}

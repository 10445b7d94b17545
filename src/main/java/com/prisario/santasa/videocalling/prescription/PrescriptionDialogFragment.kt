/*
 * Dialog that lists prescription questions to be answered and reports the answers to a host
 * callback. The host is the activity, parent fragment or target fragment implementing
 * PrescriptionInterface; it is asked for questions while the view is built, and questions arrive
 * through updatePrescriptionQuestions, which copies the given answers into prescriptionMap and
 * hands that same map to the adapter. Cancel and submit both pass the answers to the host; this
 * class never dismisses the dialog itself.
 */
package com.prisario.santasa.videocalling.prescription

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageButton

import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.prisario.santasa.R
import com.prisario.santasa.utilities.StartSnapHelper
import com.prisario.santasa.videocalling.prescription.model.PrescriptionQuestion

import timber.log.Timber

class PrescriptionDialogFragment : DialogFragment(), View.OnClickListener {

    private lateinit var cancelBtn: ImageButton
    private lateinit var submitBtn: Button
    private lateinit var questionRv: RecyclerView
    private lateinit var viewManager: LinearLayoutManager
    private lateinit var prescriptionAdapter: PrescriptionAdapter
    /**
     * One map instance for the fragment's whole life: it is cleared and refilled rather than
     * replaced, so once handed to the adapter, the holders and onClick share it.
     */
    private val prescriptionMap: MutableMap<String, String?> = mutableMapOf()

    /**
     * Resolved on every access, checking activity, then parent fragment, then target fragment; the
     * first implementing PrescriptionInterface is used, and IllegalStateException is thrown if
     * none does.
     */
    private val prescriptionInterface: PrescriptionInterface
        get() {
            return when {
                activity is PrescriptionInterface -> {
                    activity as PrescriptionInterface
                }
                parentFragment is PrescriptionInterface -> {
                    parentFragment as PrescriptionInterface
                }
                targetFragment is PrescriptionInterface -> {
                    targetFragment as PrescriptionInterface
                }
                else -> {
                    throw IllegalStateException("No callback found")
                }
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must be set in onCreate, before the dialog is built, for the wide theme to apply.
        setStyle(
            STYLE_NORMAL,
            R.style.WideDialogFragmentTheme
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.df_prescription, container)
        // Lets the dialog window resize when the soft keyboard opens, so text-area rows stay
        // reachable.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        initViews(view)
        initialize(view)
        return view
    }

    private fun initViews(view: View) {
        cancelBtn = view.findViewById(R.id.cancel_btn)
        cancelBtn.setOnClickListener(this)

        submitBtn = view.findViewById(R.id.submit_btn)
        submitBtn.setOnClickListener(this)

        questionRv = view.findViewById(R.id.question_rv)
    }

    private fun initialize(view: View) {
        prescriptionInterface.getPrescriptionQuestions()

        viewManager = LinearLayoutManager(view.context)
        val snapHelper = StartSnapHelper()

        // Starts with an empty list and a separate map; answers only land in prescriptionMap after
        // updatePrescriptionQuestions passes it in.
        prescriptionAdapter =
            PrescriptionAdapter(
                emptyList<PrescriptionQuestion>(),
                HashMap<String, String?>()
            )

        questionRv.apply {
            setHasFixedSize(true)
            layoutManager = viewManager
            adapter = prescriptionAdapter
        }

        snapHelper.attachToRecyclerView(questionRv)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.cancel_btn -> {
                // Cancel reports a read-only copy of the answers, whereas submit passes the live
                // mutable map itself.
                prescriptionInterface.dismissPrescriptionListener(prescriptionMap.toMap())
            }
            R.id.submit_btn -> {
                prescriptionInterface.savePrescriptionQuestion(prescriptionMap)
            }
            else -> {
                Timber.e("unknown")
            }
        }
    }

    fun updatePrescriptionQuestions(
        questions: List<PrescriptionQuestion>?,
        prescriptionMap: Map<String, String?>
    ) {
        this.prescriptionMap.clear()
        this.prescriptionMap.putAll(prescriptionMap)
        for ((key, value) in this.prescriptionMap) {
            Timber.e("$key = $value")
        }
        for ((key, value) in prescriptionMap) {
            Timber.e("$key = $value")
        }
        // A null list still replaces the stored answers but leaves the adapter's rows and map as
        // they were.
        questions?.let {
            prescriptionAdapter.submitData(questions, this.prescriptionMap)
        }
    }
}

/*
 * Runs a network probe inside a dialog with its own RTC engine and shows the measured quality as
 * text and an icon. onCreate builds the engine with rtcEventHandler, onCreateView binds the views
 * in their fetching state, and onViewCreated starts the probe and schedules it to stop after ten
 * seconds. The engine reports through onLastmileQuality, which skips the first report using
 * updateNetworkQuality and posts later ones to the UI thread. onDestroyView cancels the pending
 * stop, ends the probe and destroys the engine.
 */
package com.prisario.santasa.videocalling

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.text.format.DateUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.prisario.santasa.R
import io.agora.rtc.IRtcEngineEventHandler
import io.agora.rtc.RtcEngine
import timber.log.Timber

class LastMileTestDialogFragment : DialogFragment(), View.OnClickListener {

    /**
     * Nullable so that once onDestroyView clears it, every ?. call on it, such as one from a late
     * callback, does nothing.
     */
    private var rtcEngine: RtcEngine? = null
    private lateinit var probeTv: TextView
    private lateinit var probeIv: ImageView
    private lateinit var lastMileTestHandler: Handler
    private lateinit var lastMileTestRunnable: Runnable
    private lateinit var dialogCloseBtn: Button
    private var updateNetworkQuality: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initializeAgoraEngine()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.layout_df_last_mile, container)
        getDialog()?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Window features must be requested before the dialog's content is set, which is why this
        // is done here during view creation.
        getDialog()?.window?.requestFeature(Window.FEATURE_NO_TITLE)

        probeTv = view.findViewById(R.id.probe_tv)
        probeTv.setText(R.string.quality_fetching)

        probeIv = view.findViewById(R.id.probe_iv)
        probeIv.setImageResource(R.drawable.ic_error_yellow_24dp)

        dialogCloseBtn = view.findViewById(R.id.lm_close_btn)

        dialogCloseBtn.setOnClickListener(this)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rtcEngine?.enableLastmileTest()
        lastMileTestRunnable = Runnable { rtcEngine?.disableLastmileTest() }
        lastMileTestHandler = Handler()
        // 10 * 1000 ms gives a 10000 ms window, after which the runnable turns the probe off even
        // if the dialog stays open.
        lastMileTestHandler.postDelayed(lastMileTestRunnable, (10 * DateUtils.SECOND_IN_MILLIS))
    }

    private fun initializeAgoraEngine() {
        try {
            // rtcEventHandler is a property initializer, so it is already set when onCreate calls
            // this and the engine gets a non-null handler.
            rtcEngine = RtcEngine.create(
                this@LastMileTestDialogFragment.requireContext(),
                "YOUR_AGORA_APP_ID",
                rtcEventHandler
            )
        } catch (e: Exception) {
            // A creation failure is rethrown with the stack trace text appended, so onCreate
            // crashes instead of going on with a null engine.
            throw RuntimeException(
                "NEED TO check rtc sdk init fatal error\n" + Log.getStackTraceString(e)
            )
        }

    }

    override fun onDestroyView() {
        // The pending stop is removed first so that it cannot run after the engine is destroyed
        // below.
        lastMileTestHandler.removeCallbacks(lastMileTestRunnable)
        rtcEngine?.disableLastmileTest()
        RtcEngine.destroy()
        rtcEngine = null
        super.onDestroyView()
    }

    private val rtcEventHandler = object : IRtcEngineEventHandler() {
        override fun onError(err: Int) {
            super.onError(err)
            Timber.e("error $err")

        }

        override fun onLastmileQuality(quality: Int) {
            super.onLastmileQuality(quality)

            // The first quality report is skipped; later ones update the UI
            if (updateNetworkQuality) {
                try {
                    // requireActivity throws IllegalStateException when the fragment is detached,
                    // and the catch below drops that report.
                    requireActivity().runOnUiThread(object : Runnable {
                        override fun run() {
                            // A report queued before the dialog closed finds no fragment to show in.
                            if (!isAdded) return
                            // Quality 1 or 2 shows good, while 4, 5 or 6 shows bad. Anything else,
                            // such as 3 or 0, keeps the fetching text and icon.
                            if (quality == QUALITY_EXCELLENT || quality == QUALITY_GOOD) {
                                probeTv.setText(resources.getText(R.string.quality_good))
                                probeIv.setImageResource(R.drawable.ic_check_circle_green_24dp)
                            } else if (quality == QUALITY_BAD || quality == QUALITY_VBAD || quality == QUALITY_DOWN) {
                                probeTv.setText(resources.getText(R.string.quality_bad))
                                probeIv.setImageResource(R.drawable.ic_cancel_red_24dp)
                            } else {
                                probeTv.setText(resources.getText(R.string.quality_fetching))
                                probeIv.setImageResource(R.drawable.ic_error_yellow_24dp)
                            }
                        }
                    })
                } catch (e: IllegalStateException) {
                    return
                }
            } else {
                updateNetworkQuality = true
            }
        }
    }

    override fun onClick(view: View?) {
        if (view == null) return
        when (view.id) {
            // Dismissing leads to onDestroyView, which stops the probe and destroys the engine.
            R.id.lm_close_btn -> this@LastMileTestDialogFragment.dismiss()
        }
    }

    companion object {

        private const val QUALITY_DOWN = 6
        private const val QUALITY_BAD = 4
        private const val QUALITY_GOOD = 2
        private const val QUALITY_EXCELLENT = 1
        private const val QUALITY_VBAD = 5

        fun newInstance(): LastMileTestDialogFragment {
            return LastMileTestDialogFragment()
        }
    }
}

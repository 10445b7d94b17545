/*
 * Drives the screen shown before a video consultation. It shows the appointment details, lists the
 * patient's documents for the channel, lets the user upload a file and hosts the prescription
 * form. onCreateView copies the fragment arguments into fields, binds the views and sets up the
 * files list, and onViewCreated then starts the documents fetch; updateAppointment later replaces
 * the same fields on an already built view. Each server call is an enqueued Retrofit callback that
 * checks isAdded before touching the UI. Progress, upload and prescription dialogs are looked up
 * by tag and reused when already present. Joining starts VideoChatActivity for a result, and the
 * prescription answers it returns are merged into prescriptionMap and shown again in the
 * prescription dialog.
 */
package com.prisario.santasa.videocalling

import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.browser.customtabs.CustomTabsIntent
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.prisario.santasa.R
import com.prisario.santasa.doctorslist.database.DoctorEntity
import com.prisario.santasa.feed.model.AddFeedResponse
import com.prisario.santasa.network.RetrofitApiManager
import com.prisario.santasa.network.RetrofitApiServices
import com.prisario.santasa.utilities.BlockingLoader
import com.prisario.santasa.utilities.FilePickerDialogFragment
import com.prisario.santasa.utilities.PrefManager
import com.prisario.santasa.utilities.RealmUtils
import com.prisario.santasa.utilities.StartSnapHelper
import com.prisario.santasa.utilities.Utilities
import com.prisario.santasa.videocalling.document.DocsAdapter
import com.prisario.santasa.videocalling.document.FilesUploadDialogFragment
import com.prisario.santasa.videocalling.document.model.PatientDocsList
import com.prisario.santasa.videocalling.prescription.PrescriptionDialogFragment
import com.prisario.santasa.videocalling.prescription.PrescriptionInterface
import com.prisario.santasa.videocalling.prescription.model.PrescriptionQuestion
import com.prisario.santasa.videocalling.prescription.model.PrescriptionQuestionResponse
import com.prisario.santasa.videocalling.prescription.model.SavePrescriptionResponse
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.realm.Realm
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber
import java.io.File

/**
 * fragment for options during video calling
 */
class CallOptionsActivityFragment : Fragment(), View.OnClickListener,
    FilePickerDialogFragment.FilePickerInterface,
    FilesUploadDialogFragment.FilesUploadListener, PrescriptionInterface {
    /**
     * Display views bound once in initViews. setDetails and the status helpers write into them, so
     * any method touching them needs onCreateView to have run first.
     */
    private lateinit var apptDateTv: TextView
    private lateinit var apptTimeTv: TextView
    private lateinit var apptNameTv: TextView
    private lateinit var apptPurposeTv: TextView
    private lateinit var purposeCv: CardView
    /**
     * Container whose background highlightFilesView animates when shouldHighlightFiles is set.
     */
    private lateinit var filesCl: ConstraintLayout
    private lateinit var filesRv: RecyclerView
    private lateinit var filesPb: ProgressBar
    private lateinit var uploadFileBtn: Button
    private lateinit var prescBtn: Button
    private lateinit var filesStatusTv: TextView
    /**
     * Doctor user id. It is used for the Realm lookup in getDoctorDetails and for the prescription
     * question and save requests, and it is passed to the video activity.
     */
    private lateinit var docId: String
    private lateinit var date: String
    private lateinit var time: String
    private lateinit var guestName: String
    /**
     * Call identifier. It keys the documents list request, the upload's call-id part, the saved
     * prescription and the email subject.
     */
    private lateinit var channelId: String
    private lateinit var purpose: String
    private lateinit var helpline: String
    private lateinit var email: String
    private lateinit var patientId: String
    /**
     * Kept as a string and only forwarded to the video activity. It falls back to "300" when the
     * argument is absent.
     */
    private lateinit var timeLimit: String
    /**
     * Compared against PRESC_STATUS_SHOW ("1") to decide whether the prescription button is
     * visible; any other value hides the button.
     */
    private lateinit var prescStatus: String
    private lateinit var videoStatusId: String
    /**
     * Falls back to "-1" when missing. It is sent as the numeric patient id to the video activity
     * and to savePrescription.
     */
    private lateinit var userId: String
    private var shouldHighlightFiles: Boolean = false
    /**
     * First DoctorEntity whose userId equals docId, or null when Realm has no match; it is looked
     * up again on every setDetails.
     */
    private var doctorEntity: DoctorEntity? = null
    private lateinit var filesAdapter: DocsAdapter
    /**
     * Prescription answers returned from the video activity. Entries are only added, through
     * putAll, so a later result overwrites matching keys and keeps the rest. The whole map is
     * handed to the prescription dialog when the questions arrive.
     */
    private val prescriptionMap = mutableMapOf<String, String>()

    /**
     * Built once in setFilesRecyclerView and reused. It is shown when the upload dialog reports a
     * cancel press, and dismissed when an upload finishes either way.
     */
    private var cancelUploadFilesAlert: AlertDialog? = null
    /**
     * Most recent upload call, kept so the cancel alert's confirm button can cancel it.
     */
    private var uploadFilesCall: Call<AddFeedResponse>? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val root = inflater.inflate(
            R.layout.fragment_call_options,
            container,
            false
        )
        // Arguments are copied into the fields before initViews and initialize, because setDetails
        // and setPrescriptionStatus read them. A missing string becomes empty, except timeLimit,
        // prescStatus and userId, which have their own fallbacks.
        channelId = arguments?.getString(CHANNEL_ID) ?: ""
        guestName = arguments?.getString(GUEST_NAME) ?: ""
        docId = arguments?.getString(DOC_UID) ?: ""
        date = arguments?.getString(DATE) ?: ""
        time = arguments?.getString(TIME) ?: ""
        purpose = arguments?.getString(PROBLEM) ?: ""
        helpline = arguments?.getString(HELPLINE) ?: ""
        email = arguments?.getString(EMAIL) ?: ""
        patientId = arguments?.getString(PATIENT_ID) ?: ""
        videoStatusId = arguments?.getString(ID) ?: ""
        timeLimit = arguments?.getString(TIME_LIMIT) ?: "300"
        prescStatus = arguments?.getString(PRESC_STATUS) ?: PRESC_STATUS_HIDE
        userId = arguments?.getString(USER_ID) ?: "-1"
        shouldHighlightFiles = arguments?.getBoolean(HIGHLIGHT_FILES) ?: false
        Timber.e("channelId $channelId docId $docId")
        // Order matters here. initViews binds the lateinit views that initialize writes to, and
        // initialize creates filesAdapter before onViewCreated starts the fetch that fills it.
        initViews(root)
        initialize(root)
        initHowItWorks(root)
        return root
    }

    /**
     * Replaces the shown appointment in place, using the same null fallbacks as onCreateView. It
     * then refreshes the details, the prescription button, the highlight and the documents list.
     * It relies on the views already being bound and calls requireView, so calling it before
     * onCreateView or after the view is destroyed throws.
     */
    fun updateAppointment(
        channelId: String?, guestName: String?, docUid: String?, date: String?,
        time: String?, problem: String?, helpline: String?, email: String?, patientId: String?,
        timeLimit: String?, prescStatus: String?, id: String?, userId: String?,
        shouldHighlightFiles: Boolean?
    ) {
        this.channelId = channelId ?: ""
        this.guestName = guestName ?: ""
        this.docId = docUid ?: ""
        this.date = date ?: ""
        this.time = time ?: ""
        purpose = problem ?: ""
        this.helpline = helpline ?: ""
        this.email = email ?: ""
        this.patientId = patientId ?: ""
        videoStatusId = id ?: ""
        this.timeLimit = timeLimit ?: "300"
        this.prescStatus = prescStatus ?: PRESC_STATUS_HIDE
        this.userId = userId ?: "-1"
        this.shouldHighlightFiles = shouldHighlightFiles ?: false

        setDetails()
        setPrescriptionStatus()
        highlightFilesView()
        fetchPatientDocsTask(requireView())
    }

    /**
     * Fills the fixed steps section with six icons and six texts, all text in black. Nothing here
     * depends on appointment data.
     */
    private fun initHowItWorks(root: View) {
        // steps
        val stepsTitleTv: TextView = root.findViewById(R.id.quiz_help_title_tv)
        stepsTitleTv.setTextColor(Color.BLACK)
        stepsTitleTv.text = stepsTitleTv.resources.getText(R.string.quiz_help_step_0)

        val step1Iv: ImageView = root.findViewById(R.id.step_1_iv)
        step1Iv.setImageResource(R.drawable.ic_how_appt_2)

        val step2Iv: ImageView = root.findViewById(R.id.step_2_iv)
        step2Iv.setImageResource(R.drawable.div_clock)

        val step3Iv: ImageView = root.findViewById(R.id.step_3_iv)
        step3Iv.setImageResource(R.drawable.div_location)

        val step4Iv: ImageView = root.findViewById(R.id.step_4_iv)
        step4Iv.setImageResource(R.drawable.ic_doc_time)

        val step5Iv: ImageView = root.findViewById(R.id.step_5_iv)
        step5Iv.setImageResource(R.drawable.ic_video_call)

        val step6Iv: ImageView = root.findViewById(R.id.step_6_iv)
        step6Iv.setImageResource(R.drawable.ic_how_shop_step4)

        val step1Tv: TextView = root.findViewById(R.id.step_1_quiz_help_tv)
        step1Tv.text = resources.getString(R.string.video_step_1)
        step1Tv.setTextColor(Color.BLACK)

        val step2Tv: TextView = root.findViewById(R.id.step_2_quiz_help__tv)
        step2Tv.text = resources.getString(R.string.video_step_2)
        step2Tv.setTextColor(Color.BLACK)

        val step3Tv: TextView = root.findViewById(R.id.step_3_quiz_help__tv)
        step3Tv.text = resources.getString(R.string.video_step_3)
        step3Tv.setTextColor(Color.BLACK)

        val step4Tv: TextView = root.findViewById(R.id.step_4_quiz_help__tv)
        step4Tv.text = resources.getString(R.string.video_step_4)
        step4Tv.setTextColor(Color.BLACK)

        val step5Tv: TextView = root.findViewById(R.id.step_5_quiz_help__tv)
        step5Tv.text = resources.getString(R.string.video_step_5)
        step5Tv.setTextColor(Color.BLACK)

        val step6Tv: TextView = root.findViewById(R.id.step_6_quiz_help__tv)
        step6Tv.text = resources.getString(R.string.video_step_6)
        step6Tv.setTextColor(Color.BLACK)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_video_call_option_screen, menu)
    }

    /**
     * setHasOptionsMenu(true) is what makes the host call onCreateOptionsMenu and send menu taps
     * to onOptionsItemSelected.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    /**
     * Every handled item returns true to mark the tap as consumed. This includes the help item
     * when offline or when the fragment has lost its context. Unknown ids fall through to the
     * superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_call_phone -> {
                callPhone()
                true
            }
            R.id.action_email -> {
                emailDocuments()
                true
            }
            R.id.action_open_help -> {
                // requireContext throws IllegalStateException once the fragment is detached;
                // catching it means a late tap does nothing.
                try {
                    // When connected, the page opens in a Custom Tab showing its title, with a
                    // toolbar tinted colorPrimary. Offline, a short toast is shown instead.
                    if (Utilities.isConnected(requireContext())) {
                        val customTabsIntent = CustomTabsIntent.Builder().setShowTitle(true)
                            .setToolbarColor(
                                ContextCompat.getColor(
                                    requireContext(),
                                    R.color.colorPrimary
                                )
                            )
                            .build()
                        customTabsIntent.launchUrl(
                            requireContext(),
                            Uri.parse("http://www.clinic.example/about-us/")
                        )
                    } else {
                        Toast.makeText(
                            requireContext(),
                            resources.getText(R.string.internet_msg), Toast.LENGTH_SHORT
                        )
                            .show()
                    }
                } catch (ignore: IllegalStateException) {

                }
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * This fragment is the single click listener for the upload, prescription, join and last-mile
     * test buttons; onClick tells them apart by view id.
     */
    private fun initViews(root: View) {
        apptDateTv = root.findViewById(R.id.data_date)
        apptTimeTv = root.findViewById(R.id.data_time)
        apptNameTv = root.findViewById(R.id.data_name)
        apptPurposeTv = root.findViewById(R.id.purpose_data)
        purposeCv = root.findViewById(R.id.purpose_cv)
        filesCl = root.findViewById(R.id.files_cl)
        filesRv = root.findViewById(R.id.files_rv)
        filesPb = root.findViewById(R.id.files_progress_bar)
        filesStatusTv = root.findViewById(R.id.files_status_tv)
        uploadFileBtn = root.findViewById(R.id.upload_file_btn)
        uploadFileBtn.setOnClickListener(this)
        prescBtn = root.findViewById(R.id.presc_btn)
        prescBtn.setOnClickListener(this)

        // join now button
        val joinRoomBtn: Button = root.findViewById(R.id.join_room_btn)
        joinRoomBtn.setOnClickListener(this)
        val lastMileTestBtn: Button =
            root.findViewById(R.id.last_mile_test)
        lastMileTestBtn.setOnClickListener(this)
    }

    private fun initialize(root: View) {
        setDetails()
        setFilesRecyclerView(root.context)
        // When isDoctorApp is true the upload button is removed from the layout. The prescription
        // button and the highlight are then set from the current fields.
        if (root.context.isDoctorApp()) {
            uploadFileBtn.visibility = View.GONE
        }
        setPrescriptionStatus()
        highlightFilesView()
    }

    /**
     * Only the exact string "1" shows the button. The button uses GONE rather than INVISIBLE, so
     * the layout closes the gap it leaves.
     */
    private fun setPrescriptionStatus() {
        if (prescStatus == PRESC_STATUS_SHOW) {
            prescBtn.visibility = View.VISIBLE
        } else {
            prescBtn.visibility = View.GONE
        }
    }

    /**
     * Runs the doctor lookup, then writes the appointment fields. An empty purpose shows the
     * purpose_msg text instead of a blank card.
     */
    private fun setDetails() {
        getDoctorDetails(docId)
        apptDateTv.text = date
        apptTimeTv.text = time
        apptNameTv.text = guestName
        apptPurposeTv.text = if (purpose.isEmpty()) getString(R.string.purpose_msg) else purpose
    }

    /**
     * The list starts with an empty adapter that getPatientDocs later fills through submitData,
     * and StartSnapHelper is attached to it. The upload cancel alert is also created here because
     * it needs a context.
     */
    private fun setFilesRecyclerView(context: Context) {
        filesAdapter = DocsAdapter(emptyList())
        filesRv.setHasFixedSize(true)
        filesRv.layoutManager = LinearLayoutManager(context)
        filesRv.adapter = filesAdapter
        val snapHelper = StartSnapHelper()
        snapHelper.attachToRecyclerView(filesRv)
        cancelUploadFilesAlert = cancelUploadFiles(context)
    }

    /**
     * Fades the files container's background between white and gray. Each pass takes 300 ms, and
     * repeatCount 9 gives 10 passes, about 3 s in total. Because the mode is REVERSE, the tenth
     * pass runs backward and ends on white.
     */
    private fun highlightFilesView() {
        if (shouldHighlightFiles) {
            val animator = ObjectAnimator.ofObject(
                filesCl, "backgroundColor",
                ArgbEvaluator(),
                Color.WHITE,
                Color.GRAY
            )
            animator.duration = 300
            animator.repeatCount = 9
            animator.repeatMode = ObjectAnimator.REVERSE
            animator.start()
        }
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in and places no call.
     * resolveActivity returns null when no app can dial, and then nothing happens. An empty
     * helpline yields just "tel:".
     */
    private fun callPhone() {
        val intent = Intent(Intent.ACTION_DIAL)
        intent.data = Uri.parse("tel:$helpline")
        try {
            if (intent.resolveActivity(requireActivity().packageManager) != null) {

                startActivity(intent)
            }
        } catch (ignore: ActivityNotFoundException) {

        }
    }

    /**
     * Queries the default Realm for the first DoctorEntity whose userId field equals docId and
     * stores it, or null when none matches.
     */
    private fun getDoctorDetails(docId: String?) {
        val realm = Realm.getDefaultInstance()
        try {
            doctorEntity = realm.where(DoctorEntity::class.java).equalTo("userId", docId)
                .findFirst()
        } finally {
        }
    }

    /**
     * EXTRA_EMAIL expects a String array, so the single address is wrapped. The subject is the
     * email_doc_subject resource used as a format string, with channelId as its argument. If no
     * app handles mailto, nothing happens.
     */
    private fun emailDocuments() {
        val intent = Intent(Intent.ACTION_SENDTO)
        intent.data = Uri.parse("mailto:") // only mail app should handle
        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
        val subjectFormat = resources.getString(R.string.email_doc_subject)
        val subj = String.format(subjectFormat, channelId)
        intent.putExtra(Intent.EXTRA_SUBJECT, subj)
        if (intent.resolveActivity(activity!!.packageManager) != null) {

            startActivity(intent)
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.join_room_btn -> {

                // With FLAG_ACTIVITY_CLEAR_TOP, any activities above an existing VideoChatActivity
                // in this task are closed. The extras use literal key strings, so the receiver
                // finds the values only under these exact spellings.
                val intent = Intent(this.view?.context, VideoChatActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                intent.action = "com.prisario.santasa.CALL_OPTION_ACTIVITY_FRAGMENT"
                intent.putExtra("video_doc_id", docId)
                intent.putExtra("video_channelId", channelId)
                intent.putExtra("video_guest_name", guestName)
                intent.putExtra("LONG_PATIENT_ID", patientId)
                intent.putExtra("PATIENT_NUMERIC_ID", userId)
                intent.putExtra("INTENT_START_VIDEO_TIME_LIMIT", timeLimit)
                intent.putExtra("INTENT_START_VIDEO_PRESC_STATUS", prescStatus)
                intent.putExtra("INTENT_START_VIDEO_ID", videoStatusId)
                // Started for a result under REQUEST_CODE_PRESCRIPTION, so onActivityResult can
                // pick up prescription answers and the button status when that activity returns.
                startActivityForResult(intent, REQUEST_CODE_PRESCRIPTION)

            }
            R.id.last_mile_test -> {
                showLastMileDialog()
            }
            R.id.upload_file_btn -> {
                showFilePicker()
            }
            R.id.presc_btn -> {
                showPrescription()
            }
            else -> {
            }
        }
    }

    /**
     * Only a RESULT_OK reply to the join request is handled. The answers arrive as a JSON object
     * of string to string, and they are merged only when that string is non-empty and the status
     * equals "1". A missing status counts as "0", which hides the button. For example, status "1"
     * with an empty string returns early and leaves the button as it was, and so does any status
     * other than "0" or "1".
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_PRESCRIPTION && resultCode == Activity.RESULT_OK) {
            val prescriptionString = data?.getStringExtra(
                "RESULT_INTENT_PRESCRIPTION"
            )
            val prescBtnStatus = data?.getStringExtra(
                "RESULT_INTENT_PRESCRIPTION_BTN"
            )
                ?: PRESC_STATUS_HIDE
            if (prescriptionString.isNullOrEmpty() || prescBtnStatus != PRESC_STATUS_SHOW) {

                if (prescBtnStatus == PRESC_STATUS_HIDE) {
                    prescBtn.visibility = View.GONE
                }
                return
            }
            // The anonymous TypeToken subclass keeps the Map<String, String> type for Gson. A
            // malformed JSON string makes fromJson throw here.
            val mapType = object : TypeToken<Map<String, String>>() {

            }.type
            val map: Map<String, String> = Gson().fromJson(prescriptionString, mapType)
            prescriptionMap.putAll(map)
            // Reopens the prescription dialog. The merged answers reach it once the questions are
            // fetched, when updatePrescriptionList passes prescriptionMap along.
            showPrescription()
        }
    }

    private fun showLastMileDialog() {
        // Shown in the parent manager, with this fragment as target under request code 300.
        val lastMileTestDialogFragment = LastMileTestDialogFragment.newInstance()
        lastMileTestDialogFragment.setTargetFragment(this, 300)
        lastMileTestDialogFragment.show(parentFragmentManager, "last_mile_df")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The fetch starts here, after onCreateView has bound the views and created filesAdapter.
        fetchPatientDocsTask(view)
    }

    private fun fetchPatientDocsTask(view: View) {
        // Offline, the files area shows the internet message at once and no request is made.
        if (Utilities.isConnected(view.context)) {
            getPatientDocs(view)
        } else {
            statusFilesUpdate(view.resources.getString(R.string.internet_msg))
        }
    }

    /**
     * Puts the list into its loading state, then requests the documents for channelId. Status "1"
     * with data shows the list. An empty list, status "0" (the server message, or
     * files_fetch_unable when it is null), any other status, an HTTP error or a missing body each
     * show a status message instead. Every UI update is skipped once the fragment is no longer
     * added.
     */
    private fun getPatientDocs(view: View) {
        statusFilesFetch(view)
        val apiService = RetrofitApiManager.getClient().create(RetrofitApiServices::class.java)
        apiService.getPatientDocs(channelId)
            .enqueue(object : Callback<PatientDocsList?> {
                override fun onResponse(
                    call: Call<PatientDocsList?>,
                    response: Response<PatientDocsList?>
                ) {
                    if (response.isSuccessful && response.body() != null) {
                        if (response.body()?.status == "1") {
                            // A null data list counts as empty and shows patient_no_files.
                            val docs = response.body()?.data ?: emptyList()
                            if (docs.isEmpty()) {
                                val noFiles = view.resources.getString(
                                    R.string
                                        .patient_no_files
                                )
                                if (isAdded) {
                                    statusFilesUpdate(noFiles)
                                }
                            } else {
                                if (isAdded) {
                                    statusFilesSuccess()
                                    filesAdapter.submitData(docs)
                                }
                            }
                        } else if (response.body()?.status == "0") {
                            val errorMsg = response.body()?.message
                                ?: view.resources.getString(
                                    R.string
                                        .files_fetch_unable
                                )
                            if (isAdded) {
                                statusFilesUpdate(errorMsg)
                            }
                        } else if (isAdded) {
                            statusFilesUpdate(view.resources.getString(R.string.files_fetch_unable))
                        }
                    } else if (isAdded) {
                        // An HTTP error or an empty body ends the loading state too.
                        statusFilesUpdate(view.resources.getString(R.string.files_fetch_unable))
                    }
                }

                override fun onFailure(call: Call<PatientDocsList?>, t: Throwable) {
                    Timber.e(t, "failed to fetch files")
                    if (isAdded) {
                        // A network failure shows conn_msg. The fragment's resources are read only
                        // after the isAdded check, because they throw once detached.
                        statusFilesUpdate(resources.getString(R.string.conn_msg))
                    }
                }
            })
    }

    /**
     * update the ui related to fetching files
     */
    private fun statusFilesFetch(view: View) {
        // Loading state: spinner and text shown, list hidden. Both helpers below hide the spinner,
        // so one of them must follow or the spinner stays.
        filesPb.visibility = View.VISIBLE
        filesRv.visibility = View.GONE
        filesStatusTv.visibility = View.VISIBLE
        filesStatusTv.text = view.resources.getString(R.string.loading_msg)
    }

    /**
     * update the ui related to fetching success
     */
    private fun statusFilesSuccess() {
        filesRv.visibility = View.VISIBLE
        filesPb.visibility = View.GONE
        filesStatusTv.visibility = View.GONE
    }

    /**
     * update the ui related to fetching failure
     */
    private fun statusFilesUpdate(msg: String) {
        // Used for every non-list outcome: offline, empty, server refusal and failure. The message
        // replaces the loading text in the same view.
        filesRv.visibility = View.GONE
        filesPb.visibility = View.GONE
        filesStatusTv.visibility = View.VISIBLE
        filesStatusTv.text = msg
    }

    /**
     * If a picker with TAG_FILE_PICKER is already in the parent manager, a repeated tap does
     * nothing. Otherwise it is created with three true flags, targeted at this fragment under
     * REQUEST_CODE_FILE_PICKER, and shown; onFilePicked below handles the chosen file.
     */
    private fun showFilePicker() {
        Timber.e("show file picker")
        var filePickerFragment =
            parentFragmentManager.findFragmentByTag(TAG_FILE_PICKER) as FilePickerDialogFragment?

        if (filePickerFragment == null) {
            filePickerFragment = FilePickerDialogFragment.newInstance(
                true,
                true,
                true
            )

            filePickerFragment.isCancelable = true
            filePickerFragment.setTargetFragment(
                this,
                REQUEST_CODE_FILE_PICKER
            )

            filePickerFragment.show(parentFragmentManager, TAG_FILE_PICKER)
        }
    }

    private fun dismissFilePicker() {
        val filePickerFragment =
            parentFragmentManager.findFragmentByTag(TAG_FILE_PICKER) as FilePickerDialogFragment?

        if (filePickerFragment != null) {
            // dismiss throws IllegalStateException when called after the host has saved its state,
            // so the exception is logged instead of crashing.
            try {
                if (filePickerFragment.isAdded) {
                    filePickerFragment.dismiss()
                }
            } catch (e: IllegalStateException) {
                Timber.e(e, "file picker")
            }
        }
    }

    /**
     * Closes the picker first, then uploads when a path was given. A null name becomes "File". A
     * null or empty path shows the files_select_unable alert instead, and the exception from
     * requireContext on a detached fragment is swallowed.
     */
    override fun onFilePicked(fileUrl: String?, fileName: String?) {
        val url = fileUrl ?: ""
        val name = fileName ?: "File"
        Timber.e("File $fileName $fileUrl")
        dismissFilePicker()

        // upload file
        if (url.isNotEmpty()) {
            uploadPatientFile(url, name)
        } else {
            try {
                val filesTitle = requireContext().getString(R.string.file_upload)
                val noFileMsg = requireContext().resources.getString(R.string.files_select_unable)
                alertDialog(filesTitle, noFileMsg)?.show()
            } catch (e: IllegalStateException) {

            }
        }
    }

    /**
     * Builds a non-cancelable dialog with a single dismiss button but does not show it. It returns
     * null when the fragment has no context, which is why callers use ?.show().
     */
    private fun alertDialog(title: String, message: String): AlertDialog? {
        try {
            return AlertDialog.Builder(requireContext())
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(
                    getString(R.string.dismiss_msg),
                    DialogInterface.OnClickListener { dialogInterface, _ -> dialogInterface.dismiss() })
                .setCancelable(false)
                .create()
        } catch (e: IllegalStateException) {

        }
        return null
    }

    /**
     * Shows the upload dialog, then sends a multipart request. It carries four text/plain parts
     * (the app key, RealmUtils.userId, channelId as the call id, and the chosen display name) plus
     * the file itself.
     */
    private fun uploadPatientFile(fileUrl: String, fileName: String) {

        showFilesUploadDialog()
        val apiInterface = RetrofitApiManager.getClient().create(RetrofitApiServices::class.java)

        val appKey = "APP_KEY_PLACEHOLDER"

        val requestBodyAppKey = appKey.toRequestBody("text/plain".toMediaTypeOrNull())
        val requestBodyUserId = RealmUtils.userId.toRequestBody("text/plain".toMediaTypeOrNull())
        val requestBodyCallId = channelId.toRequestBody("text/plain".toMediaTypeOrNull())
        val requestBodyFileName = fileName.toRequestBody("text/plain".toMediaTypeOrNull())

        // create RequestBody instance from file
        if (fileUrl.isEmpty()) {
            dismissFilesUpload()
            val filesTitle = getString(R.string.file_upload)
            val noFileMsg = getString(R.string.files_select_unable)
            alertDialog(filesTitle, noFileMsg)?.show()
        } else {
            val file = File(fileUrl)
            val requestFile = file.asRequestBody("*/*".toMediaTypeOrNull())

            // MultipartBody.Part is used to send also the actual file name
            val body =
                MultipartBody.Part.createFormData("file_url", file.name, requestFile)

            val call = apiInterface.uploadPatientDoc(
                requestBodyAppKey, requestBodyUserId, requestBodyCallId,
                requestBodyFileName, body
            )
            // Stored before enqueue so the cancel alert cancels this exact call.
            uploadFilesCall = call
            call.enqueue(object : Callback<AddFeedResponse?> {
                override fun onResponse(
                    call: Call<AddFeedResponse?>,
                    response: Response<AddFeedResponse?>
                ) {
                    // Once the fragment is detached, the response is ignored entirely.
                    if (!isAdded) return
                    cancelUploadFilesAlert?.dismiss()
                    dismissFilesUpload()
                    // Status "1" refreshes the documents list, which is skipped if the view is
                    // gone, and reports the server message or a default text. Status "0" reports
                    // the rejection. Any other status shows nothing, though the dialogs are
                    // already closed.
                    if (response.isSuccessful && response.body() != null) {
                        if (response.body()?.status == "1") {
                            try {
                                getPatientDocs(requireView())
                            } catch (ignore: IllegalStateException) {

                            }
                            val successMsg = response.body()?.message ?: "File successfully submitted"
                            val filesTitle = requireContext().getString(R.string.file_upload)
                            alertDialog(filesTitle, successMsg)?.show()
                        } else if (response.body()?.status == "0") {
                            val failMsg = response.body()?.message ?: "File submission rejected"
                            val filesTitle = requireContext().getString(R.string.file_upload)
                            alertDialog(filesTitle, failMsg)?.show()
                        }
                    } else {
                        alertDialog(requireContext().getString(R.string.file_upload), getString(R.string.conn_error))?.show()
                    }
                }

                // Retrofit also reports a call cancelled from the alert here, so a user cancel
                // also ends with the conn_error alert.
                override fun onFailure(
                    call: Call<AddFeedResponse?>,
                    t: Throwable
                ) {
                    if (isAdded) {
                        cancelUploadFilesAlert?.dismiss()
                        dismissFilesUpload()
                        val filesTitle = requireContext().getString(R.string.file_upload)
                        val errorMsg = getString(R.string.conn_error)
                        alertDialog(filesTitle, errorMsg)?.show()
                    }
                }
            })
        }
    }

    /**
     * Only shows the prebuilt prompt; the upload is cancelled only if the user confirms there.
     */
    override fun onCancelBtnPressed() {
        cancelUploadFilesAlert?.show()
    }

    /**
     * The dialog lives in the child manager and cannot be cancelled by back or outside taps. If
     * one already exists, its message is reset instead of adding another.
     */
    private fun showFilesUploadDialog() {
        var filesUploading =
            childFragmentManager.findFragmentByTag(TAG_FILE_UPLOAD_DF) as FilesUploadDialogFragment?
        if (filesUploading == null) {
            filesUploading = FilesUploadDialogFragment.newInstance("Uploading File..")
            filesUploading.isCancelable = false

            filesUploading.show(childFragmentManager, TAG_FILE_UPLOAD_DF)
        } else {
            filesUploading.updateMessage("Uploading File..")
        }
    }

    private fun dismissFilesUpload() {
        val filesUploading =
            childFragmentManager.findFragmentByTag(TAG_FILE_UPLOAD_DF) as FilesUploadDialogFragment?
        if (filesUploading != null && filesUploading.isAdded) {
            filesUploading.dismiss()
        }
    }

    /**
     * The positive button, labelled with dismiss_msg, only closes the prompt, and the upload
     * continues. The negative button, labelled with yes_msg, closes it and cancels
     * uploadFilesCall; this is a no-op when no upload has been started.
     */
    private fun cancelUploadFiles(context: Context): AlertDialog {
        return AlertDialog.Builder(context)
            .setTitle(context.resources.getString(R.string.file_upload))
            .setMessage(context.resources.getString(R.string.try_cancel))
            .setPositiveButton(
                getString(R.string.dismiss_msg),
                DialogInterface.OnClickListener { dialogInterface, _ -> dialogInterface.dismiss() })
            .setNegativeButton(
                getString(R.string.yes_msg),
                DialogInterface.OnClickListener { dialogInterface, _ ->
                    dialogInterface.dismiss()
                    uploadFilesCall?.cancel()
                })
            .setCancelable(false)
            .create()
    }

    /**
     * Reads PREF_VAL_DOCTOR from PrefManager with "4" as the default and returns true only for
     * "2", so an unset preference counts as false.
     */
    private fun Context.isDoctorApp(): Boolean {
        val docApp = PrefManager.getInstance(this).getString(
            "PREF_VAL_DOCTOR",
            "4"
        )
        return docApp == "2"
    }

    /**
     * Fetches the questions for docId behind a blocking loader. Status "1" passes them to the open
     * prescription dialog together with the saved answers, and status "0" shows the server message
     * or conn_msg. An HTTP error or any other status only removes the loader. Nothing runs once
     * the fragment is detached.
     */
    override fun getPrescriptionQuestions() {
        showBlockingLoader("Fetching questions...")
        val apiService = RetrofitApiManager.getClient().create(RetrofitApiServices::class.java)
        apiService.getPrescriptionQuestions(docId)
            .enqueue(object : Callback<PrescriptionQuestionResponse?> {
                override fun onResponse(
                    call: Call<PrescriptionQuestionResponse?>,
                    response: Response<PrescriptionQuestionResponse?>
                ) {
                    if (isAdded) {
                        if (response.isSuccessful && response.body() != null) {
                            dismissBlockingLoader()
                            if (response.body()?.status == "1") {
                                updatePrescriptionList(response.body()?.data)
                            } else if (response.body()?.status == "0") {
                                val errorMsg = response.body()?.message
                                    ?: resources.getString(R.string.conn_msg)
                                alertDialog("Prescription", errorMsg)?.show()
                            }
                        } else {
                            dismissBlockingLoader()
                        }
                    }
                }

                override fun onFailure(call: Call<PrescriptionQuestionResponse?>, t: Throwable) {
                    if (isAdded) {
                        dismissBlockingLoader()
                        val errorMsg =
                            "Fetching questions failed. Please make sure internet is working and try again."
                        alertDialog("Prescription", errorMsg)?.show()
                    }
                }
            })
    }

    /**
     * Asks for confirmation before sending. The dismiss button only closes the prompt, and the
     * submit button closes it and posts the answers, with null answers sent as empty strings. The
     * IllegalStateException from a detached fragment is swallowed.
     */
    override fun savePrescriptionQuestion(questionMap: MutableMap<String, String?>) {
        try {
            AlertDialog.Builder(requireContext())
                .setMessage(resources.getString(R.string.upload_presc))
                .setPositiveButton(
                    getString(R.string.dismiss_msg),
                    DialogInterface.OnClickListener { dialogInterface, _ ->
                        dialogInterface.dismiss()
                    })
                .setNegativeButton(
                    getString(R.string.submit),
                    DialogInterface.OnClickListener { dialogInterface, _ ->
                        dialogInterface.dismiss()
                        savePrescriptionQuestions(questionMap.mapValues { it.value ?: "" })
                    })
                .setCancelable(false)
                .create()
                .show()
        } catch (ignore: IllegalStateException) {

        }

    }

    /**
     * Each answer becomes a form field named questions[key], so {"7": "Twice daily"} is sent as
     * questions[7]=Twice daily, together with docId, channelId and userId.
     */
    private fun savePrescriptionQuestions(questionMap: Map<String, String>) {
        showBlockingLoader("Uploading prescription...")
        val formFields = hashMapOf<String, String>()
        for ((key, value) in questionMap) {
            formFields["questions[$key]"] = value
        }

        val apiService = RetrofitApiManager.getClient().create(RetrofitApiServices::class.java)
        apiService.savePrescription(docId, channelId, userId, formFields)
            .enqueue(object : Callback<SavePrescriptionResponse?> {
                override fun onResponse(
                    call: Call<SavePrescriptionResponse?>,
                    response: Response<SavePrescriptionResponse?>
                ) {
                    // Status "1" hides the prescription button, closes the dialog, shows the
                    // server message and refreshes the documents list. Status "0" only shows the
                    // message. Other statuses and HTTP errors only remove the loader.
                    if (response.isSuccessful && response.body() != null) {
                        if (isAdded) {
                            dismissBlockingLoader()
                            if (response.body()?.status == "1") {
                                prescBtn.visibility = View.GONE
                                dismissPrescription()
                                alertDialog(
                                    "Prescription",
                                    response.body()?.message.toString()
                                )?.show()
                                getPatientDocs(requireView())
                            } else if (response.body()?.status == "0") {
                                alertDialog(
                                    "Prescription",
                                    response.body()?.message.toString()
                                )?.show()
                            }
                        }
                    } else {
                        if (isAdded) {
                            dismissBlockingLoader()
                        }
                    }
                }

                override fun onFailure(call: Call<SavePrescriptionResponse?>, t: Throwable) {
                    if (isAdded) {
                        dismissBlockingLoader()
                        val errorMsg =
                            "Unable to submit the prescription. Please connect to the internet and try again."
                        alertDialog("Prescription", errorMsg)?.show()

                        Timber.e(t, "call error")
                    }
                }
            })
    }

    /**
     * Created without arguments and marked not cancelable. An instance already under the tag is
     * left as it is.
     */
    private fun showPrescription() {
        var prescription =
            childFragmentManager.findFragmentByTag(TAG_DIALOG_FRAGMENT_PRESCRIPTION) as PrescriptionDialogFragment?
        if (prescription == null) {
            prescription = PrescriptionDialogFragment()
            prescription.isCancelable = false
            prescription.show(childFragmentManager, TAG_DIALOG_FRAGMENT_PRESCRIPTION)
        }
    }

    private fun dismissPrescription() {
        val prescription =
            childFragmentManager.findFragmentByTag(TAG_DIALOG_FRAGMENT_PRESCRIPTION) as PrescriptionDialogFragment?
        if (prescription != null && prescription.isAdded) {
            try {
                prescription.dismiss()
            } catch (ignore: IllegalStateException) {

            }

        }
    }

    /**
     * show blocking loader without any time limit
     */
    private fun showBlockingLoader(message: String) {
        // Reusing the existing loader by tag means back-to-back operations only change its text.
        // The loader stays until dismissBlockingLoader runs, which every callback branch here does
        // while the fragment is added.
        var blockingLoader =
            childFragmentManager.findFragmentByTag(TAG_BLOCKING_LOADER) as BlockingLoader?
        if (blockingLoader == null) {
            blockingLoader = BlockingLoader.newInstance(message)
            blockingLoader.isCancelable = false
            blockingLoader.show(childFragmentManager, TAG_BLOCKING_LOADER)
        } else {
            blockingLoader.updateMessage(message)
        }
    }

    /**
     * dismiss the blocking loader
     */
    private fun dismissBlockingLoader() {
        val blockingLoader =
            childFragmentManager.findFragmentByTag(TAG_BLOCKING_LOADER) as BlockingLoader?
        if (blockingLoader != null && blockingLoader.isAdded) {
            try {
                blockingLoader.dismiss()
            } catch (ignore: IllegalStateException) {

            }

        }
    }

    /**
     * Does nothing when no prescription dialog is open. Otherwise it gives the dialog the
     * questions, possibly null, and the answers gathered from the video activity.
     */
    private fun updatePrescriptionList(questions: List<PrescriptionQuestion>?) {
        val prescription =
            childFragmentManager.findFragmentByTag(TAG_DIALOG_FRAGMENT_PRESCRIPTION) as PrescriptionDialogFragment?
        prescription?.updatePrescriptionQuestions(questions, prescriptionMap)
    }

    /**
     * The dialog's request to close is confirmed with the user first.
     */
    override fun dismissPrescriptionListener(prescriptionMap: Map<String, String?>) {
        closePrescriptionDialog().show()
    }

    /**
     * The dismiss_msg button keeps the prescription dialog open, and the close_label button
     * dismisses it.
     */
    private fun closePrescriptionDialog(): AlertDialog {
        return AlertDialog.Builder(requireContext())
            .setTitle("Prescription")
            .setMessage(getString(R.string.close_prescription))
            .setPositiveButton(
                getString(R.string.dismiss_msg),
                DialogInterface.OnClickListener { dialogInterface, _ -> dialogInterface.dismiss() })
            .setNegativeButton(
                getString(R.string.close_label),
                DialogInterface.OnClickListener { dialogInterface, _ ->
                    dialogInterface.dismiss()
                    dismissPrescription()
                })
            .setCancelable(false)
            .create()
    }

    /**
     * Argument keys are shared by newInstance and onCreateView. PRESC_STATUS_HIDE and
     * PRESC_STATUS_SHOW are compared as strings against both arguments and activity results.
     */
    companion object {
        private const val CHANNEL_ID = "channel_id"
        private const val GUEST_NAME = "guest_name"
        private const val DOC_UID = "doc_uid"
        private const val DATE = "date"
        private const val TIME = "time"
        private const val PROBLEM = "problem"
        private const val HELPLINE = "helpline"
        private const val EMAIL = "email"
        private const val PATIENT_ID = "patient_id"

        private const val USER_ID = "USER_ID"
        private const val TIME_LIMIT = "TIME_LIMIT"
        private const val PRESC_STATUS = "PRESC_STATUS"
        private const val PRESC_STATUS_HIDE = "0"
        private const val PRESC_STATUS_SHOW = "1"
        private const val ID = "ID"
        private const val HIGHLIGHT_FILES = "HIGHLIGHT_FILES"
        /**
         * Request codes for the picker target and the video activity; only
         * REQUEST_CODE_PRESCRIPTION is checked in onActivityResult.
         */
        private const val REQUEST_CODE_FILE_PICKER = 845
        private const val REQUEST_CODE_PRESCRIPTION = 285
        /**
         * Tags used to find dialogs again. The file picker lives in the parent manager and the
         * others in the child manager.
         */
        private const val TAG_FILE_PICKER = "file_picker_Tag"
        private const val TAG_FILE_UPLOAD_DF = "FILE_UPLOAD_DF"
        private const val TAG_DIALOG_FRAGMENT_PRESCRIPTION = "TAG_DIALOG_FRAGMENT_PRESCRIPTION"
        private const val TAG_BLOCKING_LOADER = "TAG_BLOCKING_LOADER"
        /**
         *
         * @param channelId Unique id for call
         * @param guestName Patient full name
         * @param docUid doctor id
         * @param date appointment date
         * @param time appointment time
         * @param problem appointment purpose
         * @param helpline doctor contact
         * @param email doctor email
         * @param patientId patient id
         * @param shouldHighlightFiles whether the files section is highlighted
         * @return A new instance of fragment CallOptionsActivityFragment.
         */
        fun newInstance(
            channelId: String,
            guestName: String,
            docUid: String,
            date: String,
            time: String,
            problem: String,
            helpline: String,
            email: String,
            patientId: String,
            timeLimit: String,
            prescStatus: String,
            id: String,
            userId: String,
            shouldHighlightFiles: Boolean
        ): CallOptionsActivityFragment {
            val fragment = CallOptionsActivityFragment()
            // Bundle(14) only pre-sizes the bundle for the 14 entries written below. onCreateView
            // reads them back under the same keys.
            val argument = Bundle(14)
            argument.putString(CHANNEL_ID, channelId)
            argument.putString(GUEST_NAME, guestName)
            argument.putString(DOC_UID, docUid)
            argument.putString(DATE, date)
            argument.putString(TIME, time)
            argument.putString(PROBLEM, problem)
            argument.putString(HELPLINE, helpline)
            argument.putString(EMAIL, email)
            argument.putString(PATIENT_ID, patientId)
            argument.putString(TIME_LIMIT, timeLimit)
            argument.putString(PRESC_STATUS, prescStatus)
            argument.putString(ID, id)
            argument.putString(USER_ID, userId)
            argument.putBoolean(HIGHLIGHT_FILES, shouldHighlightFiles)
            fragment.arguments = argument
            return fragment
        }
    }
}

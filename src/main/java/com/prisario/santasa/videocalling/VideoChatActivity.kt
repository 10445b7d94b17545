/*
 * Runs one side of a video call: it reads the doctor id, channel, time limit and prescription flag
 * from the launching intent, then either starts VideoChatService or requests camera, microphone
 * and storage permissions and binds to it, and it joins the channel once the binder arrives. The
 * service's call events come back as local broadcasts, and videoCallReceiver turns them into
 * layout changes, remote video setup, timers and exits. When the first remote frame is decoded,
 * two handlers are posted: one shows the cut-off time at half the limit and the other ends the
 * call at the full limit. A popup menu, built differently for the doctor app, opens the
 * prescription dialog, the patient's document list, or a file picker whose result is copied to the
 * cache and uploaded as multipart. Before it finishes, the doctor app puts the prescription
 * answers and status into the activity result.
 */
package com.prisario.santasa.videocalling

import android.Manifest
import android.app.Activity
import android.app.KeyguardManager
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.provider.OpenableColumns
import android.view.MenuItem
import android.view.SurfaceView
import android.view.View
import android.view.WindowManager
import android.webkit.MimeTypeMap
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.PopupMenu
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.prisario.santasa.R
import com.prisario.santasa.doctorslist.database.DoctorEntity
import com.prisario.santasa.feed.model.AddFeedResponse
import com.prisario.santasa.firebase.FcmResponse
import com.prisario.santasa.network.RetrofitApiManager
import com.prisario.santasa.network.RetrofitApiServices
import com.prisario.santasa.utilities.BlockingLoader
import com.prisario.santasa.utilities.PrefManager
import com.prisario.santasa.utilities.RealmUtils
import com.prisario.santasa.utilities.Utils
import com.prisario.santasa.videocalling.document.DocsDialogFragment
import com.prisario.santasa.videocalling.document.DocsInterface
import com.prisario.santasa.videocalling.document.FilesUploadDialogFragment
import com.prisario.santasa.videocalling.document.model.PatientDoc
import com.prisario.santasa.videocalling.document.model.PatientDocsList
import com.prisario.santasa.videocalling.prescription.PrescriptionDialogFragment
import com.prisario.santasa.videocalling.prescription.PrescriptionInterface
import com.prisario.santasa.videocalling.prescription.model.PrescriptionQuestion
import com.prisario.santasa.videocalling.prescription.model.PrescriptionQuestionResponse
import com.prisario.santasa.videocalling.prescription.model.SavePrescriptionResponse
import com.squareup.picasso.Picasso

import de.hdodenhof.circleimageview.CircleImageView

import io.agora.rtc.RtcEngine
import io.agora.rtc.video.VideoCanvas
import io.realm.Realm

import java.io.File
import java.io.IOException
import java.io.InputStream
import java.util.Calendar
import java.util.HashMap

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import timber.log.Timber

/**
 * Implements the prescription, document and file-upload dialog callbacks and the popup menu
 * listener itself, so those dialogs and the menu call straight back into this activity instead of
 * into separate listener objects.
 */
class VideoChatActivity : AppCompatActivity(), View.OnClickListener, PrescriptionInterface,
    DocsInterface, PopupMenu.OnMenuItemClickListener, FilesUploadDialogFragment.FilesUploadListener {

    /**
     * Incoming-call panel holding the accept and decline buttons; initialize() and the
     * JOIN_CHANNEL_SUCCESS event toggle it against videoCallLayout, so only one of the two is
     * visible at a time.
     */
    private lateinit var callAttendDeclineLayout: View
    private lateinit var videoCallLayout: View

    /**
     * A single status line reused for waiting, disconnection and cut-off messages; whichever event
     * writes to it last decides what the user reads.
     */
    private lateinit var disConnTv: TextView

    private lateinit var acceptBtn: ImageButton
    private lateinit var declineBtn: ImageButton

    private lateinit var callerProfileImage: CircleImageView
    private lateinit var callerName: TextView

    //whether to determine the patient is kicked or not
    private lateinit var patientKickOutHandler: Handler
    /**
     * Assigned only in localUserJoined, so onDestroy reads it only when isUserJoined shows that
     * assignment has happened.
     */
    private lateinit var patientKickOutRunnable: Runnable

    /**
     * Becomes true only after localUserJoined has assigned patientKickOutRunnable, and goes back
     * to false when the patient is sent out; onDestroy uses it as the guard before touching that
     * lateinit runnable.
     */
    private var isUserJoined: Boolean = false
    /**
     * Created and registered in registerFinishBroadcastReceiver during onCreate and unregistered
     * first thing in onDestroy.
     */
    private lateinit var finishBroadCastReceiver: BroadcastReceiver

    /**
     * docId is parsed with toInt() and compared with call uids in onRemoteUserLeft and
     * localUserJoined, so it has to hold a numeric string by the time those events arrive.
     */
    private var docId = ""
    private var videoStatusId = ""
    private var docName = ""
    private var channelId = ""
    /**
     * Kept at this default unless the call-option action overwrites it from the intent;
     * guestName() returns it only for role "2".
     */
    private var providedGuestName = "Guest"

    /**
     * Armed by the first back press and cleared by a delayed reset two seconds later; a second
     * press while it is true ends the call.
     */
    private var doubleBackToExitPressedOnce: Boolean = false


    private lateinit var localContainer: FrameLayout
    private lateinit var remoteContainer: FrameLayout
    private lateinit var localCamIv: ImageView
    private lateinit var localMicIv: ImageView
    private lateinit var remoteCamTv: TextView
    private lateinit var remoteMicIv: ImageView

    /**
     * -1 means no remote party is present. USER_JOINED and setupRemoteVideo set it and
     * onRemoteUserLeft puts it back, and the patient kick-out check depends on this sentinel.
     */
    private var remoteUserUid = -1

    private var isVideoChatServiceBound = false
    /**
     * Set only in onServiceConnected, so every binder call assumes the service is already bound;
     * the local mute and camera buttons touch it directly.
     */
    private lateinit var videoChatServiceBinder: VideoChatService.VideoChatServiceBinder

    /**
     * Call length in seconds, held as a decimal string and parsed by cutOffTime and setHandlers.
     * onCreate uses "300" when the extra is absent, which gives a cut-off notice after 150 s and
     * an automatic end after 300 s.
     */
    private var timeLimit: String = "0"
    /**
     * Compared against PRESCRIPTION_SHOW and PRESCRIPTION_HIDE when the popup menu is built, reset
     * to "0" after a successful save, and returned to the caller as the prescription button state.
     */
    private var prescriptionStatus: String = PRESCRIPTION_HIDE

    /**
     * Ends the call when the full time limit is reached; it is created in initializeHandlers but
     * posted only by setHandlers.
     */
    private lateinit var kickoutRunnable: Runnable
    private lateinit var kickoutHandler: Handler

    /**
     * Shows the cut-off time at half the limit; like kickoutRunnable, it waits for setHandlers to
     * post it.
     */
    private lateinit var kickoutNotiRunnable: Runnable
    private lateinit var kickoutNotiHandler: Handler

    /**
     * "2" for the doctor app and "4" otherwise, set from isDoctorApp() in initialize; guestName()
     * switches on it.
     */
    private var userRole = ""

    private lateinit var videoPopupBtn: ImageButton

    /**
     * Built once in initialize and then shown again and again from onCancelBtnPressed, rather than
     * being created per upload.
     */
    private lateinit var cancelUploadFilesAlert: AlertDialog

    /**
     * The upload that is in flight, if any, kept so the cancel confirmation can abort it; it stays
     * assigned after the call completes.
     */
    internal var uploadFilesCall: Call<AddFeedResponse>? = null

    /**
     * Mutable store for the prescription answers the doctor last chose to keep; it is written only
     * when the prescription dialog is closed through its confirmation.
     */
    private val _prescriptionMap = HashMap<String, String>()

    /**
     * Every read builds a new map with toMap, so the dialog and the JSON result get a snapshot
     * that a later clear and putAll on the backing map cannot change.
     */
    private val prescriptionMap: Map<String, String> get() = _prescriptionMap.toMap()

    /**
     * The channel is joined only from onServiceConnected, so videoChatServiceBinder is always
     * assigned before joinChannel() and the local video setup use it.
     */
    private val videoChatServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            Timber.e("service connected")
            videoChatServiceBinder = service as VideoChatService.VideoChatServiceBinder
            isVideoChatServiceBound = true
            joinChannel()
        }

        override fun onServiceDisconnected(name: ComponentName) {
            Timber.e("service disconnected")
            // Only the flag is cleared here; the binder reference remains assigned, and later
            // calls through it are not blocked.
            isVideoChatServiceBound = false
        }
    }


    /**
     * Order matters: the layout must be set before initViews looks up views, and the extras must
     * be read before initialize(), because getDoctor, callPatient and the timers use docId,
     * channelId and timeLimit.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video_chat)
        setUpWindow()
        initViews()

        docId = intent.getStringExtra("video_doc_id")
        channelId = intent.getStringExtra("video_channelId")
        // Missing extras fall back to defaults: an empty status id, a 300-second limit and
        // prescription status "0", which hides the menu item.
        videoStatusId = intent.getStringExtra("INTENT_START_VIDEO_ID") ?: ""

        timeLimit = intent.getStringExtra("INTENT_START_VIDEO_TIME_LIMIT") ?: "300"
        prescriptionStatus = intent.getStringExtra("INTENT_START_VIDEO_PRESC_STATUS") ?: "0"

        Timber.e("docId $docId channelId $channelId timelime $timeLimit presc $prescriptionStatus")

        // The accepted-from-notification action binds straight away, behind the permission check.
        // The call-option action only starts the service, and binding follows when a
        // SERVICE_STARTED broadcast reaches videoCallReceiver. The plain FCM action does neither
        // here and waits for the accept button.
        when (intent?.action) {
            "com.prisario.santasa.START_CALL_FROM_FCM_ACCEPT" -> askPermAndBind()
            "com.prisario.santasa.CALL_OPTION_ACTIVITY_FRAGMENT" -> {
                providedGuestName = intent.getStringExtra("video_guest_name")
                startCallService(
                    "com.prisario.santasa.CALL_OPTION_ACTIVITY_FRAGMENT",
                    docId,
                    channelId,
                    timeLimit,
                    prescriptionStatus
                )
            }
        }

        // The receivers are registered only after initialize(); a service started above reports
        // back through them once onCreate has returned.
        initialize()
        registerFinishBroadcastReceiver()
        registerVideoCallReceiver()
    }

    /**
     * Reuses docId, channelId, timeLimit and prescriptionStatus from the first launch; only the
     * guest name comes from the new intent. setIntent is not called, so later reads of intent in
     * this activity still see the launch intent.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent?.let {
            when (it.action) {
                "com.prisario.santasa.START_CALL_FROM_FCM_ACCEPT" -> askPermAndBind()
                "com.prisario.santasa.CALL_OPTION_ACTIVITY_FRAGMENT" -> {
                    providedGuestName = it.getStringExtra("video_guest_name")
                    startCallService(
                        "com.prisario.santasa.CALL_OPTION_ACTIVITY_FRAGMENT",
                        docId,
                        channelId,
                        timeLimit,
                        prescriptionStatus
                    )
                }
            }
        }
    }


    /**
     * Hands the call parameters to VideoChatService under the service's own extra keys. From
     * Android O, startForegroundService is needed to start a service that may run in the
     * background, and the platform then expects the service to call startForeground soon after.
     */
    private fun startCallService(
        action: String,
        docId: String,
        channelId: String,
        timeLimit: String,
        presc: String
    ) {
        val intent = Intent(this, VideoChatService::class.java)
        intent.action = action
        intent.putExtra("incoming_call_doc_id", docId)
        intent.putExtra("incoming_channel_id", channelId)
        intent.putExtra("INCOMING_CALL_SERVICE_INTENT_KEY_TIME_LIMIT", timeLimit)
        intent.putExtra("INCOMING_CALL_SERVICE_INTENT_KEY_PRESC_STATUS", presc)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(intent)
        } else {
            startService(intent)
        }
    }

    /**
     * The checks short-circuit: the first missing permission triggers one request for all three
     * under code 2000, and binding then continues in onRequestPermissionsResult. The service is
     * bound at once only when all three are already granted.
     */
    private fun askPermAndBind() {
        if (checkSelfPermission(REQUESTED_PERMISSIONS[0], 2000)
            && checkSelfPermission(REQUESTED_PERMISSIONS[1], 2000)
            && checkSelfPermission(
                REQUESTED_PERMISSIONS[2],
                2000
            )
        ) {
            bindVideoCallService()
        }
    }

    /**
     * Looks up every view this activity toggles later; it must run before initialize(), which
     * writes the caller name and image and toggles the layouts.
     */
    private fun initViews() {
        callerProfileImage = findViewById(R.id.caller_iv)
        callerName = findViewById(R.id.caller_name_tv)

        acceptBtn = findViewById(R.id.accept_btn)
        acceptBtn.setOnClickListener(this)

        declineBtn = findViewById(R.id.decline_btn)
        declineBtn.setOnClickListener(this)

        callAttendDeclineLayout = findViewById(R.id.call_notification_layout)

        videoCallLayout = findViewById(R.id.video_call_layout)

        localContainer = findViewById(R.id.local_video_view_container)
        remoteContainer = findViewById(R.id.remote_video_view_container)

        localMicIv = findViewById(R.id.local_mic_iv)
        localCamIv = findViewById(R.id.local_cam_iv)

        remoteMicIv = findViewById(R.id.remote_mic_iv)
        remoteCamTv = findViewById(R.id.remote_cam_tv)

        disConnTv = findViewById(R.id.disconn_tv)

        videoPopupBtn = findViewById(R.id.video_popup)
    }

    /**
     * Every branch builds cancelUploadFilesAlert, and the action decides only which layout shows:
     * the two accepted-call actions go straight to the video layout, and the incoming-call action
     * shows accept and decline first. initializeHandlers creates the call-end timers but does not
     * post them.
     */
    private fun initialize() {
        initializeHandlers()
        patientKickOutHandler = Handler()
        setDoctorInfo(getDoctor(docId))
        setUserRole()
        // Only the doctor app rings the other side here; in the patient app callPatient returns
        // without a request.
        callPatient()
        when (intent?.action) {
            "com.prisario.santasa.CALL_OPTION_ACTIVITY_FRAGMENT", "com.prisario.santasa.START_CALL_FROM_FCM_ACCEPT" -> {
                callAttendDeclineLayout.visibility = View.GONE
                videoCallLayout.visibility = View.VISIBLE
                cancelUploadFilesAlert = cancelUploadFiles()
            }
            "com.prisario.santasa.START_CALL_FROM_FCM" -> {
                callAttendDeclineLayout.visibility = View.VISIBLE
                videoCallLayout.visibility = View.GONE
                cancelUploadFilesAlert = cancelUploadFiles()
            }
            else -> {
                cancelUploadFilesAlert = cancelUploadFiles()
            }
        }
    }

    /**
     * Scans all cached DoctorEntity rows in memory for the one whose userId equals docId. It
     * returns null when no row matches, when the result set is no longer valid, or when Realm
     * throws IllegalStateException.
     */
    private fun getDoctor(docId: String): DoctorEntity? {

        try {
            Realm.getDefaultInstance().where(DoctorEntity::class.java).findAll()?.apply {
                if (isValid) {
                    return find { it.userId == docId }
                }
            }
        } catch (e: IllegalStateException) {
            Timber.e(e, "Realm Crashed")
        }

        return null
    }

    /**
     * The name is built from whatever the entity holds, and the image falls back to the avatar
     * drawable when there is no entity or picture, when the picture string is empty, and, through
     * Picasso's placeholder and error drawables, while loading or after a failed load.
     */
    private fun setDoctorInfo(doctorEntity: DoctorEntity?) {
        docName = "${doctorEntity?.firstName} ${doctorEntity?.lastName}"
        callerName.text = docName

        doctorEntity?.picture?.let {
            if (it.isNotEmpty()) {
                Picasso.get().load(it)
                    .placeholder(R.drawable.avatar)
                    .error(R.drawable.avatar).into(callerProfileImage)
            } else {
                callerProfileImage.setImageResource(R.drawable.avatar)
            }
        } ?: run {
            callerProfileImage.setImageResource(R.drawable.avatar)
        }
    }

    private fun setUserRole() {
        userRole = if (isDoctorApp()) "2" else "4"
    }


    /**
     * Sends an FCM push through the backend to LONG_PATIENT_ID carrying this channel and the
     * doctor details, so the other side can join. A missing long id stops with a toast, and a
     * missing numeric id is sent as "-1".
     */
    private fun callPatient() {
        if (isDoctorApp()) {
            val longPatientId = intent.getStringExtra("LONG_PATIENT_ID")
            val patientId = intent.getStringExtra("PATIENT_NUMERIC_ID") ?: "-1"

            if (longPatientId.isNullOrEmpty()) {
                Toast.makeText(this, "Patient Id missing", Toast.LENGTH_SHORT).show()
            } else {
                sendFcmPush(
                    longPatientId,
                    "1", NOTI_TYPE, docId, channelId, docName, patientId
                )
            }
        }
    }

    /**
     * kickoutRunnable sets the activity result and then closes every activity below it in the task
     * with the same affinity; kickoutNotiRunnable only displays the end time. Both are posted
     * later by setHandlers.
     */
    private fun initializeHandlers() {
        kickoutHandler = Handler()
        kickoutRunnable = object : Runnable {
            override fun run() {
                showPrescriptionDialog()
                finishAffinity()
            }
        }

        kickoutNotiHandler = Handler()

        kickoutNotiRunnable = object : Runnable {
            override fun run() {
                disConnTv.visibility = View.VISIBLE
                disConnTv.text = cutOffTime()
            }
        }
    }


    /**
     * Called when the half-time timer fires, so now plus half the limit is the moment
     * kickoutRunnable fires. With timeLimit "300", a notice at 10:02:30 adds 150 000 ms and shows
     * "10:05 AM". An odd limit such as "301" halves to 150 by integer division.
     */
    private fun cutOffTime(): String {
        val halfTime = (timeLimit.toLong()).div(2)
        val cal = Calendar.getInstance()
        val millis = cal.timeInMillis + (halfTime * DELAY_THOUSAND_MILLIS)

        return "Video call will end at ${Utils.millisToDate(millis, "hh:mm a")}"
    }

    /**
     * Seconds become milliseconds in Int arithmetic before toLong: "300" posts the end at 300 ×
     * 1000 = 300 000 ms and the notice at 300 / 2 × 1000 = 150 000 ms. Only setupRemoteVideo calls
     * this, so the countdown starts from the first remote frame, not from joining.
     */
    private fun setHandlers() {
        kickoutHandler.postDelayed(kickoutRunnable, timeLimit.toInt().times(DELAY_THOUSAND_MILLIS).toLong())

        kickoutNotiHandler.postDelayed(
            kickoutNotiRunnable,
            timeLimit.toInt().div(2).times(DELAY_THOUSAND_MILLIS).toLong()
        )
    }

    /**
     * Picks the name used in the status texts by role: the guest name from the intent for "2", the
     * doctor name for "4", and "Guest" for any other value.
     */
    private fun guestName(): String {
        when (userRole) {
            "2" -> return providedGuestName
            "4" -> return docName
        }

        return "Guest"
    }


    /**
     * Lets an incoming call appear over the lock screen and wake the display: on API 27 and later
     * through the activity methods and a keyguard dismiss request, and earlier through the
     * equivalent window flags. The screen stays on for the whole activity.
     */
    private fun setUpWindow() {
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setShowWhenLocked(true)
            setTurnScreenOn(true)
            (getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager).requestDismissKeyguard(this, null)
        } else {
            window.addFlags(
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or
                        WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD or
                        WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
            )
        }
        hideNavBar()
    }

    /**
     * Sticky immersive mode lets a swipe reveal the system bars for a moment, after which they
     * hide again without this code running again.
     */
    private fun hideNavBar() {
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)

    }

    private fun registerFinishBroadcastReceiver() {
        // finishAffinity closes this activity and the ones below it in the task that share its
        // affinity, so a declined call does not fall back to an earlier screen.
        finishBroadCastReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent?) {
                Timber.e("call declined")
                finishAffinity()
            }
        }
        // A local broadcast: only this app's CallBroadCastReceiver, which the notification's
        // decline reaches, can close the call.
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(finishBroadCastReceiver, IntentFilter("com.prisario.santasa.DECLINE_CALL"))
    }

    /**
     * Accept takes the same permission-then-bind path as an accepted notification. Decline stops
     * the service before removing the task, so no call keeps running without its screen.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.accept_btn -> askPermAndBind()

            R.id.decline_btn -> {
                Timber.e("Call declined")
                stopService(Intent(this, VideoChatService::class.java))
                finishAndRemoveTask()
            }

            else -> Timber.e("unknown")
        }
    }

    /**
     * BIND_AUTO_CREATE creates the service if it is not running; the binder arrives later in
     * videoChatServiceConnection, and that callback joins the channel.
     */
    private fun bindVideoCallService() {
        Timber.e("binding to service")
        bindService(
            Intent(this, VideoChatService::class.java), videoChatServiceConnection,
            Context.BIND_AUTO_CREATE
        )
    }

    /**
     * Unbinding a connection that is not bound throws IllegalArgumentException, hence the flag
     * check. The service is stopped as well, so leaving this screen ends the call.
     */
    override fun onDestroy() {
        Timber.e("destroying")

        LocalBroadcastManager.getInstance(this).unregisterReceiver(finishBroadCastReceiver)
        if (isVideoChatServiceBound) {
            unbindService(videoChatServiceConnection)
        }

        stopService(Intent(this, VideoChatService::class.java))
        isVideoChatServiceBound = false

        LocalBroadcastManager.getInstance(this).unregisterReceiver(videoCallReceiver)

        if (isUserJoined) {
            patientKickOutHandler.removeCallbacks(patientKickOutRunnable)
        }

        // The call-end handlers are posted only from setupRemoteVideo(); they are removed even
        // after the remote party has left and remoteUserUid is back to -1.
        if (::kickoutHandler.isInitialized) {
            kickoutNotiHandler.removeCallbacks(kickoutNotiRunnable)
            kickoutHandler.removeCallbacks(kickoutRunnable)
        }

        super.onDestroy()
    }

    /**
     * The app's stored user id doubles as the call uid and is parsed with toInt(), so it must be
     * numeric. The local renderer is attached before joining, so the preview is already in place
     * when the join succeeds.
     */
    private fun joinChannel() {
        val userId = RealmUtils.userId
        Timber.e("join uid $userId")
        setupLocalVideo(userId)
        videoChatServiceBinder.joinChannel(channelId, userId.toInt())
    }

    /**
     * Requests the whole REQUESTED_PERMISSIONS array rather than only the missing one, so the
     * result arrives with three entries in array order; onRequestPermissionsResult reads indices 0
     * to 2 on that basis.
     */
    private fun checkSelfPermission(permission: String, requestCode: Int): Boolean {
        Timber.e("checkSelfPermission %s %d", permission, requestCode)
        if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, REQUESTED_PERMISSIONS, requestCode)
            return false
        }
        return true
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // grantResults is empty when the request is interrupted; nothing is decided then.
        if (grantResults.isEmpty()) return
        Timber.e("onRequestPermissionsResult %d %d", grantResults[0], requestCode)

        // Code 2000 comes from askPermAndBind: a refusal of any of the three closes the task, and
        // only full approval goes on to bind.
        when (requestCode) {
            2000 -> {
                if (grantResults[0] != PackageManager.PERMISSION_GRANTED
                    || grantResults[1] != PackageManager.PERMISSION_GRANTED
                    || grantResults[2] != PackageManager.PERMISSION_GRANTED
                ) {
                    Toast.makeText(this, "Need permissions " + Manifest.permission.RECORD_AUDIO + "/" + Manifest.permission.CAMERA + "/" + Manifest.permission.WRITE_EXTERNAL_STORAGE, Toast.LENGTH_SHORT).show()
                    finishAndRemoveTask()
                    return
                }

                bindVideoCallService()
            }
            REQUEST_CODE_FILE_PERMISSIONS -> {
                // only a single permission is requested for file access
                if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, "Need permissions " + Manifest.permission.READ_EXTERNAL_STORAGE, Toast.LENGTH_SHORT).show()
                }
            }
        }

    }

    /**
     * Runs on the first decoded remote frame. The early return when a view already exists stops a
     * second renderer, timer pair or status request, though remoteUserUid is still updated. The
     * surface is tagged with the uid so onRemoteUserVideoMuted can match events to it.
     */
    private fun setupRemoteVideo(uid: Int) {
        Timber.e("remote video setup uid $uid")
        remoteCamTv.visibility = View.GONE
        remoteUserUid = uid

        if (remoteContainer.childCount >= 1) {
            return
        }

        val surfaceView = RtcEngine.CreateRendererView(baseContext)
        remoteContainer.addView(surfaceView)
        videoChatServiceBinder.setupRemoteVideo(
            VideoCanvas(
                surfaceView,
                VideoCanvas.RENDER_MODE_HIDDEN, uid
            )
        )
        surfaceView.tag = uid
        // The time limit and the backend status report start here, once the other side's video is
        // actually showing.
        setHandlers()
        appointmentStatusTask()
    }

    /**
     * Tells the backend that the call for videoStatusId has started; the response body is ignored
     * and failures are only logged.
     */
    private fun appointmentStatusTask() {
        Timber.e("Doctor Joined")
        RetrofitApiManager.getClient().create(RetrofitApiServices::class.java)
            .appointmentStatus(videoStatusId)
            .enqueue(AppointmentStatusTaskCallback())
    }

    /**
     * Generic, so it fits whatever body type appointmentStatus returns; as a nested class without
     * inner, it holds no reference to the activity.
     */
    private class AppointmentStatusTaskCallback<T> : Callback<T> {
        override fun onResponse(call: Call<T>, response: Response<T>) {
        }

        override fun onFailure(call: Call<T>, t: Throwable) {
            Timber.e(t, "call error")
        }
    }

    /**
     * The remote view is always removed. If the leaving uid equals docId, the screen closes after
     * DEFAULT_DOCTOR_LEFT_KICKOUT_TIME × 1000 = 2000 ms; any other uid only shows a waiting
     * message. An event without a uid extra arrives as 0.
     */
    private fun onRemoteUserLeft(uid: Int) {
        Timber.e("docId $docId left $uid")
        remoteUserUid = -1
        remoteContainer.removeAllViews()

        if (uid == docId.toInt()) {
            disConnTv.visibility = View.VISIBLE
            disConnTv.text = String.format(resources.getString(R.string.disconn_format), guestName())

            Handler().postDelayed(object : Runnable {
                override fun run() {
                    finish()
                }
            }, DEFAULT_DOCTOR_LEFT_KICKOUT_TIME.times(DELAY_THOUSAND_MILLIS).toLong())
        } else {
            disConnTv.visibility = View.VISIBLE
            disConnTv.text = String.format(resources.getString(R.string.wait_leave_format), guestName())
        }

        remoteMicIv.visibility = View.GONE
        remoteCamTv.visibility = View.GONE

    }

    /**
     * There is only one remote mic icon, so the event applies whatever uid sent it; an event
     * without the extra counts as muted.
     */
    private fun onRemoteUserAudioMuted(muted: Boolean) {
        if (muted) {
            remoteMicIv.visibility = View.VISIBLE
        } else {
            remoteMicIv.visibility = View.GONE
        }
    }

    /**
     * The camera-off label always updates, but the surface is hidden or shown only when the uid
     * matches the tag set in setupRemoteVideo. With no remote view yet, the method stops after the
     * label.
     */
    private fun onRemoteUserVideoMuted(uid: Int, muted: Boolean) {
        if (muted) {
            remoteCamTv.visibility = View.VISIBLE
            remoteCamTv.text = String.format(resources.getString(R.string.cam_off_format), guestName())
        } else {
            remoteCamTv.visibility = View.GONE
        }

        if (remoteContainer.childCount <= 0) {
            return
        }

        val surfaceView = remoteContainer.getChildAt(0) as SurfaceView

        // The tag holds a boxed Int, and == calls equals, so values are compared rather than
        // references.
        if (surfaceView.tag == uid) {
            surfaceView.visibility = if (muted) View.GONE else View.VISIBLE
        }
    }

    /**
     * setZOrderMediaOverlay places the local preview above the remote SurfaceView in the same
     * window, which lets the small preview sit over the full-screen remote video.
     */
    private fun setupLocalVideo(uid: String) {
        val surfaceView = RtcEngine.CreateRendererView(baseContext)
        surfaceView.setZOrderMediaOverlay(true)
        localContainer.addView(surfaceView)
        videoChatServiceBinder.setupLocalVideo(
            VideoCanvas(
                surfaceView,
                VideoCanvas.RENDER_MODE_HIDDEN, uid.toInt()
            )
        )

    }

    /**
     * Called from the layout through its View parameter. The button's selected state is the source
     * of truth: selected means muted, which shows the camera-off icon, hides the preview and drops
     * its overlay z-order. It assumes the preview is child 0 of localContainer, as setupLocalVideo
     * adds it.
     */
    fun onLocalVideoMuteClicked(view: View) {
        val iv = view as ImageView
        if (iv.isSelected) {
            iv.isSelected = false
            localCamIv.visibility = View.GONE
        } else {
            iv.isSelected = true
            localCamIv.visibility = View.VISIBLE
        }

        videoChatServiceBinder.muteLocalVideoStream(iv.isSelected)
        val surfaceView = localContainer.getChildAt(0) as SurfaceView
        surfaceView.setZOrderMediaOverlay(!iv.isSelected)
        surfaceView.visibility = if (iv.isSelected) View.GONE else View.VISIBLE
    }

    /**
     * Same toggle pattern as the video button: selected means the microphone is muted and the
     * mic-off icon is shown, and the new state is sent to the service.
     */
    fun onLocalAudioMuteClicked(view: View) {
        val iv = view as ImageView
        if (iv.isSelected) {
            iv.isSelected = false
            localMicIv.visibility = View.GONE
        } else {
            iv.isSelected = true
            localMicIv.visibility = View.VISIBLE
        }

        videoChatServiceBinder.muteLocalAudioStream(iv.isSelected)
    }

    /**
     * Registered in onCreate and unregistered in onDestroy, so these service events are handled
     * only while this activity exists. Each action here needs a matching case in
     * videoCallReceiver.
     */
    private fun registerVideoCallReceiver() {
        val filter = IntentFilter()
        filter.addAction("com.prisario.santasa.FIRST_REMOTE_VIDEO_DECODED")
        filter.addAction("com.prisario.santasa.USER_OFFLINE")
        filter.addAction("com.prisario.santasa.USER_JOINED")
        filter.addAction("com.prisario.santasa.USER_MUTE_VIDEO")
        filter.addAction("com.prisario.santasa.ERROR")
        filter.addAction("com.prisario.santasa.WARNING")
        filter.addAction("com.prisario.santasanoti_end_call")
        filter.addAction("com.prisario.santasa.USER_MUTE_AUDIO")
        filter.addAction("com.prisario.santasa.JOIN_CHANNEL_SUCCESS")
        filter.addAction("com.prisario.santasa.SERVICE_STARTED")
        LocalBroadcastManager.getInstance(this).registerReceiver(videoCallReceiver, filter)
    }

    /**
     * Declared below its registering function, but property initializers run during construction,
     * before onCreate, so it is already assigned when registerVideoCallReceiver uses it.
     */
    private val videoCallReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            intent?.action?.let {
                when (it) {
                    //remote user joined
                    "com.prisario.santasa.USER_JOINED" -> {
                        Timber.e("remote user joined %d", intent.getIntExtra("key_intent_video_call_uid", -1))
                        // The remote uid is recorded as soon as the remote party joins, before any
                        // video arrives; this alone is enough to stop the patient kick-out check
                        // from closing the call.
                        remoteUserUid = intent.getIntExtra("key_intent_video_call_uid", -1)
                        disConnTv.visibility = View.GONE
                    }

                    //user offline (left)
                    "com.prisario.santasa.USER_OFFLINE" -> {
                        onRemoteUserLeft(intent.getIntExtra("key_intent_video_call_uid", 0))
                    }

                    //receiving video
                    "com.prisario.santasa.FIRST_REMOTE_VIDEO_DECODED" -> {
                        setupRemoteVideo(intent.getIntExtra("key_intent_video_call_uid", 0))
                    }

                    //muted audio
                    "com.prisario.santasa.USER_MUTE_AUDIO" -> {
                        onRemoteUserAudioMuted(intent.getBooleanExtra("key_intent_video_call_muted", true))
                    }

                    //muted video
                    "com.prisario.santasa.USER_MUTE_VIDEO" -> {
                        onRemoteUserVideoMuted(
                            intent.getIntExtra("key_intent_video_call_uid", 0),
                            intent.getBooleanExtra("key_intent_video_call_muted", true)
                        )
                    }

                    //end call
                    "com.prisario.santasanoti_end_call" -> {
                        // The result is set before finishing, because the result has to be in
                        // place before the activity finishes for the caller to receive it.
                        Timber.e("end call")
                        showPrescriptionDialog()
                        finishAndRemoveTask()
                    }

                    "com.prisario.santasa.WARNING" -> {
                        Timber.e("warning %d", intent.getIntExtra("key_intent_video_call_warn", -1))
                    }

                    "com.prisario.santasa.ERROR" -> {
                        Timber.e("error %d", intent.getIntExtra("key_intent_video_call_err", -1))
                    }

                    "com.prisario.santasa.JOIN_CHANNEL_SUCCESS" -> {
                        Timber.e("local user joined %d", intent.getIntExtra("key_intent_video_call_uid", -1))
                        // Switching layouts here also covers the accept path, where the accept and
                        // decline panel is still showing when the join succeeds.
                        callAttendDeclineLayout.visibility = View.GONE
                        videoCallLayout.visibility = View.VISIBLE

                        localUserJoined(intent.getIntExtra("key_intent_video_call_uid", -1))
                        // Set only after localUserJoined has assigned patientKickOutRunnable,
                        // which keeps the onDestroy guard from reading an unassigned lateinit.
                        isUserJoined = true
                    }

                    "com.prisario.santasa.SERVICE_STARTED" -> {
                        Timber.e("service created")
                        // Starting the service alone does not bind; this event continues the
                        // call-option flow from onCreate into the permission check and the bind.
                        askPermAndBind()
                    }
                }
            }
        }
    }

    /**
     * Compares the joined uid with docId to choose the waiting text: equal selects the
     * wait-to-join format, anything else the patient format. Both sides post the check after
     * DEFAULT_PATIENT_KICKOUT_TIME × 1000 = 10 000 ms, but it only acts for a non-doctor uid while
     * remoteUserUid is still -1.
     */
    private fun localUserJoined(joinUserId: Int) {
        Timber.e("docId $docId localuid $joinUserId")

        disConnTv.visibility = View.VISIBLE


        if (docId.toInt() == joinUserId) {
            disConnTv.text =
                String.format(resources.getString(R.string.wait_to_join_format), guestName())
        } else {
            disConnTv.text = String.format(
                resources.getString(R.string.wait_to_join_patient_format),
                guestName()
            )
        }

        patientKickOutRunnable = object : Runnable {
            override fun run() {
                //kickout pateint if doctor is not available
                if (docId.toInt() != joinUserId && remoteUserUid == -1) {
                    isUserJoined = false
                    finishAndRemoveTask()
                    Timber.e("patient kicked out")
                }
            }
        }
        //if doctor not joined in 10 seconds, kick patient out
        patientKickOutHandler.postDelayed(
            patientKickOutRunnable,
            DEFAULT_PATIENT_KICKOUT_TIME.times(DELAY_THOUSAND_MILLIS).toLong()
        )
    }

    /**
     * Delegated to the service binder, which owns the engine; the button is wired from the layout.
     */
    fun onSwitchCameraClicked(view: View) {
        videoChatServiceBinder.switchCamera()
    }

    /**
     * Sets the result first, then closes the whole task.
     */
    fun onEndCallClicked(view: View) {
        showPrescriptionDialog()
        finishAndRemoveTask()
    }

    /**
     * Two presses within two seconds end the call; the first only arms the flag and shows a hint.
     * A reset is posted on every press, so each window runs 2000 ms from the press that opened it.
     */
    override fun onBackPressed() {
        if (doubleBackToExitPressedOnce) {
            showPrescriptionDialog()
            finishAffinity()
        } else {
            doubleBackToExitPressedOnce = true
            Toast.makeText(this, getString(R.string.double_press_exit_msg), Toast.LENGTH_SHORT)
                .show()
        }

        Handler().postDelayed({ doubleBackToExitPressedOnce = false }, 2000L)
    }

    /**
     * The tag lookup prevents a second prescription dialog. It is not cancelable, so it closes
     * only through dismissPrescription after a confirm or a successful save.
     */
    private fun showPrescription() {
        if (supportFragmentManager.findFragmentByTag(TAG_DIALOG_FRAGMENT_PRESCRIPTION) == null) {
            val fragment = PrescriptionDialogFragment()
            fragment.isCancelable = false
            fragment.show(supportFragmentManager, TAG_DIALOG_FRAGMENT_PRESCRIPTION)
        }
    }

    /**
     * Passes the fetched questions together with a snapshot of the answers kept when the dialog
     * was last closed; nothing happens if the dialog is no longer present.
     */
    private fun updatePrescriptionList(questions: List<PrescriptionQuestion>?) {
        (supportFragmentManager.findFragmentByTag(TAG_DIALOG_FRAGMENT_PRESCRIPTION) as? PrescriptionDialogFragment)?.updatePrescriptionQuestions(
            questions, prescriptionMap
        )
    }

    /**
     * Safe to call when the dialog is missing or already detached, because of the isAdded check.
     */
    private fun dismissPrescription() {
        val fragment =
            supportFragmentManager.findFragmentByTag(TAG_DIALOG_FRAGMENT_PRESCRIPTION) as? PrescriptionDialogFragment
        if (fragment?.isAdded == true) {
            fragment.dismiss()
        }
    }

    /**
     * Only DocsDialogFragment is given this activity as its listener here; any other attached
     * fragment is ignored by this method.
     */
    override fun onAttachFragment(fragment: Fragment) {
        when (fragment) {
            is DocsDialogFragment -> fragment.setOnDocsInterface(this)
        }
    }

    /**
     * Reached from the prescription dialog. Status "1" fills its list and "0" shows the server
     * message. Any other status, or an unsuccessful response, only closes the loader.
     */
    override fun getPrescriptionQuestions() {
        showBlockingLoader("Fetching questions...")

        RetrofitApiManager.getClient().create(RetrofitApiServices::class.java)
            .getPrescriptionQuestions(docId).enqueue(object : Callback<PrescriptionQuestionResponse> {
                override fun onResponse(
                    call: Call<PrescriptionQuestionResponse>,
                    response: Response<PrescriptionQuestionResponse>
                ) {
                    if (response.isSuccessful && response.body() != null) {
                        dismissBlockingLoader()

                        if (response.body()?.status == "1") {
                            updatePrescriptionList(response.body()?.data)
                        } else if (response.body()?.status == "0") {
                            alertDialog(
                                "Prescription",
                                response.body()?.message ?: resources.getString(R.string.conn_msg)
                            )
                        }
                    } else {
                        dismissBlockingLoader()
                    }
                }

                override fun onFailure(call: Call<PrescriptionQuestionResponse>, t: Throwable) {
                    dismissBlockingLoader()
                    alertDialog(
                        "Prescription",
                        "Fetching questions failed. Please make sure internet is working and try again."
                    )
                }

            })
    }

    /**
     * Asks before closing. Only the negative button closes the dialog: it replaces the stored
     * answers with the dialog's current ones, null values becoming empty strings, so reopening
     * restores them and the activity result returns them.
     */
    override fun dismissPrescriptionListener(prescriptionMap: Map<String, String?>) {
        AlertDialog.Builder(this).setMessage(getString(R.string.close_prescription))
            .setPositiveButton(getString(R.string.dismiss_msg),
                DialogInterface.OnClickListener { di, _ ->
                    di.dismiss()
                }
            )
            .setNegativeButton(getString(R.string.close_label),
                DialogInterface.OnClickListener { di, _ ->
                    di.dismiss()
                    _prescriptionMap.clear()
                    _prescriptionMap.putAll(prescriptionMap.mapValues { it.value ?: "" })
                    dismissPrescription()
                }
            ).setCancelable(false).create().show()
    }


    /**
     * Asks for confirmation before uploading, and the submit button passes the answers on with
     * null values turned into empty strings.
     */
    override fun savePrescriptionQuestion(questionMap: MutableMap<String, String?>) {
        AlertDialog.Builder(this).setMessage(resources.getString(R.string.upload_presc))
            .setPositiveButton(getString(R.string.dismiss_msg),
                DialogInterface.OnClickListener { di, _ ->
                    di.dismiss()
                }
            )
            .setNegativeButton(getString(R.string.submit),
                DialogInterface.OnClickListener { di, _ ->
                    di.dismiss()
                    savePrescriptionQuestions(questionMap.mapValues { it.value ?: "" })
                }
            ).setCancelable(false).create().show()
    }

    /**
     * Each answer becomes a form field named by its key, so key "12" with answer "Yes" is sent as
     * questions[12]=Yes. On status "1" the status drops to "0", so in the doctor app the popup
     * hides the prescription item from then on.
     */
    private fun savePrescriptionQuestions(questionMap: Map<String, String>) {
        showBlockingLoader("Uploading prescription...")
        val formFields = HashMap<String, String>()

        for ((key, value) in questionMap) {
            formFields["questions[${key}]"] = value
        }

        // Read from the launch intent, not from onNewIntent, and sent as "-1" when the extra is
        // missing.
        val patientId = intent.getStringExtra("PATIENT_NUMERIC_ID") ?: "-1"

        RetrofitApiManager.getClient().create(RetrofitApiServices::class.java)
            .savePrescription(docId, channelId, patientId, formFields).enqueue(object : Callback<SavePrescriptionResponse> {
                override fun onResponse(
                    call: Call<SavePrescriptionResponse>,
                    response: Response<SavePrescriptionResponse>
                ) {
                    if (response.isSuccessful && response.body() != null) {
                        dismissBlockingLoader()

                        if (response.body()?.status == "1") {
                            //reset prescription status
                            prescriptionStatus = "0"
                            dismissPrescription()
                        } else if (response.body()?.status == "0") {
                            Toast.makeText(this@VideoChatActivity, response.body()?.message, Toast.LENGTH_SHORT).show()
                        }
                    } else {
                        dismissBlockingLoader()
                    }
                }

                override fun onFailure(call: Call<SavePrescriptionResponse>, t: Throwable) {
                    Timber.e(t, "call error")
                    dismissBlockingLoader()
                    Toast.makeText(this@VideoChatActivity, getString(R.string.conn_error), Toast.LENGTH_SHORT).show()
                }
            })
    }

    /**
     * Called from the layout. In the doctor app the upload item is hidden and the prescription
     * item is shown only for status "1". In the patient app the show-docs item is hidden and the
     * prescription item is hidden for "0". Any other status leaves the item as the menu resource
     * defines it.
     */
    fun showVideoPopup(v: View) {
        val popupMenu = PopupMenu(this, v)
        popupMenu.setOnMenuItemClickListener(this)
        popupMenu.inflate(R.menu.video_chat)

        if (isDoctorApp()) {
            popupMenu.menu.findItem(R.id.action_upload_doc).isVisible = false

            if (prescriptionStatus == PRESCRIPTION_SHOW) {
                popupMenu.menu.findItem(R.id.action_prescription).isVisible = true
            } else if (prescriptionStatus == PRESCRIPTION_HIDE) {
                popupMenu.menu.findItem(R.id.action_prescription).isVisible = false
            }
        } else {
            popupMenu.menu.findItem(R.id.action_show_doc).isVisible = false
            if (prescriptionStatus == PRESCRIPTION_HIDE) {
                popupMenu.menu.findItem(R.id.action_prescription).isVisible = false
            }
        }

        popupMenu.show()
    }

    /**
     * Without read-storage permission, the upload item only triggers the permission request, and
     * the user has to pick the item again after granting it. Show-docs opens an empty dialog
     * first; it is filled later when getPatientDocs passes the fetched list.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_prescription -> {
                Timber.e("presc")
                showPrescription()
            }

            R.id.action_upload_doc -> {
                if (requestPermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    uploadDocsDialog()
                }
            }

            R.id.action_show_doc -> {
                showDocsDialogFragment(emptyList())
            }

            else -> {
                return false
            }
        }

        return true
    }

    private fun pickFile(fileType: String) {
        val pickIntent = Intent(Intent.ACTION_GET_CONTENT)

        val fileMimeType = when (fileType) {
            "image" -> "image/*"
            "document" -> "application/pdf"
            else -> "*/*"
        }

        pickIntent.type = fileMimeType

        if (fileType == "document") {
            pickIntent.addCategory(Intent.CATEGORY_OPENABLE)
        }

        if (pickIntent.resolveActivity(packageManager) != null) {
            startActivityForResult(pickIntent, REQUEST_CODE_PICK_FILE)
        }
    }

    /**
     * Copies the picked content into the cache as temp<millis>.<ext>, with the extension taken
     * from the content's MIME type (image/jpeg gives jpg), then uploads that copy under the
     * provider's display name, or the temp name when there is none.
     */
    private fun openStreamAndCopyContent(uri: Uri) {
        try {
            val filename =
                "temp${System.currentTimeMillis()}.${MimeTypeMap.getSingleton().getExtensionFromMimeType(contentResolver.getType(uri))}"
            val cacheFilePath = "${cacheDir.absolutePath}${File.separator}${filename}"
            val newFile = File(cacheFilePath)
            contentResolver.openInputStream(uri)?.let { inputStream ->
                copyInputStreamToFile(newFile, inputStream)
            }
            val existingFileUrl = newFile.path
            val realFileName = dumpImageMetaData(uri)
            uploadPatientFile(existingFileUrl, realFileName ?: filename)

        } catch (e: IOException) {
            alertDialog(resources.getString(R.string.file_upload), "Unable to pick file")
        }
    }

    /**
     * Reads DISPLAY_NAME from the first row of the provider query. use closes the cursor, and a
     * null cursor or an empty result gives null.
     */
    private fun dumpImageMetaData(uri: Uri): String? {
        val cursor = contentResolver.query(uri, null, null, null, null, null)
        cursor.use {
            if (it?.moveToFirst() == true) {
                return it.getString(it.getColumnIndex(OpenableColumns.DISPLAY_NAME))
            }
        }
        return null
    }

    /**
     * use closes the output stream even if copying throws; the input stream is left to the caller.
     */
    private fun copyInputStreamToFile(file: File, inputStream: InputStream) {
        file.outputStream().use { fileOut ->
            inputStream.copyTo(fileOut)
        }

    }

    /**
     * The preference defaults to "4", so the app counts as the patient side unless "2" is stored.
     */
    private fun isDoctorApp(): Boolean {
        return PrefManager.getInstance(this)
            .getString("PREF_VAL_DOCTOR", "4") == "2"
    }

    /**
     * Uses REQUEST_CODE_FILE_PERMISSIONS, so the answer lands in the single-permission branch of
     * onRequestPermissionsResult.
     */
    private fun requestPermission(permission: String): Boolean {
        if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, arrayOf(permission), REQUEST_CODE_FILE_PERMISSIONS)
            return false
        }
        return true
    }

    /**
     * Sends five multipart parts: an API key, the app's user id as patient id, the channel, the
     * display file name, and the file itself under field file_url with the cache file's name. The
     * call is kept in uploadFilesCall so the cancel dialog can abort it; a cancelled Retrofit call
     * ends in onFailure.
     */
    private fun uploadPatientFile(fileUrl: String, fileName: String) {
        showFilesUploadDialog("Uploading File..")
        val appService = RetrofitApiManager.getClient().create(RetrofitApiServices::class.java)
        val apiKeyPart = "YOUR_API_KEY".toRequestBody("text/plain".toMediaTypeOrNull())
        val patientId = RealmUtils.userId
        val patientIdPart =
            patientId.toRequestBody("text/plain".toMediaTypeOrNull())
        val channelPart = channelId.toRequestBody("text/plain".toMediaTypeOrNull())
        val filenamePart = fileName.toRequestBody("text/plain".toMediaTypeOrNull())
        // An empty path stops before any file part is built, closing the progress dialog it just
        // opened.
        if (fileUrl.isEmpty()) {
            dismissFilesUpload()
            alertDialog(resources.getString(R.string.file_upload), "File not found")
        } else {
            val filePart = with(File(fileUrl)) {
                val requestFile = this.asRequestBody("*/*".toMediaTypeOrNull())
                MultipartBody.Part.createFormData("file_url", this.name, requestFile)
            }

            uploadFilesCall = appService.uploadPatientDoc(
                apiKeyPart,
                patientIdPart,
                channelPart,
                filenamePart,
                filePart
            ).also {
                it.enqueue(object : Callback<AddFeedResponse> {
                    override fun onResponse(call: Call<AddFeedResponse>, response: Response<AddFeedResponse>) {
                        // Both the confirmation dialog and the progress dialog are closed once a
                        // reply arrives.
                        cancelUploadFilesAlert.dismiss()
                        dismissFilesUpload()
                        if (response.isSuccessful && response.body() != null) {
                            if (response.body()?.status == "1") {
                                alertDialog(
                                    resources.getString(R.string.file_upload),
                                    response.body()?.message ?: "File successfully submitted"
                                )
                            } else if (response.body()?.status == "0") {
                                alertDialog(
                                    resources.getString(R.string.file_upload),
                                    response.body()?.message ?: "File submission rejected"
                                )
                            }
                        } else {
                            alertDialog(resources.getString(R.string.file_upload), "Failed to upload the file")
                        }
                    }

                    override fun onFailure(call: Call<AddFeedResponse>, t: Throwable) {
                        cancelUploadFilesAlert.dismiss()
                        dismissFilesUpload()
                        alertDialog(resources.getString(R.string.file_upload), "Failed to upload the file")
                    }
                })
            }
        }
    }

    /**
     * A loader that is already showing gets its message replaced instead of being stacked, so
     * requests that overlap share one blocking dialog.
     */
    private fun showBlockingLoader(message: String) {
        val fragment = supportFragmentManager.findFragmentByTag(TAG_BLOCKING_LOADER) as? BlockingLoader
        if (fragment == null) {
            val newFragment = BlockingLoader.newInstance(message)
            newFragment.isCancelable = false
            newFragment.show(supportFragmentManager, TAG_BLOCKING_LOADER)
        } else {
            fragment.updateMessage(message)
        }
    }

    private fun dismissBlockingLoader() {
        val fragment = supportFragmentManager.findFragmentByTag(TAG_BLOCKING_LOADER) as? BlockingLoader
        if (fragment != null && fragment.isAdded) {
            fragment.dismiss()
        }
    }

    /**
     * Same reuse rule as the blocking loader, but for the cancelable upload dialog whose cancel
     * button reaches onCancelBtnPressed.
     */
    private fun showFilesUploadDialog(message: String) {
        val fragment =
            supportFragmentManager.findFragmentByTag(TAG_FILE_UPLOAD_DF) as? FilesUploadDialogFragment
        if (fragment == null) {
            val newFragment = FilesUploadDialogFragment.newInstance(message)
            newFragment.isCancelable = false
            newFragment.show(supportFragmentManager, TAG_FILE_UPLOAD_DF)
        } else {
            fragment.updateMessage(message)
        }
    }

    private fun dismissFilesUpload() {
        val fragment =
            supportFragmentManager.findFragmentByTag(TAG_FILE_UPLOAD_DF) as? FilesUploadDialogFragment
        if (fragment != null && fragment.isAdded) {
            fragment.dismiss()
        }
    }

    /**
     * Not cancelable, so the user has to press the dismiss button.
     */
    private fun alertDialog(title: String, message: String) {
        AlertDialog.Builder(this).setTitle(title).setMessage(message).setPositiveButton(
            getString(R.string.dismiss_msg),
            DialogInterface.OnClickListener { di, _ ->
                di.dismiss()
            }
        ).setCancelable(false).create().show()
    }

    /**
     * Only the file-pick request is handled: a cancelled pick does nothing, and RESULT_OK without
     * a uri shows an error.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_PICK_FILE) {
            if (resultCode == Activity.RESULT_OK) {
                data?.data?.let {
                    openStreamAndCopyContent(it)
                } ?: run {
                    alertDialog(resources.getString(R.string.file_upload), "Unable to pick file")
                }
            }
        }
    }

    /**
     * Status "1" with an empty list shows a message instead of the dialog; a non-empty list goes
     * to showDocsDialogFragment, and status "0" shows the server message.
     */
    private fun getPatientDocs() {
        showBlockingLoader(resources.getString(R.string.fetching_files))
        RetrofitApiManager.getClient().create(RetrofitApiServices::class.java)
            .getPatientDocs(channelId).enqueue(object : Callback<PatientDocsList> {
                override fun onResponse(call: Call<PatientDocsList>, response: Response<PatientDocsList>) {
                    if (response.isSuccessful && response.body() != null) {
                        dismissBlockingLoader()
                        if (response.body()?.status == "1") {
                            val data = response.body()?.data ?: emptyList()
                            if (data.isEmpty()) {
                                alertDialog(
                                    resources.getString(R.string.appt_docs_label),
                                    "Patient has not uploaded any files"
                                )
                            } else {
                                showDocsDialogFragment(response.body()?.data)
                            }
                        } else if (response.body()?.status == "0") {
                            alertDialog(
                                resources.getString(R.string.appt_docs_label),
                                response.body()?.message ?: "Unable to fetch files"
                            )
                        }
                    } else {
                        dismissBlockingLoader()
                    }
                }

                override fun onFailure(call: Call<PatientDocsList>, t: Throwable) {
                    Timber.e(t, "call error")
                    dismissBlockingLoader()
                    alertDialog(
                        resources.getString(R.string.appt_docs_label),
                        "Failed to fetch files"
                    )
                }

            })
    }

    /**
     * A dialog created here starts without docsList, and only a dialog that is already showing
     * receives the list. That is why show-docs can pass an empty list while the fetch supplies the
     * data.
     */
    private fun showDocsDialogFragment(docsList: List<PatientDoc>?) {
        val fragment = supportFragmentManager.findFragmentByTag(TAG_PATIENT_DOCS) as? DocsDialogFragment
        if (fragment == null) {
            val newFragment = DocsDialogFragment()
            newFragment.isCancelable = false
            newFragment.show(supportFragmentManager, TAG_PATIENT_DOCS)
        } else {
            fragment.submitPatientDocs(docsList)
        }
    }

    private fun dismissDocsDialogFragment() {
        val fragment = supportFragmentManager.findFragmentByTag(TAG_PATIENT_DOCS) as? DocsDialogFragment
        if (fragment != null && fragment.isAdded) {
            fragment.dismiss()
        }
    }

    /**
     * Hook for the docs dialog to ask for the list; each call fetches it again from the backend
     * for this channel.
     */
    override fun refreshDocs() {
        getPatientDocs()
    }

    override fun dismissDocsFragment() {
        dismissDocsDialogFragment()
    }

    /**
     * The position in file_upload_array decides the picker: 0 opens images, 1 opens PDF documents,
     * and any other index is ignored.
     */
    private fun uploadDocsDialog() {
        AlertDialog.Builder(this).setTitle(resources.getString(R.string.file_upload))
            .setItems(
                R.array.file_upload_array,
                DialogInterface.OnClickListener { di, index ->
                    if (index == 0) {
                        di.dismiss()
                        pickFile("image")
                    } else if (index == 1) {
                        di.dismiss()
                        pickFile("document")
                    }
                }
            ).create().show()
    }

    /**
     * Called from the upload progress dialog's cancel button; it only shows the confirmation, and
     * the call is cancelled only on "yes".
     */
    override fun onCancelBtnPressed() {
        cancelUploadFilesAlert.show()
    }

    /**
     * Its "yes" button cancels whatever uploadFilesCall holds at that moment; the safe call makes
     * it do nothing when no upload has been made.
     */
    private fun cancelUploadFiles(): AlertDialog {
        return AlertDialog.Builder(this).setTitle(resources.getString(R.string.file_upload))
            .setMessage(resources.getString(R.string.try_cancel))
            .setPositiveButton(
                getString(R.string.dismiss_msg),
                DialogInterface.OnClickListener { di, _ ->
                    di.dismiss()
                }
            ).setNegativeButton(getString(R.string.yes_msg),
                DialogInterface.OnClickListener { di, _ ->
                    di.dismiss()
                    uploadFilesCall?.cancel()
                }).setCancelable(false).create()
    }

    /**
     * Shows no dialog; in the doctor app it only sets the result, with the kept answers as a JSON
     * object string (for example {"12":"Yes"}) and the current prescription status. Callers run it
     * before finishing so the result reaches the caller.
     */
    private fun showPrescriptionDialog() {
        if (isDoctorApp()) {
            val resultIntent = Intent().apply {
                putExtra("RESULT_INTENT_PRESCRIPTION", JSONObject(prescriptionMap).toString())
                putExtra("RESULT_INTENT_PRESCRIPTION_BTN", prescriptionStatus)
            }
            setResult(Activity.RESULT_OK, resultIntent)
        }
    }

    /**
     * Builds the push payload as fcm_data[...] form fields. The time limit comes from this
     * activity, and prescription_status is always PRESCRIPTION_HIDE whatever prescriptionStatus
     * holds; a successful reply shows the server message.
     */
    private fun sendFcmPush(
        receiverId: String?,
        fcmType: String,
        type: String,
        docId: String,
        channelId: String,
        docName: String,
        userId: String
    ) {
        val fcmData = HashMap<String, String>()
        fcmData["fcm_data[type]"] = type
        fcmData["fcm_data[doc_id]"] = docId
        fcmData["fcm_data[channel_id]"] = channelId
        fcmData["fcm_data[doc_name]"] = docName
        fcmData["fcm_data[time_limit]"] = timeLimit
        fcmData["fcm_data[prescription_status]"] = PRESCRIPTION_HIDE
        fcmData["fcm_data[user_id]"] = userId

        RetrofitApiManager.getClient().create(RetrofitApiServices::class.java)
            .pushFcm(receiverId, fcmType, fcmData).enqueue(object : Callback<FcmResponse> {
                override fun onResponse(call: Call<FcmResponse>, response: Response<FcmResponse>) {
                    if (response.isSuccessful && response.body() != null) {
                        Toast.makeText(this@VideoChatActivity, response.body()?.message, Toast.LENGTH_SHORT).show()
                    }
                }

                override fun onFailure(call: Call<FcmResponse>, t: Throwable) {
                    Timber.e(t, "call error")
                    Toast.makeText(this@VideoChatActivity, getString(R.string.conn_error), Toast.LENGTH_SHORT).show()
                }

            })
    }

    companion object {
        /**
         * In seconds, multiplied by DELAY_THOUSAND_MILLIS at the point of use.
         */
        private const val DEFAULT_PATIENT_KICKOUT_TIME = 10

        /**
         * In seconds, the delay before closing once the doctor uid has left.
         */
        private const val DEFAULT_DOCTOR_LEFT_KICKOUT_TIME = 2

        private const val PRESCRIPTION_SHOW = "1"
        private const val PRESCRIPTION_HIDE = "0"

        /**
         * Sent as fcm_data[type] by callPatient.
         */
        private const val NOTI_TYPE = "0"

        private const val TAG_DIALOG_FRAGMENT_PRESCRIPTION = "prescription_df"
        private const val TAG_BLOCKING_LOADER = "blocking_loader"
        private const val TAG_FILE_UPLOAD_DF = "FILE_UPLOAD_DF"

        /**
         * Distinct from 2000 and from REQUEST_CODE_FILE_PERMISSIONS, so onActivityResult and
         * onRequestPermissionsResult can tell the requests apart.
         */
        private const val REQUEST_CODE_PICK_FILE = 1475

        /**
         * Order matters: onRequestPermissionsResult checks grantResults at indices 0 to 2 in this
         * order.
         */
        private val REQUESTED_PERMISSIONS = arrayOf(
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )

        private const val REQUEST_CODE_FILE_PERMISSIONS = 1823


        /**
         * Turns the second-based limits into handler delays, for example 10 × 1000 = 10 000 ms.
         */
        private const val DELAY_THOUSAND_MILLIS = 1000

        private const val TAG_PATIENT_DOCS = "patient_docs_Tag"
    }

}

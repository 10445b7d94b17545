/*
 * Runs the booking form for one doctor's time slot. It fills the form from the locally stored
 * doctor and patient records and submits the booking as a multipart request. onCreateView reads
 * the slot arguments that newInstance packed, initView binds the widgets, and initialize adapts
 * the form to clinic or video mode. Clicks on the radio buttons update the shared fields
 * appointmentType, paymentType and payMethod, which bookAppointment reads once the done button
 * passes validation in startAppointmentTask. A reply with status "1" opens PaymentActivity and
 * status "0" shows the server's message; while the request runs, touches are blocked and a
 * "booking_in_process" preference is set.
 */
package com.prisario.santasa.booking;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.prisario.santasa.R;
import com.prisario.santasa.booking.model.BookingResponse;
import com.prisario.santasa.doctorslist.database.DoctorEntity;
import com.prisario.santasa.network.RetrofitApiManager;
import com.prisario.santasa.network.RetrofitApiServices;
import com.prisario.santasa.signinpage.database.UserEntity;
import com.prisario.santasa.utilities.FilePickerDialogFragment;
import com.prisario.santasa.utilities.PrefManager;
import com.prisario.santasa.utilities.RealmController;
import com.prisario.santasa.utilities.UtilConstants;
import com.prisario.santasa.utilities.Utilities;
import com.google.android.material.snackbar.Snackbar;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

/**
 * onFilePicked receives the path and display name chosen in the file picker dialog, which
 * showFilePicker opens with this fragment as its target.
 */
public class BookingActivityFragment extends Fragment implements View.OnClickListener,
        FilePickerDialogFragment.FilePickerInterface {

    /**
     * Payment type values sent as the paymentType part of the booking request. Clinic bookings
     * send "fees"; video bookings send the video value that matches the chosen appointment type.
     */
    private static final String PAYMENT_TYPE_FEES = "fees";
    private static final String PAYMENT_TYPE_VIDEO_FEES = "video_fees";
    /**
     * Appointment type values sent verbatim as appointmentType. The radio button captions come
     * from string resources, so changing these strings changes only what the request carries.
     */
    private static final String APPOINTMENT_TYPE_NEW = "New";
    private static final String APPOINTMENT_TYPE_FOLLOW = "F-Up";
    private static final String APPOINTMENT_TYPE_ROUTINE = "Routine Check up";

    private static final String APPOINTMENT_TYPE_REPORT_REVIEW = "Report Review";

    private static final String PAYMENT_TYPE_FEES_OFFLINE = "fees_offline";

    private static final String PAYMENT_TYPE_VIDEO_FEES_NEW = "video_fees_new";
    private static final String PAYMENT_TYPE_VIDEO_FEES_FOLLOW = "video_fees_follow";
    private static final String PAYMENT_TYPE_VIDEO_FEES_ROUTINE = "video_fees_routine";

    private static final String PAYMENT_TYPE_VIDEO_FEES_REPORT = "video_fees_report";


    private TextView docNameTv;
    private TextView docSpecialityTv;
    private TextView docDesigTv;
    private TextView docAddressTv;
    private TextView apptDetailTv;
    private EditText notesEt;
    private RadioButton payNowBtn;
    private RadioButton payLaterBtn;
    private CircleImageView profileImageIv;
    /**
     * Slot details read from the arguments in onCreateView and sent unchanged in the booking
     * request; apptDate and apptTime are also passed on to PaymentActivity.
     */
    private String docUserId;
    private String scheduleId;
    private String apptVal;
    private String apptDate;
    private String apptTime;
    private ProgressBar progressBar;
    private EditText patientNameEt;
    private Button doneBtn;
    private PrefManager prefManager;
    private LinearLayout hospitalIdLl;
    private EditText hospitalIdEt;

    private LinearLayout idProofLl;
    private TextView idProofTv;
    private TextView idProofTitleTv;
    private Button idProofBtn;
    /**
     * An empty string means no file has been chosen. isIdProofAttached and bookAppointment test
     * for emptiness, so this must never be null.
     */
    private String idProofUri = "";

    private LinearLayout medRecordLl;
    private EditText medRecordEt;
    private TextView medRecordTv;
    private TextView hospitalIdTv;

    private DoctorEntity doctorEntity;
    private UserEntity patientEntity;
    private RadioButton apptTypeNew;
    private RadioButton apptTypeFollow;
    private RadioButton apptTypeRoutine;
    private RadioButton apptTypeReportReview;
    /**
     * Both start empty, get their first value in initialize, and are then overwritten by each
     * radio click in onClick.
     */
    private String appointmentType = "";
    private String paymentType = "";
    private TextView onlinePayBenefitsTv;

    /**
     * Payment method codes sent in the request and passed to PaymentActivity. PAY_NOW is the
     * default, matching payNowBtn being checked at the end of initialize.
     */
    private static final String PAY_LATER = "0";
    private static final String PAY_NOW = "1";
    private String payMethod = PAY_NOW;

    private static final String KEY_VIDEO_CALL = "ARG_VIDEO_CALL";
    private boolean isVideo = false;

    /**
     * Ask levels stored on the doctor for hospital id, id proof and medical record number. Any
     * value above HIDE shows the field, but only MANDATORY blocks submission when it is empty; for
     * example, level 1 shows the field and lets it stay blank.
     */
    private static final int DYNAMIC_FIELD_HIDE = 0;
    private static final int DYNAMIC_FIELD_SHOW_OPTIONAL = 1;
    private static final int DYNAMIC_FIELD_SHOW_MANDATORY = 2;

    /**
     * Tag used to look the picker up in the fragment manager, so showFilePicker does not open a
     * second copy and hideFilePicker can find it to dismiss.
     */
    private static final String TAG_FILE_PICKER = "id_picker_df";

    public BookingActivityFragment() {
    }

    @SuppressWarnings("deprecation")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_booking, container, false);


        // Requires the fragment to be created through newInstance: with no arguments,
        // getArguments() returns null and these reads throw. The fields must be set before
        // initialize runs, because it uses docUserId and isVideo.
        docUserId = getArguments().getString("key_doctor_id");
        scheduleId = getArguments().getString("key_slot_schedule_id");
        apptVal = getArguments().getString("key_slot_val");
        apptDate = getArguments().getString("key_slot_date");
        apptTime = getArguments().getString("key_slot_time");
        isVideo = getArguments().getBoolean(KEY_VIDEO_CALL, false);
        // initView must run first because initialize and setDetails write into the widgets it
        // binds.
        initView(root);
        initialize(root);
        return root;

    }

    /**
     * The parameter order (date before value) differs from the order of the bundle entries; only
     * the keys matter, and they must match the ones read in onCreateView.
     */
    public static BookingActivityFragment newInstance(String doctorId,
                                                      String slotId,
                                                      String slotDate,
                                                      String slotValue,
                                                      String slotTime,
                                                      boolean isVideoCall) {

        BookingActivityFragment fragment = new BookingActivityFragment();

        Bundle bundle = new Bundle();
        bundle.putString("key_doctor_id", doctorId);
        bundle.putString("key_slot_schedule_id", slotId);
        bundle.putString("key_slot_val", slotValue);
        bundle.putString("key_slot_date", slotDate);
        bundle.putString("key_slot_time", slotTime);
        bundle.putBoolean(KEY_VIDEO_CALL, isVideoCall);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void initView(View rootView) {
        profileImageIv = rootView.findViewById(R.id.caller_iv);
        docNameTv = rootView.findViewById(R.id.doc_name_tv);
        docDesigTv = rootView.findViewById(R.id.desig_tv);
        docSpecialityTv = rootView.findViewById(R.id.speciality_tv);
        docAddressTv = rootView.findViewById(R.id.doc_address);
        apptDetailTv = rootView.findViewById(R.id.time_slot_info_tv);

        notesEt = rootView.findViewById(R.id.notes_et);
        payNowBtn = rootView.findViewById(R.id.pay_now_btn);
        payLaterBtn = rootView.findViewById(R.id.pay_later_btn);
        progressBar = rootView.findViewById(R.id.progress_bar);
        patientNameEt = rootView.findViewById(R.id.patient_name_et);
        doneBtn = rootView.findViewById(R.id.done_btn);
        onlinePayBenefitsTv = rootView.findViewById(R.id.online_pay_benefits_tv);

        hospitalIdLl = rootView.findViewById(R.id.hosp_id_ll);
        hospitalIdEt = rootView.findViewById(R.id.hosp_id_et);
        hospitalIdTv = rootView.findViewById(R.id.hosp_id_tv);

        idProofLl = rootView.findViewById(R.id.hosp_id_attach_ll);
        idProofTv = rootView.findViewById(R.id.file_tv);
        // The file name text view is put into the selected state as soon as it is bound, before
        // any file is chosen.
        idProofTv.setSelected(true);
        idProofTitleTv = rootView.findViewById(R.id.file_title_tv);

        idProofBtn = rootView.findViewById(R.id.file_btn);
        idProofBtn.setOnClickListener(this);

        medRecordLl = rootView.findViewById(R.id.med_record_num_ll);
        medRecordEt = rootView.findViewById(R.id.med_record_num_et);
        medRecordTv = rootView.findViewById(R.id.med_record_tv);

        apptTypeNew = rootView.findViewById(R.id.follow_rb_new);
        apptTypeNew.setOnClickListener(this);
        // "New" starts checked to match the appointmentType that initialize sets for the clinic
        // flow; the video flow moves the check to routine.
        apptTypeNew.setChecked(true);
        apptTypeFollow = rootView.findViewById(R.id.follow_rb_follow);
        apptTypeFollow.setOnClickListener(this);
        apptTypeRoutine = rootView.findViewById(R.id.follow_rb_routine);
        apptTypeRoutine.setOnClickListener(this);
        apptTypeReportReview = rootView.findViewById(R.id.follow_rb_review);
        apptTypeReportReview.setOnClickListener(this);

        doneBtn.setOnClickListener(this);
        payNowBtn.setOnClickListener(this);
        payLaterBtn.setOnClickListener(this);
    }

    /**
     * Checks run in a fixed order: connectivity, then a non-empty patient name, then the three
     * doctor-specific fields. The first failure shows a snackbar and nothing is sent. rootView
     * here is the clicked done button passed from onClick; Snackbar.make walks up from it to find
     * a parent to show in.
     */
    private void startAppointmentTask(View rootView, String payMethod) {

        if (Utilities.isConnected(rootView.getContext())) {

            if (!TextUtils.isEmpty(patientNameEt.getText().toString())) {
                // Each of the three checks returns true when its field is not mandatory, so for a
                // doctor who asks for nothing, only the name and connectivity checks can block
                // booking.
                if (isHospitalIdFilled() && isIdProofAttached() && isMedRecordFilled())
                    bookAppointment(payMethod);
                else
                    showSnackBar(rootView, rootView.getResources().getString(R.string.fill_all_items));

            } else
                showSnackBar(rootView, getResources().getString(R.string.patient_name_msg));
        } else
            showSnackBar(rootView, getResources().getString(R.string.internet_issue));
    }

    private void showSnackBar(View rootView, String msg) {
        Snackbar.make(rootView, msg, Snackbar.LENGTH_SHORT).show();
    }

    private void initialize(View rootView) {

        // Both entities are read from the local store. setDetails and the fee lookups below
        // dereference them without null checks, so the doctor with docUserId and the user record
        // must already be stored.
        RealmController realmController = RealmController.with(this);

        patientEntity = realmController.getUserInfo();
        doctorEntity = realmController.getDoctorByUserId(docUserId);
        prefManager = PrefManager.getInstance(getContext());

        //set details related to patient and doctor
        setDetails(rootView);
        // The clinic flow starts as "New" to match the radio button checked in initView. The video
        // flow switches both the check and this value to routine.
        appointmentType = APPOINTMENT_TYPE_NEW;

        //show only routine check up for video call
        if (isVideo) {
            // In video mode only the routine option stays visible, so the per-type branches in
            // onClick for the other options cannot be reached from the screen.
            apptTypeNew.setVisibility(View.GONE);
            apptTypeFollow.setVisibility(View.GONE);
            apptTypeReportReview.setVisibility(View.GONE);

            apptTypeRoutine.setChecked(true);
            appointmentType = APPOINTMENT_TYPE_ROUTINE;
            // Pay later is hidden for video, so payMethod keeps its default PAY_NOW.
            payLaterBtn.setVisibility(View.GONE);
            onlinePayBenefitsTv.setVisibility(View.GONE);
            // Sets the fee captions on all four options, including the three just hidden.
            setAppointTypeTitles();
            payNowBtn.setText(payNowText(doctorEntity.getVideoFeesRoutine()));
            paymentType = PAYMENT_TYPE_VIDEO_FEES_ROUTINE;

        } else {
            //hide report review for clinic
            apptTypeReportReview.setVisibility(View.GONE);

            // Clinic bookings always send "fees", whichever appointment type or pay option is
            // chosen. Only payMethod tells pay-now from pay-later.
            paymentType = PAYMENT_TYPE_FEES;
            payNowBtn.setText(payNowText(doctorEntity.getFees()));
            // Pay later shows the doctor's offline fee, while pay now shows the online fee;
            // displaySaveMoneyMsg compares the two.
            String payLaterMsg = String.format(getResources().
                    getString(R.string.pay_hospital_format), doctorEntity.getFeesOffline());
            payLaterBtn.setText(payLaterMsg);
            displaySaveMoneyMsg();
        }


        // Checked last so the visible selection matches payMethod's default in both modes.
        payNowBtn.setChecked(true);
    }

    /**
     * Builds each caption as the label, then " (", then the fee passed through rupee_sign_format.
     * The closing parenthesis is appended to the fee before formatting, so the argument for a fee
     * of "500" is "500)".
     */
    private void setAppointTypeTitles() {
        String newTypeTitle = getResources().getString(R.string.appt_type_new) + " (" + String.format(getResources().
                getString(R.string.rupee_sign_format), doctorEntity.getVideoFeesNew() + ")");

        apptTypeNew.setText(newTypeTitle);

        String routineTypeTitle = getResources().getString(R.string.appt_type_routine) + " (" + String.format(getResources().
                getString(R.string.rupee_sign_format), doctorEntity.getVideoFeesRoutine() + ")");

        apptTypeRoutine.setText(routineTypeTitle);

        String followUpTypeTitle = getResources().getString(R.string.appt_type_follow_up) + " (" + String.format(getResources().
                getString(R.string.rupee_sign_format), doctorEntity.getVideoFeesFollow() + ")");

        apptTypeFollow.setText(followUpTypeTitle);


        String reportReviewTitle = getResources().getString(R.string.appt_type_report_review) + " (" + String.format(getResources().
                getString(R.string.rupee_sign_format), doctorEntity.getVideoFeesReport() + ")");

        apptTypeReportReview.setText(reportReviewTitle);

    }

    /**
     * Fills the pay_format resource with the fee string exactly as stored on the doctor, with no
     * numeric parsing.
     */
    private String payNowText(String price) {
        return String.format(getResources().getString(R.string.pay_format), price);
    }

    /**
     * Shows how much paying online saves. If either fee is empty, the view's visibility is left as
     * the layout set it. A fee that fails to parse counts as 0. For example, online "400" and
     * offline "500" give 100 and show the message; online "500" and offline "400" give -100 and
     * hide it. moneySaved is passed as an int, so pay_at_hosp_msg must take an integer argument.
     */
    private void displaySaveMoneyMsg() {

        if (!TextUtils.isEmpty(doctorEntity.getFees()) &&
                !TextUtils.isEmpty(doctorEntity.getFeesOffline())) {
            int onlineFees = 0;
            int offlineFees = 0;
            try {
                onlineFees = Integer.parseInt(doctorEntity.getFees());
            } catch (NumberFormatException e) {
                Timber.e(e, "number is incorrectly formatted");
            }

            try {
                offlineFees = Integer.parseInt(doctorEntity.getFeesOffline());
            } catch (NumberFormatException e) {
                Timber.e(e, "number is incorrectly formatted");
            }

            int moneySaved = offlineFees - onlineFees;
            if (moneySaved > 0) {
                onlinePayBenefitsTv.setVisibility(View.VISIBLE);
                String payAtHospMsg = String.format(getResources().getString(R.string.pay_at_hosp_msg), moneySaved);
                onlinePayBenefitsTv.setText(payAtHospMsg);
            } else {
                onlinePayBenefitsTv.setVisibility(View.GONE);
            }
        }


    }

    /**
     * Each click only updates state; nothing is sent until the done button is pressed. The pay
     * buttons change payMethod, and the appointment options change appointmentType and, in video
     * mode, both paymentType and the pay-now fee caption.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.done_btn:
                // v is the done button; startAppointmentTask uses it as the snackbar anchor and
                // for the connectivity check context.
                startAppointmentTask(v, payMethod);
                break;

            case R.id.pay_now_btn:
                payMethod = PAY_NOW;
                payNowBtn.setChecked(true);
                // Clinic bookings reset paymentType to "fees". Video bookings keep the per-type
                // value chosen by the appointment option.
                if (!isVideo)
                    paymentType = PAYMENT_TYPE_FEES;
                break;
            case R.id.pay_later_btn:
                payMethod = PAY_LATER;
                payLaterBtn.setChecked(true);
                if (!isVideo)
                    paymentType = PAYMENT_TYPE_FEES;
                break;
            case R.id.follow_rb_new:
                appointmentType = APPOINTMENT_TYPE_NEW;
                if (isVideo) {
                    paymentType = PAYMENT_TYPE_VIDEO_FEES_NEW;
                    // In video mode each appointment type has its own fee, so the pay-now caption
                    // is rebuilt from that type's fee.
                    payNowBtn.setText(payNowText(doctorEntity.getVideoFeesNew()));
                } else
                    paymentType = PAYMENT_TYPE_FEES;
                break;
            case R.id.follow_rb_follow:
                appointmentType = APPOINTMENT_TYPE_FOLLOW;
                if (isVideo) {
                    paymentType = PAYMENT_TYPE_VIDEO_FEES_FOLLOW;
                    payNowBtn.setText(payNowText(doctorEntity.getVideoFeesFollow()));
                } else
                    paymentType = PAYMENT_TYPE_FEES;
                break;
            case R.id.follow_rb_routine:
                appointmentType = APPOINTMENT_TYPE_ROUTINE;
                if (isVideo) {
                    paymentType = PAYMENT_TYPE_VIDEO_FEES_ROUTINE;
                    payNowBtn.setText(payNowText(doctorEntity.getVideoFeesRoutine()));
                } else
                    paymentType = PAYMENT_TYPE_FEES;
                break;
            case R.id.follow_rb_review:
                appointmentType = APPOINTMENT_TYPE_REPORT_REVIEW;
                if (isVideo) {
                    paymentType = PAYMENT_TYPE_VIDEO_FEES_REPORT;
                    payNowBtn.setText(payNowText(doctorEntity.getVideoFeesReport()));
                } else
                    paymentType = PAYMENT_TYPE_FEES;
                break;
            // Opens the id proof picker; the result comes back through onFilePicked.
            case R.id.file_btn:
                showFilePicker();
                break;
        }
    }

    /**
     * Fills the doctor card and the slot summary, prefills the patient name, then shows or hides
     * the three doctor-specific fields.
     */
    private void setDetails(View view) {

        if (!TextUtils.isEmpty(doctorEntity.getPicture())) {
            // The avatar drawable serves both as the placeholder while loading and as the fallback
            // when the load fails, matching the empty-picture branch below.
            Picasso.get().load(doctorEntity.getPicture())
                    .placeholder(getResources().getDrawable(R.drawable.avatar))
                    .error(getResources().getDrawable(R.drawable.avatar))
                    .noFade()
                    .into(profileImageIv);
        } else
            profileImageIv.setImageResource(R.drawable.avatar);


        // A null first or last name is concatenated as the text "null".
        String dName = doctorEntity.getFirstName() + " " + doctorEntity.getLastName();
        docNameTv.setText(dName);

        if (!TextUtils.isEmpty(doctorEntity.getDesignation())) {
            docDesigTv.setVisibility(View.VISIBLE);
            docDesigTv.setText(doctorEntity.getDesignation());
        } else
            docDesigTv.setVisibility(View.GONE);


        if (!TextUtils.isEmpty(doctorEntity.getSpecialist())) {
            docSpecialityTv.setVisibility(View.VISIBLE);
            docSpecialityTv.setText(doctorEntity.getSpecialist());
        } else
            docSpecialityTv.setVisibility(View.GONE);


        // Video appointments show a fixed string in place of the clinic address.
        if (isVideo)
            docAddressTv.setText(getResources().getString(R.string.video_address));
        else
            docAddressTv.setText(doctorEntity.getAddress());


        apptDetailTv.setText(Utilities.buildAppointmentMessage(apptDate, apptTime));

        // Prefilled from the stored user but editable; bookAppointment sends whatever the field
        // holds when submitted.
        String patientName = patientEntity.getFirstName() + " " + patientEntity.getLastName();
        patientNameEt.setText(patientName);

        setAskHospitalId();
        setIdProof(view);
        setMedRecord();
    }


    /**
     * A missing ask level counts as hidden. Levels 1 and 2 both show the field; only the
     * validation methods below tell them apart.
     */
    private Boolean shouldShowHospitalId() {

        return doctorEntity != null && doctorEntity.getAskHospitalId() != null &&
                doctorEntity.getAskHospitalId() > DYNAMIC_FIELD_HIDE;
    }

    private Boolean shouldShowIdProof() {
        return doctorEntity != null && doctorEntity.getAskIdProof() != null &&
                doctorEntity.getAskIdProof() > DYNAMIC_FIELD_HIDE;
    }

    private Boolean shouldShowMedRecord() {
        return doctorEntity != null && doctorEntity.getAskMedicalRecordNo() != null &&
                doctorEntity.getAskMedicalRecordNo() > DYNAMIC_FIELD_HIDE;

    }

    /**
     * Returns true unless the doctor marks the hospital id as MANDATORY (2) and the field is
     * empty. A missing level falls back to HIDE, so it passes.
     */
    private Boolean isHospitalIdFilled() {
        boolean isFilled = true;

        int askLevel = doctorEntity != null && doctorEntity.getAskHospitalId() != null ?
                doctorEntity.getAskHospitalId() : DYNAMIC_FIELD_HIDE;

        //mandatory field
        if (askLevel == DYNAMIC_FIELD_SHOW_MANDATORY) {
            isFilled = !TextUtils.isEmpty(hospitalIdEt.getText().toString());
        }

        return isFilled;
    }

    /**
     * Same rule as isHospitalIdFilled, applied to the medical record number field.
     */
    private Boolean isMedRecordFilled() {

        boolean isFilled = true;

        int askLevel = doctorEntity != null && doctorEntity.getAskMedicalRecordNo() != null ?
                doctorEntity.getAskMedicalRecordNo() : DYNAMIC_FIELD_HIDE;
        if (askLevel == DYNAMIC_FIELD_SHOW_MANDATORY) {
            isFilled = !TextUtils.isEmpty(medRecordEt.getText().toString());
        }
        return isFilled;
    }

    /**
     * Checks the stored file path rather than the visible text, which shows the attach prompt
     * until a file is picked.
     */
    private Boolean isIdProofAttached() {

        boolean isFilled = true;

        int askLevel = doctorEntity != null && doctorEntity.getAskIdProof() != null ?
                doctorEntity.getAskIdProof() : DYNAMIC_FIELD_HIDE;
        if (askLevel == DYNAMIC_FIELD_SHOW_MANDATORY) {
            isFilled = !TextUtils.isEmpty(idProofUri);
        }
        return isFilled;
    }

    /**
     * The field label comes from the doctor record, so each doctor can name the field differently.
     */
    private void setAskHospitalId() {
        if (shouldShowHospitalId()) {
            hospitalIdLl.setVisibility(View.VISIBLE);
            hospitalIdTv.setText(doctorEntity.getLabelHospitalId());
        } else
            hospitalIdLl.setVisibility(View.GONE);
    }

    /**
     * The text view starts with the attach prompt; onFilePicked replaces it with the picked file's
     * name.
     */
    private void setIdProof(View view) {
        if (shouldShowIdProof()) {
            idProofLl.setVisibility(View.VISIBLE);
            idProofTitleTv.setText(doctorEntity.getLabelIdProof());
            idProofTv.setText(view.getResources().getString(R.string.attach_btn_msg));
        } else {
            idProofLl.setVisibility(View.GONE);
        }
    }

    private void setMedRecord() {
        if (shouldShowMedRecord()) {
            medRecordLl.setVisibility(View.VISIBLE);
            medRecordTv.setText(doctorEntity.getLabelMedicalRecordNo());
        } else {
            medRecordLl.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the in-progress flag and blocks touches, then builds every form value as a text/plain
     * part and sends the request asynchronously. The flag and the touch block are cleared in the
     * callbacks only while the fragment is still added.
     */
    private void bookAppointment(final String payMethod) {

        prefManager.setBool("booking_in_process", true);
        enableBlockingProgressBar();

        // Tells the server whether this is a video or an in-clinic (OPD) slot.
        String scheduleType = isVideo ? UtilConstants.APPT_TYPE_VIDEO : UtilConstants.APPT_TYPE_OPD;

        RetrofitApiServices service =
                RetrofitApiManager.getClient().create(RetrofitApiServices.class);

        RequestBody apiKey = RequestBody.create(
                MediaType.parse("text/plain"), "YOUR_API_KEY");

        RequestBody docId = RequestBody.create(
                MediaType.parse("text/plain"), docUserId);


        RequestBody patientId = RequestBody.create(
                MediaType.parse("text/plain"), patientEntity.getPatientId());

        RequestBody userId = RequestBody.create(
                MediaType.parse("text/plain"), patientEntity.getUserId());

        RequestBody departmentId = RequestBody.create(
                MediaType.parse("text/plain"), doctorEntity.getDepartmentId());


        RequestBody scheduleIdBody = RequestBody.create(
                MediaType.parse("text/plain"), scheduleId);

        RequestBody slotValue = RequestBody.create(
                MediaType.parse("text/plain"), apptVal);

        // The empty check only maps empty text to empty text, so notes always equals the field's
        // current contents.
        String notes = !TextUtils.isEmpty(notesEt.getText().toString()) ? notesEt.getText().toString() : "";

        RequestBody notesEtBody = RequestBody.create(
                MediaType.parse("text/plain"), notes);

        RequestBody apptDateBody = RequestBody.create(
                MediaType.parse("text/plain"), apptDate);

        RequestBody apptTimeBody = RequestBody.create(
                MediaType.parse("text/plain"), apptTime);

        RequestBody paymentMethodBody = RequestBody.create(
                MediaType.parse("text/plain"), payMethod);

        RequestBody scheduleTypeBody = RequestBody.create(
                MediaType.parse("text/plain"), scheduleType);

        RequestBody appointTypeBody = RequestBody.create(
                MediaType.parse("text/plain"), appointmentType);

        RequestBody paymentTypeBody = RequestBody.create(
                MediaType.parse("text/plain"), paymentType);


        RequestBody patientName = RequestBody.create(
                MediaType.parse("text/plain"),
                TextUtils.isEmpty(patientNameEt.getText().toString()) ?
                        "" : patientNameEt.getText().toString());

        // Optional fields are sent even when hidden or empty, as empty strings.
        RequestBody hospitalIdBody = RequestBody.create(
                MediaType.parse("text/plain"),
                TextUtils.isEmpty(hospitalIdEt.getText().toString()) ?
                        "" : hospitalIdEt.getText().toString());

        RequestBody medRecordBody = RequestBody.create(
                MediaType.parse("text/plain"),
                TextUtils.isEmpty(medRecordEt.getText().toString()) ?
                        "" : medRecordEt.getText().toString());

        Call<BookingResponse> call = null;

        // The file is attached only when the doctor asks for id proof at either level and a path
        // has been chosen. Otherwise the overload without a file part is used, so an optional id
        // proof may be left out.
        if (doctorEntity != null && doctorEntity.getAskIdProof() != null &&
                doctorEntity.getAskIdProof() > DYNAMIC_FIELD_HIDE && !idProofUri.isEmpty()) {

            Timber.e("file %s", idProofUri);
            // idProofUri is used as a filesystem path, so the picker must return a path that File
            // can open.
            File file = new File(idProofUri);

            RequestBody fileBody = RequestBody.create(
                    MediaType.parse("*/*"), file);

            // Sent under the form field name "id_proof", with the local file name as the upload
            // name.
            MultipartBody.Part filePart = MultipartBody.Part.createFormData("id_proof", file.getName(), fileBody);

            call = service.bookAppointment(
                    apiKey,
                    docId,
                    patientId,
                    userId,
                    departmentId,
                    scheduleIdBody,
                    slotValue,
                    notesEtBody,
                    apptDateBody,
                    apptTimeBody,
                    paymentMethodBody,
                    patientName,
                    appointTypeBody,
                    paymentTypeBody,
                    scheduleTypeBody,
                    hospitalIdBody,
                    medRecordBody,
                    filePart);
        } else
            call = service.bookAppointment(
                    apiKey,
                    docId,
                    patientId,
                    userId,
                    departmentId,
                    scheduleIdBody,
                    slotValue,
                    notesEtBody,
                    apptDateBody,
                    apptTimeBody,
                    paymentMethodBody,
                    patientName,
                    appointTypeBody,
                    paymentTypeBody,
                    scheduleTypeBody,
                    hospitalIdBody,
                    medRecordBody);


        if (call == null)
            return;

        // Retrofit runs the call off the main thread and delivers these callbacks on the Android
        // main thread, so widgets can be updated here directly.
        call.enqueue(new Callback<BookingResponse>() {
            @Override
            public void onResponse(Call<BookingResponse> call, Response<BookingResponse> response) {

                // Skips all UI work if the fragment was detached while the request ran, since
                // getResources and getContext need an attached fragment.
                if (BookingActivityFragment.this.isAdded()) {
                    prefManager.setBool("booking_in_process", false);
                    disableBlockingProgressBar();

                    // An unsuccessful HTTP status or an empty body only clears the progress state,
                    // with no message. A status other than "1" or "0" does the same.
                    if (response.isSuccessful() && response.body() != null) {

                        if (response.body().getStatus().equals("1")) {
                            // payMethod is the final parameter captured at submit time, so a later
                            // radio click cannot change what PaymentActivity receives.
                            startPaymentActivity(response.body().getData().getBookingId(),
                                    response.body().getData().getFees(),
                                    payMethod,
                                    response.body().getData().getAppointmentId(),
                                    response.body().getData().getId(),
                                    response.body().getData().getTimeLimit(),
                                    response.body().getData().getMobile(),
                                    response.body().getData().getEmail(),
                                    response.body().getData().getPrescriptionStatus());
                        } else if (response.body().getStatus().equals("0")) {
                            displayAlertDialog(response.body().getMessage());
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<BookingResponse> call, Throwable t) {

                // A network failure or a body that cannot be converted lands here and shows a
                // generic connection error.
                if (BookingActivityFragment.this.isAdded()) {
                    prefManager.setBool("booking_in_process", false);

                    disableBlockingProgressBar();
                    Toast.makeText(getContext(),
                            getResources().getString(R.string.conn_error),
                            Toast.LENGTH_SHORT).show();

                    Timber.e(t, "booking failed");
                }
            }
        });
    }

    /**
     * FLAG_NOT_TOUCHABLE makes the whole window ignore touches, which stops repeat submits until
     * disableBlockingProgressBar clears it.
     */
    private void enableBlockingProgressBar() {
        progressBar.setVisibility(View.VISIBLE);
        if (getActivity() != null && getActivity().getWindow() != null) {
            getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }

    private void disableBlockingProgressBar() {
        progressBar.setVisibility(View.GONE);
        if (getActivity() != null && getActivity().getWindow() != null) {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }

    /**
     * Shows the server's rejection message with one dismiss button; it is cancelable, so tapping
     * outside or pressing back also closes it.
     */
    private void displayAlertDialog(String msg) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getContext());
        final AlertDialog alertDialog;

        String dismissMsg = getResources().getString(R.string.dismiss_msg);

        alertDialog = alertDialogBuilder.create();
        alertDialogBuilder
                .setMessage(msg)
                .setPositiveButton(dismissMsg, (dialog, which) -> alertDialog.dismiss())
                .setCancelable(true)
                .show();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered here and unregistered in onDestroyView, so the receiver is only active while
        // the view exists.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(onBackPressReceiver,
                new IntentFilter("supress_onbackpress"));
    }

    @Override
    public void onDestroyView() {

        // Unregistered before super.onDestroyView() so getContext() is still available.
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(onBackPressReceiver);
        super.onDestroyView();

    }

    /**
     * Passes the identifiers, fee and limits from the booking reply, together with the slot and
     * notes from this screen, to PaymentActivity. Notes are read from the field again, giving the
     * same value that was sent.
     */
    private void startPaymentActivity(String bookingId,
                                      String fee,
                                      String payMethod,
                                      String appointId,
                                      String activityId,
                                      String timeLimit,
                                      String helpline,
                                      String email,
                                      String prescription) {
        Intent intent = new Intent(getActivity(), PaymentActivity.class);

        String notes = !TextUtils.isEmpty(notesEt.getText().toString()) ? notesEt.getText().toString() : "";

        Bundle bundle = new Bundle();
        bundle.putString("payment_doc_id", docUserId);
        bundle.putString("payment_doc_fees", fee);
        bundle.putString("payment_book_id", bookingId);
        bundle.putString("payment_appt_id", appointId);
        bundle.putString("payment_appointment_date", apptDate);
        bundle.putString("payment_appointment_time", apptTime);
        // The chosen pay-now or pay-later code ("1" or "0") travels under this key.
        bundle.putString("payment_appointment_time_pay_later", payMethod);
        bundle.putString("KEY_PAYMENT_ACTIVITY_ID", activityId);
        bundle.putString("KEY_PAYMENT_ACTIVITY_TIME_LIMIT", timeLimit);
        bundle.putString("KEY_PAYMENT_ACTIVITY_HELPLINE", helpline);
        bundle.putString("KEY_PAYMENT_ACTIVITY_EMAIL", email);
        bundle.putString("KEY_PAYMENT_ACTIVITY_PURPOSE", notes);
        bundle.putString("KEY_PAYMENT_ACTIVITY_PRESC", prescription);
        intent.putExtras(bundle);
        startActivity(intent);

    }

    /**
     * Shows a wait message each time the local "supress_onbackpress" broadcast arrives while this
     * view is registered.
     */
    private BroadcastReceiver onBackPressReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Toast.makeText(getContext(), "Checking booking. Please wait.", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * A null uri keeps the previous selection, but the picker is dismissed either way.
     */
    @Override
    public void onFilePicked(@Nullable String uri, @Nullable String fileName) {
        if (uri != null) {
            idProofUri = uri;
            idProofTv.setText(fileName);
        }
        hideFilePicker();
    }


    /**
     * Reuses an existing picker found by tag, so repeated taps do not stack dialogs. The dialog is
     * given this fragment as its target.
     */
    private void showFilePicker() {

        final FragmentManager fm = getParentFragmentManager();

        FilePickerDialogFragment filePickerDialogFragment =
                (FilePickerDialogFragment) fm.findFragmentByTag(TAG_FILE_PICKER);
        if (filePickerDialogFragment == null) {
            filePickerDialogFragment = FilePickerDialogFragment.Companion.newInstance(true, true, true);
            filePickerDialogFragment.setCancelable(true);
            filePickerDialogFragment.setTargetFragment(this, 345);
            filePickerDialogFragment.show(fm, TAG_FILE_PICKER);
        }
    }

    /**
     * Dismisses only a picker that is still added, so a second call or an already closed dialog is
     * ignored.
     */
    private void hideFilePicker() {

        final FragmentManager fm = getParentFragmentManager();
        FilePickerDialogFragment filePickerDialogFragment =
                (FilePickerDialogFragment) fm.findFragmentByTag(TAG_FILE_PICKER);
        if (filePickerDialogFragment != null && filePickerDialogFragment.isAdded())
            filePickerDialogFragment.dismiss();
    }

}

/*
 * Shows one doctor's profile, read from the local Realm store by the id passed in the fragment
 * arguments, and offers contact and booking actions. onCreateView inflates the layout. initView
 * binds the views and reads the id, initialize loads the doctor and sorts every in-person and
 * video slot into per-weekday lists, and setDetails fills the photo, name, designation, biography
 * and degree. The weekday lists are fields shared between the setUp methods and the per-day
 * setters that join them into text. Every button click reaches onClick, which dials, emails or
 * opens a chat link, or, for a signed-in patient, opens the time-selection screen with an action
 * naming the visit type.
 */
package com.prisario.santasa.doctordetail;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.prisario.santasa.R;
import com.prisario.santasa.booking.SelectTimeActivity;
import com.prisario.santasa.doctorslist.database.DoctorEntity;
import com.prisario.santasa.signinpage.SignInActivity;
import com.prisario.santasa.utilities.RealmController;
import com.prisario.santasa.utilities.UtilConstants;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import io.realm.RealmList;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;

import timber.log.Timber;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link DoctorDetailFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class DoctorDetailFragment extends Fragment implements View.OnClickListener {

    // argument key holding the doctor's id
    public static final String KEY_DOC_USER_ID = "passId";
    /**
     * Each schedule text view shows one weekday's times, one per line. The matching row layout is
     * hidden when that day has no slots.
     */
    private TextView nameTv, biographyTv, designTv, degreeTv, scheduleMonTv, scheduleTueTv, scheduleWedTv, scheduleThuTv, scheduleFriTv,
            scheduleSatTv, scheduleSunTv;
    private ImageButton phoneBtn, emailBtn, messageBtn;
    private Button appointmentbtn, videoBtn;
    private CircleImageView profileImage;

    /**
     * These cards wrap whole sections and are hidden as a unit when their section has nothing to
     * show.
     */
    private CardView biographyCv, degreeCv, scheduleCv;
    private LinearLayout scheduleMonLl, scheduleTueLl, scheduleWedLl, scheduleThuLl, scheduleFriLl, scheduleSatLl, scheduleSunLl;
    private LinearLayout videoScheduleMonLl, videoScheduleTueLl, videoScheduleWedLl, videoScheduleThuLl, videoScheduleFriLl, videoScheduleSatLl, videoScheduleSunLl;
    /**
     * Set in initialize and reused by onClick, which asks it on every tap whether a user is signed
     * in and what that user's role is.
     */
    private RealmController realmController;
    /**
     * In-person slot times per weekday, with the day prefix stripped. setUpSchedule fills them and
     * the setScheduleX methods read them. Fields run Monday to Sunday.
     */
    private ArrayList<String> monArrayList = new ArrayList();
    private ArrayList<String> tueArrayList = new ArrayList();
    private ArrayList<String> wedArrayList = new ArrayList();
    private ArrayList<String> thuArrayList = new ArrayList();
    private ArrayList<String> friArrayList = new ArrayList();
    private ArrayList<String> satArrayList = new ArrayList();
    private ArrayList<String> sunArrayList = new ArrayList();

    /**
     * Video slot times per weekday, filled by setUpVideoSchedule and read by the setVideoScheduleX
     * methods in the same way as the in-person lists.
     */
    private ArrayList<String> videoMonArrayList = new ArrayList();
    private ArrayList<String> videoTueArrayList = new ArrayList();
    private ArrayList<String> videoWedArrayList = new ArrayList();
    private ArrayList<String> videoThuArrayList = new ArrayList();
    private ArrayList<String> videoFriArrayList = new ArrayList();
    private ArrayList<String> videoSatArrayList = new ArrayList();
    private ArrayList<String> videoSunArrayList = new ArrayList();

    /**
     * Loaded once in initialize. setDetails, the contact actions and onClick all read it, so it
     * must be set before any of them run.
     */
    private DoctorEntity doctorEntity;

    /**
     * Read from the arguments in initView. It is used for the local lookup and passed on as the
     * doctor id extra when booking.
     */
    private String docUserId;

    /**
     * Video counterparts of the in-person schedule card and weekday texts.
     */
    private CardView videoScheduleCv;
    private TextView videoScheduleMonTv, videoScheduleTueTv, videoScheduleWedTv, videoScheduleThuTv, videoScheduleFriTv,
            videoScheduleSatTv, videoScheduleSunTv;


    public DoctorDetailFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment DoctorDetailFragment.
     */
    public static DoctorDetailFragment newInstance(String docId) {
        // The id travels in the arguments bundle because the system recreates fragments through
        // the empty constructor and restores only their arguments.
        DoctorDetailFragment doctorDetailFragment = new DoctorDetailFragment();
        Bundle args = new Bundle();
        args.putString(KEY_DOC_USER_ID, docId);
        doctorDetailFragment.setArguments(args);
        return doctorDetailFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_doctor_detail, container, false);

        // Order matters here. initView sets the view fields and docUserId that initialize needs,
        // and initialize loads doctorEntity, which setDetails reads.
        initView(view);
        initialize();
        setDetails();

        return view;
    }

    private void initView(View view) {
        // getArguments returns null for a fragment built with the bare constructor, so creation
        // must go through newInstance.
        docUserId = getArguments().getString(KEY_DOC_USER_ID);
        nameTv = view.findViewById(R.id.name_tv);
        biographyTv = view.findViewById(R.id.biography);

        designTv = view.findViewById(R.id.desig_tv);
        phoneBtn = view.findViewById(R.id.phone_btn);
        emailBtn = view.findViewById(R.id.email_btn);
        messageBtn = view.findViewById(R.id.message_btn);
        appointmentbtn = view.findViewById(R.id.appointment_btn);
        videoBtn = view.findViewById(R.id.video_btn);
        profileImage = view.findViewById(R.id.caller_iv);
        biographyCv = view.findViewById(R.id.biography_card);
        degreeCv = view.findViewById(R.id.degree_tv_card);
        degreeTv = view.findViewById(R.id.degree_tv);

        scheduleCv = view.findViewById(R.id.schedule_card);
        scheduleMonLl = view.findViewById(R.id.schedule_mon_ll);
        scheduleMonTv = view.findViewById(R.id.schedule_mon_tv);
        scheduleTueLl = view.findViewById(R.id.schedule_tue_ll);
        scheduleTueTv = view.findViewById(R.id.schedule_tue_tv);
        scheduleWedLl = view.findViewById(R.id.schedule_wed_ll);
        scheduleWedTv = view.findViewById(R.id.schedule_wed_tv);
        scheduleThuLl = view.findViewById(R.id.schedule_thu_ll);
        scheduleThuTv = view.findViewById(R.id.schedule_thu_tv);
        scheduleFriLl = view.findViewById(R.id.schedule_fri_ll);
        scheduleFriTv = view.findViewById(R.id.schedule_fri_tv);
        scheduleSatLl = view.findViewById(R.id.schedule_sat_ll);
        scheduleSatTv = view.findViewById(R.id.schedule_sat_tv);
        scheduleSunLl = view.findViewById(R.id.schedule_sun_ll);
        scheduleSunTv = view.findViewById(R.id.schedule_sun_tv);

        videoScheduleCv = view.findViewById(R.id.video_schedule_card);
        videoScheduleMonLl = view.findViewById(R.id.video_schedule_mon_ll);
        videoScheduleMonTv = view.findViewById(R.id.video_schedule_mon_tv);
        videoScheduleTueLl = view.findViewById(R.id.video_schedule_tue_ll);
        videoScheduleTueTv = view.findViewById(R.id.video_schedule_tue_tv);
        videoScheduleWedLl = view.findViewById(R.id.video_schedule_wed_ll);
        videoScheduleWedTv = view.findViewById(R.id.video_schedule_wed_tv);
        videoScheduleThuLl = view.findViewById(R.id.video_schedule_thu_ll);
        videoScheduleThuTv = view.findViewById(R.id.video_schedule_thu_tv);
        videoScheduleFriLl = view.findViewById(R.id.video_schedule_fri_ll);
        videoScheduleFriTv = view.findViewById(R.id.video_schedule_fri_tv);
        videoScheduleSatLl = view.findViewById(R.id.video_schedule_sat_ll);
        videoScheduleSatTv = view.findViewById(R.id.video_schedule_sat_tv);
        videoScheduleSunLl = view.findViewById(R.id.video_schedule_sun_ll);
        videoScheduleSunTv = view.findViewById(R.id.video_schedule_sun_tv);

        // This fragment is the single listener for all five buttons; onClick tells them apart by
        // view id.
        emailBtn.setOnClickListener(this);
        messageBtn.setOnClickListener(this);
        phoneBtn.setOnClickListener(this);
        appointmentbtn.setOnClickListener(this);
        // The selected state is set once here, and no code in this class clears it.
        appointmentbtn.setSelected(true);
        videoBtn.setOnClickListener(this);
        videoBtn.setSelected(true);

    }

    private void initialize() {
        realmController = RealmController.with(this);
        // The result is used without a null check, so a doctor with this id must already be stored
        // locally before the fragment is shown.
        doctorEntity = realmController.getDoctorByUserId(docUserId);

        RealmList<String> realmList = doctorEntity.getSchedule();
        // An empty in-person schedule hides both its card and the appointment button, so the
        // screen offers no in-person booking. Otherwise the slots are sorted into days before the
        // button is shown.
        if (realmList.size() > 0) {
            setUpSchedule(realmList);
            appointmentbtn.setVisibility(View.VISIBLE);
        } else {
            scheduleCv.setVisibility(View.GONE);
            appointmentbtn.setVisibility(View.GONE);
        }

        // The video schedule is checked on its own, so a doctor may show either kind of schedule,
        // both, or neither.
        RealmList<String> realmVideoScheduleList = doctorEntity.getVideoSchedule();
        if (realmVideoScheduleList.size() > 0) {
            setUpVideoSchedule(realmVideoScheduleList);
            videoBtn.setVisibility(View.VISIBLE);
        } else {
            videoScheduleCv.setVisibility(View.GONE);
            videoBtn.setVisibility(View.GONE);
        }
    }

    private void setUpVideoSchedule(RealmList<String> realmList) {
        // A view rebuilt on this same fragment sorts the slots again from empty days.
        for (ArrayList<String> day : Arrays.asList(videoMonArrayList, videoTueArrayList, videoWedArrayList,
                videoThuArrayList, videoFriArrayList, videoSatArrayList, videoSunArrayList)) {
            day.clear();
        }
        // This repeats the caller's size check. With no slots, nothing is sorted and
        // setVideoSchedule is skipped.
        if (realmList.size() > 0) {
            for (String slot : realmList) {
                // slots look like "Day time"; the first three chars name the day
                String dayPrefix = slot.substring(0, 3);

                // Matching is case-sensitive, so a slot beginning "mon" or any other unknown
                // prefix fits no case. It is dropped without logging.
                switch (dayPrefix) {
                    case "Mon":
                        videoMonArrayList.add(getTime(slot));
                        // Each accepted slot is logged in full at error level through Timber.
                        Timber.e("slot %s", slot);
                        break;
                    case "Tue":
                        videoTueArrayList.add(getTime(slot));
                        Timber.e("slot %s", slot);
                        break;
                    case "Wed":
                        videoWedArrayList.add(getTime(slot));
                        Timber.e("slot %s", slot);
                        break;
                    case "Thu":
                        videoThuArrayList.add(getTime(slot));
                        Timber.e("slot %s", slot);
                        break;
                    case "Fri":
                        videoFriArrayList.add(getTime(slot));
                        Timber.e("slot %s", slot);
                        break;
                    case "Sat":
                        videoSatArrayList.add(getTime(slot));
                        Timber.e("slot %s", slot);
                        break;
                    case "Sun":
                        videoSunArrayList.add(getTime(slot));
                        Timber.e("slot %s", slot);
                        break;
                }
            }
            // Rows are redrawn only after every slot has been sorted, so each day's text holds all
            // of its times in stored order.
            setVideoSchedule();
        }
    }

    private void setUpSchedule(RealmList<String> realmList) {
        // A view rebuilt on this same fragment sorts the slots again from empty days.
        for (ArrayList<String> day : Arrays.asList(monArrayList, tueArrayList, wedArrayList, thuArrayList,
                friArrayList, satArrayList, sunArrayList)) {
            day.clear();
        }
        if (realmList.size() > 0) {
            for (String slot : realmList) {
                // Same parsing as the video schedule. For example, "Tue 02:30 PM" gives the prefix
                // "Tue" and adds "02:30 PM" to tueArrayList. A slot needs at least four characters
                // for getTime to succeed.
                String dayPrefix = slot.substring(0, 3);

                switch (dayPrefix) {
                    case "Mon":
                        monArrayList.add(getTime(slot));
                        Timber.e("slot %s", slot);
                        break;
                    case "Tue":
                        tueArrayList.add(getTime(slot));
                        Timber.e("slot %s", slot);
                        break;
                    case "Wed":
                        wedArrayList.add(getTime(slot));
                        Timber.e("slot %s", slot);
                        break;
                    case "Thu":
                        thuArrayList.add(getTime(slot));
                        Timber.e("slot %s", slot);
                        break;
                    case "Fri":
                        friArrayList.add(getTime(slot));
                        Timber.e("slot %s", slot);
                        break;
                    case "Sat":
                        satArrayList.add(getTime(slot));
                        Timber.e("slot %s", slot);
                        break;
                    case "Sun":
                        sunArrayList.add(getTime(slot));
                        Timber.e("slot %s", slot);
                        break;
                }
            }
            // At least one slot existed, but if none matched a day the card is still shown with
            // every weekday row hidden.
            setSchedule();
        }
    }

    /**
     * Drops the three-letter day and the one separator character after it. For example, "Wed 11:00
     * AM" gives "11:00 AM", and a slot of exactly four characters gives "".
     */
    private String getTime(String slot) {
        return slot.substring(4);
    }

    private void setDetails() {
        // Picasso rejects an empty path, so a blank picture goes straight to the bundled avatar
        // instead of through a load.
        if (!TextUtils.isEmpty(doctorEntity.getPicture())) {
            // The avatar shows while the image loads and again if the load fails; noFade makes the
            // loaded image appear without the fade-in animation.
            Picasso.get()
                    .load(doctorEntity.getPicture())
                    .placeholder(getResources().getDrawable(R.drawable.avatar))
                    .error(getResources().getDrawable(R.drawable.avatar))
                    .noFade()
                    .into(profileImage);
        } else {
            profileImage.setImageResource(R.drawable.avatar);
        }

        // First and last name are joined with one space, for example "Ana" and "Ruiz" give "Ana
        // Ruiz".
        String name = doctorEntity.getFirstName() + " " + doctorEntity.getLastName();
        nameTv.setText(name);
        // A null or empty designation is shown as an empty string.
        designTv.setText(TextUtils.isEmpty(doctorEntity.getDesignation()) ? "" : doctorEntity.getDesignation());

        String bio = doctorEntity.getShortBiography();
        setBiography(bio);

        String degree = doctorEntity.getDegree();
        setDegree(degree);

    }

    private void setBiography(String bio) {
        // An empty biography hides the whole card. The text set below is read again from the
        // entity, which holds the same value that was passed in.
        if (!bio.isEmpty()) {
            biographyCv.setVisibility(View.VISIBLE);
            // Html.fromHtml parses the stored markup and toString drops its styling, so only plain
            // text shows. trim removes the trailing blank lines that fromHtml adds after block
            // elements such as paragraphs.
            biographyTv.setText(Html.fromHtml(doctorEntity.getShortBiography()).toString().trim());
        } else {
            biographyCv.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the in-person card first; each weekday setter then decides its own row's visibility.
     */
    private void setSchedule() {
        scheduleCv.setVisibility(View.VISIBLE);
        setScheduleMon();
        setScheduleTue();
        setScheduleWed();
        setScheduleThu();
        setScheduleFri();
        setScheduleSat();
        setScheduleSun();
    }

    /**
     * The row shows only when there is at least one Monday time. Times are joined with newlines,
     * so "09:00 AM" and "05:00 PM" appear on two lines. The other six day setters follow the same
     * rule with their own list and row.
     */
    private void setScheduleMon() {
        if (monArrayList.size() > 0) {
            scheduleMonLl.setVisibility(View.VISIBLE);
            scheduleMonTv.setText(TextUtils.join("\n", monArrayList));
        } else {
            scheduleMonLl.setVisibility(View.GONE);
        }
    }

    /**
     * Same rule as Monday, using the Tuesday list and row.
     */
    private void setScheduleTue() {
        if (tueArrayList.size() > 0) {
            scheduleTueLl.setVisibility(View.VISIBLE);
            scheduleTueTv.setText(TextUtils.join("\n", tueArrayList));
        } else {
            scheduleTueLl.setVisibility(View.GONE);
        }
    }

    private void setScheduleWed() {
        if (wedArrayList.size() > 0) {
            scheduleWedLl.setVisibility(View.VISIBLE);
            scheduleWedTv.setText(TextUtils.join("\n", wedArrayList));
        } else {
            scheduleWedLl.setVisibility(View.GONE);
        }
    }

    /**
     * Same rule as Monday, using the Thursday list and row.
     */
    private void setScheduleThu() {
        if (thuArrayList.size() > 0) {
            scheduleThuLl.setVisibility(View.VISIBLE);
            scheduleThuTv.setText(TextUtils.join("\n", thuArrayList));
        } else {
            scheduleThuLl.setVisibility(View.GONE);
        }
    }

    private void setScheduleFri() {
        if (friArrayList.size() > 0) {
            scheduleFriLl.setVisibility(View.VISIBLE);
            scheduleFriTv.setText(TextUtils.join("\n", friArrayList));
        } else {
            scheduleFriLl.setVisibility(View.GONE);
        }
    }

    private void setScheduleSat() {
        if (satArrayList.size() > 0) {
            scheduleSatLl.setVisibility(View.VISIBLE);
            scheduleSatTv.setText(TextUtils.join("\n", satArrayList));
        } else {
            scheduleSatLl.setVisibility(View.GONE);
        }
    }

    /**
     * Same rule as Monday, using the Sunday list and row.
     */
    private void setScheduleSun() {
        if (sunArrayList.size() > 0) {
            scheduleSunLl.setVisibility(View.VISIBLE);
            scheduleSunTv.setText(TextUtils.join("\n", sunArrayList));
        } else {
            scheduleSunLl.setVisibility(View.GONE);
        }
    }

    /**
     * Video version of setSchedule: shows the video card, then lets each weekday row decide its
     * visibility.
     */
    private void setVideoSchedule() {
        videoScheduleCv.setVisibility(View.VISIBLE);
        setVideoScheduleMon();
        setVideoScheduleTue();
        setVideoScheduleWed();
        setVideoScheduleThu();
        setVideoScheduleFri();
        setVideoScheduleSat();
        setVideoScheduleSun();
    }

    /**
     * The row shows only when Monday has video times, joined one per line. The six setters after
     * it repeat this rule for their own day.
     */
    private void setVideoScheduleMon() {
        if (videoMonArrayList.size() > 0) {
            videoScheduleMonLl.setVisibility(View.VISIBLE);
            videoScheduleMonTv.setText(TextUtils.join("\n", videoMonArrayList));
        } else {
            videoScheduleMonLl.setVisibility(View.GONE);
        }
    }

    private void setVideoScheduleTue() {
        if (videoTueArrayList.size() > 0) {
            videoScheduleTueLl.setVisibility(View.VISIBLE);
            videoScheduleTueTv.setText(TextUtils.join("\n", videoTueArrayList));
        } else {
            videoScheduleTueLl.setVisibility(View.GONE);
        }
    }

    private void setVideoScheduleWed() {
        if (videoWedArrayList.size() > 0) {
            videoScheduleWedLl.setVisibility(View.VISIBLE);
            videoScheduleWedTv.setText(TextUtils.join("\n", videoWedArrayList));
        } else {
            videoScheduleWedLl.setVisibility(View.GONE);
        }
    }

    private void setVideoScheduleThu() {
        if (videoThuArrayList.size() > 0) {
            videoScheduleThuLl.setVisibility(View.VISIBLE);
            videoScheduleThuTv.setText(TextUtils.join("\n", videoThuArrayList));
        } else {
            videoScheduleThuLl.setVisibility(View.GONE);
        }
    }

    private void setVideoScheduleFri() {
        if (videoFriArrayList.size() > 0) {
            videoScheduleFriLl.setVisibility(View.VISIBLE);
            videoScheduleFriTv.setText(TextUtils.join("\n", videoFriArrayList));
        } else {
            videoScheduleFriLl.setVisibility(View.GONE);
        }
    }

    private void setVideoScheduleSat() {
        if (videoSatArrayList.size() > 0) {
            videoScheduleSatLl.setVisibility(View.VISIBLE);
            videoScheduleSatTv.setText(TextUtils.join("\n", videoSatArrayList));
        } else {
            videoScheduleSatLl.setVisibility(View.GONE);
        }
    }

    /**
     * Last of the video weekday setters, with the same rule as Monday.
     */
    private void setVideoScheduleSun() {
        if (videoSunArrayList.size() > 0) {
            videoScheduleSunLl.setVisibility(View.VISIBLE);
            videoScheduleSunTv.setText(TextUtils.join("\n", videoSunArrayList));
        } else {
            videoScheduleSunLl.setVisibility(View.GONE);
        }
    }

    /**
     * An empty degree hides the degree card. Markup is flattened to trimmed plain text, just as
     * for the biography.
     */
    private void setDegree(String degreeStr) {
        if (!degreeStr.isEmpty()) {
            degreeCv.setVisibility(View.VISIBLE);
            degreeTv.setText(Html.fromHtml(doctorEntity.getDegree()).toString().trim());
        } else {
            degreeCv.setVisibility(View.GONE);
        }
    }

    private void callPhone() {
        // ACTION_DIAL opens the dialer with the number filled in and does not place the call, so
        // no call permission is needed.
        Intent callIntent = new Intent(Intent.ACTION_DIAL);
        // Country code and phone are joined with nothing between them, for example "1" and
        // "5550100" give "tel:15550100".
        callIntent.setData(Uri.parse("tel:" + doctorEntity.getCountryCode() + doctorEntity.getPhone()));
        // When no app can handle the intent, the tap does nothing; this check avoids
        // ActivityNotFoundException.
        if (callIntent.resolveActivity(getActivity().getPackageManager()) != null) {
            startActivity(callIntent);
        }
    }

    private void sendEmail() {
        // ACTION_SENDTO with a bare "mailto:" URI limits the chooser to email apps. The recipient
        // goes in EXTRA_EMAIL, which takes a string array.
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
        emailIntent.setData(Uri.parse("mailto:"));
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{doctorEntity.getEmail()});
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.email_subject));
        if (emailIntent.resolveActivity(getActivity().getPackageManager()) != null) {
            startActivity(emailIntent);
        }
    }

    /**
     * The clicked view's context supplies the package manager used to check that the target app is
     * installed.
     */
    private void sendMessage(Context context) {
        final String url;
        final PackageManager packageManager = context.getPackageManager();
        final Intent whatsappIntent = new Intent(Intent.ACTION_VIEW);

        try {
            // The number is the country code joined to the mobile field, not the phone field. The
            // prefilled text is the email subject resource, URL-encoded as UTF-8 so that spaces
            // become "+". encode can throw a checked exception, which is why this sits in a try.
            url = "https://api.whatsapp.com/send?phone=" + doctorEntity.getCountryCode() + doctorEntity.getMobile() + "&text=" + URLEncoder.encode(getResources().getString(R.string.email_subject), "UTF-8");
            // setPackage limits the intent to that single app. If it is not installed,
            // resolveActivity returns null and a dialog explains this instead of opening a
            // browser.
            whatsappIntent.setPackage("com.whatsapp");
            whatsappIntent.setData(Uri.parse(url));

            if (whatsappIntent.resolveActivity(packageManager) != null) {
                startActivity(whatsappIntent);
            } else {
                displayAlertDialog(getResources().getString(R.string.wa_msg));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The action string tells SelectTimeActivity which kind of visit to book. The doctor id goes
     * under "key_doctor_id".
     */
    private void bookAppointment(String apptAction) {
        Intent intent = new Intent(getContext(), SelectTimeActivity.class);
        intent.setAction(apptAction);
        intent.putExtra("key_doctor_id", docUserId);
        startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        // Buttons are matched by resource id, and each one is registered in initView.
        switch (view.getId()) {
            case R.id.phone_btn:
                callPhone();
                break;
            case R.id.email_btn:
                sendEmail();
                break;
            case R.id.message_btn:
                sendMessage(view.getContext());
                break;
            case R.id.appointment_btn:

                // Booking passes three checks in order. A signed-out user gets a dialog offering
                // sign-in, a non-patient role gets an explanatory message, and a doctor with no
                // in-person slots gets a no-availability message.
                if (realmController.isUserAvailable()) {
                    if (realmController.getUserInfo().getUserRole().equals(UtilConstants.USER_ROLE_PATIENT_STR)) {
                        if (doctorEntity.getSchedule().size() > 0) {
                            bookAppointment("com.prisario.santasa.ACTION_APPT_OPD");
                        } else {
                            displayAlertDialog("No appointments available. Please get in touch with the hospital");
                        }
                    } else {
                        displayAlertDialog(getString(R.string.doc_book_btn_msg));
                    }
                } else {
                    alertDialogNewUser(getResources().getString(R.string.not_signed_in));
                }

                break;
            case R.id.video_btn:

                // Same three checks as the appointment button, but it tests the video schedule and
                // sends the video action.
                if (realmController.isUserAvailable()) {
                    if (realmController.getUserInfo().getUserRole().equals(UtilConstants.USER_ROLE_PATIENT_STR)) {
                        if (doctorEntity.getVideoSchedule().size() > 0) {
                            bookAppointment("com.prisario.santasa.ACTION_APPT_VIDEO");
                        } else {
                            displayAlertDialog("No appointments available. Please get in touch with the hospital");
                        }
                    } else {
                        displayAlertDialog(getString(R.string.doc_book_btn_msg));
                    }
                } else {
                    alertDialogNewUser(getResources().getString(R.string.not_signed_in));
                }

                break;
        }
    }

    /**
     * Offers a dismiss button and a sign-in button. setCancelable(false) stops back presses and
     * outside taps from closing it, so the user must pick one.
     */
    private void alertDialogNewUser(String msgStr) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        final AlertDialog alert = builder.create();
        builder.setMessage(msgStr)
                .setPositiveButton(getResources().getString(R.string.dismiss_msg), (dialog, which) -> {
                    alert.dismiss();
                })
                .setNegativeButton(getResources().getString(R.string.sign_in), (dialog, which) -> {
                    // Opens sign-in. Because onClick asks the controller again on every tap, the
                    // next booking tap sees the new sign-in state.
                    Intent intent = new Intent(getContext(), SignInActivity.class);
                    startActivity(intent);
                    alert.dismiss();
                }).setCancelable(false)
                .show();
    }

    /**
     * Single-button message dialog. It is cancelable, so back or an outside tap also closes it.
     */
    private void displayAlertDialog(String msgStr) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        final AlertDialog alert = builder.create();
        builder.setMessage(msgStr)
                .setPositiveButton(getResources().getString(R.string.dismiss_msg), (dialog, which) -> {
                    alert.dismiss();
                }).setCancelable(true)
                .show();
    }
}

/*
 * Collects a new user's registration details for a mobile number handed in through the arguments,
 * checks that the required fields are filled, and posts them to the server through Retrofit. The
 * date of birth comes from a nested dialog fragment that calls back through DateOfBirthListener on
 * its target fragment. When the server answers with status "1", the returned role goes into
 * preferences and a Firebase instance-ID token is fetched and handed to a WorkManager job for
 * upload. At the same time the user record is written to Realm, and once that write finishes
 * MainActivity opens. Other outcomes of the request show a dialog or toast, but only while the
 * fragment is still attached.
 */
package com.prisario.santasa.newuser;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.prisario.santasa.R;
import com.prisario.santasa.firebase.SaveFcmTokenWorker;
import com.prisario.santasa.landingactivity.MainActivity;
import com.prisario.santasa.network.RetrofitApiManager;
import com.prisario.santasa.network.RetrofitApiServices;
import com.prisario.santasa.profile.UserEntityInsertTask;
import com.prisario.santasa.signinpage.model.UserList;
import com.prisario.santasa.utilities.PrefManager;
import com.prisario.santasa.utilities.RealmController;
import com.prisario.santasa.utilities.Utilities;
import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.iid.FirebaseInstanceId;
import com.hbb20.CountryCodePicker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

/**
 * Serves as its own click listener for the date field and the submit button, and as the
 * DateOfBirthListener that the date picker reports to.
 */
public class AddNewUserActivityFragment extends Fragment implements View.OnClickListener, DateOfBirthListener {

    /**
     * Gender strings sent to the server; getGender returns one of these or an empty string, and
     * the empty string fails validation.
     */
    public static final String MALE = "Male";
    public static final String FEMALE = "Female";
    /**
     * Request code passed with setTargetFragment when the date picker is shown.
     */
    public static final int REQUEST_CODE_DATE_PICKER = 499;
    private TextInputEditText firstNameEt, lastNameEt, emailEt, dobEt, addrEt, phoneEt;
    private CountryCodePicker countryCodePicker;
    private TextInputEditText mobEt;
    private RealmController realmController;
    private RadioButton radioMale, radioFemale;
    private Spinner bpSpinner;
    private Button submitBtn;
    private PrefManager prefManager;
    /** Outlives this fragment, for the token upload that may finish after it is gone. */
    private Context appContext;
    /**
     * Indexed by the spinner's selected position while the spinner shows bp_array_keys, so
     * bp_array_vals must have the same order and length as the labels.
     */
    private ArrayList<String> bloodGroupValues;
    private ProgressBar progressBar;
    /**
     * Stays empty until a date is picked and is sent as it stands, since date of birth is not a
     * required field; the text in dobEt is never read back.
     */
    private String dateOfBirth = "";
    /**
     * Mobile number from the fragment arguments, placed in the mobile field so the user does not
     * retype it.
     */
    private String mobileNum = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_new_user, container, false);
        // Reads the key that newInstance writes, so the fragment must be created through
        // newInstance for the arguments bundle to exist.
        mobileNum = getArguments().getString("key_frag_start_add_user_activity");
        // initViews must run before initialize, because initialize fills the mobile field and the
        // spinner that initViews looks up.
        initViews(view);
        initialize();
        return view;
    }

    /**
     * Puts the mobile number into the arguments bundle, so it survives the framework recreating
     * the fragment.
     */
    public static AddNewUserActivityFragment newInstance(String mobileNum) {
        AddNewUserActivityFragment fragment = new AddNewUserActivityFragment();
        Bundle args = new Bundle();
        args.putString("key_frag_start_add_user_activity", mobileNum);
        fragment.setArguments(args);
        return fragment;
    }

    private void initViews(View view) {
        firstNameEt = view.findViewById(R.id.first_name_et);
        lastNameEt = view.findViewById(R.id.last_name_et);
        countryCodePicker = view.findViewById(R.id.countryCodeHolder);
        mobEt = view.findViewById(R.id.mob_num_et);
        emailEt = view.findViewById(R.id.email_et);
        dobEt = view.findViewById(R.id.dob_et);
        addrEt = view.findViewById(R.id.addr_et);
        phoneEt = view.findViewById(R.id.landline_et);
        radioMale = view.findViewById(R.id.radio_male);
        radioFemale = view.findViewById(R.id.radio_female);
        bpSpinner = view.findViewById(R.id.bp_spinner);
        submitBtn = view.findViewById(R.id.submit_btn);
        progressBar = view.findViewById(R.id.progress_bar);
        // Only the date field and the submit button go through onClick; the other fields are read
        // directly when the form is submitted.
        dobEt.setOnClickListener(this);
        submitBtn.setOnClickListener(this);

    }

    private void initialize() {
        realmController = RealmController.with(this);
        prefManager = PrefManager.getInstance(getContext());
        appContext = requireContext().getApplicationContext();
        setUpSpinner();
        bloodGroupValues = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.bp_array_vals)));
        mobEt.setText(mobileNum);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dob_et:
                showDatePickerDialog();
                break;
            case R.id.submit_btn:
                // Connectivity is checked before validation, so with no network the connection
                // toast appears even when fields are missing.
                if (Utilities.isConnected(getContext())) {
                    if (isRegistrationRequirementMet()) {
                        Timber.e("\nfirstName %s\nlastName %s\ncountryCode %s\nmobile %s\ngender %s\nemail %s\ndob %s\naddr %s\nphone %s\nbg %s",
                                firstNameEt.getText().toString(), lastNameEt.getText().toString(), countryCodePicker.getSelectedCountryCode(),
                                mobEt.getText().toString(), getGender(), emailEt.getText().toString(), dateOfBirth, addrEt.getText().toString(),
                                phoneEt.getText().toString(), bloodGroupValues.get(bpSpinner.getSelectedItemPosition()));

                        // Arguments follow registerUser's parameter order, where blood group comes
                        // before phone; the blood group sent is the value string at the spinner
                        // position, not the label the user saw.
                        registerUser("YOUR_API_KEY", firstNameEt.getText().toString(), lastNameEt.getText().toString(),
                                countryCodePicker.getSelectedCountryCode(), mobEt.getText().toString(), getGender(),
                                emailEt.getText().toString(), dateOfBirth, addrEt.getText().toString(),
                                bloodGroupValues.get(bpSpinner.getSelectedItemPosition()), phoneEt.getText().toString());

                    } else {
                        displayAlertDialog(getResources().getString(R.string.reg_msg));
                    }
                } else {
                    Toast.makeText(getContext(), getActivity().getResources().getString(R.string.internet_issue), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * First name, last name, mobile, email and a chosen gender are required; date of birth,
     * address, landline and blood group may be empty. Text is not trimmed, so a field holding only
     * spaces passes.
     */
    private boolean isRegistrationRequirementMet() {
        return !firstNameEt.getText().toString().isEmpty() &&
                !lastNameEt.getText().toString().isEmpty() &&
                !mobEt.getText().toString().isEmpty() &&
                !emailEt.getText().toString().isEmpty() &&
                !getGender().isEmpty();
    }

    /**
     * Used for validation failures. Unlike alertDialogPositive, it can also be closed with Back or
     * by tapping outside.
     */
    private void displayAlertDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        final AlertDialog alert = builder.create();

        builder.setMessage(message)
                .setPositiveButton(getResources().getString(R.string.ok_msg), (dialog1, which) -> {
                    alert.dismiss();
                }).setCancelable(true).show();
    }


    /**
     * Shows the labels from bp_array_keys; the value actually submitted comes from the same
     * position in bp_array_vals.
     */
    private void setUpSpinner() {
        ArrayAdapter<CharSequence> bpAdapter = ArrayAdapter.createFromResource(getContext(),
                R.array.bp_array_keys, android.R.layout.simple_spinner_item);
        bpAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        bpSpinner.setAdapter(bpAdapter);
    }


    @Override
    public void onDobSelected(int year, int month, int day) {
        // DatePicker months start at zero, hence the +1: picking 5 March 1990 gives year 1990,
        // month 2, day 5 and stores "5/3/1990". Day and month get no leading zeros.
        dateOfBirth = day + "/" + (month + 1) + "/" + year;
        dobEt.setText(dateOfBirth);
    }

    /**
     * setTargetFragment must be called before show, because the picker finds this fragment again
     * only through its target when a date is set.
     */
    public void showDatePickerDialog() {
        FragmentManager fm = getFragmentManager();
        DialogFragment dialogFragment = new AddNewUserActivityFragment.DatePickerFragment();
        dialogFragment.setTargetFragment(this, REQUEST_CODE_DATE_PICKER);
        dialogFragment.show(fm, "date_picker_frag");
    }

    /**
     * Kept public and static so the framework can recreate it on its own. It holds no reference to
     * the outer fragment and reaches it only as its target fragment.
     */
    public static class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // The dialog opens on today's date in the device's default time zone.
            final Calendar c = Calendar.getInstance();
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);
            return new DatePickerDialog(getActivity(), this, year, month, day);
        }

        @Override
        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
            // Expects the target set in showDatePickerDialog, and that target must implement
            // DateOfBirthListener for this cast and call to work.
            DateOfBirthListener listener = (DateOfBirthListener) getTargetFragment();
            listener.onDobSelected(year, month, dayOfMonth);
            dismiss();
        }
    }

    /**
     * Male takes priority if both buttons read as checked; with neither checked the empty string
     * is returned, which isRegistrationRequirementMet rejects.
     */
    private String getGender() {
        if (radioMale.isChecked()) return MALE;
        else if (radioFemale.isChecked()) return FEMALE;
        else
            return "";
    }

    /**
     * Sends the form asynchronously; Retrofit delivers the callbacks on the main thread, which
     * lets them change views directly.
     */
    private void registerUser(String apiKey, String firstName, String lastName, String countryCode,
                              String mobile, String gender, String email, String dob,
                              String address, String bloodGroup, String phone) {
        // The indeterminate progress bar stays up until one of the two callbacks hides it.
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setIndeterminate(true);
        RetrofitApiServices apiService = RetrofitApiManager.getClient().create(RetrofitApiServices.class);
        apiService.registerUser(apiKey, firstName, lastName, countryCode, mobile, gender, email, dob, address, bloodGroup, phone)
                .enqueue(new Callback<UserList>() {
                    @Override
                    public void onResponse(Call<UserList> call, Response<UserList> response) {
                        progressBar.setIndeterminate(false);
                        progressBar.setVisibility(View.INVISIBLE);
                        // A non-successful response or empty body hides the progress bar and says
                        // so, while the screen is still there.
                        if (response.isSuccessful() && response.body() != null) {
                            // Only status "1" counts as success. Any other status shows the
                            // server's message in a dialog that closes only through its button.
                            if (response.body().getStatus().equals("1")) {
                                // Stores the returned role under PREF_VAL_DOCTOR whatever that
                                // role is.
                                prefManager.setString("PREF_VAL_DOCTOR", response.body().getUser().getUserRole());

                                // The token fetch and the Realm insert start together and neither
                                // waits for the other, so MainActivity can open before the token
                                // upload is queued.
                                getFirebaseInstanceId(response.body().getUser().getUserId(),
                                        response.body().getUser().getUserRole());
                                // The Realm write runs off the main thread, and startMainActivity
                                // runs only after it completes, so the main screen can find the
                                // stored user.
                                new UserEntityInsertTask(() -> {
                                    startMainActivity();
                                }).execute(response.body());
                            } else if (isAdded())
                                alertDialogPositive(response.body().getMessage());
                        } else if (isAdded())
                            Toast.makeText(getContext(), getString(R.string.conn_error), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFailure(Call<UserList> call, Throwable t) {
                        progressBar.setIndeterminate(false);
                        progressBar.setVisibility(View.INVISIBLE);
                        if (isAdded())
                            Toast.makeText(getContext(), getActivity().getResources().getString(R.string.conn_error),
                                    Toast.LENGTH_SHORT).show();
                        Timber.e(t, "network call issue");
                    }
                });
    }

    private void startMainActivity() {
        prefManager.setBool("app_session", true);
        // A screen that is gone by now opens nothing; the next start finds the user signed in.
        if (!isAdded()) return;
        startActivity(new Intent(getContext(), MainActivity.class));
        // finishAffinity also closes the activities beneath this one in the task, so Back from
        // MainActivity cannot return to registration.
        getActivity().finishAffinity();
    }

    /**
     * Shows server-side rejections. Setting it non-cancelable means only its button closes it.
     */
    private void alertDialogPositive(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        final AlertDialog alert = builder.create();

        builder.setMessage(message)
                .setPositiveButton(getResources().getString(R.string.dismiss_msg), (dialog1, which) -> alert.dismiss()).setCancelable(false).show();
    }

    /**
     * A failed token task is only logged. Registration carries on and no upload job is queued.
     */
    private void getFirebaseInstanceId(String userId, String userRole) {
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnCompleteListener(task -> {
                    if (!task.isSuccessful()) {
                        Timber.e(task.getException(), "getInstanceId token failed");
                        return;
                    }

                    // A null result leaves the token empty, and that empty string is still passed
                    // to the upload job.
                    String token = "";
                    // Get new Instance ID token
                    if (task.getResult() != null)
                        token = task.getResult().getToken();

                    saveFcmTokenToServer(userId, token, userRole);
                    Timber.e("Fcm token %s", token);
                });
    }

    /**
     * Hands the user ID, token and role to SaveFcmTokenWorker as WorkManager input data under
     * these three string keys. A single one-time request is enqueued with no constraints.
     */
    private void saveFcmTokenToServer(String userId, String token, String role) {
        Data.Builder data = new Data.Builder();
        data.putString("ARG_EXTRA_PARAM_USER_ID", userId);
        data.putString("ARG_EXTRA_PARAM_TOKEN", token);
        data.putString("ARG_EXTRA_PARAM_ROLE", role);
        final OneTimeWorkRequest uploadWorkRequest = new OneTimeWorkRequest.Builder(SaveFcmTokenWorker.class)
                .setInputData(data.build())
                .build();
        // WorkManager runs the upload even if this fragment is gone by the time the token arrives.
        WorkManager.getInstance(appContext).enqueue(uploadWorkRequest);
    }
}

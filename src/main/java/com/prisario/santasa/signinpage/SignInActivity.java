/*
 * Drives a two-step sign-in on one screen: the first button press asks the server to send a code,
 * and once a code is sent the same press submits number and code for login. The otpSent flag, set
 * by showOtp, decides which request signIn makes and whether the code field must be filled. The
 * selected role tab goes with both requests. A successful login stores the role, queues a worker
 * to register the messaging token, saves the user through a background task and then opens the
 * main screen, clearing this task's activities.
 */
package com.prisario.santasa.signinpage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.google.android.material.tabs.TabLayout;
import com.google.firebase.iid.FirebaseInstanceId;
import com.prisario.santasa.R;
import com.prisario.santasa.databinding.FragmentPatientLoginBinding;
import com.prisario.santasa.firebase.SaveFcmTokenWorker;
import com.prisario.santasa.landingactivity.MainActivity;
import com.prisario.santasa.network.RetrofitApiManager;
import com.prisario.santasa.network.RetrofitApiServices;
import com.prisario.santasa.newuser.AddNewUserActivity;
import com.prisario.santasa.profile.UserEntityInsertTask;
import com.prisario.santasa.signinpage.model.Login;
import com.prisario.santasa.signinpage.model.UserList;
import com.prisario.santasa.utilities.Constants;
import com.prisario.santasa.utilities.PrefManager;
import com.prisario.santasa.utilities.UtilConstants;
import com.prisario.santasa.utilities.Utilities;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import timber.log.Timber;

/**
 * Sign-in with a mobile number and a one-time code: a known user is stored and the main screen
 * opens, an unknown number goes on to registration.
 */
public class SignInActivity extends AppCompatActivity {

    private FragmentPatientLoginBinding binding;
    private PrefManager prefManager;
    private RetrofitApiServices apiServices;
    /**
     * False until the server confirms a code was sent; the edit button turns it off again.
     */
    private boolean otpSent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = FragmentPatientLoginBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        prefManager = PrefManager.getInstance(this);
        apiServices = RetrofitApiManager.getClient().create(RetrofitApiServices.class);

        // The tab matching the role saved at app intro starts selected, with patient as the
        // default.
        String role = prefManager.getString(Constants.PREF_APP_INTRO_ROLE, UtilConstants.USER_ROLE_PATIENT_STR);
        addRoleTab(R.string.label_patient, UtilConstants.USER_ROLE_PATIENT_STR, role);
        addRoleTab(R.string.label_doctor, UtilConstants.USER_ROLE_DOCTOR_STR, role);
        binding.signInBtn.setOnClickListener(v -> signIn());
        binding.skipBtn.setOnClickListener(v -> startMainActivity());
        binding.editModeImgBtn.setOnClickListener(v -> showOtp(false));
    }

    /**
     * The tag carries the role as a string so role() can parse it back into the number the API
     * takes.
     */
    private void addRoleTab(int label, String role, String selectedRole) {
        TabLayout.Tab tab = binding.tabLayout.newTab().setText(label).setTag(role);
        binding.tabLayout.addTab(tab, role.equals(selectedRole));
    }

    /**
     * Parses the selected tab's tag back to an int for both API calls.
     */
    private int role() {
        TabLayout.Tab tab = binding.tabLayout.getTabAt(binding.tabLayout.getSelectedTabPosition());
        return Integer.parseInt((String) tab.getTag());
    }

    private void signIn() {
        String mobile = binding.mobNumEt.getText().toString().trim();
        String otp = binding.otpEt.getText().toString().trim();
        // The checks run in order and stop at the first failure: number present (and code, once
        // sent), privacy box ticked, network up; only then is a request made.
        if (mobile.isEmpty() || (otpSent && otp.isEmpty())) {
            Toast.makeText(this, R.string.fill_all_items, Toast.LENGTH_SHORT).show();
        } else if (!binding.privacyCb.isChecked()) {
            Toast.makeText(this, R.string.privacy_msg, Toast.LENGTH_SHORT).show();
        } else if (!Utilities.isConnected(this)) {
            Toast.makeText(this, R.string.internet_msg, Toast.LENGTH_SHORT).show();
        } else if (otpSent) {
            requestLogin(binding.countryCodeHolder.getSelectedCountryCode(), mobile, otp);
        } else {
            requestOtp(binding.countryCodeHolder.getSelectedCountryCode(), mobile);
        }
    }

    private void requestOtp(String countryCode, String mobile) {
        // Progress shows until either callback; status "1" reveals the code field, and the
        // server's message is toasted whatever the status.
        binding.signInProgressBar.setVisibility(View.VISIBLE);
        apiServices.requestOtp("YOUR_API_KEY", countryCode, mobile, role()).enqueue(new Callback<Login>() {
            @Override
            public void onResponse(Call<Login> call, Response<Login> response) {
                binding.signInProgressBar.setVisibility(View.GONE);
                // An HTTP error or empty body just hides progress, with no message.
                if (response.isSuccessful() && response.body() != null) {
                    if ("1".equals(response.body().getStatus())) {
                        showOtp(true);
                    }
                    Toast.makeText(SignInActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<Login> call, Throwable t) {
                binding.signInProgressBar.setVisibility(View.GONE);
                Timber.e(t, "login otp");
                Toast.makeText(SignInActivity.this, R.string.conn_error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /** With the code sent, the number is fixed until the edit button frees it again. */
    private void showOtp(boolean show) {
        otpSent = show;
        binding.optLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        binding.editModeImgBtn.setVisibility(show ? View.VISIBLE : View.GONE);
        binding.mobNumEt.setEnabled(!show);
        binding.countryCodeHolder.setCcpClickable(!show);
        // Clearing the code on both show and hide means a new send or an edited number never
        // reuses an old code.
        binding.otpEt.setText("");
    }

    private void requestLogin(String countryCode, String mobile, String otp) {
        // Progress hides on every outcome; the reply's status picks between sign-in, registration
        // and an error dialog.
        binding.signInProgressBar.setVisibility(View.VISIBLE);
        apiServices.requestLogin("YOUR_API_KEY", countryCode, mobile, otp, role()).enqueue(new Callback<UserList>() {
            @Override
            public void onResponse(Call<UserList> call, Response<UserList> response) {
                binding.signInProgressBar.setVisibility(View.GONE);
                if (!response.isSuccessful() || response.body() == null) {
                    return;
                }
                UserList userList = response.body();
                if ("1".equals(userList.getStatus())) {
                    signedIn(userList);
                } else if ("2".equals(userList.getStatus())) {
                    // The number is verified but belongs to nobody yet.
                    Intent register = new Intent(SignInActivity.this, AddNewUserActivity.class);
                    // Only the mobile number, without the country code, goes to registration under
                    // this key.
                    register.putExtra("key_start_add_user_activity", mobile);
                    startActivity(register);
                } else {
                    // Any other status shows the server's message in a dismissible dialog and
                    // leaves the form as it is.
                    new AlertDialog.Builder(SignInActivity.this)
                            .setMessage(userList.getMessage())
                            .setPositiveButton(R.string.dismiss_msg, null)
                            .show();
                }
            }

            @Override
            public void onFailure(Call<UserList> call, Throwable t) {
                binding.signInProgressBar.setVisibility(View.GONE);
                Timber.e(t, "login");
                Toast.makeText(SignInActivity.this, R.string.conn_error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Stores the role under a preference key, then runs two independent async paths: token
     * registration, and the user insert whose completion marks the session and leaves this screen.
     * Navigation waits only for the insert, not for the token.
     */
    private void signedIn(UserList userList) {
        String userId = userList.getUser().getUserId();
        String role = userList.getUser().getUserRole();
        prefManager.setString("PREF_VAL_DOCTOR", role);
        FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(task -> {
            // Without a token nothing is queued and sign-in still completes; the failure is only
            // logged.
            if (!task.isSuccessful() || task.getResult() == null) {
                Timber.e(task.getException(), "getInstanceId token failed");
                return;
            }
            Data data = new Data.Builder()
                    .putString("ARG_EXTRA_PARAM_USER_ID", userId)
                    .putString("ARG_EXTRA_PARAM_TOKEN", task.getResult().getToken())
                    .putString("ARG_EXTRA_PARAM_ROLE", role)
                    .build();
            // WorkManager runs the save later, even after this activity finishes, with user id,
            // token and role as its input.
            WorkManager.getInstance(this).enqueue(new OneTimeWorkRequest.Builder(SaveFcmTokenWorker.class)
                    .setInputData(data)
                    .build());
        });
        new UserEntityInsertTask(() -> {
            // The session flag is set only after the user is stored, so the main screen opens with
            // the user already saved.
            prefManager.setBool("app_session", true);
            startMainActivity();
        }).execute(userList);
    }

    /**
     * finishAffinity closes this screen and the activities below it in the task, so Back from the
     * main screen does not return to sign-in; skip uses the same path without setting a session.
     */
    private void startMainActivity() {
        startActivity(new Intent(this, MainActivity.class));
        finishAffinity();
    }
}

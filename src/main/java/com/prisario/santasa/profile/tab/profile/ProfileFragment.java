/*
 * Shows the signed-in user's profile from Realm at once, then asks the server for fresh details
 * and, once UserEntityInsertTask has stored them, shows the stored copy again. The form sends
 * edits through updateUserInfo, and a successful update runs the same refresh. The date of birth
 * comes back from the registration date picker through DateOfBirthListener, and the host activity,
 * which must implement OnProfileItemSelectedListener, is told about picture changes and sign-out.
 * For doctors a second list loads today's appointments.
 */
package com.prisario.santasa.profile.tab.profile;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.prisario.santasa.R;
import com.prisario.santasa.databinding.FragmentProfileBinding;
import com.prisario.santasa.network.RetrofitApiManager;
import com.prisario.santasa.network.RetrofitApiServices;
import com.prisario.santasa.newuser.AddNewUserActivityFragment;
import com.prisario.santasa.newuser.DateOfBirthListener;
import com.prisario.santasa.profile.OnProfileItemSelectedListener;
import com.prisario.santasa.profile.UserEntityInsertTask;
import com.prisario.santasa.profile.model.BookingList;
import com.prisario.santasa.profile.model.UpdateResponse;
import com.prisario.santasa.profile.tab.bookings.BookingAdapter;
import com.prisario.santasa.signinpage.database.UserEntity;
import com.prisario.santasa.signinpage.model.UserList;
import com.prisario.santasa.utilities.RealmController;
import com.prisario.santasa.utilities.UtilConstants;
import com.prisario.santasa.utilities.Utilities;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import timber.log.Timber;

/**
 * The signed-in user's details, refreshed from userinfo and edited through update_userinfo; a
 * doctor also sees today's appointments. The options menu signs out.
 */
public class ProfileFragment extends Fragment implements DateOfBirthListener {

    /**
     * Set in onCreateView; the callbacks use it only after checking isAdded.
     */
    private FragmentProfileBinding binding;
    private RealmController realmController;
    private RetrofitApiServices apiServices;
    /**
     * The host activity, cast in onAttach; a host without this interface fails there with
     * ClassCastException.
     */
    private OnProfileItemSelectedListener onProfileItemSelectedListener;
    /**
     * Server values for blood groups, in the same order as the display strings of bp_array_keys,
     * so a spinner position maps straight to a value.
     */
    private List<String> bloodGroupValues;
    /**
     * Date of birth as sent on update, in day/month/year; starts empty and is set by showUser or
     * the picker.
     */
    private String dateOfBirth = "";

    /**
     * Needed so the system can recreate the fragment.
     */
    public ProfileFragment() {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        onProfileItemSelectedListener = (OnProfileItemSelectedListener) context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentProfileBinding.inflate(inflater, container, false);
        // Without this onCreateOptionsMenu is not called and the sign-out item never appears.
        setHasOptionsMenu(true);
        realmController = RealmController.with(this);
        apiServices = RetrofitApiManager.getClient().create(RetrofitApiServices.class);
        // Must be read before showUser, which looks up the stored blood group in this list.
        bloodGroupValues = Arrays.asList(getResources().getStringArray(R.array.bp_array_vals));
        ArrayAdapter<CharSequence> bpAdapter = ArrayAdapter.createFromResource(inflater.getContext(),
                R.array.bp_array_keys, android.R.layout.simple_spinner_item);
        bpAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.bpSpinner.setAdapter(bpAdapter);
        // Mobile number and country code are shown but locked, and updateUser sends neither.
        binding.mobNumEt.setEnabled(false);
        binding.countryCodeHolder.setCcpClickable(false);
        binding.dobEt.setOnClickListener(v -> showDatePicker());
        binding.updateBtn.setOnClickListener(v -> updateUser());

        // Shows the cached data first so the form is not blank while fetchUser runs.
        showUser(realmController.getUserInfo());
        fetchUser();
        // The role read from Realm decides whether today's appointments load or the section is
        // hidden.
        if (UtilConstants.USER_ROLE_DOCTOR_STR.equals(realmController.getUserRole())) {
            fetchTodaysAppointments();
        } else {
            binding.upcomingApptLayout.setVisibility(View.GONE);
        }
        return binding.getRoot();
    }

    private void showUser(UserEntity user) {
        // Full name for the header; the edit fields below take first and last name apart.
        binding.nameTv.setText(user.getFirstName() + " " + user.getLastName());
        // An empty or null picture shows the avatar directly; otherwise Picasso shows the avatar
        // while loading and on error.
        if (!TextUtils.isEmpty(user.getPicture())) {
            Picasso.get().load(user.getPicture()).placeholder(R.drawable.avatar).error(R.drawable.avatar)
                    .into(binding.callerIv);
        } else {
            binding.callerIv.setImageResource(R.drawable.avatar);
        }
        binding.firstNameEt.setText(user.getFirstName());
        binding.lastNameEt.setText(user.getLastName());
        if (!TextUtils.isEmpty(user.getCountryCode())) {
            // The code is stored as a string and parsed here; a non-numeric code throws
            // NumberFormatException.
            binding.countryCodeHolder.setCountryForPhoneCode(Integer.parseInt(user.getCountryCode()));
        }
        binding.mobNumEt.setText(user.getMobile());
        binding.emailEt.setText(user.getEmail());
        // Null becomes empty so an update never sends null for the birth date.
        dateOfBirth = user.getDateOfBirth() == null ? "" : user.getDateOfBirth();
        binding.dobEt.setText(dateOfBirth);
        binding.addrEt.setText(user.getAddress());
        binding.landlineEt.setText(user.getPhone());
        // Both buttons are set, so a gender matching neither constant leaves both unchecked, which
        // updateUser then rejects.
        binding.radioMale.setChecked(AddNewUserActivityFragment.MALE.equals(user.getGender()));
        binding.radioFemale.setChecked(AddNewUserActivityFragment.FEMALE.equals(user.getGender()));
        // indexOf gives -1 for an unknown or null group, and Math.max turns that into position 0.
        binding.bpSpinner.setSelection(Math.max(0, bloodGroupValues.indexOf(user.getBloodGroup())));
    }

    /** Stores the user's details as the server has them; a new picture is told to the host. */
    private void fetchUser() {
        // The picture before the refresh is kept to detect a change once the new data is stored.
        UserEntity user = realmController.getUserInfo();
        String picture = user.getPicture();
        binding.progressBarDetail.setVisibility(View.VISIBLE);
        apiServices.getFullUserDetails("YOUR_API_KEY", user.getUserId(), user.getUserRole())
                .enqueue(new Callback<UserList>() {
                    @Override
                    public void onResponse(Call<UserList> call, Response<UserList> response) {
                        // The reply can arrive after the fragment is detached, when its views must
                        // not be touched.
                        if (!isAdded()) {
                            return;
                        }
                        binding.progressBarDetail.setVisibility(View.GONE);
                        // Only a body with status "1" is stored; other replies just hide the
                        // progress bar.
                        if (response.isSuccessful() && response.body() != null
                                && "1".equals(response.body().getStatus())) {
                            // The task runs this callback after storing, and the fragment may be
                            // gone by then, hence the second isAdded check.
                            new UserEntityInsertTask(() -> {
                                if (!isAdded()) {
                                    return;
                                }
                                // Reads back from Realm instead of using the response, so the form
                                // shows exactly what was stored.
                                UserEntity stored = realmController.getUserInfo();
                                showUser(stored);
                                // TextUtils.equals treats two nulls as equal, so the host hears
                                // only of a real change of picture.
                                if (!TextUtils.equals(picture, stored.getPicture())) {
                                    onProfileItemSelectedListener.onImageUpdated();
                                }
                            }).execute(response.body());
                        }
                    }

                    @Override
                    public void onFailure(Call<UserList> call, Throwable t) {
                        if (isAdded()) {
                            binding.progressBarDetail.setVisibility(View.GONE);
                            Toast.makeText(getContext(), R.string.conn_error, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Male wins if both buttons are checked; an empty result means none is, which updateUser
     * treats as missing.
     */
    private String gender() {
        if (binding.radioMale.isChecked()) {
            return AddNewUserActivityFragment.MALE;
        }
        return binding.radioFemale.isChecked() ? AddNewUserActivityFragment.FEMALE : "";
    }

    /**
     * Checks the required fields, then sends every editable field along with the stored user's id
     * and role.
     */
    private void updateUser() {
        String firstName = binding.firstNameEt.getText().toString().trim();
        String lastName = binding.lastNameEt.getText().toString().trim();
        String email = binding.emailEt.getText().toString().trim();
        // Address and landline may stay empty; names, e-mail and gender may not.
        if (firstName.isEmpty() || lastName.isEmpty() || email.isEmpty() || gender().isEmpty()) {
            Toast.makeText(getContext(), R.string.fill_all_items, Toast.LENGTH_SHORT).show();
            return;
        }
        UserEntity user = realmController.getUserInfo();
        binding.progressBarDetail.setVisibility(View.VISIBLE);
        // The spinner position indexes bloodGroupValues, so the key and value arrays must have the
        // same length and order.
        apiServices.updateUserInfo("YOUR_API_KEY", user.getUserId(), user.getUserRole(), firstName, lastName,
                gender(), bloodGroupValues.get(binding.bpSpinner.getSelectedItemPosition()), dateOfBirth, email,
                binding.addrEt.getText().toString(), binding.landlineEt.getText().toString())
                .enqueue(new Callback<UpdateResponse>() {
                    @Override
                    public void onResponse(Call<UpdateResponse> call, Response<UpdateResponse> response) {
                        if (!isAdded()) {
                            return;
                        }
                        binding.progressBarDetail.setVisibility(View.GONE);
                        // Any parsed reply shows the server's message in a dialog, whether the
                        // update succeeded or not.
                        if (response.isSuccessful() && response.body() != null) {
                            if ("1".equals(response.body().getStatus())) {
                                // Reloads Realm and the form with what the server now holds.
                                fetchUser();
                            }
                            new AlertDialog.Builder(requireContext())
                                    .setMessage(response.body().getMessage())
                                    .setPositiveButton(R.string.ok_msg, null)
                                    .show();
                        }
                    }

                    @Override
                    public void onFailure(Call<UpdateResponse> call, Throwable t) {
                        if (isAdded()) {
                            binding.progressBarDetail.setVisibility(View.GONE);
                            Toast.makeText(getContext(), R.string.conn_error, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    private void fetchTodaysAppointments() {
        // A new adapter for each call; the list stays empty when the reply is not a success.
        BookingAdapter bookingAdapter = new BookingAdapter(new ArrayList<>());
        binding.apptRv.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.apptRv.setAdapter(bookingAdapter);
        binding.progressBarRv.setVisibility(View.VISIBLE);
        // Always today's date from Utilities; unlike the bookings tab this list has no picker.
        apiServices.getDoctorAppointments("YOUR_API_KEY", realmController.getUserId(), Utilities.getCurrentDate())
                .enqueue(new Callback<BookingList>() {
                    @Override
                    public void onResponse(Call<BookingList> call, Response<BookingList> response) {
                        if (isAdded()) {
                            binding.progressBarRv.setVisibility(View.GONE);
                            if (response.isSuccessful() && response.body() != null
                                    && "1".equals(response.body().getStatus())) {
                                bookingAdapter.setData(response.body().getData());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<BookingList> call, Throwable t) {
                        // Logged even when detached, since logging touches no views.
                        Timber.e(t, "appointments");
                        if (isAdded()) {
                            binding.progressBarRv.setVisibility(View.GONE);
                        }
                    }
                });
    }

    private void showDatePicker() {
        // The picker comes from the registration screen's class and gets this fragment as its
        // target, with the registration request code.
        DialogFragment datePicker = new AddNewUserActivityFragment.DatePickerFragment();
        datePicker.setTargetFragment(this, AddNewUserActivityFragment.REQUEST_CODE_DATE_PICKER);
        datePicker.show(getParentFragmentManager(), "date_picker_frag");
    }

    @Override
    public void onDobSelected(int year, int month, int day) {
        // The same form as registration: day/month/year, month counted from 1.
        dateOfBirth = day + "/" + (month + 1) + "/" + year;
        // Shown in the field and kept in dateOfBirth for the next update.
        binding.dobEt.setText(dateOfBirth);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        // Called because setHasOptionsMenu(true) was set in onCreateView.
        inflater.inflate(R.menu.menu_profile, menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.action_sign_out) {
            // Signing out is left to the host activity.
            onProfileItemSelectedListener.onExitButtonPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}

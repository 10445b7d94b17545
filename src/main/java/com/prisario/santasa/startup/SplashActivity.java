/*
 * Fetches the hospital's basic data first and keeps the intro controls hidden until it arrives.
 * Only a successful reply with status "1" and a non-empty list is stored in Realm and leads to
 * start(). Every other outcome, and being offline, opens a non-cancelable dialog whose Retry runs
 * the fetch again. From start() the flow either opens MainActivity at once or steps through the
 * intro pages using the page index. Next past the last page, or Skip, switches the same container
 * to role selection, and choosing a role saves it before the main screen opens.
 */
package com.prisario.santasa.startup;

import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.prisario.santasa.R;
import com.prisario.santasa.databinding.ActivityAppIntroBinding;
import com.prisario.santasa.databinding.FragmentAppIntroItemBinding;
import com.prisario.santasa.databinding.FragmentUserRoleSelectionBinding;
import com.prisario.santasa.landingactivity.MainActivity;
import com.prisario.santasa.network.RetrofitApiManager;
import com.prisario.santasa.network.RetrofitApiServices;
import com.prisario.santasa.startup.database.BasicDataEntity;
import com.prisario.santasa.startup.model.BasicData;
import com.prisario.santasa.startup.model.BasicDataList;
import com.prisario.santasa.utilities.Constants;
import com.prisario.santasa.utilities.PrefManager;
import com.prisario.santasa.utilities.RealmController;
import com.prisario.santasa.utilities.UtilConstants;
import com.prisario.santasa.utilities.Utilities;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import timber.log.Timber;

/**
 * The launcher: loads the hospital's basic data into Realm, shows the intro pages and the
 * doctor/patient choice on the first run, then opens the main screen.
 */
public class SplashActivity extends AppCompatActivity {

    private ActivityAppIntroBinding binding;
    private PrefManager prefManager;
    /**
     * The five dots also set the number of intro pages. Each intro resource array needs at least
     * five entries, or indexing by page fails.
     */
    private FrameLayout[] dots;
    /**
     * Starts at 0, and showPage is the only method that assigns it.
     */
    private int page;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAppIntroBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        prefManager = PrefManager.getInstance(this);
        dots = new FrameLayout[]{binding.dot0Fl, binding.dot1Fl, binding.dot2Fl, binding.dot3Fl,
                binding.dot4Fl};
        // Hides the controls during the fetch so no page can be opened before the data is stored.
        showIntroControls(false);
        // On the last page (4), Next calls showPage(5), and 5 >= 5 leads to role selection.
        binding.nextBtn.setOnClickListener(v -> showPage(page + 1));
        binding.previousBtn.setOnClickListener(v -> showPage(page - 1));
        binding.skipBtn.setOnClickListener(v -> showRoleSelection());
        fetchBasicData();
    }

    private void fetchBasicData() {
        // Retry calls this whole method again, so the connection is checked again on each attempt.
        if (!Utilities.isConnected(this)) {
            showRetry(R.string.internet_issue, R.string.internet_msg);
            return;
        }
        RetrofitApiServices apiServices = RetrofitApiManager.getClient().create(RetrofitApiServices.class);
        apiServices.getBasicData("YOUR_API_KEY").enqueue(new Callback<BasicDataList>() {
            @Override
            public void onResponse(Call<BasicDataList> call, Response<BasicDataList> response) {
                // A status of "0", an empty list or an HTTP error all reach the retry dialog.
                if (response.isSuccessful() && response.body() != null
                        && "1".equals(response.body().getStatus())
                        && !response.body().getData().isEmpty()) {
                    // Only the first element of the list is kept.
                    storeBasicData(response.body().getData().get(0));
                    start();
                } else {
                    showRetry(R.string.conn_msg, R.string.conn_error);
                }
            }

            @Override
            public void onFailure(Call<BasicDataList> call, Throwable t) {
                Timber.e(t, "basic data");
                showRetry(R.string.conn_msg, R.string.conn_error);
            }
        });
    }

    private void storeBasicData(BasicData basicData) {
        RealmController realmController = RealmController.with(this);
        // The transaction runs synchronously on this callback's thread. Deleting first keeps at
        // most one row, and the next key is computed inside the same transaction.
        realmController.getRealm().executeTransaction(realm -> {
            realm.delete(BasicDataEntity.class);
            BasicDataEntity entity = realm.createObject(BasicDataEntity.class,
                    realmController.getNextPrimaryKeyBasicDataEntity(realm));
            entity.setYoutubeChannel(basicData.getYoutubeChannel());
            entity.setAbout(basicData.getAbout());
            entity.setLogo(basicData.getLogo());
            entity.setAddress(basicData.getAddress());
        });
    }

    private void showRetry(int title, int message) {
        // Being non-cancelable leaves Retry as the only way out, so the flow never goes on without
        // data. Each failure shows a new dialog.
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(R.string.retry_label, (dialog, which) -> fetchBasicData())
                .show();
    }

    /** The intro runs once; after it, or after a sign-out resets it, the launch goes straight on. */
    private void start() {
        if (prefManager.getBool(Constants.PREF_APP_INTRO, false)) {
            startMainActivity();
        } else {
            showIntroControls(true);
            showPage(0);
        }
    }

    private void showIntroControls(boolean show) {
        int visibility = show ? View.VISIBLE : View.GONE;
        binding.group.setVisibility(visibility);
        binding.nextBtn.setVisibility(visibility);
        binding.previousBtn.setVisibility(visibility);
        binding.skipBtn.setVisibility(visibility);
    }

    private void showPage(int newPage) {
        if (newPage >= dots.length) {
            showRoleSelection();
            return;
        }
        page = newPage;
        // Clearing the container first keeps exactly one page inside it, and inflating with
        // attachToRoot true adds the new one.
        binding.container.removeAllViews();
        FragmentAppIntroItemBinding pageBinding = FragmentAppIntroItemBinding
                .inflate(getLayoutInflater(), binding.container, true);
        // Holds the image resource ids. getResourceId falls back to 0 when an entry is not a
        // resource, and recycle hands the array back once it has been read.
        TypedArray images = getResources().obtainTypedArray(R.array.intro_images);
        pageBinding.introIv.setImageResource(images.getResourceId(page, 0));
        images.recycle();
        pageBinding.titleTv.setText(getResources().getStringArray(R.array.intro_titles)[page]);
        pageBinding.introSubtitleTv.setText(getResources().getStringArray(R.array.intro_subtitles)[page]);
        pageBinding.descTv.setText(getResources().getStringArray(R.array.intro_descriptions)[page]);
        for (int i = 0; i < dots.length; i++) {
            // On page 2, dot 2 is drawn at full opacity and the other four at 0.3.
            dots[i].setAlpha(i == page ? 1f : 0.3f);
        }
        // INVISIBLE hides Previous on page 0 but keeps its space, so the other buttons do not
        // shift. Hiding it also keeps page - 1 from reaching -1.
        binding.previousBtn.setVisibility(page == 0 ? View.INVISIBLE : View.VISIBLE);
    }

    private void showRoleSelection() {
        // Hiding the controls here stops Next, Previous and Skip from reaching showPage again.
        showIntroControls(false);
        binding.container.removeAllViews();
        FragmentUserRoleSelectionBinding roleBinding = FragmentUserRoleSelectionBinding
                .inflate(getLayoutInflater(), binding.container, true);
        // The image and the label of each role share one listener.
        View.OnClickListener doctor = v -> chooseRole(UtilConstants.USER_ROLE_DOCTOR_STR);
        View.OnClickListener patient = v -> chooseRole(UtilConstants.USER_ROLE_PATIENT_STR);
        roleBinding.doctorIv.setOnClickListener(doctor);
        roleBinding.doctorTv.setOnClickListener(doctor);
        roleBinding.patientIv.setOnClickListener(patient);
        roleBinding.patientTv.setOnClickListener(patient);
    }

    /** Role "2" is a doctor, "4" a patient, as the server's user_role. */
    private void chooseRole(String role) {
        // apply() updates both values in memory at once, so MainActivity sees them as soon as it
        // starts.
        prefManager.setString(Constants.PREF_APP_INTRO_ROLE, role);
        prefManager.setBool(Constants.PREF_APP_INTRO, true);
        startMainActivity();
    }

    private void startMainActivity() {
        startActivity(new Intent(this, MainActivity.class));
        // finish() takes the splash screen off the back stack, so Back from MainActivity does not
        // return to it.
        finish();
    }
}

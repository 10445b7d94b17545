package com.prisario.santasa;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.work.Configuration;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.google.gson.JsonObject;
import com.prisario.santasa.landingactivity.MainActivity;
import com.prisario.santasa.network.RetrofitApiManager;
import com.prisario.santasa.signinpage.database.UserEntity;
import com.prisario.santasa.utilities.PrefManager;
import com.prisario.santasa.utilities.RealmController;
import com.squareup.picasso.PicassoProvider;

import io.realm.Realm;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import standin.Backend;

/**
 * Runs the app as its host would, against the backend stand-in: one stand-in per test JVM, reset
 * before each test, with the app's client pointed at it and the manifest's providers' work done
 * (WorkManager, Picasso).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class StandInHost {

    /**
     * Started once and kept for the whole test JVM, because the system properties and the app's
     * client point at its URLs.
     */
    protected static Backend backend;

    @Before
    public void hostTheApp() throws IOException, ReflectiveOperationException {
        if (backend == null) {
            backend = Backend.start();
            System.setProperty("api.base.url", backend.apiUrl());
            System.setProperty("youtube.base.url", backend.youTubeUrl());
            // Retrofit and OkHttp pick Android's behaviour (answers on the main thread) when they
            // see Android's VM, as on a device.
            String vm = System.getProperty("java.vm.name");
            System.setProperty("java.vm.name", "Dalvik");
            RetrofitApiManager.getClient();
            // Restored at once so nothing else in the JVM takes itself for Android's VM.
            System.setProperty("java.vm.name", vm);
        }
        backend.reset();
        // The device's network reaches the internet, as WorkManager's network constraint asks.
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
        // What WorkManager's own start-up does, with work run at once on the calling thread.
        Executor now = Runnable::run;
        // Replaces the WorkManager the app gets for the rest of the process. The same direct
        // executor everywhere makes enqueued work run on the test's thread.
        WorkManagerImpl.setDelegate(new WorkManagerImpl(RuntimeEnvironment.getApplication(),
                new Configuration.Builder().setExecutor(now).setTaskExecutor(now).build(),
                new WorkManagerTaskExecutor(now), true));
        // Registers Picasso's provider under the authority the manifest gives it, so Picasso has
        // its context before a screen loads an image.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.prisario.santasa.com.squareup.picasso");
        // Material's snackbar queue lives for the process; one left showing by the previous test's
        // screen would hold back every snackbar of this one.
        Field snackbars = Class.forName("com.google.android.material.snackbar.SnackbarManager")
                .getDeclaredField("snackbarManager");
        snackbars.setAccessible(true);
        // A null field makes the next snackbar create a fresh manager with an empty queue.
        snackbars.set(null, null);
        // FileProvider keeps each authority's folders for the process; each test has new ones.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    /** Stores one of the stand-in's users as sign-in would, with its role as the app's. */
    protected static void signInAs(String userId) {
        JsonObject user = backend.find("users", "user_id", userId);
        UserEntity entity = new UserEntity();
        entity.setUserId(userId);
        entity.setUserRole(user.get("user_role").getAsString());
        entity.setPatientId(user.get("patient_id").getAsString());
        entity.setFirstName(user.get("firstname").getAsString());
        entity.setLastName(user.get("lastname").getAsString());
        entity.setMobile(user.get("mobile").getAsString());
        entity.setEmail(user.get("email").getAsString());
        entity.setPicture(user.get("picture").getAsString());
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(r -> r.insertOrUpdate(entity));
        }
        PrefManager.getInstance(RuntimeEnvironment.getApplication())
                .setString("PREF_VAL_DOCTOR", entity.getUserRole());
    }

    /** Loads the stand-in's doctors into Realm, as the main screen does. */
    protected static void storeDoctors() {
        RealmController realmController = RealmController.with(RuntimeEnvironment.getApplication());
        Robolectric.setupActivity(MainActivity.class).fetchDoctors();
        waitUntil(() -> realmController.getAllDoctorCount() == 3);
    }

    /** Gives the device an app for web, map and file addresses, as a phone has. */
    protected static void installBrowser() {
        ComponentName browser = new ComponentName("browser", "browser.View");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("https");
        filter.addDataScheme("geo");
        // The activity must be known before a filter can be attached to it, hence this order.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(browser, filter);
    }

    /** The text of the snackbar the activity shows last, once one shows. */
    protected static String snackbarText(Activity activity) {
        // Lets a snackbar that is leaving make way for the next one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // An array so the lambda can hand the text out.
        String[] text = new String[1];
        waitUntil(() -> {
            // Each pass moves the looper's clock 100 ms so the show animation can progress.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            text[0] = snackbarText(activity.getWindow().getDecorView());
            return text[0] != null;
        });
        return text[0];
    }

    /**
     * Walks the whole tree depth first. A later match replaces an earlier one, so the last
     * snackbar text in drawing order wins.
     */
    private static String snackbarText(View view) {
        String text = null;
        if (view.getId() == com.google.android.material.R.id.snackbar_text) {
            text = ((TextView) view).getText().toString();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String child = snackbarText(((ViewGroup) view).getChildAt(i));
                text = child != null ? child : text;
            }
        }
        return text;
    }

    /** The message of the dialog shown last. */
    protected static String dialogMessage() {
        // Throws when no dialog has shown yet or the dialog has no message view.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message))
                .getText().toString();
    }

    /** Runs the main looper until the condition holds, waiting for the stand-in's answers. */
    protected static void waitUntil(BooleanSupplier condition) {
        // Ten seconds of wall time, not of the looper's clock.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            // Runs what is due first, so a condition already met costs no sleep.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}

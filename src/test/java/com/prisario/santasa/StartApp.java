/*
 * Drives the app from the splash screen through its intro pages and a role choice into the main
 * screen, saving a PNG of each stage under target/screens. StandInHost supplies the backend, the
 * WorkManager and network setup, and waitUntil, which lets answers arrive. NATIVE graphics mode
 * and the fixed screen qualifiers make drawing real, so each bitmap holds pixels at the same size
 * on every run.
 */
package com.prisario.santasa;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.prisario.santasa.landingactivity.MainActivity;
import com.prisario.santasa.startup.SplashActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start (README): runs the app under Robolectric against the backend stand-in, from the
 * launcher through the first run's intro to the main screen, and writes a screenshot of each
 * screen to target/screens/.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp extends StandInHost {

    /**
     * Counts shots within the test so file names sort in order: 01-intro, 02-role, 03-feed.
     */
    private int shots;

    @Test
    public void start() throws IOException {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        View next = splash.findViewById(R.id.next_btn);
        waitUntil(() -> next.getVisibility() == View.VISIBLE);
        screenshot(splash, "intro");
        // Each click moves one intro page; the loop ends only when the button is no longer
        // visible.
        while (next.getVisibility() == View.VISIBLE) {
            next.performClick();
        }
        screenshot(splash, "role");
        splash.findViewById(R.id.patient_iv).performClick();

        // Robolectric records started activities without launching them, so the recorded intent is
        // used to build the main screen.
        Intent main = shadowOf(splash).getNextStartedActivity();
        MainActivity mainActivity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        RecyclerView feed = mainActivity.findViewById(R.id.feed_rv);
        waitUntil(() -> feed.getAdapter().getItemCount() > 0);
        screenshot(mainActivity, "feed");
    }

    private void screenshot(Activity activity, String name) throws IOException {
        // A condition that is already true makes waitUntil idle the main looper once, so pending
        // layout and drawing run before the capture.
        waitUntil(() -> true);
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File folder = new File("target/screens");
        folder.mkdirs();
        // ++shots numbers from 01 and %02d pads it, so the third shot, named feed, becomes
        // 03-feed.png.
        File file = new File(folder, String.format("%02d-%s.png", ++shots, name));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + file);
    }
}

/*
 * Robolectric test that finds every generated view-binding class in the binding package and calls
 * its static inflate(LayoutInflater) under the app theme. A factory turns each fragment tag into a
 * plain view, so layouts that hold one still inflate outside an activity. Failures are collected
 * instead of stopping at the first, so one run reports every broken layout. A lower bound on the
 * number inflated keeps the test from passing when the folder scan finds too few classes.
 */
package com.prisario.santasa;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.prisario.santasa.databinding.WifiOffLayoutBinding;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Every view-binding class inflates its layout: no layout lacks a view its binding requires. */
@RunWith(RobolectricTestRunner.class)
public class BindingLayoutsTest {

    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        LayoutInflater inflater = LayoutInflater.from(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        // A <fragment> has no binding; it stands as a plain view here, outside an activity.
        inflater.setFactory2(new LayoutInflater.Factory2() {
            @Override
            public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
                return "fragment".equals(name) ? new View(context, attrs) : null;
            }

            @Override
            public View onCreateView(String name, Context context, AttributeSet attrs) {
                return onCreateView(null, name, context, attrs);
            }
        });
        // Resolves the directory of the compiled binding classes; File(URI) needs a file URI, so
        // this requires the classes to sit in a folder on disk.
        File folder = new File(WifiOffLayoutBinding.class.getResource("").toURI());
        List<String> failures = new ArrayList<>();
        int count = 0;
        for (String name : folder.list()) {
            if (!name.endsWith("Binding.class")) {
                continue;
            }
            // Builds the class name from the file name, e.g. WifiOffLayoutBinding.class becomes
            // WifiOffLayoutBinding in the same package.
            Class<?> binding = Class.forName(WifiOffLayoutBinding.class.getPackage().getName()
                    + "." + name.replace(".class", ""));
            try {
                ViewBinding inflated = (ViewBinding) binding
                        .getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
                assertNotNull(inflated.getRoot());
                count++;
            } catch (ReflectiveOperationException e) {
                // invoke wraps an inflation error in InvocationTargetException, so its cause
                // carries the real message; a binding without this inflate method gives
                // NoSuchMethodException, whose cause is null.
                failures.add(binding.getSimpleName() + ": " + e.getCause());
            }
        }
        assertTrue(String.join("\n", failures), failures.isEmpty());
        // Without this, a scan matching no classes would leave failures empty and pass.
        assertTrue(count > 80);
    }
}

/*
 * Asks the user for a set of Android runtime permissions, but only when at least one of them is
 * not yet granted.
 */
package com.prisario.santasa.utilities;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;

public class PermissionManager {

    /**
     * Request code that Android passes back to the activity's permission-result callback, so the
     * callback can tell this request apart from others.
     */
    int PERMISSION_ALL = 1456;
    public Context context;
    Activity activity;

    public PermissionManager(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
    }

    /**
     * If any one permission is missing, the whole array is requested again, including permissions
     * already granted.
     */
    public void checkPermission(String... permissions) {
        if (!hasPermissions(context, permissions))
            ActivityCompat.requestPermissions(activity, permissions, PERMISSION_ALL);
    }

    public static boolean hasPermissions(Context context, String... permissions) {
        // Below API 23, or when the context or array is null, the loop is skipped and the method
        // reports every permission as granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null && permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }
}

// Stand-in for the grant library's PermissionsManager (not served by any registry): asks the
// system for runtime permissions that are not granted yet and reports the outcome to a
// PermissionsResultAction.
package com.anthonycr.grant;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A request that is not granted at once stays pending until the host activity forwards its
 * onRequestPermissionsResult to {@link #notifyPermissionsChange(String[], int[])}.
 */
public class PermissionsManager {

    private static final int REQUEST_CODE = 1;

    private static PermissionsManager sInstance;

    private final List<PendingRequest> mPending = new ArrayList<>();

    private PermissionsManager() {
    }

    public static synchronized PermissionsManager getInstance() {
        if (sInstance == null) {
            sInstance = new PermissionsManager();
        }
        return sInstance;
    }

    /**
     * Calls {@code action.onGranted()} right away when every permission is granted already;
     * otherwise asks the system for them and keeps the action until the answer comes.
     */
    public void requestPermissionsIfNecessaryForResult(@NonNull Activity activity,
                                                       @NonNull String[] permissions,
                                                       @NonNull PermissionsResultAction action) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                mPending.add(new PendingRequest(permissions, action));
                ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE);
                return;
            }
        }
        action.onGranted();
    }

    /**
     * Takes the arguments of the host activity's onRequestPermissionsResult. Each pending request
     * whose permissions are all answered is settled: onGranted() when all of them are granted,
     * else onDenied with the first one that is not.
     */
    public void notifyPermissionsChange(@NonNull String[] permissions, @NonNull int[] results) {
        List<String> answered = Arrays.asList(permissions);
        for (PendingRequest request : new ArrayList<>(mPending)) {
            if (!answered.containsAll(Arrays.asList(request.mPermissions))) {
                continue;
            }
            mPending.remove(request);
            String denied = null;
            for (String permission : request.mPermissions) {
                if (results[answered.indexOf(permission)] != PackageManager.PERMISSION_GRANTED) {
                    denied = permission;
                    break;
                }
            }
            if (denied == null) {
                request.mAction.onGranted();
            } else {
                request.mAction.onDenied(denied);
            }
        }
    }

    private static class PendingRequest {
        final String[] mPermissions;
        final PermissionsResultAction mAction;

        PendingRequest(String[] permissions, PermissionsResultAction action) {
            mPermissions = permissions;
            mAction = action;
        }
    }
}

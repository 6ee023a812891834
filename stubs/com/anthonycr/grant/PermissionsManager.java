// Stand-in for the grant library's PermissionsManager (not served by any registry): asks the
// system for runtime permissions that are not granted yet and reports the outcome to a
// PermissionsResultAction.
package com.anthonycr.grant;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * A request that is not granted at once stays pending until one of two things settles it:
 * the host activity forwarding its onRequestPermissionsResult to
 * {@link #notifyPermissionsChange(String[], int[])}, or the requesting activity resuming after
 * it was paused by the system's permission dialog, when the permissions are checked again.
 */
public class PermissionsManager {

    private static final int REQUEST_CODE = 1;

    private static PermissionsManager sInstance;

    private final List<PendingRequest> mPending = new ArrayList<>();
    private final List<Application> mWatchedApplications = new ArrayList<>();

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
     * otherwise asks the system for them and keeps the action until the answer is known.
     */
    public void requestPermissionsIfNecessaryForResult(@NonNull Activity activity,
                                                       @NonNull String[] permissions,
                                                       @NonNull PermissionsResultAction action) {
        if (firstDenied(activity, permissions) == null) {
            action.onGranted();
            return;
        }
        watch(activity.getApplication());
        mPending.add(new PendingRequest(activity, permissions, action));
        ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE);
    }

    /**
     * To be called with the arguments of the host activity's onRequestPermissionsResult. Each
     * pending request whose permissions are all in the answer is settled: onGranted() when all
     * of them are granted, else onDenied with the first denied one.
     */
    public void notifyPermissionsChange(@NonNull String[] permissions, @NonNull int[] results) {
        List<String> answered = Arrays.asList(permissions);
        Iterator<PendingRequest> iterator = mPending.iterator();
        List<PendingRequest> settled = new ArrayList<>();
        while (iterator.hasNext()) {
            PendingRequest request = iterator.next();
            if (answered.containsAll(Arrays.asList(request.mPermissions))) {
                iterator.remove();
                settled.add(request);
            }
        }
        for (PendingRequest request : settled) {
            String denied = null;
            for (String permission : request.mPermissions) {
                int index = answered.indexOf(permission);
                if (index >= results.length || results[index] != PackageManager.PERMISSION_GRANTED) {
                    denied = permission;
                    break;
                }
            }
            report(request.mAction, denied);
        }
    }

    private static String firstDenied(Activity activity, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission)
                    != PackageManager.PERMISSION_GRANTED) {
                return permission;
            }
        }
        return null;
    }

    private static void report(PermissionsResultAction action, String deniedPermission) {
        if (deniedPermission == null) {
            action.onGranted();
        } else {
            action.onDenied(deniedPermission);
        }
    }

    /**
     * Follows the activities of the application so a request that nothing forwards is still
     * settled when its activity comes back from the permission dialog.
     */
    private void watch(Application application) {
        if (mWatchedApplications.contains(application)) {
            return;
        }
        mWatchedApplications.add(application);
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityPaused(Activity activity) {
                for (PendingRequest request : mPending) {
                    if (request.mActivity == activity) {
                        request.mPaused = true;
                    }
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
                List<PendingRequest> settled = new ArrayList<>();
                Iterator<PendingRequest> iterator = mPending.iterator();
                while (iterator.hasNext()) {
                    PendingRequest request = iterator.next();
                    if (request.mActivity == activity && request.mPaused) {
                        iterator.remove();
                        settled.add(request);
                    }
                }
                for (PendingRequest request : settled) {
                    report(request.mAction, firstDenied(activity, request.mPermissions));
                }
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                Iterator<PendingRequest> iterator = mPending.iterator();
                while (iterator.hasNext()) {
                    if (iterator.next().mActivity == activity) {
                        iterator.remove();
                    }
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }

    private static class PendingRequest {
        final Activity mActivity;
        final String[] mPermissions;
        final PermissionsResultAction mAction;
        /**
         * Set once the activity has been paused after asking, i.e. the system dialog has shown.
         */
        boolean mPaused;

        PendingRequest(Activity activity, String[] permissions, PermissionsResultAction action) {
            mActivity = activity;
            mPermissions = permissions;
            mAction = action;
        }
    }
}

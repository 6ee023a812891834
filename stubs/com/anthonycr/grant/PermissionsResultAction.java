// Stand-in for the grant library's PermissionsResultAction (not served by any registry): what
// PermissionsManager reports to once the asked-for permissions are settled.
package com.anthonycr.grant;

public abstract class PermissionsResultAction {

    /**
     * Every asked-for permission is granted.
     */
    public abstract void onGranted();

    /**
     * The given permission, the first one found not granted, is denied.
     */
    public abstract void onDenied(String permission);
}

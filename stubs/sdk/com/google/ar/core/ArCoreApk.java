// Stand-in for ARCore's ArCoreApk (ARCore/Sceneform is not served here). Every device answers "capable, ARCore installed".
package com.google.ar.core;

import android.app.Activity;
import android.content.Context;

public class ArCoreApk {
    private static final ArCoreApk instance = new ArCoreApk();

    public enum Availability {
        UNKNOWN_ERROR, UNKNOWN_CHECKING, UNKNOWN_TIMED_OUT, UNSUPPORTED_DEVICE_NOT_CAPABLE,
        SUPPORTED_NOT_INSTALLED, SUPPORTED_APK_TOO_OLD, SUPPORTED_INSTALLED;

        public boolean isSupported() {
            return this == SUPPORTED_NOT_INSTALLED || this == SUPPORTED_APK_TOO_OLD || this == SUPPORTED_INSTALLED;
        }
    }

    public enum InstallStatus {
        INSTALLED, INSTALL_REQUESTED
    }

    public static ArCoreApk getInstance() {
        return instance;
    }

    public Availability checkAvailability(Context context) {
        return Availability.SUPPORTED_INSTALLED;
    }

    /** ARCore counts as installed: nothing is requested. */
    public InstallStatus requestInstall(Activity activity, boolean userRequestedInstall) {
        return InstallStatus.INSTALLED;
    }
}

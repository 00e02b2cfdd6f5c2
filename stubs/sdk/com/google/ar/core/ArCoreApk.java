// Stand-in for ARCore's ArCoreApk (ARCore/Sceneform is not served here). This build has no AR support: every device answers
// "not capable".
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
        return Availability.UNSUPPORTED_DEVICE_NOT_CAPABLE;
    }

    /** Nothing can be installed here: the install is only ever requested. */
    public InstallStatus requestInstall(Activity activity, boolean userRequestedInstall) {
        return InstallStatus.INSTALL_REQUESTED;
    }
}

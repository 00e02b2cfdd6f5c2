/*
 * Gives each ArCoreApk.InstallStatus a small case number so that a switch can branch on it:
 * INSTALL_REQUESTED gets 1, INSTALLED gets 2, and every other status keeps the array default of 0.
 */
package app.arcore.callback;

import com.google.ar.core.ArCoreApk;

public final class ArInstallStatusMap {
    // Maps install status ordinals to switch case numbers.
    public static final int[] $SwitchMap$com$google$ar$core$ArCoreApk$InstallStatus = new int[ArCoreApk.InstallStatus.values().length];

    static {
        $SwitchMap$com$google$ar$core$ArCoreApk$InstallStatus[ArCoreApk.InstallStatus.INSTALL_REQUESTED.ordinal()] = 1;
        $SwitchMap$com$google$ar$core$ArCoreApk$InstallStatus[ArCoreApk.InstallStatus.INSTALLED.ordinal()] = 2;
    }
}

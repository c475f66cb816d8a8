// Stand-in for the PiracyChecker library (not served): it does the installer check the app asks
// for, for real. The app passes only when the package manager names Google Play's store as the
// app's installer; there is no key and no other way through.
package com.github.javiersantos.piracychecker;

import android.content.Context;

import com.github.javiersantos.piracychecker.callbacks.PiracyCheckerCallback;
import com.github.javiersantos.piracychecker.enums.InstallerID;
import com.github.javiersantos.piracychecker.enums.PiracyCheckerError;

import java.util.ArrayList;
import java.util.List;

public class PiracyChecker {
    private final Context context;
    private final List<InstallerID> installerIds = new ArrayList<>();
    private PiracyCheckerCallback callback;

    public PiracyChecker(Context context) {
        this.context = context;
    }

    public PiracyChecker enableInstallerId(InstallerID... ids) {
        for (InstallerID id : ids) {
            installerIds.add(id);
        }
        return this;
    }

    public PiracyChecker callback(PiracyCheckerCallback callback) {
        this.callback = callback;
        return this;
    }

    public void start() {
        if (isInstalledFromValidSource()) {
            callback.allow();
        } else {
            callback.doNotAllow(PiracyCheckerError.INVALID_INSTALLER_ID, null);
        }
    }

    private boolean isInstalledFromValidSource() {
        String installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        for (InstallerID id : installerIds) {
            if (id.getPackageName().equals(installer)) {
                return true;
            }
        }
        return false;
    }
}

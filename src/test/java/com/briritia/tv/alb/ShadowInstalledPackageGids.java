package com.briritia.tv.alb;

import android.content.pm.PackageManager.NameNotFoundException;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowApplicationPackageManager;

/**
 * Robolectric answers getPackageGids for any name; Android throws NameNotFoundException for a
 * package that is not installed, and the category screen relies on that. Registered in
 * robolectric.properties.
 */
@Implements(className = "android.app.ApplicationPackageManager", isInAndroidSdk = false)
public class ShadowInstalledPackageGids extends ShadowApplicationPackageManager {

    @Implementation
    @Override
    protected int[] getPackageGids(String packageName) throws NameNotFoundException {
        getPackageInfo(packageName, 0);
        return super.getPackageGids(packageName);
    }
}

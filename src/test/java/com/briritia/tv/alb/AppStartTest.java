/*
 * Starts the app the way the launcher does and checks where it ends. The first test resolves the
 * manifest's launcher intent, confirms the Application class and the splash activity, then runs
 * the splash and prints each step, expecting the licence check to refuse and the splash to finish
 * with no next screen. The second test checks that PreferenceUtils reads the same store as the
 * default shared preferences.
 */
package com.briritia.tv.alb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.app.Activity;

import androidx.preference.PreferenceManager;

import com.briritia.tv.alb.activities.ActivitySplash;
import com.briritia.tv.alb.activities.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.prefs.PreferenceUtils;

/**
 * Starts the app as Android does: the launcher intent that the manifest declares, in the app's
 * own Application. The README's start command runs this class; it prints what happens.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherStartsSplashWhichFinishesWhenTheLicenceIsRefused() throws Exception {
        // Points ApiClient at the stub server before the splash is built.
        TestServer.start();
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        System.out.println("application: " + context.getClass().getName());
        System.out.println("launcher activity: " + launch.getComponent().getClassName());
        assertTrue(context instanceof MyApplication);
        assertEquals(ActivitySplash.class.getName(), launch.getComponent().getClassName());

        // PiracyChecker passes only when the installer the package manager reports matches an
        // enabled InstallerID; this test sets none, so the splash is refused and finishes.
        Activity splash = Robolectric.buildActivity(ActivitySplash.class, launch).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        System.out.println("licence check: " + (splash.isFinishing() ? "refused, the splash finishes" : "passed"));
        System.out.println("next screen: " + (next == null ? "none" : next.getComponent().getClassName()));
        assertTrue(splash.isFinishing());
        assertNull(next);
    }

    @Test
    public void preferenceUtilsOpensTheDefaultSharedPreferences() {
        Context context = RuntimeEnvironment.getApplication();
        // commit writes at once, so the value is already there when PreferenceUtils opens the
        // store.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("probe", "kept").commit();
        SharedPreferences preferences = PreferenceUtils.getPreferences(context);
        assertEquals("kept", preferences.getString("probe", null));
    }
}

/*
 * Checks the EPG screen's WebView controls and its fullscreen video client. The first test presses
 * the bottom navigation's back, forward and reload items and reads the counts from ShadowWebView,
 * then presses the close item and checks that it starts MainActivity, which the manifest declares
 * singleTask. The second test asks FullscreenChromeClient for its default video poster.
 */
package com.briritia.tv.alb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.webkit.WebView;

import com.briritia.tv.alb.activities.EPG;
import com.briritia.tv.alb.activities.MainActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class EpgTest {

    @Test
    public void bottomNavigationActsOnTheWebViewAndGoesHome() throws Exception {
        EPG epg = Robolectric.buildActivity(EPG.class).setup().get();
        BottomNavigationView navigation = epg.findViewById(R.id.epgnav);
        WebView webView = epg.findViewById(R.id.epgm);
        ShadowWebView web = shadowOf(webView);
        // Two history entries give back a page to step to, and after that step a page forward to
        // return to.
        web.pushEntryToHistory("http://127.0.0.1/a");
        web.pushEntryToHistory("http://127.0.0.1/b");

        navigation.findViewById(R.id.flm_mbrapa).performClick();
        navigation.findViewById(R.id.flm_para).performClick();
        navigation.findViewById(R.id.flm_reload).performClick();
        assertEquals(1, web.getGoBackInvocations());
        assertEquals(1, web.getGoForwardInvocations());
        assertEquals(1, web.getReloadInvocations());

        navigation.findViewById(R.id.flm_mbyll).performClick();
        Intent home = shadowOf(epg).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        ActivityInfo main = epg.getPackageManager().getActivityInfo(new ComponentName(epg, MainActivity.class), 0);
        // singleTask means the home intent brings back the existing MainActivity rather than
        // stacking a new one on top.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, main.launchMode);
    }

    @Test
    public void fullscreenVideoGetsThePosterDrawable() {
        EPG epg = Robolectric.buildActivity(EPG.class).setup().get();
        EPG.FullscreenChromeClient chrome = epg.new FullscreenChromeClient();
        // customView is set to a plain View before the poster is asked for; the poster must then
        // be a real bitmap 64 pixels wide.
        chrome.customView = new android.view.View(epg);
        Bitmap poster = chrome.getDefaultVideoPoster();
        assertNotNull(poster);
        assertEquals(64, poster.getWidth());
    }
}

package com.briritia.tv.alb;

import static com.briritia.tv.alb.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.briritia.tv.alb.activities.ActivityTvScreen;
import com.google.android.exoplayer2.Player;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.text.StringTable;

/** The full-screen player, opened with a channel as ActivitySearch opens it. */
@RunWith(RobolectricTestRunner.class)
public class ActivityTvScreenTest {
    private String server;
    private ActivityTvScreen activity;

    @Before
    public void startServer() throws Exception {
        server = TestServer.start();
    }

    @After
    public void releasePlayer() {
        if (activity != null) activity.player.release();
    }

    private ActivityTvScreen open(String stream, String name, int logo) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityTvScreen.class)
                .putExtra(StringTable.decodeWithKey(-16894226269929L), server + "stream/" + stream)
                .putExtra(StringTable.decodeWithKey(-16911406139113L), name)
                .putExtra(StringTable.decodeWithKey(-16980125615849L), server + "logo/" + logo + ".png");
        activity = Robolectric.buildActivity(ActivityTvScreen.class, intent).setup().get();
        return activity;
    }

    @Test
    public void goodStreamPlaysToReadyAndHidesTheLoadingBar() throws Exception {
        open("world-news.wav", "World News", 1);
        assertEquals("World News", ((TextView) activity.findViewById(R.id.emri_kanalit)).getText().toString());
        // The bar hides only at STATE_READY; the clock runs fast, so the short stream may have ended by now.
        waitFor(() -> activity.loadingBar.getVisibility() == View.GONE);
        assertTrue(activity.player.getPlaybackState() == Player.STATE_READY || activity.player.getPlaybackState() == Player.STATE_ENDED);
        assertEquals(View.GONE, activity.titleView.getVisibility());
    }

    @Test
    public void missingStreamStopsThePlayerAndShowsTheRetryDialog() throws Exception {
        open("offline-music.m3u8", "Offline Music", 12);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(Player.STATE_IDLE, activity.player.getPlaybackState());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void buttonsToggleTheChannelPanelAndTheControls() {
        open("sport-one.wav", "Sport One", 5);
        View controls = activity.findViewById(R.id.kontroll_exo);
        View panel = activity.findViewById(R.id.kanalet_n);
        assertEquals(View.GONE, panel.getVisibility());
        activity.findViewById(R.id.list_exo).performClick();
        assertEquals(View.GONE, controls.getVisibility());
        assertEquals(View.VISIBLE, panel.getVisibility());
        activity.findViewById(R.id.mbyll_listen_exo).performClick();
        assertEquals(View.VISIBLE, controls.getVisibility());
        assertEquals(View.GONE, panel.getVisibility());
    }
}

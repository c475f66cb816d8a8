/*
 * Opens the full-screen player with an intent carrying a stream URL, a channel name and a logo
 * URL, all built on the stub server's base URL. Playback runs on a real ExoPlayer, so results
 * arrive through the main looper, and the tests wait on it or idle it before checking state. The
 * cases cover a playable stream, a failing stream, switching channels from the side panel, and the
 * buttons that swap the panel with the controls.
 */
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
import androidx.recyclerview.widget.RecyclerView;

import com.briritia.tv.alb.activities.ActivityTvScreen;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.analytics.AnalyticsListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.text.StringTable;

/** The full-screen player, opened with a channel as ActivitySearch opens it. */
@RunWith(RobolectricTestRunner.class)
public class ActivityTvScreenTest {
    private String server;
    private ActivityTvScreen activity;
    private ActivityController<ActivityTvScreen> controller;

    @Before
    public void startServer() throws Exception {
        server = TestServer.start();
    }

    @After
    public void releasePlayer() {
        // Only open sets activity, so the null check covers a test that never opened the screen;
        // the release frees the player the screen holds at the end.
        if (activity != null) activity.player.release();
    }

    private ActivityTvScreen open(String stream, String name, int logo) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityTvScreen.class)
                .putExtra(StringTable.decodeWithKey(-16894226269929L), server + "stream/" + stream)
                .putExtra(StringTable.decodeWithKey(-16911406139113L), name)
                .putExtra(StringTable.decodeWithKey(-16980125615849L), server + "logo/" + logo + ".png");
        // setup drives the activity through create, start and resume before the test sees it.
        controller = Robolectric.buildActivity(ActivityTvScreen.class, intent).setup();
        activity = controller.get();
        return activity;
    }

    @Test
    public void goodStreamPlaysToReadyAndHidesTheLoadingBar() throws Exception {
        open("world-news.wav", "World News", 1);
        assertEquals("World News", ((TextView) activity.findViewById(R.id.emri_kanalit)).getText().toString());
        // The bar hides only at STATE_READY; the clock runs fast, so the short stream may have ended by now.
        waitFor(() -> activity.loadingBar.getVisibility() == View.GONE);
        // Either state passes: READY is what hid the bar, and ENDED follows once the short WAV has
        // played through.
        assertTrue(activity.player.getPlaybackState() == Player.STATE_READY || activity.player.getPlaybackState() == Player.STATE_ENDED);
        assertEquals(View.GONE, activity.titleView.getVisibility());
    }

    @Test
    public void missingStreamStopsThePlayerAndShowsTheRetryDialog() throws Exception {
        open("offline-music.m3u8", "Offline Music", 12);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        // The failed stream leaves the player IDLE while the dialog waits for an answer.
        assertEquals(Player.STATE_IDLE, activity.player.getPlaybackState());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The dialog button's handler is posted rather than run inside performClick, so the looper
        // is idled before checking that the activity finishes.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    /**
     * Casts to SimpleExoPlayer, the type that takes an AnalyticsListener; the list then records
     * players in the order they are released.
     */
    private static void recordRelease(ExoPlayer player, List<ExoPlayer> released) {
        ((SimpleExoPlayer) player).addAnalyticsListener(new AnalyticsListener() {
            @Override
            public void onPlayerReleased(EventTime eventTime) {
                released.add(player);
            }
        });
    }

    @Test
    public void pickedChannelReleasesTheOldPlayerAndLeavingReleasesTheLast() throws Exception {
        open("world-news.wav", "World News", 1);
        List<ExoPlayer> released = new ArrayList<>();
        ExoPlayer first = activity.player;
        recordRelease(first, released);
        RecyclerView list = activity.findViewById(R.id.kanalet_exo);
        activity.channelAdapter.insertData(Arrays.asList(ActivityDetailCategoryTest.channel("Sport One", server + "stream/sport-one.wav")));
        activity.findViewById(R.id.list_exo).performClick();
        // Opening the panel must bind row 0 and also set pendingCall, which the end of the test
        // expects to be cancelled.
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null && activity.pendingCall != null);

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        ExoPlayer second = activity.player;
        // The second player is hooked only now because the click on row 0 created it; its release
        // comes later, at destroy.
        recordRelease(second, released);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Sport One", ((TextView) activity.findViewById(R.id.emri_kanalit)).getText().toString());
        // After the switch only the first player is released; the idle above lets its release
        // callback arrive.
        assertEquals(Arrays.asList(first), released);

        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        // Destroying the screen releases the second player, so the list holds both in release
        // order, and the pending call is cancelled with it.
        assertEquals(Arrays.asList(first, second), released);
        assertTrue(activity.pendingCall.isCanceled());
    }

    @Test
    public void buttonsToggleTheChannelPanelAndTheControls() {
        open("sport-one.wav", "Sport One", 5);
        View controls = activity.findViewById(R.id.kontroll_exo);
        View panel = activity.findViewById(R.id.kanalet_n);
        assertEquals(View.GONE, panel.getVisibility());
        // list_exo swaps the two views: the controls hide and the panel shows, and
        // mbyll_listen_exo below swaps them back.
        activity.findViewById(R.id.list_exo).performClick();
        assertEquals(View.GONE, controls.getVisibility());
        assertEquals(View.VISIBLE, panel.getVisibility());
        activity.findViewById(R.id.mbyll_listen_exo).performClick();
        assertEquals(View.VISIBLE, controls.getVisibility());
        assertEquals(View.GONE, panel.getVisibility());
    }
}

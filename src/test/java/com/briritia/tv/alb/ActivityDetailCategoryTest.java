/*
 * Runs ActivityDetailCategory under Robolectric against TestServer, which is started before each
 * test. Each test opens the screen through open, which puts a Category in the intent under the
 * same key MainFragment uses, since n3.a.a and StringTable.decodeWithKey give the same text for a
 * key. The tests cover the toolbar and up button, the loading dialog and user agent, what a
 * channel tap starts, the error layout and its retry, the choice between failure texts, refresh,
 * push broadcasts and the not-allowed dialog. Several use waitFor to poll until the asynchronous
 * calls have landed.
 */
package com.briritia.tv.alb;

import static com.briritia.tv.alb.MainActivityTest.assertPushDialog;
import static com.briritia.tv.alb.MainActivityTest.pushed;
import static com.briritia.tv.alb.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.briritia.tv.alb.activities.ActivityDetailCategory;
import com.briritia.tv.alb.callbacks.CallbackDetailCategory;
import com.briritia.tv.alb.models.Category;
import com.briritia.tv.alb.models.Channel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;

/** The category screen, opened as MainFragment opens it. */
@RunWith(RobolectricTestRunner.class)
public class ActivityDetailCategoryTest {

    @Before
    public void startServer() throws Exception {
        TestServer.start();
    }

    /**
     * setup drives the activity through create, start and resume, so onCreate and the lifecycle
     * steps after it have run when this returns.
     */
    static ActivityDetailCategory open(int cid, String name) {
        Category category = new Category();
        category.cid = cid;
        category.category_name = name;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityDetailCategory.class)
                .putExtra(n3.a.a(-9223414679273L), category);
        return Robolectric.buildActivity(ActivityDetailCategory.class, intent).setup().get();
    }

    /**
     * True only if the error layout is visible and its message equals the given string resource.
     */
    static boolean failedWith(ActivityDetailCategory activity, int message) {
        TextView failed = activity.findViewById(R.id.failed_message);
        return activity.findViewById(R.id.lyt_failed).getVisibility() == View.VISIBLE
                && activity.getString(message).equals(failed.getText().toString());
    }

    @Test
    public void toolbarShowsTheCategoryAndUpGoesBack() {
        ActivityDetailCategory activity = open(2, "Sports");
        ActionBar bar = activity.getSupportActionBar();
        assertEquals("Sports", bar.getTitle().toString());
        // The up arrow must be enabled, and choosing home must finish the activity.
        assertTrue((bar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void loadingDialogClosesWhenTheUserAgentArrives() throws Exception {
        ActivityDetailCategory activity = open(2, "Sports");
        // The dialog is shown during setup and must close once the user agent has arrived.
        assertTrue(ShadowDialog.getShownDialogs().contains(activity.loadingDialog));
        waitFor(() -> Boolean.TRUE.equals(activity.userAgentLoaded));
        assertFalse(activity.loadingDialog.isShowing());
        assertEquals("TVChannels/1.0 (stand-in server)", activity.userAgent);
    }

    static Channel channel(String name, String url) {
        Channel channel = new Channel();
        channel.channel_name = name;
        channel.channel_image = "logo/1.png";
        channel.channel_url = url;
        return channel;
    }

    @Test
    public void channelTapStartsOnlyThePlayerWithTheUserAgentOfItsKind() throws Exception {
        ActivityDetailCategory activity = open(2, "Sports");
        waitFor(() -> Boolean.TRUE.equals(activity.userAgentLoaded));
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Channels are inserted through the adapter rather than loaded, one with a plain stream
        // path and one with a string-table text in its path.
        activity.adapter.insertData(Arrays.asList(channel("Sport One", "stream/sport-one.wav"),
                channel("Sport Two", "stream/" + n3.a.a(-2119894761L) + "/sport-two.wav")));
        // Waits for layout to create holders for both rows before clicking them.
        waitFor(() -> list.findViewHolderForAdapterPosition(1) != null);
        // The dialog count now, checked after both taps to show that no dialog was added.
        int dialogs = ShadowDialog.getShownDialogs().size();

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent plain = shadowOf(activity).getNextStartedActivity();
        // The plain channel passes its URL, and a fixed string-table text under another key.
        assertEquals("stream/sport-one.wav", plain.getStringExtra(n3.a.a(-2591985174249L)));
        assertEquals(n3.a.a(-2042229360361L), plain.getStringExtra(n3.a.a(-2609165043433L)));
        // A marked channel after a plain one still gets the user agent from the server.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("TVChannels/1.0 (stand-in server)", shadowOf(activity).getNextStartedActivity().getStringExtra(n3.a.a(-547580741353L)));
        // The player started, so no confirm dialog joins it.
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void pageAnswerLandsInTheErrorLayoutWhoseRetryAsksAgain() throws Exception {
        ActivityDetailCategory activity = open(3, "Music");
        waitFor(() -> failedWith(activity, R.string.failed_text));
        Call<CallbackDetailCategory> first = activity.categoryCall;
        String url = first.request().url().toString();
        // The first request asks for page 1 of 15 items in category 3, and its answer ends in the
        // error layout.
        assertTrue(url, url.contains("get_category_posts") && url.contains("id=3&page=1&count=15"));

        activity.findViewById(R.id.failed_retry).performClick();
        // Retry hides the error layout at once, before the new answer arrives.
        assertEquals(View.GONE, activity.findViewById(R.id.lyt_failed).getVisibility());
        waitFor(() -> activity.categoryCall != first && failedWith(activity, R.string.failed_text));
        // The retried request must ask for the same URL as the first.
        assertEquals(url, activity.categoryCall.request().url().toString());
    }

    @Test
    public void serverDownShowsFailedOrNoInternetText() throws Exception {
        // With TestServer stopped every request fails; the connected emulated network gives
        // failed_text.
        TestServer.stop();
        ActivityDetailCategory online = open(1, "News");
        waitFor(() -> failedWith(online, R.string.failed_text));

        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes NetworkCheck.isConnect false, which must switch the message
        // to no_internet_text.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        ActivityDetailCategory offline = open(1, "News");
        waitFor(() -> failedWith(offline, R.string.no_internet_text));
    }

    @Test
    public void refreshCancelsTheCallClearsTheListAndLoadsPageOne() throws Exception {
        ActivityDetailCategory activity = open(1, "News");
        waitFor(() -> activity.categoryCall != null);
        Call<CallbackDetailCategory> running = activity.categoryCall;
        SwipeRefreshLayout refresh = activity.findViewById(R.id.swipe_refresh_layout);
        // SwipeRefreshLayout keeps its listener in a private field, read here by reflection to
        // trigger a refresh as a swipe would.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        assertTrue(running.isCanceled());
        // Cancelling and clearing happen synchronously inside onRefresh; only the new call is
        // waited for.
        assertEquals(0, activity.adapter.getItemCount());
        waitFor(() -> activity.categoryCall != running);
        assertTrue(activity.categoryCall.request().url().toString().contains("page=1&count=15"));
    }

    @Test
    public void pushBroadcastShowsItsDialogByType() {
        ActivityDetailCategory activity = open(2, "Sports");
        Intent push = new Intent(n3.a.a(-11546991986409L))
                .putExtra(n3.a.a(-4267022419689L), "News")
                .putExtra(n3.a.a(-4292792223465L), "<b>Match</b> tonight");
        // Without a type extra the broadcast must show no dialog.
        assertNull(pushed(activity, push));

        String type = n3.a.a(-4254137517801L);
        // putExtra replaces the type on the same intent, so each call tests one type: a
        // string-table type is checked against the OK label alone, and "link" against the
        // read-more and dismiss labels.
        assertPushDialog(pushed(activity, push.putExtra(type, n3.a.a(-4370101634793L))), activity.getString(R.string.option_ok), null);
        assertPushDialog(pushed(activity, push.putExtra(type, "link")), activity.getString(R.string.option_read_more), activity.getString(R.string.option_dismis));
    }

    @Test
    public void notAllowedDialogShowsOnlyForAnInstalledPackage() {
        ActivityDetailCategory activity = open(2, "Sports");
        String oops = activity.getString(R.string.msg_oops);
        // No dialog titled with the oops text exists before the package is installed.
        assertTrue(notAllowedMessages(oops).isEmpty());

        PackageInfo blocked = new PackageInfo();
        blocked.packageName = n3.a.a(-8209802397417L);
        // Installing a package under a string-table name makes the next open show exactly one
        // not-allowed dialog with the MosVidh text.
        shadowOf(activity.getPackageManager()).installPackage(blocked);
        open(2, "Sports");
        assertEquals(Arrays.asList(activity.getString(R.string.MosVidh)), notAllowedMessages(oops));
    }

    /**
     * Collects the message of every shown dialog, from any activity, whose title equals oops;
     * dialogs without an alert title are skipped.
     */
    static List<String> notAllowedMessages(String oops) {
        List<String> messages = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView title = dialog.findViewById(androidx.appcompat.R.id.alertTitle);
            if (title != null && oops.equals(title.getText().toString())) {
                messages.add(((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
            }
        }
        return messages;
    }
}

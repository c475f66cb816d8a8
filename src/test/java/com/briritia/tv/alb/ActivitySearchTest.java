/*
 * Drives the search screen under Robolectric against the stub HTTP server that TestServer starts
 * before each test. Each test types a query into searchField and clicks bt_search through search,
 * then waits with TestServer.waitFor, which runs the main looper until the answer reaches the
 * adapter or messageView. The cases cover a match, no match, a blank query and an unreachable
 * server.
 */
package com.briritia.tv.alb;

import static com.briritia.tv.alb.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.briritia.tv.alb.activities.ActivitySearch;
import com.briritia.tv.alb.activities.ActivityTvScreen;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.text.StringTable;

@RunWith(RobolectricTestRunner.class)
public class ActivitySearchTest {
    private String server;
    private ActivitySearch activity;

    @Before
    public void open() throws Exception {
        server = TestServer.start();
        activity = Robolectric.buildActivity(ActivitySearch.class).setup().get();
    }

    private void search(String query) {
        activity.searchField.setText(query);
        activity.findViewById(R.id.bt_search).performClick();
    }

    /**
     * Works only for a bound row, so callers first wait until findViewHolderForAdapterPosition
     * returns non-null; otherwise this throws NullPointerException.
     */
    private String name(int position) {
        return ((TextView) activity.recyclerView.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.channel_name)).getText().toString();
    }

    @Test
    public void queryListsTheMatchingChannelsAndATapPlaysOne() throws Exception {
        search("SPORT");
        // An item count of 2 is not enough: the rows bind on a later layout pass, so the wait also
        // needs row 1's view holder.
        waitFor(() -> activity.adapter.getItemCount() == 2 && activity.recyclerView.findViewHolderForAdapterPosition(1) != null);
        assertEquals("Sport One", name(0));
        assertEquals("Sport Two", name(1));

        activity.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityTvScreen.class.getName(), next.getComponent().getClassName());
        // The extra carries the absolute stream URL, which is the base URL from TestServer.start
        // (ending in a slash) plus the path.
        assertEquals(server + "stream/sport-two.wav", next.getStringExtra(StringTable.decodeWithKey(-16894226269929L)));
        assertEquals("Sport Two", next.getStringExtra(StringTable.decodeWithKey(-16911406139113L)));
    }

    @Test
    public void noMatchShowsTheNoResultsText() throws Exception {
        search("cartoons");
        waitFor(() -> activity.messageView.getVisibility() == View.VISIBLE);
        assertEquals(activity.getString(R.string.no_search_result), activity.messageView.getText().toString());
        assertEquals(0, activity.adapter.getItemCount());
    }

    @Test
    public void emptyQuerySendsNothing() {
        // With only spaces, the screen keeps searchCall null, so no request leaves, and the hint
        // shows without any wait.
        search("   ");
        assertNull(activity.searchCall);
        assertEquals(activity.getString(R.string.search_hint_empty), activity.messageView.getText().toString());
    }

    @Test
    public void serverDownShowsTheFailedText() throws Exception {
        TestServer.stop();
        search("news");
        waitFor(() -> activity.messageView.getVisibility() == View.VISIBLE);
        assertEquals(activity.getString(R.string.failed_text), activity.messageView.getText().toString());
    }
}

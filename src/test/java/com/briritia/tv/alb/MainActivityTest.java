/*
 * Exercises MainActivity started with the three extras the splash passes: a popup-ad text, an
 * update version and an update URL. mainIntent builds that intent, and openMain opens it with no
 * ads and a fixed URL, so most tests vary only the version. Network work goes to the stub server
 * that @Before starts; tests that need a failure repoint it with TestServer.stop first, and
 * waitFor runs the looper until answers arrive. Helpers close the drawer frame by frame and send
 * local push broadcasts, reporting any new dialog.
 */
package com.briritia.tv.alb;

import static com.briritia.tv.alb.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briritia.tv.alb.activities.ActivityDetailCategory;
import com.briritia.tv.alb.activities.ActivitySearch;
import com.briritia.tv.alb.activities.ActivitySplash;
import com.briritia.tv.alb.activities.EPG;
import com.briritia.tv.alb.activities.MainActivity;
import com.briritia.tv.alb.models.Category;
import com.google.android.material.navigation.NavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;

import app.text.StringTable;

/** The main screen, reached as the approved splash reaches it. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private String server;

    @Before
    public void startServer() throws Exception {
        server = TestServer.start();
    }

    /** MainActivity with the extras the splash hands over. */
    static Intent mainIntent(String ads, String update, String url) {
        return new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra(StringTable.decodeWithKey(-22228575651561L), ads)
                .putExtra(StringTable.decodeWithKey(-22168446109417L), update)
                .putExtra(StringTable.decodeWithKey(-22258640422633L), url);
    }

    static MainActivity openMain(String update) {
        return Robolectric.buildActivity(MainActivity.class, mainIntent("no ads", update, "https://example.org/update")).setup().get();
    }

    /** The drawer animates shut on each frame; Robolectric draws none, so the frames are run here. */
    static boolean closed(DrawerLayout drawer) {
        // Each call advances the drawer's settle by one step; callers repeat it through waitFor
        // until the drawer reports closed.
        drawer.computeScroll();
        return !drawer.isDrawerOpen(GravityCompat.START);
    }

    @Test
    public void splashHandsTheServersConfigToMainActivity() throws Exception {
        // Only create runs and fetchConfig is called by hand, so the config request is tested
        // apart from the rest of the splash's start-up.
        ActivitySplash splash = Robolectric.buildActivity(ActivitySplash.class).create().get();
        splash.fetchConfig();
        // peek leaves the intent in place, so the getNextStartedActivity call below still finds
        // it.
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // The splash's own intent is passed on unchanged, so the assertions below read exactly
        // what it handed over.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertEquals("no popup ads", main.extraValue);
        assertEquals("1.0", main.updateVersion);
        assertEquals("https://example.org/update", main.pendingUrl);
        // The server's update text holds this build's version, so no update dialog shows.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void splashStaysOpenWhenTheServerIsDown() throws Exception {
        TestServer.stop();
        ActivitySplash splash = Robolectric.buildActivity(ActivitySplash.class).create().get();
        // Clears toasts from earlier work so the wait sees only the toast the failed request
        // shows.
        ShadowToast.reset();
        splash.fetchConfig();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void updateDialogShowsForAnotherVersionAndOpensTheUpdateUrl() {
        // "2.2" differs from this build's version, so the update dialog is already showing once
        // setup returns.
        MainActivity main = openMain("2.2");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the posted button handler, which opens the update URL in a view intent and finishes
        // the screen.
        shadowOf(Looper.getMainLooper()).idle();
        Intent view = shadowOf(main).getNextStartedActivity();
        assertEquals("https://example.org/update", view.getDataString());
        assertTrue(main.isFinishing());
    }

    @Test
    public void restoredScreenKeepsOneMainFragmentAndTheSavedIndex() {
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class, mainIntent("no ads", "1.0", "u")).setup();
        // Set before saving so the bundle carries 3.
        MainActivity.currentIndex = 3;
        Bundle saved = new Bundle();
        first.saveInstanceState(saved);
        // A new process starts with the static index at 0.
        MainActivity.currentIndex = 0;
        MainActivity restored = Robolectric.buildActivity(MainActivity.class, first.getIntent()).setup(saved).get();
        // Setup with the saved bundle restores the fragment the first screen held; a count of one
        // means restoring did not add another beside it.
        assertEquals(1, restored.getSupportFragmentManager().getFragments().size());
        // The index comes back as 3 from the bundle, not from the static field, which was just
        // reset to 0.
        assertEquals(3, MainActivity.currentIndex);
    }

    @Test
    public void popupAdShowsOnlyForTheMarkerAndClosesWithTheScreen() {
        // "no ads" holds no marker, so no popup dialog is created.
        assertNull(openMain("1.0").popupDialog);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                mainIntent("ads " + StringTable.decodeWithKey(-22305885062889L), "1.0", "u")).setup();
        Dialog popup = controller.get().popupDialog;
        assertTrue(popup.isShowing());
        controller.pause().stop().destroy();
        // Destroying the screen dismisses its popup.
        assertFalse(popup.isShowing());
    }

    @Test
    public void categoriesAreListedAndATapOpensTheCategory() throws Exception {
        MainActivity main = openMain("1.0");
        RecyclerView list = main.findViewById(R.id.recyclerView);
        // The stub answers with three categories; the second wait lets row 1 bind before it is
        // tapped.
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        waitFor(() -> list.findViewHolderForAdapterPosition(1) != null);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ActivityDetailCategory.class.getName(), next.getComponent().getClassName());
        // n3.a.a returns the same text as StringTable.decodeWithKey, so this is the extra key the
        // category is serialized under; row 1 is cid 2, Sports.
        Category category = (Category) next.getSerializableExtra(n3.a.a(-9223414679273L));
        assertEquals(2, category.cid);
        assertEquals("Sports", category.category_name);
    }

    @Test
    public void categoryFailureShowsTheFailureText() throws Exception {
        TestServer.stop();
        MainActivity main = openMain("1.0");
        View failed = main.findViewById(R.id.failed_message);
        // The wait is the assertion: it throws after 20 seconds if the failure view never shows.
        waitFor(() -> failed.getVisibility() == View.VISIBLE);
    }

    @Test
    public void drawerItemsRouteToTheirActionsAndClose() throws Exception {
        MainActivity main = openMain("1.0");
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        NavigationView navigation = main.findViewById(R.id.nav_view);

        // Opened without animation so the drawer is open at once when the menu item fires.
        drawer.openDrawer(GravityCompat.START, false);
        navigation.getMenu().performIdentifierAction(R.id.drawer_more, 0);
        AlertDialog more = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(more.isShowing());
        TextView title = more.findViewById(androidx.appcompat.R.id.alertTitle);
        // The dialog is identified by its title, the developedby string.
        assertEquals(main.getString(R.string.developedby), title.getText().toString());
        // The item also starts closing the drawer; the wait steps its animation until it is shut.
        waitFor(() -> closed(drawer));

        navigation.getMenu().performIdentifierAction(R.id.drawer_epg, 0);
        assertEquals(EPG.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void optionsMenuStartsSearchAndThePlayerChoiceIsReadBackOnBothScreens() {
        MainActivity main = openMain("1.0");
        shadowOf(main).clickMenuItem(R.id.search);
        assertEquals(ActivitySearch.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        shadowOf(main).clickMenuItem(R.id.player);
        // With no choice saved yet, the internal player is the checked default.
        assertTrue(main.internalRadio.isChecked());
        main.externalRadio.performClick();
        // registerButton saves the checked choice and closes the dialog; reopening shows only that
        // radio checked.
        main.registerButton.performClick();
        assertFalse(main.playerDialog.isShowing());
        shadowOf(main).clickMenuItem(R.id.player);
        assertTrue(main.externalRadio.isChecked());
        assertFalse(main.internalRadio.isChecked() || main.wuffyRadio.isChecked());
        main.wuffyRadio.performClick();
        main.registerButton.performClick();
        shadowOf(main).clickMenuItem(R.id.player);
        assertTrue(main.wuffyRadio.isChecked());
        assertFalse(main.internalRadio.isChecked() || main.externalRadio.isChecked());

        ActivityDetailCategory category = ActivityDetailCategoryTest.open(2, "Sports");
        // The category screen reads the same saved choice: wuffy, as picked last on the main
        // screen.
        assertFalse(category.readInternalPreference());
        assertTrue(category.readWuffyPreference());
        shadowOf(category).clickMenuItem(R.id.player);
        assertTrue(category.wuffyRadio.isChecked());
        assertFalse(category.internalRadio.isChecked() || category.externalRadio.isChecked());
    }

    /** Sends a push broadcast to the screen in front; answers the dialog it showed, or null. */
    static AlertDialog pushed(Context context, Intent push) {
        Dialog before = ShadowDialog.getLatestDialog();
        // sendBroadcastSync delivers before it returns, so any dialog the receiver shows is
        // already the latest one; an unchanged latest dialog means none was shown.
        LocalBroadcastManager.getInstance(context).sendBroadcastSync(push);
        Dialog after = ShadowDialog.getLatestDialog();
        return after == before ? null : (AlertDialog) after;
    }

    static void assertPushDialog(AlertDialog dialog, String positive, String negative) {
        assertEquals("News", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        // The broadcast message is "<b>Match</b> tonight", and the view shows "Match tonight", so
        // the markup is rendered rather than shown as tags, and toString drops the styling.
        assertEquals("Match tonight", ((TextView) dialog.findViewById(R.id.message)).getText().toString());
        assertEquals(positive, dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        Button dismiss = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        // A null negative means the dismiss button must be hidden; otherwise it must be visible
        // with that label.
        assertEquals(negative == null ? View.GONE : View.VISIBLE, dismiss.getVisibility());
        if (negative != null) assertEquals(negative, dismiss.getText().toString());
    }

    @Test
    public void pushBroadcastShowsItsDialogByType() {
        MainActivity main = openMain("1.0");
        Intent push = new Intent(StringTable.decodeWithKey(-26931564840681L))
                .putExtra(StringTable.decodeWithKey(-18045277505257L), "News")
                .putExtra(StringTable.decodeWithKey(-18071047309033L), "<b>Match</b> tonight");
        // Without the type extra the broadcast shows no dialog.
        assertNull(pushed(main, push));

        String type = StringTable.decodeWithKey(-18032392603369L);
        // putExtra changes the same intent, so each call replaces the type: this value gives a
        // lone OK button, and "link" then gives read-more and dismiss.
        assertPushDialog(pushed(main, push.putExtra(type, StringTable.decodeWithKey(-18148356720361L))), main.getString(R.string.option_ok), null);
        assertPushDialog(pushed(main, push.putExtra(type, "link")), main.getString(R.string.option_read_more), main.getString(R.string.option_dismis));
    }

    @Test
    public void backClosesTheDrawerThenNeedsTwoPressesToExit() throws Exception {
        MainActivity main = openMain("1.0");
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START, false);
        main.onBackPressed();
        // The first back only closes the drawer, with no toast.
        waitFor(() -> closed(drawer));
        assertNull(ShadowToast.getLatestToast());

        main.onBackPressed();
        // The second back shows the press-again toast and keeps the screen open.
        assertEquals(main.getString(R.string.press_again_to_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());

        SecurityManager previous = System.getSecurityManager();
        // The manager turns System.exit into a SecurityException so the third back can be observed
        // without ending the test JVM; checkPermission is left empty so every other check passes,
        // including restoring the old manager.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            main.onBackPressed();
            fail("the second press exits");
        } catch (SecurityException exit) {
            // The exit status is 0, and after it the screen reports finishing.
            assertEquals("exit 0", exit.getMessage());
        } finally {
            System.setSecurityManager(previous);
        }
        assertTrue(main.isFinishing());
    }

    @Test
    public void offlineUserCheckToastsNoInternet() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the user check finds the device offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        MainActivity main = openMain("1.0");
        String offline = main.getString(R.string.no_internet_text);
        waitFor(() -> offline.equals(ShadowToast.getTextOfLatestToast()));
        // A userCall is still created, even though the toast reports no internet.
        assertNotNull(main.userCall);
    }
}

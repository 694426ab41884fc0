/*
 * Exercises ActyMain's bottom-navigation screens under Robolectric: the paged new and home lists,
 * the category grid, search, the request form, the profile and policy page, the leave dialog, the
 * config-driven promoted-app dialog and trailer mode. Each test builds a fresh activity through
 * start(), then reaches into whichever fragment fills acty_main_linear through shown(). setUp runs
 * ActyTutorials when the shared GIntance has no uid or no cObj, so a user and config exist;
 * tearDown restores the CObj that tests replace.
 */
package com.norvarex.app.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.norvarex.app.Host;
import com.norvarex.app.obj.CObj;
import com.norvarex.app.value.GIntance;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import popular.libs.view.RecyclerviewCustom;

@RunWith(RobolectricTestRunner.class)
public class ActyMainTest {
    /**
     * Set by start(); every helper that goes through shown() needs start() to have run first.
     */
    private ActyMain main;
    private CObj kept;

    @Before
    public void setUp() {
        Host.setUp();
        if (GIntance.getInstance().getuid().isEmpty() || GIntance.getInstance().cObj == null) {
            // Gives the splash run a fixed device id before it asks for a user.
            Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "t1-main");
            Robolectric.buildActivity(ActyTutorials.class).setup();
            assertTrue(Host.waitFor(() -> !GIntance.getInstance().getuid().isEmpty()));
        }
        // Captured after setUp so a CObj installed by a test, through updateValueCObj or by
        // assignment, is undone in tearDown.
        kept = GIntance.getInstance().cObj;
    }

    @After
    public void tearDown() {
        GIntance.getInstance().cObj = kept;
    }

    private void start() {
        main = Robolectric.buildActivity(ActyMain.class).setup().get();
    }

    /**
     * Every wait in this class goes through this two-argument Host.waitFor with 100.
     */
    private static boolean until(BooleanSupplier c) {
        return Host.waitFor(100, c);
    }

    private View shown() {
        // Looked up again on every call because menu taps and clicks swap the fragment in
        // acty_main_linear.
        return main.getSupportFragmentManager().findFragmentById(R.id.acty_main_linear).getView();
    }

    private void click(int id) {
        shown().findViewById(id).performClick();
        // Advancing the main looper clock by 500 ms lets work the click posts, including delayed
        // work, run before the screen is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private void menu(int id) {
        main.findViewById(id).performClick();
        // idle() runs only work that is already due and does not move the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> names(RecyclerView rv, int id) {
        List<String> out = new ArrayList<>();
        RecyclerView.Adapter a = rv.getAdapter();
        // A fresh holder is bound for every position instead of reading attached children, so rows
        // outside the visible area are counted too; view type 0 is used for every row.
        for (int i = 0; i < a.getItemCount(); i++) {
            RecyclerView.ViewHolder h = a.createViewHolder(rv, 0);
            a.bindViewHolder(h, i);
            out.add(((TextView) h.itemView.findViewById(id)).getText().toString());
        }
        return out;
    }

    private RecyclerviewCustom list() {
        return shown().findViewById(R.id.rcct);
    }

    private List<String> titles() {
        return names(list().recyclerView, R.id.i_vertical_tv_title);
    }

    private String text(int id) {
        return ((TextView) shown().findViewById(id)).getText().toString();
    }

    private void pullToRefresh() throws Exception {
        // SwipeRefreshLayout offers no public way to fire its listener, so the private mListener
        // field is read by reflection and called directly, with no pull gesture.
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(list().swipe)).onRefresh();
    }

    @Test
    public void newAndHomeListsPageAndRefresh() throws Exception {
        start();
        List<String> page0 = Arrays.asList("Clockwork Garden", "Iron Valley", "Last Signal", "Harbor Lights");
        assertTrue(until(() -> titles().size() == 4));
        assertEquals(page0, titles());
        // After scrolling by 300 pixels the list must grow to eight, with the second page of four
        // appended after the first.
        list().recyclerView.scrollBy(0, 300);
        assertTrue(until(() -> titles().size() == 8));
        assertEquals(Arrays.asList("Paper Moon Express", "The Quiet Reef", "Salt and Sparrows", "Northern Ice Road"), titles().subList(4, 8));
        // Refresh replaces the list with the first page again rather than appending to it.
        pullToRefresh();
        assertTrue(until(() -> titles().size() == 4));
        assertEquals(page0, titles());
        // The home tab holds four titles, with some of the same titles in a different order.
        menu(R.id.navigation_h);
        assertTrue(until(() -> titles().size() == 4));
        assertEquals(Arrays.asList("Paper Moon Express", "Harbor Lights", "Salt and Sparrows", "Iron Valley"), titles());
    }

    @Test
    public void categoryGridListsPickedCategory() {
        start();
        menu(R.id.navigation_c);
        RecyclerView grid = shown().findViewById(R.id.fragment_ca_rc_ca);
        // Four categories are expected. Tapping position 1, Drama, lists its three titles and
        // hides the grid until the back image is tapped.
        assertTrue(until(() -> grid.getAdapter().getItemCount() == 4));
        assertEquals(Arrays.asList("Action", "Drama", "Animation", "Documentary"), names(grid, R.id.i_ca_tv_name));
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue(until(() -> titles().size() == 3));
        assertEquals(Arrays.asList("Harbor Lights", "Last Signal", "Salt and Sparrows"), titles());
        assertEquals(View.GONE, grid.getVisibility());
        click(R.id.fragment_ca_img_back);
        assertEquals(View.VISIBLE, grid.getVisibility());
    }

    @Test
    public void searchListsMatchesAndIgnoresEmptyQuery() {
        start();
        menu(R.id.navigation_s);
        EditText edt = shown().findViewById(R.id.i_search_edt);
        edt.setText("ar");
        // Enter dispatched from the field submits the query, and "ar" matches three titles.
        edt.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertTrue(until(() -> titles().size() == 3));
        assertEquals(Arrays.asList("Harbor Lights", "Salt and Sparrows", "Clockwork Garden"), titles());
        // An empty query sent by the search button must leave the earlier three results in place,
        // even after two more seconds of looper time.
        edt.setText("");
        click(R.id.i_search_tv_search);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(3, titles().size());
    }

    @Test
    public void requestFormSendsText() {
        start();
        menu(R.id.navigation_u);
        click(R.id.fragment_u_tv_rq);
        // Looked up before the clicks because a successful send hides this button.
        View ok = shown().findViewById(R.id.fragment_request_tv_ok);
        // With the field still empty nothing is sent and no dialog appears.
        click(R.id.fragment_request_tv_ok);
        assertNull(ShadowDialog.getLatestDialog());
        ((EditText) shown().findViewById(R.id.i_search_edt)).setText("Harbor Lights 2; please");
        // The request text goes into the field with id i_search_edt, the same id the search screen
        // uses.
        click(R.id.fragment_request_tv_ok);
        // A sent request hides the OK button and shows the wewillupdateyourrequest toast.
        assertTrue(until(() -> ok.getVisibility() == View.GONE));
        assertEquals(main.getString(R.string.wewillupdateyourrequest), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void profileShowsUserAndOpensPolicy() {
        start();
        menu(R.id.navigation_u);
        // The ID line is built from getQuickID, which must not be empty, and the views line from
        // getVU.
        assertEquals("Your ID: " + GIntance.getInstance().getQuickID(), text(R.id.fragment_u_tv_id));
        assertFalse(GIntance.getInstance().getQuickID().isEmpty());
        assertEquals("Your views: " + GIntance.getInstance().getVU(), text(R.id.fragment_u_tv_view));
        assertEquals("Version 1.0", text(R.id.fragment_u_tv_vs));
        assertEquals(View.VISIBLE, shown().findViewById(R.id.fragment_u_tv_support).getVisibility());
        click(R.id.fragment_u_tv_policy);
        WebView wb = shown().findViewById(R.id.fragment_u_policy_wb);
        // The policy page loads into a WebView inside the same fragment, and back returns to the
        // profile rows.
        assertEquals("http://subserver.example/page/policy", shadowOf(wb).getLastLoadedUrl());
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(View.VISIBLE, shown().findViewById(R.id.fragment_u_tv_id).getVisibility());
    }

    @Test
    public void backAtRootAsksBeforeLeaving() {
        start();
        // At the root, back opens a confirm dialog instead of finishing; only its positive button
        // finishes the activity.
        main.onBackPressed();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertFalse(main.isFinishing());
        d.findViewById(R.id.dialog_positiveBtn).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void promotedAppDialogOnlyFromConfig() {
        start();
        // With the default config, no dialog is up after 600 ms of looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertNull(ShadowDialog.getLatestDialog());
        Gson gson = new Gson();
        // A Gson round trip copies the config, so edits don't touch the object the singleton
        // handed out.
        CObj c = gson.fromJson(gson.toJson(GIntance.getInstance().getCObj(null)), CObj.class);
        // The value is split on | into title, message, positive button text and the package that
        // the market link opens.
        c.sPromoteAppOther = "Try our player|A new app from us|Get it|com.example.player";
        GIntance.getInstance().updateValueCObj(c);
        int[] buttons = {R.id.dialog_negativeBtn, R.id.dialog_positiveBtn};
        // The negative button starts nothing, which gives a null data string; the positive button
        // opens the market page for the package.
        String[] opened = {null, "market://details?id=com.example.player"};
        for (int i = 0; i < 2; i++) {
            // The dialog is checked on a newly built activity in each round, after the updated
            // config is in place.
            start();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
            Dialog d = ShadowDialog.getLatestDialog();
            assertEquals("Try our player", ((TextView) d.findViewById(R.id.dialog_title)).getText().toString());
            assertEquals("A new app from us", ((TextView) d.findViewById(R.id.dialog_message)).getText().toString());
            assertEquals("Get it", ((TextView) d.findViewById(R.id.dialog_positiveBtn)).getText().toString());
            d.findViewById(buttons[i]).performClick();
            Intent in = shadowOf(main).getNextStartedActivity();
            assertEquals(opened[i], in == null ? null : in.getDataString());
        }
    }

    @Test
    public void trailerModeHidesPaidPartsAndLeavesAtOnce() {
        Gson gson = new Gson();
        CObj c = gson.fromJson(gson.toJson(GIntance.getInstance().getCObj(null)), CObj.class);
        // Setting versionTrailerServer to the app's own VERSION_CODE puts the next activity in
        // trailer mode.
        c.versionTrailerServer = com.norvarex.app.value.ConstVL.VERSION_CODE;
        GIntance.getInstance().updateValueCObj(c);
        start();
        menu(R.id.navigation_u);
        // In this mode the support, request and views rows are hidden.
        for (int id : new int[]{R.id.fragment_u_tv_support, R.id.fragment_u_tv_rq, R.id.fragment_u_tv_view}) {
            assertEquals(View.GONE, shown().findViewById(id).getVisibility());
        }
        menu(R.id.navigation_n);
        // In trailer mode, back finishes at once and shows no confirm dialog.
        main.onBackPressed();
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(main.isFinishing());
    }
}

/*
 * Covers the details screen ActyMore: how it renders a movie, how it reports an unknown id, saving
 * a liked movie to a file and listing and clearing it from the profile, the trailer, share, rate
 * and page intents, and cast playback. setUp runs the splash screen until it starts its next
 * activity, so a user and config exist, and that splash is then the context that
 * Utils.showActyMore starts from. Every opened details controller goes into opened so tearDown can
 * pause it, and tearDown also clears the shared isCast flag.
 */
package com.norvarex.app.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.youtube.player.YouTubePlayerView;
import com.google.gson.Gson;
import com.norvarex.app.Host;
import com.norvarex.app.cast.ExpandedControlsActivity;
import com.norvarex.app.obj.IObj;
import com.norvarex.app.utils.Utils;
import com.norvarex.app.value.GIntance;
import com.norvarex.app.ytbhelper.ActyYTB;
import com.norvarex.app.ytbhelper.ActyYTBList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import popular.libs.view.RecyclerviewCustom;

@RunWith(RobolectricTestRunner.class)
public class ActyMoreTest {
    /**
     * The movie that most tests use, as the JSON that Gson parses into an IObj. Its t field joins
     * two titles with a hyphen, while the screen is expected to show only "Iron Valley"; tvChap is
     * expected to read 3/6 with three rows, matching ce and te.
     */
    private static final String M2 = "{\"id\":\"m2\",\"sid\":\"IV21\",\"t\":\"Iron Valley-Thung Lung Sat\",\"y\":2021,"
            + "\"co\":\"Vietnam\",\"tr\":\"ironVal2021\",\"ce\":3,\"te\":6}";
    private Activity splash;
    private final List<ActivityController<ActyMore>> opened = new ArrayList<>();

    @Before
    public void setUp() {
        Host.setUp();
        splash = Robolectric.buildActivity(ActyTutorials.class).setup().get();
        // The splash starting another activity marks the end of its loading.
        assertTrue(ui(() -> shadowOf(splash).getNextStartedActivity() != null));
    }

    @After
    public void tearDown() {
        for (ActivityController<ActyMore> c : opened) c.pause();
        GIntance.getInstance().isCast = false;
    }

    private static boolean ui(BooleanSupplier condition) {
        return Host.waitFor(200, condition);
    }

    private static Intent next(Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }

    /**
     * Starts ActyMore from the splash through Utils.showActyMore, then builds it from the intent
     * that call queued. With waitDetails it waits until the scroll view is visible, which the
     * tests take as the sign that details have loaded.
     */
    private ActyMore open(String iObjJson, boolean waitDetails) {
        Utils.showActyMore(splash, new Gson().fromJson(iObjJson, IObj.class));
        ActivityController<ActyMore> c = Robolectric.buildActivity(ActyMore.class, next(splash)).setup();
        opened.add(c);
        ActyMore more = c.get();
        if (waitDetails) assertTrue(ui(() -> more.scrollView.getVisibility() == View.VISIBLE));
        return more;
    }

    @Test
    public void detailsShowTitleDescriptionAndChapters() {
        ActyMore more = open(M2, true);
        assertEquals("Iron Valley", more.tvName.getText().toString());
        assertEquals("Miners in a mountain valley stand up to the company that wants the whole range.",
                more.tvDD.getText().toString());
        assertEquals("3/6", more.tvChap.getText().toString());
        assertEquals(3, more.rcChap.getAdapter().getItemCount());

        // For an id the backend does not know, the screen shows a toast and a dialog whose message
        // carries the server's error text.
        open("{\"id\":\"m99\",\"t\":\"Gone\"}", false);
        assertTrue(ui(() -> ShadowDialog.getLatestDialog() != null));
        assertEquals("This movie is not available.", ShadowToast.getTextOfLatestToast());
        assertEquals("unknown movie m99",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message)).getText().toString());
    }

    @Test
    public void likeSavesAndSavedListShowsAndClears() {
        // Saving goes through the file helpers, so the storage permission is granted first.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ActyMore more = open(M2, false);
        more.imgLike.performClick();
        // The like is stored as JSON in the file that Utils.readFile reads back under these two
        // names.
        assertTrue(Utils.readFile("hdmovies2019", "hdmovies2019").contains("\"id\":\"m2\""));

        // The profile tab is chosen through the BottomNavigationView itself, and its saved-list
        // row then opens the list.
        ActyMain main = Robolectric.buildActivity(ActyMain.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_u);
        assertTrue(ui(() -> main.findViewById(R.id.fragment_u_tv_ys) != null));
        main.findViewById(R.id.fragment_u_tv_ys).performClick();
        assertTrue(ui(() -> main.findViewById(R.id.fragment_ys_tv_clear) != null));
        RecyclerView rc = ((RecyclerviewCustom) main.findViewById(R.id.rcct)).recyclerView;
        assertTrue(ui(() -> rc.getAdapter().getItemCount() == 1));
        assertEquals("Iron Valley", ((TextView) rc.getChildAt(0).findViewById(R.id.i_vertical_tv_title)).getText().toString());

        main.findViewById(R.id.fragment_ys_tv_clear).performClick();
        // Clear asks first; after confirming, the list is empty and the file holds an empty JSON
        // array.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positiveBtn).performClick();
        assertEquals(0, rc.getAdapter().getItemCount());
        assertEquals("[]", Utils.readFile("hdmovies2019", "hdmovies2019"));

        // When the file holds broken JSON, a like must leave the file as it was instead of
        // rewriting it.
        Utils.writeFile("hdmovies2019", "hdmovies2019", "[{\"id\":\"m1\"");
        open(M2, false).imgLike.performClick();
        assertEquals("[{\"id\":\"m1\"", Utils.readFile("hdmovies2019", "hdmovies2019"));
    }

    @Test
    public void trailersOpenWithTheMovieTrailerId() {
        ActyMore more = open(M2, false);
        more.tvYtb.performClick();
        ActyYTB ytb = Robolectric.buildActivity(ActyYTB.class, next(more)).setup().get();
        // Both trailer screens get the tr id as their video; the list's search text is the title
        // followed by the year.
        more.tvYtbMore.performClick();
        Intent list = next(more);
        assertEquals("Iron Valley 2021", list.getStringExtra("EXTRA_TITLE_YTB_FIND"));
        ActyYTBList ytbList = Robolectric.buildActivity(ActyYTBList.class, list).setup().get();
        // Runs queued main-looper work so both player views hold their video id before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("ironVal2021", ((YouTubePlayerView) ytb.findViewById(R.id.youtube_view)).getVideoId());
        assertEquals("ironVal2021", ((YouTubePlayerView) ytbList.findViewById(R.id.youtube_view)).getVideoId());
    }

    @Test
    public void inviteRateAndJoinStartOutsideIntents() {
        ActyMore more = open(M2, false);
        // Invite shares the store link, rate opens the market entry and join opens the page link,
        // each as the next activity started from the details screen.
        more.tvInvite.performClick();
        Intent share = next(more);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.norvarex.app.video",
                share.getStringExtra(Intent.EXTRA_TEXT));
        more.tvRate.performClick();
        assertEquals("market://details?id=com.norvarex.app.video", next(more).getDataString());
        more.tvJoin.performClick();
        assertEquals("fb://page/100200300400500", next(more).getDataString());
    }

    @Test
    public void castPlaySendsTheMediaAndOpensExpandedControls() {
        ActyMore more = open(M2, true);
        // Starting a session sets isCast on the shared instance, which tearDown resets.
        CastContext.getSharedInstance(more).getSessionManager().startSession();
        assertTrue(GIntance.getInstance().isCast);
        more.tvPlay.performClick();
        Intent[] started = new Intent[1];
        // A one-element array carries the intent out of the lambda so it can be checked after the
        // wait.
        assertTrue(ui(() -> (started[0] = next(more)) != null));
        assertEquals(ExpandedControlsActivity.class.getName(), started[0].getComponent().getClassName());
        RemoteMediaClient client = CastContext.getSharedInstance(more).getSessionManager()
                .getCurrentCastSession().getRemoteMediaClient();
        // The remote client receives the 720p link for chapter 1 of m2.
        assertEquals("http://subserver.example/v/m2/1/720p.mp4?itag=dv", client.getMediaInfo().getContentId());
    }
}

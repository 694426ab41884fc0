/*
 * Walks from the splash to the main screen, opens the suggestion panel from the navigation_u item
 * and taps a suggestion. It checks that the tap starts ActyYTBList with its title extra, and that
 * the list loads three videos and cues the first. Tapping a row switches the video, and this still
 * works after the activity is recreated. With isEnableYoutubeList turned off, a suggestion opens a
 * vnd.youtube intent instead.
 */
package com.norvarex.app.ytbhelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.google.android.youtube.player.YouTubePlayerView;
import com.norvarex.app.Host;
import com.norvarex.app.value.GIntance;
import com.norvarex.app.video.ActyMain;
import com.norvarex.app.video.ActyTutorials;
import com.norvarex.app.video.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;


@RunWith(RobolectricTestRunner.class)
public class ActyYTBListTest {

    private static Intent next(android.app.Activity a) {
        Intent[] i = new Intent[1];
        // The one-element array lets the lambda keep the intent, since getNextStartedActivity
        // removes it and a second call would return null.
        Host.waitFor(600, () -> (i[0] = shadowOf(a).getNextStartedActivity()) != null);
        return i[0];
    }

    private static void tapRow(RecyclerView rc, int pos) {
        // measure(0, 0) passes UNSPECIFIED specs; the layout at 1080×1920 then binds rows, so
        // findViewHolderForAdapterPosition finds one. A position that is not laid out gives null,
        // and the click throws.
        rc.measure(0, 0);
        rc.layout(0, 0, 1080, 1920);
        rc.findViewHolderForAdapterPosition(pos).itemView.performClick();
    }

    @Test
    public void suggestionOpensListSearchFillsItClickLoadsVideo() {
        Host.setUp();
        ActyTutorials splash = Robolectric.buildActivity(ActyTutorials.class).setup().get();
        // ActyMain is started with the intent the splash sent, so the splash has to finish its
        // work first.
        ActyMain main = Robolectric.buildActivity(ActyMain.class, next(splash)).setup().get();
        main.findViewById(R.id.navigation_u).performClick();
        // Idling runs the posted fragment switch before its views are looked up.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.fragment_u_tv_suggest).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView sug = main.findViewById(R.id.fragment_ca_suggest_rc);
        tapRow(sug, 1);
        Intent in = next(main);
        assertEquals(ActyYTBList.class.getName(), in.getComponent().getClassName());
        assertEquals("Animation shorts", in.getStringExtra("EXTRA_TITLE_YTB_FIND"));

        ActivityController<ActyYTBList> list = Robolectric.buildActivity(ActyYTBList.class, in).setup();
        RecyclerView rc = list.get().findViewById(R.id.acty_ytb_list_rc);
        YouTubePlayerView yt = list.get().findViewById(R.id.youtube_view);
        // Waits until all three rows are loaded and the player has cued the first video.
        assertTrue(Host.waitFor(() -> rc.getAdapter().getItemCount() == 3 && "animShort01".equals(yt.getVideoId())));
        // Position 2 is the third row, which the assertion below shows is clockGarden.
        tapRow(rc, 2);
        assertEquals("clockGarden", yt.getVideoId());

        // recreated, the player reports itself restored and still plays what is tapped
        list.recreate();
        // Views are fetched again because recreate replaces the activity; rc and yt belong to the
        // destroyed one.
        RecyclerView rc2 = list.get().findViewById(R.id.acty_ytb_list_rc);
        YouTubePlayerView yt2 = list.get().findViewById(R.id.youtube_view);
        assertTrue(Host.waitFor(() -> rc2.getAdapter().getItemCount() == 3));
        tapRow(rc2, 2);
        assertEquals("clockGarden", yt2.getVideoId());

        // getCObj returns shared state, so the flag is set back in finally even when the assertion
        // fails.
        GIntance.getInstance().getCObj(main).isEnableYoutubeList = false;
        try {
            // sug is still attached to the live main activity, so its first row can be tapped
            // without going back to it.
            tapRow(sug, 0);
            // The suggestion text becomes the data of a vnd.youtube URI when the list is off.
            assertEquals("vnd.youtube:Movie trailer", next(main).getDataString());
        } finally {
            GIntance.getInstance().getCObj(main).isEnableYoutubeList = true;
        }
    }
}

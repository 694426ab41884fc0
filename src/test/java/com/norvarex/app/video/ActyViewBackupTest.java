/*
 * Checks the three actions of ActyViewBackup for chapter index 1 of m2, which appears as /m2/2/ in
 * every link. started() waits until the screen has queued an activity and then takes it off the
 * queue, so each click is followed by exactly one call. Quick play passes a DASH manifest link in
 * EXTRA_PLAY_DIRECT that ActyView must then play. Download opens a view intent on a file link, and
 * play in app loads the watch page into ActyViewPhoto's WebView.
 */
package com.norvarex.app.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.norvarex.app.Host;
import com.norvarex.app.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ActyViewBackupTest {
    private static Intent started(Activity a) {
        // peek leaves the intent queued, so the following get returns that same intent.
        assertTrue(Host.waitFor(() -> shadowOf(a).peekNextStartedActivity() != null));
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void playQuickDownloadAndPlayInApp() {
        Viewers.newUser();
        ActivityController<ActyViewBackup> c = Robolectric.buildActivity(ActyViewBackup.class, Viewers.intentOf(
                a -> Utils.showActyViewBackup(a, Viewers.m2(), Viewers.m2Chapters(), 1))).setup();
        ActyViewBackup b = c.get();

        b.tvPlayQuick.performClick();
        Intent play = started(b);
        String dash = play.getStringExtra("EXTRA_PLAY_DIRECT");
        // The key changes between runs, so only the shape of the link is matched; the link itself
        // is the failure message.
        assertTrue(dash, dash.matches("https://video\\.example/dash/m2/2/manifest\\.mpd\\?key=\\w+&mime=dash-vm"));
        ActivityController<ActyView> v = Robolectric.buildActivity(ActyView.class, play).setup();
        assertTrue(Host.waitFor(() -> ActyViewTest.playing(v.get(), dash)));
        v.pause().stop().destroy();

        b.tvDownload.performClick();
        Intent dl = started(b);
        assertEquals(Intent.ACTION_VIEW, dl.getAction());
        assertTrue(dl.getDataString().matches("https://video-downloads\\.googleusercontent\\.com/\\w+/m2-2\\.mp4"));

        b.tvPlayInApp.performClick();
        ActivityController<ActyViewPhoto> p = Robolectric.buildActivity(ActyViewPhoto.class, started(b)).setup();
        assertTrue(Host.waitFor(() -> "https://video.example/watch/m2/2".equals(shadowOf(p.get().wb).getLastLoadedUrl())));
        p.pause().stop().destroy();
        c.pause().stop().destroy();
    }
}

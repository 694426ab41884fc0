/*
 * Tests the player screen ActyView: playing from the details screen and the view cost, quality
 * switching, the stop report sent on leaving, subtitles from the quick list and from a local file,
 * subtitle sync and backward seek, and which actions keep the playback position. A screen counts
 * as playing a link when its ExoPlayer's media source has that URI and the player is ready;
 * ActyViewBackupTest reuses playing(). The stop report is caught by pointing the default proxy at
 * a one-shot local socket. That socket copies the request to port 80 on loopback, relays the reply
 * and returns the raw request for parsing.
 */
package com.norvarex.app.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;
import com.norvarex.app.Host;
import com.norvarex.app.utils.Utils;
import com.norvarex.app.value.GIntance;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ProxySelector;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.FutureTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class ActyViewTest {
    /**
     * Held in a field so tearDown can close whichever screen the test opened.
     */
    private ActivityController<ActyView> view;

    @After
    public void tearDown() {
        if (view != null) view.pause().stop().destroy();
    }

    private static SimpleExoPlayer player(Activity a) {
        return (SimpleExoPlayer) ((PlayerView) a.findViewById(R.id.player_view)).getPlayer();
    }

    static boolean playing(Activity a, String link) {
        SimpleExoPlayer p = player(a);
        // The media source is checked for null first, because the player may not have a source
        // yet.
        return p.getMediaSource() != null && link.equals(p.getMediaSource().getUri().toString())
                && p.getPlaybackState() == Player.STATE_READY;
    }

    /** ActyView on chapter 1 of m2, as ActyMore starts it, playing its first quality. */
    private ActyView open() {
        Viewers.newUser();
        view = Robolectric.buildActivity(ActyView.class, Viewers.intentOf(
                c -> Utils.showActyView(c, Viewers.m2(), Viewers.m2Chapters(), 0))).setup();
        ActyView a = view.get();
        // Chapter index 0 shows up as /m2/1/ in the link.
        assertTrue(Host.waitFor(() -> playing(a, "http://subserver.example/v/m2/1/720p.mp4?itag=dv")));
        return a;
    }

    /**
     * Advances the looper clock by ms and returns the subtitle text shown at that point, so
     * successive calls step through time cumulatively.
     */
    private static String cue(ActyView a, long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        return a.tvTitleCC.getText().toString();
    }

    /**
     * Depth-first search for the first TextView whose text equals the given string; returns null
     * when no view matches.
     */
    private static View findText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = findText(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    @Test
    public void playFromDetailsDropsViewsSwitchesQualityAndStops() throws Exception {
        int views = Viewers.newUser();
        ActivityController<ActyMore> more = Viewers.more();
        more.get().tvPlay.performClick();
        more.pause().stop();
        view = Viewers.next(more.get(), ActyView.class);
        ActyView a = view.get();
        assertTrue(Host.waitFor(() -> playing(a, "http://subserver.example/v/m2/1/720p.mp4?itag=dv")));
        // The cost comes from the config's number_decrease_view; for example, 10 views and a cost
        // of 2 must leave 8.
        int price = Integer.parseInt(GIntance.getInstance().getCObj(a).getNumber_decrease_view());
        assertTrue(Host.waitFor(() -> GIntance.getInstance().getVU() == views - price));

        a.tvQua.performClick();
        AlertDialog list = (AlertDialog) ShadowDialog.getLatestDialog();
        // List position 2 is the Auto entry: it switches the source to the DASH manifest, and the
        // quality button then reads Auto.
        list.getListView().performItemClick(null, 2, 2);
        assertTrue(Host.waitFor(() -> player(a).getMediaSource().getUri().toString().matches(
                "https://video\\.example/dash/m2/1/manifest\\.mpd\\?key=\\w+&mime=dash-vm")));
        assertEquals("Auto", a.tvQua.getText().toString());

        Map<String, String> stop;
        // forwardOnce runs on its own thread because accept blocks while the test clicks through
        // leaving.
        try (ServerSocket ss = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            FutureTask<String> sent = new FutureTask<>(() -> forwardOnce(ss));
            new Thread(sent).start();
            ProxySelector old = ProxySelector.getDefault();
            // Routes the app's HTTP calls to the local socket, which captures the next request
            // made, the report sent on leaving.
            ProxySelector.setDefault(Viewers.proxyTo(ss.getLocalPort()));
            try {
                // Back asks for confirmation, and the positive button leaves the screen and sends
                // the report.
                a.onBackPressed();
                ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positiveBtn).performClick();
                assertTrue(Host.waitFor(sent::isDone));
            } finally {
                ProxySelector.setDefault(old);
            }
            stop = form(sent.get());
        }
        assertTrue(a.isFinishing());
        // t must be 9, and p is Base64 of semicolon-separated key=value pairs pk, mid, lid and
        // lind.
        assertEquals("9", stop.get("t"));
        assertEquals("pk=com.norvarex.app.video;mid=m2;lid=m2-1;lind=1",
                new String(Base64.getDecoder().decode(stop.get("p")), StandardCharsets.UTF_8));
        more.destroy();
    }

    @Test
    public void subtitlesQuickLoadAndLocalFile() throws Exception {
        ActyView a = open();
        a.tvQuickLoadSub.performClick();
        // The quick-load list is a DialogSS with one row per language, two here.
        assertTrue(Host.waitFor(() -> ShadowDialog.getLatestDialog() instanceof com.norvarex.app.sub.view.DialogSS));
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals(2, ((RecyclerView) dialog.findViewById(R.id.dialog_ss_rc)).getChildCount());
        assertNotNull(findText(dialog, "English"));
        // The Vietnamese row's parent holds its own list of files, and the first entry is picked.
        View vi = (View) findText(dialog, "Vietnamese").getParent();
        ((RecyclerView) vi.findViewById(R.id.dialog_ss_adapter_rc)).getChildAt(0).performClick();
        assertTrue(Host.waitFor(() -> a.imgSettingCC.getVisibility() == View.VISIBLE));
        // The first cue is not on screen after 0.3 s of looper time but is by 2.5 s, since cue()
        // calls add up.
        assertEquals("", cue(a, 300));
        assertEquals("Công ty muốn lấy cả thung lũng.", cue(a, 2200));

        // The local file replaces the quick-loaded subtitles: nothing shows at first, then its
        // single line appears.
        loadLocal(a, "1\n00:00:05,000 --> 00:00:07,000\nLocal line\n");
        assertEquals("", cue(a, 300));
        assertEquals("Local line", cue(a, 2000));

        a.findViewById(R.id.item_sub_screen_tv_tutorial).performClick();
        ActyWeb web = Viewers.next(a, ActyWeb.class).get();
        assertEquals("http://subserver.example/page/subtitles", shadowOf(web.wb).getLastLoadedUrl());
    }

    @Test
    public void cueCursorFollowsSyncAndBackwardSeek() throws Exception {
        ActyView a = open();
        loadLocal(a, "1\n00:00:02,000 --> 00:00:04,000\nOne\n\n2\n00:00:06,000 --> 00:00:08,000\nTwo\n");
        // Two taps on the right sync button bring the offset to 1.0.
        a.imgSettingSyncRight.performClick();
        a.imgSettingSyncRight.performClick();
        assertEquals("1.0", a.tvSettingSync.getText().toString());
        assertEquals("", cue(a, 1500));
        assertEquals("One", cue(a, 1000));
        assertEquals("One", cue(a, 2000));
        assertEquals("Two", cue(a, 2000));
        assertEquals("", cue(a, 4000));
        // Seeking back must also move the cue cursor back, so the earlier cue Two is found again
        // instead of staying past the end.
        a.imgPlayBack.performClick();
        assertEquals("Two", cue(a, 300));
    }

    @Test
    public void placeKeptOnQualitySwitchAndRecreationNotOnChapterTap() {
        ActyView a = open();
        // Six seconds of playback come first; list position 1 is 360p, and the new source must
        // resume at 6 s or later.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        a.tvQua.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        assertTrue(Host.waitFor(() -> playing(a, "http://subserver.example/v/m2/1/360p.mp4?itag=dv")));
        assertTrue(player(a).getCurrentPosition() >= 6000);
        // Tapping chapter row 1 starts chapter 2 from the beginning, under 1 s, instead of keeping
        // the position.
        a.tvChap.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        a.rcChap.findViewHolderForAdapterPosition(1)
                .itemView.findViewById(R.id.i_chap_tv_title).performClick();
        assertTrue(Host.waitFor(() -> playing(a, "http://subserver.example/v/m2/2/720p.mp4?itag=dv")));
        assertTrue(player(a).getCurrentPosition() < 1000);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        // recreate() rebuilds the activity as a configuration change would, and the new instance
        // must resume the same chapter at 6 s or later.
        view.recreate();
        ActyView b = view.get();
        assertTrue(Host.waitFor(() -> playing(b, "http://subserver.example/v/m2/2/720p.mp4?itag=dv")));
        assertTrue(player(b).getCurrentPosition() >= 6000);
    }

    /** Writes an .srt and picks it through the screen's own file chooser. */
    private static void loadLocal(ActyView a, String text) throws IOException {
        // deleteOnExit removes the temp file when the JVM exits.
        File srt = File.createTempFile("clip", ".srt");
        srt.deleteOnExit();
        Files.write(srt.toPath(), text.getBytes(StandardCharsets.UTF_8));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        a.findViewById(R.id.item_sub_screen_tv_load_local).performClick();
        // Answers the chooser that the click started with RESULT_OK and the file's URI, as if the
        // user had picked it.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(srt)));
    }

    /** Passes one request on to the local server and returns it. */
    private static String forwardOnce(ServerSocket ss) throws IOException {
        // Both sockets close when the method returns, after exactly one request and one response.
        try (Socket in = ss.accept(); Socket up = new Socket(InetAddress.getLoopbackAddress(), 80)) {
            byte[] req = message(in.getInputStream());
            up.getOutputStream().write(req);
            in.getOutputStream().write(message(up.getInputStream()));
            return new String(req, StandardCharsets.ISO_8859_1);
        }
    }

    private static byte[] message(InputStream s) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        // Reads one byte at a time until the blank line that ends the HTTP headers, so no body
        // bytes are taken early; a stream that ends before that throws EOFException.
        while (!b.toString(StandardCharsets.ISO_8859_1).endsWith("\r\n\r\n")) {
            int c = s.read();
            if (c < 0) throw new EOFException();
            b.write(c);
        }
        // The body length comes from Content-Length, matched without regard to case:
        // "Content-Length: 12" reads twelve more bytes, and a missing header reads none.
        Matcher m = Pattern.compile("(?i)content-length: *(\\d+)").matcher(b.toString(StandardCharsets.ISO_8859_1));
        b.write(s.readNBytes(m.find() ? Integer.parseInt(m.group(1)) : 0));
        return b.toByteArray();
    }

    private static Map<String, String> form(String req) {
        Map<String, String> f = new HashMap<>();
        // Splits the body after the header terminator on &, and each pair on its first =, then
        // URL-decodes the value. A later duplicate key overwrites an earlier one, and a pair with
        // no = throws ArrayIndexOutOfBoundsException.
        for (String kv : req.substring(req.indexOf("\r\n\r\n") + 4).split("&")) {
            String[] p = kv.split("=", 2);
            f.put(p[0], URLDecoder.decode(p[1], StandardCharsets.UTF_8));
        }
        return f;
    }
}

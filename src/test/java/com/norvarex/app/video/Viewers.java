/*
 * Gets the app into the states the player tests start from. newUser drives the splash activity
 * under a random Android id until a uid is stored, then returns getVU(). m2 and m2Chapters build
 * the movie object and its chapter list in memory. more opens ActyMore with the intent
 * Utils.showActyMore would send, which intentOf captures from a throwaway activity. next turns the
 * last intent an activity started into a set-up controller, and proxyTo routes every connection to
 * a loopback HTTP proxy.
 */
package com.norvarex.app.video;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import com.norvarex.app.Host;
import com.norvarex.app.obj.ChapObj;
import com.norvarex.app.obj.IObj;
import com.norvarex.app.obj.MoreObj;
import com.norvarex.app.utils.Utils;
import com.norvarex.app.value.GIntance;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.Consumer;

/** Shared set-up of the player tests: a fresh user through the splash, and the movie m2 (three episodes). */
final class Viewers {
    private Viewers() {
    }

    /** Runs the splash with a new device id until config and user are kept; returns the user's views. */
    static int newUser() {
        Host.setUp();
        // The random suffix means no two calls ever present the same ANDROID_ID, so tests never
        // share a device.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "t3-" + UUID.randomUUID());
        // Drops any user kept from an earlier test before the splash runs.
        GIntance.getInstance().setuObj(null);
        ActivityController<ActyTutorials> c = Robolectric.buildActivity(ActyTutorials.class).setup();
        // waitFor's result is asserted, so a splash that never stores a uid fails here rather than
        // in a later step.
        assertTrue(Host.waitFor(() -> !GIntance.getInstance().getuid().isEmpty()));
        // The splash is taken through pause, stop and destroy in lifecycle order before the value
        // is read.
        c.pause().stop().destroy();
        return GIntance.getInstance().getVU();
    }

    static IObj m2() {
        IObj o = new IObj();
        o.id = "m2";
        o.t = "Iron Valley-Thung Lung Sat";
        o.s = "/subtitles/iron-valley";
        return o;
    }

    static MoreObj m2Chapters() {
        MoreObj m = new MoreObj();
        m.e = new ArrayList<>();
        // Chapter i gets t "Episode i" and i = i, so the list holds 1, 2, 3 in that order.
        for (int i = 1; i <= 3; i++) {
            ChapObj ch = new ChapObj();
            ch.t = "Episode " + i;
            ch.i = i;
            m.e.add(ch);
        }
        return m;
    }

    /** ActyMore for m2 with its details loaded. */
    static ActivityController<ActyMore> more() {
        // Building from intentOf gives ActyMore exactly the extras Utils.showActyMore puts on its
        // intent.
        ActivityController<ActyMore> c = Robolectric.buildActivity(ActyMore.class,
                intentOf(a -> Utils.showActyMore(a, m2()))).setup();
        // Advances the main looper by 1100 ms of virtual time, so runnables posted with delays up
        // to that long run before the adapter is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertTrue(Host.waitFor(() -> c.get().rcChap.getAdapter() != null));
        return c;
    }

    /** The intent that start sends from a plain activity. */
    static Intent intentOf(Consumer<Activity> start) {
        // create() is enough here: the activity only has to exist for its shadow to record the
        // started intent.
        Activity a = Robolectric.buildActivity(Activity.class).create().get();
        start.accept(a);
        // getNextStartedActivity removes the intent from the queue; it is null if start launched
        // nothing.
        return shadowOf(a).getNextStartedActivity();
    }

    /** The next screen the activity started, built and set up. */
    static <T extends Activity> ActivityController<T> next(Activity from, Class<T> cl) {
        Intent in = shadowOf(from).getNextStartedActivity();
        // The null check comes first, so a missing intent fails the assertion instead of throwing.
        assertTrue(in != null && in.getComponent().getClassName().equals(cl.getName()));
        return Robolectric.buildActivity(cl, in).setup();
    }

    /** Sends every connection through a proxy at this loopback port. */
    static ProxySelector proxyTo(int port) {
        return new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                // Every URI gets the same single HTTP proxy, so proxyTo(8080) sends all traffic to
                // the loopback address on port 8080.
                return List.of(new Proxy(Proxy.Type.HTTP, new InetSocketAddress(InetAddress.getLoopbackAddress(), port)));
            }

            @Override
            public void connectFailed(URI uri, SocketAddress sa, IOException ioe) {
            }
        };
    }
}

/*
 * Tests the splash screen ActyTutorials, which loads the config and the user before it opens
 * ActyMain. splash() writes the given device id into Settings.Secure.ANDROID_ID before building
 * the activity, so each test controls what the user request carries. The three cases are a normal
 * id, an empty id the server refuses, and a normal id with traffic sent to a closed port.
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
import android.view.View;
import android.widget.TextView;

import com.norvarex.app.Host;
import com.norvarex.app.value.GIntance;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.net.ProxySelector;
import java.net.ServerSocket;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ActyTutorialsTest {
    @Before
    public void setUp() {
        Host.setUp();
    }

    private ActyTutorials splash(String deviceId) {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, deviceId);
        return Robolectric.buildActivity(ActyTutorials.class).setup().get();
    }

    @Test
    public void configAndUserOpenMain() {
        // Clearing the user and the config on the shared instance makes the splash load both
        // again.
        GIntance.getInstance().setuObj(null);
        GIntance.getInstance().cObj = null;
        ActyTutorials a = splash("t1-device");
        assertTrue(Host.waitFor(300, a::isFinishing));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ActyMain.class.getName(), next.getComponent().getClassName());
        assertFalse(GIntance.getInstance().getuid().isEmpty());
        // The loaded config has versionCurrentServer 1, and its list contains m8.
        assertEquals(1, GIntance.getInstance().getCObj(null).versionCurrentServer);
        assertTrue(GIntance.getInstance().isDCMA("m8"));
    }

    @Test
    public void userRefusedShowsServerMessage() {
        // An empty device id makes the server answer with an error. Its text is shown in a dialog,
        // nothing starts even after two seconds, and the positive button does not finish the
        // screen.
        ActyTutorials a = splash("");
        assertTrue(Host.waitFor(() -> ShadowDialog.getLatestDialog() != null));
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("missing field did", ((TextView) d.findViewById(R.id.dialog_message)).getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(shadowOf(a).getNextStartedActivity());
        d.findViewById(R.id.dialog_positiveBtn).performClick();
        assertFalse(a.isFinishing());
    }

    @Test
    public void unreachableBackendShowsRetry() throws IOException {
        int closed;
        // Binding port 0 picks a free port; closing the socket leaves nothing listening there, so
        // connections routed through Viewers.proxyTo to that port fail.
        try (ServerSocket ss = new ServerSocket(0)) {
            closed = ss.getLocalPort();
        }
        // The default ProxySelector is shared by the whole process, so it is restored in finally
        // even when an assertion fails.
        ProxySelector old = ProxySelector.getDefault();
        ProxySelector.setDefault(Viewers.proxyTo(closed));
        try {
            ActyTutorials a = splash("t1-device");
            View retry = a.findViewById(R.id.view_result_load_tv_retry);
            // A failed load shows the retry view and starts no activity.
            assertTrue(Host.waitFor(() -> retry.getVisibility() == View.VISIBLE));
            assertNull(shadowOf(a).getNextStartedActivity());
        } finally {
            ProxySelector.setDefault(old);
        }
    }
}

package com.norvarex.app.video;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.norvarex.app.Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Before
    public void setUp() {
        Host.setUp();
    }

    @Test
    public void splashOpensMain() {
        ActivityController<ActyTutorials> c = Robolectric.buildActivity(ActyTutorials.class).setup();
        assertTrue(Host.waitFor(() -> {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
            return shadowOf(c.get()).getNextStartedActivity() != null;
        }));
    }
}

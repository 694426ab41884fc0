/*
 * Tests the report screen that ActyMore's report button opens for the movie m4. setUp passes the
 * IObj as an extra keyed by the class name, clicks report, and builds ActyReport from the intent
 * that click started; tearDown pauses the details screen. The error, subtitle and feedback forms
 * are sent one after another, and each successful send hides its own button.
 */
package com.norvarex.app.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.gson.Gson;
import com.norvarex.app.Host;
import com.norvarex.app.obj.IObj;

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

@RunWith(RobolectricTestRunner.class)
public class ActyReportTest {
    private ActyReport report;
    private ActivityController<ActyMore> more;

    @Before
    public void setUp() {
        Host.setUp();
        IObj iObj = new Gson().fromJson("{\"id\":\"m4\",\"sid\":\"QR18\",\"t\":\"The Quiet Reef\"}", IObj.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActyMore.class).putExtra(IObj.class.getName(), iObj);
        more = Robolectric.buildActivity(ActyMore.class, intent).setup();
        more.get().tvReport.performClick();
        report = Robolectric.buildActivity(ActyReport.class, shadowOf(more.get()).getNextStartedActivity()).setup().get();
    }

    @After
    public void tearDown() {
        more.pause();
    }

    @Test
    public void eachFormSendsAndHidesItsButton() {
        report.cbMvError.setChecked(true);
        report.cbMvNoHD.setChecked(true);
        report.tvSendError.performClick();
        // A sent form makes its button INVISIBLE rather than GONE, while the next form's button
        // stays visible.
        assertTrue(Host.waitFor(() -> report.tvSendError.getVisibility() == View.INVISIBLE));
        assertEquals(View.VISIBLE, report.tvSendSub.getVisibility());

        report.cbSubNotSynce.setChecked(true);
        report.tvSendSub.performClick();
        assertTrue(Host.waitFor(() -> report.tvSendSub.getVisibility() == View.INVISIBLE));
        assertEquals(View.VISIBLE, report.tvSendFeedback.getVisibility());

        report.edtFeedback.setText("Part 2 has no sound");
        report.tvSendFeedback.performClick();
        assertTrue(Host.waitFor(() -> report.tvSendFeedback.getVisibility() == View.INVISIBLE));
        // The thank-you toast is checked after the feedback send.
        assertEquals("Thank you!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void nothingCheckedShowsTheMessageAndSendsNothing() {
        // With no box checked and no text, each button only shows a toast. Nothing is posted, no
        // dialog appears after idling, and the error button stays visible.
        report.tvSendError.performClick();
        assertEquals("Please check Error", ShadowToast.getTextOfLatestToast());
        report.tvSendSub.performClick();
        assertEquals("Please check sub error", ShadowToast.getTextOfLatestToast());
        report.tvSendFeedback.performClick();
        assertEquals("Please describe the issue.", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(View.VISIBLE, report.tvSendError.getVisibility());
    }
}

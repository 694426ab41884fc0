/*
 * Drives the case where a UObj holding only the current uid replaces the user and play is pressed
 * on the details screen. The gift screen opens instead, and tapping its tvUnity button adds the
 * config's number_add_view count to the view total.
 */
package com.norvarex.app.video;

import static org.junit.Assert.assertTrue;

import android.view.View;

import com.norvarex.app.Host;
import com.norvarex.app.obj.UObj;
import com.norvarex.app.value.GIntance;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ActyGiftTest {
    @Test
    public void noViewsLeftOpensGiftWhoseAdAddsViews() {
        int views = Viewers.newUser();
        ActivityController<ActyMore> more = Viewers.more();
        UObj none = new UObj();
        none.uid = GIntance.getInstance().getuid();
        GIntance.getInstance().setuObj(none);
        more.get().tvPlay.performClick();
        more.pause().stop();
        ActivityController<ActyGift> gift = Viewers.next(more.get(), ActyGift.class);
        ActyGift g = gift.get();
        assertTrue(Host.waitFor(() -> g.tvUnity.getVisibility() == View.VISIBLE));
        g.tvUnity.performClick();
        int add = Integer.parseInt(GIntance.getInstance().getCObj(g).getNumber_add_view());
        // The expected total is the count from Viewers.newUser plus the configured add; for
        // example, 5 views and an add of 3 give 8.
        assertTrue(Host.waitFor(() -> GIntance.getInstance().getVU() == views + add));
        gift.pause().stop().destroy();
        more.destroy();
    }
}

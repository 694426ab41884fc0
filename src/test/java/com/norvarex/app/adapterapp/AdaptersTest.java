/*
 * Tests the app's list adapters. Each view holder is created and bound by hand inside a plain
 * activity, then its views are clicked and the test checks text, backgrounds, started intents and
 * posted events. The adapters read the shared config in GIntance. setUp keeps the current config,
 * and tearDown puts it back after a test swaps in one parsed from JSON.
 */
package com.norvarex.app.adapterapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import com.google.gson.Gson;
import com.norvarex.app.Host;
import com.norvarex.app.obj.CObj;
import com.norvarex.app.obj.CaObj;
import com.norvarex.app.obj.ChapObj;
import com.norvarex.app.obj.IObj;
import com.norvarex.app.utils.Utils;
import com.norvarex.app.value.GIntance;
import com.norvarex.app.view.ImgVertical;
import com.norvarex.app.video.R;
import com.norvarex.app.ytbhelper.ActyYTBList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {
    private Activity acty;
    private CObj kept;
    private CaObj posted;

    @Before
    public void setUp() {
        Host.setUp();
        acty = Robolectric.buildActivity(Activity.class).setup().get();
        Utils.setUp(acty);
        kept = GIntance.getInstance().cObj;
    }

    @After
    public void tearDown() {
        GIntance.getInstance().cObj = kept;
    }

    private void config(String json) {
        // This replaces the whole config object; it is not merged with the one kept in setUp.
        GIntance.getInstance().cObj = new Gson().fromJson(json, CObj.class);
    }

    private <H extends RecyclerView.ViewHolder> H bind(RecyclerView.Adapter<H> adapter, int position) {
        // Each call makes a fresh holder with view type 0 in a throwaway parent. The bound views
        // therefore show the adapter's current state, never a recycled view.
        H holder = adapter.onCreateViewHolder(new FrameLayout(acty), 0);
        adapter.onBindViewHolder(holder, position);
        return holder;
    }

    private static <T> ArrayList<T> list(Class<T[]> cl, String json) {
        return new ArrayList<>(Arrays.asList(new Gson().fromJson(json, cl)));
    }

    private static int bg(View v) {
        // Returns the drawable resource the background was inflated from, so the assertions
        // compare resource ids rather than drawable objects.
        return shadowOf(v.getBackground()).getCreatedFromResId();
    }

    @Subscribe
    public void onCa(CaObj caObj) {
        posted = caObj;
    }

    @Test
    public void iAdapterCutsNamesShowsProgressAndOpensDetails() {
        IAdapter adapter = new IAdapter(acty, list(IObj[].class,
                "[{\"id\":\"m2\",\"t\":\"Iron Valley-Thung Lung Sat\",\"ce\":3,\"te\":6,\"tr\":\"ironTr\"},{\"id\":\"m1\",\"t\":\"Harbor Lights\"}]"));
        IAdapter.ViewHolder first = bind(adapter, 0);
        IAdapter.ViewHolder second = bind(adapter, 1);
        // The title is cut at its first hyphen, so 'Iron Valley-Thung Lung Sat' shows as 'Iron
        // Valley'.
        assertEquals("Iron Valley", first.title.getText().toString());
        assertEquals("3/6", first.tvCh.getText().toString());
        assertEquals("Harbor Lights", second.title.getText().toString());
        // Without chapter counts the text is invisible but still keeps its space in the row.
        assertEquals(View.INVISIBLE, second.tvCh.getVisibility());
        second.linearLayout.performClick();
        Intent intent = shadowOf(acty).getNextStartedActivity();
        assertEquals("m1", ((IObj) intent.getSerializableExtra(IObj.class.getName())).id);
        first.linearQuick.performClick();
        // The quick button opens the trailer id through the vnd.youtube scheme.
        assertEquals("vnd.youtube:ironTr", shadowOf(acty).getNextStartedActivity().getDataString());
    }

    @Test
    public void verticalImageIsThreeHalvesOfItsWidth() {
        ImgVertical img = new ImgVertical(acty);
        // An AT_MOST spec of 200 gives a width of 200, and the height follows as 200 × 3 / 2 =
        // 300.
        img.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.AT_MOST), 0);
        assertEquals(200, img.getMeasuredWidth());
        assertEquals(300, img.getMeasuredHeight());
    }

    @Test
    public void chapAdapterSelectsTheTappedChapterOnlyWithAListener() {
        config("{\"hd.play.backup\":true}");
        ChapAdapter adapter = new ChapAdapter(acty, list(ChapObj[].class, "[{\"t\":\"Episode 1\",\"i\":1},{\"t\":\"Episode 2\",\"i\":2}]"));
        // With no listener set, a tap changes nothing, and a new bind still shows the plain
        // background.
        bind(adapter, 1).name.performClick();
        assertEquals(R.drawable.bg_line_circle_white, bg(bind(adapter, 1).name));

        int[] clicked = {-1, -1};
        adapter.setChapAdapterListener(new ChapAdapter.ChapAdapterListener() {
            public void onclick(int position) {
                clicked[0] = position;
            }

            public void onclickBackup(int position) {
                clicked[1] = position;
            }
        });
        ChapAdapter.ViewHolder second = bind(adapter, 1);
        // The backup label puts a fixed prefix before the chapter title. It is shown because the
        // config enables backup play.
        assertEquals("Play Backup Episode 2", second.nameBk.getText().toString());
        second.name.performClick();
        assertEquals(1, clicked[0]);
        // After a tap with the listener set, only the tapped row has the selected background, so
        // one chapter is marked at a time.
        assertEquals(R.drawable.bg_line_circle_white_select, bg(bind(adapter, 1).name));
        assertEquals(R.drawable.bg_line_circle_white, bg(bind(adapter, 0).name));
        bind(adapter, 0).nameBk.performClick();
        assertEquals(0, clicked[1]);

        config("{\"hd.play.backup\":false}");
        // The adapter reads the config when it binds, so after the swap a new bind hides the
        // backup label.
        assertEquals(View.GONE, bind(adapter, 0).nameBk.getVisibility());
    }

    @Test
    public void caAdapterCutsNamesAndPostsTheCategory() {
        CaAdapter adapter = new CaAdapter(acty, list(CaObj[].class, "[{\"i\":\"act\",\"e\":\"Action-Adventure\"},{\"i\":\"dra\",\"e\":\"Drama\"}]"));
        CaAdapter.ViewHolder second = bind(adapter, 1);
        assertEquals("Action", bind(adapter, 0).name.getText().toString());
        assertEquals("Drama", second.name.getText().toString());
        // Unregistering in finally means a failing click can't leave this object subscribed for
        // later tests.
        EventBus.getDefault().register(this);
        try {
            second.linearLayout.performClick();
        } finally {
            EventBus.getDefault().unregister(this);
        }
        assertEquals("dra", posted.i);
    }

    @Test
    public void caSuggestAdapterOpensTheListOrTheYouTubeApp() {
        CaSuggestAdapter adapter = new CaSuggestAdapter(acty, Arrays.asList("Movie trailer", "Animation shorts"));
        config("{\"hd.app.ytb.list\":true}");
        // Cleared first, so the assertion below proves that the click set it.
        GIntance.getInstance().isShowFull = false;
        bind(adapter, 1).linearLayout.performClick();
        Intent intent = shadowOf(acty).getNextStartedActivity();
        // With the list flag on, the tapped suggestion opens the in-app list and passes its text
        // as the search title.
        assertEquals(ActyYTBList.class.getName(), intent.getComponent().getClassName());
        assertEquals("Animation shorts", intent.getStringExtra("EXTRA_TITLE_YTB_FIND"));
        assertTrue(GIntance.getInstance().isShowFull);

        config("{\"hd.app.ytb.list\":false}");
        bind(adapter, 0).linearLayout.performClick();
        // With the flag off, the text goes straight into the vnd.youtube URI, spaces included.
        assertEquals("vnd.youtube:Movie trailer", shadowOf(acty).getNextStartedActivity().getDataString());
    }
}

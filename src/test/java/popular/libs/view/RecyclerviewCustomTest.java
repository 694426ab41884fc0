/*
 * Tests RecyclerviewCustom's load-more. list builds one in a plain activity with a 30-row adapter
 * and a listener that counts its callbacks. scroll moves the list, then idles the looper so scroll
 * callbacks run. The first test shows when onLoadMore fires: at the end, only with load-more on
 * and not loading. It also checks that the retry button of the disconnect view calls
 * onDisConnectClick. The second turns load-more on through the layout attribute instead.
 */
package popular.libs.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import popular.libs.R;

@RunWith(RobolectricTestRunner.class)
public class RecyclerviewCustomTest {
    /**
     * calls[0] counts onLoadMore and calls[1] counts onDisConnectClick; JUnit makes a new instance
     * for each test, so both start at 0.
     */
    private final int[] calls = new int[2];

    /** With fromLayout, load-more comes from the layout attribute, as in the fragments' layouts. */
    private RecyclerviewCustom list(boolean fromLayout) {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerviewCustom rc = fromLayout
                ? new RecyclerviewCustom(a, Robolectric.buildAttributeSet().addAttribute(R.attr.is_load_more, "true").build())
                : new RecyclerviewCustom(a);
        rc.setVerticalScroll();
        // Without the attribute, initLoadmore has to be called by hand after setVerticalScroll.
        // With the attribute, load-more is set up in the constructor, before setVerticalScroll
        // sets the layout manager.
        if (!fromLayout) rc.initLoadmore();
        rc.recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup p, int t) {
                View v = new View(p.getContext());
                // Each row is 100 px high, so the 30 rows make 3000 px of content.
                v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
                return new RecyclerView.ViewHolder(v) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder h, int i) {
            }

            @Override
            public int getItemCount() {
                return 30;
            }
        });
        rc.setListenerEventRecyclerViewCustom(new RecyclerviewCustom.OnRecyclerViewCustomListener() {
            @Override
            public void onDisConnectClick() {
                calls[1]++;
            }

            @Override
            public void onRefressSwipe() {
            }

            @Override
            public void onLoadMore() {
                calls[0]++;
            }
        });
        // Attaching to the window lets layout happen; the idle below runs the layout passes.
        a.setContentView(rc);
        shadowOf(Looper.getMainLooper()).idle();
        return rc;
    }

    private void scroll(RecyclerviewCustom rc, int dy) {
        // RecyclerView clamps scrollBy to the content, so a large dy such as 5000 stops at the
        // last row.
        rc.recyclerView.scrollBy(0, dy);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void loadMoreOnlyAtTheEndWhenEnabledAndIdle() {
        RecyclerviewCustom rc = list(false);
        rc.setIsLoadMore(true);
        scroll(rc, 1000);
        // 1000 px down in 3000 px of content is not the end, so nothing fires yet.
        assertEquals(0, calls[0]);
        scroll(rc, 5000);
        // Reaching the end fires onLoadMore once.
        assertEquals(1, calls[0]);
        // While loading, and then with load-more off, coming back to the end fires nothing.
        rc.setIsLoading(true);
        scroll(rc, -500);
        scroll(rc, 500);
        rc.setIsLoading(false);
        rc.setIsLoadMore(false);
        scroll(rc, -500);
        scroll(rc, 500);
        rc.setIsLoadMore(true);
        // A 15 px round trip fires nothing, while the 500 px round trip below fires the second
        // call.
        scroll(rc, -15);
        scroll(rc, 15);
        assertEquals(1, calls[0]);
        scroll(rc, -500);
        scroll(rc, 500);
        assertEquals(2, calls[0]);
        // Showing the disconnect view makes its retry button reachable; the click goes to
        // onDisConnectClick.
        rc.viewResultLoad.showDisconnect();
        rc.viewResultLoad.findViewById(R.id.view_result_load_tv_retry).performClick();
        assertEquals(1, calls[1]);
    }

    @Test
    public void loadMoreFromTheLayoutSeesTheManagerSetAfterwards() {
        // 6000 px is past the 3000 px of content, so the list reaches the end and load-more fires
        // once.
        scroll(list(true), 6000);
        assertEquals(1, calls[0]);
    }
}

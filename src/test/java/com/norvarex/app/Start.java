/*
 * Runs the app's real start under Robolectric. It builds the splash activity and waits until the
 * splash either starts another activity, shows the retry text or opens a dialog. Then it builds
 * the main activity from the intent it caught. Both screens are drawn to PNG files, and the
 * selected tab, the first list titles and the user values are printed. If the splash ends in a
 * dialog or a retry, the test fails with that reason.
 */
package com.norvarex.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.norvarex.app.value.GIntance;
import com.norvarex.app.video.ActyMain;
import com.norvarex.app.video.ActyTutorials;
import com.norvarex.app.video.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The app's start in its host: splash, then the main screen; prints what they show and saves target/start-*.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {
    @Test
    public void start() throws Exception {
        Host.setUp();
        ActyTutorials splash = Robolectric.buildActivity(ActyTutorials.class).setup().get();
        View retry = splash.viewLoad.findViewById(popular.libs.R.id.view_result_load_tv_retry);
        // A one-element array lets the lambda hand the caught intent back out.
        Intent[] next = new Intent[1];
        Host.waitFor(200, () -> {
            // getNextStartedActivity removes the intent it returns, so the intent is stored the
            // moment it appears.
            next[0] = shadowOf(splash).getNextStartedActivity();
            return next[0] != null || retry.isShown() || ShadowDialog.getLatestDialog() != null;
        });
        // The splash is saved before the check, so a failure still leaves its screenshot.
        shot(splash, "start-splash");
        if (next[0] == null) {
            Dialog d = ShadowDialog.getLatestDialog();
            // A dialog is reported ahead of the retry text. With neither one showing, the wait ran
            // out while the splash was still loading.
            String state = d != null ? "dialog \"" + ((TextView) d.findViewById(R.id.dialog_message)).getText() + "\""
                    : retry.isShown() ? "\"" + ((TextView) retry).getText() + "\" (no answer from the backend)" : "still loading";
            System.out.println("splash error: " + state + "; screenshot target/start-splash.png");
            throw new AssertionError("no main screen: splash " + state);
        }
        // Building from the caught intent gives the main activity the extras the splash passed to
        // it.
        ActyMain main = Robolectric.buildActivity(ActyMain.class, next[0]).setup().get();
        RecyclerView rc = ((popular.libs.view.RecyclerviewCustom) main.findViewById(R.id.rcct)).recyclerView;
        Host.waitFor(200, () -> rc.getChildCount() > 0);
        // Four more seconds of looper time let images and animations settle before the screenshot.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        BottomNavigationView nav = main.findViewById(R.id.navigation);
        List<CharSequence> titles = new ArrayList<>();
        // Only rows already laid out are read, so these are the first visible titles, not the
        // whole list.
        for (int i = 0; i < rc.getChildCount(); i++) {
            titles.add(((TextView) rc.getChildAt(i).findViewById(R.id.i_vertical_tv_title)).getText());
        }
        System.out.println("tab: " + nav.getMenu().findItem(nav.getSelectedItemId()).getTitle());
        System.out.println("first items: " + String.join(", ", titles));
        System.out.println("user: " + GIntance.getInstance().getuid() + ", views: " + GIntance.getInstance().getVU());
        shot(main, "start-main");
        System.out.println("screenshots: target/start-splash.png, target/start-main.png");
    }

    private static void shot(Activity a, String name) throws Exception {
        View v = a.getWindow().getDecorView();
        // The bitmap takes the laid-out decor size. The qualifier gives 360 × 2 = 720 by 640 × 2 =
        // 1280 pixels, and the target directory must already exist in the working directory.
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        try (FileOutputStream out = new FileOutputStream("target/" + name + ".png")) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}

// Stand-in for the YouTube player API's YouTubeBaseActivity (no registry serves it): a player in an activity recreated
// from saved state reports itself restored.
package com.google.android.youtube.player;

import android.app.Activity;
import android.os.Bundle;

public class YouTubeBaseActivity extends Activity {
    boolean restored;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        restored = savedInstanceState != null;
    }
}

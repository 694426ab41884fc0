// Stand-in for the YouTube player API's YouTubeBaseActivity (no registry serves it).
package com.google.android.youtube.player;

import android.app.Activity;

public class YouTubeBaseActivity extends Activity {
}

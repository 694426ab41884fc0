package com.norvarex.app.cast;

import com.google.android.gms.cast.framework.media.widget.ExpandedControllerActivity;

/**
 * Full-screen cast controls, opened by ActyMore once a cast load reports its status.
 */
public class ExpandedControlsActivity extends ExpandedControllerActivity {
}

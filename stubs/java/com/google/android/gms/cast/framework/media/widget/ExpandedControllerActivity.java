// Stand-in for the Cast SDK's ExpandedControllerActivity (no registry serves it): shows the title of the media being cast.
package com.google.android.gms.cast.framework.media.widget;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.widget.TextView;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.CastContext;

public class ExpandedControllerActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a title is shown, which is blank without a session or metadata; the SDK's activity
        // shows playback controls.
        TextView title = new TextView(this);
        title.setGravity(Gravity.CENTER);
        CastSession session = CastContext.getSharedInstance(this).getSessionManager().getCurrentCastSession();
        MediaInfo info = session == null ? null : session.getRemoteMediaClient().getMediaInfo();
        if (info != null && info.getMetadata() != null) title.setText(info.getMetadata().getString(MediaMetadata.KEY_TITLE));
        setContentView(title);
    }
}

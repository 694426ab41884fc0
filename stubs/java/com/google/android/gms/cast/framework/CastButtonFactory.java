// Stand-in for the Cast SDK's CastButtonFactory (no registry serves it): a tap on the button picks the (only) device.
package com.google.android.gms.cast.framework;

import android.content.Context;
import android.support.v7.app.MediaRouteButton;
import android.view.View;

public final class CastButtonFactory {
    private CastButtonFactory() {
    }

    public static void setUpMediaRouteButton(final Context context, MediaRouteButton button) {
        // Instead of the SDK's route chooser, a click listener starts a session directly.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CastContext.getSharedInstance(context).getSessionManager().startSession();
            }
        });
    }
}

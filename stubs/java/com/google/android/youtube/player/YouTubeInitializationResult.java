// Stand-in for the YouTube player API's YouTubeInitializationResult (no registry serves it).
package com.google.android.youtube.player;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

public enum YouTubeInitializationResult {
    /**
     * These are only three of the API's result constants.
     */
    SUCCESS, INTERNAL_ERROR, SERVICE_MISSING;

    public boolean isUserRecoverableError() {
        return this == SERVICE_MISSING;
    }

    public Dialog getErrorDialog(Activity activity, int requestCode) {
        // The dialog shows the constant's name, unlike the API's recovery dialog.
        return new AlertDialog.Builder(activity).setMessage(name()).setPositiveButton(android.R.string.ok, null).create();
    }
}

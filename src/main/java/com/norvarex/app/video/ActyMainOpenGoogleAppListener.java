/*
 * Listener for the promotion dialog's positive button: on click it passes the fourth
 * pipe-separated config field (array[3]) and the activity to Utils.openGoogleApp. The array needs
 * at least four entries, or the click fails with an index error.
 */
package com.norvarex.app.video;

import com.norvarex.app.utils.Utils;

import popular.libs.view.DialogSimple;

class ActyMainOpenGoogleAppListener implements DialogSimple.DialogSimpleListener {
    final ActyMain acty;
    final String[] array;

    ActyMainOpenGoogleAppListener(ActyMain acty, String[] array) {
        this.acty = acty;
        this.array = array;
    }
    @Override
    public void OnClick() {
        Utils.openGoogleApp(acty, array[3]);
    }
}

/*
 * Dialog listener that, when its button is clicked, makes the given ActyTutorials request the user
 * record again.
 */
package com.norvarex.app.video;

import popular.libs.view.DialogSimple;

class ActyTutorialsRetry implements DialogSimple.DialogSimpleListener{
    final ActyTutorials activity;

    ActyTutorialsRetry(ActyTutorials activity) {
        this.activity = activity;
    }

    @Override
    public void OnClick() {
        activity.getUserInfo();
    }
}

/*
 * Dialog listener that, when its button is clicked, makes the given ActyTutorials open its
 * configured update link.
 */
package com.norvarex.app.video;

import popular.libs.view.DialogSimple;

class ActyTutorialsOpenLink implements DialogSimple.DialogSimpleListener{
   final ActyTutorials activity;

    ActyTutorialsOpenLink(ActyTutorials activity) {
        this.activity = activity;
    }

    @Override
    public void OnClick() {
        activity.openLinkApp();
    }
}

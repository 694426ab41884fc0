/*
 * Listener for the promotion dialog's cancel button in ActyMain; its OnClick does nothing.
 */
package com.norvarex.app.video;

import popular.libs.view.DialogSimple;

 class ActyMainNoOpListener implements DialogSimple.DialogSimpleListener {
    final ActyMain acty;
    ActyMainNoOpListener(ActyMain acty) {
        this.acty = acty;
    }
    @Override
    public void OnClick() {

    }
}

/*
 * Binds ActyWeb's single WebView by id, from the decor view when only the activity is given, and
 * nulls it on unbind. unbind throws IllegalStateException if it is called a second time, because
 * the first call clears target.
 */
package com.norvarex.app.video;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ActyWeb_ViewBinding implements Unbinder {
    private ActyWeb target;

    public ActyWeb_ViewBinding(ActyWeb target) {
        this(target, target.getWindow().getDecorView());
    }

    public ActyWeb_ViewBinding(ActyWeb target, View source) {
        this.target = target;

        target.wb = Utils.findRequiredViewAsType(source, R.id.acty_web, "field 'wb'", WebView.class);
    }

    @Override
    public void unbind() {
        ActyWeb target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.wb = null;
    }
}

/*
 * Binds ActyViewPhoto's WebView and back image by id and nulls both on unbind. The single-argument
 * constructor searches the decor view, so the layout must already be set. unbind clears target
 * first, so a second call throws IllegalStateException.
 */
package com.norvarex.app.video;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ActyViewPhoto_ViewBinding implements Unbinder {
    private ActyViewPhoto target;

    public ActyViewPhoto_ViewBinding(ActyViewPhoto target) {
        this(target, target.getWindow().getDecorView());
    }

    public ActyViewPhoto_ViewBinding(ActyViewPhoto target, View source) {
        this.target = target;

        target.wb = Utils.findRequiredViewAsType(source, R.id.acty_view_photo_wb, "field 'wb'", WebView.class);
        target.imgback = Utils.findRequiredViewAsType(source, R.id.acty_view_photo_img_back, "field 'imgback'", ImageView.class);
    }

    @Override
    public void unbind() {
        ActyViewPhoto target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.wb = null;
        target.imgback = null;
    }
}

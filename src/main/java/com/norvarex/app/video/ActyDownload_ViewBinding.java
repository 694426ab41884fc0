/*
 * Butter Knife view binding for ActyDownload: the constructors look up the web view and the image
 * view by resource id under a root view and store them in the activity's fields, and unbind nulls
 * those fields, throwing if it is called a second time.
 */
package com.norvarex.app.video;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ActyDownload_ViewBinding implements Unbinder {
  private ActyDownload target;

  public ActyDownload_ViewBinding(ActyDownload target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActyDownload_ViewBinding(ActyDownload target, View source) {
    this.target = target;

    target.wb = Utils.findRequiredViewAsType(source, R.id.acty_download_wv, "field 'wb'", WebView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.acty_download_img, "field 'img'", ImageView.class);
  }

  @Override
  public void unbind() {
    ActyDownload target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wb = null;
    target.img = null;
  }
}

/*
 * Binds ActyTutorials' info text and its two image views from the acty_tutorials layout, and
 * throws if any is missing or has the wrong type. unbind clears those three fields and the target,
 * and a second unbind throws IllegalStateException. The version text is not bound here; the
 * activity looks it up itself.
 */
package com.norvarex.app.video;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ActyTutorials_ViewBinding implements Unbinder {
  private ActyTutorials target;

  public ActyTutorials_ViewBinding(ActyTutorials target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActyTutorials_ViewBinding(ActyTutorials target, View source) {
    this.target = target;

    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.acty_tutorials_tv_info, "field 'tvInfo'", TextView.class);
    target.imgFace = Utils.findRequiredViewAsType(source, R.id.acty_tutorials_img_face, "field 'imgFace'", ImageView.class);
    target.imgInsta = Utils.findRequiredViewAsType(source, R.id.acty_tutorials_img_insta, "field 'imgInsta'", ImageView.class);
  }

  @Override
  public void unbind() {
    ActyTutorials target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvInfo = null;
    target.imgFace = null;
    target.imgInsta = null;
  }
}

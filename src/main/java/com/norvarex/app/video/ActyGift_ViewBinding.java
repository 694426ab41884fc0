/*
 * Butter Knife view binding for ActyGift: it finds the Unity, Vungle and rewarded-video TextViews
 * by id and assigns them to the activity's fields, and unbind nulls the same three fields.
 */
package com.norvarex.app.video;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ActyGift_ViewBinding implements Unbinder {
  private ActyGift target;

  public ActyGift_ViewBinding(ActyGift target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ActyGift_ViewBinding(ActyGift target, View source) {
    this.target = target;

    target.tvUnity = Utils.findRequiredViewAsType(source, R.id.acty_gift_tv_unity, "field 'tvUnity'", TextView.class);
    target.tvVungle = Utils.findRequiredViewAsType(source, R.id.acty_gift_tv_vungle, "field 'tvVungle'", TextView.class);
    target.tvReward = Utils.findRequiredViewAsType(source, R.id.acty_gift_tv_reward, "field 'tvReward'", TextView.class);
  }

  @Override
  public void unbind() {
    ActyGift target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUnity = null;
    target.tvVungle = null;
    target.tvReward = null;
  }
}

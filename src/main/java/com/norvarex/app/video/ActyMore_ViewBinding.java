/*
 * Butter Knife view binding for ActyMore: the constructors look up twenty-three views by resource
 * id under a root view and store them in the activity's fields, and unbind nulls the same fields.
 * The one-argument constructor searches the window's decor view, so it must run after the
 * activity's content view is set. findRequiredViewAsType throws when a view is missing or has an
 * incompatible class, and uses the quoted field description in the error message.
 */
package com.norvarex.app.video;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

public class ActyMore_ViewBinding implements Unbinder {
  /**
   * Holds the activity whose fields are bound; unbind sets it to null to mark the binding as
   * released.
   */
  private ActyMore target;

  public ActyMore_ViewBinding(ActyMore target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActyMore_ViewBinding(ActyMore target, View source) {
    // target is stored before the lookups so that unbind can later clear exactly this activity's
    // fields.
    this.target = target;

    target.scrollView = Utils.findRequiredViewAsType(source, R.id.acty_more_scrollview, "field 'scrollView'", NestedScrollView.class);
    // SimpleDraweeView is Fresco's image view; the field in ActyMore must be declared with a type
    // that accepts it.
    target.imgBackround = Utils.findRequiredViewAsType(source, R.id.acty_more_img_backround, "field 'imgBackround'", SimpleDraweeView.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.acty_more_img_back, "field 'imgBack'", ImageView.class);
    target.imgLike = Utils.findRequiredViewAsType(source, R.id.acty_more_img_like, "field 'imgLike'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.acty_more_tv_name, "field 'tvName'", TextView.class);
    target.tvCtry = Utils.findRequiredViewAsType(source, R.id.acty_more_tv_ctry, "field 'tvCtry'", TextView.class);
    target.tvY = Utils.findRequiredViewAsType(source, R.id.acty_more_tv_y, "field 'tvY'", TextView.class);
    target.tvDV = Utils.findRequiredViewAsType(source, R.id.acty_more_tv_dv, "field 'tvDV'", TextView.class);
    target.tvDD = Utils.findRequiredViewAsType(source, R.id.acty_more_tv_dd, "field 'tvDD'", TextView.class);
    target.tvChap = Utils.findRequiredViewAsType(source, R.id.acty_more_tv_chap, "field 'tvChap'", TextView.class);
    target.tvInvite = Utils.findRequiredViewAsType(source, R.id.acty_more_tv_invite, "field 'tvInvite'", TextView.class);
    target.tvRate = Utils.findRequiredViewAsType(source, R.id.acty_more_tv_rate, "field 'tvRate'", TextView.class);
    target.tvJoin = Utils.findRequiredViewAsType(source, R.id.acty_more_tv_join, "field 'tvJoin'", TextView.class);
    // The tvYtb field receives an ImageView, so its declared type in ActyMore must accept
    // ImageView rather than TextView.
    target.tvYtb = Utils.findRequiredViewAsType(source, R.id.acty_more_img_ytb, "field 'tvYtb'", ImageView.class);
    target.tvYtbMore = Utils.findRequiredViewAsType(source, R.id.acty_more_tv_ytb_more, "field 'tvYtbMore'", TextView.class);
    target.tvGetV = Utils.findRequiredViewAsType(source, R.id.acty_more_tv_getv, "field 'tvGetV'", TextView.class);
    target.tvReport = Utils.findRequiredViewAsType(source, R.id.acty_more_tv_report, "field 'tvReport'", TextView.class);
    target.tvPlay = Utils.findRequiredViewAsType(source, R.id.acty_more_tv_play, "field 'tvPlay'", TextView.class);
    target.tvDownloadToPlay = Utils.findRequiredViewAsType(source, R.id.acty_more_tv_download_to_play, "field 'tvDownloadToPlay'", TextView.class);
    target.tvDcma = Utils.findRequiredViewAsType(source, R.id.acty_more_tv_dcma, "field 'tvDcma'", TextView.class);
    // The chapter list is a RecyclerView; its adapter and layout manager are set elsewhere,
    // because this binding only assigns the reference.
    target.rcChap = Utils.findRequiredViewAsType(source, R.id.acty_more_rc_chap, "field 'rcChap'", RecyclerView.class);
    // These two ids carry the tutorials prefix, so the ActyMore layout must contain views with
    // those ids, or the lookup throws.
    target.imgFace = Utils.findRequiredViewAsType(source, R.id.acty_tutorials_img_face, "field 'imgFace'", ImageView.class);
    target.imgInsta = Utils.findRequiredViewAsType(source, R.id.acty_tutorials_img_insta, "field 'imgInsta'", ImageView.class);
  }

  @Override
  public void unbind() {
    ActyMore target = this.target;
    // A second unbind finds target already null and throws, so the binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field drops the activity's references to the bound views, so they are not
    // held after unbind; the fields must not be used after this point.
    target.scrollView = null;
    target.imgBackround = null;
    target.imgBack = null;
    target.imgLike = null;
    target.tvName = null;
    target.tvCtry = null;
    target.tvY = null;
    target.tvDV = null;
    target.tvDD = null;
    target.tvChap = null;
    target.tvInvite = null;
    target.tvRate = null;
    target.tvJoin = null;
    target.tvYtb = null;
    target.tvYtbMore = null;
    target.tvGetV = null;
    target.tvReport = null;
    target.tvPlay = null;
    target.tvDownloadToPlay = null;
    target.tvDcma = null;
    target.rcChap = null;
    target.imgFace = null;
    target.imgInsta = null;
  }
}

/*
 * Connects ActyReport's view fields to the views of the acty_report layout, as ButterKnife.bind
 * expects of a class named after the activity with the _ViewBinding suffix. The one-argument
 * constructor searches the window's decor view, and the two-argument one searches any given root.
 * Each lookup throws if its id is missing or the view has another type. unbind clears every field
 * and the target so the views can be released, and it may be called only once.
 */
package com.norvarex.app.video;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ActyReport_ViewBinding implements Unbinder {
  private ActyReport target;

  public ActyReport_ViewBinding(ActyReport target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActyReport_ViewBinding(ActyReport target, View source) {
    this.target = target;

    // Each lookup pairs an id with the field name used in its error message, so a failed lookup
    // names the field that could not be bound.
    target.edtFeedback = Utils.findRequiredViewAsType(source, R.id.acty_report_edt_feedback, "field 'edtFeedback'", EditText.class);
    target.tvSendFeedback = Utils.findRequiredViewAsType(source, R.id.acty_report_tv_send_feedback, "field 'tvSendFeedback'", TextView.class);
    target.cbMvError = Utils.findRequiredViewAsType(source, R.id.acty_report_cb_error, "field 'cbMvError'", CheckBox.class);
    target.cbMvWrong = Utils.findRequiredViewAsType(source, R.id.acty_report_cb_wrongmv, "field 'cbMvWrong'", CheckBox.class);
    target.cbMvNoHD = Utils.findRequiredViewAsType(source, R.id.acty_report_cb_nohd, "field 'cbMvNoHD'", CheckBox.class);
    target.cbMvNoSound = Utils.findRequiredViewAsType(source, R.id.acty_report_cb_nosound, "field 'cbMvNoSound'", CheckBox.class);
    target.cbMvNoTrailer = Utils.findRequiredViewAsType(source, R.id.acty_report_cb_notrailer, "field 'cbMvNoTrailer'", CheckBox.class);
    target.tvSendError = Utils.findRequiredViewAsType(source, R.id.acty_report_tv_send_error, "field 'tvSendError'", TextView.class);
    target.cbSubLoadError = Utils.findRequiredViewAsType(source, R.id.acty_report_sub_cb_loaderror, "field 'cbSubLoadError'", CheckBox.class);
    target.cbSubNotSynce = Utils.findRequiredViewAsType(source, R.id.acty_report_sub_cb_notsync, "field 'cbSubNotSynce'", CheckBox.class);
    target.cbSubWrongSub = Utils.findRequiredViewAsType(source, R.id.acty_report_sub_cb_wrongsub, "field 'cbSubWrongSub'", CheckBox.class);
    target.cbSubNoSub = Utils.findRequiredViewAsType(source, R.id.acty_report_sub_cb_nosub, "field 'cbSubNoSub'", CheckBox.class);
    target.tvSendSub = Utils.findRequiredViewAsType(source, R.id.acty_report_tv_send_sub, "field 'tvSendSub'", TextView.class);
  }

  @Override
  public void unbind() {
    ActyReport target = this.target;
    // A second unbind throws instead of passing silently, because the first one already cleared
    // the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtFeedback = null;
    target.tvSendFeedback = null;
    target.cbMvError = null;
    target.cbMvWrong = null;
    target.cbMvNoHD = null;
    target.cbMvNoSound = null;
    target.cbMvNoTrailer = null;
    target.tvSendError = null;
    target.cbSubLoadError = null;
    target.cbSubNotSynce = null;
    target.cbSubWrongSub = null;
    target.cbSubNoSub = null;
    target.tvSendSub = null;
  }
}

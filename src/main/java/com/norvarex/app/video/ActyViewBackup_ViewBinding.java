/*
 * Binds the seven view fields of ActyViewBackup to their layout views by id and clears them again,
 * following ButterKnife's Unbinder pattern. findRequiredViewAsType throws when an id is absent or
 * its view has another type. The one-argument constructor searches the activity's decor view, so
 * setContentView has to run before binding.
 */
package com.norvarex.app.video;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ActyViewBackup_ViewBinding implements Unbinder {
    private ActyViewBackup target;

    public ActyViewBackup_ViewBinding(ActyViewBackup target) {
        // Uses the whole window hierarchy as the search root for every id below.
        this(target, target.getWindow().getDecorView());
    }

    public ActyViewBackup_ViewBinding(ActyViewBackup target, View source) {
        this.target = target;

        target.tvPlayInApp = Utils.findRequiredViewAsType(source, R.id.acty_view_backup_tv_play_in_app, "field 'tvPlayInApp'", TextView.class);
        target.tvPlayQuick = Utils.findRequiredViewAsType(source, R.id.acty_view_backup_tv_play_quick, "field 'tvPlayQuick'", TextView.class);
        target.tvDownload = Utils.findRequiredViewAsType(source, R.id.acty_view_backup_tv_download, "field 'tvDownload'", TextView.class);
        target.tvLoadToPlay = Utils.findRequiredViewAsType(source, R.id.acty_view_backup_tv_load_to_play, "field 'tvLoadToPlay'", TextView.class);
        target.imgFace = Utils.findRequiredViewAsType(source, R.id.acty_tutorials_img_face, "field 'imgFace'", ImageView.class);
        target.imgInsta = Utils.findRequiredViewAsType(source, R.id.acty_tutorials_img_insta, "field 'imgInsta'", ImageView.class);
        target.tvGetV = Utils.findRequiredViewAsType(source, R.id.acty_more_tv_getv, "field 'tvGetV'", TextView.class);
    }

    @Override
    public void unbind() {
        ActyViewBackup target = this.target;
        // unbind works once: target is nulled first, so a second call reaches this throw instead
        // of clearing fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvPlayInApp = null;
        target.tvPlayQuick = null;
        target.tvDownload = null;
        target.tvLoadToPlay = null;
        target.imgFace = null;
        target.imgInsta = null;
        target.tvGetV = null;
    }
}

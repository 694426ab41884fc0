/*
 * Binds the 34 view fields of ActyView to layout views by id and nulls the same 34 on unbind, in
 * ButterKnife's Unbinder pattern. Every id must exist somewhere in the search root with a matching
 * type, or findRequiredViewAsType throws and binding stops. That includes the activity_play,
 * acty_view, exo, setting and item_sub_screen ids, even those that sit in included or nested
 * layouts. A field added to ActyView with BindView needs a matching line both here and in unbind.
 */
package com.norvarex.app.video;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvarex.app.view.TextCustom;

public class ActyView_ViewBinding implements Unbinder {
    private ActyView target;

    public ActyView_ViewBinding(ActyView target) {
        // Falls back to the decor view, so the bind has to happen after setContentView has
        // attached the layout.
        this(target, target.getWindow().getDecorView());
    }

    public ActyView_ViewBinding(ActyView target, View source) {
        this.target = target;

        // activity_play_* ids: the back image, chapter and title labels, the top bar, and the qua,
        // cc, setting and fit controls.
        target.imgBack = Utils.findRequiredViewAsType(source, R.id.activity_play_img_back, "field 'imgBack'", ImageView.class);
        target.tvChap = Utils.findRequiredViewAsType(source, R.id.activity_play_tv_chap, "field 'tvChap'", TextView.class);
        // acty_view_* ids outside the setting group: the seek frame and its slider label.
        target.frameMoveSeek = Utils.findRequiredViewAsType(source, R.id.acty_view_frame_move_seek, "field 'frameMoveSeek'", FrameLayout.class);
        target.tvSliderSeek = Utils.findRequiredViewAsType(source, R.id.acty_view_tv_slider_seek, "field 'tvSliderSeek'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.activity_play_tv_title, "field 'tvTitle'", TextView.class);
        // exo_* ids, bound as plain ImageViews through the same search root as the rest.
        target.imgPlayNext = Utils.findRequiredViewAsType(source, R.id.exo_play_next, "field 'imgPlayNext'", ImageView.class);
        target.imgPlayBack = Utils.findRequiredViewAsType(source, R.id.exo_play_back, "field 'imgPlayBack'", ImageView.class);
        target.imgZoom = Utils.findRequiredViewAsType(source, R.id.exo_img_zoom, "field 'imgZoom'", ImageView.class);
        target.linearTop = Utils.findRequiredViewAsType(source, R.id.activity_play_linear_top, "field 'linearTop'", LinearLayout.class);
        target.tvQua = Utils.findRequiredViewAsType(source, R.id.activity_play_tv_qua, "field 'tvQua'", TextView.class);
        target.tvCC = Utils.findRequiredViewAsType(source, R.id.activity_play_tv_cc, "field 'tvCC'", TextView.class);
        target.imgSettingCC = Utils.findRequiredViewAsType(source, R.id.activity_play_img_setting_cc, "field 'imgSettingCC'", ImageView.class);
        target.tvFit = Utils.findRequiredViewAsType(source, R.id.activity_play_tv_fit, "field 'tvFit'", TextView.class);
        // The declared type is TextCustom, so the view under activity_play_tv_text must be a
        // TextCustom or a subclass of it, or the type check throws.
        target.tvTitleCC = Utils.findRequiredViewAsType(source, R.id.activity_play_tv_text, "field 'tvTitleCC'", TextCustom.class);
        // The only RecyclerView bound here. It uses the android.support.v7 class, so the layout
        // has to use the same one.
        target.rcChap = Utils.findRequiredViewAsType(source, R.id.activity_play_rc_chap, "field 'rcChap'", RecyclerView.class);
        // The acty_view_linear_setting_cc container and the acty_view_setting_* controls bound
        // from here through tvColorSub.
        target.linearSettingCC = Utils.findRequiredViewAsType(source, R.id.acty_view_linear_setting_cc, "field 'linearSettingCC'", LinearLayout.class);
        target.imgSettingExit = Utils.findRequiredViewAsType(source, R.id.acty_view_setting_img_exit, "field 'imgSettingExit'", ImageView.class);
        // The font and sync groups are each a left image, a right image and a label between them.
        target.imgSettingFontLeft = Utils.findRequiredViewAsType(source, R.id.acty_view_setting_font_img_left, "field 'imgSettingFontLeft'", ImageView.class);
        target.imgSettingFontRight = Utils.findRequiredViewAsType(source, R.id.acty_view_setting_font_img_right, "field 'imgSettingFontRight'", ImageView.class);
        target.tvSettingFont = Utils.findRequiredViewAsType(source, R.id.acty_view_setting_font_tv, "field 'tvSettingFont'", TextView.class);
        target.imgSettingSyncLeft = Utils.findRequiredViewAsType(source, R.id.acty_view_setting_sync_img_left, "field 'imgSettingSyncLeft'", ImageView.class);
        target.imgSettingSyncRight = Utils.findRequiredViewAsType(source, R.id.acty_view_setting_sync_img_right, "field 'imgSettingSyncRight'", ImageView.class);
        target.tvSettingSync = Utils.findRequiredViewAsType(source, R.id.acty_view_setting_sync_tv, "field 'tvSettingSync'", TextView.class);
        target.tvSettingUp = Utils.findRequiredViewAsType(source, R.id.acty_view_setting_tv_up, "field 'tvSettingUp'", TextView.class);
        target.tvSettingDown = Utils.findRequiredViewAsType(source, R.id.acty_view_setting_tv_down, "field 'tvSettingDown'", TextView.class);
        // Two separate CheckBox views with distinct ids. A view of another type under either id
        // throws.
        target.settingChecbox = Utils.findRequiredViewAsType(source, R.id.acty_view_setting_checkbox, "field 'settingChecbox'", CheckBox.class);
        target.settingChecboxBg = Utils.findRequiredViewAsType(source, R.id.acty_view_setting_checkbox_bg, "field 'settingChecboxBg'", CheckBox.class);
        target.tvColor = Utils.findRequiredViewAsType(source, R.id.acty_view_setting_tv_color, "field 'tvColor'", TextView.class);
        target.tvColorSub = Utils.findRequiredViewAsType(source, R.id.acty_view_setting_tv_color_sub, "field 'tvColorSub'", TextView.class);
        // item_sub_screen_* ids: two containers followed by three TextViews.
        target.linearSearchBar = Utils.findRequiredViewAsType(source, R.id.item_sub_screen_linear_search_bar, "field 'linearSearchBar'", LinearLayout.class);
        target.linearSubScreen = Utils.findRequiredViewAsType(source, R.id.item_sub_screen_linear, "field 'linearSubScreen'", LinearLayout.class);
        target.sScrTvDownload = Utils.findRequiredViewAsType(source, R.id.item_sub_screen_tv_download_file, "field 'sScrTvDownload'", TextView.class);
        target.sScrTvLoadlocal = Utils.findRequiredViewAsType(source, R.id.item_sub_screen_tv_load_local, "field 'sScrTvLoadlocal'", TextView.class);
        target.tvQuickLoadSub = Utils.findRequiredViewAsType(source, R.id.item_sub_screen_tv_quick_load_ss, "field 'tvQuickLoadSub'", TextView.class);
    }

    @Override
    public void unbind() {
        ActyView target = this.target;
        // As in the other bindings, target is cleared before the fields, so a repeated unbind
        // throws rather than running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgBack = null;
        target.tvChap = null;
        target.frameMoveSeek = null;
        target.tvSliderSeek = null;
        target.tvTitle = null;
        target.imgPlayNext = null;
        target.imgPlayBack = null;
        target.imgZoom = null;
        target.linearTop = null;
        target.tvQua = null;
        target.tvCC = null;
        target.imgSettingCC = null;
        target.tvFit = null;
        target.tvTitleCC = null;
        target.rcChap = null;
        target.linearSettingCC = null;
        target.imgSettingExit = null;
        target.imgSettingFontLeft = null;
        target.imgSettingFontRight = null;
        target.tvSettingFont = null;
        target.imgSettingSyncLeft = null;
        target.imgSettingSyncRight = null;
        target.tvSettingSync = null;
        target.tvSettingUp = null;
        target.tvSettingDown = null;
        target.settingChecbox = null;
        target.settingChecboxBg = null;
        target.tvColor = null;
        target.tvColorSub = null;
        target.linearSearchBar = null;
        target.linearSubScreen = null;
        target.sScrTvDownload = null;
        target.sScrTvLoadlocal = null;
        target.tvQuickLoadSub = null;
    }
}

// Stand-in for the Cast SDK's IntroductoryOverlay (no registry serves it): a coloured title over the screen, gone on a tap.
package com.google.android.gms.cast.framework;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.app.MediaRouteButton;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class IntroductoryOverlay {
    public interface OnOverlayDismissedListener {
        void onOverlayDismissed();
    }

    private final TextView view;
    private final OnOverlayDismissedListener listener;
    private final boolean singleTime;

    private IntroductoryOverlay(Builder b) {
        // Only a plain full-screen text view is shown, whereas the SDK's overlay spotlights the
        // cast button.
        view = new TextView(b.activity);
        view.setText(b.title);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(b.activity.getResources().getColor(b.colorRes, null));
        listener = b.listener;
        singleTime = b.singleTime;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                remove();
                if (listener != null) listener.onOverlayDismissed();
            }
        });
    }

    public void show() {
        Activity activity = (Activity) view.getContext();
        SharedPreferences prefs = activity.getSharedPreferences("cast_intro_overlay", Context.MODE_PRIVATE);
        if (singleTime && prefs.getBoolean("shown", false)) return;
        prefs.edit().putBoolean("shown", true).apply();
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        if (view.getParent() == null && content != null) content.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public void remove() {
        if (view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
    }

    public static class Builder {
        private final Activity activity;
        private String title;
        private int colorRes = android.R.color.black;
        private OnOverlayDismissedListener listener;
        private boolean singleTime;

        /**
         * The button is ignored here.
         */
        public Builder(Activity activity, MediaRouteButton button) {
            this.activity = activity;
        }

        public Builder setTitleText(String title) {
            this.title = title;
            return this;
        }

        public Builder setOverlayColor(int colorRes) {
            this.colorRes = colorRes;
            return this;
        }

        public Builder setSingleTime() {
            singleTime = true;
            return this;
        }

        public Builder setOnOverlayDismissedListener(OnOverlayDismissedListener listener) {
            this.listener = listener;
            return this;
        }

        public IntroductoryOverlay build() {
            return new IntroductoryOverlay(this);
        }
    }
}

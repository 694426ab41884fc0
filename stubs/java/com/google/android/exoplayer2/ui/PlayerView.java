// Stand-in for ExoPlayer 2's PlayerView (no registry serves ExoPlayer 2): keeps its player, resize mode and controller visibility.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.Player;

public class PlayerView extends FrameLayout {
    private Player player;
    private int resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT;
    private boolean controllerVisible;
    private PlayerControlView.VisibilityListener visibilityListener;

    public PlayerView(Context context) {
        super(context);
    }

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPlayer(Player player) {
        this.player = player;
    }

    public Player getPlayer() {
        return player;
    }

    public void setResizeMode(int resizeMode) {
        this.resizeMode = resizeMode;
    }

    public int getResizeMode() {
        return resizeMode;
    }

    public void setControllerVisibilityListener(PlayerControlView.VisibilityListener listener) {
        this.visibilityListener = listener;
    }

    public boolean isControllerVisible() {
        return controllerVisible;
    }

    /**
     * The controller stays shown until it is hidden or touched, whereas ExoPlayer's controller
     * also hides itself after a timeout.
     */
    public void showController() {
        setControllerVisible(true);
    }

    public void hideController() {
        setControllerVisible(false);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // This toggles the controller even with no player set, unlike ExoPlayer, which ignores
        // touches when there is no player.
        if (ev.getActionMasked() != MotionEvent.ACTION_DOWN) return false;
        setControllerVisible(!controllerVisible);
        return true;
    }

    private void setControllerVisible(boolean visible) {
        if (visible == controllerVisible) return;
        controllerVisible = visible;
        if (visibilityListener != null) visibilityListener.onVisibilityChange(visible ? View.VISIBLE : View.GONE);
    }
}

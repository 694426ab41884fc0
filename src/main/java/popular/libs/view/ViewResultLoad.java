/*
 * A FrameLayout that inflates one layout holding a progress view and a retry text. It switches
 * between three states: progress shown, retry text shown, or the whole view hidden. A tap on the
 * retry text calls the listener set by setListenerClick, if one is set.
 */
package popular.libs.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import popular.libs.R;

/**
 * Load state of a screen or list: a progress, or a "tap to retry" text that calls the listener.
 * It starts with the progress shown.
 */
public class ViewResultLoad extends FrameLayout {
    private View progress;
    private View tvRetry;
    private InterfaceNetworkListener listener;

    public ViewResultLoad(Context context) {
        super(context);
        initView();
    }

    public ViewResultLoad(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ViewResultLoad(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        // In the layout editor nothing is inflated, and the two child fields stay null.
        if (isInEditMode()) {
            return;
        }
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_result_load, this);
        progress = view.findViewById(R.id.view_result_load_progress);
        tvRetry = view.findViewById(R.id.view_result_load_tv_retry);
        tvRetry.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener may still be unset when the text is tapped, and the tap is then
                // ignored.
                if (listener != null) {
                    listener.onclickNetwork();
                }
            }
        });
        showProgress();
    }

    public void showProgress() {
        setVisibility(VISIBLE);
        progress.setVisibility(VISIBLE);
        tvRetry.setVisibility(GONE);
    }

    public void showDisconnect() {
        setVisibility(VISIBLE);
        progress.setVisibility(GONE);
        tvRetry.setVisibility(VISIBLE);
    }

    /**
     * Only this view is hidden and its children keep their visibility, which is why each show
     * method sets both children again.
     */
    public void hideAll() {
        setVisibility(GONE);
    }

    public void setListenerClick(InterfaceNetworkListener listener) {
        this.listener = listener;
    }

    public interface InterfaceNetworkListener {
        void onclickNetwork();
    }
}

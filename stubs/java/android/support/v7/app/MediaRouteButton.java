// Stand-in for the support library's MediaRouteButton (mediarouter-v7 is not used here): an image button showing the remote indicator.
package android.support.v7.app;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Extends ImageView here, while the support library's button extends View.
 */
public class MediaRouteButton extends ImageView {
    public MediaRouteButton(Context context) {
        super(context);
    }

    public MediaRouteButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRemoteIndicatorDrawable(Drawable d) {
        setImageDrawable(d);
    }
}

/*
 * Builds and immediately shows a message dialog with up to two buttons and an optional image
 * loaded by Glide. Callers chain setters on Builder and then call build(). build() inflates the
 * layout, hides the parts left empty, wires both buttons to run their listener and then dismiss,
 * and shows the dialog. The returned DialogSimple only copies the builder's settings and keeps no
 * reference to the shown Dialog, so it cannot close or change it.
 */
package popular.libs.view;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import popular.libs.R;

/**
 * Holds a snapshot of the Builder's fields, and nothing in this class reads them back after
 * construction.
 */
public class DialogSimple {
    private Activity activity;
    private String title;
    private String message;
    private String linkImg;
    private DialogSimpleListener positiveButtonListener;
    private DialogSimpleListener negativeButtonListener;
    private boolean cancel;
    private String positiveBtnText, negativeBtnText;
    private DialogSimple(Builder builder) {
        this.title = builder.title;
        this.message = builder.message;
        this.activity = builder.activity;
        this.positiveButtonListener = builder.pListener;
        this.negativeButtonListener = builder.nListener;
        this.positiveBtnText = builder.positiveBtnText;
        this.negativeBtnText = builder.negativeBtnText;
        this.cancel= builder.cancel;
        this.linkImg=builder.linkImg;
    }

    /**
     * Every setter returns this for chaining. build() reads the title, message, button texts,
     * image link and cancel flag once, so changing them after build() has no effect on the shown
     * dialog.
     */
    public static class Builder {
        private Activity activity;
        private String title;
        private String message;
        private String linkImg;
        private DialogSimpleListener pListener;
        private DialogSimpleListener nListener;
        /**
         * Defaults to false, so without setCancel(true) neither the back key nor an outside touch
         * closes the dialog.
         */
        private boolean cancel;
        private String positiveBtnText, negativeBtnText;
        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder OnNegativeClicked(String text, DialogSimpleListener listener) {
            this.negativeBtnText = text;
            this.nListener = listener;
            return this;
        }

        public Builder OnPositiveClicked(String text, DialogSimpleListener listener) {
            this.positiveBtnText = text;
            this.pListener = listener;
            return this;
        }

        public DialogSimple build() {
            final Dialog dialog = new Dialog(activity,R.style.DialgSimple);
            // Must run before setContentView, because Android rejects window feature requests once
            // content has been set.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // A transparent window background lets only the layout's own background show.
            dialog.getWindow().setBackgroundDrawable(
                    new ColorDrawable(Color.TRANSPARENT));
            dialog.setCancelable(cancel);
            dialog.setContentView(R.layout.dialog_simple);
            TextView textViewTitle = (TextView) dialog.findViewById(R.id.dialog_title);
            TextView textViewMessage = (TextView) dialog.findViewById(R.id.dialog_message);
            Button negativeBtn = (Button) dialog.findViewById(R.id.dialog_negativeBtn);
            Button positiveBtn = (Button) dialog.findViewById(R.id.dialog_positiveBtn);
            ImageView imgIcon=(ImageView)dialog.findViewById(R.id.dialog_icon);
            // A null or empty title hides the view with GONE, so no blank space is left for it.
            if (!TextUtils.isEmpty(title)) {
                textViewTitle.setText(title);
            } else {
                textViewTitle.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(message)) {
                textViewMessage.setText(message);
            } else {
                textViewMessage.setVisibility(View.GONE);
            }
            // A null text keeps the button visible with whatever text the layout declares, and
            // only an empty string hides it. Example: OnPositiveClicked("", l) hides the button,
            // while never calling OnPositiveClicked leaves it shown.
            if(positiveBtnText!=null){
                if (!TextUtils.isEmpty(positiveBtnText)) {
                    positiveBtn.setText(positiveBtnText);
                } else {
                    positiveBtn.setVisibility(View.GONE);
                }
            }

            if(negativeBtnText!=null){
                if (!TextUtils.isEmpty(negativeBtnText)) {
                    negativeBtn.setText(negativeBtnText);
                } else {
                    negativeBtn.setVisibility(View.GONE);
                }
            }
            // The icon's visibility changes only when a link is given; otherwise it keeps the
            // layout's own setting.
            if(!TextUtils.isEmpty(linkImg)){
                imgIcon.setVisibility(View.VISIBLE);
                Glide.with(dialog.getContext()).load(linkImg).into(imgIcon);
            }
            positiveBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener is read from the Builder at click time, so a later
                    // OnPositiveClicked call on the same Builder changes what this button runs. A
                    // null listener just dismisses the dialog.
                    if (pListener != null) {
                        pListener.OnClick();
                    }
                    // Dismissal comes after the callback, so the listener runs while the dialog is
                    // still showing.
                    dialog.dismiss();
                }
            });
            negativeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (nListener != null) {
                        nListener.OnClick();
                    }
                    dialog.dismiss();
                }
            });
            // The dialog appears as part of build(), and there is no separate show step.
            dialog.show();
            DialogSimple simple = new DialogSimple(this);
            return simple;
        }
        public Builder setCancel(boolean cancel) {
            this.cancel = cancel;
            return this;
        }
        public Builder setImageLink(String linkImg){
            this.linkImg=linkImg;
            return this;
        }
        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }
        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }
    }

    /**
     * Callback for a button tap, invoked before the dialog is dismissed.
     */
    public interface DialogSimpleListener {
        void OnClick();

    }
}

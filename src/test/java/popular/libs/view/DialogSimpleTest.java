/*
 * Checks DialogSimple as built through its Builder. The dialog is read back with
 * ShadowDialog.getLatestDialog rather than taken from build(). The first test shows that an unset
 * title and an empty negative text hide those views, and that the positive button runs its
 * listener and then closes. The second shows that a null text keeps both buttons, that the back
 * key is ignored, and that a negative button with no listener still closes.
 */
package popular.libs.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import popular.libs.R;

@RunWith(RobolectricTestRunner.class)
public class DialogSimpleTest {
    /**
     * JUnit makes a new instance for each test method, so each test gets its own activity.
     */
    private final Activity acty = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void positiveRunsItsListenerThenCloses_emptyTextsHide() {
        // A one-element array lets the lambda record the click.
        boolean[] clicked = {false};
        new DialogSimple.Builder(acty).setMessage("unknown movie m99")
                .OnPositiveClicked("OK", () -> clicked[0] = true)
                .OnNegativeClicked("", null).build();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, dialog.findViewById(R.id.dialog_title).getVisibility());
        assertEquals("unknown movie m99", ((TextView) dialog.findViewById(R.id.dialog_message)).getText().toString());
        assertEquals(View.GONE, dialog.findViewById(R.id.dialog_negativeBtn).getVisibility());
        assertEquals("OK", ((TextView) dialog.findViewById(R.id.dialog_positiveBtn)).getText().toString());
        dialog.findViewById(R.id.dialog_positiveBtn).performClick();
        assertTrue(clicked[0]);
        // The listener runs and then the dialog is dismissed.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void negativeWithoutListenerCloses_nullTextKeepsTheButton_notCancelable() {
        boolean[] clicked = {false};
        // Only a title and a positive listener with null text are set; no message or negative
        // button is configured.
        new DialogSimple.Builder(acty).setTitle("Clear").OnPositiveClicked(null, () -> clicked[0] = true).build();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.dialog_positiveBtn).getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.dialog_negativeBtn).getVisibility());
        dialog.onBackPressed();
        // The dialog still showing after a back press means it is not cancelable.
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.dialog_negativeBtn).performClick();
        // The negative click must not reach the positive listener, yet it still closes the dialog.
        assertFalse(clicked[0]);
        assertFalse(dialog.isShowing());
    }
}

// Stand-in for the flask colour picker's ColorPickerDialogBuilder (no registry serves it): a dialog with a hex colour field.
package com.flask.colorpicker.builder;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorChangedListener;
import com.flask.colorpicker.OnColorSelectedListener;

public class ColorPickerDialogBuilder {
    private final AlertDialog.Builder builder;
    private final EditText edit;
    private int color;
    private OnColorChangedListener changedListener;
    private OnColorSelectedListener selectedListener;

    private ColorPickerDialogBuilder(Context context) {
        builder = new AlertDialog.Builder(context);
        edit = new EditText(context);
        edit.setId(android.R.id.edit);
        edit.setSingleLine();
        builder.setView(edit);
    }

    public static ColorPickerDialogBuilder with(Context context) {
        return new ColorPickerDialogBuilder(context);
    }

    public ColorPickerDialogBuilder setTitle(String title) {
        builder.setTitle(title);
        return this;
    }

    public ColorPickerDialogBuilder initialColor(int initialColor) {
        color = initialColor;
        edit.setText(String.format("#%08X", initialColor));
        return this;
    }

    /**
     * Ignored here, as are density and showColorEdit; the library draws its wheel from these
     * settings.
     */
    public ColorPickerDialogBuilder wheelType(ColorPickerView.WHEEL_TYPE wheelType) {
        return this;
    }

    public ColorPickerDialogBuilder density(int density) {
        return this;
    }

    public ColorPickerDialogBuilder setOnColorChangedListener(OnColorChangedListener listener) {
        changedListener = listener;
        return this;
    }

    public ColorPickerDialogBuilder setOnColorSelectedListener(OnColorSelectedListener listener) {
        selectedListener = listener;
        return this;
    }

    public ColorPickerDialogBuilder setPositiveButton(CharSequence text, final ColorPickerClickListener listener) {
        builder.setPositiveButton(text, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                readColor();
                // allColors holds only the chosen colour, unlike the library, which passes the
                // colours of all its slots.
                listener.onClick(dialog, color, new Integer[]{color});
            }
        });
        return this;
    }

    public ColorPickerDialogBuilder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(text, listener);
        return this;
    }

    public ColorPickerDialogBuilder showColorEdit(boolean showEdit) {
        return this;
    }

    public ColorPickerDialogBuilder setColorEditTextColor(int textColor) {
        edit.setTextColor(textColor);
        return this;
    }

    public AlertDialog build() {
        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Both listeners fire together on each parsable edit, where the library calls them
                // for separate wheel gestures.
                if (!readColor()) return;
                if (changedListener != null) changedListener.onColorChanged(color);
                if (selectedListener != null) selectedListener.onColorSelected(color);
            }
        });
        return builder.create();
    }

    // Keeps the colour typed in the field when it parses (#RRGGBB or #AARRGGBB, '#' optional).
    private boolean readColor() {
        String s = edit.getText().toString().trim();
        try {
            color = Color.parseColor(s.startsWith("#") ? s : "#" + s);
            return true;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}

// Stand-in for the flask colour picker's OnColorSelectedListener (no registry serves it).
package com.flask.colorpicker;

public interface OnColorSelectedListener {
    void onColorSelected(int selectedColor);
}

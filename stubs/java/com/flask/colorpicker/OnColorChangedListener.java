// Stand-in for the flask colour picker's OnColorChangedListener (no registry serves it).
package com.flask.colorpicker;

public interface OnColorChangedListener {
    void onColorChanged(int selectedColor);
}

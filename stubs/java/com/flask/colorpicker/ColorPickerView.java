// Stand-in for the flask colour picker's ColorPickerView (no registry serves it): its wheel types.
package com.flask.colorpicker;

public class ColorPickerView {
    public enum WHEEL_TYPE { FLOWER, CIRCLE }

    /**
     * This class cannot be built, while the library's ColorPickerView is a View.
     */
    private ColorPickerView() {
    }
}

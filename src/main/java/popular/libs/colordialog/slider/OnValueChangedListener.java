/*
 * Callback interface that hands a single float value to onValueChanged.
 */
package popular.libs.colordialog.slider;

public interface OnValueChangedListener {
    void onValueChanged(float value);
}

// Stand-in for the LineColorPicker library (not served): called with the picked colour.
package uz.shift.colorpicker;

public interface OnColorChangedListener {
    void onColorChanged(int color);
}

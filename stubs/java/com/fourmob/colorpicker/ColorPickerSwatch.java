// Stand-in for the fourmob colour picker's ColorPickerSwatch: the colour-tap listener.
package com.fourmob.colorpicker;

public interface ColorPickerSwatch {
	interface OnColorSelectedListener {
		void onColorSelected(int color);
	}
}

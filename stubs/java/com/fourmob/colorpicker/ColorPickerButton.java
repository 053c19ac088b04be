// Stand-in for the fourmob colour picker's ColorPickerButton: the Save and Cancel listeners.
package com.fourmob.colorpicker;

public interface ColorPickerButton {
	interface OnButtonClickListener {
		void onButtonClick(String text);
	}
	interface OnButton_Cancel_ClickListener {
		void onButton_Cancel_Click(boolean save);
	}
}

// Stand-in for the fourmob colour picker's ColorPickerDialog: title, name field, swatches, Save and Cancel.
package com.fourmob.colorpicker;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class ColorPickerDialog extends DialogFragment {
	private int titleResId, selectedColor, columns, size;
	private int[] colors;
	private String name;
	private ColorPickerButton.OnButtonClickListener saveListener;
	private ColorPickerButton.OnButton_Cancel_ClickListener cancelListener;
	private ColorPickerSwatch.OnColorSelectedListener colorListener;
	private final List<TextView> swatches = new ArrayList<TextView>();

	public void initialize(int titleResId, int[] colors, int selectedColor, int columns, int size, String name) {
		this.titleResId = titleResId;
		this.colors = colors;
		this.selectedColor = selectedColor;
		this.columns = columns;
		this.size = size;
		this.name = name;
	}
	public void setOnButtonClickListener(ColorPickerButton.OnButtonClickListener listener) {
		saveListener = listener;
	}
	public void setOnCancelButtonClick(ColorPickerButton.OnButton_Cancel_ClickListener listener) {
		cancelListener = listener;
	}
	public void setOnColorSelectedListener(ColorPickerSwatch.OnColorSelectedListener listener) {
		colorListener = listener;
	}

	// A column: title, name field, rows of `columns` swatches (tag = colour, "✓" on the selected one), Save, Cancel.
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Context c = getActivity();
		float dp = getResources().getDisplayMetrics().density;
		LinearLayout root = new LinearLayout(c);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setPadding((int) (16 * dp), (int) (16 * dp), (int) (16 * dp), (int) (16 * dp));
		TextView title = new TextView(c);
		title.setText(titleResId);
		title.setTextSize(20);
		root.addView(title);
		final EditText field = new EditText(c);
		field.setText(name);
		root.addView(field);
		swatches.clear();
		LinearLayout row = null;
		int side = (int) (size * 12 * dp), margin = (int) (4 * dp);
		for (int i = 0; i < colors.length; i++) {
			if (i % columns == 0) {
				row = new LinearLayout(c);
				root.addView(row);
			}
			final TextView swatch = new TextView(c);
			swatch.setTag(colors[i]);
			swatch.setBackgroundColor(colors[i]);
			swatch.setGravity(Gravity.CENTER);
			swatch.setTextColor(0xFFFFFFFF);
			swatch.setTextSize(20);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(side, side);
			lp.setMargins(margin, margin, margin, margin);
			row.addView(swatch, lp);
			swatches.add(swatch);
			swatch.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					selectedColor = (Integer) v.getTag();
					mark();
					colorListener.onColorSelected(selectedColor);
				}
			});
		}
		mark();
		Button save = new Button(c);
		save.setText("Save");
		save.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				saveListener.onButtonClick(field.getText().toString());
			}
		});
		root.addView(save);
		Button cancel = new Button(c);
		cancel.setText("Cancel");
		cancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				cancelListener.onButton_Cancel_Click(false);
			}
		});
		root.addView(cancel);
		return root;
	}
	private void mark() {
		for (TextView s : swatches) s.setText((Integer) s.getTag() == selectedColor ? "\u2713" : "");
	}
}

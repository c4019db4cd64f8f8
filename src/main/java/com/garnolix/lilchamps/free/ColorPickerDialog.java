/*
 * Builds a dialog with a strip in the starting colour above a four-column grid of colour buttons.
 * Tapping a button passes its colour to the listener given at construction, then dismisses the
 * dialog. The views are built in onCreate, so the constructor must already have stored the colour
 * and listener.
 */
package com.garnolix.lilchamps.free;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.LinearLayout;

/**
 * Shows its title, the colour it was given and a palette; a tapped colour is handed to the
 * listener and the dialog closes.
 */
public class ColorPickerDialog extends Dialog {

	public interface OnColorChangedListener {
		void colorChanged(int color);
	}

	/**
	 * Twelve opaque ARGB colours; with four columns the grid has three rows.
	 */
	private static final int[] PALETTE = { 0xff000000, 0xffffffff, 0xff808080,
			0xffff0000, 0xffff8000, 0xffffff00, 0xff00c000, 0xff00ffff,
			0xff0000ff, 0xff8000ff, 0xffff00ff, 0xff804000 };

	private final OnColorChangedListener listener;
	private final int initialColor;

	public ColorPickerDialog(Context context, OnColorChangedListener listener,
			int initialColor, String title) {
		super(context);
		this.listener = listener;
		this.initialColor = initialColor;
		setTitle(title);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout layout = new LinearLayout(getContext());
		layout.setOrientation(LinearLayout.VERTICAL);

		// The colour the dialog was opened on.
		View current = new View(getContext());
		current.setBackgroundColor(initialColor);
		// The strip fills the width and is 60 pixels tall.
		layout.addView(current, LinearLayout.LayoutParams.MATCH_PARENT, 60);

		GridLayout palette = new GridLayout(getContext());
		palette.setColumnCount(4);
		// Each click handler needs its own colour from the loop, so the loop variable is final and
		// the handler keeps its own copy.
		for (final int color : PALETTE) {
			Button swatch = new Button(getContext());
			swatch.setBackgroundColor(color);
			swatch.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					listener.colorChanged(color);
					dismiss();
				}
			});
			palette.addView(swatch, 100, 100);
		}
		layout.addView(palette);
		setContentView(layout);
	}
}

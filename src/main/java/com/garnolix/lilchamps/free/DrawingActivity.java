/*
 * Drawing screen that puts a DrawingPanel sized to the whole display into the layout and wires the
 * toolbar buttons to it. The pencil and canvas buttons open a ColorPickerDialog. The picked color
 * returns through colorChanged, and the static flags set by whichever button opened the dialog
 * decide whether it becomes the pencil or the canvas color. Both colors are stored in the default
 * SharedPreferences. The effects button opens DrawingPreferences and marks the panel so it rereads
 * those settings on its next stroke, and saving writes PNGs into a folder on external storage.
 */
package com.garnolix.lilchamps.free;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.io.File;

/**
 * Demonstrates a drawing panel
 */
public class DrawingActivity extends BaseActivity implements ColorPickerDialog.OnColorChangedListener {

	// Preference keys
	private static final String TAG = "DrawingActivity";
	/**
	 * These stored colors also seed each picker dialog, with black for the pencil and white for
	 * the canvas when none has been saved.
	 */
	private static final String COLOR_PREFERENCE_KEY = "color";
	private static final String BG_COLOR_PREFERENCE_KEY = "bg_color";

	// Drawing panel
	private DrawingPanel drawingPanel;

	// Scratch pad
	String mImagePath =  Environment.getExternalStorageDirectory()+"/79apps";  

	// Color dialog
	private static boolean isColorChange = false;
	/**
	 * colorChanged tests isColorChange first, so the pencil button only has to set it. The canvas
	 * button clears it so that the canvas branch is reached.
	 */
	private static boolean isBgColorChange = false;

	/*********************************************************************************************
	 * OnCreate
	 *********************************************************************************************/
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// Default onCreate
		super.onCreate(savedInstanceState);
		setContentView(R.layout.draw_list);

		Display mDisplay = getWindowManager().getDefaultDisplay();
		final int width = mDisplay.getWidth();
		final int height = mDisplay.getHeight();


		// Create the drawing space and drawing panel and add them to the view
		RelativeLayout drawingSpace = (RelativeLayout) findViewById(R.id.drawingSpace);
		// The panel is not stored in drawingPanel here. Each color button stores it before opening
		// its dialog, so colorChanged can reach it.
		final DrawingPanel drawView = new DrawingPanel(this, width, height);
		drawingSpace.addView(drawView);

		// Create the scratch pad folder into which saved images will be written if need be
		try {

			File direct = new File(mImagePath);
			if (!(direct.exists())) {
				// mkdir makes just this one folder. If it cannot be made, a later save reports the
				// failure in a toast.
				direct.mkdir();
			}
		}

		catch (Exception e) {
			Log.e("Panel", "IOEception", e);
			Toast.makeText(this, e.toString(), Toast.LENGTH_LONG).show();
		}
		setButtons(drawView);

	}

	private void setButtons(final DrawingPanel drawView) {

		Button pencilColor = (Button) findViewById(R.id.color_picker);
		Button backgroundColor = (Button) findViewById(R.id.panel_color);
		Button clearPanel = (Button) findViewById(R.id.panel_clear);
		Button eraser = (Button) findViewById(R.id.eraser);
		Button effects = (Button) findViewById(R.id.effects);
		Button save = (Button) findViewById(R.id.save);

		pencilColor.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				DrawingActivity.this.setDrawingPanel(drawView);
				SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(DrawingActivity.this);
				int currentColor = sharedPref.getInt(COLOR_PREFERENCE_KEY, Color.BLACK);

				new ColorPickerDialog(DrawingActivity.this, DrawingActivity.this, currentColor, "Pencil Color").show();
				isColorChange = true;
				// Leaving eraser mode lets the next stroke use the chosen pencil color instead of
				// the canvas color.
				drawView.setEreaser(false);	
			}
		});

		backgroundColor.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				DrawingActivity.this.setDrawingPanel(drawView);
				SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(DrawingActivity.this);
				int panel_color = sharedPref.getInt(BG_COLOR_PREFERENCE_KEY, Color.WHITE);

				new ColorPickerDialog(DrawingActivity.this, DrawingActivity.this, panel_color, "Canvas Color").show();
				isBgColorChange = true;
				isColorChange = false;
				drawView.setEreaser(false);
			}
		});

		clearPanel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				drawView.clearPanel();
				drawView.setEreaser(false);
			}
		});


		eraser.setOnClickListener( new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// In eraser mode the panel strokes in the canvas color, which paints over earlier
				// lines.
				drawView.setEreaser(true);

			}

		});
		
		
	effects.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent settingsActivity = new Intent(getBaseContext(), DrawingPreferences.class);
				startActivity(settingsActivity);
				// The flag is set while the settings screen opens. The panel applies the new
				// settings at its next touch down, after the user comes back.
				drawView.setPreferenceChanged(true);
				drawView.setEreaser(false);

			}
		});


		save.setOnClickListener( new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Only the committed bitmap is saved; a stroke still in progress is not part of
				// it.
				drawView.saveImage(mImagePath);

				drawView.setEreaser(false);
			}
		});
	}

	/*********************************************************************************************
	 * Custom methods
	 *********************************************************************************************/
	public DrawingPanel getDrawingPanel() {
		// Stays null until a color button has been pressed.
		return drawingPanel;
	}

	public void setDrawingPanel(DrawingPanel drawingPanel) {
		this.drawingPanel = drawingPanel;
	}



	/*********************************************************************************************
	 * Inherited methods
	 *********************************************************************************************/
	// Set the newly chosen color in the preferences and the drawing panel
	@Override
	public void colorChanged(int color) {

		// Is pencil color change
		if (isColorChange) {

			// Write the color in the preferences and set it in the drawing panel
			PreferenceManager.getDefaultSharedPreferences(this)
					.edit()
					.putInt(COLOR_PREFERENCE_KEY, color)
					.commit();
			// The new color is copied into the paint at the next touch down, so a stroke already
			// in progress keeps its old color.
			getDrawingPanel().setCurrentColor(color);
			isColorChange = false;
		} //  canvas color change 
		else if (isBgColorChange) {

			// Write the color in the preferences, set it in the drawing panel and set the background
			PreferenceManager.getDefaultSharedPreferences(this)
					.edit()
					.putInt(BG_COLOR_PREFERENCE_KEY, color)
					.commit();
			// setCanvasColor erases the whole bitmap to the new color, so changing the canvas
			// color also wipes the drawing. The layout behind it is recolored as well.
			getDrawingPanel().setBackgroundColor(color);
			getDrawingPanel().setCanvasColor(color);
			RelativeLayout rl = (RelativeLayout)findViewById(R.id.drawingLayout);
			rl.setBackgroundColor(color);
		}
	}




}

package com.garnolix.lilchamps.free;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * The drawing effects screen; DrawingPanel reads these settings at the next stroke.
 */
public class DrawingPreferences extends PreferenceActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.drawing_preferences);
	}
}

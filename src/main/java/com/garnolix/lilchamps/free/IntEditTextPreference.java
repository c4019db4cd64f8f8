package com.garnolix.lilchamps.free;

import android.content.Context;
import android.preference.EditTextPreference;
import android.util.AttributeSet;

/**
 * A number typed in a text box and stored as an int, since DrawingPanel reads it with getInt.
 */
public class IntEditTextPreference extends EditTextPreference {

	public IntEditTextPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected String getPersistedString(String defaultReturnValue) {
		// Only asked for once the key is stored, so the int is always there.
		return String.valueOf(getPersistedInt(0));
	}

	@Override
	protected boolean persistString(String value) {
		// An emptied box keeps the stored number.
		return value.length() > 0 && persistInt(Integer.parseInt(value));
	}
}

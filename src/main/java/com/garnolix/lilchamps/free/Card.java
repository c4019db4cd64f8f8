package com.garnolix.lilchamps.free;

import android.widget.Button;

/**
 * A turned card of the flash card game: its button and its grid column x and row y.
 */
public class Card {

	public Button button;
	public int x;
	public int y;

	public Card(Button button, int x, int y) {
		this.button = button;
		this.x = x;
		this.y = y;
	}
}

/*
 * Shows one category of learning items (letters, numbers, shapes, colors, fruits, animals, birds
 * or vegetables), one item at a time, in landscape. onCreate reads the "action" extra to pick the
 * layout, the entry array and the media folder, then wires the buttons, the touch listener and the
 * music toggle. Buttons and horizontal swipes move a shared static counter through the array,
 * wrapping at both ends. Each move redraws the item through setTextView and passes its name to
 * say.
 */
package com.garnolix.lilchamps.free;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.garnolix.lilchamps.free.utils.Values;

public class LearningActivity extends BaseActivity implements View.OnTouchListener, TextToSpeech.OnInitListener {
	/**
	 * Minimum horizontal travel, in pixels as reported by MotionEvent.getX, before a touch counts
	 * as a swipe.
	 */
	static final int MIN_DISTANCE = 100;
	/**
	 * Coordinates saved at ACTION_DOWN and ACTION_UP; the difference decides the swipe direction.
	 */
	private float downX, upX;
	private float downY, upY;
	/**
	 * Cached length of currentArray, used by all wrap-around checks.
	 */
	public static int arrayLenght;
	/**
	 * Static, so the position survives a new instance of this activity; only onBackPressed resets
	 * it to 0.
	 */
	public static int counter;
	public TextView letterTxt;
	public ImageView objectImage;
	public String currentAction;
	public String[] currentArray;

	public static final String CLAZZ = "LearningActivity";

	private boolean isMusicOn = true;
	SharedPreferences prefs;
	private String MUSIC = "music";

	public void onRightToLeftSwipe() {
		Log.i(CLAZZ, "RightToLeftSwipe!");
		swipeNext();

	}

	public void onLeftToRightSwipe() {
		Log.i(CLAZZ, "LeftToRightSwipe!");
		swipePrev();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Log.i(CLAZZ, "on Create function called");
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		context = getApplicationContext();
		Bundle extras = getIntent().getExtras();
		// The music setting is read here and written back by the music button, so the choice
		// persists across launches.
		prefs = getSharedPreferences("com.79apps.lilchamps",
				Context.MODE_PRIVATE);
		isMusicOn = prefs.getBoolean(MUSIC, true);
		if (extras != null) {
			currentAction = extras.getString("action");

			// Each branch must call setContentView before the findViewById calls below, and its
			// array fixes which entries setTextView shows.
			if (currentAction.equals("action_abc")) {
				setContentView(R.layout.activity_abc);
				currentArray = Values.lettersArray;
				MEDIA_FOLDER = "alphabets/";
				say("alphabets");
			} else if (currentAction.equals("action_123")) {
				setContentView(R.layout.activity_number);
				currentArray = Values.numbersArray;
				MEDIA_FOLDER = "numbers/";
			} else if (currentAction.equals("action_shapes")) {
				setContentView(R.layout.activity_shapes);
				currentArray = Values.shapesArray;
				MEDIA_FOLDER = "shapes/";
			} else if (currentAction.equals("action_color")) {
				setContentView(R.layout.activity_colors);
				currentArray = Values.colorArray;
				MEDIA_FOLDER = "colors/";
			} else if (currentAction.equals("action_fruits")) {
				setContentView(R.layout.activity_fruits);
				currentArray = Values.fruitsArray;
				MEDIA_FOLDER = "fruits/";
			} else if (currentAction.equals("action_animal")) {
				setContentView(R.layout.activity_animals);
				currentArray = Values.animalsArray;
				MEDIA_FOLDER = "animals/";
			} else if (currentAction.equals("action_birds")) {
				setContentView(R.layout.activity_birds);
				currentArray = Values.birdsArray;
				MEDIA_FOLDER = "birds/";
			} else if (currentAction.equals("action_vegetables")) {
				setContentView(R.layout.activity_vegetables);
				currentArray = Values.vegetableArray;
				MEDIA_FOLDER = "vegetables/";
			}

			RelativeLayout layout = (RelativeLayout) findViewById(R.id.learning_layout);
			layout.setOnTouchListener(this);
			Button previousBtn = (Button) findViewById(R.id.previous);
			Button nextBtn = (Button) findViewById(R.id.next);
			letterTxt = (TextView) findViewById(R.id.letterTxt);
			objectImage = (ImageView) findViewById(R.id.letter_objects);
			// For an array of 5 entries, previous on index 0 jumps to 4 and next on index 4 jumps
			// to 0.
			arrayLenght = currentArray.length;
			Log.i(CLAZZ, "Counter is set to " + counter);
			nextBtn.setBackgroundResource(R.drawable.next);
			previousBtn.setBackgroundResource(R.drawable.prev);
			// Draws the entry at the current counter without the scale effect used for later
			// moves.
			setTextView();

			previousBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					// Same wrap logic as swipePrev, so button and swipe navigation stay in step.
					if (counter == 0) {
						counter = arrayLenght - 1;
						txtAnimation();
					} else if (counter > 0) {
						counter--;
						txtAnimation();
					}
				}
			});

			nextBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					if (counter == arrayLenght - 1) {
						counter = 0;
						txtAnimation();
					} else if (counter < arrayLenght - 1) {
						counter++;
						txtAnimation();
					}
				}
			});

			Button music_button = (Button) findViewById(R.id.music);
			if (!isMusicOn) {
				music_button.setBackgroundResource(R.drawable.music_cancel);
			} else {
				music_button.setBackgroundResource(R.drawable.music);
				startMusic();
			}

			music_button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (isMusicOn) {
						v.setBackgroundResource(R.drawable.music_cancel);
						// commit writes the preference synchronously before the music state
						// changes.
						prefs.edit().putBoolean(MUSIC, false).commit();
						stopMusic();
						isMusicOn = false;
					} else {
						v.setBackgroundResource(R.drawable.music);
						prefs.edit().putBoolean(MUSIC, true).commit();
						startMusic();
						isMusicOn = true;
					}
				}
			});
			
			letterTxt.setOnClickListener(new View.OnClickListener() {
			
				@Override
				public void onClick(View v) {
				// Repeats the current item; spaces become underscores, the same form used for
				// drawable names below.
				String textToBeSaid = currentArray[counter];
				textToBeSaid = textToBeSaid.replaceAll(" ", "_");
				say(textToBeSaid);
				}
			});
			

		}

	}

	/**
	 * Redraws the item first, then scales the text view from half size to full size around its
	 * center over 200 ms, so the new item grows into place.
	 */
	private void txtAnimation() {
		Animation scaleAnim = new ScaleAnimation(0.5f, 1.0f, 0.5f, 1.0f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		scaleAnim.setDuration(200);

		scaleAnim.reset();

		setTextView();

		letterTxt.clearAnimation();
		letterTxt.startAnimation(scaleAnim);
	}

	/**
	 * Fills the views for the entry at counter, based on the current action; any exception while
	 * doing so closes the activity.
	 */
	private void setTextView() {

		Animation scaleAnim = new ScaleAnimation(0.5f, 1.0f, 0.5f, 1.0f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		scaleAnim.setDuration(200);
		try {

			if (currentAction.equals("action_abc")) {

				// For an entry "A" the text becomes "Aa".
				String set_letter = "" + currentArray[counter]
						+ currentArray[counter].toLowerCase();
				letterTxt.setText(set_letter);

				// letterObjectArray must be index-aligned with currentArray; getIdentifier returns
				// 0 when no drawable has that name.
				int resID = getResources().getIdentifier(
						Values.letterObjectArray[counter].toLowerCase(),
						"drawable", getPackageName());
				objectImage.setBackgroundResource(resID);

				// The entry, the word "is_for" and the matching object name are joined with spaces
				// and passed to say.
				String textToBeSaid = currentArray[counter] + " is_for "
						+ Values.letterObjectArray[counter];
				say(textToBeSaid);

			} else if (currentAction.equals("action_123")) {
				letterTxt.setText(currentArray[counter]);

				TableLayout ll = (TableLayout) findViewById(R.id.number_object_table);
				TableRow tr = new TableRow(this);
				// The entry must parse as an integer, for example "3", which gives three small
				// star images. A non-numeric entry throws, and the catch below finishes the
				// activity.
				int count = Integer.valueOf(currentArray[counter]);
				// Clears the stars of the previous number so they don't add up across moves.
				ll.removeAllViews();
				for (int i = 0; i < count; i++) {
					ImageView img = new ImageView(this);
					img.setMaxHeight(50);
					img.setMaxWidth(50);
					img.setImageResource(R.drawable.star_small);
					img.clearAnimation();
					img.setAnimation(scaleAnim);
					tr.addView(img);
				}
				ll.addView(tr);
				say(currentArray[counter]);

			} else if (currentAction.equals("action_shapes")
					|| currentAction.equals("action_fruits")
					|| currentAction.equals("action_birds")
					|| currentAction.equals("action_animal")
					|| currentAction.equals("action_vegetables")) {
				TextView spellTxt = (TextView) findViewById(R.id.spellTxt);
				spellTxt.setText(currentArray[counter]);
				String imageName = currentArray[counter].toLowerCase();
				// Resource names can't contain spaces, so "Green Apple" would look up the drawable
				// green_apple.
				imageName = imageName.replaceAll(" ", "_");
				int resID = getResources().getIdentifier(imageName, "drawable",
						getPackageName());
				letterTxt.setBackgroundResource(resID);
				letterTxt.setAnimation(scaleAnim);
				String textToBeSaid = currentArray[counter];
				textToBeSaid = textToBeSaid.replaceAll(" ", "_");
				say(textToBeSaid);
			} else if (currentAction.equals("action_color")) {
				TextView spellTxt = (TextView) findViewById(R.id.spellTxt);
				spellTxt.setText(currentArray[counter]);
				// The text view becomes a fixed-size swatch whose background is a color resource
				// named after the lowercased entry.
				letterTxt.setWidth(260);
				letterTxt.setHeight(260);
				int resID = getResources().getIdentifier(
						Values.colorArray[counter].toLowerCase(),
						"color", getPackageName());
				letterTxt.setBackgroundResource(resID);
				letterTxt.setAnimation(scaleAnim);
				say(currentArray[counter]);

			}
		} catch (Exception e) {
			// Any failure while drawing, such as a missing view or a bad index, ends the activity
			// instead of showing a half-filled screen.
			finish();
			e.printStackTrace();
		}
	}

	@Override
	public void onInit(int status) {
		Log.i(TAG, "*****Learning On Init ****** ");
		if (currentAction.equals("action_abc")) {
			say("alphabets");
		} else if (currentAction.equals("action_123")) {
			
			say("numbers");
			
		} else if (currentAction.equals("action_shapes")) {
			say("shapes");
		} else if (currentAction.equals("action_color")) {
			say("colors");
		} else if (currentAction.equals("action_fruits")) {
			say("fruits");
		} else if (currentAction.equals("action_animal")) {
			say("animals");
		} else if (currentAction.equals("action_birds")) {
			say("birds");
		} else if (currentAction.equals("action_vegetables")) {
			say("vegetables");
		}

	}

	/**
	 * Advances one entry, wrapping from the last index back to 0, then animates the new entry in.
	 */
	public void swipeNext() {
		if (counter == arrayLenght - 1) {
			counter = 0;
			txtAnimation();
		} else if (counter < arrayLenght - 1) {
			counter++;
			txtAnimation();

		}

	}

	/**
	 * Steps back one entry, wrapping from index 0 to the last index.
	 */
	public void swipePrev() {
		if (counter == 0) {
			counter = arrayLenght - 1;
			txtAnimation();
		} else if (counter > 0) {
			counter--;
			txtAnimation();

		}
	}

	@Override
	public void onBackPressed() {
		Log.d(CLAZZ, "onBackPressed Called");
		stopMusic();
		// Resetting the static counter makes the next category start at its first entry.
		counter = 0;
		stopVoice();
		finish();
		super.onBackPressed();
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returning true on ACTION_DOWN keeps this view receiving the rest of the gesture,
		// including ACTION_UP.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN: {
			downX = event.getX();
			downY = event.getY();
			return true;
		}
		case MotionEvent.ACTION_UP: {
			upX = event.getX();
			upY = event.getY();

			// Positive deltaX means the finger moved left. For example, down at x=400 and up at
			// x=250 gives 150, which is over 100 and counts as a right-to-left swipe to the next
			// item.
			float deltaX = downX - upX;
			float deltaY = downY - upY;

			if (Math.abs(deltaX) > MIN_DISTANCE) {
				if (deltaX < 0) {
					this.onLeftToRightSwipe();
					return true;
				}
				if (deltaX > 0) {
					this.onRightToLeftSwipe();
					return true;
				}
			} else {
				Log.i(CLAZZ,
						"Swipe was only " + Math.abs(deltaX)
								+ " long, need at least " + MIN_DISTANCE);
				
				// just a touch
				return false;
			}
			// Vertical travel changes no item; it only decides whether the event counts as
			// handled.
			if (Math.abs(deltaY) > MIN_DISTANCE) {
				return true;
			} else {
				Log.i(CLAZZ,
						"Swipe was only " + Math.abs(deltaX)
								+ " long, need at least " + MIN_DISTANCE);
				return false;
			}
			
		}

		}
		return false;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

}

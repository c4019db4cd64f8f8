/*
 * A spelling game: the player picks a word length of 3, 4 or 5, a random word from the matching
 * list is shown and spelled aloud by text-to-speech, and the player taps letters on a generated
 * keyboard. Each tap appends to typedString and fills the answer boxes. Once the typed length
 * equals the chosen length, the attempt is judged and a sound and spoken verdict play. A Timer
 * then posts to NewWordHandler after 2.5 seconds, which calls newWord with a fresh word if the
 * answer was right, or the same word otherwise. The key listener and the handler touch typedString
 * and isSpellingCorrect inside the static lock, and onPause and onResume rebuild the speech
 * engine.
 */
package com.garnolix.lilchamps.free;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.garnolix.lilchamps.free.utils.Values;

import java.util.Locale;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class WordBoard extends BaseActivity implements TextToSpeech.OnInitListener {

	public static final String TAG = "Words Board";

	public TextToSpeech talker;

	private Random random = new Random();

	TextView displayWord;
	Button firstBox, secondBox, thirdBox, fourthBox, fifthBox;
	Button[] buttonsArray;

	/**
	 * Letters tapped in the current attempt; newWord resets it to empty, and being static it is
	 * shared by every instance of this activity.
	 */
	private static String typedString;

	private String[] currentArray;
	private String currentWord;

	/**
	 * currentSet holds 3, 4 or 5, the length an attempt must reach before it is judged; it stays 0
	 * until a length button is pressed.
	 */
	private int currentSet, THREE_LETTERS = 3, FOUR_LETTERS = 4,
			FIVE_LETTERS = 5, currentArrayLenth = 0;
	/**
	 * Written by checkWords and read later by NewWordHandler to choose between a new word and a
	 * retry of the same one.
	 */
	private boolean isSpellingCorrect = false;
	
	final private static int MY_DATA_CHECK_CODE = 1234;
	
	private NewWordHandler handler;
	// The pending judgement, cancelled when a new word or a retry is shown.
	private Timer timer;
	/**
	 * Static, so the key listener and the handler serialise on one monitor for all instances.
	 */
	private static Object lock = new Object();

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.word_board);

		// The engine is usable only after onInit reports success; speaking earlier may produce
		// nothing.
		talker = new TextToSpeech(this, this);

		// Ask whether the voice data is installed; onActivityResult takes the answer.
		Intent checkIntent = new Intent(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA);
		startActivityForResult(checkIntent, MY_DATA_CHECK_CODE);

		// The key and judge sounds play through BaseActivity.playSound.
		initVoicePool();
		setGameSounds();

		handler = new NewWordHandler();

		buttonsArray  = new Button[5];

		// call to set the key board.
		setKeyBoard();
		
		firstBox = (Button) findViewById(R.id.first_word_box);
		secondBox = (Button) findViewById(R.id.second_word_box);
		thirdBox = (Button) findViewById(R.id.third_word_box);
		fourthBox = (Button) findViewById(R.id.fouth_word_box);
		fifthBox = (Button) findViewById(R.id.fifth_word_box);

		buttonsArray[0] = firstBox;
		buttonsArray[1] = secondBox;
		buttonsArray[2] = thirdBox;
		buttonsArray[3] = fourthBox;
		buttonsArray[4] = fifthBox;
		
		displayWord = (TextView) findViewById(R.id.display_word);
	}

	/**
	 * A length button sets both currentSet and the word list before newWord(true) picks from it;
	 * next_word keeps the list, reset_word keeps the word and clears the attempt.
	 */
	public void onClick(View v) {
		Log.i(TAG, "On Click");
		
		playSound(BUTTON_CLICK_SOUND);

		switch (v.getId()) {

		case R.id.letters_3:
			setCurrentSet(THREE_LETTERS);
			setCurrentArray(Values.threeLettersWordsArray);
			this.newWord(true);
			break;

		case R.id.letters_4:
			setCurrentSet(FOUR_LETTERS);
			setCurrentArray(Values.fourLettersWordsArray);
			this.newWord(true);
			break;

		case R.id.letters_5:
			setCurrentSet(FIVE_LETTERS);
			setCurrentArray(Values.fiveLettersWordsArray);
			this.newWord(true);
			break;

		case R.id.next_word:
			Log.i(TAG, "Next word");
			this.newWord(true);
			break;

		case R.id.spell_current:
			Log.i(TAG, "spell current word");
			spellWord(getCurrentWord());
			break;

		case R.id.reset_word:
			Log.i(TAG, "reset word");
			this.newWord(false);
			break;
		}
	}

	/**
	 * Pressing next_word before any length is chosen leaves currentWord null, so nothing is shown
	 * or spoken.
	 */
	public void newWord(boolean isNewWrod) {
		Log.i(TAG, " setTheBoard");
		typedString = "";
		if (timer != null) {
			timer.cancel();
		}

		if (isNewWrod) {
			playSound(CHIME_SOUND);
			if (currentArray != null) {
				currentWord = currentArray[random.nextInt(currentArray.length)];
				Log.i(TAG, "Current word " + currentWord);
			}
		}
		if (getCurrentWord() != null && getCurrentWord().length() > 0) {
			displayWord.setText(getCurrentWord().toUpperCase());
			this.spellWord(getCurrentWord());
			firstBox.setText("");
			secondBox.setText("");
			thirdBox.setText("");
			
			TableRow row = (TableRow)findViewById(R.id.words_row);
			// Boxes four and five are detached first so addView never receives a view that already
			// has a parent, which Android rejects; for currentSet 4 the row ends with boxes one to
			// four.
			row.removeView(fourthBox);
			row.removeView(fifthBox);
			
			if (this.currentSet == this.FOUR_LETTERS) {
				row.addView(fourthBox);
				fourthBox.setText("");
			} else if(this.currentSet == this.FIVE_LETTERS) {
				row.addView(fourthBox);
				row.addView(fifthBox);
				fourthBox.setText("");
				fifthBox.setText("");
			}
		}
	}

	/**
	 * Builds text such as "c, a, t, , cat" for "cat" so the letters are spoken with pauses and the
	 * whole word follows.
	 */
	private void spellWord(String spellWord) {

		// spell the current word.
		if (spellWord != null && spellWord.length() > 0) {

			String speachWord = "";

			char[] charArray = spellWord.toCharArray();

			for (int i = 0; i < charArray.length; i++) {
				speachWord += charArray[i] + ", ";
			}

			speachWord += ", " + spellWord;

			sayTTS(speachWord);
		}
	}
	
	/**
	 * Builds the on-screen keyboard from Values.lettersArray with ids starting at 1 and a random
	 * background per key; with 26 letters the rows would hold 9, 9 and 8 keys.
	 */
	private void setKeyBoard() {

		Typeface typeFace = Typeface.createFromAsset(getAssets(),
				"fonts/round_square.ttf");

		final TableLayout table = (TableLayout) findViewById(R.id.alpha_keyboard);

		table.removeAllViews();

		TableRow tableRow = new TableRow(this);

		for (int i = 0; i < Values.lettersArray.length; i++) {

			// set 9 letters per row
			if (i % 9 == 0 && i > 0) {
				table.addView(tableRow);
				tableRow = new TableRow(this);
			}

			Button btn = new Button(this);
			btn.setId(i + 1);
			btn.setTypeface(typeFace);
			btn.setTextSize(40.0f);
			btn.setTextColor(Color.WHITE);
			btn.setMaxHeight(50);
			btn.setMaxWidth(50);
			btn.setWidth(50);
			btn.setHeight(50);
			btn.setBackgroundResource(Values.alphaButtons[random.nextInt(Values.alphaButtons.length)]);
			btn.setPadding(5, 5, 5, 5);
			btn.setText(Values.lettersArray[i]);
			btn.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					
					playSound(BUTTON_CLICK_SOUND);
					
					Log.i("TAG", "The text is" + btn.getText().toString());
					
					String currentString = btn.getText().toString(); 
					Animation newAnimation = new ScaleAnimation(
			                1, 0.5f,    //Start and end values for the X axis scaling
			                1, 0.5f,    //Start and end values for the Y axis scaling
			                Animation.RELATIVE_TO_SELF, 0.5f,    //Pivot point of X scaling
			                Animation.RELATIVE_TO_SELF, 0.5f);    //Pivot point of Y scaling
			        
					newAnimation.setDuration(100l);
					
					btn.startAnimation(newAnimation);

					sayTTS(currentString + ",");

					// Taps are only spoken until a word has been chosen, so typedString does not
					// grow before newWord has reset it.
					if (getCurrentWord() != null && getCurrentWord().length() > 0) {
						
						synchronized(lock) {
							checkWords(currentString);
							Log.i(TAG, "Current pressed letter " + currentString);
						}
					}

				}
			});

			tableRow.addView(btn);
		}
		table.addView(tableRow);
	}
	
	/**
	 * Taps after the target length make typedString longer than currentSet, so no second judgement
	 * happens until newWord clears it; comparison ignores case.
	 */
	public void checkWords(String _currentString) {
		
		// add the current key pressed by user.
		typedString = typedString + _currentString;
		Log.i(TAG, "typed string " + typedString);
		
		if (typedString.length() == this.getCurrentSet()) {
			// set each character to the box.
			setToBox();
			// now check whether the string is correct or not.
			if (typedString.toLowerCase().equals(this.getCurrentWord().toLowerCase())) {
				sayTTS("Correct. " + getCurrentWord());
				this.isSpellingCorrect = true;
				
				playSound(KIDS_CHEAR);
			} else {
				playSound(FAILURE_SOUND);
				this.isSpellingCorrect = false;
				sayTTS("wrong. Try once again");
			}
			
			
			// after a short delay, move on to the next word or reset the current one
			TimerTask tt = new TimerTask() {
				public void run() {
					try {
						synchronized(lock) {
							// The timer runs on its own thread, so it posts a message instead of
							// touching views; the handler was created in onCreate and so runs on
							// the main thread.
							handler.sendEmptyMessage(0);
						}

					} catch (Exception e) {
						Log.e("E1", e.getMessage());
					}
				}
			};

			// Each attempt creates its own non-daemon Timer; newWord cancels it.
			timer = new Timer(false);
			// 2500 ms gives the spoken verdict and sound time to play before the board changes.
			timer.schedule(tt, 2500);

		} else {
			// still the user is entering.
			setToBox();
		}


	}

	@SuppressLint("HandlerLeak")
	class NewWordHandler extends Handler {

		public void handleMessage(Message msg) {
				synchronized (lock) {
					checkSpelling();
				}
		}
		
		public void checkSpelling() {
			if(isSpellingCorrect) {
				newWord(true);
			} else {
				newWord(false);
			}
		}
	};
	
	/**
	 * Writes character i of typedString into box i, left to right, and writes nothing when more
	 * than five characters are typed.
	 */
	private void setToBox() {
		if (typedString != null && typedString.length() > 0) {
			Log.i(TAG, "pressed array current lenght " + typedString.length());
			char[] typedArray = typedString.toCharArray();

			if (typedArray != null && typedArray.length <= 5) {
				
				for (int i = 0; i < typedArray.length; i++) {
					Log.i(TAG, "current pressed array char " + typedArray[i]);
					buttonsArray[i].setText(typedArray[i] + "");
				}
			}
		}
	}
	
	public int getCurrentSet() {
		return currentSet;
	}

	public void setCurrentSet(int currentSet) {
		this.currentSet = currentSet;
	}

	public String[] getCurrentArray() {
		return currentArray;
	}

	/**
	 * A null array throws here because its length is read at once.
	 */
	public void setCurrentArray(String[] currentArray) {
		this.currentArray = currentArray;
		this.currentArrayLenth = this.currentArray.length;
	}

	public String getCurrentWord() {
		return currentWord;
	}

	public void setCurrentWord(String currentWord) {
		this.currentWord = currentWord;
	}

	/**
	 * The warning toast depends only on the result of the Locale.ENGLISH call; the later en-US
	 * call, rate 0.8 and pitch 1.3 are applied without checking.
	 */
	public void onInit(int status) {
		if (status == TextToSpeech.SUCCESS) {
			int result = talker.setLanguage(Locale.ENGLISH);
			Locale loc = new Locale("en", "US");
			talker.setLanguage(loc);
			talker.setSpeechRate(0.8f);
			talker.setPitch(1.3f);
			if (result == TextToSpeech.LANG_MISSING_DATA
					|| result == TextToSpeech.LANG_NOT_SUPPORTED) {
				Toast.makeText(this, "Language not supported", Toast.LENGTH_LONG)
						.show();
				Log.e("TTS", "Language is not supported");
			}
		} else {
			Toast.makeText(this, "TTS Initilization Failed", Toast.LENGTH_LONG)
					.show();
			Log.e("TTS", "Initilization Failed");
		}
	}

	public void sayTTS(String text2say) {
		if (talker != null) {
			// QUEUE_FLUSH cuts off whatever is being spoken, so each tap interrupts the previous
			// letter or spelling.
			talker.speak(text2say, TextToSpeech.QUEUE_FLUSH, null);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == MY_DATA_CHECK_CODE) {
			// On a pass a second engine replaces the one made in onCreate; otherwise the
			// platform's voice-data installer is opened.
			if (resultCode == TextToSpeech.Engine.CHECK_VOICE_DATA_PASS) {
				// the user has the necessary data - create the TTS
				talker = new TextToSpeech(this, this);
			} else {
				// no data - install it now
				Intent installIntent = new Intent();
				installIntent
						.setAction(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
				startActivity(installIntent);
			}
		}
	}

	public void onDestroy() {
		if (talker != null) {
			talker.stop();
			talker.shutdown();
		}
		super.onDestroy();
	}

	/**
	 * Shuts the engine without clearing talker, so onResume rebuilds it only if onPause ran first
	 * and set it to null.
	 */
	public void onStop() {
		if (talker != null) {
			talker.stop();
			talker.shutdown();
		}
		super.onStop();
	}

	public void onPause() {

		if (talker != null) {
			talker.stop();
			talker.shutdown();
			// A shut engine cannot speak again; onResume makes a new one.
			talker = null;
		}
		super.onPause();
	}

	public void onResume() {
		super.onResume();
		if (talker == null) {
			talker = new TextToSpeech(this, this);
		}
	}
}

/*
 * Runs a quiz in which the child picks the named item from four choices, for the category given by
 * the intent's "action" extra. onCreate picks the layout, word list and MEDIA_FOLDER. setPuzzle
 * then fills four boxes with choices from that list, picks one as the target and asks for it
 * through say. A box click passes the box's text to checkPuzzle. A right pick schedules a Timer
 * that, after 3 s, sends a message to TimeHandler, which builds the next puzzle; a wrong pick
 * speaks a correction and leaves the puzzle as it is. The music toggle is saved in
 * SharedPreferences and read again on start. isBack, set when the user goes back, keeps a pending
 * timer message from building another puzzle.
 */
package com.garnolix.lilchamps.free;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.TextView;

import com.garnolix.lilchamps.free.utils.AppUtils;
import com.garnolix.lilchamps.free.utils.Values;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class IdentifyActivity extends BaseActivity {
    public static final String TAG = "IdentifyActivity";
    /**
     * Static; onCreate sets it to the length of the chosen word list.
     */
    public static int arrayLenght = 0;
    /**
     * Static count of puzzles shown; setPuzzle increments it and onBackPressed resets it to 0.
     */
    public static int counter = 0;
    private static Random random = new Random();
    /**
     * The timer task holds it while sending, and TimeHandler holds it while building the next
     * puzzle.
     */
    private static Object lock = new Object();
    /**
     * The "action" extra; every branch in the class compares against it to choose layout, list,
     * box style and spoken phrases.
     */
    public String currentAction;
    public String[] currentArray;
    /**
     * The target answer; checkPuzzle compares the clicked box's text with it.
     */
    public String currentPuzzleString;
    public Button music_button;
    SharedPreferences prefs;
    private TimeHandler handler;
    // The pending next puzzle; a second right pick replaces it, so only one puzzle follows.
    private Timer timer;
    private boolean isMusicOn = true;
    public boolean isBack = false;
    /**
     * Preference key for the music setting, which persists across launches.
     */
    private String MUSIC = "music";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        prefs = getSharedPreferences("com.79apps.lilchamps", MODE_PRIVATE);
        isMusicOn = prefs.getBoolean(MUSIC, true);

        Bundle extras = getIntent().getExtras();
        // Without extras nothing is set up: no layout, handler, sounds or puzzle.
        if (extras != null) {
            currentAction = extras.getString("action");

            // Letters and numbers use the text layout; every other action uses the image layout.
            if (currentAction.equals("action_abc") || currentAction.equals("action_123")) {
                setContentView(R.layout.identify_layout_letter);
            } else {
                setContentView(R.layout.identify_layout_images);
            }

            // Created on the main thread, so messages sent from the timer's thread are handled
            // there.
            handler = new TimeHandler();
            // Sound and voice are set up before setPuzzle, because setPuzzle plays the chime and
            // speaks the first question at once.
            initVoicePool();
            setGameSounds();

            if (currentAction != null) {
                Log.i(TAG, "Current Action in puzzle " + currentAction);
                if (currentAction.equals("action_abc")) {
                    // Each branch pairs a word list from Values with the media subfolder used for
                    // that category.
                    currentArray = Values.lettersArray;
                    MEDIA_FOLDER = "alphabets/";
                } else if (currentAction.equals("action_123")) {
                    currentArray = Values.puzzleNumbersArray;
                    MEDIA_FOLDER = "numbers/";
                } else if (currentAction.equals("action_shapes")) {
                    currentArray = Values.shapesArray;
                    MEDIA_FOLDER = "shapes/";
                } else if (currentAction.equals("action_color")) {
                    currentArray = Values.colorArray;
                    MEDIA_FOLDER = "colors/";
                } else if (currentAction.equals("action_fruits")) {
                    currentArray = Values.fruitsArray;
                    MEDIA_FOLDER = "fruits/";
                } else if (currentAction.equals("action_animal")) {
                    currentArray = Values.animalsArray;
                    MEDIA_FOLDER = "animals/";
                } else if (currentAction.equals("action_birds")) {
                    currentArray = Values.birdsArray;
                    MEDIA_FOLDER = "birds/";
                } else if (currentAction.equals("action_vegetables")) {
                    currentArray = Values.vegetableArray;
                    MEDIA_FOLDER = "vegetables/";
                }
                currentPuzzleString = "";
            }
            arrayLenght = currentArray.length;
            setPuzzle();
            music_button = (Button) findViewById(R.id.music);
            Log.i(TAG, "is Music on " + isMusicOn);
            //Add music button
            if (!isMusicOn) {
                // Restores the saved music state: the crossed-out icon and no music, or the music
                // icon and music started.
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
                        // commit writes the preference synchronously before music stops and the
                        // flag flips.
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

            Button currentQuestion = (Button) findViewById(R.id.question);
            // Lets the child hear the current question again without changing the puzzle.
            currentQuestion.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    currentQustion();
                }
            });
        }
    }

    /**
     * Each call counts a puzzle, plays the chime, draws new choices, picks a target, speaks the
     * question, fills the boxes and sets their click listeners.
     */
    private void setPuzzle() {
        counter++;
        playSound(CHIME_SOUND);
        // The loop below indexes the four boxes by position, so this array must hold at most four
        // entries.
        String[] puzzleArray = AppUtils.generateRandoms(currentArray, Values.FOUR_BOX);
        // The target comes from the same choices that are shown in the boxes.
        currentPuzzleString = AppUtils.pickRandomString(puzzleArray);
        Log.i(TAG, "Current Puzzle string" + currentPuzzleString);
        currentQustion();
        final TextView firstBoxLetter = (TextView) findViewById(R.id.identify_first_box);
        final TextView secondBoxLetter = (TextView) findViewById(R.id.identify_second_box);
        final TextView thirdBoxLetter = (TextView) findViewById(R.id.identify_third_box);
        final TextView fourthBoxLetter = (TextView) findViewById(R.id.identify_fouth_box);

        List<TextView> textViewLists = new ArrayList<TextView>();
        textViewLists.add(firstBoxLetter);
        textViewLists.add(secondBoxLetter);
        textViewLists.add(thirdBoxLetter);
        textViewLists.add(fourthBoxLetter);
        Log.i(TAG, "text view list length " + textViewLists.size());
        Typeface face = Typeface.createFromAsset(getAssets(), "fonts/round_square.ttf");
        for (int i = 0; i < puzzleArray.length; i++) {
            TextView txtView = textViewLists.get(i);
            // Every box gets its own animation, scaling from half size to full around its centre
            // over 200 ms.
            Animation newAnimation = new ScaleAnimation(0.5f, 1f, 0.5f, 1f, Animation.RELATIVE_TO_SELF,
                    0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            newAnimation.setDuration(200);
            newAnimation.reset();

            if (currentAction.equals("action_abc") || currentAction.equals("action_123")) {
                txtView.setTypeface(face);
                txtView.setText(puzzleArray[i]);
                // Each letter or number glows in a randomly chosen neon color.
                txtView.setShadowLayer(25f, 0f, 0f, Values.neonColorsArray[random.nextInt(Values.neonColorsArray.length)]);
                txtView.setAnimation(newAnimation);
            } else if (currentAction.equals("action_shapes") || currentAction.equals("action_fruits")
                    || currentAction.equals("action_animal") || currentAction.equals("action_birds")
                    || currentAction.equals("action_vegetables")) {
                // The resource name comes from the choice, lowercased with spaces turned to
                // underscores: "Sea Horse" would look up drawable "sea_horse".
                String res = puzzleArray[i].toLowerCase().replaceAll(" ", "_");
                txtView.setBackgroundResource(getResources().getIdentifier(res, "drawable", getPackageName()));
                txtView.setText(puzzleArray[i]);
                // The name stays as the text, tiny, because the click listeners read it with
                // getText to compare with the target.
                txtView.setTextSize(1);
                txtView.setAnimation(newAnimation);
            } else if (currentAction.equals("action_color")) {
                txtView.setWidth(200);
                txtView.setHeight(200);
                txtView.setHighlightColor(Color.BLACK);
                // Color choices look up a color resource by the lowercased name, so "Red" uses
                // color "red".
                txtView.setBackgroundResource(getResources().getIdentifier(puzzleArray[i].toLowerCase(), "color", getPackageName()));
                txtView.setText(puzzleArray[i]);
                txtView.setTextSize(1);
                txtView.setAnimation(newAnimation);
            }


        }
        // Each box reports its own label, so answers are matched by text, not by box position.
        firstBoxLetter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String pickedString = ((TextView) v).getText().toString();
                checkPuzzle(pickedString);
            }
        });
        secondBoxLetter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String pickedString = ((TextView) v).getText().toString();
                checkPuzzle(pickedString);
            }
        });
        thirdBoxLetter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String pickedString = ((TextView) v).getText().toString();
                checkPuzzle(pickedString);
            }
        });
        fourthBoxLetter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String pickedString = ((TextView) v).getText().toString();
                checkPuzzle(pickedString);
            }
        });
    }

    private void currentQustion() {
        if (currentAction.equals("action_abc")) {
            // Builds a phrase of tokens for say; the image categories replace spaces with
            // underscores, while shapes and colors pass the name unchanged.
            say("find_the_letter " + currentPuzzleString);
        } else if (currentAction.equals("action_123")) {
            say("find_the_number " + currentPuzzleString);
        } else if (currentAction.equals("action_shapes")) {
            say("find_the " + currentPuzzleString);
        } else if (currentAction.equals("action_color")) {
            say("find_the " + currentPuzzleString);
        } else if (currentAction.equals("action_fruits") || currentAction.equals("action_animal")
                || currentAction.equals("action_animal") || currentAction.equals("action_birds")
                || currentAction.equals("action_vegetables")) {
            String str = currentPuzzleString.replaceAll(" ", "_");
            say("find_the " + str);
        }
    }

    private void checkPuzzle(String _currentString) {
        Log.i(TAG, "current clicked " + _currentString);
        playSound(BUTTON_CLICK_SOUND);
        // Exact, case-sensitive match with the target.
        if (_currentString.equals(currentPuzzleString)) {
            say(Values.expressions[random.nextInt(Values.expressions.length)]);
            TimerTask tt = new TimerTask() {
                @Override
                public void run() {
                    try {
                        synchronized (lock) {
                            handler.sendEmptyMessage(0);
                        }
                    } catch (Exception e) {
                        Log.e("E1", e.getMessage());
                    }
                }
            };
            if (timer != null) {
                timer.cancel();
            }
            timer = new Timer(false);
            // A 3000 ms pause before the next puzzle, while the praise and cheer play.
            timer.schedule(tt, 3000);
            playSound(KIDS_CHEAR);
        } else {
            // On a wrong pick the puzzle stays; the phrase names what was picked, then repeats the
            // target.
            playSound(FAILURE_SOUND);
            if (currentAction.equals("action_abc")) {
                say("no_its_letter " + _currentString + " find_the_letter " + currentPuzzleString);
            } else if (currentAction.equals("action_123")) {
                Log.i(TAG, "its number " + _currentString);
                say("no_its_number " + _currentString + " find_the_number " + currentPuzzleString);
            } else if (currentAction.equals("action_shapes")) {
                say("no_it_is " + _currentString + " find_the " + currentPuzzleString);
            } else if (currentAction.equals("action_color")) {
                say("no_it_is " + _currentString + " find_the " + currentPuzzleString);
            } else if (currentAction.equals("action_fruits") || currentAction.equals("action_animal")
                    || currentAction.equals("action_animal") || currentAction.equals("action_birds")
                    || currentAction.equals("action_vegetables")) {
                String str = _currentString.replaceAll(" ", "_");
                // Both names get underscores here, matching the form used in currentQustion.
                say("no_it_is " + str + " find_the " + currentPuzzleString.replaceAll(" ", "_"));
            }
        }
    }

    @Override
    public void onBackPressed() {
        Log.d(TAG, "onBackPressed Called");
        // isBack is set before finish so that a next-puzzle message already scheduled does
        // nothing; counter is reset so the next session counts from zero.
        stopMusic();
        counter = 0;
        stopVoice();
        isBack = true;
        finish();
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @SuppressLint("HandlerLeak")
    class TimeHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            synchronized (lock) {
                // Skips building a puzzle once the user has gone back, even though the timer still
                // delivers its message.
                if (!isBack) {
                    setPuzzle();
                }

            }
        }

    }


}

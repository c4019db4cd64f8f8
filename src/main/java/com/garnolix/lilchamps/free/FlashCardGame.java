/*
 * Runs a memory matching game. A grid-size button reaches onClick, and newGame builds a grid of
 * face-down card buttons and has loadCards deal a face index to every cell. ButtonListener turns
 * up at most two cards, then a Timer waits 1.3 s and sends a message to UpdateCardsHandler, whose
 * checkCards hides a matching pair or turns both cards back, then clears both picks. The two
 * picks, cards, counter and timer are shared by the tap path and the handler, and both hold the
 * static lock while touching them. When counter reaches half of totalCards, finishGame stops the
 * chronometer and shows tries and time.
 */
package com.garnolix.lilchamps.free;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class FlashCardGame extends Activity {

    private static String TAG = "Flash Card";
    /**
     * ROW_COUNT and COL_COUNT are static and stay -1 until newGame sets them; loadCards, createRow
     * and createCardButton all read them.
     */
    private static int ROW_COUNT = -1;
    private static int COL_COUNT = -1;
    /**
     * Held by the tap listener, the timer task and the handler, so a tap cannot change the two
     * picks while checkCards compares and clears them.
     */
    private static Object lock = new Object();
    Animation growAnimation, alphaAnimation;
    /**
     * Counts tries: it grows only when a second, different card is turned, and it appears in the
     * Tries label and the final result.
     */
    int turns;
    private Context context;
    private TableLayout mainTable;
    private Card firstCard;
    private Card seconedCard;
    /**
     * cards[x][y] holds an index into images for the button at column x, row y.
     */
    private int[][] cards;
    private ButtonListener buttonListener;
    private UpdateCardsHandler handler;
    // The pending check of the two turned cards; a new game cancels it.
    private Timer timer;
    private List<Drawable> images;
    private Drawable backImage;
    /**
     * Matched pairs in the current game; finishGame runs when it equals totalCards / 2.
     */
    private int counter = 0;
    private int totalCards = 0;
    private SoundPool soundPool;
    private HashMap<Integer, Integer> soundPoolMap;
    /**
     * Set by the first sample that finishes loading; until then playSound stays silent.
     */
    private boolean loaded = false;
    /**
     * These are keys into soundPoolMap, not SoundPool sample ids.
     */
    private int BUTTON_CLICK_SOUND = 1;
    private int CHIME_SOUND = 2;
    private int CLAPS_SOUND = 3;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Animations
        alphaAnimation = AnimationUtils.loadAnimation(this, R.anim.alpha_animation);
        alphaAnimation.reset();
        growAnimation = AnimationUtils.loadAnimation(this, R.anim.grow_from_middle);

        handler = new UpdateCardsHandler();

        // load images
        loadImages();

        setContentView(R.layout.flash_cards);

        // Face shown on every card before it is turned, and put back after a miss.
        backImage = getResources().getDrawable(R.drawable.stamp1);

        buttonListener = new ButtonListener();

        // create main table
        mainTable = (TableLayout) findViewById(R.id.TableLayout03);
        context = mainTable.getContext();

        // Up to 10 samples can play at once on the music stream.
        soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 100);
        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId,
                                       int status) {
                loaded = true;
            }
        });

        soundPoolMap = new HashMap<Integer, Integer>();

        // load returns the sample id that play needs; the map stores it under the constant, so
        // callers only pass BUTTON_CLICK_SOUND, CHIME_SOUND or CLAPS_SOUND.
        soundPoolMap.put(BUTTON_CLICK_SOUND, soundPool.load(this, R.raw.button_click, BUTTON_CLICK_SOUND));
        soundPoolMap.put(CHIME_SOUND, soundPool.load(this, R.raw.chime, CHIME_SOUND));
        soundPoolMap.put(CLAPS_SOUND, soundPool.load(this, R.raw.claps, CLAPS_SOUND));

        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
                this, R.array.type, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }

    @Override
    protected void onDestroy() {
        soundPool.release();
        super.onDestroy();
    }


    /**
     * totalCards is set before newGame because checkCards compares counter with it to detect the
     * end; the first argument of newGame is the column count, so the 4x5 button gives 5 columns
     * and 4 rows.
     */
    public void onClick(View v) {
        //This is needed if you have multiple buttons
        switch (v.getId()) {
            case R.id.f3x4:
                totalCards = 12;
                newGame(3, 4);
                break;
            case R.id.f4x4:
                totalCards = 16;
                newGame(4, 4);
                break;
            case R.id.f4x5:
                totalCards = 20;
                newGame(5, 4);
                break;
            case R.id.f4x6:
                totalCards = 24;
                newGame(6, 4);
                break;
            default:
                newGame(3, 3);
                break;
        }
    }

    /**
     * A fresh TableLayout replaces whatever TableRow03 held, so the previous game's buttons and
     * their turned or hidden state are dropped rather than reset.
     */
    private void newGame(int col, int row) {
        TextView flashResultView = (TextView) findViewById(R.id.flash_result);
        flashResultView.setVisibility(View.INVISIBLE);

        ROW_COUNT = row;
        COL_COUNT = col;

        // create cards
        cards = new int[COL_COUNT][ROW_COUNT];

        TableRow tr = (TableRow) findViewById(R.id.TableRow03);
        tr.removeAllViews();

        // create main table
        mainTable = new TableLayout(context);
        tr.addView(mainTable);

        for (int y = 0; y < ROW_COUNT; y++) {
            TableRow row1 = createRow(y);
            mainTable.addView(row1);
        }

        firstCard = null;
        seconedCard = null;
        if (timer != null) {
            timer.cancel();
        }
        counter = 0;
        loadCards();

        turns = 0;

        TextView tv = (TextView) findViewById(R.id.tv1);
        tv.setText("Tries: " + turns);

        Chronometer chronometer = (Chronometer) findViewById(R.id.chronometer1);
        // A base of the current elapsed time makes the display start again from zero.
        chronometer.setBase(SystemClock.elapsedRealtime());
        chronometer.start();
    }


    /**
     * The list is shuffled once per activity, so which faces a game uses changes between launches;
     * a game uses only indexes 0 to size/2 - 1, for example the first 8 faces on a 4x4 grid.
     */
    private void loadImages() {
        // load images
        images = new ArrayList<Drawable>();

        images.add(getResources().getDrawable(R.drawable.flash1));
        images.add(getResources().getDrawable(R.drawable.flash2));
        images.add(getResources().getDrawable(R.drawable.flash3));
        images.add(getResources().getDrawable(R.drawable.flash4));
        images.add(getResources().getDrawable(R.drawable.flash5));
        images.add(getResources().getDrawable(R.drawable.flash6));
        images.add(getResources().getDrawable(R.drawable.flash7));
        images.add(getResources().getDrawable(R.drawable.flash8));
        images.add(getResources().getDrawable(R.drawable.flash9));
        images.add(getResources().getDrawable(R.drawable.flash10));
        images.add(getResources().getDrawable(R.drawable.flash11));
        images.add(getResources().getDrawable(R.drawable.flash12));
        images.add(getResources().getDrawable(R.drawable.flash13));
        images.add(getResources().getDrawable(R.drawable.flash14));
        images.add(getResources().getDrawable(R.drawable.flash15));
        images.add(getResources().getDrawable(R.drawable.flash16));
        images.add(getResources().getDrawable(R.drawable.flash17));
        images.add(getResources().getDrawable(R.drawable.flash18));
        images.add(getResources().getDrawable(R.drawable.flash19));
        images.add(getResources().getDrawable(R.drawable.flash20));
        images.add(getResources().getDrawable(R.drawable.flash21));

        Collections.shuffle(images);
    }

    private void loadCards() {
        try {

            int size = ROW_COUNT * COL_COUNT;

            Log.i("loadCards()", "size=" + size);

            ArrayList<Integer> list = new ArrayList<Integer>();

            // list starts as 0..size-1; walking the cells from last to first, a random remaining
            // entry is removed for each cell, so every cell gets a different number.
            for (int i = 0; i < size; i++) {
                list.add(i);
            }

            Random r = new Random();

            for (int i = size - 1; i >= 0; i--) {
                int t = 0;
                if (i > 0) {
                    // At step i exactly i+1 entries remain, so nextInt(i + 1) is always a valid
                    // index; at i = 0 the last entry is taken.
                    t = r.nextInt(i + 1);
                }

                t = list.remove(t);
                // Cell i is column i % COL_COUNT, row i / COL_COUNT (with 4 columns, i = 6 is
                // column 2, row 1). The % (size / 2) folds numbers into face indexes: for a
                // 12-card grid, 3 and 9 both become 3, so each index 0..5 lands on two cells.
                cards[i % COL_COUNT][i / COL_COUNT] = t % (size / 2);
                Log.i("loadCards()", "card[" + (i % COL_COUNT) + "][" + (i / COL_COUNT) + "]="
                        + cards[i % COL_COUNT][i / COL_COUNT]);
            }

        } catch (Exception e) {
            // If dealing throws, the error is logged and cells not yet dealt keep the 0 they were
            // created with.
            Log.e("loadCards()", e + "");
        }
    }

    // create a new TableRow
    private TableRow createRow(int y) {
        TableRow row = new TableRow(context);
        row.setHorizontalGravity(Gravity.CENTER);

        for (int x = 0; x < COL_COUNT; x++) {
            row.addView(createCardButton(x, y));
        }

        return row;
    }

    // Create a new card button
    private View createCardButton(int x, int y) {
        Button button = new Button(context);
        button.setBackgroundDrawable(backImage);
        // Packs the position as 100 * x + y, which ButtonListener splits again: x = 2, y = 3 gives
        // 203. This holds while there are fewer than 100 rows.
        button.setId(100 * x + y);
        button.setOnClickListener(buttonListener);
        return button;
    }


    private void finishGame() {
        playSound(CLAPS_SOUND);
        Chronometer chronometer = (Chronometer) findViewById(R.id.chronometer1);
        chronometer.stop();
        // Read after stop so the text holds the final elapsed time.
        String totalTime= chronometer.getText().toString();
        TextView flashResultView = (TextView) findViewById(R.id.flash_result);
        flashResultView.setVisibility(View.VISIBLE);
        flashResultView.setText("\n Tires : " + turns + " \n Time : "+totalTime);
    }


    class ButtonListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            synchronized (lock) {
                // While two cards are up waiting for their check, taps are ignored; checkCards
                // clears both picks.
                if (firstCard == null || seconedCard == null) {
                    int id = v.getId();
                    int x = id / 100;
                    int y = id % 100;
                    turnCard((Button) v, x, y);
                }
            }
        }

        private void turnCard(Button button, int x, int y) {
            playSound(BUTTON_CLICK_SOUND);
            // Shows the face images.get(cards[x][y]) in place of the back.
            button.setBackgroundDrawable(images.get(cards[x][y]));
            button.startAnimation(alphaAnimation);

            if (firstCard == null) {
                firstCard = new Card(button, x, y);
            } else {
                // its the same card
                if (firstCard.x == x && firstCard.y == y) {
                    return;
                }

                seconedCard = new Card(button, x, y);

                turns++;
                TextView tv = (TextView) findViewById(R.id.tv1);
                tv.setText("Tries: " + turns);

                TimerTask tt = new TimerTask() {
                    @Override
                    public void run() {
                        try {
                            synchronized (lock) {
                                // The TimerTask runs on the timer's own thread; the message hands
                                // checkCards to the handler's thread, the main thread, where views
                                // may be changed.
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
                // The 1300 ms delay leaves both faces visible before they are checked.
                timer.schedule(tt, 1300);
            }
        }

    }

    /**
     * Created in onCreate on the main thread, so its messages are handled there.
     */
    class UpdateCardsHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            synchronized (lock) {
                checkCards();
            }
        }

        public void checkCards() {
            // The null checks cover a message that arrives when there are no picks, for example
            // after a new game cleared them.
            if (cards != null && seconedCard != null && firstCard != null
                    && cards[seconedCard.x][seconedCard.y] == cards[firstCard.x][firstCard.y]) {
                firstCard.button.setVisibility(View.INVISIBLE);
                seconedCard.button.setVisibility(View.INVISIBLE);
                counter++;
                Log.i(TAG, "Total hits " + counter);
                playSound(CHIME_SOUND);
                // With 12 cards, the sixth match ends the game.
                if (totalCards / 2 == counter) {
                    finishGame();
                }
            } else if (seconedCard != null && firstCard != null) {
                // On a miss, both cards get the back image again and replay the grow animation.
                seconedCard.button.setBackgroundDrawable(backImage);
                firstCard.button.setBackgroundDrawable(backImage);
                seconedCard.button.clearAnimation();
                seconedCard.button.startAnimation(growAnimation);
                firstCard.button.clearAnimation();
                firstCard.button.startAnimation(growAnimation);

            }

            // Both picks are cleared in every case, so the next tap starts a new pair.
            seconedCard = null;
            firstCard = null;
        }

    }

    private void playSound(int soundIndex) {
        Log.i(TAG, "Play sound");
        AudioManager mgr = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        float streamVolumeCurrent = mgr.getStreamVolume(AudioManager.STREAM_MUSIC);
        float streamVolumeMax = mgr.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // Plays at the music stream's current level as a fraction, for example 6 of 15 gives 0.4
        // on both channels.
        float volume = streamVolumeCurrent / streamVolumeMax;

        if (loaded) {
            // Priority 1, no looping, normal rate.
            soundPool.play(soundPoolMap.get(soundIndex), volume, volume, 1, 0, 1f);
        }

    }
}

/*
 * Exercises the learning screen under Robolectric. It starts LearningActivity with an action extra
 * and checks the shown letter or number, its picture and the word list in
 * BaseActivity.currentArray. It also checks how the clips play one after another as the main
 * looper clock advances. Further tests drive navigation by buttons and swipes, and check the music
 * button against its stored preference and the music service it starts and stops.
 */
package com.garnolix.lilchamps.free;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TableRow;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LearningActivityTest {

    @Before
    public void acceptEverySound() {
        // Every media source reports 500 ms, so each word finishes within each 600 ms step of the
        // clock.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(500, 0));
        // counter is static, so it is reset before each test.
        LearningActivity.counter = 0;
    }

    static LearningActivity start(String action) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LearningActivity.class)
                .putExtra("action", action);
        return Robolectric.buildActivity(LearningActivity.class, intent).setup().get();
    }

    @Test
    public void letterIsShownAndItsWordsPlayInTurn() {
        LearningActivity activity = start("action_abc");
        assertEquals("Aa", activity.letterTxt.getText().toString());
        assertEquals(R.drawable.apple, shadowOf(activity.objectImage.getBackground()).getCreatedFromResId());
        assertArrayEquals(new String[] {"A", "is_for", "Apple"}, BaseActivity.currentArray);
        // Each 600 ms step outlasts one 500 ms clip and moves count to the next word. After the
        // third step nothing is left to play.
        for (int word = 1; word <= 3; word++) {
            assertEquals(word, BaseActivity.count);
            assertTrue(BaseActivity.mp.isPlaying());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        }
        assertEquals(3, BaseActivity.count);
        assertFalse(BaseActivity.mp.isPlaying());

        activity.letterTxt.performClick();
        // Tapping the letter replays just the letter itself.
        assertArrayEquals(new String[] {"A"}, BaseActivity.currentArray);
        assertTrue(BaseActivity.mp.isPlaying());
    }

    @Test
    public void numbersWrapAroundAndSwipe() {
        LearningActivity activity = start("action_123");
        TableLayout stars = activity.findViewById(R.id.number_object_table);
        assertEquals(1, ((TableRow) stars.getChildAt(0)).getChildCount());

        activity.findViewById(R.id.previous).performClick();
        assertEquals("10", activity.letterTxt.getText().toString());
        // The number of stars in the first row matches the number shown, so 10 gives ten stars.
        assertEquals(10, ((TableRow) stars.getChildAt(0)).getChildCount());
        activity.findViewById(R.id.next).performClick();
        assertEquals("1", activity.letterTxt.getText().toString());

        // A swipe 150 pixels to the left goes forward.
        swipe(activity, 400, 250);
        assertEquals("2", activity.letterTxt.getText().toString());
        // A 50-pixel move to the right is expected to change nothing.
        swipe(activity, 250, 300);
        assertEquals("2", activity.letterTxt.getText().toString());
        // Two 200-pixel swipes to the right go back from 2 to 1, then wrap to 10.
        swipe(activity, 100, 300);
        swipe(activity, 100, 300);
        assertEquals("10", activity.letterTxt.getText().toString());

        activity.onBackPressed();
        // Back resets counter and finishes the activity.
        assertEquals(0, LearningActivity.counter);
        assertTrue(activity.isFinishing());
    }

    private static void swipe(LearningActivity activity, float fromX, float toX) {
        long now = SystemClock.uptimeMillis();
        View layout = activity.findViewById(R.id.learning_layout);
        // Touches go straight to onTouch: a down and an up on the same row, y = 200, 100 ms apart.
        activity.onTouch(layout, MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, 200, 0));
        activity.onTouch(layout, MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, toX, 200, 0));
    }

    @Test
    public void musicButtonTogglesThePreferenceAndTheService() {
        LearningActivity activity = start("action_shapes");
        // Opening the screen starts the music service.
        Intent started = shadowOf(activity).getNextStartedService();
        assertEquals(BackgroundMusicService.class.getName(), started.getComponent().getClassName());
        // Clears the started record and drains one stopped record, so later checks see only what
        // the button does.
        shadowOf(activity).clearStartedServices();
        shadowOf(activity).getNextStoppedService();

        activity.findViewById(R.id.music).performClick();
        assertFalse(activity.getSharedPreferences("com.79apps.lilchamps", Context.MODE_PRIVATE)
                .getBoolean("music", true));
        assertEquals(BackgroundMusicService.class.getName(),
                shadowOf(activity).getNextStoppedService().getComponent().getClassName());
        assertNull(shadowOf(activity).getNextStartedService());
        activity.findViewById(R.id.music).performClick();
        assertTrue(activity.getSharedPreferences("com.79apps.lilchamps", Context.MODE_PRIVATE)
                .getBoolean("music", false));
        assertEquals(started.getComponent(), shadowOf(activity).getNextStartedService().getComponent());

        // Creates and starts the service on its own to check its player.
        ServiceController<BackgroundMusicService> service =
                Robolectric.buildService(BackgroundMusicService.class).create().startCommand(0, 1);
        MediaPlayer player = service.get().player;
        assertTrue(player.isPlaying());
        assertTrue(player.isLooping());
        service.destroy();
        // END is the state after release, reached through onDestroy.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }
}

/*
 * Checks the pick-the-right-box puzzle screen under Robolectric. Each test starts IdentifyActivity
 * with an action extra, finds a box that holds or lacks the current answer, and taps it. It then
 * compares the spoken word list in BaseActivity.currentArray, and the sounds played, with what is
 * expected. Static state is shared between tests, so setup resets the puzzle counter.
 */
package com.garnolix.lilchamps.free;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.garnolix.lilchamps.free.utils.Values;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSoundPool;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class IdentifyActivityTest {

    /**
     * The four answer boxes the tests read and tap.
     */
    private static final int[] BOXES = {R.id.identify_first_box, R.id.identify_second_box,
            R.id.identify_third_box, R.id.identify_fouth_box};

    @Before
    public void acceptEverySound() {
        // Every media source reports a 500 ms length, so each spoken clip can be prepared and
        // completes after 500 ms of clock time.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(500, 0));
        // counter is static and would otherwise carry over from the previous test.
        IdentifyActivity.counter = 0;
    }

    private static IdentifyActivity start(String action) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IdentifyActivity.class)
                .putExtra("action", action);
        IdentifyActivity activity = Robolectric.buildActivity(IdentifyActivity.class, intent).setup().get();
        shadowOf(activity.soundPool).notifyResourceLoaded(R.raw.chime, true);
        return activity;
    }

    private static TextView box(IdentifyActivity activity, boolean target) {
        for (int id : BOXES) {
            TextView box = activity.findViewById(id);
            // target true returns the first box showing the answer; false returns the first
            // showing anything else.
            if (box.getText().toString().equals(activity.currentPuzzleString) == target) {
                return box;
            }
        }
        throw new AssertionError("no such box");
    }

    @Test
    public void rightPickPraisesAndSetsANewPuzzleWrongPickCorrects() throws Exception {
        IdentifyActivity activity = start("action_abc");
        Set<String> choices = new HashSet<>();
        for (int id : BOXES) {
            choices.add(((TextView) activity.findViewById(id)).getText().toString());
        }
        assertEquals(4, choices.size());
        assertTrue(choices.contains(activity.currentPuzzleString));
        // Opening a puzzle queues the prompt followed by the answer.
        assertArrayEquals(new String[] {"find_the_letter", activity.currentPuzzleString}, BaseActivity.currentArray);

        TextView wrong = box(activity, false);
        wrong.performClick();
        ShadowSoundPool sounds = shadowOf(activity.soundPool);
        assertTrue(sounds.wasResourcePlayed(R.raw.fail_buzzer));
        assertArrayEquals(new String[] {"no_its_letter", wrong.getText().toString(), "find_the_letter",
                activity.currentPuzzleString}, BaseActivity.currentArray);

        activity.findViewById(R.id.question).performClick();
        assertArrayEquals(new String[] {"find_the_letter", activity.currentPuzzleString}, BaseActivity.currentArray);

        TextView right = box(activity, true);
        right.performClick();
        // The second tap on the right box must not count again, so counter stays at 1.
        right.performClick();
        assertTrue(sounds.wasResourcePlayed(R.raw.kids_chears));
        assertTrue(Arrays.asList(Values.expressions).contains(BaseActivity.currentArray[0]));
        assertEquals(1, IdentifyActivity.counter);
        // Waiting 3.3 s and then idling lets the delayed next puzzle run, which raises counter to
        // 2.
        Thread.sleep(3300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, IdentifyActivity.counter);

        box(activity, true).performClick();
        // Back, pressed before the pending next puzzle runs, resets counter, and the delayed step
        // must not raise it again.
        activity.onBackPressed();
        Thread.sleep(3300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, IdentifyActivity.counter);
    }

    @Test
    public void imageChoicesShowPicturesAndSpacedNamesAreSaidWithUnderscores() {
        IdentifyActivity activity = start("action_fruits");
        for (int id : BOXES) {
            TextView box = activity.findViewById(id);
            // Each box's picture is the drawable named by its text in lower case with spaces as
            // underscores. For example, Black Grapes gives black_grapes.
            String picture = box.getText().toString().toLowerCase().replace(' ', '_');
            assertEquals(activity.getResources().getIdentifier(picture, "drawable", activity.getPackageName()),
                    shadowOf(box.getBackground()).getCreatedFromResId());
        }

        // A two-word answer is set by hand to check that spaces become underscores in the spoken
        // list.
        activity.currentPuzzleString = "Black Grapes";
        activity.findViewById(R.id.question).performClick();
        assertArrayEquals(new String[] {"find_the", "Black_Grapes"}, BaseActivity.currentArray);
        TextView wrong = box(activity, false);
        wrong.performClick();
        assertArrayEquals(new String[] {"no_it_is", wrong.getText().toString().replace(' ', '_'),
                "find_the", "Black_Grapes"}, BaseActivity.currentArray);
        // At 500 ms per clip, 1800 ms covers three completions, so the fourth word of the
        // wrong-pick list is the one playing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1800));
        assertEquals(4, BaseActivity.count);
        assertTrue(BaseActivity.mp.isPlaying());
    }
}

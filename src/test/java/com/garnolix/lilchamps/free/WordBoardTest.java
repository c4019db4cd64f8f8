/*
 * Drives the spelling board under Robolectric. Tests choose a word length, type on the on-screen
 * keyboard, and read the letter boxes, the shown word and the last text passed to the
 * text-to-speech engine. After a full word the board judges it and speaks praise or a retry. After
 * a delay it clears the boxes and either moves to a new word or repeats the same one. Other tests
 * cover pause and resume, box counts and the voice-data check run at start.
 */
package com.garnolix.lilchamps.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowTextToSpeech;

@RunWith(RobolectricTestRunner.class)
public class WordBoardTest {

    /**
     * The controller is kept so a test can pause and resume the same activity.
     */
    private final ActivityController<WordBoard> controller = Robolectric.buildActivity(WordBoard.class).setup();
    private final WordBoard board = controller.get();
    private final ShadowSoundPool sounds = shadowOf(board.soundPool);
    private final TableLayout keyboard = board.findViewById(R.id.alpha_keyboard);

    private ShadowTextToSpeech voice() {
        // talker is read on each call because the board can replace it, and a cached shadow would
        // go stale.
        return shadowOf(board.talker);
    }

    private void type(String letters) {
        for (char letter : letters.toUpperCase().toCharArray()) {
            keyFor(letter).performClick();
        }
    }

    private Button keyFor(char letter) {
        // Keys run nine to a row from A. Q has index 16, so it is row 1, column 7; Z has index 25,
        // so it is row 2, column 7.
        int index = letter - 'A';
        return (Button) ((TableRow) keyboard.getChildAt(index / 9)).getChildAt(index % 9);
    }

    private String boxes() {
        TableRow row = board.findViewById(R.id.words_row);
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < row.getChildCount(); i++) {
            // The boxes' texts joined in order give the typed letters.
            text.append(((Button) row.getChildAt(i)).getText());
        }
        return text.toString();
    }

    private static void waitForTheJudgement() throws InterruptedException {
        // Sleeps 2.7 s of real time, then runs the main looper's queue so the delayed step after a
        // judgement has run.
        Thread.sleep(2700);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void rightSpellingIsPraisedAndANewWordFollows() throws Exception {
        assertEquals(3, keyboard.getChildCount());
        // Twenty-six letters at nine per row leave eight keys, S to Z, in the last row.
        assertEquals(8, ((TableRow) keyboard.getChildAt(2)).getChildCount());
        int[] at = new int[2];
        keyFor('I').getLocationOnScreen(at);
        assertTrue(at[0] + keyFor('I').getWidth() / 2 < board.getResources().getDisplayMetrics().widthPixels);
        keyFor('Q').performClick();
        assertEquals("Q,", voice().getLastSpokenText());
        // Before a word is chosen, a key is spoken but fills no box.
        assertEquals("", boxes());

        sounds.notifyResourceLoaded(R.raw.chime, true);
        board.findViewById(R.id.letters_3).performClick();
        String word = board.getCurrentWord();
        assertEquals(word.toUpperCase(), ((TextView) board.findViewById(R.id.display_word)).getText().toString());
        char[] l = word.toCharArray();
        // A new word is spelled letter by letter, then comes a pause, then the whole word.
        assertEquals(l[0] + ", " + l[1] + ", " + l[2] + ", , " + word, voice().getLastSpokenText());

        type(word.substring(0, 2));
        assertEquals(word.substring(0, 2).toUpperCase(), boxes());
        assertEquals(Character.toUpperCase(l[1]) + ",", voice().getLastSpokenText());
        type(word.substring(2));
        assertEquals("Correct. " + word, voice().getLastSpokenText());
        assertTrue(sounds.wasResourcePlayed(R.raw.kids_chears));

        waitForTheJudgement();
        assertEquals("", boxes());
        assertTrue(voice().getLastSpokenText().endsWith(", , " + board.getCurrentWord()));
    }

    @Test
    public void wrongSpellingIsBuzzedAndTheSameWordComesBack() throws Exception {
        sounds.notifyResourceLoaded(R.raw.chime, true);
        board.findViewById(R.id.letters_4).performClick();
        String word = board.getCurrentWord();
        // The first typed letter differs from the word's first letter, so the spelling is always
        // wrong.
        type(word.startsWith("z") ? "aaaa" : "zzzz");
        assertEquals(4, boxes().length());
        assertEquals("wrong. Try once again", voice().getLastSpokenText());
        assertTrue(sounds.wasResourcePlayed(R.raw.fail_buzzer));

        waitForTheJudgement();
        // A wrong spelling keeps the same word and clears the boxes.
        assertEquals(word, board.getCurrentWord());
        assertEquals("", boxes());
        type(word);
        assertEquals("Correct. " + word, voice().getLastSpokenText());

        board.findViewById(R.id.spell_current).performClick();
        assertTrue(voice().getLastSpokenText().endsWith(", , " + word));
        board.findViewById(R.id.reset_word).performClick();
        assertEquals(word, board.getCurrentWord());
        assertEquals("", boxes());
    }

    @Test
    public void nextWordPressedBeforeTheJudgementStays() throws Exception {
        board.findViewById(R.id.letters_3).performClick();
        type(board.getCurrentWord());
        // next_word is pressed before the pending judgement step runs.
        board.findViewById(R.id.next_word).performClick();
        String next = board.getCurrentWord();
        type("a");
        waitForTheJudgement();
        // The pending step must not replace the new word or clear the letter typed for it.
        assertEquals(next, board.getCurrentWord());
        assertEquals("A", boxes());
    }

    @Test
    public void speechComesBackAfterAPause() {
        controller.pause().resume();
        // After pause and resume the engine must be live again, not shut down.
        assertFalse(voice().isShutdown());
        keyFor('Q').performClick();
        assertEquals("Q,", voice().getLastSpokenText());
    }

    @Test
    public void boxesFollowTheWordLength() {
        TableRow row = board.findViewById(R.id.words_row);
        board.findViewById(R.id.letters_5).performClick();
        assertEquals(5, row.getChildCount());
        assertEquals(5, board.getCurrentWord().length());
        board.findViewById(R.id.letters_3).performClick();
        assertEquals(3, row.getChildCount());
        board.findViewById(R.id.next_word).performClick();
        // next_word keeps the chosen length.
        assertEquals(3, board.getCurrentWord().length());
    }

    @Test
    public void voiceDataCheckIsAskedForAndAnswered() {
        ShadowActivity shadow = shadowOf(board);
        ShadowActivity.IntentForResult check = shadow.getNextStartedActivityForResult();
        assertEquals(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA, check.intent.getAction());
        assertEquals(1234, check.requestCode);
        // Drains the plain started-activity record, so the next check sees only activities started
        // after a result.
        shadow.getNextStartedActivity();

        shadow.receiveResult(check.intent, TextToSpeech.Engine.CHECK_VOICE_DATA_FAIL, null);
        // A failed check starts the voice-data install screen.
        assertEquals(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA, shadow.getNextStartedActivity().getAction());
        TextToSpeech before = board.talker;
        shadow.receiveResult(check.intent, TextToSpeech.Engine.CHECK_VOICE_DATA_PASS, null);
        assertNull(shadow.getNextStartedActivity());
        // A passing check makes a new TextToSpeech instance.
        assertNotSame(before, board.talker);
    }
}

/*
 * Plays the flash card memory game under Robolectric. The hidden face values are read from the
 * activity's cards array by reflection, to know which buttons match. A button's id encodes its
 * cell: id / 100 is the first index and id % 100 the second, so id 501 reads cards[5][1]. Tests
 * turn cards by clicking, then wait out the game's delayed check. They then look for matches
 * removed, misses turned back, and stale state cleared when a new board is chosen.
 */
package com.garnolix.lilchamps.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.Drawable;
import android.media.SoundPool;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class FlashCardGameTest {

    private final FlashCardGame game = Robolectric.buildActivity(FlashCardGame.class).setup().get();
    /**
     * The game's private SoundPool, reached by reflection, lets tests mark sounds loaded and ask
     * which were played.
     */
    private final ShadowSoundPool sounds =
            shadowOf((SoundPool) ReflectionHelpers.getField(game, "soundPool"));

    private List<Button> newBoard() {
        sounds.notifyResourceLoaded(R.raw.chime, true);
        game.findViewById(R.id.f3x4).performClick();
        // The board is the TableLayout held as the first child of TableRow03, with four rows of
        // three buttons, collected row by row.
        TableLayout board = (TableLayout) ((TableRow) game.findViewById(R.id.TableRow03)).getChildAt(0);
        assertEquals(4, board.getChildCount());
        List<Button> cards = new ArrayList<>();
        for (int y = 0; y < board.getChildCount(); y++) {
            TableRow row = (TableRow) board.getChildAt(y);
            assertEquals(3, row.getChildCount());
            for (int x = 0; x < row.getChildCount(); x++) {
                cards.add((Button) row.getChildAt(x));
            }
        }
        return cards;
    }

    private static void waitForTheCheck() throws InterruptedException {
        // Sleeps 1.5 s of real time, then runs what the main looper has queued, so the game's
        // delayed check after two turned cards has run.
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void wholeGameEndsWithTriesAndTime() throws Exception {
        List<Button> cards = newBoard();
        int[][] values = ReflectionHelpers.getField(game, "cards");
        Map<Integer, List<Button>> faces = new HashMap<>();
        for (Button card : cards) {
            int face = values[card.getId() / 100][card.getId() % 100];
            faces.computeIfAbsent(face, f -> new ArrayList<>()).add(card);
        }
        // A 3 by 4 board holds six faces, each on exactly two cards.
        assertEquals(6, faces.size());
        int tries = 0;
        for (List<Button> pair : faces.values()) {
            assertEquals(2, pair.size());
            pair.get(0).performClick();
            pair.get(1).performClick();
            assertSame(pair.get(0).getBackground(), pair.get(1).getBackground());
            tries++;
            assertEquals("Tries: " + tries, ((TextView) game.findViewById(R.id.tv1)).getText().toString());
            waitForTheCheck();
            assertEquals(View.INVISIBLE, pair.get(0).getVisibility());
            assertEquals(View.INVISIBLE, pair.get(1).getVisibility());
        }
        TextView result = game.findViewById(R.id.flash_result);
        assertEquals(View.VISIBLE, result.getVisibility());
        // Six pairs in six tries: every pair was matched at the first attempt.
        assertTrue(result.getText().toString().contains(": 6 "));
        assertTrue(result.getText().toString().contains("Time : 0"));
        assertTrue(sounds.wasResourcePlayed(R.raw.button_click));
        assertTrue(sounds.wasResourcePlayed(R.raw.chime));
        assertTrue(sounds.wasResourcePlayed(R.raw.claps));
    }

    @Test
    public void newBoardChosenWhileTwoCardsAreUpStartsClean() throws Exception {
        game.findViewById(R.id.f4x6).performClick();
        int[][] values = ReflectionHelpers.getField(game, "cards");
        // values[0][0] appears on two cells. y picks cell id 500 or 501, whichever has a different
        // face: if cards[5][0] matches, id 501 is used.
        int y = values[5][0] == values[0][0] ? 1 : 0;
        game.findViewById(0).performClick();
        game.findViewById(500 + y).performClick();
        // The 3 by 4 board is chosen while the mismatched pair is still face up.
        List<Button> cards = newBoard();
        cards.get(0).performClick();
        waitForTheCheck();
        cards.get(1).performClick();
        // One try after two turns shows nothing from the old board carried over.
        assertEquals("Tries: 1", ((TextView) game.findViewById(R.id.tv1)).getText().toString());
    }

    @Test
    public void missTurnsBothCardsBackAndTapsWait() throws Exception {
        List<Button> cards = newBoard();
        Drawable back = cards.get(0).getBackground();
        int[][] values = ReflectionHelpers.getField(game, "cards");
        Button other = null;
        for (Button card : cards) {
            if (values[card.getId() / 100][card.getId() % 100] != values[0][0]) {
                other = card;
                break;
            }
        }
        cards.get(0).performClick();
        other.performClick();
        // The third card is whichever of indexes 1 and 2 is not other.
        Button third = cards.get(cards.indexOf(other) == 1 ? 2 : 1);
        third.performClick();
        // A third tap while two cards are up leaves that card face down.
        assertSame(back, third.getBackground());
        assertNotSame(back, other.getBackground());

        waitForTheCheck();
        assertSame(back, cards.get(0).getBackground());
        assertSame(back, other.getBackground());
        // A miss turns both cards back to the shared back drawable and keeps them on the board.
        assertEquals(View.VISIBLE, other.getVisibility());
    }
}

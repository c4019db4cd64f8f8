/*
 * Drives the drawing screen under Robolectric. Each test makes strokes by sending touch events to
 * the panel and taps the toolbar buttons. It reads the result by rendering the panel into a
 * bitmap, or from the saved file and the stored preferences. The colour tests use the real colour
 * dialog, finding and clicking the swatch with the wanted colour. JUnit makes a new instance per
 * test, so each test gets a freshly set-up activity and panel.
 */
package com.garnolix.lilchamps.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.os.SystemClock;
import android.preference.CheckBoxPreference;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class DrawingActivityTest {

    /**
     * setup() takes the activity through create, start and resume, so its views exist before the
     * field below reads them.
     */
    private final DrawingActivity activity = Robolectric.buildActivity(DrawingActivity.class).setup().get();
    /**
     * The drawing panel is the first child of the drawingSpace layout.
     */
    private final DrawingPanel panel =
            (DrawingPanel) ((RelativeLayout) activity.findViewById(R.id.drawingSpace)).getChildAt(0);

    /** A stroke along y = 200 from x = 40 to x = 200. */
    private void stroke() {
        long t = SystemClock.uptimeMillis();
        // The stroke goes down at x = 40, moves to 120 and 200, then lifts at 200, all on y = 200.
        // Pixel (100, 200) therefore lies on the line.
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        float[] xs = {40, 120, 200, 200};
        for (int i = 0; i < actions.length; i++) {
            panel.dispatchTouchEvent(MotionEvent.obtain(t, t + i, actions[i], xs[i], 200, 0));
        }
    }

    private Bitmap pixels() {
        // A 300 by 300 bitmap keeps every sampled point, such as (100, 230), in range.
        Bitmap bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        panel.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Test
    public void strokeLandsInTheSavedPicture() {
        stroke();
        activity.findViewById(R.id.save).performClick();
        File[] saved = new File(Environment.getExternalStorageDirectory(), "79apps").listFiles();
        assertEquals(1, saved.length);
        assertEquals("Drawing Saved", ShadowToast.getTextOfLatestToast());
        Bitmap picture = BitmapFactory.decodeFile(saved[0].getPath());
        // (100, 200) lies on the stroke. (100, 230) is 30 pixels below it and is expected to stay
        // white.
        assertEquals(Color.BLACK, picture.getPixel(100, 200));
        assertEquals(Color.WHITE, picture.getPixel(100, 230));

        activity.findViewById(R.id.panel_clear).performClick();
        assertEquals(Color.WHITE, pixels().getPixel(100, 200));
    }

    @Test
    public void backgroundTextLandsOnTheCanvas() {
        panel.setBackgroundText(Typeface.DEFAULT_BOLD, "A");
        Bitmap canvas = pixels();
        int marked = 0;
        for (int x = 0; x < canvas.getWidth(); x++) {
            for (int y = 0; y < canvas.getHeight(); y++) {
                // Counts every pixel that is not white; one is enough to show the letter was
                // painted.
                marked += canvas.getPixel(x, y) == Color.WHITE ? 0 : 1;
            }
        }
        assertNotEquals(0, marked);
    }

    private void pick(int color) {
        ColorPickerDialog dialog = (ColorPickerDialog) ShadowDialog.getLatestDialog();
        clickSwatch(dialog.getWindow().getDecorView(), color);
        assertFalse(dialog.isShowing());
    }

    private static void clickSwatch(View view, int color) {
        // The click-listener check skips the preview strip, which has a ColorDrawable in the
        // dialog's starting colour but no listener.
        if (view.getBackground() instanceof ColorDrawable && view.hasOnClickListeners()
                && ((ColorDrawable) view.getBackground()).getColor() == color) {
            view.performClick();
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                clickSwatch(((ViewGroup) view).getChildAt(i), color);
            }
        }
    }

    @Test
    public void chosenColoursAreSavedAndUsed() {
        activity.findViewById(R.id.color_picker).performClick();
        pick(Color.RED);
        assertEquals(Color.RED, PreferenceManager.getDefaultSharedPreferences(activity).getInt("color", 0));
        stroke();
        assertEquals(Color.RED, pixels().getPixel(100, 200));

        activity.findViewById(R.id.panel_color).performClick();
        pick(Color.BLUE);
        // The canvas colour is expected to cover the earlier red line, so that pixel now reads
        // blue.
        assertEquals(Color.BLUE, pixels().getPixel(100, 200));
        assertEquals(Color.BLUE,
                ((ColorDrawable) activity.findViewById(R.id.drawingLayout).getBackground()).getColor());

        activity.findViewById(R.id.color_picker).performClick();
        pick(Color.YELLOW);
        stroke();
        activity.findViewById(R.id.eraser).performClick();
        stroke();
        // The eraser stroke over the yellow line paints the canvas colour, blue, rather than
        // white.
        assertEquals(Color.BLUE, pixels().getPixel(100, 200));
    }

    @Test
    public void canvasColourAfterABackedOutPencilDialogGoesToTheCanvas() {
        activity.findViewById(R.id.color_picker).performClick();
        // Backing out of the pencil dialog must not leave the next pick routed to the pencil
        // colour.
        ShadowDialog.getLatestDialog().onBackPressed();
        activity.findViewById(R.id.panel_color).performClick();
        pick(Color.YELLOW);
        assertEquals(Color.YELLOW, pixels().getPixel(100, 200));
        assertEquals(Color.YELLOW, ((ColorDrawable) panel.getBackground()).getColor());
        assertEquals(Color.YELLOW,
                ((ColorDrawable) activity.findViewById(R.id.drawingLayout).getBackground()).getColor());
        assertEquals(Color.YELLOW, PreferenceManager.getDefaultSharedPreferences(activity).getInt("bg_color", 0));
        // The pencil colour key is never written, and the next stroke uses the default black.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(activity).contains("color"));
        stroke();
        assertEquals(Color.BLACK, pixels().getPixel(100, 200));
    }

    @Test
    public void effectsApplyFromTheNextStroke() {
        activity.findViewById(R.id.effects).performClick();
        Intent effects = shadowOf(activity).getNextStartedActivity();
        assertEquals(DrawingPreferences.class.getName(), effects.getComponent().getClassName());
        // The preferences screen is built from the intent the effects button fired. Setting the
        // brush text below stores the value at once.
        PreferenceActivity screen = Robolectric.buildActivity(DrawingPreferences.class, effects).setup().get();
        ((EditTextPreference) screen.findPreference("brush_size")).setText("30");
        assertEquals(30, PreferenceManager.getDefaultSharedPreferences(activity).getInt("brush_size", 0));

        stroke();
        // (100, 212) is 12 pixels from the line's centre, inside half of the 30-pixel brush.
        assertEquals(Color.BLACK, pixels().getPixel(100, 212));

        ((CheckBoxPreference) screen.findPreference("is_blur")).setChecked(true);
        ((ListPreference) screen.findPreference("blur_mask")).setValue("2");
        // Clearing first means only the blurred stroke is sampled.
        activity.findViewById(R.id.panel_clear).performClick();
        activity.findViewById(R.id.effects).performClick();
        stroke();
        Bitmap outerBlur = pixels();
        // The expected picture leaves the line's centre white and marks a point 17 pixels out,
        // beyond the 15-pixel half width. The blur therefore lies outside the stroke.
        assertEquals(Color.WHITE, outerBlur.getPixel(100, 200));
        assertNotEquals(Color.WHITE, outerBlur.getPixel(100, 217));
    }
}

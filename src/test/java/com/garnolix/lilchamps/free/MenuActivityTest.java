/*
 * Checks the main menu under Robolectric. The menu is a ViewFlipper whose displayed child index
 * marks the current page. Buttons either flip pages or start other activities, which the shadow
 * records. It also checks the toast shown when the interstitial ad fails to load, and the store
 * intents behind two buttons found by their text.
 */
package com.garnolix.lilchamps.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ViewFlipper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MenuActivityTest {

    private final MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
    private final ViewFlipper flipper = menu.findViewById(R.id.flipper);

    @Test
    public void launcherOpensOnTheHomePage() {
        Intent launch = menu.getPackageManager().getLaunchIntentForPackage(menu.getPackageName());
        assertEquals(MenuActivity.class.getName(), launch.getComponent().getClassName());
        // The launcher opens on page 0, the home page.
        assertEquals(0, flipper.getDisplayedChild());
    }

    @Test
    public void categoryPageLearnButtonHomeAndBack() {
        menu.findViewById(R.id.vegetableMenuBtn).performClick();
        // Each category button flips to its own page: vegetables is page 9 and games is page 8.
        assertEquals(9, flipper.getDisplayedChild());
        menu.findViewById(R.id.vegetable_learn_btn).performClick();
        Intent started = shadowOf(menu).getNextStartedActivity();
        assertEquals(LearningActivity.class.getName(), started.getComponent().getClassName());
        // The learning screen gets what to show from the action extra.
        assertEquals("action_vegetables", started.getStringExtra("action"));
        menu.findViewById(R.id.vegetables_home_btn).performClick();
        assertEquals(0, flipper.getDisplayedChild());

        menu.findViewById(R.id.gamesMenuBtn1).performClick();
        assertEquals(8, flipper.getDisplayedChild());
        menu.findViewById(R.id.race).performClick();
        assertEquals(FlashCardGame.class.getName(),
                shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        // Back from a category page returns home; back from home finishes the activity.
        menu.onBackPressed();
        assertEquals(0, flipper.getDisplayedChild());
        menu.onBackPressed();
        assertTrue(menu.isFinishing());
    }

    @Test
    public void failedInterstitialShowsItsReason() {
        // Idling lets the interstitial load finish and report its failure as a toast.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Interstitial Loading Ads (Network Error)", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        // Opening a category page is expected to try again and show the same toast.
        menu.findViewById(R.id.birdsMenuBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Interstitial Loading Ads (Network Error)", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void storeButtonsOpenTheirListings() {
        // Walks every page of the flipper, shown or not, and clicks the button whose text matches.
        clickButtonWithText(flipper, "More Apps");
        assertEquals("market://details?id=com.garnolix.kidsflashcards",
                shadowOf(menu).getNextStartedActivity().getDataString());
        clickButtonWithText(flipper, "No Ads");
        Intent noAds = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, noAds.getAction());
        assertEquals("market://details?id=com.garnolix.lilchamps2.pro", noAds.getDataString());
    }

    private static void clickButtonWithText(View view, String text) {
        // Every matching button in the tree is clicked, not just the first.
        if (view instanceof Button && text.contentEquals(((Button) view).getText())) {
            view.performClick();
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                clickButtonWithText(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}

/*
 * Static helpers that pick random strings from an array and build four slide animations. Each
 * animation moves a view by one whole parent height vertically, lasts Values.SLIDE_DURATION and
 * speeds up as it goes.
 */
package com.garnolix.lilchamps.free.utils;

import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class AppUtils {

    private static Random random = new Random();

    /**
     * Shuffles a copy so the input keeps its order and returns the first _limit entries; with
     * three inputs and a limit of five the last two slots stay null, and a negative limit throws.
     */
    public static String[] generateRandoms(String[] _inputArray, int _limit) {
        // Define the array that has to be returned.

        String[] result = new String[_limit];

        // copy of the input that gets shuffled.
        List<String> copyArray = new ArrayList<String>();

        // add all the values to a new array.
        for (int i = 0; i < _inputArray.length; i++) {
            copyArray.add(_inputArray[i]);
        }

        Collections.shuffle(copyArray);

        for (int i = 0; i < _limit && i < copyArray.size(); i++) {
            result[i] = copyArray.get(i);
        }

        // return the array.
        return result;
    }

    /**
     * An empty array makes nextInt(0) throw IllegalArgumentException.
     */
    public static String pickRandomString(String[] _inputArray) {
        return _inputArray[random.nextInt(_inputArray.length)];
    }

    public static Animation inFromTopAnimation() {

        // Starts one parent height above its place (-1.0) and ends at its layout position.
        Animation inFromTop = new TranslateAnimation(

                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f,

                Animation.RELATIVE_TO_PARENT, -1.0f, Animation.RELATIVE_TO_PARENT, 0.0f

        );

        inFromTop.setDuration(Values.SLIDE_DURATION);

        inFromTop.setInterpolator(new AccelerateInterpolator());

        return inFromTop;

    }

    /**
     * Moves from its place to one parent height below, leaving the view out of sight unless
     * fillAfter or visibility is set by the caller.
     */
    public static Animation outToBottomAnimation() {

        Animation outToBottom = new TranslateAnimation(

                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f,

                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, +1.0f

        );

        outToBottom.setDuration(Values.SLIDE_DURATION);

        outToBottom.setInterpolator(new AccelerateInterpolator());
        return outToBottom;

    }

    /**
     * Mirror of inFromTopAnimation, starting one parent height below.
     */
    public static Animation inFromBottomAnimation() {
        Animation inFromBottom = new TranslateAnimation(

                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f,

                Animation.RELATIVE_TO_PARENT, +1.0f, Animation.RELATIVE_TO_PARENT, 0.0f

        );

        inFromBottom.setDuration(Values.SLIDE_DURATION);

        inFromBottom.setInterpolator(new AccelerateInterpolator());
        return inFromBottom;

    }

    /**
     * Leaves upward, ending one parent height above its place.
     */
    public static Animation outToTopAnimation() {
        Animation outToTop = new TranslateAnimation(

                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f,

                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, -1.0f

        );

        outToTop.setDuration(Values.SLIDE_DURATION);

        outToTop.setInterpolator(new AccelerateInterpolator());
        return outToTop;

    }

}

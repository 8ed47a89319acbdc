/*
 * Stand-in for com.appolica.flubber.Flubber (the library is not served here).
 * with() starts an AnimationBody.Builder; the presets the app names are built as Android
 * property animators.
 */
package com.appolica.flubber;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;

public class Flubber {

    public static AnimationBody.Builder with() {
        return new AnimationBody.Builder();
    }

    public enum AnimationPreset {
        /** Fades the view in. */
        ALPHA,
        /** Slides the view up from the bottom of the screen into place. */
        SLIDE_UP,
        /** Slides the view down from the top of the screen into place. */
        SLIDE_DOWN,
        /** Squashes and stretches the view and settles back to its size. */
        MORPH;

        ObjectAnimator createAnimator(View view) {
            float screenHeight = view.getResources().getDisplayMetrics().heightPixels;
            switch (this) {
                case ALPHA:
                    return ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f);
                case SLIDE_UP:
                    return ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, screenHeight, 0f);
                case SLIDE_DOWN:
                    return ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, -screenHeight, 0f);
                default:
                    return ObjectAnimator.ofPropertyValuesHolder(view,
                            PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 1.3f, 0.7f, 1.1f, 1f),
                            PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 0.7f, 1.3f, 0.9f, 1f));
            }
        }
    }
}

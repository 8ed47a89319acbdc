/*
 * Stand-in for com.appolica.flubber.AnimationBody (the library is not served here).
 * Only its Builder is used: it collects the preset, repeat count, delay and duration and
 * createFor(View) returns the matching Android Animator (not started).
 */
package com.appolica.flubber;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

public class AnimationBody {

    public static class Builder {
        private Flubber.AnimationPreset preset = Flubber.AnimationPreset.ALPHA;
        private int repeatCount;
        private long delay;
        private long duration = 300;

        public Builder animation(Flubber.AnimationPreset preset) {
            this.preset = preset;
            return this;
        }

        public Builder repeatCount(int repeatCount) {
            this.repeatCount = repeatCount;
            return this;
        }

        public Builder delay(long delay) {
            this.delay = delay;
            return this;
        }

        public Builder duration(long duration) {
            this.duration = duration;
            return this;
        }

        public Animator createFor(View view) {
            ObjectAnimator animator = preset.createAnimator(view);
            animator.setRepeatCount(repeatCount);
            animator.setStartDelay(delay);
            animator.setDuration(duration);
            return animator;
        }
    }
}

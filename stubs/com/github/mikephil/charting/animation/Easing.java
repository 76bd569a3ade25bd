// Stand-in for MPAndroidChart v2's com.github.mikephil.charting.animation.Easing (not served here):
// the easing curves the app animates with.
package com.github.mikephil.charting.animation;

import android.animation.TimeInterpolator;

public class Easing {
    public enum EasingOption {
        Linear,
        EaseInOutQuad;

        public TimeInterpolator interpolator() {
            if (this == Linear) {
                return t -> t;
            }
            return t -> t < 0.5f ? 2 * t * t : 1 - (float) Math.pow(-2 * t + 2, 2) / 2;
        }
    }
}

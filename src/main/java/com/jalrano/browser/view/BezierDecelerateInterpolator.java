/*
 * Interpolator that maps each input through a cubic Bezier curve with control points (0.25, 0.1)
 * and (0.25, 1), building a new path interpolator on every getInterpolation call.
 */
package com.jalrano.browser.view;

import android.support.v4.view.animation.PathInterpolatorCompat;
import android.view.animation.Interpolator;

public class BezierDecelerateInterpolator implements Interpolator {

    public static Interpolator pathInterpolator(){
        return PathInterpolatorCompat.create(0.25f, 0.1f, 0.25f, 1f);
    }
    @Override
    public float getInterpolation(float input) {
        return pathInterpolator().getInterpolation(input);
    }
}

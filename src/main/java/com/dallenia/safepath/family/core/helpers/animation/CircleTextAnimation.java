/*
 * Bundles a circle stroke view with a text view and a duration that the constructor always sets to
 * 1000 milliseconds, whatever interpolator and value are passed in.
 */
package com.dallenia.safepath.family.core.helpers.animation;

import android.widget.TextView;

import com.dallenia.safepath.family.core.component.CircleStrokeView;

import kotlin.Pair;

public final class CircleTextAnimation {

    public final CircleStrokeView circleView;

    public final TextView textView;

    public final long durationMillis;

    public CircleTextAnimation(CircleStrokeView circleView, TextView textView, Pair interpolator, float value) {
        this.circleView = circleView;
        this.textView = textView;
        this.durationMillis = 1000L;
    }
}

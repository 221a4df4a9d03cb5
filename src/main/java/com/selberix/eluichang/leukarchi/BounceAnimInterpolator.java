/*
 * Maps animation time t to 1 − e^(−t/amplitude)·cos(frequency·t), which is 0 at t = 0 and then
 * oscillates around 1 with swings that shrink as t grows.
 */
package com.selberix.eluichang.leukarchi;

import android.view.animation.Interpolator;

public class BounceAnimInterpolator implements Interpolator {
        private double mAmplitude = 1;
        private double mFrequency = 10;

        BounceAnimInterpolator(double amplitude, double frequency) {
            mAmplitude = amplitude;
            mFrequency = frequency;
        }

        public float getInterpolation(float time) {
            return (float) (-1 * Math.pow(Math.E, -time/ mAmplitude) *
                    Math.cos(mFrequency * time) + 1);
        }
    }

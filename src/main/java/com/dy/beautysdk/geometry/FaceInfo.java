/*
 * Bundles an EffectItem named landmarks with a FloatRect bounds, storing both references exactly
 * as passed to the constructor.
 */
package com.dy.beautysdk.geometry;

public class FaceInfo {
    public EffectItem landmarks;
    public FloatRect bounds;

    public FaceInfo(EffectItem landmarks, FloatRect bounds) {
        this.landmarks = landmarks;
        this.bounds = bounds;
    }
}

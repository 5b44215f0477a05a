package com.cmcm.gl.engine.c3dengine.animation;

/**
 * TweenConfig's default implementation returns time unchanged, which makes a tween linear.
 */
public interface Interpolator {

    // time: the elapsed fraction of a tween, 0 to 1; returns its progress
    float interpolate(float time);

}

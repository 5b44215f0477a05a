/*
 * Carries one tween's settings and run state: a flag for each position, rotation and scale axis
 * and for alpha, choosing what to animate, a matching end value for each, an interpolator, the
 * attached target, a running flag, and the latest time and progress. Fields are public and set
 * directly before the tween is built. start and finish only flip the running flag, while setTime
 * and setProgress store whatever is passed.
 */
package com.cmcm.gl.engine.c3dengine.animation;

import com.cmcm.gl.engine.c3dengine.animation.target.Overlay;

// What a tween animates and to which end values; the tween reports its time and progress here.
public class TweenConfig {

    /**
     * The tests expect a channel whose flag is unset to keep its current value.
     */
    public boolean animatePositionX;
    public boolean animatePositionY;
    public boolean animatePositionZ;

    public boolean animateRotationX;
    public boolean animateRotationY;
    public boolean animateRotationZ;

    public boolean animateScaleX;
    public boolean animateScaleY;
    public boolean animateScaleZ;

    public boolean animateAlpha;

    public float endPositionX;
    public float endPositionY;
    public float endPositionZ;

    public float endRotationX;
    public float endRotationY;
    public float endRotationZ;

    public float endScaleX;
    public float endScaleY;
    public float endScaleZ;

    public float endAlpha;

    private Interpolator interpolator;
    private Overlay target;
    private boolean running;

    private float time;
    private float progress;

    /**
     * The default interpolator returns time unchanged, so progress equals the elapsed fraction.
     */
    public TweenConfig() {
        this(new Interpolator() {
            @Override
            public float interpolate(float time) {
                return time;
            }
        });
    }

    public TweenConfig(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    public Interpolator getInterpolator() {
        return interpolator;
    }

    public void attachTo(Overlay target) {
        this.target = target;
    }

    public Overlay getTarget() {
        return target;
    }

    public void start() {
        running = true;
    }

    public void finish() {
        running = false;
    }

    public boolean isRunning() {
        return running;
    }

    public void setTime(float time) {
        this.time = time;
    }

    public float getTime() {
        return time;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    public float getProgress() {
        return progress;
    }

}

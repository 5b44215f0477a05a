/*
 * Tweens a Sprite's position, rotation, scale and alpha between values read at construction and
 * the end values stored in a TweenConfig. Each property is gated by its own config flag. All reads
 * and writes go through the Sprite's getters and setters rather than fields. update() converts the
 * uptime since the first frame into a time fraction, maps it through the config's interpolator and
 * applies the result; it also reports both numbers back to the config. At or past the duration, it
 * applies progress 1, unregisters from TweenManager, unlinks from the target, calls
 * config.finish() and then the end action.
 */
package com.cmcm.gl.engine.c3dengine.animation.tween;

import android.os.SystemClock;

import com.cmcm.gl.engine.c3dengine.objects.Sprite;
import com.cmcm.gl.engine.c3dengine.animation.Interpolator;
import com.cmcm.gl.engine.c3dengine.animation.TweenConfig;
import com.cmcm.gl.engine.c3dengine.animation.TweenManager;

public class SpriteTween extends Tween {

    private Sprite target;
    private TweenConfig config;

    private Interpolator interpolator;

    private float posXStart;
    private float posYStart;
    private float posZStart;

    private float rotXStart;
    private float rotYStart;
    private float rotZStart;

    private float scaleXStart;
    private float scaleYStart;
    private float scaleZStart;

    /**
     * Holds the getAlpha() value at capture time, and only when the config animates alpha.
     */
    private float alphaStart;

    /**
     * Zero means the tween has not begun; the first update sets it to the current uptime.
     */
    private long startTime;
    private int duration;
    
    /**
     * Preserved while paused so that a state of 2 can rebuild startTime from it.
     */
    private long elapsed;

    private Runnable endAction;

    public SpriteTween(Sprite target, int duration, TweenConfig config) {
        config.attachTo(target);
        target.setTweenChild(this);
        
        this.target = target;
        this.duration = duration;
        this.config = config;

        this.interpolator = config.getInterpolator();

        captureStartValues();
    }

    /**
     * Each flagged setter receives start + (end - start) * progress; rotation Y going from 0 to 90
     * at progress 0.5 receives 45.
     */
    private void applyProgress(float progress) {
        if (config.animatePositionX) target.setPositionX(posXStart + (config.endPositionX - posXStart) * progress);
        if (config.animatePositionY) target.setPositionY(posYStart + (config.endPositionY - posYStart) * progress);
        if (config.animatePositionZ) target.setPositionZ(posZStart + (config.endPositionZ - posZStart) * progress);

        if (config.animateRotationX) target.setRotationX(rotXStart + (config.endRotationX - rotXStart) * progress);
        if (config.animateRotationY) target.setRotationY(rotYStart + (config.endRotationY - rotYStart) * progress);
        if (config.animateRotationZ) target.setRotationZ(rotZStart + (config.endRotationZ - rotZStart) * progress);

        if (config.animateScaleX) target.setScaleX(scaleXStart + (config.endScaleX - scaleXStart) * progress);
        if (config.animateScaleY) target.setScaleY(scaleYStart + (config.endScaleY - scaleYStart) * progress);
        if (config.animateScaleZ) target.setScaleZ(scaleZStart + (config.endScaleZ - scaleZStart) * progress);

        if (config.animateAlpha) target.setAlpha(alphaStart + (config.endAlpha - alphaStart) * progress);
    }

    /**
     * Called once by the constructor, which fixes the starting point to the sprite's state when
     * the tween is built; calling it later takes new start values from the sprite.
     */
    public void captureStartValues() {
        if (config.animatePositionX) posXStart = target.getPositionX();
        if (config.animatePositionY) posYStart = target.getPositionY();
        if (config.animatePositionZ) posZStart = target.getPositionZ();

        if (config.animateRotationX) rotXStart = target.getRotationX();
        if (config.animateRotationY) rotYStart = target.getRotationY();
        if (config.animateRotationZ) rotZStart = target.getRotationZ();

        if (config.animateScaleX) scaleXStart = target.getScaleX();
        if (config.animateScaleY) scaleYStart = target.getScaleY();
        if (config.animateScaleZ) scaleZStart = target.getScaleZ();

        if (config.animateAlpha) alphaStart = target.getAlpha();
    }

    @Override
    public Runnable getEndAction() {
        return endAction;
    }

    @Override
    public TweenConfig getConfig() {
        return config;
    }
    
    @Override
    public void setEndAction(Runnable action) {
        endAction = action;
    }
    
    @Override
    public void update() {
        if(state == 0 || state == 2) {
            if(state == 2) {
                // If 250 ms had played before the pause, startTime is set 250 ms before now and
                // the animation picks up there.
                startTime = SystemClock.uptimeMillis() - elapsed;
                state = 0;
            }

            if(startTime == 0) {
                startTime = SystemClock.uptimeMillis();
                config.start();
            }
            elapsed = (int)( SystemClock.uptimeMillis() - startTime);

            // A duration of 0 or less completes on the first frame, because elapsed is then 0, so
            // no division by duration happens.
            if(elapsed >= duration) {
                elapsed = duration;
                TweenManager.remove(this);
                applyProgress(1.0f);

                config.setTime(1.0f);
                config.setProgress(1.0f);

                // This runs before the end action, so a tween the action links to the same sprite
                // survives.
                target.setTweenChild(null);
                config.finish();

                if(endAction != null) {
                    endAction.run();
                }
            } else {
                // Time is the linear fraction of duration; the interpolator reshapes it into the
                // progress the setters receive.
                float time = (float)elapsed / (float)duration;
                float progress = interpolator.interpolate(time);

                applyProgress(progress);

                config.setTime(time);
                config.setProgress(progress);
            }
        }
    }

}

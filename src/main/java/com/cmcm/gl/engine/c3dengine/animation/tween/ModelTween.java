/*
 * Animates a Model's position, rotation and scale, axis by axis as the TweenConfig flags allow,
 * from values read at construction toward the config's end values. Each update() reads the uptime
 * clock and turns elapsed milliseconds into a 0-to-1 time. The config's interpolator maps that
 * time to a progress value, which is blended into the target's vectors before the target is
 * invalidated. When elapsed reaches duration, the tween snaps to the end values, leaves
 * TweenManager, detaches from the target and runs the end action.
 */
package com.cmcm.gl.engine.c3dengine.animation.tween;

import android.os.SystemClock;

import com.cmcm.gl.engine.c3dengine.model.Model;
import com.cmcm.gl.engine.c3dengine.animation.Interpolator;
import com.cmcm.gl.engine.c3dengine.animation.TweenConfig;
import com.cmcm.gl.engine.c3dengine.animation.TweenManager;

public class ModelTween extends Tween {

    private Model target;
    private TweenConfig config;

    private Interpolator interpolator;

    /**
     * Only flagged axes get a start value; the same flags gate applyProgress, so unflagged fields
     * are never read.
     */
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
     * Stays 0 until the first update, which treats 0 as "clock not started".
     */
    private long startTime;
    private int duration;
    
    /**
     * Kept across a pause so that a resume continues from the same point.
     */
    private long elapsed;

    private Runnable endAction;

    public ModelTween(Model target, int duration, TweenConfig config) {
        config.attachTo(target);
        target.setTweenChild(this);

        this.target = target;
        this.duration = duration;
        this.config = config;

        this.interpolator = config.getInterpolator();

        captureStartValues();
    }

    /**
     * Per flagged axis, start + (end - start) * progress; with start 2, end 10 and progress 0.25
     * the result is 2 + 8 * 0.25 = 4.
     */
    private void applyProgress(float progress) {
        if (config.animatePositionX) target.position.x = posXStart + (config.endPositionX - posXStart) * progress;
        if (config.animatePositionY) target.position.y = posYStart + (config.endPositionY - posYStart) * progress;
        if (config.animatePositionZ) target.position.z = posZStart + (config.endPositionZ - posZStart) * progress;

        if (config.animateRotationX) target.rotation.x = rotXStart + (config.endRotationX - rotXStart) * progress;
        if (config.animateRotationY) target.rotation.y = rotYStart + (config.endRotationY - rotYStart) * progress;
        if (config.animateRotationZ) target.rotation.z = rotZStart + (config.endRotationZ - rotZStart) * progress;

        if (config.animateScaleX) target.scale.x = scaleXStart + (config.endScaleX - scaleXStart) * progress;
        if (config.animateScaleY) target.scale.y = scaleYStart + (config.endScaleY - scaleYStart) * progress;
        if (config.animateScaleZ) target.scale.z = scaleZStart + (config.endScaleZ - scaleZStart) * progress;
    }

    /**
     * Runs in the constructor, so the tween starts from the values at construction, not at the
     * first update; calling it again rebases the start values.
     */
    public void captureStartValues() {
        if (config.animatePositionX) posXStart = target.position.x;
        if (config.animatePositionY) posYStart = target.position.y;
        if (config.animatePositionZ) posZStart = target.position.z;

        if (config.animateRotationX) rotXStart = target.rotation.x;
        if (config.animateRotationY) rotYStart = target.rotation.y;
        if (config.animateRotationZ) rotZStart = target.rotation.z;

        if (config.animateScaleX) scaleXStart = target.scale.x;
        if (config.animateScaleY) scaleYStart = target.scale.y;
        if (config.animateScaleZ) scaleZStart = target.scale.z;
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
                // With elapsed 300 and a resume at uptime 10000, startTime becomes 9700, so the
                // next frame continues near 300 ms.
                startTime = SystemClock.uptimeMillis() - elapsed;
                state = 0;
            }

            // Only the first frame passes this test, so config.start() runs once and a resumed
            // tween skips it.
            if(startTime == 0) {
                startTime = SystemClock.uptimeMillis();
                config.start();
            }
            elapsed = (int) (SystemClock.uptimeMillis() - startTime);

            // With duration 0, the first frame already meets elapsed >= 0, so the division below
            // never sees a zero divisor.
            if(elapsed >= duration) {
                elapsed = duration;
                TweenManager.remove(this);
                applyProgress(1.0f);

                config.setTime(1.0f);
                config.setProgress(1.0f);

                // The target is detached before the end action runs, so a tween the action
                // attaches to this target is not cleared afterwards.
                target.setTweenChild(null);
                config.finish();

                if(endAction != null) {
                    endAction.run();
                }
                target.invalidate();
            } else {
                float time = (float)elapsed / (float)duration;
                float progress = interpolator.interpolate(time);

                applyProgress(progress);

                config.setTime(time);
                config.setProgress(progress);
                target.invalidate();
            }
        }
    }

}

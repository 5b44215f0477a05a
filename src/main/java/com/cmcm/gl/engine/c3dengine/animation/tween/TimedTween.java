/*
 * Runs a clock for an Overlay without changing any of its properties. Each update() only reports a
 * time fraction, and the interpolated progress derived from it, into the TweenConfig. Completion
 * reports time and progress 1, removes the tween from TweenManager, unlinks the overlay, finishes
 * the config and runs the end action.
 */
package com.cmcm.gl.engine.c3dengine.animation.tween;

import android.os.SystemClock;

import com.cmcm.gl.engine.c3dengine.animation.Interpolator;
import com.cmcm.gl.engine.c3dengine.animation.TweenConfig;
import com.cmcm.gl.engine.c3dengine.animation.TweenManager;
import com.cmcm.gl.engine.c3dengine.animation.target.Overlay;

public class TimedTween extends Tween {

    private Overlay target;
    private TweenConfig config;

    private Interpolator interpolator;

    private long startTime;
    private int duration;
    
    private long elapsed;

    private Runnable endAction;

    /**
     * No start values are captured, because nothing on the target is interpolated here.
     */
    public TimedTween(Overlay target, int duration, TweenConfig config) {
        this.target = target;
        config.attachTo(target);
        target.setTweenChild(this);
        
        this.duration = duration;
        this.config = config;

        this.interpolator = config.getInterpolator();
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
                // Restores the clock from the stored elapsed time, so a paused timer resumes where
                // it stopped.
                startTime = SystemClock.uptimeMillis() - elapsed;
                state = 0;
            }

            if(startTime == 0) {
                startTime = SystemClock.uptimeMillis();
                config.start();
            }
            elapsed = (int) (SystemClock.uptimeMillis() - startTime);

            // A duration of 0 completes on the first update, which also keeps the division below
            // away from a zero duration.
            if(elapsed >= duration) {
                elapsed = duration;
                TweenManager.remove(this);

                config.setTime(1.0f);
                config.setProgress(1.0f);

                target.setTweenChild(null);
                config.finish();

                if(endAction != null) {
                    endAction.run();
                }
            } else {
                // With duration 1000 and elapsed 250, time is 0.25 and the progress is whatever
                // the interpolator returns for 0.25.
                float time = (float)elapsed / (float)duration;
                float progress = interpolator.interpolate(time);

                config.setTime(time);
                config.setProgress(progress);
            }
        }
    }

}

package com.cmcm.gl.engine.c3dengine.animation.tween;

import com.cmcm.gl.engine.c3dengine.animation.TweenConfig;

public abstract class Tween {

    // 0 = running, 2 = resume requested; update() does nothing in any other state
    public int state = 0;
    public boolean finished = false;

    public abstract Runnable getEndAction();

    public abstract TweenConfig getConfig();

    public abstract void setEndAction(Runnable action);

    /**
     * Subclasses read the uptime clock on each call, so progress follows elapsed time, not the
     * number of calls.
     */
    public abstract void update();

}

package com.cmcm.gl.engine.c3dengine.animation.target;

import com.cmcm.gl.engine.c3dengine.animation.tween.Tween;

// Something a tween animates: it holds the tween running on it, or null.
public interface Overlay {

    /**
     * Null when no tween is running. The tests see it cleared once a tween ends.
     */
    Tween getTweenChild();

    void setTweenChild(Tween tween);

}

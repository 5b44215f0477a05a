package com.cmcm.gl.engine.c3dengine.animation;

import java.util.ArrayList;

import com.cmcm.gl.engine.c3dengine.animation.tween.Tween;

// Runs the tweens added to it; update() is called once a frame.
public class TweenManager {

    /**
     * This list is static, so every caller shares it. Tweens update in the order they were added.
     */
    private static final ArrayList<Tween> tweens = new ArrayList<Tween>();

    public static void add(Tween tween) {
        tweens.add(tween);
    }

    /**
     * Removing a tween that is not in the list leaves the list unchanged.
     */
    public static void remove(Tween tween) {
        tweens.remove(tween);
    }

    public static void update() {
        // a copy, as a tween removes itself during its own update
        for (Tween tween : new ArrayList<Tween>(tweens)) {
            tween.update();
        }
    }

}

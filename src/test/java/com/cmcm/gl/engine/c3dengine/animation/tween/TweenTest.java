/*
 * Drives each tween type through Robolectric's shadow clock. A helper adds the tween with a
 * counting end action and runs one update; frame() then advances the clock and updates again. The
 * tests check interpolated values midway and exact end values. They also check that the target's
 * tween slot is cleared, that the config stops running and that the end action fires once. The
 * last test pauses and resumes a tween through its state field.
 */
package com.cmcm.gl.engine.c3dengine.animation.tween;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.time.Duration;

import com.cmcm.gl.engine.c3dengine.animation.Interpolator;
import com.cmcm.gl.engine.c3dengine.animation.TweenConfig;
import com.cmcm.gl.engine.c3dengine.animation.TweenManager;
import com.cmcm.gl.engine.c3dengine.animation.target.Overlay;
import com.cmcm.gl.engine.c3dengine.model.Model;
import com.cmcm.gl.engine.c3dengine.objects.Sprite;
import com.cmcm.gl.engine.c3dengine.scene.SceneObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
public class TweenTest {

    /**
     * JUnit builds a new instance for each test, so this count starts at 0 every time.
     */
    private int endActions;

    // adds the tween with an end action that counts, and starts it at the clock's time
    private Tween start(Tween tween, Overlay target) {
        // The tween's constructor must already have attached it to the target.
        assertSame(tween, target.getTweenChild());
        tween.setEndAction(new Runnable() {
            @Override
            public void run() {
                endActions++;
            }
        });
        TweenManager.add(tween);
        // This update runs before any frame advances the clock, so the elapsed times in the tests
        // count from here.
        TweenManager.update();
        return tween;
    }

    private static void frame(long millis) {
        ShadowSystemClock.advanceBy(Duration.ofMillis(millis));
        TweenManager.update();
    }

    private void assertEnded(Tween tween, Overlay target) {
        assertEquals(1, endActions);
        assertNull(target.getTweenChild());
        assertFalse(tween.getConfig().isRunning());
    }

    @Test
    public void spriteTweenMovesPositionRotationScaleAndAlpha() {
        Sprite sprite = new Sprite();
        sprite.setPosition(10, 0, 0);
        TweenConfig config = new TweenConfig();
        config.animatePositionX = true;
        config.endPositionX = 110;
        config.animateRotationZ = true;
        config.endRotationZ = 90;
        config.animateScaleY = true;
        config.endScaleY = 3;
        config.animateAlpha = true;
        config.endAlpha = 0;
        Tween tween = start(new SpriteTween(sprite, 1000, config), sprite);

        // A quarter of 1000 ms: x = 10 + 0.25*(110-10) = 35, rotation 0.25*90 = 22.5, scale 1 +
        // 0.25*2 = 1.5, alpha 255 - 0.25*255 = 191.25.
        frame(250);
        assertEquals(35, sprite.getPositionX(), 1e-3f);
        assertEquals(22.5f, sprite.getRotationZ(), 1e-3f);
        assertEquals(1.5f, sprite.getScaleY(), 1e-3f);
        assertEquals(191.25f, sprite.getAlpha(), 1e-3f);
        // Y was not flagged, so it keeps its start value.
        assertEquals(0, sprite.getPositionY(), 0);

        // 1050 ms in all overshoots the 1000 ms duration, yet the values land exactly on the ends,
        // so time stops at 1.
        frame(800);
        assertEquals(110, sprite.getPositionX(), 0);
        assertEquals(90, sprite.getRotationZ(), 0);
        assertEquals(3, sprite.getScaleY(), 0);
        assertEquals(0, sprite.getAlpha(), 0);
        assertEnded(tween, sprite);
    }

    @Test
    public void modelTweenMovesPublicVectorsAndInvalidates() {
        Model model = new Model();
        TweenConfig config = new TweenConfig();
        config.animatePositionY = true;
        config.endPositionY = 10;
        config.animateRotationX = true;
        config.endRotationX = 40;
        config.animateScaleZ = true;
        config.endScaleZ = 3;
        Tween tween = start(new ModelTween(model, 1000, config), model);
        // Starting alone already marks the model dirty.
        assertTrue(model.isDirty());

        // Half of 1000 ms: y 5, rotation x 20, scale z from 1 to 3 is 2 at half, scale x untouched
        // at 1.
        frame(500);
        assertEquals(5, model.position.y, 1e-3f);
        assertEquals(20, model.rotation.x, 1e-3f);
        assertEquals(2, model.scale.z, 1e-3f);
        assertEquals(1, model.scale.x, 0);

        frame(500);
        assertEquals(10, model.position.y, 0);
        assertEquals(40, model.rotation.x, 0);
        assertEquals(3, model.scale.z, 0);
        assertEnded(tween, model);
    }

    @Test
    public void sceneObjectTweenMovesItsVectorsAndAlpha() {
        SceneObject object = new SceneObject();
        TweenConfig config = new TweenConfig();
        config.animatePositionZ = true;
        config.endPositionZ = -8;
        config.animateRotationY = true;
        config.endRotationY = 180;
        config.animateScaleX = true;
        config.endScaleX = 0;
        config.animateAlpha = true;
        config.endAlpha = 55;
        Tween tween = start(new SceneObjectTween(object, 400, config), object);

        // 100 of 400 ms is 0.25: z = 0.25*-8 = -2, rotation 45, scale x = 1 - 0.25 = 0.75, alpha =
        // 255 - 0.25*200 = 205.
        frame(100);
        assertEquals(-2, object.position().z, 1e-3f);
        assertEquals(45, object.rotation().y, 1e-3f);
        assertEquals(0.75f, object.scale().x, 1e-3f);
        assertEquals(205, object.alpha(), 1e-3f);
        assertTrue(object.isDirty());

        frame(300);
        assertEquals(-8, object.position().z, 0);
        assertEquals(180, object.rotation().y, 0);
        assertEquals(0, object.scale().x, 0);
        assertEquals(55, object.alpha(), 0);
        assertEnded(tween, object);
    }

    @Test
    public void timedTweenMovesTimeAndProgressThroughItsInterpolator() {
        SceneObject object = new SceneObject();
        // A squaring interpolator, so progress lags time: at time 0.5 progress is 0.25.
        TweenConfig config = new TweenConfig(new Interpolator() {
            @Override
            public float interpolate(float time) {
                return time * time;
            }
        });
        Tween tween = start(new TimedTween(object, 200, config), object);
        // Construction or start makes the object the config's target and sets the config running.
        assertSame(object, config.getTarget());
        assertTrue(config.isRunning());

        frame(100);
        assertEquals(0.5f, config.getTime(), 1e-4f);
        assertEquals(0.25f, config.getProgress(), 1e-4f);
        // A TimedTween moves no transform, so the object is not invalidated.
        assertFalse(object.isDirty());

        frame(100);
        assertEquals(1, config.getTime(), 0);
        assertEquals(1, config.getProgress(), 0);
        assertEnded(tween, object);
    }

    @Test
    public void pausedTweenHoldsResumesWhereItStoppedAndEndsOnce() {
        Sprite sprite = new Sprite();
        TweenConfig config = new TweenConfig();
        config.animatePositionX = true;
        config.endPositionX = 100;
        Tween tween = start(new SpriteTween(sprite, 1000, config), sprite);

        frame(250);
        // State 1 pauses: the 500 ms that pass while paused are not counted, so x stays at 25.
        tween.state = 1;
        frame(500);
        assertEquals(25, sprite.getPositionX(), 1e-3f);

        // State 2 resumes; an update with no clock advance changes nothing, then 250 more ms bring
        // the counted time to 500 of 1000 and x to 50.
        tween.state = 2;
        TweenManager.update();
        assertEquals(25, sprite.getPositionX(), 1e-3f);
        frame(250);
        assertEquals(50, sprite.getPositionX(), 1e-3f);

        // 500 more ms complete the 1000 ms of running time and end the tween.
        frame(500);
        assertEnded(tween, sprite);
        // After the end, later updates leave a newly set value alone, and the end action does not
        // run again.
        sprite.setPositionX(7);
        frame(100);
        assertEquals(7, sprite.getPositionX(), 0);
        assertEquals(1, endActions);
    }
}

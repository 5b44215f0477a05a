/*
 * Sets up three tweens, on a sprite, a model and a scene object, and three particles from one
 * emitter. It then makes eleven passes, frame 0 to 10, each updating all tweens, stepping or
 * respawning each particle, printing the values and moving Robolectric's clock by 100 ms. The
 * tweens progress only because that clock advances.
 */
package com.cmcm.gl.engine.c3dengine;

import java.time.Duration;
import java.util.ArrayList;

import com.cmcm.gl.engine.c3dengine.animation.TweenConfig;
import com.cmcm.gl.engine.c3dengine.animation.TweenManager;
import com.cmcm.gl.engine.c3dengine.animation.tween.ModelTween;
import com.cmcm.gl.engine.c3dengine.animation.tween.SpriteTween;
import com.cmcm.gl.engine.c3dengine.animation.tween.TimedTween;
import com.cmcm.gl.engine.c3dengine.model.Model;
import com.cmcm.gl.engine.c3dengine.objects.Particle;
import com.cmcm.gl.engine.c3dengine.objects.ParticleEmitter;
import com.cmcm.gl.engine.c3dengine.objects.Sprite;
import com.cmcm.gl.engine.c3dengine.scene.SceneObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

// The library's example: it does the host's part, a frame loop of ten frames.
// Run it with: mvn -q test -Dtest=Example
@RunWith(RobolectricTestRunner.class)
public class Example {

    @Test
    public void run() {
        Sprite sprite = new Sprite();
        TweenConfig spriteConfig = new TweenConfig();
        spriteConfig.animatePositionX = true;
        spriteConfig.endPositionX = 100;
        spriteConfig.animateAlpha = true;
        spriteConfig.endAlpha = 0;
        // 800 ms at 100 ms a frame: the sprite reaches x=100 and alpha 0 at frame 8 and holds
        // there.
        TweenManager.add(new SpriteTween(sprite, 800, spriteConfig));

        Model model = new Model();
        TweenConfig modelConfig = new TweenConfig();
        modelConfig.animatePositionY = true;
        modelConfig.endPositionY = 50;
        // 600 ms, so y reaches 50 at frame 6, about 8.33 a frame.
        TweenManager.add(new ModelTween(model, 600, modelConfig));

        TweenConfig timedConfig = new TweenConfig();
        // A TimedTween only moves the config's time and progress, so the scene object is just a
        // target; the progress column runs from 0 to 1 over frames 0 to 5.
        TimedTween timed = new TimedTween(new SceneObject(), 500, timedConfig);
        timed.setEndAction(new Runnable() {
            @Override
            public void run() {
                System.out.println("end action: the timed tween has ended");
            }
        });
        TweenManager.add(timed);

        // X velocity is base 1 plus up to 2, with a random sign, so its magnitude is between 1 and
        // 3; Y velocity is a fixed 2.
        ParticleEmitter emitter = new ParticleEmitter(0, false);
        emitter.setVelocityX(1);
        emitter.setVelocityXSpread(2);
        emitter.setVelocityX(true);
        emitter.setVelocityY(2);
        emitter.setMaxParticles(64);
        ArrayList<Sprite> particleSprites = new ArrayList<Sprite>();
        ArrayList<Particle> particles = new ArrayList<Particle>();
        for (int i = 0; i < 3; i++) {
            particleSprites.add(new Sprite());
            particles.add(new Particle(emitter, particleSprites.get(i), 4));
        }

        for (int frame = 0; frame <= 10; frame++) {
            TweenManager.update();
            StringBuilder line = new StringBuilder(String.format(
                    "frame %2d: sprite x=%6.2f alpha=%6.2f | model y=%5.2f | timed progress=%4.2f | particles",
                    frame, sprite.getPositionX(), sprite.getAlpha(), model.position.y, timedConfig.getProgress()));
            for (int i = 0; i < particles.size(); i++) {
                Particle particle = particles.get(i);
                // A particle whose update returns false has died or never lived, so it is
                // respawned and reactivated; on frame 0 all three start this way.
                if (!particle.update()) {
                    particle.respawn();
                    particle.setActive(true);
                }
                Sprite particleSprite = particleSprites.get(i);
                line.append(String.format(" (%6.2f, %6.2f)", particleSprite.getPositionX(), particleSprite.getPositionY()));
            }
            System.out.println(line);
            // Advanced after printing, so frame n shows the state n*100 ms after the first update.
            ShadowSystemClock.advanceBy(Duration.ofMillis(100));
        }
    }

}

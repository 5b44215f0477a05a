/*
 * Checks one particle's life against an emitter with fixed velocities and a spin. The particle
 * starts hidden and lifeless; respawn places it, and it then moves, spins and fades in and out
 * over twenty updates before it dies. A second test samples the emitter's velocity ranges.
 */
package com.cmcm.gl.engine.c3dengine.objects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ParticleTest {

	@Test
	public void particleMovesFadesInAndOutThenDies() {
		final ParticleEmitter emitter = new ParticleEmitter( 0, false );
		emitter.setVelocityX( 1 );
		emitter.setVelocityY( -2 );
		emitter.setRotationSpeedZ( 10 );
		emitter.setMaxParticles( 320 );
		final Sprite sprite = new Sprite();
		final Particle particle = new Particle( emitter, sprite, 4 );
		assertFalse( sprite.isVisible() );
		// a new particle has no life yet
		assertFalse( particle.update() );
		assertFalse( particle.isActive() );

		particle.setActive( true );
		particle.respawn();
		assertEquals( 20, sprite.getPositionX(), 1e-4f );
		assertEquals( -40, sprite.getPositionY(), 1e-4f );
		assertTrue( particle.update() );
		assertTrue( sprite.isVisible() );
		// One update moves x by 0.998 and y by -1.996 and sets rotation to 9.98: each is its rate
		// of 1, -2 or 10 scaled by the same 0.998.
		assertEquals( 20.998f, sprite.getPositionX(), 1e-4f );
		assertEquals( -41.996f, sprite.getPositionY(), 1e-4f );
		assertEquals( 9.98f, sprite.getRotationZ(), 1e-4f );
		// Over twenty updates alpha is a quarter of 255 after the first and three quarters after
		// the seventeenth, and it reaches 0 after the twentieth; the twenty-first returns false,
		// deactivates the particle and hides the sprite.
		assertEquals( 255 * 0.25f, sprite.getAlpha(), 1e-3f );

		for ( int age = 2; age <= 17; age++ ) {
			assertTrue( particle.update() );
		}
		assertEquals( 255 * 0.75f, sprite.getAlpha(), 1e-3f );
		for ( int age = 18; age <= 20; age++ ) {
			assertTrue( particle.update() );
		}
		assertEquals( 0, sprite.getAlpha(), 1e-3f );
		assertFalse( particle.update() );
		assertFalse( particle.isActive() );
		assertFalse( sprite.isVisible() );
	}

	@Test
	public void symmetricRangeGivesBothSignsWithinSpread() {
		final ParticleEmitter emitter = new ParticleEmitter( 0, false );
		emitter.setVelocityX( 1 );
		emitter.setVelocityXSpread( 1 );
		emitter.setVelocityX( true );
		emitter.setVelocityY( 1 );
		emitter.setVelocityYSpread( 1 );
		boolean positive = false;
		boolean negative = false;
		// 200 draws make it very unlikely that the symmetric range never shows one sign, since
		// each draw flips with probability one half.
		for ( int i = 0; i < 200; i++ ) {
			final float symmetric = emitter.velocityX.next();
			// Base 1 plus up to a spread of 1 bounds the magnitude to [1, 2]; only the sign
			// varies.
			assertTrue( Math.abs( symmetric ) >= 1 && Math.abs( symmetric ) <= 2 );
			positive |= symmetric > 0;
			negative |= symmetric < 0;
			final float oneSided = emitter.velocityY.next();
			assertTrue( oneSided >= 1 && oneSided <= 2 );
		}
		assertTrue( positive && negative );
	}
}

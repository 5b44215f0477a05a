/*
 * Simulates one particle that drives a Sprite. The constructor and respawn draw speeds and spins
 * from the owning ParticleEmitter's ranges, and setActive(true) sets a lifespan from the emitter's
 * maxParticles. Each update call damps the motion, copies position, rotation and alpha into the
 * sprite, and ages the particle by one. update returns false on the call that ends the particle's
 * life, after hiding the sprite.
 */
package com.cmcm.gl.engine.c3dengine.objects;

public class Particle {
	final ParticleEmitter emitter;

	private boolean    active;
	private float      posX;
	private float      posY;
	private float      posZ;
	private float      rotX;
	private float      rotY;
	private float      rotZ;
	private float      speedX;
	private float      speedY;
	private float      speedZ;
	private float      spinX;
	private float      spinY;
	private float      spinZ;
	private float      lifeSpan;
	private float      age;

	/**
	 * Fractions of the lifespan: alpha ramps up over the first 20% of life and down over the last
	 * 20%.
	 */
	private float      fadeInFraction;
	private float      fadeOutStart;

	private Sprite         sprite;

	public Particle( final ParticleEmitter pEmitter, final Sprite pSprite, final float pSize ) {
		this.emitter = pEmitter;
		this.active = true;
		this.age = 0;
		this.lifeSpan = 0;
		this.posX = 0;
		this.posY = 0;
		this.posZ = 0;
		this.rotX = 0;
		this.rotY = 0;
		this.rotZ = 0;
		this.speedX = 0;
		this.speedY = 0;
		this.speedZ = 0;
		this.spinX = 0;
		this.spinY = 0;
		this.spinZ = 0;
		this.fadeInFraction = 0.2f;
		this.fadeOutStart = 0.8f;
		this.sprite = pSprite;
		this.sprite.setVisible( false );
		// Uniform scale in [0, 1), shared by all three axes, so particles start at different
		// sizes; respawn leaves it unchanged.
		final float startScale = (float)Math.random();
		this.sprite.setScaleX( startScale );
		this.sprite.setScaleY( startScale );
		this.sprite.setScaleZ( startScale );
		this.sprite.setWidth( pSize );
		this.sprite.setHeight( pSize );
		sampleRanges();
	}

	/**
	 * Draws the next value from each of the emitter's six ranges; called by both the constructor
	 * and respawn.
	 */
	private void sampleRanges() {
		this.speedX = this.emitter.velocityX.next();
		this.speedY = this.emitter.velocityY.next();
		this.speedZ = this.emitter.velocityZ.next();
		this.spinX = this.emitter.rotationSpeedX.next();
		this.spinY = this.emitter.rotationSpeedY.next();
		this.spinZ = this.emitter.rotationSpeedZ.next();
	}

	public void respawn() {
		// The start offset reuses the velocity ranges times 20, with draws separate from those
		// that sampleRanges takes below, so offset and speed differ.
		this.posX = this.emitter.velocityX.next() * 20;
		this.posY = this.emitter.velocityY.next() * 20;
		this.posZ = this.emitter.velocityZ.next() * 20;
		this.rotX = 0;
		this.rotY = 0;
		this.rotZ = 0;
		this.sprite.setRotationX( this.rotX );
		this.sprite.setRotationY( this.rotY );
		this.sprite.setRotationZ( this.rotZ );
		sampleRanges();
		this.sprite.setPositionX( this.posX );
		this.sprite.setPositionY( this.posY );
		this.sprite.setPositionZ( this.posZ );
		this.sprite.setAlpha( 255f );
		this.sprite.markAlphaDirty();
	}

	public void setColor( final int pDiffuse ) {
		this.sprite.setColor( pDiffuse );
	}

	public void setActive( final boolean pActive ) {
		if ( pActive != this.active ) {
			this.active = pActive;
			if ( this.active ) {
				this.age = 0;
				// Lifespan is counted in update calls: 3000 maxParticles gives 187.5. The
				// constructor sets active to true, so this runs only after an earlier
				// deactivation; until then lifeSpan is 0 and the first update ends the life.
				this.lifeSpan = this.age + ( this.emitter.maxParticles / 16f );
			}
		}
	}

	public boolean isActive() {
		return this.active;
	}

	public boolean update() {
		boolean updated = true;
		// Per-call damping: after 100 calls, speeds and spins keep about 82% (0.998^100) of their
		// start values.
		final float simulationSpeed = 0.998f;
		this.speedX *= simulationSpeed;
		this.posX += this.speedX;
		this.speedY *= simulationSpeed;
		this.posY += this.speedY;
		this.speedZ *= simulationSpeed;
		this.posZ += this.speedZ;
		this.spinX *= simulationSpeed;
		this.rotX += this.spinX;
		this.spinY *= simulationSpeed;
		this.rotY += this.spinY;
		this.spinZ *= simulationSpeed;
		this.rotZ += this.spinZ;
		this.sprite.setVisible( true );
		this.sprite.setPositionX( this.posX );
		this.sprite.setPositionY( this.posY );
		this.sprite.setPositionZ( this.posZ );
		this.sprite.markAlphaDirty();
		this.sprite.setRotationX( this.rotX );
		this.sprite.setRotationY( this.rotY );
		this.sprite.setRotationZ( this.rotZ );
		this.age += 1;
		final float normalizedAge = this.age / this.lifeSpan;
		// Fade-out begins past 80% of life: at normalizedAge 0.9, fadeValue is 0.5 and alpha is
		// 127.5.
		float fadeValue = ( normalizedAge - this.fadeOutStart ) / ( 1 - this.fadeOutStart );
		if ( fadeValue > 0 ) {
			this.sprite.setAlpha( 255f * ( 1 - fadeValue ) );
		}
		// Fade-in is checked second, so it wins while normalizedAge is under 0.2: at age 1 of
		// 187.5, fadeValue is about 0.027 and alpha about 6.8.
		fadeValue = normalizedAge / this.fadeInFraction;
		if ( fadeValue < 1 ) {
			this.sprite.setAlpha( 255f * fadeValue );
		}
		// Deactivating leaves age as it is; a later setActive(true) resets it to 0.
		if ( this.age > this.lifeSpan ) {
			setActive( false );
			this.sprite.setVisible( false );
			updated = false;
		}
		return updated;
	}
}

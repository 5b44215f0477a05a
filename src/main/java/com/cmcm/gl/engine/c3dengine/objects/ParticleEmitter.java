/*
 * Holds the spawn settings that Particle objects read: six Range fields for velocity and rotation
 * speed per axis, a texture id array, and maxParticles, which also sets each particle's lifespan.
 * The setters only forward a base, spread or symmetric flag to the matching Range; the particles
 * list starts empty.
 */
package com.cmcm.gl.engine.c3dengine.objects;

import java.util.ArrayList;

public class ParticleEmitter extends Object3dContainer {
	protected final Range velocityX         = new Range();
	protected final Range velocityY         = new Range();
	protected final Range velocityZ         = new Range();
	protected final Range rotationSpeedX    = new Range();
	protected final Range rotationSpeedY    = new Range();
	protected final Range rotationSpeedZ    = new Range();
	protected int[]                   textures         = new int[ ] {
			-1
																	};
	/**
	 * Particle lifespan is maxParticles / 16 update calls, so the default 3000 gives 187.5.
	 */
	protected int                     maxParticles     = 3000;
	protected ArrayList<Particle>     particles        = new ArrayList<Particle>();

	public ParticleEmitter( final int pLayer, final boolean pIsHUD ) {
		super( pLayer, pIsHUD );
		useVBO( false );
	}

	public void setRotationSpeedX( final float pRotationSpeedX ) {
		this.rotationSpeedX.setBase( pRotationSpeedX );
	}

	public void setVelocityY( final float pVelocityY ) {
		this.velocityY.setBase( pVelocityY );
	}

	/**
	 * This boolean overload toggles whether the Y range is symmetric, rather than setting its
	 * base.
	 */
	public void setVelocityY( final boolean pSymmetric ) {
		this.velocityY.setSymmetric( pSymmetric );
	}

	public void setVelocityYSpread( final float pVelocityYSpread ) {
		this.velocityY.setSpread( pVelocityYSpread );
	}

	public void setVelocityXSpread( final float pVelocityXSpread ) {
		this.velocityX.setSpread( pVelocityXSpread );
	}

	public void setRotationSpeedY( final float pRotationSpeedY ) {
		this.rotationSpeedY.setBase( pRotationSpeedY );
	}

	public void setRotationSpeedZ( final float pRotationSpeedZ ) {
		this.rotationSpeedZ.setBase( pRotationSpeedZ );
	}

	public void setVelocityZSpread( final float pVelocityZSpread ) {
		this.velocityZ.setSpread( pVelocityZSpread );
	}

	public void setVelocityX( final float pVelocityX ) {
		this.velocityX.setBase( pVelocityX );
	}

	public void setVelocityX( final boolean pSymmetric ) {
		this.velocityX.setSymmetric( pSymmetric );
	}

	public void setMaxParticles( final int pMaxParticles ) {
		// Zero or negative values are ignored, so the previous positive value and lifespans stay
		// in place.
		if ( pMaxParticles > 0 ) {
			this.maxParticles = pMaxParticles;
		}
	}

	/**
	 * The array is kept as given, not copied, so later changes made by the caller are seen here.
	 */
	public void setTextures( final int[ ] pTextures ) {
		this.textures = pTextures;
	}

	public void setVelocityZ( final float pVelocityZ ) {
		this.velocityZ.setBase( pVelocityZ );
	}

	public void setVelocityZ( final boolean pSymmetric ) {
		this.velocityZ.setSymmetric( pSymmetric );
	}
}

/*
 * Holds a model's position, rotation and scale as public vectors that callers and tweens change in
 * place, with scale starting at (1,1,1); as an Overlay it keeps one attached tween.
 */
package com.cmcm.gl.engine.c3dengine.model;

import com.cmcm.gl.engine.c3dengine.animation.target.Overlay;
import com.cmcm.gl.engine.c3dengine.animation.tween.Tween;
import com.cmcm.gl.engine.types.Vector3;

public class Model
        implements
            Overlay {
	public Vector3	position	= new Vector3();
	public Vector3	rotation	= new Vector3();
	public Vector3	scale		= new Vector3( 1, 1, 1 );
	/**
	 * Starts false; invalidate sets it.
	 */
	private boolean	dirty;
	private Tween	tweenChild;

	@Override
	public Tween getTweenChild() {
		return this.tweenChild;
	}

	@Override
	public void setTweenChild( final Tween pTween ) {
		this.tweenChild = pTween;
	}

	// Marks the model for the renderer.
	public void invalidate() {
		this.dirty = true;
	}

	public boolean isDirty() {
		return this.dirty;
	}
}

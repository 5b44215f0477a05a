/*
 * Keeps a scene object's position, rotation, scale and alpha. The vector accessors return the live
 * vectors, so callers and tweens write through them. Alpha starts fully opaque at 255 and scale at
 * (1,1,1). As an Overlay it holds one attached tween.
 */
package com.cmcm.gl.engine.c3dengine.scene;

import com.cmcm.gl.engine.c3dengine.animation.target.Overlay;
import com.cmcm.gl.engine.c3dengine.animation.tween.Tween;
import com.cmcm.gl.engine.types.Vector3;

public class SceneObject
        implements
            Overlay {
	private Vector3	position	= new Vector3();
	private Vector3	rotation	= new Vector3();
	private Vector3	scale		= new Vector3( 1, 1, 1 );
	private float	alpha		= 255;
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

	/**
	 * Not a copy: writes through the result move the object.
	 */
	public Vector3 position() {
		return this.position;
	}

	public Vector3 rotation() {
		return this.rotation;
	}

	public Vector3 scale() {
		return this.scale;
	}

	public float alpha() {
		return this.alpha;
	}

	// 0-255, as a Sprite's.
	public void alpha( final float pAlpha ) {
		this.alpha = pAlpha;
	}

	// Marks the object for the renderer.
	public void invalidate() {
		this.dirty = true;
	}

	public boolean isDirty() {
		return this.dirty;
	}
}

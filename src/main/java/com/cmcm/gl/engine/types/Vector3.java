/*
 * A mutable 3-D float vector with in-place setting, addition and rotation about each axis.
 */
package com.cmcm.gl.engine.types;

public class Vector3 {
	public float	x;
	public float	y;
	public float	z;

	public Vector3() {
	}

	public Vector3( final float pX, final float pY, final float pZ ) {
		set( pX, pY, pZ );
	}

	public void set( final float pX, final float pY, final float pZ ) {
		this.x = pX;
		this.y = pY;
		this.z = pZ;
	}

	public void add( final Vector3 pVector ) {
		this.x += pVector.x;
		this.y += pVector.y;
		this.z += pVector.z;
	}

	// Angles are in radians; each rotation is right-handed about its axis.
	public void rotateX( final float pAngle ) {
		final float cos = (float)Math.cos( pAngle );
		final float sin = (float)Math.sin( pAngle );
		// The new y goes to a temporary first, because the z line below still needs the old y;
		// writing y directly would rotate z with a half-updated value.
		final float y = this.y * cos - this.z * sin;
		this.z = this.y * sin + this.z * cos;
		this.y = y;
	}

	public void rotateY( final float pAngle ) {
		final float cos = (float)Math.cos( pAngle );
		final float sin = (float)Math.sin( pAngle );
		// Example: (1,0,0) turned by pi/2 gives x = cos ≈ 0 and z = -1, so +x turns toward -z.
		final float x = this.x * cos + this.z * sin;
		this.z = -this.x * sin + this.z * cos;
		this.x = x;
	}

	public void rotateZ( final float pAngle ) {
		final float cos = (float)Math.cos( pAngle );
		final float sin = (float)Math.sin( pAngle );
		final float x = this.x * cos - this.y * sin;
		this.y = this.x * sin + this.y * cos;
		this.x = x;
	}
}

/*
 * Holds an RGBA colour as four ints, filled from separate channels or from one packed int, and
 * reset to opaque white.
 */
package com.cmcm.gl.engine.types;

// Channels are 0-255.
public class Color4 {
	public int	r;
	public int	g;
	public int	b;
	public int	a;

	public Color4( final int pR, final int pG, final int pB, final int pA ) {
		set( pR, pG, pB, pA );
	}

	// pARGB is 0xAARRGGBB.
	public void set( final int pARGB ) {
		set( ( pARGB >> 16 ) & 0xFF, ( pARGB >> 8 ) & 0xFF, pARGB & 0xFF, ( pARGB >>> 24 ) );
	}

	/**
	 * Stores the values as given, without clamping them to 0-255.
	 */
	public void set( final int pR, final int pG, final int pB, final int pA ) {
		this.r = pR;
		this.g = pG;
		this.b = pB;
		this.a = pA;
	}

	// Back to opaque white.
	public void reset() {
		set( 0xFF, 0xFF, 0xFF, 0xFF );
	}
}

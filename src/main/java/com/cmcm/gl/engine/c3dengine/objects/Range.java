package com.cmcm.gl.engine.c3dengine.objects;

public class Range {
	private float	base;
	private float	spread;
	private boolean	symmetric;

	public void setBase( final float pBase ) {
		this.base = pBase;
	}

	public void setSpread( final float pSpread ) {
		this.spread = pSpread;
	}

	public void setSymmetric( final boolean pSymmetric ) {
		this.symmetric = pSymmetric;
	}

	// base plus a random part of spread; when symmetric, the sign is flipped half the time.
	public float next() {
		// Math.random() is in [0, 1), so value runs from base up to base+spread. Base 1 and spread
		// 2 give 1 to 3, or -3 to -1 when flipped.
		final float value = this.base + (float)( Math.random() * this.spread );
		if ( this.symmetric && ( Math.random() < 0.5 ) ) {
			return -value;
		}
		return value;
	}
}

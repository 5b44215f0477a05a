/*
 * Stores a layer number and HUD flag given at construction, and a VBO flag set later.
 */
package com.cmcm.gl.engine.c3dengine.objects;

public class Object3dContainer {
	protected int		layer;
	protected boolean	isHUD;
	protected boolean	useVBO;

	public Object3dContainer( final int pLayer, final boolean pIsHUD ) {
		this.layer = pLayer;
		this.isHUD = pIsHUD;
	}

	public void useVBO( final boolean pUseVBO ) {
		this.useVBO = pUseVBO;
	}
}

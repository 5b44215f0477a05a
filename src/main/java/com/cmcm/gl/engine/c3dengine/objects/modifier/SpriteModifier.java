package com.cmcm.gl.engine.c3dengine.objects.modifier;

import com.cmcm.gl.engine.c3dengine.objects.Sprite;

// Implemented by the library's caller; Sprite.setModifier() hands it the sprite.
public interface SpriteModifier {
	/**
	 * Receives the sprite that setModifier() was called on.
	 */
	void attach( Sprite pSprite );
}

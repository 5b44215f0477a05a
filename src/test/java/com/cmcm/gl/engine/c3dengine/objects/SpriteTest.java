/*
 * Tests a Sprite's corner pipeline, its dirty flags and colour setters, and its modifier hook.
 * corners() runs the four corner steps in a fixed order: size and centre, scale, rotate,
 * translate. The expected corners depend on that order.
 */
package com.cmcm.gl.engine.c3dengine.objects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.cmcm.gl.engine.c3dengine.objects.modifier.SpriteModifier;
import com.cmcm.gl.engine.types.Vector3;
import org.junit.Test;

public class SpriteTest {

	private static void assertCorner( final float pX, final float pY, final float pZ, final Vector3 pCorner ) {
		assertEquals( pX, pCorner.x, 1e-4f );
		assertEquals( pY, pCorner.y, 1e-4f );
		assertEquals( pZ, pCorner.z, 1e-4f );
	}

	private static void corners( final Sprite pSprite ) {
		pSprite.computeCorners();
		pSprite.applyScale();
		pSprite.applyRotation();
		pSprite.translateCorners();
	}

	@Test
	public void cornersAreCenteredScaledRotatedAndPlaced() {
		final Sprite sprite = new Sprite();
		sprite.setWidth( 4 );
		sprite.setHeight( 2 );
		sprite.setCenter( 1, 0, 0 );
		sprite.setScale( 2, 3, 1 );
		sprite.setRotation( 0, 0, 90 );
		sprite.setPosition( 10, 20, 5 );
		corners( sprite );
		// Bottom right: half sizes (2,1) give (2,-1), plus centre (3,-1), scaled (6,-3), a 90
		// degree turn about z gives (3,6), plus position (13,26,5).
		assertCorner( 13, 26, 5, sprite.bottomRight );
		assertCorner( 13, 18, 5, sprite.bottomLeft );
		assertCorner( 7, 26, 5, sprite.topRight );
		assertCorner( 7, 18, 5, sprite.topLeft );

		// The scaled corner (6,-3,0) turned 90 degrees about x becomes (6,0,-3), then about y
		// (-3,0,-6); X comes before Y, as the other order would give (0,6,-3).
		sprite.setRotation( 90, 90, 0 );
		sprite.setPosition( 0, 0, 0 );
		corners( sprite );
		assertCorner( -3, 0, -6, sprite.bottomRight );
	}

	@Test
	public void settersMarkDirtyFlagsAndClearsClearThem() {
		final Sprite sprite = new Sprite();
		// Clearing every flag first lets the later asserts show only what the setters set.
		sprite.clearTransformDirty();
		sprite.clearCornersDirty();
		sprite.clearColorDirty();
		sprite.clearAlphaDirty();
		// Changing visibility does not mark the transform dirty.
		sprite.setVisible( true );
		assertFalse( sprite.isTransformDirty() );

		sprite.setPositionX( 3 );
		sprite.setSize( 8, 8 );
		sprite.setAlpha( 100 );
		sprite.markAlphaDirty();
		assertTrue( sprite.isTransformDirty() );
		assertTrue( sprite.isCornersDirty() );
		assertTrue( sprite.isColorDirty() );
		assertTrue( sprite.isAlphaDirty() );

		sprite.clearColorDirty();
		// 0x80112233 unpacks as AARRGGBB into alpha 0x80 and r, g, b 0x11, 0x22, 0x33.
		sprite.setColor( 0x80112233 );
		assertTrue( sprite.isColorDirty() );
		assertEquals( 0x11, sprite.color.r );
		assertEquals( 0x22, sprite.color.g );
		assertEquals( 0x33, sprite.color.b );
		assertEquals( 0x80, sprite.color.a );
		sprite.resetColor();
		assertEquals( 0xFF, sprite.color.r );
		assertEquals( 0xFF, sprite.color.a );
	}

	@Test
	public void setModifierHandsTheSpriteToTheModifier() {
		final Sprite[] attached = new Sprite[ 1 ];
		final SpriteModifier modifier = new SpriteModifier() {
			@Override
			public void attach( final Sprite pSprite ) {
				attached[ 0 ] = pSprite;
			}
		};
		final Sprite sprite = new Sprite();
		// Setting the modifier calls its attach with this sprite straight away.
		sprite.setModifier( modifier );
		assertSame( sprite, attached[ 0 ] );
		assertSame( modifier, sprite.getModifier() );
	}
}

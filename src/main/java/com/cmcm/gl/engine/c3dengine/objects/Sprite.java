/*
 * Holds the state of one quad: position, rotation in degrees, scale, width and height, color and
 * alpha, plus flags that record what changed. Setters update a field and set the matching dirty
 * flag (transform, corners, color or alpha); callers read the is*Dirty getters and reset them with
 * the clear* methods. The four corner vectors are rebuilt by computeCorners and then changed in
 * place by applyScale, applyRotation and translateCorners, so they must be recomputed before those
 * steps run again. The class also stores a Tween for Overlay and an optional SpriteModifier.
 */
package com.cmcm.gl.engine.c3dengine.objects;

import com.cmcm.gl.engine.c3dengine.animation.target.Overlay;
import com.cmcm.gl.engine.c3dengine.animation.tween.Tween;
import com.cmcm.gl.engine.c3dengine.objects.modifier.SpriteModifier;
import com.cmcm.gl.engine.types.Color4;
import com.cmcm.gl.engine.types.Vector3;

public class Sprite
        implements
            Overlay {
	/**
	 * π / 180, used by applyRotation.
	 */
	protected static double DEG_TO_RAD = 0.017453292519943295;
	public boolean		visible	= true;
	public int			groupId;
	protected int		priority;
	public int			blendMode;
	public int			zIndex;
	public int			layer;
	/**
	 * Getters such as getPosition return these vectors themselves, so writes made through them
	 * skip markDirty and leave the dirty flags unchanged.
	 */
	protected Vector3	position		= new Vector3();
	protected Vector3	rotation		= new Vector3();
	protected Vector3	scale			= new Vector3( 1, 1, 1 );
	protected Vector3	center			= new Vector3();
	/**
	 * The corners are working output: computeCorners overwrites them, and the scale, rotate and
	 * translate steps mutate them in place.
	 */
	protected Vector3	bottomRight		= new Vector3();
	protected Vector3	bottomLeft		= new Vector3();
	protected Vector3	topRight		= new Vector3();
	protected Vector3	topLeft		= new Vector3();
	/**
	 * Set by setSize, which marks only the corners flag; computeCorners uses width and height, not
	 * this vector.
	 */
	protected Vector3	size			= new Vector3( 1, 1, 0 );
	protected Vector3	upAxis			= new Vector3( 0, 1, 0 );
	protected Vector3	rightAxis		= new Vector3( 1, 0, 0 );
	protected Vector3	offset			= new Vector3( 0, 0, 0 );
	protected Color4				color			= new Color4( 0xFF, 0xFF, 0xFF, 0xFF );
	protected float					alpha			= 255;
	/**
	 * Every flag starts true so the first pass handles everything; only the clear* methods set
	 * them false.
	 */
	private boolean					transformDirty	= true;
	private boolean					colorDirty		= true;
	private boolean					cornersDirty	= true;
	private boolean					alphaDirty		= true;
	private boolean					paused			= false;
	private boolean					destroyed		= false;
	private Tween					tweenChild;
	private float							width;
	private float							height;
	private SpriteModifier	modifier;

	/**
	 * Overlay accessors: the Tween is only stored and returned here.
	 */
	@Override
	public Tween getTweenChild() {
		return this.tweenChild;
	}

	@Override
	public void setTweenChild( final Tween pTween ) {
		this.tweenChild = pTween;
	}

	public void translateCorners() {
		// Adds the position in place: calling this twice without computeCorners in between shifts
		// the quad by twice the position.
		this.bottomRight.add( this.position );
		this.bottomLeft.add( this.position );
		this.topRight.add( this.position );
		this.topLeft.add( this.position );
	}

	public void setRotationZ( final float pRotationZ ) {
		this.rotation.z = pRotationZ;
		markDirty();
	}

	public void markDirty() {
		this.transformDirty = true;
	}

	public void setPositionX( final float pPositionX ) {
		this.position.x = pPositionX;
		markDirty();
	}

	/**
	 * The axes and offset setters mark only the corners flag, not the transform flag.
	 */
	public void setUpAxis( final float pUpX, final float pUpY ) {
		this.upAxis.x = pUpX;
		this.upAxis.y = pUpY;
		markCornersDirty();
	}

	public void setRotation( final float pRotationX, final float pRotationY, final float pRotationZ ) {
		this.rotation.set( pRotationX, pRotationY, pRotationZ );
		markDirty();
	}

	/**
	 * Marks dirty only when visibility actually changes, so repeated calls with the same value set
	 * no flag.
	 */
	public void setVisible( final boolean pVisible ) {
		if ( pVisible != this.visible ) {
			this.visible = pVisible;
			markDirty();
		}
	}

	public float getPositionZ() {
		return this.position.z;
	}

	public void applyScale() {
		// Skips the work when x and y scale are both 1. The z scale is never applied to the
		// corners. Scaling is about the origin, so it belongs after computeCorners and before
		// translateCorners.
		if ( ( this.getScaleX() != 1 ) || ( this.getScaleY() != 1 ) ) {
			this.bottomRight.x *= this.scale.x;
			this.bottomLeft.x *= this.scale.x;
			this.topRight.x *= this.scale.x;
			this.topLeft.x *= this.scale.x;
			this.bottomRight.y *= this.scale.y;
			this.bottomLeft.y *= this.scale.y;
			this.topRight.y *= this.scale.y;
			this.topLeft.y *= this.scale.y;
		}
	}

	public void setRotationX( final float pRotationX ) {
		this.rotation.x = pRotationX;
		markDirty();
	}

	public void setPositionZ( final float pPositionZ ) {
		this.position.z = pPositionZ;
		markDirty();
	}

	public void setOffset( final float pOffsetX, final float pOffsetY ) {
		this.offset.x = pOffsetX;
		this.offset.y = pOffsetY;
		markCornersDirty();
	}

	public void setCenter( final float pCenterX, final float pCenterY, final float pCenterZ ) {
		this.center.set( pCenterX, pCenterY, pCenterZ );
		markDirty();
	}

	public void setHeight( final float pHeight ) {
		this.height = pHeight;
		markDirty();
	}

	public boolean isCornersDirty() {
		return this.cornersDirty;
	}

	public Vector3 getOffset() {
		return this.offset;
	}

	public void setScaleZ( final float pScaleZ ) {
		this.scale.z = pScaleZ;
		markDirty();
	}

	public boolean isAlphaDirty() {
		return this.alphaDirty;
	}

	public Vector3 getRightAxis() {
		return this.rightAxis;
	}

	public float getAlpha() {
		return this.alpha;
	}

	public boolean isVisible() {
		return this.visible;
	}

	public void resetColor() {
		this.color.reset();
		markColorDirty();
	}

	public boolean isPaused() {
		return this.paused;
	}

	protected void markCornersDirty() {
		this.cornersDirty = true;
	}

	public boolean isDestroyed() {
		return this.destroyed;
	}

	public Vector3 getSize() {
		return this.size;
	}

	public Vector3 getUpAxis() {
		return this.upAxis;
	}

	public float getPositionY() {
		return this.position.y;
	}

	public void markAlphaDirty() {
		this.alphaDirty = true;
	}

	public float getPositionX() {
		return this.position.x;
	}

	public Vector3 getPosition() {
		return this.position;
	}

	public SpriteModifier getModifier() {
		return this.modifier;
	}

	public void setScaleX( final float pScaleX ) {
		this.scale.x = pScaleX;
		markDirty();
	}

	public float getWidth() {
		return this.width;
	}

	public void setScaleY( final float pScaleY ) {
		this.scale.y = pScaleY;
		markDirty();
	}

	public boolean isTransformDirty() {
		return this.transformDirty;
	}

	public void markColorDirty() {
		this.colorDirty = true;
	}

	public float getRotationY() {
		return this.rotation.y;
	}

	public void clearTransformDirty() {
		this.transformDirty = false;
	}

	public void clearAlphaDirty() {
		this.alphaDirty = false;
	}

	public float getRotationX() {
		return this.rotation.x;
	}

	public float getHeight() {
		return this.height;
	}

	public void setWidth( final float pWidth ) {
		this.width = pWidth;
		markDirty();
	}

	public boolean isColorDirty() {
		return this.colorDirty;
	}

	public float getScaleZ() {
		return this.scale.z;
	}

	public Vector3 getCenter() {
		return this.center;
	}

	public float getRotationZ() {
		return this.rotation.z;
	}

	// Rotation angles are kept in degrees and converted to radians here.
	public void applyRotation() {
		final float rotationX = (float)( this.rotation.x * Sprite.DEG_TO_RAD );
		final float rotationY = (float)( this.rotation.y * Sprite.DEG_TO_RAD );
		final float rotationZ = (float)( this.rotation.z * Sprite.DEG_TO_RAD );
		// Rotations run in X, Y, Z order and skip zero angles; 90 degrees becomes about 1.5708
		// radians.
		if ( rotationX != 0 ) {
			this.bottomRight.rotateX( rotationX );
			this.bottomLeft.rotateX( rotationX );
			this.topRight.rotateX( rotationX );
			this.topLeft.rotateX( rotationX );
		}
		if ( rotationY != 0 ) {
			this.bottomRight.rotateY( rotationY );
			this.bottomLeft.rotateY( rotationY );
			this.topRight.rotateY( rotationY );
			this.topLeft.rotateY( rotationY );
		}
		if ( rotationZ != 0 ) {
			this.bottomRight.rotateZ( rotationZ );
			this.bottomLeft.rotateZ( rotationZ );
			this.topRight.rotateZ( rotationZ );
			this.topLeft.rotateZ( rotationZ );
		}
	}

	public void setRotationY( final float pRotationY ) {
		this.rotation.y = pRotationY;
		markDirty();
	}

	public void clearColorDirty() {
		this.colorDirty = false;
	}

	public float getScaleX() {
		return this.scale.x;
	}

	/**
	 * Rebuilds the quad in the local plane at z = 0, around center: width 4, height 2 and center
	 * (1, 0) give bottomRight (3, -1), bottomLeft (-1, -1), topRight (3, 1) and topLeft (-1, 1).
	 * Position, scale and rotation are not applied here.
	 */
	public void computeCorners() {
		final float halfWidth = this.getWidth() / 2;
		final float halfHeight = this.getHeight() / 2;
		this.bottomRight.x = this.center.x + halfWidth;
		this.bottomRight.y = -halfHeight + this.center.y;
		this.bottomRight.z = 0;
		this.bottomLeft.x = -halfWidth + this.center.x;
		this.bottomLeft.y = -halfHeight + this.center.y;
		this.bottomLeft.z = 0;
		this.topRight.x = this.center.x + halfWidth;
		this.topRight.y = this.center.y + halfHeight;
		this.topRight.z = 0;
		this.topLeft.x = -halfWidth + this.center.x;
		this.topLeft.y = halfHeight + this.center.y;
		this.topLeft.z = 0;
	}

	/**
	 * The default is 255 and there is no clamping here; this marks the color flag, while the
	 * separate alpha flag is set only by markAlphaDirty.
	 */
	public void setAlpha( final float pAlpha ) {
		this.alpha = pAlpha;
		markColorDirty();
	}

	public void setSize( final float pSizeX, final float pSizeY ) {
		this.size.x = pSizeX;
		this.size.y = pSizeY;
		markCornersDirty();
	}

	public void setPosition( final float pPositionX, final float pPositionY, final float pPositionZ ) {
		this.position.set( pPositionX, pPositionY, pPositionZ );
		markDirty();
	}
	// ============================================================================================================
	// color
	// ============================================================================================================
	public void setColor( final int pARGB ) {
		this.color.set( pARGB );
		markColorDirty();
	}

	public void setColor( final int r8, final int g8, final int b8, final int a8 ) {
		this.color.set( r8, g8, b8, a8 );
		markColorDirty();
	}

	/**
	 * Attaches the modifier to this sprite at once; a null argument throws NullPointerException
	 * because attach is called on it.
	 */
	public void setModifier( final SpriteModifier pModifier ) {
		this.modifier = pModifier;
		pModifier.attach( this );
	}

	public void clearCornersDirty() {
		this.cornersDirty = false;
	}

	public void setPositionY( final float pPositionY ) {
		this.position.y = pPositionY;
		markDirty();
	}

	public void setRightAxis( final float pRightAxisX, final float pRightAxisY ) {
		this.rightAxis.x = pRightAxisX;
		this.rightAxis.y = pRightAxisY;
		markCornersDirty();
	}

	/**
	 * Marks the transform flag even though applyScale reads only the x and y scale.
	 */
	public void setScale( final float pScaleX, final float pScaleY, final float pScaleZ ) {
		this.scale.set( pScaleX, pScaleY, pScaleZ );
		markDirty();
	}

	public float getScaleY() {
		return this.scale.y;
	}
}

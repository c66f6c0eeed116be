/*
 * Static circular target, ball number 28, that plays up to three overlapping impact animations.
 * requestHit only sets queued; the next update turns that into a slot in a three-entry ring
 * tracked by head and count, and advances each pending timer at 50 per second until it reaches 7.
 * draw renders each pending frame from FrameTables.digitIds, then the target sprite, at the screen
 * point set by EntityManager.spawnEntity. init must run before arm, since arm activates the body.
 */
package com.game.PoolMania.entity;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.World;
import com.game.PoolMania.physics.BallInfo;
import com.game.PoolMania.play.DigitDrawer;
import com.game.PoolMania.play.FrameTables;
import com.game.PoolMania.play.GameScreen;

public final class Target extends BallInfo
{
	float screenX;
	float screenY;
	float spawnX;
	float spawnY;
	final GameScreen game;
	Body body = null;

	// Queue of recent impact animations.
	private boolean[] pending;
	// Timers for each pending hit animation.
	private float[] timers;
	private int head;
	private boolean armed;
	private boolean queued;
	private int count;

	Target( GameScreen _game)
	{
		this.ballNumber = 28;
		this.game = _game;
		this.pending = new boolean[ 3];
		this.timers = new float[ 3];
	}

	public static final boolean isTarget( int nType)
	{
		if ( 28 == nType )
			return true;
		return false;
	}

	final void reset()
	{
		this.armed = false;
		this.queued = false;

		for ( int i = 0; i < 3; i++)
		{
			this.pending[ i] = false;
			this.timers[ i] = 0.0f;
		}

		this.head = 0;
		this.count = 0;

		if ( this.body != null)
			this.body.setActive( false);
	}

	final void update( float deltaTime)
	{
		if ( !this.armed)
			return;

		if ( this.queued)
		{
			this.queued = false;

			int nSlot = ( this.head + this.count) % 3; // The slot after the newest; the oldest when all 3 are in use.
			if ( nSlot >= 0 && nSlot < 3)
			{
				this.pending[ nSlot] = true;
				this.timers[ nSlot] = 0.0f;

				this.count++;
				if ( this.count >= 3)
					this.count = 3;
			}
		}

		int nIndex = this.head;
		float fStep = 50.0f * deltaTime;

		for ( int i = 0; i < this.count; i++)
		{
			if ( this.pending[ nIndex])
			{
				this.timers[ nIndex] += fStep;
				// E.g. at 60 updates per second each step is about 0.83, so an impact lasts 9
				// updates and its timer indexes digitIds 0..6.
				if ( this.timers[ nIndex] >= 7.0f)
				{
					this.pending[ nIndex] = false;
					this.timers[ nIndex] = 0.0f;
				}

							//  Update the queue index to the next impact.
				nIndex++;
				if ( nIndex >= 3)
					nIndex -= 3;
			}
		}

						// Drop the oldest hit once its animation has finished.
		if ( !this.pending[ this.head])
		{
			// With count already 0, head still advances and count stays clamped at 0.
			this.head++;
			if ( this.head >= 3)
				this.head -= 3;

			this.count--;
			if ( this.count < 0)
				this.count = 0;
		}
	}

	/**
	 * Each call creates a new body and fixture and ends with reset, which deactivates the body; as
	 * a non-sensor fixture it makes balls collide with it.
	 */
	public final void init( World worldRef)
	{
		this.armed = false;

		BodyDef def = new BodyDef();
		def.type = BodyDef.BodyType.StaticBody;
		def.position.set( 0.0f, 0.0f);

		this.body = worldRef.createBody( def);
		// Storing this as user data lets EntityManager.onContact match a contact to a target by
		// identity.
		this.body.setUserData( this);
		this.body.setActive( false);

		CircleShape shape = new CircleShape();
		FixtureDef fix = new FixtureDef();
		fix.density = 0.0f;
		fix.restitution = 0.0f;
		fix.friction = 0.0f;
		fix.isSensor = false;
		shape.setRadius( 1.0055455f);
		fix.shape = shape;

		Fixture fixture = this.body.createFixture( fix);
		fixture.setUserData( this);
		shape.dispose();

		this.reset();
	}

	public final boolean isArmed()
	{
		return this.armed;
	}

	/**
	 * Needs init first, since body stays null until then.
	 */
	public final void arm()
	{
		this.armed = true;
		this.body.setActive( this.armed);
	}

	public final void requestHit()
	{
		this.queued = true;
	}

	final void draw()
	{
		if ( !this.armed)
			return;

		int nIndex = this.head;

		for ( int i = 0; i < this.count; i++)
		{
			if ( this.pending[ nIndex])
			{
				DigitDrawer.drawSpriteFull( FrameTables.digitIds[ (int) this.timers[ nIndex]], this.screenX, this.screenY, 2, 1.0f, this.game.board.screenScale, 1.0f, 1.0f, false);
				nIndex++;
				if ( nIndex >= 3)
					nIndex -= 3;
			}
		}

		DigitDrawer.drawSpriteFull( 194, this.screenX, this.screenY, 2, 1.0f, this.game.board.screenScale, 1.0f, 1.0f, false);
	}

}

/*
 * Movable puck, ball number 29, built on PhysicsBall. init creates an inactive dynamic circle body
 * in the given world, and EntityManager spawns it, runs update on it and draws it only while that
 * body is active.
 */
package com.game.PoolMania.entity;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.World;
import com.game.PoolMania.physics.PhysicsBall;
import com.game.PoolMania.play.GameScreen;

public final class Puck extends PhysicsBall
{
	final GameScreen game;
	
	public Puck( GameScreen gs)
	{
		super( gs.physicsWorld);
		this.game = gs;
	}
	
	public static final boolean isPuck( int nType)
	{
		if ( 29 == nType )
			return true;
		
		return false;
	}
	
	/**
	 * Per-frame steps for an active puck: it is stopped when slow, and any pending nudge is
	 * applied; pendingPocket is only cleared here.
	 */
	final void update()
	{
		if ( !this.body.isActive())
			return;

		this.stopIfSlow();

		if ( this.isNudging())
			this.applyNudge( this.nudge);

		if ( this.pendingPocket)
			this.pendingPocket = false;
	}

	public final void init(World _world)
	{
		this.ballNumber = 29;

		this.clearNudge();
		this.pocketed = false;
		this.pendingPocket = false;
		this.pocketSlot = 0;

		BodyDef bodyDef = new BodyDef();
		bodyDef.type = BodyDef.BodyType.DynamicBody;

		this.body = _world.createBody( bodyDef);
		this.body.setUserData( this);
		this.body.setTransform( 0.0f, 0.0f, 0.0f);

		CircleShape circleShape = new CircleShape();
		circleShape.setRadius( 0.6005341f);

		FixtureDef fixtureDef = new FixtureDef();
		fixtureDef.shape = circleShape;
		fixtureDef.density = 700.0f;
		fixtureDef.restitution = 1.0f;
		fixtureDef.friction = 0.3f;
		// maskBits -7 clears the bits for categories 2 and 4, so the puck ignores fixtures in
		// those categories unless they share the positive group index 1, which Box2D always lets
		// collide.
		fixtureDef.filter.groupIndex = 1;
		fixtureDef.filter.categoryBits = 8;
		fixtureDef.filter.maskBits = -7;

		Fixture fixture = this.body.createFixture( fixtureDef);
		fixture.setUserData( this);
		circleShape.dispose();

		this.body.setLinearDamping( 0.8f);
		this.body.setAngularDamping( 0.9f);
		this.body.setFixedRotation( false);
		// Left inactive, so EntityManager skips the puck in update and draw until its body is
		// activated.
		this.body.setActive( false);
	}
	
	public final void setActive( boolean flag)
	{
		this.body.setActive( flag);
	}

}

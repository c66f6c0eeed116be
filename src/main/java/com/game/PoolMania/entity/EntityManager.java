/*
 * Coordinates the table's special entities in fixed pools. spawnEntity fills targets and pucks in
 * order and opens pockets or activates cushions by type, while update and draw walk the pools each
 * frame, skipping unarmed targets and pucks whose body is inactive. syncFromState must run before
 * spawning, updating or laying out, because it creates the target and puck bodies and attaches
 * each pocket to the table obstacle that every Pocket method reads. onContact and onBallEvent turn
 * a physics contact or a ball number into target hit requests and the anyPocketed and cueHit
 * flags, which reset, clearFlags and applyRandomMoves clear again.
 */
package com.game.PoolMania.entity;

import com.badlogic.gdx.physics.box2d.Contact;
import com.game.PoolMania.physics.BallInfo;
import com.game.PoolMania.physics.PhysicsBall;
import com.game.PoolMania.physics.PhysicsWorld;
import com.game.PoolMania.physics.TableBody;
import com.game.PoolMania.play.DigitDrawer;
import com.game.PoolMania.play.GameScreen;

/**
 * Owns fixed pools of 3 targets, 6 pockets, 6 cushions, one indicator and 3 pucks. Only the first
 * targetCount targets and puckCount pucks are live, and both counts stay within 0..3.
 */
public final class EntityManager
{
	private int targetCount;
	public int puckCount;
	
	private Target[] targets; 
	final Cushion[] cushions; 
	final Pocket[] pockets; 
	public final Indicator indicator; 
	public final Puck[] pucks; 
	
	private GameScreen game;

	/**
	 * Set by onBallEvent when the event's slot holds an open cushion that is not fading out.
	 */
	public boolean anyPocketed;
	/**
	 * Set by onBallEvent when the number matches the visible indicator's target ball.
	 */
	public boolean cueHit;
		
	public EntityManager( GameScreen _game)
	{
		this.game = _game;
		
		// Every pool object is created here and reused; bodies and pocket attachments only exist
		// after syncFromState.
		this.targets = new Target[ 3];
		for ( int i = 0; i < 3; i++)
			this.targets[ i] = new Target( this.game);
		this.targetCount = 0;

		this.pockets = new Pocket[ 6];
		for ( int i = 0; i < 6; i++)
			this.pockets[ i] = new Pocket( this.game);

		this.cushions = new Cushion[ 6];
		for ( int i = 0; i < 6; i++)
			this.cushions[ i] = new Cushion( this.game);

		this.indicator = new Indicator( _game);

		this.pucks = new Puck[ 3];
		for ( int i = 0; i < 3; i++)
			this.pucks[ i] = new Puck( _game);
		this.puckCount = 0;
	}

	/**
	 * Maps type 2..7 to pocket 0..5. The pocket is opened and put in state 3 whatever active is;
	 * active only sets enabled, which decides whether applyRandomMoves may move it later.
	 */
	private void setPocketOpen( int type, boolean active)
	{
		int nIndex = type - 2;

		this.pockets[ nIndex].setOpen( true);
		this.pockets[ nIndex].setState( 3);
		this.pockets[ nIndex].enabled = active;
	}

	/**
	 * Maps type 8..13 to cushion 0..5; setState(0) both opens the cushion and restarts its loop,
	 * and active becomes enabled, which applyRandomMoves checks.
	 */
	private void setCushionActive( int type, boolean active)
	{
		int nIndex = type - 8;

		this.cushions[ nIndex].setState( 0);
		this.cushions[ nIndex].enabled = active;
	}

	/**
	 * Returns the first slot after nIndex, wrapping round all six, where neither the pocket nor
	 * the cushion is open, or -1 if every slot is taken. The start is clamped into 0..5 and the
	 * scan increments before testing, so nIndex itself is checked last; e.g. nIndex 4 tests 5, 0,
	 * 1, 2, 3, then 4.
	 */
	private int findFreeSlot( int nIndex)
	{
		if ( nIndex < 0)			
		{
			nIndex = 0;
	}
		if ( nIndex >= 6)
	{
			nIndex = nIndex % 6;
	}

		for ( int i = 0; i < 6; i++)
		{
			nIndex++;
			if ( nIndex >= 6)
		{
				nIndex -= 6;
		}

			if ( !this.pockets[ nIndex].open && !this.cushions[ nIndex].open)
					return nIndex;
		}

		return -1;
	}

	/**
	 * Recomputes draw positions for all six pockets and cushions from the board's current scale
	 * and offset.
	 */
	public final void refreshLayout()
	{
		for ( int i = 0; i < 6; i++)
		{
			this.pockets[ i].computePosition();			
			this.cushions[ i].placeAt( TableBody.toPocketId( i));
		}
	}
	
	public final void update(float dt)
	{
		for ( int i = 0; i < this.targetCount; i++)
			if ( this.targets[ i].isArmed())
				this.targets[ i].update( dt);

		for ( int i = 0; i < 6; i++)
			this.pockets[ i].update( dt);

		for ( int i = 0; i < 6; i++)
			this.cushions[ i].update( dt);

		this.indicator.update( dt);

				for ( int i = 0; i < this.puckCount; i++)
					if ( this.pucks[ i].body.isActive())
						this.pucks[ i].update();
	}

	/**
	 * Type 1 is a target, 2..7 a pocket, 8..13 a cushion and 14 a puck. A fourth target or puck is
	 * dropped, and unknown types are ignored.
	 */
	public final void spawnEntity( int entityType, float x, float y, boolean flag)
	{
		switch ( entityType)
		{
			case 1:
				if ( this.targetCount < 0)
					this.targetCount = 0;

				if ( this.targetCount < 3)
				{
					this.targets[ this.targetCount].arm();
				this.targets[ this.targetCount].spawnX = x;
			this.targets[ this.targetCount].spawnY = y;
				// The given x and y go straight to the body transform, while the point converted
				// by board.toWorld is what draw uses for the sprite.
				com.dalretec.gbd.math.Vector2 pos = this.targets[ this.targetCount].game.board.toWorld( this.targets[ this.targetCount].spawnX, this.targets[ this.targetCount].spawnY);
				this.targets[ this.targetCount].screenX = pos.x;
				this.targets[ this.targetCount].screenY = pos.y;
					this.targets[ this.targetCount].body.setTransform( this.targets[ this.targetCount].spawnX, this.targets[ this.targetCount].spawnY, 0.0f);
				this.targetCount++;
					if ( this.targetCount >= 3)
					this.targetCount = 3;
				}
				break;

			// Types 2..7 open a pocket.
			case 2:
			case 3:
			case 4:
			case 5:
			case 6:
			case 7:
				setPocketOpen( entityType, flag);
				break;

			// Types 8..13 activate a cushion.
			case 8:
			case 9:
			case 10:
			case 11:
			case 12:
			case 13:
				setCushionActive( entityType, flag);
				break;

			case 14:
				if ( this.puckCount < 0)
					this.puckCount = 0;

				if ( this.puckCount < 3)
				{
					// flag is not read for targets or pucks.
					this.pucks[ this.puckCount].resetPosition( x, y);
					this.puckCount++;
					if ( this.puckCount >= 3)
					this.puckCount = 3;
				}
				break;
		}
	}

	/**
	 * Runs only while at least one target is armed, and the casts require every contacting fixture
	 * to carry BallInfo user data. A hit needs one side to be a target, with A checked first, and
	 * the other a ball or the cue ball; the matched target's animation starts on its next update,
	 * not here.
	 */
	public final void onContact(Contact contact)
	{
		if (this.targetCount > 0)
		{
			BallInfo infoA = (BallInfo) contact.getFixtureA().getUserData();
			BallInfo infoB = (BallInfo) contact.getFixtureB().getUserData();
			BallInfo target = null;
			boolean hit = false;

			// A target touched by a ball or the cue ball.
			if(Target.isTarget(infoA.ballNumber))
			{
				if(PhysicsBall.isBallOrCue(infoB.ballNumber))
				{
					hit = true;
					target = infoA;
				}
			}
			else if(Target.isTarget(infoB.ballNumber))
			{
				if(PhysicsBall.isBallOrCue(infoA.ballNumber))
				{
					hit = true;
					target = infoB;
				}
			}

			if(hit)
			{
				// Matching is by identity; it works because Target.init stores itself as the fixture
				// user data.
				for ( int i = 0; i < this.targetCount; i++)
				{
					if(target == this.targets[i])
					{
						this.targets[i].requestHit();
					}
				}
			}
		}
	}

	public final void onBallEvent( int ballNumber)
	{
		// The same slot index covers the cushion test here.
		int nIndex = TableBody.toPocketIndex( ballNumber);
		if ( this.cushions[ nIndex].open && this.cushions[ nIndex].state != 1)
	{
			this.anyPocketed = true;
			this.game.board.effectQueue.addBurstAt( ballNumber, 0.0f);
			
	}

		// Independent of the cushion test, so one ball number can set both flags and queue two
		// bursts.
		if ( ballNumber == this.indicator.targetBall && this.indicator.visible)
		{
			this.indicator.startIdle();
			this.cueHit = true;
			this.game.board.effectQueue.addBurst( ballNumber);
		}
	}

	/**
	 * Creates fresh bodies in world.world for all three targets and pucks, and binds pocket i to
	 * table obstacle i, which also resets that pocket; the obstacles are read from
	 * game.physicsWorld, not from the argument.
	 */
	public final void syncFromState( PhysicsWorld world)
	{
		for ( int i = 0; i < 3; i++)
			this.targets[ i].init( world.world);

			for ( int i = 0; i < 6; i++)
				this.pockets[ i].attach( this.game.physicsWorld.table.obstacles[ i]);

			for ( int i = 0; i < 3; i++)
				this.pucks[ i].init( world.world);
	}

	/**
	 * Empties both counts so the next spawns refill from slot 0. prepareHit runs after
	 * indicator.reset, which keeps hits, so blinkDelay is recomputed from the carried-over count.
	 */
	public final void reset()
	{
		this.anyPocketed = false;
		this.cueHit = false;

		for ( int i = 0; i < 3; i++)
			this.targets[ i].reset();

		this.targetCount = 0;

		for ( int i = 0; i < 6; i++)
			this.pockets[ i].reset();

		for ( int i = 0; i < 6; i++)
			this.cushions[ i].reset();

		this.indicator.reset();
		this.indicator.prepareHit();

		// 29 is the number Puck.isPuck recognises.
		for ( int i = 0; i < 3; i++)
			this.pucks[ i].reset( 29);

		this.puckCount = 0;
	}

	public final void addIndicatorCount(int count)
	{
		this.indicator.addHits( count);
	}

	public final void draw()
	{
		for (int i = 0;  i < this.targetCount; i++)
			if (this.targets[i].isArmed())
			   this.targets[i].draw();

		for (int i = 0; i < 6; i++)
			this.pockets[i].draw();

		for ( int i = 0; i < 6; i++)
			this.cushions[ i].draw();

		this.indicator.draw();

		// Pucks are drawn here rather than by Puck: the body position is converted with
		// board.toWorld and sprite 439 is scaled by screenScale.
		for ( int i = 0; i < this.puckCount; i++)
			if ( this.pucks[ i].body.isActive())
			{
				Puck puck = this.pucks[ i];
				if ( puck.body.isActive())
				{
					com.dalretec.gbd.math.Vector2 position = puck.body.getPosition();
					com.dalretec.gbd.math.Vector2 pos = puck.game.board.toWorld( position.x, position.y);
					DigitDrawer.drawSpriteFull( 439, pos.x, pos.y, 2, 1.0f, puck.game.board.screenScale, 1.0f, 1.0f, false);
				}
			}
	}

	public final void clearFlags()
	{
		this.anyPocketed = false;
		this.cueHit = false;
		this.indicator.prepareHit();
	}

	/**
	 * Starting from a random slot and visiting all six once, an enabled steady cushion (state 0)
	 * starts fading out while a cushion at a free slot fades in (state 2) with the same enabled
	 * value. An enabled fully open pocket (state 3) starts closing (state 2) while the pocket at a
	 * free slot opens in state 1. The source is still open during the search, so it is never
	 * picked, and the new states 2 and 1 are not the ones tested, so nothing moves twice in one
	 * pass.
	 */
	public final void applyRandomMoves()
	{
		int nIndex = DigitDrawer.nextRandom( 6);

		for ( int i = 0; i < 6; i++)
		{
			if ( this.cushions[ nIndex].enabled && this.cushions[ nIndex].state == 0)
		{
				int nSlot = findFreeSlot( DigitDrawer.nextRandom( 6));
				if ( nSlot >= 0)
			{
					this.cushions[ nIndex].setState( 1);
					setCushionActive( nSlot + 8, this.cushions[ nIndex].enabled);
					this.cushions[ nSlot].setState( 2);
			}
		}

			if ( this.pockets[ nIndex].enabled && this.pockets[ nIndex].state == 3)
		{
				int nSlot = findFreeSlot( DigitDrawer.nextRandom( 6));
				if ( nSlot >= 0)
			{
					this.pockets[ nIndex].setState( 2);
					setPocketOpen( nSlot + 2, this.pockets[ nIndex].enabled);
					this.pockets[ nSlot].setState( 1);
			}
		}

			nIndex++;
			if ( nIndex >= 6)
		{
				nIndex -= 6;
			}
		}

		this.indicator.tick();
		this.anyPocketed = false;
		this.cueHit = false;
	}
}

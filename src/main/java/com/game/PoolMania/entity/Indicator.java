/*
 * Runs one blinking marker on one of the six table slots, identified by targetBall. tick, called
 * from EntityManager.applyRandomMoves, either makes a hidden marker appear at a random slot chosen
 * by findSlot or, while it is shown, counts timer down and then hides it or hops it to another
 * slot by fading out (state 3) and back in (state 2). update drives the per-frame fades and the
 * looping frame of state 0, and draw scales both sprites by alpha. addHits and setLastBall build a
 * hit count that prepareHit turns into a shorter blinkDelay.
 */
package com.game.PoolMania.entity;

import com.game.PoolMania.physics.TableBody;
import com.game.PoolMania.play.DigitDrawer;
import com.game.PoolMania.play.FrameTables;
import com.game.PoolMania.play.GameScreen;

public final class Indicator
{
	// Canonical world coordinates for each side marker.
	private static float[][] ANCHORS = new float[][]
	{
			{ -5.0f, 0.0f },
			{ 568.0f, 0.0f },
			{ 283.0f, -12.0f },
			{ 283.0f, 338.0f },
			{ -5.0f, 325.0f },
			{ 568.0f, 325.0f }
	};

	private float x;
	private float y;
	private float frame;
	private float alpha;
	private int state;
	private int slotIndex;
	// Moves left before the indicator hides again.
	private int timer;
	private boolean spawning;
	boolean visible;

	private GameScreen game;
	// Hits accumulated for the current ball.
	private int hits;
	// Last ball passed in, used to detect changes.
	private int lastBall;
	// Range of the random roll that decides whether the indicator appears.
	private int blinkDelay;
	// The ball that must be struck to dismiss the indicator.
	int targetBall;

	Indicator(GameScreen _game)
	{
		this.game = _game;

		hits = 0;
		lastBall = -1;
		blinkDelay = 16;
	}

	/**
	 * States 0 and 2 make the marker visible; 1 leaves visibility alone and starts the fade from
	 * full alpha. Any other value, such as 3, only stores the state, so a hop fades out from the
	 * current alpha.
	 */
	private void setState( int nMode)
	{
		this.state = nMode;
		switch ( this.state)
		{
			case 0:
				this.visible = true;
				this.frame = 0.0f;
				this.alpha = 1.0f;
				break;

			case 1:
				this.frame = 0.0f;
				this.alpha = 1.0f;
				break;

			case 2:
				this.visible = true;
				this.frame = 0.0f;
				this.alpha = 0.0f;
				break;
			default: {}
		}
	}

	/**
	 * onBallEvent compares ball numbers against targetBall. slotIndex is cleared so a finished hop
	 * cannot be replayed; x is scaled by screenScale before the offset is added, y is only offset.
	 */
	private void placeAt(int pocketId)
	{
		this.targetBall = pocketId;
		this.slotIndex = -1;
		int nIndex = TableBody.toPocketIndex( this.targetBall);
		this.x = (ANCHORS[ nIndex][ 0] * this.game.board.screenScale) + this.game.board.offsetX;
		this.y = ANCHORS[ nIndex][ 1] + this.game.board.offsetY;
	}

	/**
	 * Scans forward from the clamped start as EntityManager.findFreeSlot does, but skips a slot
	 * whose pocket is open and neither closed (0) nor closing (2), whose cushion is open and not
	 * fading out, or that is the marker's current slot; returns -1 if all six are skipped.
	 */
	private int findSlot( int nIndex)
	{
		if ( nIndex < 0)
	{
			nIndex = 0;
	}

		if ( nIndex >= 6)
	{
			nIndex = nIndex % 6;
	}

		int slot = TableBody.toPocketIndex( this.targetBall);
		EntityManager em = this.game.physicsWorld.handler;

		for ( int i = 0; i < 6; i++)
		{
			nIndex++;
			if ( nIndex >= 6)
		{
				nIndex -= 6;
		}

			if ( em.pockets[ nIndex].open && em.pockets[ nIndex].state != 2 && em.pockets[ nIndex].state != 0)
		{
				continue;
		}

			if ( em.cushions[ nIndex].open && em.cushions[ nIndex].state != 1)
		{
				continue;
		}

			if ( nIndex == slot)
		{
				continue;
		}

			return nIndex;
		}

		return -1;
	}

	final void reset()
	{
		this.visible = false;
		this.state = 0;
		this.frame = 0.0f;
		this.alpha = 1.0f;
		this.spawning = false;
		this.slotIndex = -1;
	}

	final void update(float deltaTime)
	{
		if ( !this.visible)
			return;

		switch ( this.state)
		{
			case 0:
				// Advances 40 per second and wraps at 15, so (int) frame indexes pocketIds 0..14.
				this.frame += 40.0f * deltaTime;
				this.alpha = 1.0f;
				if ( this.frame >= 15.0f)
			{
					this.frame = 0.0f;
			}
				break;

			case 1:
				this.frame = 0.0f;
				this.alpha -= 10.0f * deltaTime;
				if ( this.alpha < 0.0f)
			{
			this.alpha = 0.0f;
			this.visible = false;
			}
				break;

			case 2:
				this.frame = 0.0f;
				this.alpha += 10.0f * deltaTime;
				if ( this.alpha >= 1.0f)
			{
				this.alpha = 1.0f;
			this.setState( 0);
			}
				break;

			// Hop fade-out: once alpha drops below zero, a valid slotIndex moves the marker there
			// and starts the fade-in, otherwise the marker just hides.
			case 3:
				this.frame = 0.0f;
				this.alpha -= 10.0f * deltaTime;
				if ( this.alpha < 0.0f)
			{
					if (this.slotIndex < 0 || this.slotIndex >= 6)
				{
					this.alpha = 0.0f;
					this.visible = false;
				}
					else
					{
						this.placeAt( TableBody.toPocketId( this.slotIndex));
				this.setState( 2);
				this.spawning = true;
			}
				}
				break;
		}
	}

	final void addHits(int count)
	{
		this.hits += count;
	}

	final void draw()
	{
		if ( !this.visible)
			return;

		DigitDrawer.drawSpriteFull( FrameTables.pocketIds[ (int) this.frame], this.x, this.y, 2, 1.0f, this.game.board.screenScale * this.alpha, this.alpha, 1.0f, false);
		DigitDrawer.drawSpriteFull( 171, this.x, this.y, 2, 1.0f, this.game.board.screenScale * this.alpha, this.alpha, 1.0f, false);
	}

	public final void setLastBall( int _ball)
	{
		// Reset the hit counter whenever the ball changes.				
		if ( _ball != this.lastBall) 
		{
			this.hits = 0;
		}
		this.lastBall = _ball;
	}

	final void startIdle()
	{
		this.setState( 1);
	}

	/**
	 * Each call puts blinkDelay back to 16; once hits reaches 15 it is capped there and blinkDelay
	 * becomes 6, e.g. 20 hits give hits 15 and blinkDelay 6.
	 */
	final void prepareHit()
	{
		this.blinkDelay = 16;

		if ( this.hits < 15)
			return;

		this.hits = 15;
		this.blinkDelay = 6;
	}

	/**
	 * A visible marker that is fading out is left alone. Otherwise each call spends one timer
	 * step: at zero it starts fading out, else it starts a hop whenever findSlot finds a slot.
	 */
	final void tick()
	{
		if ( this.visible)
		{
			if ( this.state != 1)
		{
				this.timer--;
				if ( this.timer <= 0)
			{
					this.setState( 1); 
			}
				else
			{
					int nSlot = this.findSlot( DigitDrawer.nextRandom( 6));
					if ( nSlot >= 0)
				{
				this.setState( 3);
				this.spawning = true;
						this.slotIndex = nSlot;
				}
			}
		}
			return;
		}

		// A hidden marker appears only when this roll returns 0, and then only if a free slot
		// exists; its lifetime becomes nextRandom(3) + 2 calls.
		if ( DigitDrawer.nextRandom( this.blinkDelay) != 0)
			return;

		int nSlot = this.findSlot( DigitDrawer.nextRandom( 6));
		if ( nSlot >= 0)
		{
			this.timer = 2;
			this.placeAt( TableBody.toPocketId( nSlot));
			this.setState( 2);
			this.spawning = true;
			this.timer = DigitDrawer.nextRandom( 3) + 2;
		}
	}
}

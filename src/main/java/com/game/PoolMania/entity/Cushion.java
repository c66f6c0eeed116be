package com.game.PoolMania.entity;

import com.game.PoolMania.physics.TableBody;
import com.game.PoolMania.play.DigitDrawer;
import com.game.PoolMania.play.FrameTables;
import com.game.PoolMania.play.GameScreen;

/**
 * A bumper at one of six slots. state is its animation state: 0 is steady and looping, 1 fades out
 * and then closes, 2 fades in and then becomes steady.
 */
public final class Cushion
{
	// Reference positions for the six bumpers on the scene coordinates.
	private static float[][] BUMPER_ANCHORS = new float[][]
	{
			{ -5.0f, -4.0f },
			{ 567.0f, -4.0f },
			{ 282.0f, -16.0f },
			{ 282.0f, 334.0f },
			{ -5.0f, 322.0f },
			{ 567.0f, 322.0f }
	};

	// Current position, animation state and fade of this bumper.
	private float animTimeCounter;
	int state;
	private float fade;
	private int pocketId;
	private float x;
	private float y;

	boolean enabled;

	// Link back to the main gamescreen, giving access to the board.
	private GameScreen game;
	
	boolean open;

	Cushion( GameScreen game)
	{
		this.game = game;
	}

	final void reset()
	{
		this.open = false;
		this.state = 0;
		this.animTimeCounter = 0.0f;
		this.fade = 1.0f;
		this.enabled = false;
	}

	final void update( float deltaTime)
	{
		if ( !this.open)
			return;

		switch ( this.state)
		{
			case 0:
				// At 30 frames per second with a wrap at 10, the frame index stays within 0..9.
				this.animTimeCounter += 30.0f * deltaTime;
				// Refresh the animation opacity so the object remains visible.
				this.fade = 1.0f;
				if ( this.animTimeCounter >= 10.0f)
			{
					this.animTimeCounter = 0.0f;
			}
				break;

			case 1:
				this.animTimeCounter = 0.0f;
				// A fade at 10 units per second takes 0.1 s. Closing happens only once the fade
				// has finished.
				this.fade -= deltaTime * 10.0f;

				if ( this.fade < 0.0f)
			{
					this.fade = 0.0f;
					this.open = false;
			}
				break;

			case 2:
				this.animTimeCounter = 0.0f;
				this.fade += 10.0f * deltaTime;
				if ( this.fade >= 1.0f)
			{
					this.fade = 1.0f;
			   setState( 0);
			}
				break;
		}
	}

	final void setState( int state)
	{
		this.state = state;

		switch ( this.state)
		{
			case 0:
				this.open = true;
				this.animTimeCounter = 0.0f;
				this.fade = 1.0f;
				break;

			// Does not set open, so it only fades a bumper that is already showing.
			case 1:
				this.animTimeCounter = 0.0f;
				this.fade = 1.0f;
				break;

			case 2:
				this.open = true;
				this.animTimeCounter = 0.0f;
				this.fade = 0.0f;
				break;
		}
	}

	final void draw()
	{
		if ( this.open)
	{
			// fade scales the size and the opacity together.
			DigitDrawer.drawSpriteFull( FrameTables.markerIds[ (int) this.animTimeCounter], this.x, this.y, 2, 1.0f, this.game.board.screenScale * this.fade, this.fade, 1.0f, false);
	}
	}

	final void placeAt(int pocketId)
	{
		this.pocketId = pocketId;
		int nIndex = TableBody.toPocketIndex( this.pocketId);
		// Only x is scaled by the board scale; y is only offset.
		this.x = (BUMPER_ANCHORS[nIndex][0] * this.game.board.screenScale) + this.game.board.offsetX;
		this.y = BUMPER_ANCHORS[nIndex][1] + this.game.board.offsetY;
	}
}

/*
 * Animates one table pocket between closed and open with a per-slot frame strip from FrameTables,
 * calling the attached TableBody's setPocketsActive as it changes. States are 0 closed, 1 opening
 * with frames counting up, 3 held on the last frame, and 2 closing with frames counting down to 0,
 * which then returns to state 0. attach must come first, because setState, update, computePosition
 * and draw all read the slot's ballNumber to pick the strip and anchor.
 */
package com.game.PoolMania.entity;

import com.game.PoolMania.physics.TableBody;
import com.game.PoolMania.play.DigitDrawer;
import com.game.PoolMania.play.FrameTables;
import com.game.PoolMania.play.GameScreen;

public final class Pocket
{
	// Table body this pocket is attached to.
	private TableBody slot;
	// Pocket's world coordinates.
	private static float[][] POCKET_POSITIONS = new float[][]
	{
			{ -40.0f, -39.0f },
			{ 603.0f, -39.0f },
			{ 254.0f, -14.0f },
			{ 254.0f, 335.0f },
			{ -40.0f, 360.0f },
			{ 602.0f, 361.0f }
	};

	// Animation frame.
	private float anim;
	
	private float drawX;
	private float drawY;
	int state;

	boolean enabled;
	
	boolean open;
	
	private GameScreen game;

	Pocket( GameScreen game)
	{
		this.game = game;
	}

	public final void reset()
	{		
		this.setState( 0);
		this.enabled = false;
	}

	final void update( float deltaTime)
	{
		if ( !this.open)
			return;

		int nIndex = TableBody.toPocketIndex( this.slot.ballNumber);

		switch ( this.state)
		{
			case 0:
				this.anim = 0.0f;
				break;

			case 1:
				// E.g. a 10-frame strip at 50 frames per second reaches 10 after 0.2 s, then holds
				// frame 9 in state 3.
				this.anim += 50.0f * deltaTime;
				if ( this.anim >= (float) FrameTables.heights[ nIndex])
			{
					this.anim = (float) (FrameTables.heights[ nIndex] - 1); 
					this.setState( 3);
			}
				break;

			case 2:
				this.anim -= 50.0f * deltaTime;
				if ( this.anim <= 0.0f)
			{
					this.anim = 0.0f;
					this.setState( 0); 
			}
				break;

			case 3:
				this.anim = (float) (FrameTables.heights[ nIndex] - 1);
				break;
		}
	}

	final void attach( TableBody slotRef)
	{
		this.slot = slotRef;
		this.reset();
	}

	/**
	 * Writes state directly, because setState(0) and setState(3) call this method and going
	 * through setState here would recurse. anim is zeroed, so setState(3) sets the last frame
	 * afterwards.
	 */
	public final void setOpen( boolean open)
	{
		this.open = open;
		this.slot.setPocketsActive( !this.open);
		if ( open)
	{
			this.state = 3; 
	}
		else
	{
			this.state = 0; 
	}

		this.anim = 0.0f;
	}

	/**
	 * States 1 and 2 change only the body's flag and leave open as it is, so a closing pocket
	 * keeps drawing and updating until update reaches frame 0 and calls setState(0).
	 */
	public final void setState(int state)
	{
		this.state = state;
		int nIndex = TableBody.toPocketIndex( this.slot.ballNumber);

		switch ( this.state)
		{
			case 0:
				this.setOpen( false);
				this.anim = 0.0f;
				break;

			case 1:
				this.slot.setPocketsActive( false);
				this.anim = 0.0f;
				break;

			case 2:
				this.slot.setPocketsActive( true);
				this.anim = (float) (FrameTables.heights[ nIndex] - 1);
				break;

			case 3:
				this.setOpen( true);
				this.anim = (float) (FrameTables.heights[ nIndex] - 1);
				break;
		}
	}

	final void computePosition()
	{
		int nIndex = TableBody.toPocketIndex( this.slot.ballNumber);
		this.drawX = (POCKET_POSITIONS[ nIndex][ 0] * this.game.board.screenScale) + this.game.board.offsetX;
		this.drawY = POCKET_POSITIONS[ nIndex][ 1] + this.game.board.offsetY;
	}

	final void draw()
	{
		int nIndex = TableBody.toPocketIndex( this.slot.ballNumber);

		// A closed pocket shows frame 0 of its strip.
		if ( !this.open)
		{
			DigitDrawer.drawSpriteFull( FrameTables.numberGroups[ nIndex][ 0], this.drawX, this.drawY, 2, 1.0f, this.game.board.screenScale, 1.0f, 1.0f, false);
		}
		else
		{
			DigitDrawer.drawSpriteFull( FrameTables.numberGroups[ nIndex][ (int) this.anim], this.drawX, this.drawY, 2, 1.0f, this.game.board.screenScale, 1.0f, 1.0f, false);
		}
	}
}

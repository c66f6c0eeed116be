/*
 * Drives objectBall in its own stepping loop. launch gives the ball spin and a direction and
 * switches to state 1. Each step call in that state advances world and turns part of the spin into
 * a vector along the direction, left in impulse. Once objectBall falls asleep, stepping stops and
 * state returns to 0. shot must be set by ShotController.initBodies before launch is called.
 */
package com.game.PoolMania.physics;

import com.badlogic.gdx.physics.box2d.World;
import com.dalretec.gbd.math.Vector2;

public final class WorldStepper
{
    public World world = null;
    ShotController shot = null;

    Vector2                         impulse;
    private int                                   state;
    private float                                 direction;

    float                                maxSpin;

    WorldStepper()
    {
        state = 0;
        direction = 0.0F;
        impulse = new Vector2();
        impulse.set(0.0F, 0.0F);
        maxSpin = 30.0F;
    }

    final void step(float time)
    {
        // impulse is cleared on every call, so it only ever holds the result of the latest step.
        impulse.set(0.0F, 0.0F);
        switch (state)
        {
        case 0:
            return;
        case 1:
            // World.step takes the time step followed by the velocity and position iteration
            // counts.
            world.step(time, 5, 1);
            if (shot == null) {
                impulse.set(0.0F, 0.0F);
            } else {
                // Example with angular velocity 10, time 0.02 and maxSpin 3: spin 3.0725 clamps to
                // 3, and d is 0.06. The new angular velocity is 3.2546787 × 3.0125 ≈ 9.805.
                // 3.2546787 is about 1/0.30725, so spin − d is turned back into angular velocity.
                float spin = 0.30725F * shot.objectBall.body.getAngularVelocity();
                float clampedSpin;
                if (spin > maxSpin) {
                    clampedSpin = maxSpin;
                } else if (spin < -maxSpin) {
                    clampedSpin = -maxSpin;
                } else {
                    clampedSpin = spin;
                }
                if (clampedSpin != 0.0F)
                {
                    float d = clampedSpin * time;
                    impulse.set(
                        (float)(d * Math.cos(direction)),
                        (float)(d * Math.sin(direction)));

                    shot.objectBall.body.setAngularVelocity(3.2546787F * (spin - d));
                }
                else
                {
                    shot.objectBall.body.setAngularVelocity(0.0F);
                    shot.objectBall.body.setAwake(false);
                    impulse.set(0.0F, 0.0F);
                }
            }
            // Once objectBall is asleep, whether from a zero clamped spin or from ShotController,
            // the switch is left and state resets to 0.
            if (!shot.objectBall.body.isAwake()) {
                break;
            }
            return;
        }
        state = 0;
    }

    final void launch(float spin, float direction)
    {
        state = 1;
        if (shot != null)
        {
            if (shot != null) {
                shot.objectBall.setPosition(0.0F, 0.0F);
            }
            shot.objectBall.body.setAngularVelocity(0.0F);
            shot.objectBall.body.setLinearVelocity(0.0F, 0.0F);
            this.direction = 0.0F;
            impulse.set(0.0F, 0.0F);
        }
        // Stays 3 until ShotController.update sees resetSpeed and sets it back to 30.
        maxSpin = 3.0F;

        this.direction = direction;
        shot.objectBall.body.setAngularVelocity(spin);

        shot.objectBall.body.setAwake(true);
    }
}

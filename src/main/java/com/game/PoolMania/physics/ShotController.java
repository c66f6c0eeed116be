/*
 * Owns two PhysicsBall instances: cueBall in the PhysicsWorld's world and objectBall in the
 * WorldStepper's world. initBodies creates their bodies and sets stepper.shot, so it must run
 * before strike, update or WorldStepper.launch. strike reactivates both balls and places the cue
 * ball. update acts only while the cue ball is active: it stops slow balls, turns cue-ball spin
 * into speed during a nudge and handles the cue ball being pocketed. Pocketing puts objectBall to
 * sleep, which lets WorldStepper.step return to its idle state.
 */
package com.game.PoolMania.physics;

import com.game.PoolMania.play.FrameTables;
import com.dalretec.gbd.math.Vector2;

public final class ShotController
{
    private final PhysicsWorld context;

    public PhysicsBall cueBall;
    PhysicsBall         objectBall;
    public boolean      resetSpeed;
    public boolean      pocketed;

    private final WorldStepper stepper;

    public ShotController(PhysicsWorld world, WorldStepper stepper)
    {
        this.context = world;

        this.stepper = stepper;
        cueBall = new PhysicsBall(world);
        objectBall = new PhysicsBall(world);
        resetSpeed = false;
    }

    public final void initBodies()
    {
        cueBall.create(context.world, 0, 3.714932F, 4.524955F);

        cueBall.body.setBullet(true);
        cueBall.body.setFixedRotation(true);

        objectBall.create(stepper.world, 0, 3.714932F, 4.524955F);
        objectBall.body.getFixtureList().get(0).setRestitution(0.0F);
        objectBall.body.setAngularDamping(0.8F);
        objectBall.body.setFixedRotation(true);

        stepper.shot = this;
    }

    public final void strike(float x, float y)
    {
        // reset clears resetSpeed and pocketed before the balls are reactivated.
        reset();

        cueBall.body.setActive(true);
        objectBall.body.setActive(true);

        cueBall.resetPosition(x, y);
        objectBall.body.setAngularVelocity(0.0F);
    }

    public final void reset()
    {
        cueBall.reset(0);
        objectBall.reset(0);

        resetSpeed = false;
        pocketed = false;
    }

    final void update()
    {
        if (cueBall.body.isActive())
        {
            Vector2 cueVelocity = cueBall.body.getLinearVelocity();
            cueBall.stopIfSlow();
            objectBall.stopIfSlow();

            // If stopIfSlow put the cue ball to sleep while objectBall is still awake, the cue
            // ball gets back the velocity obtained before the stopIfSlow calls.
            if ((!cueBall.body.isAwake()) && (objectBall.body.isAwake())) {
                cueBall.setVelocity(cueVelocity.x, cueVelocity.y);
            }
            if (cueBall.isNudging())
            {
                float angularVelocity = cueBall.body.getAngularVelocity();
                Vector2 linearVelocity = cueBall.body.getLinearVelocity();
                // Spin up to the limit turns into speed; the excess stays as spin.
                float torqueOnTable;
                float torqueInPlane = 0.0F;
                if (angularVelocity < 0.0F) {
                    // Below the limit all spin becomes speed: 20 gives 20 × 0.30725 = 6.145 with
                    // no spin left. Above the limit the speed part is capped at ±13, about
                    // 42.31082 × 0.30725, so the two cases meet at the limit. The rest stays as
                    // spin: 50 gives 13 and 7.68918.
                    if (angularVelocity > -42.31082F) {
                        torqueOnTable = angularVelocity * 0.30725F;
                    } else {
                        torqueInPlane = angularVelocity + 42.31082F;
                        torqueOnTable = -13.0F;
                    }
                } else if (angularVelocity > 0.0F) {
                    if (angularVelocity < 42.31082F) {
                        torqueOnTable = angularVelocity * 0.30725F;
                    } else {
                        torqueInPlane = angularVelocity - 42.31082F;
                        torqueOnTable = 13.0F;
                    }
                } else {
                    torqueOnTable = 0.0F;
                    torqueInPlane = angularVelocity;
                }

                // Both parts are halved, so an angular velocity of 50 ends as 6.5 added to speed
                // and 3.84459 kept as spin.
                torqueOnTable *= 0.5F;
                torqueInPlane *= 0.5F;
                // Codes 17 to 20 choose the axis and sign. Any other value leaves linearVelocity
                // unchanged, but the spin is still replaced and applyNudge still runs.
                switch (cueBall.nudge)
                {
                case 17:
                    linearVelocity.y += torqueOnTable;
                    break;
                case 18:
                    linearVelocity.y -= torqueOnTable;
                    break;
                case 19:
                    linearVelocity.x -= torqueOnTable;
                    break;
                case 20:
                    linearVelocity.x += torqueOnTable;
                }
                cueBall.setVelocity(linearVelocity.x, linearVelocity.y);
                cueBall.body.setAngularVelocity(torqueInPlane);
                cueBall.applyNudge(cueBall.nudge);
            }

            // While resetSpeed holds, every update sets maxSpin back to 30, undoing the 3 set by
            // WorldStepper.launch.
            if (resetSpeed){
                stepper.maxSpin = 30.0F;
            }

            if (cueBall.pendingPocket)
            {
                // Cleared first so that the same pocketing is handled only once.
                cueBall.pendingPocket = false;

                context.context.modeSwitcher.ballPocketed(cueBall);

                Vector2 slotCenter = TableBody.getPocketCenter(cueBall.pocketSlot);
                // The pocket's slot centre is converted with toWorld before the effect is spawned
                // there.
                Vector2 cuePos = context.context.board.toWorld(slotCenter.x, slotCenter.y);

                context.context.board.effectPool.spawn(FrameTables.cueIds, cuePos.x, cuePos.y, 55.0F,
                    18, 3);

                cueBall.reset(0);
                cueBall.body.setActive(false);
                cueBall.pocketed = true;

                // A sleeping objectBall makes the next WorldStepper.step leave its stepping state.
                objectBall.body.setAwake(false);
            }
        }
    }

    public final boolean isPocketed()
    {
        return cueBall.pocketed;
    }
}

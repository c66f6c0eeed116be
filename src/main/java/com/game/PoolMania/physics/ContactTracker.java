/*
 * Follows the contacts of one shot and sets contactFlag when the cue ball touches the target
 * captured from an AimRaycaster, under the conditions in recordContact. capture must run first,
 * since it copies the aim results and clears every flag. recordContact and recordEndContact then
 * take each begin and end contact. Both do nothing while target is null, as after a miss or a
 * Target or Puck hit.
 */
package com.game.PoolMania.physics;

import com.badlogic.gdx.physics.box2d.Contact;

public final class ContactTracker
{
    boolean      contactFlag;
    private float       aimX;
    private float       aimY;
    private float       hitType;
    public float        hitX;
    public float        hitY;
    public PhysicsBall target;
    public float        hitAngle;
    private boolean     cushionHit;
    private boolean     targetContacted;
    private boolean     endContact;
    private final PhysicsWorld game;

    ContactTracker(PhysicsWorld gameEventHandler)
    {
        game = gameEventHandler;
    }

    /**
     * Fixture user data must be BallInfo, compared by identity. The first contact with the target
     * sets targetContacted unless cue ball and target have already separated. A later contact with
     * the target after that separation, or with cushionHit set, clears contactFlag.
     */
    final void recordContact(Contact contact)
    {
        if (target != null)
        {
            BallInfo objA = (BallInfo)contact.getFixtureA().getUserData();
            BallInfo objB = (BallInfo)contact.getFixtureB().getUserData();
            boolean targetFound = true;
            if ((objA == target) || (objB == target))
            {
                if (targetContacted)
                {
                    if (endContact)
                    {
                        targetFound = false;
                        contactFlag = false;
                    }
                    if (cushionHit)
                    {
                        contactFlag = false;
                        targetFound = false;
                    }
                }
                else
                {
                    if (endContact) {
                        targetFound = false;
                    } else {
                        targetContacted = true;
                    }
                }
            }
            // cushionHit is set by any contact involving the cue ball, so a single cue-ball–target
            // contact sets targetContacted, cushionHit and contactFlag together.
            if ((!cushionHit) || (!targetContacted))
            {
                if ((objA == game.shot.cueBall) || (objB == game.shot.cueBall)) {
                    cushionHit = true;
                }
                if ((cushionHit) && (targetContacted) && (targetFound) && (!endContact) && ((objA == target) || (objB == target))) {
                    contactFlag = true;
                }
            }
        }
    }

    /**
     * Must run before the shot's contacts are reported, because it clears the flags that
     * recordContact builds on.
     */
    final void capture(AimRaycaster ray)
    {
        contactFlag = false;
        endContact = false;
        aimX = ray.hitX;
        aimY = ray.hitY;
        hitType = ray.hitType;
        hitX = ray.contactX;
        hitY = ray.contactY;
        target = ray.hitBall;
        hitAngle = ray.hitAngle;
        cushionHit = false;
        targetContacted = false;
    }

    /**
     * Marks the separation of cue ball and target; from then until the next capture, recordContact
     * cannot set contactFlag.
     */
    final void recordEndContact(Contact contact)
    {
        if (target != null)
        {
            BallInfo objA = (BallInfo)contact.getFixtureA().getUserData();
            BallInfo objB = (BallInfo)contact.getFixtureB().getUserData();
            if (((objA == game.shot.cueBall) || (objB == game.shot.cueBall)) && ((objA == target) || (objB == target)))
            {
                 endContact = true;
            }
        }
    }
}

/*
 * Wraps one Box2D dynamic circle for a pool ball and keeps per-ball flags that contact code sets
 * and BallRack.update later acts on. nudge holds a rail id to push the ball off, and pendingPocket
 * marks the ball for removal. create builds the body, reset deactivates it but keeps its number,
 * and resetPosition puts it back in play.
 */
package com.game.PoolMania.physics;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.World;
import com.dalretec.gbd.math.Vector2;

public class PhysicsBall extends BallInfo {
   public Body body = null;
   protected boolean pocketed = false;
   protected int nudge = 0;
   private PhysicsWorld owner = null;
   protected boolean pendingPocket = false;
   public int pocketSlot = 0;

   public PhysicsBall(PhysicsWorld ph) {
      this.owner = ph;
   }

   public static final boolean isBallNumber(int id) {
      return id >= 0 && id <= 15;
   }

   public static final boolean isBallOrCue(int id) {
      return isBallNumber(id) || id == 29;
   }

   // nudge values 17..20 come from rail contacts
   protected final boolean isNudging() {
      return this.nudge >= 17 && this.nudge <= 20;
   }

   public final void create(World world, int number, float xPos, float yPos) {
      this.ballNumber = number;
      this.nudge = -1;
      this.pocketed = false;
      this.pendingPocket = false;
      this.pocketSlot = 0;
      BodyDef bd = new BodyDef();
      bd.type = BodyDef.BodyType.DynamicBody;
      this.body = world.createBody(bd);
      this.body.setUserData(this);
      this.body.setTransform(xPos, yPos, 0.0F);
      CircleShape ball = new CircleShape();
      // A radius of 0.30725 gives a diameter of 0.6145, the spacing BallRack uses when racking.
      ball.setRadius(0.30725F);
      FixtureDef fDef = new FixtureDef();
      fDef.shape = ball;
      fDef.density = 140.0F;
      fDef.restitution = 0.95F;
      fDef.friction = 0.3F;
      // Number 0 gets category 2 and the others category 4. Mask -5 clears only bit 4 and mask -3
      // only bit 2, so each excludes the other's category for fixtures outside the group. Box2D
      // still lets fixtures that share positive group 1 collide.
      fDef.filter.groupIndex = 1;
      if (number == 0) {
         fDef.filter.categoryBits = 2;
         fDef.filter.maskBits = -5;
      } else {
         fDef.filter.categoryBits = 4;
         fDef.filter.maskBits = -3;
      }

      Fixture fixture = this.body.createFixture(fDef);
      // Both the body and the fixture carry this ball, because PhysicsWorld casts fixture user
      // data to BallInfo in its contact callbacks.
      fixture.setUserData(this);
      // The fixture keeps its own copy of the shape, so the native shape can be freed here.
      ball.dispose();
      this.body.setLinearDamping(0.8F);
      this.body.setAngularDamping(0.9F);
      this.body.setFixedRotation(false);
   }

   protected final void clearNudge() {
      this.nudge = -1;
   }

   final void setNudge(int otherId) {
      this.nudge = otherId;
   }

   final void markPocketed(int pocketSlot) {
      this.pendingPocket = true;
      this.pocketSlot = pocketSlot;
      // Only flags the ball. BallRack.update later notifies the mode switcher, spawns the effect
      // and deactivates the body, outside world.step.
      this.owner.handler.onBallEvent(pocketSlot);
   }

   /**
    * Snaps speeds below 0.15 (len2 under 0.0225) and angular speeds below 0.25 (square under
    * 0.0625) to zero. The sleep test uses the values read before snapping, so a ball at speed 0.1
    * is zeroed on one call and put to sleep on the next.
    */
   protected final void stopIfSlow() {
      if (this.body.isAwake()) {
         float linearSpeed = this.body.getLinearVelocity().len2();
         float angularSpeedSq = this.body.getAngularVelocity();
         angularSpeedSq *= angularSpeedSq;
         if (linearSpeed != 0.0F && linearSpeed < 0.0225F) {
            this.body.setLinearVelocity(0.0F, 0.0F);
         }

         if (angularSpeedSq != 0.0F && angularSpeedSq < 0.0625F) {
            this.body.setAngularVelocity(0.0F);
         }

         if (linearSpeed == 0.0F && angularSpeedSq == 0.0F) {
            this.body.setAwake(false);
         }
      }

   }

   /**
    * Ids 17 and 18 push along +x and -x, and 19 and 20 along +y and -y, moving the ball 0.0279 and
    * adding 0.15 to its speed. Any other id only clears the nudge.
    */
   protected final void applyNudge(int id) {
      Vector2 center = this.body.getPosition();
      Vector2 velocity = this.body.getLinearVelocity();
      float newX;
      float newY;
      float newVelx;
      float newVely;
      switch(id) {
      case 17:
         newX = center.x + 0.027931819F;
         newY = center.y;
         this.body.setTransform(newX, newY, this.body.getAngle());
         newVelx = velocity.x + 0.15F;
         newVely = velocity.y;
         this.body.setLinearVelocity(newVelx, newVely);
         break;
      case 18:
         newX = center.x - 0.027931819F;
         newY = center.y;
         this.body.setTransform(newX, newY, this.body.getAngle());
         newVelx = velocity.x - 0.15F;
         newVely = velocity.y;
         this.body.setLinearVelocity(newVelx, newVely);
         break;
      case 19:
         newX = center.x;
         newY = center.y + 0.027931819F;
         this.body.setTransform(newX, newY, this.body.getAngle());
         newVelx = velocity.x;
         newVely = velocity.y + 0.15F;
         this.body.setLinearVelocity(newVelx, newVely);
         break;
      case 20:
         newX = center.x;
         newY = center.y - 0.027931819F;
         this.body.setTransform(newX, newY, this.body.getAngle());
         newVelx = velocity.x;
         newVely = velocity.y - 0.15F;
         this.body.setLinearVelocity(newVelx, newVely);
      }

      this.nudge = -1;
   }

   public final void setPosition(float xPos, float yPos) {
      this.body.setTransform(xPos, yPos, 0.0F);
   }

   public final void setVelocity(float vx, float vy) {
      this.body.setLinearVelocity(vx, vy);
   }

   /**
    * Keeps the body but sleeps and deactivates it, so it drops out of stepping and out of isAtRest
    * until resetPosition reactivates it. pocketSlot is cleared here but not in resetPosition.
    */
   public final void reset(int number) {
      this.ballNumber = number;
      this.nudge = -1;
      this.pocketed = false;
      this.pendingPocket = false;
      this.pocketSlot = 0;
      this.body.setAngularVelocity(0.0F);
      this.body.setLinearVelocity(0.0F, 0.0F);
      this.body.setAwake(false);
      this.body.setActive(false);
   }

   public final void resetPosition(float xPos, float yPos) {
      this.setPosition(xPos, yPos);
      this.nudge = -1;
      this.pocketed = false;
      this.pendingPocket = false;
      this.setVelocity(0.0F, 0.0F);
      this.body.setAngularVelocity(0.0F);
      this.body.setActive(true);
   }
}

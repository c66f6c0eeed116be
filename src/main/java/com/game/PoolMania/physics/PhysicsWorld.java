/*
 * Runs the table simulation. enter builds the Box2D world, rails, shot bodies, rack and helpers on
 * first use. shoot launches the cue ball and starts stepping, and update advances the world in
 * short substeps while simulationState is 1. Contact callbacks set flags on the shot controller
 * and the balls, which ShotController.update and BallRack.update act on after the substeps. A
 * second world inside WorldStepper is stepped alongside and adds an impulse to the cue ball on
 * each substep.
 */
package com.game.PoolMania.physics;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.World;
import com.dalretec.gbd.math.Vector2;
import com.game.PoolMania.entity.EntityManager;
import com.game.PoolMania.play.GameScreen;
import com.game.PoolMania.play.SoundEffects;
import com.game.PoolMania.scene.ScreenLifecycle;

import java.util.Iterator;

public final class PhysicsWorld implements ContactListener, ScreenLifecycle {
   private WorldStepper stepper = null;
   public World world = null;
   public BallRack rack = new BallRack(this);
   public ContactTracker aimAssist = null;
   public EntityManager handler = null;
   private float[] substeps = new float[8];
   public final GameScreen context;
   public TableRails table;
   public ShotController shot;
   /**
    * 0 idles and 1 steps the simulation; any other value is reset to 0 on the next update.
    */
   private int simulationState;
   private int velocityIterations;
   private int substepCount;

   public PhysicsWorld(GameScreen context) {
      this.context = context;
      simulationState = 0;
      velocityIterations = 2;
      substepCount = 0;
   }

   @Override
   public final void enter() {
      // The stepper must exist before the main world is built, because ShotController is handed
      // it.
      if (this.stepper == null) {
         this.stepper = new WorldStepper();
         WorldStepper ws = this.stepper;
         if (ws.world == null) {
            ws.world = new World(new Vector2(0.0F, 0.0F), true);
            BodyDef bd = new BodyDef();
            bd.type = BodyDef.BodyType.StaticBody;
            bd.position.set(0.0F, 0.0F);
            ws.world.createBody(bd);
         }
      }
      // Everything is built once per instance; calling enter again goes straight to handler.reset.
      if (this.world == null) {
         this.world = new World(new Vector2(0.0F, 0.0F), true);
         this.world.setContactListener(this);
         this.table = new TableRails(this);
         this.table.build(this.world);
         this.shot = new ShotController(this, this.stepper);
         this.shot.initBodies();
         this.rack.layout();
      }
      if (this.aimAssist == null) {
         this.aimAssist = new ContactTracker(this);
      }
      if (this.handler == null) {
         this.handler = new EntityManager(this.context);
         this.handler.syncFromState(this);
      }
      this.handler.reset();
   }

   @Override
   public final void update(float dt) {
      float deltaTime = 0.025F;
      int i;
      switch (this.simulationState) {
         case 0:
            break;
         case 1:
            // The iteration count passed to world.step is clamped to 2..3 every frame, so a
            // setVelocityIterations value outside that range acts as 2 or 3.
            if (this.velocityIterations < 2) {
               this.velocityIterations = 2;
            }
            if (this.velocityIterations > 3) {
               this.velocityIterations = 3;
            }
            // dt is clamped to 0.0125..0.025, so a 0.03 frame steps 0.025 and a 0.005 frame steps
            // 0.0125.
            if (!(dt > 0.025F)) {
               deltaTime = dt;
            }
            if (deltaTime < 0.0125F) {
               deltaTime = 0.0125F;
            }
            // split the frame time into at most 8 substeps of up to 0.0125s
            this.substepCount = 0;
            float remaining = deltaTime;
            for (i = 0; i < 8; i++) {
               this.substepCount++;
               if (remaining >= 0.0125F) {
                  this.substeps[i] = 0.0125F;
               } else {
                  this.substeps[i] = remaining;
               }
               remaining -= this.substeps[i];
               if (remaining <= 0.0F) {
                  break;
               }
            }
            // a very short last substep is avoided by spreading the time evenly
            if (this.substeps[this.substepCount - 1] < 0.004F) {
               float timeSteps = deltaTime / (float) this.substepCount;
               for (i = 0; i < this.substepCount; i++) {
                  this.substeps[i] = timeSteps;
               }
            }
            for (i = 0; i < this.substepCount; i++) {
               float v = this.substeps[i];
               this.world.step(v, this.velocityIterations, 2);
               ContactTracker at = this.aimAssist;
               // keep the tracked ball on the line through (hitX, hitY) at the stored angle
               if (at.contactFlag) {
                  // The velocity keeps its magnitude but is turned to hitAngle, and the ball is
                  // moved to the same distance from the hit point along that direction. With hit
                  // point (0,0), angle 0 and position (3,4), the ball goes to (5,0).
                  Vector2 pos = at.target.body.getPosition();
                  float speed = at.target.body.getLinearVelocity().len();
                  // at.hitAngle is in radians.
                  double cos = Math.cos(at.hitAngle);
                  double sin = Math.sin(at.hitAngle);
                  at.target.setVelocity((float) (speed * cos), (float) (speed * sin));
                  float dx = pos.x - at.hitX;
                  float dy = pos.y - at.hitY;
                  float distance = (float) Math.pow(dy * dy + dx * dx, 0.5D);
                  float x = (float) (distance * cos + at.hitX);
                  float y = (float) (distance * sin + at.hitY);
                  at.target.setPosition(x, y);
               }
               // The second world is stepped by the same interval, and its impulse vector is added
               // to the cue ball's velocity after every substep.
               this.stepper.step(v);
               Vector2 gv = this.stepper.impulse;
               Vector2 cueVelocity = this.shot.cueBall.body.getLinearVelocity();
               float impulseX = cueVelocity.x + gv.x;
               float impulseY = cueVelocity.y + gv.y;
               this.shot.cueBall.setVelocity(impulseX, impulseY);
            }
            // Flags raised by contact callbacks during the steps are processed only here, after
            // all substeps.
            this.shot.update();
            this.rack.update();
            break;
         default:
            this.simulationState = 0;
            break;
      }
   }

   public final void shoot(float force, float angle, float sideSpin, float topSpin) {
      SoundEffects.playCue();
      // Velocity is force along the angle in radians, so force 10 at angle 0 gives (10, 0).
      // sideSpin is applied directly as angular velocity, and topSpin goes only to the stepper.
      this.simulationState = 1;
      this.stepper.launch(topSpin, angle);
      this.shot.cueBall.body.setAngularVelocity(sideSpin);
      this.shot.cueBall.body.setLinearVelocity((float) ((double) force * Math.cos((double) angle)), (float) ((double) force * Math.sin((double) angle)));
      ShotController sc = this.shot;
      // Both contact flags restart for the new shot before the aim guide line is captured for
      // ContactTracker.
      sc.resetSpeed = false;
      sc.pocketed = false;
      this.aimAssist.capture(this.context.board.getAimGuide());
      this.world.clearForces();
   }

   public final void setVelocityIterations(int velocityIterations) {
      this.velocityIterations = velocityIterations;
   }

   @Override
   public final void beginContact(Contact contact) {
      SoundEffects.onContact(contact);
      ShotController sc = this.shot;
      // Every fixture in the world needs non-null BallInfo user data, because both fixtures are
      // cast and their numbers read below without checks.
      BallInfo a = (BallInfo)contact.getFixtureA().getUserData();
      BallInfo b = (BallInfo)contact.getFixtureB().getUserData();
      // resetSpeed is set on any cue-ball contact, but pocketed only when the other fixture's
      // number passes isBallOrCue.
      if (a == sc.cueBall || b == sc.cueBall) {
         sc.resetSpeed = true;
         if (!sc.pocketed) {
            if (a == sc.cueBall && PhysicsBall.isBallOrCue(b.ballNumber)) {
               sc.pocketed = true;
            } else if (b == sc.cueBall && PhysicsBall.isBallOrCue(a.ballNumber)) {
               sc.pocketed = true;
            }
         }
      }

      this.aimAssist.recordContact(contact);
      TableBody.onBallContact(contact);
      a = (BallInfo)contact.getFixtureA().getUserData();
      b = (BallInfo)contact.getFixtureB().getUserData();
      // A ball or cue touching a fixture whose number passes isRailId stores that number as its
      // nudge, and BallRack.update applies it after the substeps.
      if (PhysicsBall.isBallOrCue(b.ballNumber) && TableRails.isRailId(a.ballNumber)) {
         ((PhysicsBall)b).setNudge(a.ballNumber);
      }

      if (PhysicsBall.isBallOrCue(a.ballNumber) && TableRails.isRailId(b.ballNumber)) {
         ((PhysicsBall)a).setNudge(b.ballNumber);
      }

      this.handler.onContact(contact);
   }

   @Override
   public final void exit() {
   }

   @Override
   public final void onPause() {
   }

   @Override
   public final void endContact(Contact contact) {
      this.aimAssist.recordEndContact(contact);
      ShotController sc = this.shot;
      // endContact repeats the beginContact test, so the flag ends up set if either callback sees
      // the cue ball with a ball-or-cue fixture.
      if (!sc.pocketed) {
         BallInfo a = (BallInfo)contact.getFixtureA().getUserData();
         BallInfo b = (BallInfo)contact.getFixtureB().getUserData();
         if ((a == sc.cueBall || b == sc.cueBall) && !sc.pocketed) {
            if (a == sc.cueBall && PhysicsBall.isBallOrCue(b.ballNumber)) {
               sc.pocketed = true;
            } else if (b == sc.cueBall && PhysicsBall.isBallOrCue(a.ballNumber)) {
               sc.pocketed = true;
            }
         }
      }

   }

   public final Vector2 getCuePosition() {
      return this.shot.cueBall.body.getPosition();
   }

   public final boolean isAtRest() {
      boolean isTable = true;
      boolean isCue = true;
      Iterator bodies = this.world.getBodies();

      while(bodies.hasNext()) {
         Body b = (Body)bodies.next();
         // Returns true only when no active dynamic body is awake and the object ball is asleep;
         // inactive, pocketed balls never block rest.
         if (b.getType() == BodyDef.BodyType.DynamicBody && b.isActive() && b.isAwake()) {
            isTable = false;
            break;
         }
      }

      if (this.shot.objectBall.body.isAwake()) {
         isCue = false;
      }

      return isTable & isCue;
   }
}

/*
 * Owns the fifteen object balls. layout creates their Box2D bodies in a triangle. update runs
 * after the world steps to stop slow balls, apply rail nudges and finish pending pockets, and
 * reset sleeps the balls. ballCount bounds every loop, so update and allPocketed see no balls
 * until layout has run.
 */
package com.game.PoolMania.physics;

import com.game.PoolMania.play.FrameTables;
import com.dalretec.gbd.math.Vector2;

public final class BallRack {
   /**
    * Row spacing along x is one ball diameter (0.6145) times sin 60°, about 0.532, so balls in
    * neighbouring rows touch.
    */
   private static float rowOffset = (float)(0.6144999861717224D * Math.sin(1.0471975511965976D));
   public static final int[] rackOrder = new int[]{1, 9, 2, 3, 8, 10, 11, 4, 12, 5, 6, 13, 7, 14, 15};
   public PhysicsBall[] balls = new PhysicsBall[15];
   private PhysicsWorld world;
   public int ballCount;

   BallRack(PhysicsWorld world) {
      this.world = world;
      for (int i = 0; i < 15; i++) {
         this.balls[i] = new PhysicsBall(this.world);
      }
      this.ballCount = 0;
   }

   final void layout() {
      float rowX = 11.298421F;
      int ballIndex = 0;

      // five rows forming the triangle, each one ball longer than the last
      for(int row = 0; row < 5; ++row) {
         // Each row starts half a diameter lower and adds one diameter per ball, which keeps every
         // row centred on y 4.524955; row 2 puts its balls at 3.910455, 4.524955 and 5.139455.
         float ypos = 4.524955F - 0.30725F * (float)row;

         for(int j = 0; j <= row; ++j) {
            this.balls[ballIndex].create(this.world.world, rackOrder[ballIndex], rowX, ypos);
            ypos += 0.6145F;
            ++ballIndex;
         }

         rowX += rowOffset;
      }

      this.ballCount = 15;
   }

   public final void reset() {
      int i;
      for(i = 0; i < this.ballCount; ++i) {
         this.balls[i].reset(i + 1);
      }

      this.ballCount = 0;
   }

   final void update() {
      for (int i = 0; i < this.ballCount; ++i) {
         if (this.balls[i].body.isActive()) {
            this.balls[i].stopIfSlow();
            if (this.balls[i].isNudging()) {
               this.balls[i].applyNudge(this.balls[i].nudge);
            }
            if (this.balls[i].pendingPocket) {
               this.balls[i].pendingPocket = false;
               this.world.context.modeSwitcher.ballPocketed(this.balls[i]);
               Vector2 pocket = TableBody.getPocketCenter(this.balls[i].pocketSlot);
               Vector2 screen = this.world.context.board.toWorld(pocket.x, pocket.y);
               this.world.context.board.effectPool.spawn(FrameTables.cueIds, screen.x, screen.y, 55.0F, 18, 3);
               // reset clears pocketed, so pocketed has to be set only after it.
               this.balls[i].reset(this.balls[i].ballNumber);
               this.balls[i].body.setActive(false);
               this.balls[i].pocketed = true;
            }
         }
      }
   }

   public final boolean allPocketed() {
      boolean allPocketed = true;

      for(int i = 0; i < this.ballCount; ++i) {
         if (!this.balls[i].pocketed) {
            allPocketed = false;
            break;
         }
      }

      return allPocketed;
   }
}

package com.game.PoolMania.physics;

import com.game.PoolMania.play.FrameTables;
import com.dalretec.gbd.math.Vector2;

public final class BallRack {
   /**
    * Horizontal spacing between rack rows: diameter 0.6145 times sin(60 degrees), about 0.5322.
    */
   private static float rowOffset = (float)(0.6144999861717224D * Math.sin(1.0471975511965976D));
   /**
    * Ball numbers in placement order, row by row from the apex; each of 1..15 appears once.
    */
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
      float rowOffset2 = 11.298421F;
      int i1 = 0;

      // five rows forming the triangle, each one ball longer than the last
      for(int i2 = 0; i2 < 5; ++i2) {
         // Each row starts half a diameter lower per ball, so every row is centred on y =
         // 4.524955.
         float ypos = 4.524955F - 0.30725F * (float)i2;

         for(int j = 0; j <= i2; ++j) {
            this.balls[i1].create(this.world.world, rackOrder[i1], rowOffset2, ypos);
            ypos += 0.6145F;
            ++i1;
         }

         rowOffset2 += rowOffset;
      }

      // update and allPocketed only look at the first ballCount balls.
      this.ballCount = 15;
   }

   /**
    * Renumbers balls 1..ballCount in index order rather than rackOrder, then empties the rack, so
    * allPocketed returns true until layout runs again.
    */
   public final void reset() {
      int i2;
      for(i2 = 0; i2 < this.ballCount; ++i2) {
         this.balls[i2].reset(i2 + 1);
      }

      this.ballCount = 0;
   }

   /**
    * Pocketing is flagged by markPocketed and carried out here, after the world step, together
    * with rail nudges.
    */
   final void update() {
      for (int i2 = 0; i2 < this.ballCount; ++i2) {
         if (this.balls[i2].body.isActive()) {
            this.balls[i2].stopIfSlow();
            if (this.balls[i2].isNudging()) {
               this.balls[i2].applyNudge(this.balls[i2].nudge);
            }
            if (this.balls[i2].pendingPocket) {
               this.balls[i2].pendingPocket = false;
               this.world.context.modeSwitcher.applyInput(this.balls[i2]);
               Vector2 pocket = TableBody.getPocketCenter(this.balls[i2].pocketSlot);
               Vector2 screen = this.world.context.board.toWorld(pocket.x, pocket.y);
               this.world.context.board.effectPool.spawn(FrameTables.cueIds, screen.x, screen.y, 55.0F, 18, 3);
               this.balls[i2].reset(this.balls[i2].ballNumber);
               this.balls[i2].body.setActive(false);
               // reset clears pocketed, so it has to be set after that call.
               this.balls[i2].pocketed = true;
            }
         }
      }
   }

   public final boolean allPocketed() {
      boolean allPocketed = true;

      for(int i2 = 0; i2 < this.ballCount; ++i2) {
         if (!this.balls[i2].pocketed) {
            allPocketed = false;
            break;
         }
      }

      return allPocketed;
   }
}

/*
 * Carries the number that contact handling reads from each fixture's user data.
 */
package com.game.PoolMania.physics;

public class BallInfo {
   public int ballNumber = 0;

   public BallInfo(int ballNumber) {
      this.ballNumber = ballNumber;
   }

   public BallInfo() {
   }
}

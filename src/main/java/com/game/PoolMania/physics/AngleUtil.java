/*
 * Converts angles between degrees and radians by multiplying by the constant factors pi/180 and
 * 180/pi.
 */
package com.game.PoolMania.physics;

import com.dalretec.gbd.math.Vector2;

public final class AngleUtil {
   private static Vector2 zeroVector = new Vector2(0.0F, 0.0F);

   public static final float toRadians(float degrees) {
      return degrees * 0.017453292F;
   }

   public static final float toDegrees(float radians) {
      return radians * 57.29577951308232F;
   }
}

package com.game.PoolMania.physics;

public final class AngleUtil {
   private static com.dalretec.gbd.math.b zeroVector = new com.dalretec.gbd.math.b(0.0F, 0.0F);

   public static final float toRadians(float degrees) {
      // Factor is pi/180; 180 degrees gives about 3.14159.
      return degrees * 0.017453292F;
   }

   public static final float toDegrees(float radians) {
      return radians * 57.29577951308232F;
   }
}

package com.dalretec.gbd.math.ray;

import com.dalretec.gbd.math.Vector;

import java.io.Serializable;

public final class Ray  implements Serializable {
   

    /** Scratch vector */
    static private Vector scratch = new Vector();

    /** The origin of the ray */
    private Vector origin = new Vector();
    /** The direction of the ray, always normalized */
    private Vector direction = new Vector();

    /** Constructor, sets the starting position of the ray and the direction
     * @param originIn the origin
     * @param directionIn the direction */
    public Ray (Vector originIn, Vector directionIn) {
        this.origin.set(originIn);
        // Normalizing here makes the "always normalized" rule on direction hold from construction,
        // whatever length the caller passes.
        this.direction.set(directionIn).normalize();
    }

  

    /**
     * @return a string representation of this ray.
     */
    public String toString () {
        // Prints as "ray [" + origin + ":" + direction + "]", with both vectors in their own
        // toString form.
        return "ray [" + this.origin + ":" + this.direction + "]";
    }

   }

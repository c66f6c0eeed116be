/*
 * Casts the aim line from the cue position at a given angle and finds the nearest active body the
 * line would reach. If it reaches none, it finds where the line meets the boundary rectangle
 * instead. aim stores the line in y = m·x + b form, or in x = k·y + c form when the angle is near
 * vertical. For every active body with a non-zero ballNumber, it solves a quadratic for the points
 * where the line comes within that kind's collision distance of the body's centre. Roots behind
 * the start or outside the rectangle are dropped, and the candidate nearest the start by Manhattan
 * distance wins. Results stay in the public fields for callers such as ContactTracker.capture to
 * read after each aim call.
 */
package com.game.PoolMania.physics;

import com.badlogic.gdx.physics.box2d.Body;
import com.dalretec.gbd.math.Vector2;
import com.game.PoolMania.entity.Puck;
import com.game.PoolMania.entity.Target;
import com.game.PoolMania.play.GameScreen;

import java.util.Iterator;

/**
 * Each aim call overwrites the public hit fields, except contactX and contactY, which change only
 * when a body is hit.
 */
public final class AimRaycaster
{
    /**
     * Aim point on the line: where it meets the hit body's collision circle, or the boundary point
     * when nothing is hit.
     */
    public float        hitX;
    public float        hitY;
    /**
     * 16 after a miss, otherwise the ballNumber of the body that was hit.
     */
    public int          hitType;
    /** Direction from the aim hit point to the centre of the hit ball; 0 if no ball was hit. */
    public float        hitAngle;
    /**
     * Set only for bodies whose number passes PhysicsBall.isBallNumber; null after a miss or a
     * Target or Puck hit.
     */
    public PhysicsBall  hitBall;
    private GameScreen  table;
    /**
     * Scratch vector, reused for each body's centre and then overwritten with the chosen
     * intersection.
     */
    private Vector2 point;
    /**
     * Cue position read at the start of aim; every distance and every behind-the-start test is
     * measured from here.
     */
    private float       startX;
    private float       startY;
    private float       angle;
    /**
     * Centre of the body that was hit, as opposed to hitX/hitY, which lie on the aim line.
     */
    public float        contactX;
    public float        contactY;
    /**
     * When true the line is x = inverseSlope·y + intercept and slope holds −1; otherwise it is y =
     * slope·x + intercept and inverseSlope holds −1.
     */
    private boolean     tangentVertical;
    private float       slope;
    private float       inverseSlope;
    private float       intercept;

    /** The tangent of 1.55. */
    private static final float LIMIT_LOW             = (float)Math.tan(1.55);
    /** The tangent of 1.59. */
    private static final float LIMIT_HIGH            = (float)Math.tan(1.59);

    //Move checking
    private  boolean      movingUp;
    /**
     * A flag pair is false on an axis where the direction's component is exactly zero, so that
     * axis is then not tested for points lying behind the start.
     */
    private  boolean      movingRight;
    private  boolean      movingDown;
    private  boolean      movingLeft;

    /**
     * table must expose physicsWorld, whose getCuePosition and world are read on every aim call.
     */
    public AimRaycaster(GameScreen table)
    {
        this.table = table;

        point = new Vector2(0.0F, 0.0F);
    }

    /**
     * Accepts a point only inside [0.30725, 15.585955] × [0.30725, 8.74266] and not behind the
     * start on an axis the line moves along. Example: moving up from startY 4, y = 3.5 gives vy =
     * −0.5 and is rejected even though it is inside the rectangle.
     */
    private final boolean isInsideTable(float x, float y) {
        if (x < 0.30725F ||
                x > 15.585955F ||
                y < 0.30725F ||
                y > 8.74266F) {
            return false;
        }
        float vx = x - startX;
        float vy = y - startY;
        if ((movingUp && (vy < 0)) ||
                (movingDown && (vy > 0)) ||
                (movingRight && (vx < 0)) ||
                (movingLeft && (vx > 0))) {
            return false;
        }
        return true;
    }

    /**
     * True when (x2, y2) has a strictly smaller Manhattan length than (x1, y1); on a tie it
     * returns false, so an existing candidate is kept. Example: isCloser(3, −4, −2, 1) compares 3
     * with 7 and returns true.
     */
    private static boolean isCloser(float x1, float y1, float x2, float y2) {
        return (
                (x2 < 0.0F ? -x2 : x2) + (y2 < 0.0F ? -y2 : y2) < (x1 < 0.0F ? -x1 : x1) + (y1 < 0.0F ? -y1 : y1));
    }

    /**
     * Straddle test with cross products: the endpoints of each segment must lie on opposite sides
     * of the other segment's line. A zero product, from a touching end or collinear segments,
     * still counts as crossing. Example: (0,0)–(2,2) against (0,2)–(2,0) gives −16 in both tests,
     * so the result is true.
     */
    private static boolean segmentsCross(float r1x1, float r1y1, float r1x2, float r1y2,
                                         float r2x1, float r2y1, float r2x2, float r2y2) {
        return
                !(
                        ((r1x2 - r1x1) * (r2y1 - r1y1) - (r2x1 - r1x1) * (r1y2 - r1y1)) * ((r1x2 - r1x1) * (r2y2 - r1y1) - (r2x2 - r1x1) * (r1y2 - r1y1)) > 0)
                        &&
                        !(
                                ((r2x2 - r2x1) * (r1y1 - r2y1) - (r1x1 - r2x1) * (r2y2 - r2y1)) * ((r2x2 - r2x1) * (r1y2 - r2y1) - (r1x2 - r2x1) * (r2y2 - r2y1)) > 0);
    }

    /**
     * Applies the isInsideTable rule to x alone; it filters roots of the x-form quadratic before y
     * is known.
     */
    private final boolean isValidX(float x) {
        if (x < 0.30725F ||
                x > 15.585955F) {
            return false;
        }
        float vx = x - startX;
        if ((movingRight && (vx < 0)) ||
                (movingLeft && (vx > 0))) {
            return false;
        }
        return true;
    }

    /**
     * The y counterpart of isValidX, used for roots of the near-vertical form.
     */
    private final boolean isValidY(float y) {
        if ((y < 0.30725F) ||
                (y > 8.74266F)) {
            return false;
        }
        float vy = y - startY;
        if ((movingUp && (vy < 0)) ||
                (movingDown && (vy > 0))) {
            return false;
        }
        return true;
    }

    /**
     * direction is in radians from the +x axis, the convention of the sin, cos and atan2 calls
     * below. Bodies are visited in the world's iteration order. A later body replaces the current
     * hit only if it is strictly nearer, so on equal distance the earlier body stays.
     */
    public final void aim(float direction)
    {
        float dx, dy, alpha;
        angle = direction;
        double sinAngle = Math.sin(direction);
        double cosAngle = Math.cos(direction);
        // The signs of sin and cos decide which directions isValidX, isValidY and isInsideTable
        // treat as forward on each axis.
        movingUp = (sinAngle > 0);
        movingRight = (cosAngle > 0);
        movingDown = (sinAngle < 0);
        movingLeft = (cosAngle < 0);
        tangentVertical = false;

        // startX/startY must be set before the line form is chosen, because both intercept
        // formulas use them.
        Vector2 cuePos = table.physicsWorld.getCuePosition();
        startX = cuePos.x;
        startY = cuePos.y;

        double tangent = Math.tan(direction);
        // Near-vertical directions switch to the x = k·y + c form so the coefficient stays finite.
        // tan(1.55) is about 48 and tan(1.59) about −52. So direction 1.56 (tan about 92.6) or
        // 1.58 (tan about −109) takes this branch, while 1.0 (tan about 1.56) does not. NaN and
        // infinite tangents also land here.
        if ((Double.isNaN(tangent)) || (Double.isInfinite(tangent)) || (tangent > LIMIT_LOW) || (tangent < LIMIT_HIGH))
        {
            tangentVertical = true;
            // tan(π/2 − direction) is the cotangent, the change in x per unit of y along the line;
            // intercept is then the x where the line crosses y = 0, chosen so that the line passes
            // through the start.
            tangent = Math.tan(1.5707964F - direction);
            slope = -1;
            inverseSlope = (float)tangent;
            intercept = (float)(startX - tangent * startY);
        }
        else
        {
            // intercept is the y where the line crosses x = 0, chosen so that the line passes
            // through the start.
            slope = (float)tangent;
            inverseSlope = -1;
            intercept = startY - (float)(tangent * startX);
        }

        // Sentinel far outside the rectangle. From a start at (4, 4) its Manhattan offset is 192,
        // so any intersection inside the rectangle is nearer and replaces it.
        hitX = 100;
        hitY = 100;
        hitBall = null;
        hitAngle = 0.0F;

        // −1 means no body has been accepted yet; after the loop it selects the boundary fallback.
        int hitNumber = -1;
        // The user data of every active body must be a BallInfo, or the cast below throws; bodies
        // with ballNumber 0 are skipped entirely.
        Iterator tableBodies = table.physicsWorld.world.getBodies();
        while (tableBodies.hasNext())
        {
            Body tableBody = (Body)tableBodies.next();
            if (tableBody.isActive())
            {
                int ballNumber = ((BallInfo)tableBody.getUserData()).ballNumber;
                if (ballNumber != 0)
                {
                    Vector2 pos = tableBody.getPosition();
                    // The checks run in this order: isBallNumber, then Target.isTarget, then
                    // Puck.isPuck. A number accepted by more than one check is handled by the
                    // first.
                    if (PhysicsBall.isBallNumber(ballNumber))
                    {
                        // A body whose number passes isBallNumber must carry a PhysicsBall as user
                        // data, since that object becomes hitBall.
                        PhysicsBall hitball = (PhysicsBall)tableBody.getUserData();
                        point.x = pos.x;
                        point.y = pos.y;

                        boolean intersection = false;

                        dx = point.x - startX;
                        dy = point.y - startY;
                        // When the centre is already within the near-start threshold, the
                        // quadratic is skipped. The ball counts as hit at the start itself if the
                        // aim points within a quarter turn of the direction to its centre;
                        // otherwise it is ignored.
                        if (dx * dx + dy * dy < 0.41271862F)
                        {
                            float ba = (float)Math.atan2(dy, dx);
                            // Java's % keeps the sign of the dividend, so a negative result gets
                            // 2π added to land in [0, 2π). Example: angle 0.2 and ba 6.0 give
                            // −5.8, then about 0.483, which is below π/2 and counts as facing the
                            // ball.
                            float ca = (angle - ba) % 6.2831855F;
                            if (ca < 0.0F) {
                                ca += 6.2831855F;
                            }
                            if ((ca < 1.5707964F) || (ca > 4.712389F))
                            {
                                intersection = true;
                                point.x = startX;
                                point.y = startY;
                            }
                        }
                        else if (tangentVertical)
                        {
                            // Substituting the line into the circle around the ball gives a·y² +
                            // β·y + γ = 0. Here a = 1 + k², β = −2(k(px − c) + py), and γ uses the
                            // squared radius. 0.37761024 is (2 × 0.30725)². alpha holds a
                            // first and is later reused as 1/(2a).
                            alpha = inverseSlope * inverseSlope + 1.0F;
                            float beta = (-2.0F * (inverseSlope * (point.x - intercept) + point.y));
                            float betaSquared = beta * beta;
                            float fourAlphaGamma = 4.0F * alpha * (point.y * point.y + (point.x - intercept) * (point.x - intercept) - 0.37761024F);
                            if (betaSquared - fourAlphaGamma < 0.0F) {
                                intersection = false;
                            } else {
                                intersection = true;

                                alpha = 1.0F / (2.0F * alpha);
                                float rootTerm = (float)Math.pow(betaSquared - fourAlphaGamma, 0.5D);

                                float root1 = alpha * (-beta + rootTerm);
                                float root2 = alpha * (-beta - rootTerm);

                                // A root survives only inside the rectangle's y range and not
                                // behind the start along y; if neither root survives, the body is
                                // not hit.
                                boolean root1valid = isValidY(root1);
                                boolean root2valid = isValidY(root2);
                                if ((root1valid) || (root2valid))
                                {
                                    // Only root2 valid takes root2. Both valid takes whichever is
                                    // nearer to startY, root1 on a tie. Only root1 valid reaches
                                    // the else branch and takes root1.
                                    if ((!root1valid) || (root2valid)) {
                                        if ((root2valid) && (!root1valid))
                                        {
                                            point.y = root2;
                                        }
                                        else if (isCloser(0.0F, root1 - startY, 0.0F, root2 - startY)) {
                                            point.y = root2;
                                        } else {
                                            point.y = root1;
                                        }
                                    } else {
                                        point.y = root1;
                                    }
                                    if (intersection) {
                                        // The other coordinate is taken from the line, so the
                                        // stored point lies exactly on the aim line.
                                        point.x = (inverseSlope * point.y + intercept);
                                    }
                                    // The full check can still reject the point, for example when
                                    // the derived x falls outside the rectangle or behind the
                                    // start even though y passed.
                                    if (!isInsideTable(point.x, point.y)) {
                                        intersection = false;
                                    }
                                }
                                else
                                {
                                    intersection = false;
                                }
                            }
                        }
                        else
                        {
                            // Here the quadratic is solved for x. Putting y = m·x + b into (x −
                            // px)² + (y − py)² = r² gives (1 + m²)x² + βx + γ = 0, with β =
                            // −2(m(py − b) + px) and γ = px² + (py − b)² − r². As before, r² is
                            // 0.37761024.
                            alpha = slope * slope + 1.0F;
                            float beta = (-2.0F * (slope * (point.y - intercept) + point.x));
                            float betaSquared = beta * beta;
                            float fourAlphaGamma = 4.0F * alpha * (point.x * point.x + (point.y - intercept) * (point.y - intercept) - 0.37761024F);
                            if (betaSquared - fourAlphaGamma < 0.0F) {
                                intersection = false;
                            } else {
                                intersection = true;

                                alpha = 1.0F / (2.0F * alpha);
                                float rootTerm = (float)Math.pow(betaSquared - fourAlphaGamma, 0.5D);

                                float root1 = alpha * (-beta + rootTerm);
                                float root2 = alpha * (-beta - rootTerm);

                                // Roots are filtered on x here, because y is derived only after a
                                // root is chosen.
                                boolean root1valid = isValidX(root1);
                                boolean root2valid = isValidX(root2);
                                if ((root1valid) || (root2valid))
                                {
                                    // Same case split as in the near-vertical branch, with
                                    // distances measured along x from startX.
                                    if ((!root1valid) || (root2valid)) {
                                        if ((root2valid) && (!root1valid))
                                        {
                                            point.x = root2;
                                        }
                                        else if (isCloser(root1 - startX, 0.0F, root2 - startX, 0.0F)) {
                                            point.x = root2;
                                        } else {
                                            point.x = root1;
                                        }
                                    } else {
                                        point.x = root1;
                                    }
                                    if (intersection) {
                                        point.y = (slope * point.x + intercept);
                                    }
                                    if (!isInsideTable(point.x, point.y)) {
                                        intersection = false;
                                    }
                                }
                                else
                                {
                                    intersection = false;
                                }
                            }
                        }
                        // Only a strictly nearer candidate replaces the current hit, and nearness
                        // is Manhattan distance from the start. Example: from start (2, 2), a
                        // current hit at (5, 2) scores 3 and a new point at (4, 4) scores 4. The
                        // current hit is kept, although the new point is about 2.83 away in a
                        // straight line.
                        if ((intersection) &&
                                (isCloser(hitX - startX, hitY - startY, point.x - startX, point.y - startY)))
                        {
                            hitX = point.x;
                            hitY = point.y;
                            contactX = pos.x;
                            contactY = pos.y;
                            hitBall = hitball;
                            // hitNumber marks that a body won, which skips the boundary fallback
                            // and gives hitType its value after the loop.
                            hitNumber = hitBall.ballNumber;
                        }
                    }
                    else if (Target.isTarget(ballNumber))
                    {
                        point.x = pos.x;
                        point.y = pos.y;

                        boolean intersection = false;

                        dx = point.x - startX;
                        dy = point.y - startY;
                        // Same near-start test as for PhysicsBall numbers, with its own threshold
                        // for Target bodies.
                        if (dx * dx + dy * dy < 1.7975497F)
                        {
                            float ba = (float)Math.atan2(dy, dx);
                            float ca = (angle - ba) % 6.2831855F;
                            if (ca < 0.0F) {
                                ca += 6.2831855F;
                            }
                            if ((ca < 1.5707964F) || (ca > 4.712389F))
                            {
                                intersection = true;
                                point.x = startX;
                                point.y = startY;
                            }
                        }
                        else if (tangentVertical)
                        {
                            alpha = inverseSlope * inverseSlope + 1.0F;
                            float beta = (-2.0F * (inverseSlope * (point.x - intercept) + point.y));
                            float betaSquared = beta * beta;
                            // Target bodies use 1.7234321 as the squared collision distance, in
                            // both forms of the quadratic.
                            float fourAlphaGamma = 4.0F * alpha * (point.y * point.y + (point.x - intercept) * (point.x - intercept) - 1.7234321F);
                            if (betaSquared - fourAlphaGamma < 0.0F) {
                                intersection = false;
                            } else {
                                intersection = true;

                                alpha = 1.0F / (2.0F * alpha);
                                float rootTerm = (float)Math.pow(betaSquared - fourAlphaGamma, 0.5D);

                                float root1 = alpha * (-beta + rootTerm);
                                float root2 = alpha * (-beta - rootTerm);

                                boolean root1valid = isValidY(root1);
                                boolean root2valid = isValidY(root2);
                                if ((root1valid) || (root2valid))
                                {
                                    if ((!root1valid) || (root2valid)) {
                                        if ((root2valid) && (!root1valid))
                                        {
                                            point.y = root2;
                                        }
                                        else if (isCloser(0.0F, root1 - startY, 0.0F, root2 - startY)) {
                                            point.y = root2;
                                        } else {
                                            point.y = root1;
                                        }
                                    } else {
                                        point.y = root1;
                                    }
                                    if (intersection) {
                                        point.x = (inverseSlope * point.y + intercept);
                                    }
                                    if (!isInsideTable(point.x, point.y)) {
                                        intersection = false;
                                    }
                                }
                                else
                                {
                                    intersection = false;
                                }
                            }
                        }
                        else
                        {
                            alpha = slope * slope + 1.0F;
                            float beta = (-2.0F * (slope * (point.y - intercept) + point.x));
                            float betaSquared = beta * beta;
                            float fourAlphaGamma = 4.0F * alpha * (point.x * point.x + (point.y - intercept) * (point.y - intercept) - 1.7234321F);
                            if (betaSquared - fourAlphaGamma < 0.0F) {
                                intersection = false;
                            } else {
                                intersection = true;

                                alpha = 1.0F / (2.0F * alpha);
                                float rootTerm = (float)Math.pow(betaSquared - fourAlphaGamma, 0.5D);

                                float root1 = alpha * (-beta + rootTerm);
                                float root2 = alpha * (-beta - rootTerm);

                                boolean root1valid = isValidX(root1);
                                boolean root2valid = isValidX(root2);
                                if ((root1valid) || (root2valid))
                                {
                                    if ((!root1valid) || (root2valid)) {
                                        if ((root2valid) && (!root1valid))
                                        {
                                            point.x = root2;
                                        }
                                        else if (isCloser(root1 - startX, 0.0F, root2 - startX, 0.0F)) {
                                            point.x = root2;
                                        } else {
                                            point.x = root1;
                                        }
                                    } else {
                                        point.x =root1;
                                    }
                                    if (intersection) {
                                        point.y = (slope * point.x + intercept);
                                    }
                                    if (!isInsideTable(point.x, point.y)) {
                                        intersection = false;
                                    }
                                }
                                else
                                {
                                    intersection = false;
                                }
                            }
                        }
                        // The same nearest-hit rule as for PhysicsBall bodies applies here, so
                        // balls, targets and pucks all compete for one hit.
                        if ((intersection) && (isCloser(hitX - startX, hitY - startY, point.x - startX, point.y - startY)))
                        {
                            hitX = point.x;
                            hitY = point.y;
                            contactX = pos.x;
                            contactY = pos.y;
                            // Only PhysicsBall hits set hitBall. Target and Puck hits leave it null,
                            // so hitAngle stays 0 and a ContactTracker capturing this ray gets no
                            // target.
                            hitBall = null;
                            hitNumber = ballNumber;
                        }
                    }
                    else if (Puck.isPuck(ballNumber))
                    {
                        point.x = pos.x;
                        point.y = pos.y;

                        boolean intersection = false;

                        dx = point.x - startX;
                        dy = point.y - startY;
                        // Puck bodies use this near-start threshold and 0.824072 as the squared
                        // collision distance; every other step repeats the PhysicsBall logic.
                        if (dx * dx + dy * dy < 0.8755643F)
                        {
                            float ba = (float)Math.atan2(dy, dx);
                            float ca = (angle - ba) % 6.2831855F;
                            if (ca < 0.0F) {
                                ca += 6.2831855F;
                            }
                            if ((ca < 1.5707964F) || (ca > 4.712389F))
                            {
                                intersection = true;
                                point.x = startX;
                                point.y = startY;
                            }
                        }
                        else if (tangentVertical)
                        {
                            alpha = inverseSlope * inverseSlope + 1.0F;
                            float beta = (-2.0F * (inverseSlope * (point.x - intercept) + point.y));
                            float betaSquared = beta * beta;
                            float fourAlphaGamma = 4.0F * alpha * (point.y * point.y + (point.x - intercept) * (point.x - intercept) - 0.824072F);
                            if (betaSquared - fourAlphaGamma < 0.0F) {
                                intersection = false;
                            } else {
                                intersection = true;

                                alpha = 1.0F / (2.0F * alpha);
                                float rootTerm = (float)Math.pow(betaSquared - fourAlphaGamma, 0.5D);

                                float root1 = alpha * (-beta + rootTerm);
                                float root2 = alpha * (-beta - rootTerm);

                                boolean root1valid = isValidY(root1);
                                boolean root2valid = isValidY(root2);
                                if ((root1valid) || (root2valid))
                                {
                                    if ((!root1valid) || (root2valid)) {
                                        if ((root2valid) && (!root1valid))
                                        {
                                            point.y = root2;
                                        }
                                        else if (isCloser(0.0F, root1 - startY, 0.0F, root2 - startY)) {
                                            point.y = root2;
                                        } else {
                                            point.y = root1;
                                        }
                                    } else {
                                        point.y = root1;
                                    }
                                    if (intersection) {
                                        point.x = (inverseSlope * point.y + intercept);
                                    }
                                    if (!isInsideTable(point.x, point.y)) {
                                        intersection = false;
                                    }
                                }
                                else
                                {
                                    intersection = false;
                                }
                            }
                        }
                        else
                        {
                            alpha = slope * slope + 1.0F;
                            float beta = (-2.0F * (slope * (point.y - intercept) + point.x));
                            float betaSquared = beta * beta;
                            float fourAlphaGamma = 4.0F * alpha * (point.x * point.x + (point.y - intercept) * (point.y - intercept) - 0.824072F);
                            if (betaSquared - fourAlphaGamma < 0.0F) {
                                intersection = false;
                            } else {
                                intersection = true;

                                alpha = 1.0F / (2.0F * alpha);
                                float rootTerm = (float)Math.pow(betaSquared - fourAlphaGamma, 0.5D);

                                float root1 = alpha * (-beta + rootTerm);
                                float root2 = alpha * (-beta - rootTerm);

                                boolean root1valid = isValidX(root1);
                                boolean root2valid = isValidX(root2);
                                if ((root1valid) || (root2valid))
                                {
                                    if ((!root1valid) || (root2valid)) {
                                        if ((root2valid) && (!root1valid))
                                        {
                                            point.x = root2;
                                        }
                                        else if (isCloser(root1 - startX, 0.0F, root2 - startX, 0.0F)) {
                                            point.x = root2;
                                        } else {
                                            point.x = root1;
                                        }
                                    } else {
                                        point.x = root1;
                                    }
                                    if (intersection) {
                                        point.y = (slope * point.x + intercept);
                                    }
                                    if (!isInsideTable(point.x, point.y)) {
                                        intersection = false;
                                    }
                                }
                                else
                                {
                                    intersection = false;
                                }
                            }
                        }
                        if ((intersection) &&
                                (isCloser(hitX - startX, hitY - startY, point.x - startX, point.y - startY)))
                        {
                            hitX = point.x;
                            hitY = point.y;
                            contactX = pos.x;
                            contactY = pos.y;
                            hitBall = null;
                            hitNumber = ballNumber;
                        }
                    }
                }
            }
        }
        // No body was hit, so the ray is extended to a far end point and clipped to the first edge
        // it crosses. Edges are tested in the order x = 0.30725, x = 15.585955, y = 0.30725, y =
        // 8.74266. A ray that crosses two edges near a corner is clipped on the earlier one.
        if (hitNumber == -1)
        {
            // 31.786409 exceeds the rectangle's diagonal of about 17.5, so from a start inside the
            // rectangle the segment reaches past the boundary.
            hitX = (float)(31.786409378051758 * Math.cos(angle) + startX);
            hitY = (float)(31.786409378051758 * Math.sin(angle) + startY);
            // The start-side condition skips an edge that the start already lies beyond.
            if ((segmentsCross(startX, startY, hitX, hitY, 0.30725F, 0.30725F, 0.30725F, 8.74266F)) &&
                (startX >= 0.30725F))
            {
                hitX = 0.30725F;
                // y on the line at the edge's x, using whichever line form aim chose; the clamp
                // below keeps the point on the edge's span.
                hitY = tangentVertical ? ((hitX - intercept) / inverseSlope) : (slope * hitX + intercept);
                if (hitY > 8.74266F) {
                    hitY = 8.74266F;
                }
                if (hitY < 0.30725F) {
                    hitY = 0.30725F;
                }
            }
            else if ((segmentsCross(startX, startY, hitX, hitY, 15.585955F, 0.30725F, 15.585955F, 8.74266F)) &&
                (startX <= 15.585955F))
            {
                hitX = 15.585955F;
                hitY = tangentVertical ? ((hitX - intercept) / inverseSlope) : (slope * hitX + intercept);
                if (hitY > 8.74266F) {
                    hitY = 8.74266F;
                }
                if (hitY < 0.30725F) {
                    hitY = 0.30725F;
                }
            }
            else if ((segmentsCross(startX, startY, hitX, hitY, 0.30725F, 0.30725F, 15.585955F, 0.30725F)) &&
                (startY >= 0.30725F))
            {
                // On the horizontal edges x is solved from the line, and no clamp to the x range
                // follows.
                hitY = 0.30725F;
                if (tangentVertical) {
                    hitX = (inverseSlope * hitY + intercept);
                } else {
                    hitX = ((hitY - intercept) / slope);
                }
            }
            else if ((segmentsCross(startX, startY, hitX, hitY, 0.30725F, 8.74266F, 15.585955F, 8.74266F)) &&
                (startY <= 8.74266F))
            {
                hitY = 8.74266F;
                if (tangentVertical) {
                    hitX = (inverseSlope * hitY + intercept);
                } else {
                    hitX = ((hitY - intercept) / slope);
                }
            }
            // A boundary stop leaves hitBall null and hitAngle 0.
            hitType = 16;
        }
        else
        {
            hitType = hitNumber;
            // Only PhysicsBall numbers get an angle; the differences run from the aim point to the
            // centre of the hit body.
            if (PhysicsBall.isBallNumber(hitNumber)) {
                hitAngle = (float)Math.atan2(contactY - hitY, contactX - hitX);
            }
        }
    }
}

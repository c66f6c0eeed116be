/*
 * Builds the static Box2D geometry around one pool-table pocket and reports when a ball reaches a
 * pocket. The static tables give each pocket's center, radii and polygons in screen pixels.
 * createBodies shifts them so that pixel (36,39) becomes the origin, multiplies by 0.027931819 to
 * get meters, and attaches fixtures to four static bodies. setPocketsActive then switches between
 * the open state, where the pocket circles and cushions are active, and the closed state, where
 * solid closing shapes are active. onBallContact inspects a Box2D contact and tells a PhysicsBall
 * which pocket it touched. One static scratch vector is shared by getPocketCenter and
 * createBodies.
 */
package com.game.PoolMania.physics;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.dalretec.gbd.math.Vector2;

/**
 * Each instance covers the single pocket passed to createBodies, and its inherited ballNumber
 * becomes that pocket id.
 */
public final class TableBody extends BallInfo {
    // pocket
    public static final int[] pocketIds = {22, 23, 24, 25, 26, 27};
    /**
     * Pocket centers are in screen pixels, not meters; getPocketCenter and createBodies subtract
     * (36,39) and then scale them.
     */
    private static Vector2 topLeftPocketCenter = new Vector2(34.6f, 36.1f);
    private static Vector2 topRightPocketCenter = new Vector2(606.3f, 36.1f);
    private static Vector2 topMiddlePocketCenter = new Vector2(321.2f, 24.6f);
    private static Vector2 bottomMiddlePocketCenter = new Vector2(321.2f, 376.4f);
    private static Vector2 bottomLeftPocketCenter = new Vector2(34.6f, 363.4f);
    private static Vector2 bottomRightPocketCenter = new Vector2(606.3f, 363.4f);
    /**
     * The order is top-left, top-right, top-middle, bottom-middle, bottom-left, bottom-right, and
     * index = id - 22, so id 22 is top-left and 27 is bottom-right. Every per-pocket table in this
     * class follows the same order.
     */
    public static final Vector2[] pocketCenters = new Vector2[]{topLeftPocketCenter, topRightPocketCenter, topMiddlePocketCenter,
            bottomMiddlePocketCenter, bottomLeftPocketCenter, bottomRightPocketCenter};
    /**
     * These radii are already in meters: 17 px × 0.027931819 = 0.4748409 for the corners and 15 px
     * for the middle pockets.
     */
    public static final float[] pocketRadii = new float[]{0.4748409f, 0.4748409f, 0.4189773f, 0.4189773f, 0.4748409f, 0.4748409f};
    // cushion
    private static Vector2[] topLeftCorner = new Vector2[]{new Vector2(-30.0f, -30.0f), new Vector2(36.0f, -30.0f),
            new Vector2(36.0f, 13.2f), new Vector2(9.9f, 39.0f), new Vector2(-30.0f, 39.0f)};
    private static Vector2[] topLeftPocketEdge = new Vector2[]{new Vector2(36.0f, -30.0f), new Vector2(64.3f, -30.0f),
            new Vector2(64.3f, 39.0f), new Vector2(36.0f, 13.2f)};
    private static Vector2[] topLeftCushion = new Vector2[]{new Vector2(-30.0f, 39.0f), new Vector2(9.9f, 39.0f),
            new Vector2(36.0f, 65.1f), new Vector2(-30.0f, 65.1f)};
    private static Vector2[] topRightCorner = new Vector2[]{new Vector2(603.4f, -30.0f), new Vector2(671.0f, -30.0f),
            new Vector2(671.0f, 39.0f), new Vector2(629.9f, 39.0f), new Vector2(603.4f, 13.2f)};
    private static Vector2[] topRightPocketEdge = new Vector2[]{new Vector2(576.6f, -30.0f), new Vector2(603.4f, -30.0f),
            new Vector2(603.4f, 13.2f), new Vector2(576.6f, 39.0f)};
    private static Vector2[] topRightCushion = new Vector2[]{new Vector2(629.9f, 39.0f), new Vector2(671.0f, 39.0f),
            new Vector2(671.0f, 65.1f), new Vector2(603.4f, 65.1f)};
    private static Vector2[] topMiddleLeftCushion = new Vector2[]{new Vector2(292.3f, -30.0f), new Vector2(348.0f, -30.0f),
            new Vector2(348.0f, 13.2f), new Vector2(292.3f, 13.2f)};
    private static Vector2[] topMiddleLeftTip = new Vector2[]{new Vector2(348.0f, 13.2f), new Vector2(348.0f, 39.0f),
            new Vector2(339.1f, 13.2f)};
    private static Vector2[] topMiddleRightTip = new Vector2[]{new Vector2(292.3f, 39.0f), new Vector2(292.3f, 13.2f),
            new Vector2(302.4f, 13.2f)};
    private static Vector2[] bottomMiddleLeftCushion = new Vector2[]{new Vector2(292.3f, 388.0f), new Vector2(348.0f, 388.0f),
            new Vector2(348.0f, 429.0f), new Vector2(292.3f, 429.0f)};
    private static Vector2[] bottomMiddleLeftTip = new Vector2[]{new Vector2(302.4f, 388.0f), new Vector2(292.3f, 388.0f),
            new Vector2(292.3f, 362.0f)};
    private static Vector2[] bottomMiddleRightTip = new Vector2[]{new Vector2(348.0f, 388.0f), new Vector2(339.1f, 388.0f),
            new Vector2(348.0f, 362.0f)};
    private static Vector2[] bottomLeftCorner = new Vector2[]{new Vector2(-30.0f, 362.0f), new Vector2(9.9f, 362.0f),
            new Vector2(36.0f, 388.0f), new Vector2(36.0f, 429.0f), new Vector2(-30.0f, 429.0f)};
    private static Vector2[] bottomLeftCushion = new Vector2[]{new Vector2(-30.0f, 333.8f), new Vector2(36.0f, 333.8f),
            new Vector2(9.9f, 362.0f), new Vector2(-30.0f, 362.0f)};
    private static Vector2[] bottomLeftPocketEdge = new Vector2[]{new Vector2(36.0f, 388.0f), new Vector2(64.3f, 362.0f),
            new Vector2(64.3f, 429.0f), new Vector2(36.0f, 429.0f)};
    private static Vector2[] bottomRightCorner = new Vector2[]{new Vector2(603.4f, 429.0f), new Vector2(603.4f, 388.0f),
            new Vector2(629.9f, 362.0f), new Vector2(671.0f, 362.0f), new Vector2(671.0f, 429.0f)};
    private static Vector2[] bottomRightPocketEdge = new Vector2[]{new Vector2(576.6f, 362.0f), new Vector2(603.4f, 388.0f),
            new Vector2(603.4f, 429.0f), new Vector2(576.6f, 429.0f)};
    private static Vector2[] bottomRightCushion = new Vector2[]{new Vector2(629.9f, 362.0f), new Vector2(603.4f, 333.8f),
            new Vector2(671.0f, 333.8f), new Vector2(671.0f, 362.0f)};
    /**
     * One row per pocket in pocketCenters order, each holding three convex polygons of 3 to 5
     * vertices in the same pixel frame as the centers. createBodies turns the row for its pocket
     * into solid cushion fixtures.
     */
    private static Vector2[][][] cushionShapes = new Vector2[][][]{{topLeftCorner, topLeftPocketEdge, topLeftCushion},
            {topRightCorner, topRightPocketEdge, topRightCushion}, {topMiddleLeftCushion, topMiddleLeftTip, topMiddleRightTip},
            {bottomMiddleLeftCushion, bottomMiddleLeftTip, bottomMiddleRightTip}, {bottomLeftCorner, bottomLeftCushion, bottomLeftPocketEdge},
            {bottomRightCorner, bottomRightPocketEdge, bottomRightCushion}};
    // pocket sensor
    private static Vector2[] topLeftPocketSensor = new Vector2[]{new Vector2(-30.0f, -30.0f), new Vector2(36.0f, -30.0f),
            new Vector2(36.0f, 65.1f), new Vector2(-30.0f, 65.1f)};
    private static Vector2[] topLeftPocketSensorWide = new Vector2[]{new Vector2(-30.0f, -30.0f), new Vector2(64.3f, -30.0f),
            new Vector2(64.3f, 39.0f), new Vector2(-30.0f, 39.0f)};
    private static Vector2[] topRightPocketSensorWide = new Vector2[]{new Vector2(576.6f, -30.0f), new Vector2(671.0f, -30.0f),
            new Vector2(671.0f, 39.0f), new Vector2(576.6f, 39.0f)};
    private static Vector2[] topRightPocketSensor = new Vector2[]{new Vector2(603.4f, -30.0f), new Vector2(671.0f, -30.0f),
            new Vector2(671.0f, 65.1f), new Vector2(603.4f, 65.1f)};
    private static Vector2[] topMiddlePocketSensor = new Vector2[]{new Vector2(292.3f, -30.0f), new Vector2(348.0f, -30.0f),
            new Vector2(348.0f, 39.0f), new Vector2(292.3f, 39.0f)};
    private static Vector2[] bottomMiddlePocketSensor = new Vector2[]{new Vector2(292.3f, 362.0f), new Vector2(348.0f, 362.0f),
            new Vector2(348.0f, 429.0f), new Vector2(292.3f, 429.0f)};
    private static Vector2[] bottomLeftPocketSensor = new Vector2[]{new Vector2(-30.0f, 333.8f), new Vector2(36.0f, 333.8f),
            new Vector2(36.0f, 429.0f), new Vector2(-30.0f, 429.0f)};
    private static Vector2[] bottomLeftPocketSensorWide = new Vector2[]{new Vector2(-30.0f, 362.0f), new Vector2(64.3f, 362.0f),
            new Vector2(64.3f, 429.0f), new Vector2(-30.0f, 429.0f)};
    private static Vector2[] bottomRightPocketSensor = new Vector2[]{new Vector2(603.4f, 333.8f), new Vector2(671.0f, 333.8f),
            new Vector2(671.0f, 429.0f), new Vector2(603.4f, 429.0f)};
    private static Vector2[] bottomRightPocketSensorWide = new Vector2[]{new Vector2(576.6f, 362.0f), new Vector2(671.0f, 362.0f),
            new Vector2(671.0f, 429.0f), new Vector2(576.6f, 429.0f)};
    /**
     * Although named sensors, these polygons become solid fixtures with restitution 0.8 on
     * pocketOpenBody, which block the pocket mouth while the pocket is closed. Corner rows hold
     * two polygons, middle rows one.
     */
    private static Vector2[][][] pocketSensorShapes = new Vector2[][][]{{topLeftPocketSensor, topLeftPocketSensorWide},
            {topRightPocketSensorWide, topRightPocketSensor}, {topMiddlePocketSensor}, {bottomMiddlePocketSensor},
            {bottomLeftPocketSensor, bottomLeftPocketSensorWide}, {bottomRightPocketSensor, bottomRightPocketSensorWide}};
    /**
     * The rows must match pocketSensorShapes in length, because createBodies indexes them with the
     * same loop counter. Each value becomes the BallInfo number of the matching closing polygon,
     * and none of 17–20 passes isPocketId.
     */
    private static int[][] cushionSensorIds = new int[][]{{17, 19}, {19, 18}, {19}, {20}, {17, 20}, {18, 20}};
    /**
     * One point per pocket, already relative to the (36,39) origin, so createBodies only scales
     * it. For example, index 2 (284.9,-15) lies near the shifted top-middle center (285.2,-14.4).
     * It is the center of the closing circle.
     */
    private static Vector2[] railOutline = new Vector2[]{new Vector2(-1.5f, -1.5f), new Vector2(570.4f, -1.5f),
            new Vector2(284.9f, -15.0f), new Vector2(284.9f, 334.0f), new Vector2(-1.5f, 322.0f),
            new Vector2(570.1f, 322.0f)};
    /**
     * These are pixels, converted in createBodies; for example, 10 px × 0.027931819 ≈ 0.279 m for
     * the middle pockets.
     */
    private static float[] pocketSensorRadii = new float[]{18.5f, 19.5f, 10.0f, 10.0f, 18.5f, 19.0f};
    /**
     * Triangles per pocket, one for each corner and two for each middle pocket, given in the
     * shifted pixel frame, so they are scaled but not shifted.
     */
    private static Vector2[][][] pocketWedgeShapes = new Vector2[][][]{{{new Vector2(-9.0f, 13.0f), new Vector2(18.0f, -11.0f),
            new Vector2(-15.0f, -20.0f)}}, {{new Vector2(554.0f, -11.0f), new Vector2(580.0f, 13.0f), new Vector2(585.0f, -18.0f)}}, {
            {new Vector2(259.0f, -5.0f), new Vector2(285.0f, -19.0f), new Vector2(285.0f, -39.0f)},
            {new Vector2(285.0f, -39.0f), new Vector2(285.0f, -19.0f), new Vector2(310.0f, -5.0f)}}, {
            {new Vector2(259.0f, 326.0f), new Vector2(285.0f, 359.0f), new Vector2(285.0f, 339.0f)},
            {new Vector2(285.0f, 339.0f), new Vector2(285.0f, 359.0f), new Vector2(310.0f, 326.0f)}},
            {{new Vector2(18.0f, 330.0f), new Vector2(-9.0f, 305.0f), new Vector2(-14.0f, 341.0f)}},
            {{new Vector2(580.0f, 305.0f), new Vector2(554.0f, 330.0f), new Vector2(586.0f, 338.0f)}}};
    /**
     * A single vector shared by all callers. A value returned by getPocketCenter is overwritten by
     * the next getPocketCenter or createBodies call, so callers must copy it if they keep it.
     */
    private static Vector2 scratchPoint = new Vector2();

    /**
     * Holds the outer pocket circle and the solid cushions; it is active while the pocket is open.
     */
    private Body cushionBody;
    /**
     * Holds the smaller inner pocket circle and toggles together with cushionBody.
     */
    private Body pocketBody;
    /**
     * Holds the closing shapes and is active only while the pocket is closed, always the inverse
     * of the two bodies above.
     */
    private Body pocketOpenBody;
    /**
     * Holds the wedges; setPocketsActive never changes it.
     */
    private Body railBody;
    private boolean built = false;

    /**
     * All bodies stay null until createBodies runs, so setPocketsActive must not be called before
     * it.
     */
    TableBody() {
    }

    /**
     * Returns the pocket center in meters. For example, ball 24 gives index 2 and center
     * (321.2,24.6), which becomes (285.2,-14.4) × 0.027931819 ≈ (7.966,-0.402).
     */
    public static Vector2 getPocketCenter(int ball) {
        int pocketIndex;
        pocketIndex = ball - 22;
        // Any number outside 22–27, such as 5 or 28, yields the origin instead of throwing.
        if ((pocketIndex >= 0) && (pocketIndex < 6)) {
            scratchPoint.set(((pocketCenters[pocketIndex].x - 36.0f) * 0.027931819f), ((pocketCenters[pocketIndex].y - 39.0f) * 0.027931819f));
        } else {
            scratchPoint.set(0, 0);
        }
        // Returns the shared scratchPoint, not a new vector.
        return scratchPoint;
    }

    /**
     * Marks a ball as pocketed when it touches a pocket fixture.
     */
    public static void onBallContact(Contact contact) {
        BallInfo ballInfoA;
        BallInfo ballInfoB;

        // The casts assume every fixture in the world carries a BallInfo or null; any other
        // user-data type would throw ClassCastException.
        ballInfoA = (BallInfo) contact.getFixtureA().getUserData();
        ballInfoB = (BallInfo) contact.getFixtureB().getUserData();
        // Contacts where either fixture has no user data are ignored.
        if ((ballInfoA != null) && (ballInfoB != null)) {
            // Only the two pocket circles carry this TableBody, whose ballNumber is the pocket id;
            // cushions (16) and closers (17–20) never match. The cast assumes a fixture whose
            // number passes PhysicsBall.isBallNumber is a PhysicsBall.
            if (isPocketId(ballInfoA.ballNumber) && PhysicsBall.isBallNumber(ballInfoB.ballNumber)) {
                ((PhysicsBall) ballInfoB).markPocketed(ballInfoA.ballNumber);
            } else {
                // Both orders are checked because Box2D does not fix which fixture is A and which
                // is B.
                if (isPocketId(ballInfoB.ballNumber) && PhysicsBall.isBallNumber(ballInfoA.ballNumber)) {
                    ((PhysicsBall) ballInfoA).markPocketed(ballInfoB.ballNumber);
                }
            }
        }
    }

    /**
     * Converts a pocket id to its index ( 0 - 5 )
     */
    public static final int toPocketIndex(int ball) {
        // There is no range check; for example, 24 gives 2 (top middle), while 30 gives 8, which
        // the arrays cannot index.
        return ball - 22;
    }

    /**
     * Converts a pocket index to its id.
     */
    public static final int toPocketId(int index) {
        // The inverse of toPocketIndex, so 0 maps to 22.
        return index + 22;
    }

    /**
     * Return true if the number is a pocket id.
     */
    public static final boolean isPocketId(int number) {
        // Accepts 21 through 27 inclusive; onBallContact uses this to decide which fixture is the
        // pocket.
        return (number >= 21) && (number <= 27);
    }

    /**
     * pocket must be 22–27, or indexing the tables throws ArrayIndexOutOfBoundsException. Each
     * call creates four new bodies, and the fields point only to the latest ones.
     */
    public final void createBodies(World world, int pocket) {
        PolygonShape shape;
        CircleShape circle;
        FixtureDef fixtureDef;
        FixtureDef openDef;
        BodyDef def;
        Vector2[][] polySet;
        Vector2[] poly;
        int pocketIndex;
        int polyCount;
        int vertexCount;

        built = true;
        // Storing the id here lets the pocket circles, whose user data is this, report it to
        // onBallContact.
        ballNumber = pocket;
        pocketIndex = pocket - 22;
        // cushion (solid), pocket, and open pocket bodies
        def = new BodyDef();
        // All bodies are static at the origin, so fixture coordinates equal world coordinates in
        // meters.
        def.type = BodyDef.BodyType.StaticBody;
        def.position.set(0, 0);
        cushionBody = world.createBody(def);
        cushionBody.setUserData(this);
        cushionBody.setActive(true);
        pocketBody = world.createBody(def);
        pocketBody.setUserData(this);
        pocketBody.setActive(true);
        def.type = BodyDef.BodyType.StaticBody;
        def.position.set(0, 0);
        pocketOpenBody = world.createBody(def);
        pocketOpenBody.setUserData(this);
        // It starts inactive, so the table begins with the pocket open and the closers not
        // colliding.
        pocketOpenBody.setActive(false);
        def.type = BodyDef.BodyType.StaticBody;
        def.position.set(0, 0);
        railBody = world.createBody(def);
        railBody.setUserData(this);
        railBody.setActive(true);
        shape = new PolygonShape();
        circle = new CircleShape();
        fixtureDef = new FixtureDef();
        openDef = new FixtureDef();
        fixtureDef.density = 0.0f;
        fixtureDef.restitution = 0.0f;
        fixtureDef.isSensor = true;
        openDef.density = 0.0f;
        openDef.restitution = 0.0f;
        // The pocket circles are sensors: they report contacts without pushing the ball.
        openDef.isSensor = true;
        // build pocket circle
        // centered on pocket and scaled to meters.
        scratchPoint.set(pocketCenters[pocketIndex].x - 36.0f, pocketCenters[pocketIndex].y - 39.0f);
        scratchPoint.x *= 0.027931819f;
        scratchPoint.y *= 0.027931819f;
        circle.setPosition(scratchPoint);
        circle.setRadius(pocketRadii[pocketIndex]);
        openDef.shape = circle;
        // In Box2D, fixtures sharing the same positive group index always collide; otherwise both
        // category/mask checks must pass. Mask -3 sets every bit except 2, excluding category-2
        // fixtures.
        openDef.filter.groupIndex = 2;
        openDef.filter.categoryBits = 4;
        openDef.filter.maskBits = -3;
        // The outer circle carries this, so touching it reports the pocket id.
        cushionBody.createFixture(openDef).setUserData(this);
        // build second pocket circle, slightly smaller
        circle.setRadius(pocketRadii[pocketIndex] - 0.13965909f);
        openDef.shape = circle;
        openDef.filter.groupIndex = 2;
        // Category 2 with mask -5 sets every bit except 4, mirroring the outer circle's filter.
        openDef.filter.categoryBits = 2;
        openDef.filter.maskBits = -5;
        pocketBody.createFixture(openDef).setUserData(this);
        // build cushions
        fixtureDef.density = 0.0f;
        fixtureDef.restitution = 0.0f;
        // Cushions are solid with no bounce and keep the default filter, because fixtureDef.filter
        // is changed only for the wedges further down.
        fixtureDef.isSensor = false;
        polySet = cushionShapes[pocketIndex];
        for (polyCount = 0; polyCount < polySet.length; polyCount++) {
            poly = new Vector2[polySet[polyCount].length];
            for (vertexCount = 0; vertexCount < poly.length; vertexCount++) {
                // Copies into new vectors so the static tables keep their pixel values across
                // calls.
                poly[vertexCount] = new Vector2(polySet[polyCount][vertexCount].x - 36.0f, polySet[polyCount][vertexCount].y - 39.0f);
                poly[vertexCount].x *= 0.027931819f;
                poly[vertexCount].y *= 0.027931819f;
            }
            // createFixture copies the shape, so reusing one PolygonShape across iterations gives
            // each fixture its own geometry.
            shape.set(poly);
            fixtureDef.shape = shape;
            // The number 16 is not a pocket id, so a ball touching a cushion is never marked
            // pocketed.
            cushionBody.createFixture(fixtureDef).setUserData(new BallInfo(16));
        }
        // build shapes that close the pocket
        fixtureDef.density = 0.0f;
        fixtureDef.restitution = 0.8f;
        fixtureDef.isSensor = false;
        polySet = pocketSensorShapes[pocketIndex];
        for (polyCount = 0; polyCount < polySet.length; polyCount++) {
            poly = new Vector2[polySet[polyCount].length];
            for (vertexCount = 0; vertexCount < poly.length; vertexCount++) {
                poly[vertexCount] = new Vector2(polySet[polyCount][vertexCount].x - 36.0f, polySet[polyCount][vertexCount].y - 39.0f);
                poly[vertexCount].x *= 0.027931819f;
                poly[vertexCount].y *= 0.027931819f;
            }
            shape.set(poly);
            fixtureDef.shape = shape;
            // polyCount indexes cushionSensorIds, so its row must be at least as long as the shape
            // row.
            pocketOpenBody.createFixture(fixtureDef).setUserData(new BallInfo(cushionSensorIds[pocketIndex][polyCount]));
        }
        fixtureDef.density = 0.0f;
        fixtureDef.restitution = 0.8f;
        fixtureDef.isSensor = false;
        // The circle from the pocket sensors is reused with a new radius converted from pixels,
        // centered on the railOutline point scaled without the (36,39) shift.
        circle.setRadius(pocketSensorRadii[pocketIndex] * 0.027931819f);
        scratchPoint.set(railOutline[pocketIndex].x, railOutline[pocketIndex].y);
        scratchPoint.x *= 0.027931819f;
        scratchPoint.y *= 0.027931819f;
        circle.setPosition(scratchPoint);
        fixtureDef.shape = circle;
        pocketOpenBody.createFixture(fixtureDef).setUserData(new BallInfo(16));
        // build pocket wedges
        fixtureDef.density = 0.0f;
        fixtureDef.restitution = 0.8f;
        fixtureDef.isSensor = false;
        // The filter is set after every other fixture exists, so it affects only the wedges. They
        // touch only fixtures in category 8 whose mask includes bit 1.
        fixtureDef.filter.groupIndex = 0;
        fixtureDef.filter.categoryBits = 1;
        fixtureDef.filter.maskBits = 8;
        polySet = pocketWedgeShapes[pocketIndex];
        for (polyCount = 0; polyCount < polySet.length; polyCount++) {
            poly = new Vector2[polySet[polyCount].length];
            for (vertexCount = 0; vertexCount < poly.length; vertexCount++) {
                // Wedge coordinates are already relative to the origin, so only scaling is
                // applied.
                poly[vertexCount] = new Vector2(polySet[polyCount][vertexCount].x, polySet[polyCount][vertexCount].y);
                poly[vertexCount].x *= 0.027931819f;
                poly[vertexCount].y *= 0.027931819f;
            }
            shape.set(poly);
            fixtureDef.shape = shape;
            railBody.createFixture(fixtureDef).setUserData(new BallInfo(16));
        }
        // Frees the native shapes; the fixtures created above keep their own copies.
        shape.dispose();
        circle.dispose();
    }

    /**
     * Opens the pocket when active is true, otherwise closes it.
     */
    public final void setPocketsActive(boolean active) {
        // Switches only the three pocket bodies, leaving railBody active. With active true the
        // ball can fall in; with false the closers block the mouth.
        if (active) {
            cushionBody.setActive(true);
            pocketBody.setActive(true);
            pocketOpenBody.setActive(false);
        } else {
            cushionBody.setActive(false);
            pocketBody.setActive(false);
            pocketOpenBody.setActive(true);
        }
    }
}

/*
 * Builds the table's static cushions: six pixel-space rectangles are shifted and scaled to meters,
 * then added as polygon fixtures on one static body. Each fixture carries a BallInfo id, while the
 * body itself carries this object, whose ballNumber is 16. The constructor only allocates the six
 * pocket holders, so build() must run before any rail or pocket body exists in the world.
 */
package com.game.PoolMania.physics;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.dalretec.gbd.math.Vector2;

/**
 * Static table cushions, one fixture per rail, together with the pocket bodies.
 */
public final class TableRails extends BallInfo {
    // Bumper geometry is authored in pixels and converted to meters during build().
    private static Vector2[] leftRail = new Vector2[]{
        new Vector2(0, 65.1f), new Vector2(36, 65.1f), new Vector2(36, 333.8f), new Vector2(0, 333.8f)};
    private static Vector2[] rightRail = new Vector2[]{
        new Vector2(560 + 43.4f, 65.1f), new Vector2(560 + 80, 65.1f), new Vector2(560 + 80, 333.8f), new Vector2(560 + 43.4f, 333.8f)};

    /**
     * The top and bottom pairs leave an x gap between 292.3 and 348 pixels, where neither rail has
     * a fixture.
     */
    private static Vector2[] topLeftRail = new Vector2[]{
        new Vector2(28.3f + 36, 0), new Vector2(292.3f, 0), new Vector2(292.3f, 39), new Vector2(28.3f + 36, 39)};
    private static Vector2[] topRightRail = new Vector2[]{
        new Vector2(312 + 36, 0), new Vector2(540.6f + 36, 0), new Vector2(540.6f + 36, 39), new Vector2(312 + 36, 39)};
    private static Vector2[] bottomLeftRail = new Vector2[]{
        new Vector2(28.3f + 36, 362), new Vector2(292.3f, 362), new Vector2(292.3f, 399), new Vector2(28.3f + 36, 399)};
    private static Vector2[] bottomRightRail = new Vector2[]{
        new Vector2(312 + 36, 362), new Vector2(540.6f + 36, 362), new Vector2(540.6f + 36, 399), new Vector2(312 + 36, 399)};

    /**
     * Stored by the constructor but not read anywhere in this class.
     */
    private PhysicsWorld table;
    private World world;
    private Body body;

    // One body per pocket.
    public final TableBody[] obstacles;

    public TableRails(PhysicsWorld table) {
        this.table = table;
        // Provisional world; build() replaces it with its own argument.
        this.world = table.world;
        this.ballNumber = 16;
        obstacles = new TableBody[6];
        for (int i = 0; i < obstacles.length; ++i) {
            obstacles[i] = new TableBody();
        }
    }

    /**
     * Accepts 16 through 20, covering both the rail body's own id and every fixture id that
     * build() assigns.
     */
    public static final boolean isRailId(int bodyId) {
        return bodyId >= 16 && bodyId <= 20;
    }

    // Shifts pixel points by the table origin and converts them to meters.
    private static Vector2[] scale(Vector2[] points) {
        Vector2[] scaled = new Vector2[points.length];
        for (int i = 0; i < points.length; ++i) {
            // Example: (36, 65.1) becomes (0, 26.1), then about (0, 0.729) meters after the
            // multiplication below; each call returns new vectors and leaves the source array
            // unchanged.
            scaled[i] = new Vector2(points[i].x - 36.0f, points[i].y - 39.0f);
            scaled[i].x *= 0.027931819f;
            scaled[i].y *= 0.027931819f;
        }
        return scaled;
    }

    public final void build(World world) {
        // Fixtures and pocket bodies go into this world, not necessarily the one passed to the
        // constructor.
        this.world = world;
        this.ballNumber = 16;
        Body body;
        {
        BodyDef def = new BodyDef();
        def.type = BodyDef.BodyType.StaticBody;
        def.position.set(0, 0);
        body = this.world.createBody(def);
        this.body = body;
        // Contact code can reach this object, with ballNumber 16, from the body; the fixtures
        // carry their own ids.
        body.setUserData(this);
        } // end: body

        // One shape is reused for every rail because Box2D copies the shape into each fixture at
        // creation.
        PolygonShape polygon = new PolygonShape();

        Fixture fixture;
        FixtureDef fixtureDef = new FixtureDef();
        // Set once and kept for all six fixtures, since the same definition is reused.
        fixtureDef.friction = 0;

        polygon.set(scale(leftRail));
        fixtureDef.shape = polygon;
        fixtureDef.density = 0f;
        fixtureDef.restitution = 0.80f;
        fixture = body.createFixture(fixtureDef);
        // Ids: left 17, right 18, both top rails 19, both bottom rails 20.
        fixture.setUserData(new BallInfo(17));

        polygon.set(scale(rightRail));
        fixtureDef.shape = polygon;
        fixtureDef.density = 0f;
        fixtureDef.restitution = 0.80f;
        fixture = body.createFixture(fixtureDef);
        fixture.setUserData(new BallInfo(18));

        polygon.set(scale(topLeftRail));
        fixtureDef.shape = polygon;
        fixtureDef.density = 0f;
        fixtureDef.restitution = 0.80f;
        fixture = body.createFixture(fixtureDef);
        fixture.setUserData(new BallInfo(19));

        polygon.set(scale(topRightRail));
        fixtureDef.shape = polygon;
        fixtureDef.density = 0f;
        fixtureDef.restitution = 0.80f;
        fixture = body.createFixture(fixtureDef);
        fixture.setUserData(new BallInfo(19));

        polygon.set(scale(bottomLeftRail));
        fixtureDef.shape = polygon;
        fixtureDef.density = 0f;
        fixtureDef.restitution = 0.80f;
        fixture = body.createFixture(fixtureDef);
        fixture.setUserData(new BallInfo(20));

        polygon.set(scale(bottomRightRail));
        fixtureDef.shape = polygon;
        fixtureDef.density = 0f;
        fixtureDef.restitution = 0.80f;
        fixture = body.createFixture(fixtureDef);
        fixture.setUserData(new BallInfo(20));
        // Frees the native shape only after the last fixture has been created from it.
        polygon.dispose();


        // create the pocket bodies
        for (int i = 0; i < obstacles.length; ++i) {
            // Each pocket gets its id from TableBody.pocketIds at the same index.
            obstacles[i].createBodies(this.world, TableBody.pocketIds[i]);
        }
    } // end: build
}

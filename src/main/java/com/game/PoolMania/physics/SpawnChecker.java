package com.game.PoolMania.physics;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.World;
import com.dalretec.gbd.math.Vector2;

import java.util.Iterator;

/**
 * Checks whether a position in world meters lies within the table bounds,
 * clear of active dynamic bodies and outside the pocket openings.
 */
public final class SpawnChecker {
    // 球與球最小距離的平方 Squared ball-to-ball minimum distance
    private static final float BALL_AVOID_DISTANCE_SQUARED = 0.41271862f;
    // Margin added to each pocket radius
    private static final float POCKET_MARGIN = 0.30725f;

    private static final float TABLE_LEFT_METERS = 0.3351818f;
    private static final float TABLE_RIGHT_METERS = 15.5580225f;
    private static final float TABLE_TOP_METERS = 0.3351818f;
    private static final float TABLE_BOTTOM_METERS = 8.714727f;

    // Reusable point to reduce allocations during collision tests.
    private static Vector2 scratch = new Vector2();

    /**
     * Returns false for any point outside the inclusive table bounds, within about 0.642 m of an
     * active dynamic body, or inside a pocket's radius plus margin.
     */
    public static boolean isFree(float x, float y, World world) {
        if (x < TABLE_LEFT_METERS || x > TABLE_RIGHT_METERS ||
            y < TABLE_TOP_METERS || y > TABLE_BOTTOM_METERS) {
            return false;
        }

        // 檢查與場上所有動態球的距離 Check overlap with all active dynamic balls
        Iterator<Body> bodies = world.getBodies();
        while (bodies.hasNext()) {
            Body body = bodies.next();
            if (body.getType() != BodyDef.BodyType.DynamicBody || !body.isActive()) {
                continue;
            }
            Vector2 position = body.getPosition();
            float dx = x - position.x;
            float dy = y - position.y;
            // The comparison is strict, so a point exactly 0.642 m away (0.41271862 squared) still
            // counts as free. Static and inactive bodies never block.
            if (dx * dx + dy * dy < BALL_AVOID_DISTANCE_SQUARED) {
                return false;
            }
        }

        // 檢查是否在球洞內 Check if the position falls inside a pocket
        for (int i = 0; i < 6; ++i) {
            // Pocket centers are in pixels. The same origin shift and scale as TableRails.scale
            // puts them in meters, e.g. pixel (100, 39) becomes (1.788, 0).
            scratch.x = TableBody.pocketCenters[i].x - 36.0f;
            scratch.y = TableBody.pocketCenters[i].y - 39.0f;

            scratch.x *= 0.027931819f;
            scratch.y *= 0.027931819f;

            scratch.x -= x;
            scratch.y -= y;
            float distSquared = scratch.len2();
            float radius = TableBody.pocketRadii[i] + POCKET_MARGIN;
            // Unlike the ball test, a point exactly on the enlarged pocket edge counts as blocked.
            if (distSquared <= radius * radius) {
                return false;
            }
        }
        return true;
    }
}

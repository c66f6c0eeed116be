/*
 * Computes and draws a dotted aiming guide. aimAt lays evenly spaced dots from the fixed origin
 * (133,160) toward a target and places the head sprite behind the origin. setArc can add a short
 * fixed-length dotted segment out from a second centre. drawHead and draw then render the cached
 * points with the board offsets added. Both setup methods must run before drawing, since draw only
 * reads the stored arrays and counts.
 */
package com.game.PoolMania.tutorial;

import com.game.PoolMania.physics.AngleUtil;
import com.game.PoolMania.play.DigitDrawer;
import com.game.PoolMania.play.FrameTables;
import com.game.PoolMania.play.GameScreen;

/**
 * Dotted guide from a fixed origin to a target, with an optional short segment out from an arc
 * centre. Stored x values already include board.screenScale, y values do not.
 */
public final class AimLine {
	final GameScreen owner;
	boolean visible;
	float originX;
	float originY;
	private float targetX;
	private float targetY;
	private int dotCount;
	/**
	 * Capacity 30 matches the dot cap enforced in aimAt.
	 */
	private float[] dotX = new float[30];
	private float[] dotY = new float[30];
	private boolean arcEnabled;
	private float arcCenterX;
	private float arcCenterY;
	private float arcAngle;
	private float arcX;
	private float arcY;
	private int arcCount;
	/**
	 * Capacity 10 matches the cap in setArc.
	 */
	private float[] arcDotX = new float[10];
	private float[] arcDotY = new float[10];
	/**
	 * Head sprite position, with x scaled and y unscaled. Tutorial overwrites it directly in step
	 * 2 to pull the head further back.
	 */
	float drawX;
	float drawY;
	/**
	 * Set by Tutorial after aiming; draw uses half of it for the target sprite.
	 */
	float scale;
	private float speed;
	/**
	 * Radians from atan2. drawHead converts it to degrees to rotate the head sprite.
	 */
	float angle;
	private com.dalretec.gbd.math.Vector2 vector = new com.dalretec.gbd.math.Vector2();
	
	AimLine(GameScreen screen) {
		owner = screen;
		speed = 2f;
		angle = 0f;
	}
	
	final void drawHead() {
		DigitDrawer.drawSpriteFull(7, this.drawX + owner.board.offsetX, this.drawY + owner.board.offsetY,
				3, scale, 1f, 1f, AngleUtil.toDegrees(this.angle), false);
	}
	
	/**
	 * Example: target (360,15) gives dx 227 and dy -145, so the distance is about 269.4. 269.4 /
	 * 24 truncates to 11 dots, at 24, 48, ... 264 units out, stopping short of the target. A
	 * distance under 24 gives no dots.
	 */
	final void aimAt(float bx, float by) {
		originX = 133f;
		originY = 160f;
		targetX = bx;
		targetY = by;
		angle = (float) Math.atan2(by - originY, bx - originX);
		// angle + PI points away from the target, so the head sits 11 units behind the origin.
		drawX = (float) (originX + (11f * Math.cos(angle + Math.PI))) * owner.board.screenScale;
		drawY = (float) (originY + (11f * Math.sin(angle + Math.PI)));
		vector.set(targetX - originX, targetY - originY);
		float distance = vector.len();
		float stepSize = 24f;
		int iteration = (int)(distance / stepSize);
		// Past 30 steps the spacing is stretched instead. For a distance of 800, 33 steps become
		// 30 dots about 26.7 apart, and the last one lands on the target.
		if (iteration > 30) {
			stepSize = distance / 30f;
			iteration = 30;
		}
		float sinAngle = (float) Math.sin(angle);
		float cosAngle = (float) Math.cos(angle);
		float currentDistance = stepSize;
		for (int i = 0; i < iteration; i++) {
			dotX[i] = (originX + (currentDistance * cosAngle)) * owner.board.screenScale;
			dotY[i] = originY + (currentDistance * sinAngle);
			currentDistance += stepSize;
		}
		dotCount = iteration;
	}
	
	/**
	 * Disabling only clears the flag. The old arc dots stay in the arrays, but draw skips them.
	 */
	final void setArc(boolean enable, float lx, float _y, float _angle) {
		int numCount;
		arcEnabled = enable;
		if (arcEnabled) {
			arcCenterX = lx;
			arcCenterY = _y;
			arcEnabled = true;
			arcAngle = _angle;
			arcX = (float) (arcCenterX + (71.6029281616211d * Math.cos(arcAngle)));
			arcY = (float) (arcCenterY + (71.6029281616211d * Math.sin(arcAngle)));
			vector.set(arcX - arcCenterX, arcY - arcCenterY);
			// The segment length is the fixed constant above, so this is about 71.6. 71.6 / 24
			// truncates to 2 dots, at 24 and 48 along arcAngle, and the cap of 10 is not reached.
			float distance = vector.len();
			float stepSize = 24f;
			int iteration = (int)(distance / stepSize);
			if (iteration > 10) {
				stepSize = distance / 10f;
				numCount = 10;
			} else {
				numCount = iteration;
			}
			float sinAngle = (float) Math.sin(arcAngle);
			float cosAngle = (float) Math.cos(arcAngle);
			float currentDistance = stepSize;
			for (int i = 0; i < numCount; i++) {
				arcDotX[i] = (arcCenterX + (currentDistance * cosAngle)) * owner.board.screenScale;
				arcDotY[i] = arcCenterY + (currentDistance * sinAngle);
				currentDistance += stepSize;
			}
			arcCount = numCount;
			// x is scaled only now, after the loop used the unscaled centre. arcY stays unscaled,
			// following the class's y rule.
			arcX *= owner.board.screenScale;
			arcY = (float) (arcCenterY + (71.6029281616211d * Math.sin(arcAngle)));
		}
	}
	
	/**
	 * Draws the path dots, then the arc dots and its end point when enabled, then the target ball.
	 * targetX is stored unscaled, so it alone is multiplied by screenScale here.
	 */
	final void draw() {
		int i = 0;
		while (i < dotCount) {
			DigitDrawer.drawSpriteFull(1, dotX[i] + owner.board.offsetX, dotY[i] + owner.board.offsetY,
					3, scale, 1f, 1f, 0f, false);
			i++;
		}
		if (arcEnabled) {
			for (i = 0; i < arcCount; i++) {
				DigitDrawer.drawSpriteFull(1, arcDotX[i] + owner.board.offsetX, arcDotY[i] + owner.board.offsetY,
						3, scale, 1f, 1f, 0f, false);
			}
			DigitDrawer.drawSpriteFull(1, arcX + owner.board.offsetX, arcY + owner.board.offsetY,
					3, scale, 1f, 1f, 0f, false);
		}
		DigitDrawer.drawSpriteFull(FrameTables.ballIds[0], targetX * owner.board.screenScale + owner.board.offsetX, targetY + owner.board.offsetY,
				3, scale * 0.5f, owner.board.screenScale, 1f, 0f, false);
	}
}

/*
 * Runs the world-selection screen: five world cards sit 403 pixels apart on one horizontal strip,
 * which scrollX shifts. open(mode) must run first; it fades in, locks input, pulls progress from
 * LevelProgress and scrolls to world mode/30. Each update reads gestures, lets a drag move the
 * strip, turns a release into a target world and an animated scroll, and handles taps, arrows and
 * the back button. draw renders from the scrollX, worldScales and worldAlphas that update leaves
 * behind. A chosen action goes into pendingAction, input is locked and a fade-out starts; onStart
 * then hands off to the owning PlayScreen, while onFinish unlocks input.
 */
package com.game.PoolMania.level;

import com.game.PoolMania.level2.LevelProgress;
import com.game.PoolMania.play.DigitDrawer;
import com.game.PoolMania.play.Marker;
import com.game.PoolMania.scene.GameScreen;
import com.dalretec.gbd.Engine;
import com.dalretec.gbd.graphics.transition.FadeType;
import com.dalretec.gbd.graphics.transition.TransitionListener;

/**
 * 关卡界面
 * 
 */
public final class WorldMenu implements TransitionListener {

	/**
	 * Ten frames that play forward and then back, indexed by (int) ballAnimTime, which cycles from
	 * 0 to just under 10.
	 */
	private static final int[] ballFrames = {
		0x13E, 0x13F, 0x140, 
		0x141, 0x142, 0x143, 
		0x142, 0x141, 0x140, 
		0x13F 
	};
	
	/**
	 * Digit sprite set passed to DigitDrawer for the levels-done count and its fixed total of 30.
	 */
	private static final int[] starSprites = {
		0x10F, 0x110, 0x111, 
		0x112, 0x113, 0x114, 
		0x115, 0x116, 0x117, 
		0x118 
	};
	/**
	 * Digit sprite set passed to DigitDrawer for the per-world points and their fixed total of 90.
	 */
	private static final int[] scoreSprites = {
		0x119, 0x11A, 0x11B, 
		0x11C, 0x11D, 0x11E, 
		0x11F, 0x120, 0x121,
		0x122 
	};
	
	/**
	 * Base frame of each world card, one per world, applied by open through setFrames.
	 */
	private static final int[] worldIcons = {
		0x12C, 0x12D, 0x12E, 
		0x152, 0x1B8 
	};
	
	/**
	 * draw reads this as levelNumberSprites[i + 1], so worlds 0..3 use entries 1..4.
	 */
	private static final int[] levelNumberSprites = {
		0x103, 0x104, 0x105, 
		0x106, 0x107, 0x108, 
		0x109, 0x10A, 0x10B, 
		0x10C 
	};
	
	
	private static final int[] labelXOffsets = {
		0x00005c, 
		0x00005c, 
		0x00005c, 
		0x00005c, 
		0x00005c, 
		0x00005c, 
		0x00005c, 
		0x00005c, 
		0x00005c, 
	};

	private static final int[] labelYOffsets = {
		-28, -28, -28, 
		-28, -28, -28, 
		-28, -28, -28
	};

	/**
	 * Receives the outcome in onStart: either its gridView opens for a world or it returns to the
	 * menu.
	 */
	private PlayScreen owner;
	
	/**
	 * Advances at 4 per second; pulseAlpha = 0.6 + 0.4 * sin(pulseTime), so it swings between 0.2
	 * and 1.0.
	 */
	private float pulseTime;
	private float pulseAlpha;
	/**
	 * Always set false by open; while it is true, update skips all input and after 2 s sets result
	 * 256, which opens world 0.
	 */
	private boolean introPlaying;
	private float introTime;
	/**
	 * Set from open until the fade-in's onFinish, and again once a result starts the fade-out;
	 * update returns at once while it is set.
	 */
	private boolean inputLocked;
	/**
	 * 1 means go back; 256 | world means open that world's level grid.
	 */
	int pendingAction;
	private int previousWorld;
	/**
	 * Target world, 0..4; the strip comes to rest at scrollX = -selectedWorld * 403.
	 */
	private int selectedWorld;
	/**
	 * Pixel offset of the strip: 0 shows world 0, -403 shows world 1, and so on. A drag can push
	 * it past either end.
	 */
	private float scrollX;
	/**
	 * 0 is idle, 1 is scrolling toward lower scrollX (higher worlds), 2 is scrolling toward higher
	 * scrollX.
	 */
	private int scrollState;
	/**
	 * Signed pixels per second during a scroll, held within -800..800.
	 */
	private float scrollVelocity;
	

	/**
	 * One card per world; open always hides card 4, so only cards 0..3 can be tapped.
	 */
	private Marker[] worldButtons = new Marker[5];
	private Marker backButton = new Marker();
	private Marker[] arrowButtons = new Marker[2];
	/**
	 * Filled by open: levelsDone is clamped to 0..30 and pointsPerWorld to 0..90, matching the
	 * totals draw prints.
	 */
	private int[] levelsDone = new int[5];
	private int[] pointsPerWorld = new int[5];
	/**
	 * Derived from each card's distance to the centre by updateScales and updateAlphas.
	 */
	private float[] worldScales = new float[5];
	private float[] worldAlphas = new float[5];
	/**
	 * Gesture clock; it restarts at 0 on every down, so sample times are relative to that touch.
	 */
	private float touchTime;
	/**
	 * History of the current touch. addPoint returns an amount added to scrollX while idle, and
	 * the last three samples give the fling speed on release.
	 */
	private TouchHistory gestureTracker = new TouchHistory();
	/**
	 * Advances 20 frames per second and wraps at 10.
	 */
	private float ballAnimTime;
	
	/**
	 * Only creates the markers and zeroes the counts; nothing is positioned or loaded until open.
	 */
	public WorldMenu(PlayScreen gameScreen) {
		
		owner = gameScreen;
		for (int i = 0; i < 5; i++) {
			
			worldButtons[i] = new Marker();
			levelsDone[i] = 0;
			pointsPerWorld[i] = 0;
		}
		
		for (int i = 0; i < 2; i++) {
			arrowButtons[i] = new Marker();
		}
	}
	
	/**
	 * Distance d = |i * 403 + scrollX|, truncated to int, and scale = 1 - d * 0.3 / 403 with a
	 * floor of 0.5. Example: scrollX = -403 gives world 1 scale 1.0, world 0 scale 0.7, and world
	 * 3 0.4, which is raised to 0.5.
	 */
	private void updateScales() {
		
		int i = 0;
		int absValue = 0;
		while (i < 5) {
			
			absValue = (int) (i * 403 + scrollX);
			if (absValue < 0) {
				absValue = -absValue;
			}
			worldScales[i] = 1.0f - absValue * 0.0007444169f;
			if (worldScales[i] < 0.5f) {
				worldScales[i] = 0.5f;
			}
			
			i++;
		}
	}
	
	/**
	 * Alpha = 1 - d / 403 with the same distance d, so a card is opaque when centred and clear one
	 * card away. Below 0.1, which is about 363 pixels off, it drops to 0; draw treats that as
	 * hidden.
	 */
	private void updateAlphas() {
		
		int i = 0;
		int absValue = 0;
		while (i < 5) {
			absValue = (int) (i * 403 + scrollX);
			if (absValue < 0) {
				absValue = -absValue;
			}
			worldAlphas[i] = 1.0f - absValue * 0.0024813896f;
			if (worldAlphas[i] < 0.1f) {
				worldAlphas[i] = 0.0f;
			}
			i++;
		}
	}
	
	/**
	 * Draw order: world cards and their overlays, then the two edge sprites, the arrows, the back
	 * button and the page dots on top. A card's x is scrollX + posX + offsetX, so the whole strip
	 * moves with scrollX.
	 */
	public final void draw() {
		
		for (int i = 0; i < 5; i++) {
			// A hidden card (frameIndex -1) is still drawn with its first frame. Only world 4 gets
			// an extra sprite and skips its overlays.
			if (worldButtons[i].frameIndex == -1) {
				
				DigitDrawer.drawSpriteFull(
						worldButtons[i].frames[0], 
						(int) (scrollX + worldButtons[i].posX + worldButtons[i].offsetX), 
						worldButtons[i].posY + worldButtons[i].offsetY, 
						0, 
						1.0f, 
						worldScales[i], 
						worldScales[i], 
						0.0f, 
						false
				);
				
				if (i == 4) {
					DigitDrawer.drawSpriteFull(
							441, 
							400.0f, 
							80.0f, 
							0, 
							worldAlphas[i], 
							1.0f, 
							1.0f, 
							0.0f, 
							false
					);
					// World 4 skips the pulse marker and the statistics below.
					continue;
				}
			} else {
				
				DigitDrawer.drawSpriteFull(
						worldButtons[i].frames[0], 
						(int) (scrollX + worldButtons[i].posX + worldButtons[i].offsetX), 
						worldButtons[i].posY + worldButtons[i].offsetY, 
						0, 
						1.0f, 
						worldScales[i], 
						worldScales[i], 
						0.0f, 
						false
				);
			}
			
			// Drawn on worlds with no levels done, placed relative to the scaled card, with the
			// pulsing alpha.
			if (levelsDone[i] == 0) {
				
				DigitDrawer.drawSpriteFull(
						0x151, 
						(int) (scrollX + worldButtons[i].posX + worldButtons[i].offsetX) - 145.0f * worldScales[i], 
						(worldButtons[i].posY + worldButtons[i].offsetY) - 124.0f * worldScales[i], 
						0, 
						pulseAlpha, 
						1.0f, 
						1.0f, 
						0.0f, 
						false
				);
			}
			
			// The statistics sit at fixed screen positions and fade with the card's alpha, so only
			// the centred world's numbers are visible. Below 0.1 they are skipped.
			if (!(worldAlphas[i] < 0.1f) && i < 4) {
				
				DigitDrawer.drawSpriteFull(
						0x10D, 
						365.0f, 
						85.0f, 
						0, 
						worldAlphas[i], 
						1.0f, 
						1.0f, 
						0.0f, 
						false
				);
				
				DigitDrawer.drawSpriteFull(
						levelNumberSprites[i + 1], 
						499.0f, 
						85.0f, 
						0, 
						worldAlphas[i], 
						1.0f, 
						1.0f, 
						0.0f, 
						false
				);
				
				DigitDrawer.drawSpriteFull(
						0x10E, 
						283.0f, 
						371.0f, 
						0, 
						worldAlphas[i], 
						1.0f, 
						1.0f, 
						0.0f, 
						false
				);
				
				DigitDrawer.drawTwoDigits(
						starSprites, 
						levelsDone[i], 
						345.0f, 
						worldAlphas[i]
				);
				
				DigitDrawer.drawSpriteFull(
						0x150, 
						355.0f, 
						369.0f, 
						0, 
						worldAlphas[i], 
						1.0f, 
						1.0f, 
						0.0f, 
						false
				);
				
				// The constant 30 is the per-world level total, the same bound open clamps
				// levelsDone to.
				DigitDrawer.drawDigitsReversed(
						starSprites, 
						30, 
						368.0f, 
						worldAlphas[i]
				);
				
				DigitDrawer.drawSpriteFull(
						0x124, 
						446.0f, 
						371.0f, 
						0, 
						worldAlphas[i], 
						1.0f, 
						1.0f, 
						0.0f, 
						false
				);
				
				DigitDrawer.drawTwoDigits(
						scoreSprites, 
						pointsPerWorld[i], 
						489.0f, 
						worldAlphas[i]
				);
				
				DigitDrawer.drawSpriteFull(
						0x123, 
						501.0f, 
						371.0f, 
						0, 
						worldAlphas[i], 
						1.0f, 
						1.0f, 
						0.0f, 
						false
				);
				
				// The constant 90 is the per-world point total, the same bound open clamps
				// pointsPerWorld to.
				DigitDrawer.drawDigitsReversed(
						scoreSprites, 
						90, 
						514.0f, 
						worldAlphas[i]
				);
			}
		}
		
		DigitDrawer.drawSpriteY(0x12A, 0.0f, 0.0f, 0);
		DigitDrawer.drawSpriteY(0x12B, 800.0f, 0.0f, 0);
		// Both arrows show the same ball frame. update hides the left arrow at world 0 and the
		// right arrow at world 4.
		if (arrowButtons[0].frameIndex != -1) {
			DigitDrawer.drawSpriteFull(
					ballFrames[(int) ballAnimTime], 
					arrowButtons[0].posX + arrowButtons[0].offsetX, 
					arrowButtons[0].posY + arrowButtons[0].offsetY, 
					0, 
					1.0f, 
					1.0f, 
					1.0f, 
					0.0f, 
					true
			);
		}
		
		if (arrowButtons[1].frameIndex != -1) {
			DigitDrawer.drawSpriteY(
					ballFrames[(int) ballAnimTime], 
					arrowButtons[1].posX + arrowButtons[1].offsetX, 
					arrowButtons[1].posY + arrowButtons[1].offsetY, 
					0
			);
		}
		
		backButton.render();
		
		// Five page dots at x = 320, 360, ... 480; the selected world gets the second sprite.
		int markerX = 320;
		for (int i = 0; i < 5; i++) {
			
			if (i == selectedWorld) {
				DigitDrawer.drawSpriteY(0x126, markerX, 434.0f, 0);
			} else {
				DigitDrawer.drawSpriteY(0x125, markerX, 434.0f, 0);
			}
			
			markerX += 40;
		}
	}
	
	/**
	 * The steps run in order: read the touch, turn a release into a scroll target, check card
	 * taps, step the scroll animation, refresh the derived visuals, handle buttons, then start the
	 * fade if a result was set. When several results are set in one frame, the last assignment
	 * wins, so back overrides a card tap.
	 */
	public final void update(float tpf) {

		if (this.inputLocked) {
			return;
		}
		
		// 0 means no action; otherwise it becomes pendingAction.
		int result = 0;
		// -1 means no touch this frame, 0 down, 1 move, 2 up. The coordinates stay -1 when there
		// is no touch, which keeps buttons from matching.
		int touchType = -1;
		int touchX = -1;
		int touchY = -1;
		touchTime += tpf;
		if(!introPlaying) {
			if (GameScreen.gestures.hasDown()) {
				touchType = 0;
				touchX = GameScreen.gestures.downX;
				touchY = GameScreen.gestures.downY;
				
				// Restarting the clock and history on each down means the fling estimate uses only
				// this touch.
				touchTime = 0.0f;
				gestureTracker.clear();
				gestureTracker.addPoint(touchX, touchY, touchTime);
				gestureTracker.radius = 40;
			} else if (GameScreen.gestures.hasMove()) {
				
				touchType = 1;
				touchX = GameScreen.gestures.moveX;
				touchY = GameScreen.gestures.moveY;
				
				int gestureX = this.gestureTracker.addPoint(touchX, touchY, this.touchTime);
				if (gestureTracker.size == 2) {
					gestureTracker.radius = 4;
				}
				
				// A drag moves the strip only while idle; during an animated scroll the moves are
				// recorded but do not shift it.
				if (scrollState == 0) {
					scrollX = gestureX + scrollX;
				}
			}
			
			// An up event chooses the target world and scroll direction, and overrides any down
			// or move reported in the same frame.
			if (GameScreen.gestures.hasUp()) {
				
				touchType = 2;
				
				touchX = GameScreen.gestures.upX;
				touchY = GameScreen.gestures.upY;
				
				// 计算离当前位置最近的世界
		        boolean roundedUp = false;
		        // offset / 403 gives the nearest world, rounding up when the fraction exceeds 0.5.
		        // Example: scrollX = -650 gives 650 / 403 = 1.61, so nearest becomes 2 and
		        // roundedUp is true.
		        float offset = -this.scrollX;
		        int nearest = (int)(offset / 403.0f);
		        if(offset / 403.0f - ((float)nearest) > 0.5f) {
		            nearest += 1;
		            roundedUp = true;
		        }
		        
		        float destPos;
		        // While a scroll is already running, the release keeps its current target and only
		        // the fling can push it one further.
		        if(scrollState == 0) {
		            destPos = (float)nearest;
		        } else {
		            destPos = (float)this.selectedWorld;
		        }
				
				// 由最近三个触点估算滑动速度
				int flingSpeed;
				// The loop keeps sample on the oldest of the last three points, so the final slope
				// is (x3 - x1) / (t3 - t1) in pixels per second, scaled by 0.88. Example: x from
				// 100 to 40 over 0.05 s gives -1200, so flingSpeed is -1056.
				if(this.gestureTracker.size >= 3) {
					TouchSample sample = null;
					float slope = 0f;
					int i = 0;
					while (true) {
						if (i >= 3) {
							flingSpeed = ((int)(slope * 0.88f));
							break;
						}
						TouchSample current = this.gestureTracker.getPoint(this.gestureTracker.size - 3 + i);
						if(i != 0) {
							
							slope = ((float)(((float)(current.x - sample.x))) / (current.time - sample.time));
							if((slope >= 0f) && (slope < 0f)) {
								flingSpeed = 0;
								break;
							}
							
							if((slope < 0f) && (slope > 0f)) {
								flingSpeed = 0;
								break;
							}
							
							current = sample;
						}
						
						i++;
						sample = current;
					}
				} else {
					flingSpeed = 0;
				}
				
				// A negative value is a leftward flick toward higher worlds. An idle flick
				// advances past nearest only if rounding had not already done so. A flick along a
				// running scroll adds one more world and keeps the faster speed. Otherwise the
				// current scrollVelocity is kept.
				float limit = flingSpeed;

				if((limit <= 0f)) {
					if(limit < 0f) {
						
						if(scrollState == 0) {
							if(!roundedUp) {
								destPos = ((float)(((int)(destPos + 1f))));
							} 
						}else {
							if(scrollState == 1) {
								
								destPos = ((float)(((int)(destPos + 1f))));
								if(limit > scrollVelocity) {
									limit = scrollVelocity;
								}
							} else {
								limit = scrollVelocity;
							}
						}
						
					}else {
						limit = scrollVelocity;
					}
				}else {
					if(scrollState == 0) {
						if(roundedUp) {
							destPos = ((float)(((int)(destPos - 1f))));
						} 
					}else {
						if(scrollState == 2) {
							destPos = ((float)(((int)(destPos - 1f))));
							if(limit < scrollVelocity) {
								limit = scrollVelocity;
							}
						} else {
							limit = scrollVelocity;
						}
					}
					
				}
				
				// Dragging right of world 0 or past world 4 snaps back to the end world with a 100
				// px/s push toward it.
				if((destPos < 0f) || (offset < 0f)) {
					limit = -100f;
					destPos = 0.0f;
				}else if(destPos >= 5.0f) {
					limit = 100f;
					destPos = 4.0f;
				}
				
				// The target's side picks the direction. A speed that points the wrong way is
				// replaced by 0, so the scroll starts from rest. If destX equals scrollX,
				// scrollState is left unchanged.
				this.selectedWorld = (int)destPos;
				float destX = -(destPos * 403f);
				if(destX < this.scrollX) {
					if(limit > 0f) {
						scrollVelocity = 0f;
					}else {
						scrollVelocity = limit;
					}
					
					scrollState = 1;
				} else {
					if(destX > this.scrollX) {
						if(limit < 0f) {
							scrollVelocity = 0f;
						}else {
							scrollVelocity = limit;
						}
						
						scrollState = 2;
					}
				}
			}
		}
		
		if(introPlaying) {
			this.introTime += tpf;
			// introTime cannot go below zero even for a negative tpf.
			if(this.introTime < 0f) {
				this.introTime = 0f;
			}

			if(introTime > 2f) {
				introPlaying = false;
				result = 256;
			}
		}
		
		// Only the selected world among 0..3 reacts. touchX - scrollX maps the screen point back
		// into the layout open set the bounds in, when scrollX was 0. Down or move inside sets
		// hitFlag; an up inside selects the world. Any touch outside, or any scroll, clears it.
		for (int i = 0; i < 4; i++) {
			
			if(i == this.selectedWorld) {
				if(this.scrollState == 0 && this.worldButtons[i].frameIndex != -1
						&& this.worldButtons[i].contains(touchX - (int)this.scrollX, touchY)) {
					if(touchType != 1 && touchType != 0) {
						if(touchType == 2) {
							this.worldButtons[i].hitFlag = 0;
							result = i | 256;
						}
					}else {
						this.worldButtons[i].hitFlag = 1;
					}
				} else if(touchType != -1 || this.scrollState != 0) {
					this.worldButtons[i].hitFlag = 0;
				}
			}
		}
		
		float startX = this.scrollX;
		// The target is recomputed each frame, so a target that the arrows change below is picked
		// up on the next frame.
		float targetX = -this.selectedWorld * 403;
		switch(this.scrollState) {
		case 0: {
			this.scrollVelocity = 0f;
			break;
		}
		case 1: {
			if(this.scrollVelocity > 0f) {
				this.scrollVelocity = 0f;
			}
			

			// Speed builds by 50 per frame, not per second, capped at 800 px/s. From rest it
			// reaches the cap after 16 frames. On passing the target the strip snaps to it and
			// goes idle.
			this.scrollVelocity -= 50f;
			if(this.scrollVelocity < -800f) {
				
				this.scrollVelocity = -800f;
			}
			
			float nextX = startX + this.scrollVelocity * tpf;
			if(nextX <= targetX) {
				this.scrollState = 0;
				nextX = targetX;
			}
			

			this.scrollX = nextX;
			break;
		}
		case 2: {
			if(this.scrollVelocity < 0f) {
				this.scrollVelocity = 0f;
			}
			

			this.scrollVelocity += 50f;
			if(this.scrollVelocity > 800f) {
				
				this.scrollVelocity = 800f;
			}
			
			float nextX = startX + this.scrollVelocity * tpf;
			if(nextX >= targetX) {
				this.scrollState = 0;
				nextX = targetX;
			}

			this.scrollX = nextX;
			break;
		}
		default:
			break;
		}
		// 4 radians per second gives one pulse about every 1.57 s.
		this.pulseTime += 4f * tpf;

		this.pulseAlpha = ((float)Math.sin(((double)this.pulseTime))) * 0.4f + 0.6f;
		// Recomputed after scrollX moves, so draw uses this frame's position.
		this.updateScales();
		this.updateAlphas();
		if(!this.introPlaying) {
			this.ballAnimTime += 20f * tpf;
			if(this.ballAnimTime >= 10f) {
				this.ballAnimTime = 0f;
			}

			if(this.selectedWorld == 0) {
				this.arrowButtons[0].frameIndex = -1;
			}else {
				this.arrowButtons[0].frameIndex = 0;
			}

			if(this.selectedWorld == 4) {
				this.arrowButtons[1].frameIndex = -1;
			}else {
				this.arrowButtons[1].frameIndex = 0;
			}

			// Arrows only respond while idle. A return of 2 with phase 2 counts as a finished
			// press, and phase is reset to 0 so it fires once. The left arrow scrolls with state 2
			// and the right arrow with state 1.
			if(this.scrollState == 0) {
				if(this.arrowButtons[0].frameIndex != -1) {
					if(this.arrowButtons[0].update(touchType, touchX, touchY) == 2 && this.arrowButtons[0].phase == 2) {
						this.arrowButtons[0].phase = 0;
						--this.selectedWorld;
						if(this.selectedWorld < 0) {
							this.selectedWorld = 0;
						}else {
							this.scrollState = 2;
						}
					}
				}

				if(this.arrowButtons[1].frameIndex != -1) {
					if(this.arrowButtons[1].update(touchType, touchX, touchY) == 2 && this.arrowButtons[1].phase == 2) {
						this.arrowButtons[1].phase = 0;
						++this.selectedWorld;
						if(this.selectedWorld >= 5) {
							this.selectedWorld = 4;
						}else {
							this.scrollState = 1;
						}
					}
				}
			}

			if(this.backButton.update(touchType, touchX, touchY) == 2 && this.backButton.phase == 2) {
				this.backButton.phase = 0;
				result = 1;
			}

			// Key code 4 released also means back.
			if(GameScreen.keyInput.isUpPressed() && GameScreen.keyInput.getUpKeyCode() == 4) {
				result = 1;
			}

		}

	
		// Audio stops and input stays locked until the transition finishes. The stored action is
		// carried out in onStart.
		if(result != 0) {
			Engine.audio.stopAll();
			this.pendingAction = result;
			this.inputLocked = true;
			Engine.graphics.setTransitionListener(this);
			Engine.graphics.startTransition(FadeType.FadeOutToBlack, 0.3f);
		}
	}
	
	public final void open(int mode) {
		
		// Each world holds 30 levels, so mode 45 opens on world 1. mode must lie in 0..149 for
		// selected to stay within the five worlds.
		int selected = mode / 30;
		selected = (int)(((float)selected));
	
		// Input stays locked until the fade-in's onFinish.
		Engine.graphics.setTransitionListener(this);
		Engine.graphics.loadBackground("scr_menu_selworld.tex");
		Engine.graphics.startTransition(FadeType.FadeInFromBlack, 0.3f);
	
		this.introPlaying = false;
		this.introTime = 0f;
		this.pendingAction = 0;
		this.inputLocked = true;
	
		this.touchTime = 0f;
		this.previousWorld = -1;
		this.selectedWorld = 0;
		this.scrollX = 0f;
		this.scrollState = 0;
		// Recounting before reading groupLimits and groupScores below.
		LevelProgress.recount();
	
		// Card i starts at x = 400 + 403 * i - 157, so the 403 spacing matches updateScales,
		// updateAlphas and the scroll targets.
		int offset = 400;
		int i = 0;
		while(i < 5) {
			
			this.worldScales[i] = 1f;
			this.worldAlphas[i] = 0f;
			this.worldButtons[i].setFrames(worldIcons[i], 260, 260, 0);
			this.worldButtons[i].setBounds(
					offset - 157 + (int) this.scrollX, 
					131, 
					313,
					265, 
					157, 
					114
			);
			
			offset += 403;
			// A world with no limit is hidden and cannot be tapped, and its stored limit is
			// clamped to 0. World 4 is hidden unconditionally just after.
			if(LevelProgress.groupLimits[i] <= 0) {
				if(i != 4) {
					LevelProgress.groupLimits[i] = 0;
					this.worldButtons[i].frameIndex = -1;
				}
			}
			
			++i;
		}

		this.worldButtons[4].frameIndex = -1;
		this.backButton.setFrames(296, 297, 296, 0);
		this.backButton.setBounds(687, 405, 100, 100, 50, 50);
		// ballIndex runs on across worlds, so world 0 sums entries 0..29, world 1 entries 30..59,
		// up to 119. Points are the sum of ballKind over pocketed entries.
		int ballIndex = 0;
		int index = 0;
		while(index < 5) {
			if(index < 4) {
				this.levelsDone[index] = LevelProgress.groupScores[index];
				if(this.levelsDone[index] < 0) {
					this.levelsDone[index] = 0;
				}
				else if(this.levelsDone[index] > 30) {
					this.levelsDone[index] = 30;
				}

				this.pointsPerWorld[index] = 0;
				int slot = 0;
				while(slot < 30) {
					if(LevelProgress.ballPocketed[ballIndex]) {
						this.pointsPerWorld[index] += LevelProgress.ballKind[ballIndex];
					}

					++slot;
					++ballIndex;
				}

				if(this.pointsPerWorld[index] > 90) {
					this.pointsPerWorld[index] = 90;
				}

				if(this.pointsPerWorld[index] < 0) {
					this.pointsPerWorld[index] = 0;
				}

			
			}else{
				this.levelsDone[index] = 0;
				this.pointsPerWorld[index] = 0;
			}

			++index;
		}

	
		this.ballAnimTime = 0f;
		// The arrows are 48x72 areas at the left edge (x 0) and the right edge (x 752).
		this.arrowButtons[0].setBounds(0, 206, 48, 72, 5, 36);
		this.arrowButtons[0].frameIndex = -1;
		this.arrowButtons[1].setBounds(752, 206, 48, 72, 43, 36);
		this.arrowButtons[1].frameIndex = -1;
		// Jumps straight to the chosen world with no animation; mode 45 gives scrollX = -403.
		this.scrollX = ((float)(-(selected * 403)));
		this.selectedWorld = selected;
		this.updateScales();
		this.updateAlphas();
	
		this.pulseTime = 0f;
		this.pulseAlpha = ((float)Math.sin(((double)this.pulseTime))) * 0.4f + 0.6f;
		// Same arrow visibility rule as in update, so the first frame draws correctly.
		if(this.selectedWorld == 0) {
			this.arrowButtons[0].frameIndex = -1;
		}else {
			this.arrowButtons[0].frameIndex = 0;
		}
		if(this.selectedWorld == 4) {
			this.arrowButtons[1].frameIndex = -1;
		}else {
			this.arrowButtons[1].frameIndex = 0;
		}
	}
	

	/**
	 * Ends the input lock set by open or by a chosen action.
	 */
	@Override 
	public final void onFinish() {
		
		this.inputLocked = false;
	}

	@Override 
	public final void onStart() {
		
		// The low byte is the world: pendingAction 258 opens group 2. The grid opens in style 0
		// when that group's limit is at most 15, otherwise style 1. With pendingAction 0 nothing
		// happens.
		if((this.pendingAction & 256) > 0) {
			PlayScreen screen = this.owner;
			int group = this.pendingAction & 255;
			screen.mode = 1;
			screen.gridView.open(group, LevelProgress.groupLimits[group] <= 15 ? 0 : 1);
		} else if(this.pendingAction == 1) {
			this.owner.returnToMenu();
		}
	}
	
}

/*
 * Fades a full-screen quad's alpha to or from black or white over a set duration. start picks the
 * colour and direction, waits two frames, locks input and refills the quad texture when the fill
 * colour changes; update, called each frame, steps alpha by delta over duration and at the end
 * unlocks input and fires a listener event. create must run before start or update, and resize
 * before render, since render takes its projection from the camera.
 */
package com.dalretec.gbd.graphics.transition;

import com.dalretec.gbd.Gbd;
import com.dalretec.gbd.camera.OrthoCamera;
import com.dalretec.gbd.graphics.Color;
import com.dalretec.gbd.graphics.Pixmap;
import com.dalretec.gbd.graphics.g2d.Quad;
import com.dalretec.gbd.graphics.g2d.SpriteBatch;
import com.dalretec.gbd.graphics.texture.Texture;
import com.dalretec.gbd.utils.InputLock;

/**
 * FadeTransition
 * 
 * 淡入淡出类
 */
public final class FadeTransition extends Transition {
	
	/**
	 * color
	 * 颜色
	 */
	private Color color = new Color(1.0f, 1.0f, 1.0f, 1.0f);
	
	/**
	 * targetColor
	 * 目标颜色
	 */
	private Color targetColor = new Color(0.5f, 0.5f, 0.5f, 0.5f);
	
	/**
	 * skipCallbacks
	 * 跳过回调
	 */
	private int skipCallbacks = 0;
	
	/**
	 * invDuration
	 * 持续时间的倒数
	 */
	private double invDuration;
	
	/**
	 * camera
	 * 相机
	 */
	private OrthoCamera camera;
	
	/**
	 * frames
	 * 开始淡变前等待的帧数
	 */
	private int frames;
	
	/**
	 * type
	 * 类型
	 */
	private FadeType type;
	
    /**
     * quad
     * 矩形
     */
    private Quad quad = null;
    
    /**
     * active
     * 激活
     */
    private boolean active;

	/**
	 * FadeTransition
	 * 
	 * 构造函数
	 */
	public FadeTransition() {
		super();
		frames = 0;
		active = false;
		// 1.5 seconds stays the rate until start sets another.
		setDuration(1.5f);
	}

	/**
	 * setDuration
	 * 
	 * 设置周期
	 * 
	 * @param duration
	 */
	private void setDuration(final float duration) {
		// A duration of 0 gives an infinite rate, so with positive delta the fade ends on its
		// first counted frame.
		this.invDuration = 1f / duration;
	}

	/**
	 * update
	 * 
	 * 更新
	 * 
	 * @param delta
	 */
    public final void update(final float delta) {
        synchronized (this) {
            if (frames > 0) { //等待起始帧
                // The countdown runs before the active check, so waiting frames also elapse while
                // inactive.
                frames--;
            }
            if (!active) {
                quad.setVisible(false);
                return;
            }
            boolean isFinished = false;
            float opacity = 1.0f;
            // After start sets frames to 2, alpha first changes on the second update. Example:
            // duration 1.5 and delta 0.016 step alpha by about 0.0107, so a fade-out reaches 1
            // after 94 counted frames.
            if (frames == 0) {
                if (type == FadeType.FadeInFromBlack || type == FadeType.FadeInFromWhite) {
                    opacity = (float) (color.a - invDuration * delta);
                    if (opacity <= 0.0f) {
                        opacity = 0.0f;
                        isFinished = true;
                    }
                } else if (type == FadeType.FadeOutToBlack || type == FadeType.FadeOutToWhite) {
                    opacity = (float) (color.a + invDuration * delta);
                    if (opacity >= 1.0f) {
                        opacity = 1.0f;
                        isFinished = true;
                    }
                }
                color.a = opacity;
            }
            quad.setColor(color.r, color.g, color.b, color.a);
            if (isFinished) {
                active = false;
                // Only a finished fade-in hides the quad; a fade-out leaves it opaque and visible.
                if (opacity == 0.0f) {
                    quad.setVisible(false);
                }
                if (skipCallbacks == 0) {
                    InputLock.unlock();
                }
                // A fade-out ends at alpha 1 and fires start; a fade-in ends at 0 and fires
                // finish.
                if (color.a == 1.0f) {
                    fireStart();
                } else {
                    fireFinish();
                }
            } // if
        } // synchronized
    }

	/**
	 * resize
	 * 
	 * 重新定义大小
	 * 
	 * @param w
	 * @param h
	 */
	public final void resize(final int w, final int h) {
		if (camera == null) {
			camera = new OrthoCamera(w, h);
		} else {
			camera.setViewport(w, h);
		}
		// Centring at half the size makes world 0..w by 0..h fill the viewport; integer division
		// drops half a pixel for odd sizes.
		camera.position.set(w / 2, h / 2, 0.0f);
	}

	/**
	 * start
	 * 
	 * 开启
	 * 
	 * @param newType
	 * @param duration
	 */
	public final void start(final FadeType newType, float duration) {

		boolean changedColor = false;

		boolean originalWhite = false;

		setDuration(duration);

		//同步
		synchronized (this) {

			skipCallbacks = 0;

			// Two waiting frames pass before alpha moves.
			frames = 2;

			active = true;

			type = newType;
			if (type == FadeType.FadeInFromBlack) {
				color.set(0, 0, 0, 1);
			}
			if (type == FadeType.FadeOutToBlack) {
				color.set(0, 0, 0, 0);
			}
			if (type == FadeType.FadeInFromWhite) {
				color.set(1, 1, 1, 1);
				originalWhite = true;
			}
			if (type == FadeType.FadeOutToWhite) {
				color.set(1, 1, 1, 0);
				originalWhite = true;
			}

			// targetColor tracks the texture's fill colour, so the texture is rebuilt only on a
			// black-white switch; its initial grey forces a fill on the first start.
			if (originalWhite) {
				if (!targetColor.equals(Color.WHITE)) {
					targetColor = Color.WHITE;
					changedColor = true;
				}
			} else {
				if (!targetColor.equals(Color.BLACK)) {
					targetColor = Color.BLACK;
					changedColor = true;
				}
			}

			//颜色变化时重新填充纹理
			if (changedColor) {
				Texture texture = quad.getTexture();
				// The pixmap copies the texture's size and format so reloading keeps its
				// dimensions.
				Pixmap pixmap = new Pixmap(texture.getWidth(), texture.getHeight(), texture.getTextureData().getFormat());
				if (originalWhite) {
					pixmap.setColor(Color.WHITE);
				} else {
					pixmap.setColor(Color.BLACK);
				}
				pixmap.fill();
				texture.load(pixmap);
			}

			if (skipCallbacks == 0) {
				InputLock.lock();
			}

			quad.setVisible(true);
		}
	}

	/**
	 * render
	 * 
	 * 渲染
	 * 
	 * @param spriteBatch
	 */
	public final void render(SpriteBatch spriteBatch) {
		if ((quad != null) && (active)) {
			if (camera != null) {
				camera.update();
			}

			spriteBatch.getProjectionMatrix().set(camera.combined);
			spriteBatch.begin();
			quad.draw(spriteBatch);
			spriteBatch.end();
		}
	}

	/**
	 * create
	 * 
	 * 创建过程
	 */
	public final void create() {
		if (quad == null) {
			quad = new Quad();
			quad.setType(1);
		}
		// Repeated calls reuse the quad and resize it to the current screen, hidden.
		quad.setup(Gbd.graphics.getWidth(), Gbd.graphics.getHeight(), Gbd.view.layers - 1, Gbd.view.depth * 65536);
		quad.setVisible(false);
	}
}

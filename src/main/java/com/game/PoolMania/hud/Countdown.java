package com.game.PoolMania.hud;

/**
 * reset() leaves time and offset untouched. start() clears both and sets scale 0.1 and speed 6.
 */
public final class Countdown {
    public boolean active;
    float scale;
    float speed;
    float time;
    int frame;
    float offset;
    float value;

    public Countdown() {
        reset();
    }

    public final void reset() {
        this.active = false;
        this.scale = 1.0f;
        this.speed = 1.0f;
        this.frame = -1;
        this.value = 0.0f;
    }

    public final void start() {
        this.active = true;
        this.scale = 0.1f;
        this.time = 0.0f;
        this.speed = 6.0f;
        this.frame = -1;
        this.offset = 0.0f;
        this.value = 0.0f;
    }
}

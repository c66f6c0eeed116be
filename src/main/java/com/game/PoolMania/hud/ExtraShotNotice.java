package com.game.PoolMania.hud;

public final class ExtraShotNotice {
    public boolean active = false;
    int phase = 0;
    float scale = 1.0f;
    float alpha = 0.0f;
    float x;
    float y;
    float holdTime;

    /**
     * Until reset, active is false and x, y and holdTime are zero.
     */
    ExtraShotNotice() {
    }

    public final void reset() {
        this.active = true;
        this.phase = 0;
        this.scale = 1.0f;
        this.alpha = 0.0f;
        this.x = 980.0f;
        this.y = 200.0f;
        this.holdTime = 200.0f;
    }
}

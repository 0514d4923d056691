/*
 * Contract for a time-driven animation: advance moves time on, play, stop and reset control it,
 * and draw with its size renders it.
 */
package engine.gdx.graphics.drawable;

import com.badlogic.gdx.graphics.g2d.Batch;

/**
 * 按时间推进的可绘制动画
 */
public interface AnimatedDrawable {

    /**
     * 推进 dt 秒
     */
    void advance(float dt);

    void play();

    void stop();

    void reset();

    boolean isPlaying();

    boolean isFinished();

    void draw(Batch batch);

    float getWidth();

    float getHeight();
}

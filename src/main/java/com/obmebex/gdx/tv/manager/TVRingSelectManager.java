/*
 * Builds ring-style selection on TVRingManager, with the indicator auto-hidden from construction.
 * Positions are computed on a circle around an entity. Auto-play keeps stepping in one direction
 * on a timer until a ring input listener cancels it.
 */
package com.obmebex.gdx.tv.manager;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.jade.JadeWorld;

import app.timer.TimerAction;
import com.badlogic.gdx.math.MathUtils;

public class TVRingSelectManager extends TVRingManager {

    public static class RingParams {

        public float firstDelay = 0.9f;

        public float repeatDelay = 0.1f;
    }

    public com.obmebex.gdx.tv.manager.TVRingSelectManager.RingParams params;

    public TVRingSelectManager(JadeWorld world, Entity ringEntity) {
        super(world, ringEntity);
        setIndicatorAutoHide(true);
    }

    public boolean isRingActive() {
        return isActive();
    }

    @Override
    public Vector2 getPositionOnRing(Entity entity, int direction) {
        // Returns the entity position shifted by ringRadius along the angle getAngle gives for the
        // direction, in degrees: cos for x and sin for y.
        return entity.getPosition().add(
            ringRadius * MathUtils.cosDeg(getAngle(direction)),
            ringRadius * MathUtils.sinDeg(getAngle(direction)));
    }

    @Override
    public void startAutoPlay() {
        // Default params are created lazily, so auto-play works without any setup.
        if (params == null) {
            params = new RingParams();
        }

        // Each tick steps direction 101, with a repeat count of -1 and a period of firstDelay +
        // repeatDelay (0.9 + 0.1 = 1.0 s with the defaults).
        TimerAction auto = (TimerAction) ((TimerAction) TimerAction.fromCallback(t -> stepDirection(101, params.firstDelay)).repeat(-1,
            params.firstDelay + params.repeatDelay)).start(actions);

        // 用户一旦手动操作，自动停止
        actions.addListener(new RingInputListener(this), () -> auto.cancel());
    }
}

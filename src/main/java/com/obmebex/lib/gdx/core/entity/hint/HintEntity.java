/*
 * Drives a Spine finger animation that shows players where to tap or drag. Click hints play the
 * "click" animation at a point. Drag hints play "touch", move with a tween, then play "drop".
 * Bezier hints chain the same steps in an ActionSequence run by the world's action manager. Each
 * hint stops the current animation before it starts, so a new hint replaces the one playing.
 */
package com.obmebex.lib.gdx.core.entity.hint;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.gdx.animation.AnimationEntity;
import com.obmebex.gdx.animation.CompletionListener;
import com.obmebex.gdx.animation.SkeletonAsset;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.config.GameConfig;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.shape.bezier.BezierPath;
import com.obmebex.gdx.tween.target.FloatObject;

import engine.gdx.kit.action.group.ActionSequence;
import engine.gdx.kit.action.event.EventActions;
import engine.game.core.animation.tween.TweenListener;
import app.gdx.base.tween.entity.move.MoveTween;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import lib.framework.core.tween.accessor.FloatObjectAccessor;

/**
 * Hint 用于展示引导，展示点击、拖拽等效果。
 */
public class HintEntity extends SpineAnimationEntity {

    public static final String TAG = "LibGdxCore-HintEntity";

    static final float DEFAULT_HINT_TRIGGER_TIME = 5f;

    static final float DEFAULT_HINT_REPEAT_DELAY = 5f;

    static final float HINT_DRAG_MIN_DURATION = 0.5f;

    static final float HINT_DRAG_SPEED = 800.0f;

    public HintEntity(SkeletonAsset data) {
        super(data);
    }

    public void showDragHint(Vector2 from, Vector2 to) {
        if (GameConfig.debug) {
            Gdx.app.log(TAG, "drag hint from " + from + " to " + to);
        }
        stop();
        setAnimation("touch", false);
        //设置初始坐标
        setPosition(from);
        reset();
        //开始播放动画
        play();
        // The listener fires when the one-shot touch animation ends. It clears itself first, so
        // the later drop animation does not start another move.
        setCompletionListener(new CompletionListener() {

            @Override
            public void onCompletion(AnimationEntity entity) {
                clearCompletionListener();
                // Duration is distance over HINT_DRAG_SPEED with a floor: 1600 units take 2s,
                // while 200 units give 0.25s and are raised to 0.5s.
                float duration = to.cpy().sub(from).len() / HINT_DRAG_SPEED;
                if (duration < HINT_DRAG_MIN_DURATION) {
                    duration = HINT_DRAG_MIN_DURATION;
                }
                new MoveTween(HintEntity.this).to(to.x, to.y).duration(duration).setCallback(new TweenListener() {

                    @Override
                    public void onEvent(int type, BaseTween<?> source) {
                        setAnimation("drop", false);
                        play();
                    }
                }).start();

            }
        });

    }

    public void showClickHint(Vector2 at, int playCount) {
        stop();
        setAnimation("click");
        setPlayCount(playCount);
        setPosition(at);
        reset();
        play();
    }

    public void showAtEntity(Entity e){
        showAt(e.getPosition());
    }

    public void showAt(Vector2 at) {
        showClickHint(at, 0);
    }

    /**
     * 按贝塞尔曲线播放手指动画
     *
     * @param paths 多组贝塞尔曲线
     */
    public void playBezierPath(final List<BezierPath> paths) {
        ActionSequence sequence = new ActionSequence();

        // Steps run in order on the world's action manager, so the entity must be in a world when
        // this is called. An empty list fails with IndexOutOfBoundsException when the third step
        // runs.
        sequence.addRunnable(() -> stop());
        sequence.addRunnable(() -> setVisible(true));
        sequence.addRunnable(() -> setPosition(paths.get(0).start));
        sequence.add(EventActions.playAnimation(this, "touch"));
        for (BezierPath path : paths) {
            // Each path gets its own progress value from 0 to 1, mapped to a point on the curve.
            // Tween time is length over 600, so a path 300 long takes 0.5s.
            FloatObject f = new FloatObject(0);
            f.onChange((v) -> {
                setPosition(path.getPoint(v));
            });
            sequence.add(Tween.to(f, FloatObjectAccessor.VALUE, path.getLength() / 600f).target(1f).ease(aurelienribon.tweenengine.equations.Linear.INOUT));
        }
        sequence.add(EventActions.playAnimation(this, "drop"));
        sequence.addRunnable(() -> setVisible(false));
        sequence.start(getWorld().getActionManager());
    }

    /**
     * @param from 起点处Entity
     * @param to   终点处Entity
     */
    public void showDragHintBetween(Entity from, Entity to) {
        showDragHint(from.getPosition(), to.getPosition());
    }

    public void showSequence(Vector2... wayPoints) {
        // Clicks are spaced one click-animation length apart: with 0.4s, three points show at 0s,
        // 0.4s and 0.8s, and each showAt replaces the previous hint.
        final float clickDelay = getAnimation("click").getDuration();
        for (int i = 0; i < wayPoints.length; ++i) {
            final Vector2 point = wayPoints[i];
            getWorld().runDelayed(new Runnable() {
                @Override
                public void run() {
                    showAt(point);
                }
            }, i * clickDelay);
        }
    }

    public void showBezierPaths(BezierPath[] bezierPaths) {
        playBezierPath(new ArrayList<>(Arrays.asList(bezierPaths)));
    }
}

/*
 * Drives remote-style selection over the world's entities, with a hand indicator that follows
 * whatever is selected. moveTo tweens the indicator to a target and then calls selectEntity, which
 * re-attaches the follow and may arm a condition that reselects 0.5 s after the selection stops
 * being selectable. update and clearSelection re-arm a separate polled trigger while autoSelect is
 * on. Auto-play walks a list of entities on a timer, finds a breadth-first path through direction
 * neighbors, steps along it and then sends a key; any direction input cancels it.
 */
package com.obmebex.gdx.tv.manager;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.gdx.condition.Condition;
import com.obmebex.gdx.config.ClickConfig;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.follow.EntityFollowTarget;
import com.obmebex.gdx.entity.follow.FollowTarget;
import com.obmebex.gdx.jade.JadeWorld;
import com.obmebex.gdx.log.AppLog;
import com.obmebex.gdx.log.AppRuntimeException;
import com.obmebex.gdx.tv.TVInputIndicator;
import com.obmebex.gdx.tween.target.FloatObject;

import app.condition.ConditionAction;
import app.timer.TimerAction;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import lib.framework.core.tween.accessor.FloatObjectAccessor;

/**
 * 选择支持框架. 延展自IM,加入了各种Indicator
 *
 */
public class TVSelectManager extends BaseTVIM {

    /**
     * Settings for auto-play: a null entities list means getEntities() is walked, a zero
     * moveDuration makes path steps instant, and keyCode is sent delay seconds after each target
     * is reached.
     */
    public static class PathParams {

        public List<Entity> entities;

        public float moveDuration = 0f;
        public int keyCode = 100;
        public float delay = 0f; // 延期
        public float interval = 0.25f; // 结束后选择间隔
    }

    /**
     * 当前选中的实体
     */
    public Entity selectedEntity;
    /**
     * 被选择过的实体
     */
    protected Entity savedEntity;
    /**
     * 指示器
     */
    public TVInputIndicator indicator;

    /**
     * 移动中
     */
    private boolean moving;

    /**
     * Gates both showIndicator and hideIndicator; when false, neither of them changes the
     * indicator's visibility.
     */
    private boolean indicatorAutoHide = true;

    /**
     * 自动选择
     */
    private boolean autoSelect = true;

    /**
     * When true, each selectEntity call arms startSelectTrigger so a lost selection is replaced.
     */
    private boolean autoChangeSelect = true;

    /**
     * Action handles are kept so each trigger can be removed before it is re-armed, which keeps at
     * most one of each kind registered.
     */
    private ConditionAction selectTween;

    private ConditionAction changeTween;

    private TimerAction delayTween;

    public PathParams pathParams;

    public TVSelectManager(JadeWorld world) {
        super(world);

        // The indicator is looked up by name, so managers in the same world share one; it is only
        // created, hidden, when none exists yet.
        indicator = (TVInputIndicator) world.findEntity("tv_select_indicator_entity");
        if (indicator == null) {
            indicator = new TVInputIndicator(world.getAsset().getSkeleton(world.getAsset().getBasePath() + "/hand.skel"), 0.4f);
            indicator.setName("tv_select_indicator_entity");
            indicator.setVisible(false);
            world.addEntity(indicator);
        }
    }

    @Override
    public void update() {
        super.update();

        // Re-armed every frame; setSelectTrigger removes the previous trigger first, so they never
        // pile up.
        if (autoSelect) {
            setSelectTrigger();
        }
    }

    @Override
    public void startAutoPlay() {
        if (pathParams == null) {
            pathParams = new PathParams();
        }

        // One-element array used as a mutable counter inside the lambda; with three path entries
        // the picks run 0, 1, 2, 0 and so on.
        int[] n = new int[1];
        // Runs every moveDuration + delay + interval seconds (0 + 0 + 0.25 = 0.25 s by default),
        // and the listener added below cancels it on the first manual direction input.
        TimerAction auto = TimerAction.fromRunnable(() -> {
            // 无选择
            if (!isSelectable(selectedEntity)) {
                return;
            }

            // 禁止动作
            if (!actions.isEnabled()) {
                return;
            }

            // 不支持选择
            if (!isEnabled()) {
                return;
            }

            List<Entity> path = pathParams.entities;
            if (path == null) {
                path = getEntities();
            }

            if (path.size() == 0) {
                return;
            }

            Entity e = path.get((n[0]++) % path.size());

            // The counter has already advanced, so an unselectable entry is skipped and the next
            // tick tries the following one.
            if (!isSelectable(e)) {
                return;
            }

            if (isSelectable(e)) {
                moveAlongPath(e, () -> sendKey(pathParams.keyCode, pathParams.delay));
            }
        }).repeat(-1,
            pathParams.moveDuration + pathParams.delay + pathParams.interval).start(actions);

        // 用户一旦手动操作，自动停止
        actions.addListener(new DirectionInputListener(this), () -> auto.cancel());
    }

    public void hideIndicator() {
        // Hides only while auto-hide is on.
        if (indicator != null && indicator.isVisible() && indicatorAutoHide) {
            indicator.setVisible(false);
        }
    }

    /**
     * Uses the indicator's own align and offset, so the follow position matches
     * getIndicatorPosition.
     */
    public FollowTarget createIndicatorTarget(Entity entity) {
        return new EntityFollowTarget(entity)
            .setFlags(new int[]{202})
            .setAlign(indicator.getAlignX(), indicator.getAlignY())
            .setOffset(indicator.getOffsetX(), indicator.getOffsetY());
    }

    /**
     * End point of the move tween, with the same alignment and offset the follow target uses.
     */
    public Vector2 getIndicatorPosition(Entity e) {
        return e.getAlignedPosition(indicator.getAlignX(), indicator.getAlignY())
            .add(indicator.getOffsetX(), indicator.getOffsetY());
    }

    /**
     * Reachable means getValidEntity resolves the entity to a non-null entity that is also
     * selectable.
     */
    public boolean isReachable(Entity e) {
        Entity validEntity = getValidEntity(e);
        return validEntity != null && isSelectable(validEntity);
    }

    public boolean isAutoChangeSelect() {
        return autoChangeSelect;
    }

    /**
     * Stops following and cancels any pending change or delay so they cannot redirect the
     * indicator mid-move; moving stays true until the selection lands.
     */
    public void moveTo(Entity entity) {
        indicator.stopFollow();
        actions.remove(changeTween); // cancel change
        actions.cancel(delayTween);

        this.moving = true;
        beginMove();

        Runnable selectRunnable = () -> {
            stop();
            selectEntity(entity);
            this.moving = false;
        };

        // With skipAnimation set the selection happens synchronously, which moveAlongPath relies
        // on for instant path steps.
        if (ClickConfig.skipAnimation) {
            selectRunnable.run();
        } else {
            // Otherwise the entity is selected only when the 0.125 s tween reports back.
            createMoveTween(indicator, entity).setCallback((type, source) -> selectRunnable.run());
        }
    }

    /**
     * 选择过的实体，下次按确定的会直接选择这个实体
     */
    public void selectEntity(Entity entity) {
        // The previous follow is dropped before the new one is attached, so the indicator tracks
        // only this entity.
        selectedEntity = entity;

        indicator.stopFollow();
        indicator.follow(createIndicatorTarget(entity));
        showIndicator();

        if (autoChangeSelect) {
            startSelectTrigger();
        }
    }

    /**
     * Gives the entity the focused look (its focused flag), taking it from the one before.
     */
    public void highlight(Entity entity) {
        setFocus(entity);
    }

    /**
     * 清空选择
     */
    public void clearSelection() {
        // With autoSelect on, a fresh trigger is armed right away so the next selectable entity
        // can be picked.
        this.selectedEntity = null;

        indicator.stopFollow();
        hideIndicator();

        if (autoSelect) {
            setSelectTrigger();
        }
    }

    /**
     * The start position is captured once, but the target position is re-read on every change, so
     * a moving target is still reached; at v = 0.5 the indicator sits halfway between them. cpy
     * keeps the start vector unchanged between calls.
     */
    public aurelienribon.tweenengine.BaseTween createMoveTween(TVInputIndicator indicator, Entity targetEntity) {
        Vector2 af = indicator.getPosition();
        FloatObject progress = new FloatObject(0f);
        progress.onChange(v -> {
            Vector2 bf = getIndicatorPosition(targetEntity);
            indicator.setPosition(af.cpy().add(bf.sub(af).scl(v)));
        });

        return (aurelienribon.tweenengine.BaseTween) aurelienribon.tweenengine.Tween.to(progress, FloatObjectAccessor.VALUE, 0.125f)
            .target(1f)
            .start(actions);
    }

    public boolean isAutoSelect() {
        return autoSelect;
    }

    /**
     * 开始逐渐选择
     */
    public void startSelectTrigger() {
        // Fires when the selection is no longer selectable or actions are disabled; the delay is
        // cancelled before it is rescheduled, so repeated firing restarts the 0.5 s wait instead
        // of stacking waits.
        actions.remove(changeTween);
        changeTween = actions.when(
                // 取消选择
                new Condition() {

                    @Override
                    public boolean value() {
                        return !isSelectable(selectedEntity)
                            || !actions.isEnabled();
                    }
                },
                () -> {
                    actions.cancel(delayTween);
                    delayTween = actions.delay(() -> {
                        // Falls back to clearing when no valid entity can be derived from the old
                        // selection.
                        final Entity bestSelectedEntity = getValidEntity(selectedEntity);
                        if (bestSelectedEntity != null) {
                            moveTo(bestSelectedEntity);
                        } else {
                            clearSelection();
                        }
                    }, 0.5f);
                })
            .setName("changeSelectTrigger");
    }

    public void setSelectTrigger() {
        // Captures the selection at call time; the condition is polled every 0.25 s and selects
        // whatever getValidEntity derives from that captured entity.
        final Entity entity = selectedEntity;
        actions.remove(selectTween);
        selectTween = actions.add(ConditionAction.of(
                new SelectEntityCondition(this, entity),
                () -> selectEntity(getValidEntity(entity)))
            .setInterval(0.25f)
            .setName("setSelectTrigger"));
    }

    @Override
    public boolean onConfirm() {
        playClickAnimation();

        if (selectedEntity != null) {
            actions.confirm(selectedEntity);
        }

        // Overwritten even when nothing is selected, so a confirm with no selection also clears
        // the fallback used by onCancel.
        savedEntity = selectedEntity;
        return true;
    }

    public void beforeBack() {

    }

    @Override
    public boolean onCancel() {
        beforeBack();

        // Backs out from the current selection, or from the last confirmed one when nothing is
        // selected.
        if (selectedEntity != null) {
            actions.back(selectedEntity);
        } else if (savedEntity != null) {
            actions.back(savedEntity);
        }

        return true;
    }

    public void playClickAnimation() {
        indicator.playAnimation("click");
    }

    @Override
    public void pause() {
        super.pause();
        // The indicator is hidden instantly on pause but fades back in over 0.5 s on resume.
        indicator.setAlpha(0f);
    }

    @Override
    public void resume() {
        super.resume();
        indicator.fadeTo(1f, 0.5f);
    }

    public boolean isSelectionActive() {
        return isActive();
    }

    public Entity getSelectedEntity() {
        return selectedEntity;
    }

    /**
     * 从 指定实体的上下左右开始选择
     */
    @Override
    public boolean moveByDirection(int direction) {
        super.moveByDirection(direction);

        // A null neighbor leaves the selection where it is.
        final Entity entity = getNeighbor(selectedEntity, direction);
        if (entity != null) {
            moveTo(entity);
        }

        // The focused entity is dropped once it is no longer among getEntities().
        if (focus != null) {
            if (!getEntities().contains(focus)) {
                focus.clearFocus();
                focus = null;
            }
        }

        return true;
    }

    @Override
    public void dispose() {
        super.dispose();
        // All three actions are removed before the fields are nulled, so none of them runs after
        // disposal.
        actions.remove(selectTween);
        actions.remove(changeTween);
        actions.cancel(delayTween);

        selectedEntity = null;
        indicator = null;
        selectTween = null;
        changeTween = null;
    }

    public void showIndicator() {
        // Shows only while auto-hide is on and the indicator is hidden, playing "in" once and then
        // looping "idle".
        if (indicator != null
            && !indicator.isVisible()
            && indicatorAutoHide
            && !indicator.isVisible()) {
            indicator.setVisible(true);
            indicator.playAnimations(new String[]{"in"}).thenLoop("idle");
        }
    }

    public boolean isIndicatorAutoHide() {
        return indicatorAutoHide;
    }

    public TVInputIndicator getIndicator() {
        return indicator;
    }

    public boolean isMoving() {
        return moving;
    }

    /**
     * 设置自动选择
     */
    public void setAutoSelect(boolean enable) {
        autoSelect = enable;
    }

    public void setIndicatorAutoHide(boolean autoHide) {
        indicatorAutoHide = autoHide;
        // Turning auto-hide off hides the indicator at once; this touches indicator, so it must
        // not run after dispose.
        if (!autoHide) {
            indicator.setVisible(false);
        }
    }

    /**
     * 自动切换选择,未选择或者选择到不存在的实体时自动重新选择
     */
    public void setAutoChangeSelect(boolean enable) {
        autoChangeSelect = enable;
    }

    /**
     * 转换为直接的方向
     */
    public int getDirectionTo(Entity par, Entity child) {
        // Directions are tested in the order 103, 101, 104, 102, so if two of them lead to the
        // same child the earlier one wins; -1 means the child is not a direct neighbor.
        if (child == getNeighbor(par, 103)) {
            return 103;
        } else if (child == getNeighbor(par, 101)) {
            return 101;
        } else if (child == getNeighbor(par, 104)) {
            return 104;
        } else if (child == getNeighbor(par, 102)) {
            return 102;
        } else {
            return -1;
        }
    }

    public Set<Entity> getAdjacentEntities(Entity e) {
        // The set collapses a neighbor reached from several directions into one entry, and
        // removing null drops directions that have no neighbor.
        Set<Entity> set = new HashSet<Entity>();
        set.add(getNeighbor(e, 103));
        set.add(getNeighbor(e, 101));
        set.add(getNeighbor(e, 104));
        set.add(getNeighbor(e, 102));
        set.remove(null);
        return set;
    }

    /**
     * 寻路
     *
     * @return 路径上的节点
     */
    public List<Entity> findPath(Entity e) {
        // Breadth-first search from selectedEntity; the result excludes the start and ends with e,
        // and it is empty when e is already selected or unreachable.
        if (selectedEntity == e) {
            return new ArrayList<>();
        }

        // child, par
        Map<Entity, Entity> entityToParent = new HashMap<>();

        // 目前探索的所有实体
        Set<Entity> allEntities = new HashSet<>(Arrays.asList(selectedEntity));

        boolean ok = false;
        while (!ok) {
            // 下一次查询的节点
            final List<Entity> nextEntities = new ArrayList<>();
            // Each round scans every explored entity, not only the newest ones; the search stops
            // when a round finds nothing new.
            for (Entity p : allEntities) {

                for (Entity entity : getAdjacentEntities(p)) {
                    if (!allEntities.contains(entity)) {
                        nextEntities.add(entity);
                        entityToParent.put(entity, p);
                        if (entity == e) {
                            // Walks the parent map back to the start and prepends each step; for
                            // A→B→C the result is [B, C].
                            List<Entity> list = new ArrayList<>();
                            Entity n = e;
                            while (n != selectedEntity) {
                                list.add(0, n);
                                n = entityToParent.get(n);
                            }
                            return list;
                        }
                    }
                }

            }

            if (nextEntities.size() > 0) {
                allEntities.addAll(nextEntities);
            } else {
                ok = true;
            }
        }

        AppLog.error(new AppRuntimeException("Fail to find path entities"));

        return new ArrayList<>();
    }

    public void moveAlongPath(Entity toEntity, Runnable after) {
        // When already at the target, after runs right away and no path is searched.
        if (selectedEntity == toEntity) {
            if (after != null) {
                after.run();
            }
            return;
        }

        List<Entity> path = findPath(toEntity);

        // Zero duration forces skipAnimation so each sendDirection selects synchronously; the
        // finally block restores the old flag even if a step throws.
        if (pathParams.moveDuration == 0f) {
            boolean skip = ClickConfig.skipAnimation;
            ClickConfig.skipAnimation = true;
            try {
                for (int i = 0; i < path.size(); i++) {
                    Entity e = path.get(i);
                    // The direction is taken from the previous hop, so each key press moves
                    // exactly one neighbor.
                    Entity from = i == 0 ? selectedEntity : path.get(i - 1);
                    sendDirection(getDirectionTo(from, e));
                }
            } finally {
                ClickConfig.skipAnimation = skip;
            }

            if (selectedEntity == toEntity) {
                if (after != null) {
                    after.run();
                }
            } else {
                AppLog.error(new AppRuntimeException("Fail to reach destination"));
            }
        } else {
            // Spreads the steps evenly: a 1.0 s duration with four steps moves once every 0.25 s,
            // each tick going to the path entry at its run count, and after runs once the target
            // is selected.
            TimerAction.fromCallback((t) -> {
                if (selectedEntity == toEntity) {
                    t.cancel();
                    if (after != null) {
                        after.run();
                    }
                } else if (selectedEntity != null && (!t.isComplete() || selectedEntity == toEntity)) {
                    moveTo(path.get(t.getRunCount()));
                } else {
                    AppLog.error(new AppRuntimeException("Fail to reach destination"));
                }
            })
                .repeat(path.size(), pathParams.moveDuration / path.size())
                .start(actions);
        }
    }
}

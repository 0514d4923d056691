/*
 * Moves a focus indicator between entities in response to remote direction keys, and scrolls a
 * ScrollView horizontally or vertically when the next entity lies outside its visible area.
 * moveByDirection asks findNextFocusable for a target, then does one of three things: it animates
 * the indicator straight to the target, or it tweens the scroll offset and finishes in
 * onOutOfView, or it animates the indicator and finishes in onInView. Each move first clears
 * navigationEnabled and busy. The finishing callback commits selectedEntity, installs a tracker
 * that keeps the indicator on it, and sets both flags again. create() must run before any move,
 * because it builds the two callbacks and the one-off action that first enables navigation.
 */
package com.obmebex.lms.assessment.questionflow;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.equations.Linear;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityList;
import com.obmebex.gdx.jade.JadeWorld;
import com.obmebex.gdx.tv.manager.TVSelectManager;
import com.obmebex.gdx.tween.target.FloatObject;
import com.obmebex.gdx.widget.ScrollView;

import app.condition.ConditionAction;
import app.plugin.WebLauncher;
import lib.framework.core.tween.accessor.EntityAccessor;
import lib.framework.core.tween.accessor.FloatObjectAccessor;

/**
 * TVSelectManager 增量版
 * 增加左右/上下方向动画
 */
public class FocusNavigationScene extends TVSelectManager {
    /**
     * Chooses the scroll axis in create() and moveByDirection: only MODE_VERTICAL selects the Y
     * axis, and any other value behaves as horizontal.
     */
    public static final int MODE_HORIZONTAL = 0;    // 横向滚动
    public static final int MODE_VERTICAL = 1;      // 纵向滚动
    /**
     * Default for threshold, the largest perpendicular centre offset a candidate may have in
     * isCandidateInDirection; with 10, a candidate 12 units off the axis is rejected.
     */
    public static final float DEFAULT_THRESHOLD = 10.0f;
    /**
     * Package-visible so the tracker classes can read its scroll offsets on each update.
     */
    ScrollView scrollView;                          // ScrollView
    private int navigationMode;
    private boolean navigationEnabled;              // 开启遥控器上下左右方向键
    /**
     * Cleared when a move starts and set again when it finishes; onConfirm only confirms the
     * selection while this is true.
     */
    private boolean busy;
    /**
     * Both finishing callbacks are assigned in create() and stay null before it, so create() must
     * run before any move that reaches them.
     */
    private Runnable onInView;
    private Runnable onOutOfView;
    /**
     * Rebuilt on each scrolling move from the current scroll value; its change listener writes
     * every tweened value back into the scroll view.
     */
    private FloatObject scrollOffset;
    /**
     * Centre distance along the scroll axis from the previous selection to the target, added to
     * the scroll value when scrolling.
     */
    private float scrollDelta;
    private Tween scrollTween;
    /**
     * Held so the start-up action can remove itself from actions after its single run.
     */
    private ConditionAction stepCondition;
    /**
     * Selection before the current move; selectedEntity itself only changes when the move's
     * finishing callback runs.
     */
    private Entity lastFocused;
    private Entity targetEntity;                    // 寻找下一个 Entity 的目标 Entity
    private float threshold;                        // 判断true条件用到，作用为投影偏差值
    private float moveDuration;                     // 处理焦点移动时间
    /**
     * setScope fills it with the scroll view followed by the given entities; a target found here
     * is reached by a plain indicator move with no scrolling.
     */
    private EntityList<Entity> scope;               // 移动焦点的范围

    /**
     * Navigation starts disabled and is first enabled by the start-up action built in create().
     */
    public FocusNavigationScene(JadeWorld world, ScrollView view, int mode) {
        super(world);
        setAutoSelect(false);           // 不自动选择第一个
        setAutoChangeSelect(false);     // 禁用自动切换选中的 entity
        scrollView = view;
        navigationMode = mode;
        navigationEnabled = false;
        busy = false;
        threshold = DEFAULT_THRESHOLD;
        moveDuration = 0.25f;
        scope = new EntityList<>();
    }

    /**
     * True once the scene's actions have started; NavigationEnabledCondition reads this to release
     * the start-up action.
     */
    public boolean isAnimating() {
        return actions.isStarted();
    }

    /**
     * Plays the click animation and confirms the current selection only when busy is true, which
     * each finished move sets; the key is reported handled either way.
     */
    @Override
    public boolean onConfirm() {
        if (busy) {
            playClickAnimation();
            actions.confirm(selectedEntity);
        } else {
            return true;
        }
        return true;
    }

    public Entity getTargetEntity() {
        return targetEntity;
    }


    public boolean isBusy() {
        return busy;
    }

    public boolean isNavigationEnabled() {
        return navigationEnabled;
    }

    @Override
    public boolean moveByDirection(int direction) {
        // While a move is running, or before start-up has finished, direction keys are swallowed
        // without effect.
        if (!navigationEnabled) {
            return true;
        }
        // Remembered before searching because the branches below compare the old and the new
        // entity against scope and scroll coordinates.
        lastFocused = selectedEntity;
        targetEntity = findNextFocusable(selectedEntity, direction);
        if (targetEntity != null) {
            // Both flags drop for the length of the animation, so further keys and confirms are
            // ignored until a finishing callback restores them.
            setNavigationEnabled(false);
            setBusy(false);
            // Target inside scope: the indicator glides to its unscrolled centre, and
            // ScrollPlainAction then tracks it without any scroll offset.
            if (scope.contains(targetEntity)) {
                scrollDelta = 0.0f;
                indicator.stopTweens();
                indicator.killTweens(EntityAccessor.POSITION);
                indicator.moveTo(targetEntity.getCenterX(), targetEntity.getCenterY(), moveDuration).a(() -> {
                    selectedEntity = targetEntity;
                    indicator.setTracker(new ScrollPlainAction(this, selectedEntity));
                    setNavigationEnabled(true);
                    setBusy(true);
                });
            } else {
                // Leaving a scope member for a scroll view entity needs no scroll or indicator
                // animation here; onOutOfView moves the indicator to the target's on-screen
                // position.
                if (scope.contains(lastFocused)) {
                    scrollDelta = 0.0f;
                    onOutOfView.run();
                } else {
                    if (navigationMode == MODE_VERTICAL) {
                        scrollOffset = new FloatObject(scrollView.getScrollY()).onChange(scrollView::setScrollY);
                        scrollDelta = targetEntity.getCenterY() - lastFocused.getCenterY();
                        // Scrolls when the target's lower edge (centre plus half height) passes
                        // the view's lower edge, or when its centre is above the view's upper
                        // edge, both in scrolled coordinates. For example, view y 0, height 600
                        // and scrollY 100 show 100 to 700; a target centred at 680 with height 60
                        // reaches 710, so the view scrolls.
                        if (targetEntity.getCenterY() + (targetEntity.getHeight() / 2) > scrollView.getY() + scrollView.getHeight()
                                + scrollView.getScrollY() || targetEntity.getCenterY() < scrollView.getY() + scrollView.getScrollY()) {
                            // Moves toward greater Y add the delta without a bound; other
                            // directions go through the clamp at zero.
                            if (direction == 104) {
                                scrollTween = Tween.to(scrollOffset, FloatObjectAccessor.VALUE, moveDuration).target(scrollView.getScrollY() + scrollDelta);
                            } else {
                                // A move toward smaller Y whose scroll would reach zero or less is
                                // clamped to 0. For example, scrollY 50 with delta -80 gives -30 <=
                                // 0, so it clamps to 0.
                                if (scrollView.getScrollY() + scrollDelta <= 0) {
                                    scrollTween = Tween.to(scrollOffset, FloatObjectAccessor.VALUE, moveDuration).target(0.0f);
                                } else {
                                    scrollTween = Tween.to(scrollOffset, FloatObjectAccessor.VALUE, moveDuration).target(scrollView.getScrollY() + scrollDelta);
                                }
                            }
                            // The tween runs on the same tween manager as the scene's actions, and
                            // onOutOfView commits the selection when it completes.
                            scrollTween.ease(Linear.INOUT);
                            scrollTween.start(actions.getTweenManager())
                                    .setCallback((type, source) -> onOutOfView.run());
                        } else {
                            // Target already visible, so there is no scroll: the indicator moves
                            // to the target's centre minus scrollY, which is its position on
                            // screen, and onInView finishes the move.
                            indicator.stopTweens();
                            indicator.killTweens(EntityAccessor.POSITION);
                            indicator.moveTo(targetEntity.getCenterX(), targetEntity.getCenterY() - scrollView.getScrollY(), moveDuration).a(onInView);
                        }
                    } else {
                        // Horizontal mode mirrors the vertical branch on the X axis, using width
                        // instead of height; direction 102 is the one that adds the delta without
                        // clamping.
                        scrollOffset = new FloatObject(scrollView.getScrollX()).onChange(scrollView::setScrollX);
                        scrollDelta = targetEntity.getCenterX() - selectedEntity.getCenterX();
                        if (targetEntity.getCenterX() + (targetEntity.getWidth() / 2) > scrollView.getX() + scrollView.getWidth()
                                + scrollView.getScrollX() || targetEntity.getCenterX() < scrollView.getX() + scrollView.getScrollX()) {
                            if (direction == 102) {
                                scrollTween = Tween.to(scrollOffset, FloatObjectAccessor.VALUE, moveDuration).target(scrollView.getScrollX() + scrollDelta);
                            } else {
                                if (scrollView.getScrollX() + scrollDelta <= 0) {
                                    scrollTween = Tween.to(scrollOffset, FloatObjectAccessor.VALUE, moveDuration).target(0.0f);
                                } else {
                                    scrollTween = Tween.to(scrollOffset, FloatObjectAccessor.VALUE, moveDuration).target(scrollView.getScrollX() + scrollDelta);
                                }
                            }
                            scrollTween.ease(Linear.INOUT);
                            scrollTween.start(actions.getTweenManager())
                                    .setCallback((type, source) -> onOutOfView.run());
                        } else {
                            indicator.stopTweens();
                            indicator.killTweens(EntityAccessor.POSITION);
                            indicator.moveTo(targetEntity.getCenterX() - scrollView.getScrollX(), targetEntity.getCenterY(), moveDuration).a(onInView);
                        }
                    }
                }
            }
        }
        return true;
    }

    /**
     * Returns the next entity to focus, falling back to scope entities when nothing focusable lies
     * within threshold in that direction. Candidates are ordered by getDirectionalDistance from a
     * reference point; the difference is cast to int, so distances less than one apart compare as
     * equal.
     */
    public Entity findNextFocusable(Entity entity, int direction) {
        // find next focusable
        EntityList<Entity> entityList = getEntities()
                .filter(new FocusablePredicate(this))
                .filter(new DirectionPredicate(this, direction, entity));
        // reach bottom
        if (entityList.size() == 0) {
            // An empty scope only occurs when setScope was never called; the current entity is
            // then returned, and the move targets it again.
            if (scope.size() == 0) {
                return entity;
            }
            // Scroll
            entityList.addAll(scope.filter(new DirectionFromPredicate(direction, entity)));
            // Scope candidates, added above with no perpendicular threshold, are measured from the
            // current centre moved into the other coordinate space: a scope member's centre gains
            // the scroll offset, and any other entity's centre loses it.
            Vector2 vector2 = scope.contains(entity) ? entity.getCenterPosition().add(scrollView.getScrollX(), scrollView.getScrollY()) :
                    entity.getCenterPosition().sub(scrollView.getScrollX(), scrollView.getScrollY());
            entityList.sort((lhs, rhs) -> (int) (getDirectionalDistance(lhs.getCenterPosition(), vector2, direction) -
                    getDirectionalDistance(rhs.getCenterPosition(), vector2, direction)));
            Entity candidate = entityList.first();
            // When the nearest scope candidate is the scroll view itself, focus goes instead to
            // the nearest entity whose centre is inside the visible area.
            if (candidate == scrollView) {
                entityList.clear();
                entityList.addAll(getEntities().filter(new InsideViewPredicate(this)));
                entityList.sort((lhs, rhs) -> (int) (getDirectionalDistance(lhs.getCenterPosition(), vector2, direction) -
                        getDirectionalDistance(rhs.getCenterPosition(), vector2, direction)));
                entity = entityList.first();
            } else {
                entity = candidate;
            }
        } else {
            // Normal case: the nearest in-direction candidate, measured from the current centre.
            Vector2 vector2 = entity.getCenterPosition();
            entityList.sort((lhs, rhs) -> (int) (getDirectionalDistance(lhs.getCenterPosition(), vector2, direction) -
                    getDirectionalDistance(rhs.getCenterPosition(), vector2, direction)));
            entity = entityList.first();
        }
        return entity;
    }

    /**
     * Null and invisible entities are never focusable; a visible one qualifies if it is enabled or
     * if WebLauncher.focusFilter accepts it.
     */
    @Override
    public boolean isFocusable(Entity entity) {
        return entity != null && entity.isVisible() && (entity.isEnabled() || WebLauncher.focusFilter.test(entity));
    }

    /**
     * 创建场景
     */
    @Override
    public void create() {
        // Base set-up runs first; the callbacks below depend on the mode fixed in the constructor.
        super.create();
        if (navigationMode == MODE_VERTICAL) {
            // MODE_VERTICAL 模式回调
            onInView = () -> {
                selectedEntity = targetEntity;
                onSelectionReset();
                indicator.setTracker(new ScrollAlignYAction(this, selectedEntity));
                setNavigationEnabled(true);
                setBusy(true);
            };
            // Reached after a scroll or when leaving scope: commit the target, slide the indicator
            // over 0.25 seconds to its on-screen position, and only then attach the tracker. Input
            // is re-enabled at once, before that slide ends.
            onOutOfView = () -> {
                selectedEntity = targetEntity;
                onSelectionReset();
                indicator.stopTweens();
                indicator.killTweens(EntityAccessor.POSITION);
                indicator.moveTo(targetEntity.getCenterX(), targetEntity.getCenterY() - scrollView.getScrollY(), 0.25f)
                        .a(() -> indicator.setTracker(new ScrollAlignYAltAction(this, selectedEntity)));
                setNavigationEnabled(true);
                setBusy(true);
            };
        } else {
            // MODE_HORIZONTAL 模式回调
            onInView = () -> {
                selectedEntity = targetEntity;
                onSelectionReset();
                indicator.setTracker(new ScrollAlignXAction(this, selectedEntity));
                setNavigationEnabled(true);
                setBusy(true);
            };
            onOutOfView = () -> {
                selectedEntity = targetEntity;
                onSelectionReset();
                indicator.stopTweens();
                indicator.killTweens(EntityAccessor.POSITION);
                indicator.moveTo(targetEntity.getCenterX() - scrollView.getScrollX(), targetEntity.getCenterY(), 0.25f)
                        .a(() -> indicator.setTracker(new ScrollAlignXAltAction(this, selectedEntity)));
                setNavigationEnabled(true);
                setBusy(true);
            };
        }
        // The indicator stays shown until the start-up action below switches auto-hide on.
        setIndicatorAutoHide(false);
        // 条件满足后显示指针并选中可见区域内的 entity
        actions.add(stepCondition = ConditionAction.of(new NavigationEnabledCondition(this), () -> {
            setIndicatorAutoHide(true);
            indicator.setVisible(true);
            scrollView.updateLayout();
            // Visible area in content coordinates; with the view at (0, 0), a size of 800 by 600
            // and scrollY 200, it covers Y 200 to 800.
            Rectangle rect = new Rectangle(scrollView.getX() + scrollView.getScrollX(),
                    scrollView.getY() + scrollView.getScrollY(),
                    scrollView.getWidth(), scrollView.getHeight());
            if (selectedEntity == null || !rect.contains(selectedEntity.getCenterPosition())) {
                selectedEntity = getEntities().filter(new RectPredicate(rect)).first();
            }
            indicator.setTracker(new ScrollAlignXYAction(this, selectedEntity));
            setBusy(true);
            setNavigationEnabled(true);
            actions.remove(stepCondition);
        }));
        resetIndicator();
        setIndicatorScaleDuration(0.25F);
        setIndicatorDelay(0.5F);
    }

    public void setNavigationEnabled(boolean enabled) {
        navigationEnabled = enabled;
    }

    public void setThreshold(float threshold) {
        this.threshold = threshold;
    }

    /**
     * Uses the same visible rectangle as start-up; only the entity's centre must lie inside, so a
     * partly visible entity can count.
     */
    public boolean isInsideView(Entity entity) {
        return new Rectangle(scrollView.getX() + scrollView.getScrollX(), scrollView.getY() + scrollView.getScrollY(),
                scrollView.getWidth(), scrollView.getHeight()).contains(entity.getCenterPosition());
    }

    /**
     * 验证下一个 entity 是否在预期方向上
     * @param direction 方向
     * @param nowEntity 当前 entity
     * @param findEntity 候选 entity
     * @return true 或 false
     */
    public boolean isCandidateInDirection(int direction, Entity nowEntity, Entity findEntity) {
        // Both tests are strict. With threshold 10 and origin centre (100, 100), code 101 accepts
        // (40, 108) since 40 < 100 and 8 < 10, but it rejects (40, 110).
        switch (direction) {
            /** 向左 */
            case 101:
                return findEntity.getCenterX() < nowEntity.getCenterX() &&
                        Math.abs(findEntity.getCenterY() - nowEntity.getCenterY()) < threshold;
            /** 向上 */
            case 103:
                return findEntity.getCenterY() < nowEntity.getCenterY() &&
                        Math.abs(findEntity.getCenterX() - nowEntity.getCenterX()) < threshold;
            /** 向右 */
            case 102:
                return findEntity.getCenterX() > nowEntity.getCenterX() &&
                        Math.abs(findEntity.getCenterY() - nowEntity.getCenterY()) < threshold;
            /** 向下 */
            case 104:
                return findEntity.getCenterY() > nowEntity.getCenterY() &&
                        Math.abs(findEntity.getCenterX() - nowEntity.getCenterX()) < threshold;
            default:
                return false;
        }
    }

    public void setMoveDuration(float duration) {
        moveDuration = duration;
    }

    public void setBusy(boolean busy) {
        this.busy = busy;
    }

    /**
     * The scroll view is always added first, so after any call scope is non-empty and
     * findNextFocusable can fall back to it.
     */
    public void setScope(Entity... entities) {
        scope.clear();
        scope.add(scrollView);
        scope.addAll(entities);
    }

    /**
     * Empty hook that both finishing callbacks call right after selectedEntity changes; subclasses
     * override it to react to a new selection.
     */
    public void onSelectionReset() {
    }

}

package com.obmebex.gdx.tv.manager;

import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.lifecycle.Lifecycle;

import engine.framework.core.action.PauseAware;
import engine.shared.core.lifecycle.Pausable;
import engine.framework.core.action.Resumable;

/**
 * This is the contract for a TV-remote selection framework: confirm and cancel input, moving
 * between entities by direction, and indicator state.
 */
public interface TVSelectable extends Lifecycle, Pausable, Resumable, PauseAware {

    public boolean onConfirm();

    public boolean onCancel();

    public boolean isInputBlocked();

    public boolean isSelecting();

    public boolean isIndicatorShown();

    /**
     * 获取当前实体
     */
    public Entity getCurrentEntity();

    /**
     * 获取从指定位置开始的 合法实体
     */
    public Entity getValidEntity(Entity entity);

    /**
     * 根据方向切换实体
     */
    public boolean moveByDirection(int direction);

    /**
     * This returns the adjacent entity in the given direction, or null if there is none.
     */
    public Entity getNeighbor(Entity entity, int direction);

    /**
     * 方向是否有效
     */
    public boolean isDirectionEnabled(int direction);

    public boolean isDirectionBlocked(int direction);

    /**
     * 是否启用
     */
    public boolean isEnabled();

    public TVSelectableConfig getSelectionConfig();

    public TVIndicatorConfig getIndicatorConfig();

    public boolean isAnimating();

    public float getDuration();

    public float getDelay();

    public boolean isSkippable();

    public void startAutoPlay();

    public float getScale();

    public float getOpacity();

    /**
     * Seconds between the repeated clicks while the select key is held.
     */
    public float getInterval();

    /**
     * Whether a held direction key keeps moving the selection.
     */
    public boolean isSelectKey();

    /**
     * Seconds between the repeated moves while a direction key is held.
     */
    public float getRepeatInterval();

    /**
     * Called on every frame while a direction key is held.
     */
    public boolean repeatByDirection(int direction);

    /**
     * Called when a direction key is released.
     */
    public boolean releaseByDirection(int direction);

    @Override
    public boolean isPaused();

    @Override
    public void pause();

    @Override
    public void resume();
}

/*
 * Runs one game action on press and optionally another on release, both through the touched
 * entity's world action manager.
 */
package com.obmebex.gdx.touch.handler;

import app.lib.engine.action.GameAction;
import com.obmebex.gdx.entity.Entity;

/**
 * 触摸动作控制
 */
public class ActionTouchHandler extends AbstractTouchHandler<Entity> {

    private GameAction downAction;
    private GameAction upAction;

    /**
     * With only a press action, releases do nothing, and null actions are skipped; the base
     * class's minimum-press and block timing still apply.
     */
    public ActionTouchHandler(GameAction downAction) {
        this.downAction = downAction;
    }

    public ActionTouchHandler(GameAction downAction, GameAction upAction) {
        this.downAction = downAction;
        this.upAction = upAction;
    }

    @Override
    public void touchDown(Entity entity, int touchIndex, float screenX, float screenY) {
        if (this.downAction != null) {
            this.downAction.run(entity.getWorld().getActionManager());
        }
    }

    @Override
    public void touchUp(Entity entity, int touchIndex, float screenX, float screenY) {
        if (this.upAction != null) {
            this.upAction.run(entity.getWorld().getActionManager());
        }
    }

}

/*
 * Turns a down/up pair on an entity into a click by comparing screen positions. Down stores the
 * screen point in instance fields, so one handler tracks a single press at a time; up measures the
 * distance and decides whether to call onClick. Move events are ignored.
 */
package app.touch.click;

import app.touch.GameTouchHandler;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.touch.handler.AbstractTouchHandler;

/**
 * 按下与抬起位置足够接近时回调onClick
 *
 * @param <T> 实体类型
 */
public abstract class ClickTouchHandler<T extends Entity> extends AbstractTouchHandler<T> implements ClickListener<T> {

    /**
     * Under 20 screen units of travel the click always counts; from 20 up to under 50 it counts
     * only if the entity is still under the release point.
     */
    private static final float GUARANTEED_CLICK_RANGE = 20; // 保证点击范围
    private static final float ALLOWED_CLICK_RANGE = 50; // 移动后宽容的点击范围

    private float orgScreenX, orgScreenY;

    @Override
    public void touch(T entity, int action, float worldX, float worldY, float screenX, float screenY) {
        switch (action) {
            case GameTouchHandler.ACTION_DOWN: {
                orgScreenX = screenX;
                orgScreenY = screenY;
                break;
            }
            case GameTouchHandler.ACTION_UP: {
                // Entities no longer in a world are not clicked.
                if (entity == null || entity.getWorld() == null) return;

                // Example: down at (100,100), up at (112,116) gives sqrt(144+256) = 20, which is
                // not below 20, so the second test applies; up at (130,140) gives 50 and no click.
                float dst = new Vector2(orgScreenX, orgScreenY).sub(screenX, screenY).len();

                if (dst < GUARANTEED_CLICK_RANGE) {
                    onClick(entity);
                } else {
                    if (dst < ALLOWED_CLICK_RANGE && entity.getWorld().findEntitiesAt(worldX, worldY).contains(entity)) {
                        onClick(entity);
                    }
                }
                break;
            }
        }
    }

}

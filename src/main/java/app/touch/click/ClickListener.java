package app.touch.click;

import com.obmebex.gdx.entity.Entity;

/**
 * 点击回调
 *
 * @param <T> 实体类型
 */
public interface ClickListener<T extends Entity> {

    /**
     * Called with the entity that received the touch.
     */
    void onClick(T entity);
}

/*
 * One callback carries every phase, so an implementation tells them apart by type.
 */
package app.touch;

import com.obmebex.gdx.entity.Entity;

/**
 * 实体的触摸监听器。
 * <p>
 * type：1 按下，2 移动，3 抬起；x、y 为世界坐标，ix、iy 为原始屏幕坐标。
 */
public interface EntityTouchListener<T extends Entity> {

    void onTouch(T entity, int type, float x, float y, float ix, float iy);

}

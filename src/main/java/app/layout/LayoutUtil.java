/*
 * Sets margins that pin entities to grid cells or to signed offsets. It also copies a frame
 * rectangle into a placeholder's size and layout_x and layout_y properties. The list helpers pass
 * each element's list index into the three-column rule.
 */
package app.layout;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.PlaceholderEntity;

import java.util.List;

/**
 * 布局和坐标系的变化处理
 *
 */
public class LayoutUtil {

    public static void alignEntities(Vector2 position, List<Entity> entityList) {
        for (int i = 0; i < entityList.size(); i++) {
            alignEntityAt(position, i, entityList.get(i));
        }
    }
    
    /**
     * Only edge cells get margins: row 0 top, row 2 bottom, column 0 left and column 2 right. For
     * example, index 5 is row 1, column 2, so only the right margin is set; rows past 2 get no
     * vertical margin.
     */
    public static void alignEntityInThreeColumns(float cellMinX, float cellMinY, int index, Entity entity) {
        int row = index / 3;
        switch (row) {
        case 0:
            entity.setMarginTop(cellMinY);
            break;
        case 2:
            entity.setMarginBottom(cellMinY);
            break;
        default:
            // do nothing
            break;
        }

        int col = index % 3;
        switch (col) {
        case 0:
            entity.setMarginLeft(cellMinX);
            break;
        case 2:
            entity.setMarginRight(cellMinX);
            break;
        default:
            // do nothing
            break;
        }
    }
    
    public static void alignEntitiesAt(float cellMinX, float cellMinY, List<Entity> entityList) {
        for (int i = 0; i < entityList.size(); i++) {
            alignEntityInThreeColumns(cellMinX, cellMinY, i, entityList.get(i));
        }
    }
    
    public static void alignEntityAt(Vector2 cellMin, int index, Entity entity) {
        alignEntityInThreeColumns(cellMin.x, cellMin.y, index, entity);
    }
    
    /**
     * Here row 0 gets top, row 1 bottom, column 0 left and column 1 right, so index 3 gets bottom
     * and right, and rows past 1 get no vertical margin.
     */
    public static void alignEntityInTwoColumns(float cellMinX, float cellMinY, int index, Entity entity) {
        int row = index / 2;
        switch (row) {
        case 0:
            entity.setMarginTop(cellMinY);
            break;
        case 1:
            entity.setMarginBottom(cellMinY);
            break;
        default:
            // do nothing
            break;
        }

        int col = index % 2;
        switch (col) {
        case 0:
            entity.setMarginLeft(cellMinX);
            break;
        case 1:
            entity.setMarginRight(cellMinX);
            break;
        default:
            // do nothing
            break;
        }
    }

    /**
     * A negative coordinate becomes a left or top margin, and zero or positive becomes a right or
     * bottom margin. For example, (-4, 6) sets left 4 and bottom 6.
     */
    public static void setEntityOffset(float x, float y, Entity entity) {
        if (x < 0) {
            entity.setMarginLeft(-x);
        } else {
            entity.setMarginRight(x);
        }
        if (y < 0) {
            entity.setMarginTop(-y);
        } else {
            entity.setMarginBottom(y);
        }
    }
    
    public static void setEntityVectorOffset(Vector2 offset, Entity entity) {
        setEntityOffset(offset.x, offset.y, entity);
    }
    
    /**
     * 将一个对象以给定矩形位置显示在画框里中
     */
    public static void applyLayout(Rectangle frameRectangle, Rectangle cell, PlaceholderEntity entity) {
        applyLayoutOffset(frameRectangle, new Vector2(cell.x, cell.y), entity);
    }
    
    /**
     * 带偏移的布局
     */
    public static void applyLayoutOffset(Rectangle frameRectangle, Vector2 offset, PlaceholderEntity entity) {
        // Size is truncated to int; the layout position is the frame corner minus the offset, so
        // frame x 100 with offset x 30 gives layout_x 70.
        entity.setWidth((int)frameRectangle.width);
        entity.setHeight((int)frameRectangle.height);
        entity.setProperty("layout_x", frameRectangle.x - offset.x);
        entity.setProperty("layout_y", frameRectangle.y - offset.y);
    }
}

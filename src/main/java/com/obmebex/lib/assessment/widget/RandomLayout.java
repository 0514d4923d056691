/*
 * Scatters its children at random spots inside a fixed-size frame by writing each child's margins
 * once, before the first FrameLayout layout pass. Positions come from an occupancy grid with one
 * cell per layout unit. Each child takes a random free cell, and the cells around it are blocked
 * so that later children do not overlap it. If the grid runs out of free cells, the frame is cut
 * into equal cells with one random spot in each. Every child is treated as having the first
 * child's size.
 */
package com.obmebex.lib.assessment.widget;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.widget.FrameLayout;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 随机排版布局
 */
public class RandomLayout extends FrameLayout {

    private static final String TAG = "RandomLayout";

    /**
     * Set after the first arrangement, so later layout passes reuse the random margins and
     * children do not jump to new spots.
     */
    private transient boolean laidOut;

    /**
     * 重新摆放子控件, 使其不重叠
     */
    private Vector2[] layoutPositions(int width, int height, int widthStep, int heightStep) {
        Vector2[] positions = new Vector2[getChildren().size()];
        // Indexed [x][y] in layout units, and marks every top-left corner that a new child may not
        // use.
        boolean[][] occupied = new boolean[width][height];

        // 标记右侧与底部一个格子大小的区域，使实体不超出边界
        for (int i = width - widthStep; i < width; ++i) {
            for (int j = 0; j < height; ++j) {
                occupied[i][j] = true;
            }
        }
        for (int j = height - heightStep; j < height; ++j) {
            for (int i = 0; i < width; ++i) {
                occupied[i][j] = true;
            }
        }

        for (int i = 0; i < getChildren().size(); ++i) {
            positions[i] = findFreeCell(width, height, widthStep, heightStep, occupied);
            if (positions[i] == null) {
                // One child without room makes the whole attempt fail, and arrangeEntities then
                // falls back to gridPositions.
                return null;
            }
            markOccupied((int) positions[i].x, (int) positions[i].y, widthStep, heightStep, occupied);
        }
        return positions;
    }

    private void markOccupied(int x, int y, int widthStep, int heightStep, boolean[][] occupied) {
        // Blocks corners within one step on each side. Any child whose corner is less than
        // widthStep and heightStep away in both axes would overlap this one, including corners to
        // its left and above.
        for (int i = x - widthStep; i < x + widthStep; ++i) {
            for (int j = y - heightStep; j < y + heightStep; ++j) {
                if (i >= 0 && i < occupied.length && j >= 0 && j < occupied[0].length) {
                    occupied[i][j] = true;
                }
            }
        }
    }

    /**
     * 通过均分整体长宽来产出位置
     */
    private Vector2[] gridPositions(int width, int height, int widthStep, int heightStep) {
        // Calculate the number of spaces we can have
        int horizontalSpaces = width / widthStep;
        int verticalSpaces = height / heightStep;

        // Determine extra spaces and recalculate step sizes
        // We do this because integer division may leave space on the table
        float horizontalStep = width / (float) horizontalSpaces;
        float verticalStep = height / (float) verticalSpaces;

        Vector2[] validPositions = new Vector2[horizontalSpaces * verticalSpaces];

        for (int i = 0; i < horizontalSpaces; ++i) {
            for (int j = 0; j < verticalSpaces; ++j) {
                float startX = i * horizontalStep;
                float startY = j * verticalStep;
                // The slot index is row-major, so each column-row pair fills exactly one slot.
                validPositions[j * horizontalSpaces + i] = new Vector2(ArrayUtil.random(startX, startX + horizontalStep - widthStep), ArrayUtil.random(startY, startY + verticalStep - heightStep));
            }
        }

        // We only need as many positions as there are items to place
        return ArrayUtil.sample(validPositions, getChildren().size());
    }

    @Override
    public void layoutChildren() {
        // The flag is set even when arrangeEntities returned early, so the arrangement is not
        // attempted again.
        if (!laidOut) {
            arrangeEntities();
            laidOut = true;
        }
        super.layoutChildren();
    }

    public void arrangeEntities() {
        int entityCount = getChildren().size();

        if (entityCount <= 0) {
            return;
        }

        // Random placement needs a fixed size, so a layout width or height of -2 leaves the
        // children where they are.
        if (getLayoutWidth() == -2 || getLayoutHeight() == -2) {
            return;
        }

        int width = getLayoutWidth();
        int height = getLayoutHeight();

        java.util.List<Entity> children = getChildren();
        Entity firstChild = children.get(0);
        // The step comes only from the first child's size plus margins, so all children are placed
        // as if they were that size.
        int widthStep = (int) (firstChild.getWidth() + firstChild.getMarginLeft() + firstChild.getMarginRight());
        int heightStep = (int) (firstChild.getHeight() + firstChild.getMarginTop() + firstChild.getMarginBottom());

        // Check if we can possibly fit all the entities in the layout
        if ((width / widthStep) * (height / heightStep) < entityCount) {
            return;
        }

        Vector2[] validPositions = layoutPositions(width, height, widthStep, heightStep);
        if (validPositions == null) {
            validPositions = gridPositions(width, height, widthStep, heightStep);
        }

        // Modify the entity's new offset
        for (int i = 0; i < validPositions.length; ++i) {
            // Moves each position inside the first child's left and top margins, so the space the
            // step reserves for margins falls before the child.
            validPositions[i].add(firstChild.getMarginLeft(), firstChild.getMarginTop());
        }

        // Now that we have a list of valid positions, arrange the children
        for (int i = 0; i < getChildren().size(); ++i) {
            Entity child = getChild(i);
            // Each gravity case rewrites the top-left position as a margin measured from that
            // case's anchor. For value 1, with x 200, child width 80 and layout width 600, the
            // left margin becomes 200 + 40 - 300 = -60.
            switch (child.getGravity() & 7) {
                case 1:
                    child.setMarginLeft(validPositions[i].x + child.getWidth() / 2 - getWidth() / 2);
                    break;
                case 5:
                    child.setMarginLeft(validPositions[i].x + child.getWidth() - getWidth());
                    break;
                default:
                    child.setMarginLeft(validPositions[i].x);
                    break;
            }

            // Bits 4 to 6 of the gravity pick the vertical anchor, in the same way as the
            // horizontal switch above.
            switch (child.getGravity() & 112) {
                case 16:
                    child.setMarginTop(validPositions[i].y + child.getHeight() / 2 - getHeight() / 2);
                    break;
                case 80:
                    child.setMarginTop(validPositions[i].y + child.getHeight() - getHeight());
                    break;
                default:
                    child.setMarginTop(validPositions[i].y);
                    break;
            }
        }

    }

    private Vector2 findFreeCell(int width, int height, int widthStep, int heightStep, boolean[][] occupied) {
        // The scan starts at a random corner and moves along rows, wrapping from the end of a row
        // to the next one and from the last row back to the first. It returns null once it has
        // come back to the starting corner without finding a free one.
        int startI = ArrayUtil.randomInt(width - widthStep);
        int startJ = ArrayUtil.randomInt(height - heightStep);
        int x = startI;
        int y = startJ;
        while (occupied[x][y]) {
            if (++x >= width) {
                x -= width;
                y++;
                y %= height;
            }
            if (x == startI && y == startJ) {
                return null;
            }
        }
        return new Vector2(x, y);
    }

}

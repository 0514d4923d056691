/*
 * Describes a drag-to-classify question: it keeps a list of icon entity names and an auto-match
 * flag, and turns the names into entities by looking each one up in the layout.
 */
package com.obmebex.lib.assessment.widget.drag;

import com.obmebex.gdx.entity.Entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类
 * 
 */
public class DragClassifyLayout extends DragLayout {

    /** 图标 */
    private List<String> iconNames;

    /** 吸附 */
    private boolean autoMatched = true;

    public DragClassifyLayout() {

    }

    public DragClassifyLayout(String name, String dragPanelName) {
        super(name, dragPanelName);
    }

    public List<String> getIconNames() {
        return this.iconNames;
    }

    /**
     * Builds a new list with one lookup per name, in name order; a null or empty name list gives
     * an empty list rather than null.
     */
    public List<Entity> getIconEntities() {
        List<String> names = this.getIconNames();
        List<Entity> entities = new ArrayList<Entity>();

        if (names != null && names.size() > 0) {
            for (String name : names) {
                entities.add(this.findEntity(name));
            }
        }

        return entities;
    }

    public boolean isAutoMatched() {
        return this.autoMatched;
    }

    public void setIconNames(List<String> iconNames) {
        this.iconNames = iconNames;
    }

    public void setAutoMatched(boolean autoMatched) {
        this.autoMatched = autoMatched;
    }

    public Entity getEntity(String name) {
        return this.findEntity(name);
    }

}

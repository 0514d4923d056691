/*
 * Adds to the drag layout a two-dimensional array of destination piece names, held and returned
 * exactly as set, with no lookup or checking.
 */
package com.obmebex.lib.assessment.widget.drag;

/**
 * 拖拽拼接布局
 * 
 */
public class DragJigsawLayout extends DragLayout {

    /** 图块名字分组 */
    private String[][] destGroupNames;

    public DragJigsawLayout() {

    }

    public DragJigsawLayout(String name, String dragPanelName) {
        super(name, dragPanelName);
    }

    public String[][] getDestGroupNames() {
        return this.destGroupNames;
    }

    public void setDestGroupNames(String[][] destGroupNames) {
        this.destGroupNames = destGroupNames;
    }
}

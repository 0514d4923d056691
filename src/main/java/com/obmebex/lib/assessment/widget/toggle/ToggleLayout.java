/*
 * Describes a toggle question with arrays of button names and panel names, plus a nine-patch style
 * code and padding. Lookups turn each name array into an array of typed entities in the same
 * order. Centering is left entirely to the base class.
 */
package com.obmebex.lib.assessment.widget.toggle;

import com.obmebex.gdx.widget.ButtonEntity;
import com.obmebex.gdx.widget.FrameLayout;
import com.obmebex.lib.assessment.widget.QuestionLayout;

/**
 * 切换题布局
 * 
 */
public class ToggleLayout extends QuestionLayout {

    /** 9-Patch类型 */
    public static final int NORMAL = 0;
    public static final int NONE = 1;
    public static final int WHITE = 2;
    public static final int GREEN = 3;

    // 按钮的名字
    private String[] buttonNames;

    // 切换面板的名字
    private String[] togglePanelNames;

    // 9-Patch类型
    private int ninePatchType;

    // 9-Patch 的Padding
    private int ninePatchPadding;

    public ToggleLayout() {

    }

    public ToggleLayout(String name, String[] togglePanelNames) {
        super(name);
        this.togglePanelNames = togglePanelNames;
    }

    @Override
    public void centerContentPanel(float desirablePanelHeight) {
        super.centerContentPanel(desirablePanelHeight);
    }

    /**
     * 9Patch图片名字
     */
    public String getNinePatchName() {
        // Codes 0 to 3 map to style names, and any other code returns null. The type defaults to
        // 0, which gives normal.
        switch (this.ninePatchType) {
            case NORMAL: {
                return "normal";
            }

            case NONE: {
                return "none";
            }

            case WHITE: {
                return "white";
            }

            case GREEN: {
                return "green";
            }

            default:
                return null;
        }
    }

    public int getNinePatchPadding() {
        return this.ninePatchPadding;
    }

    public int getNinePatchType() {
        return this.ninePatchType;
    }

    /**
     * Each name is looked up and cast to FrameLayout, so an entity of another type throws
     * ClassCastException. The names come only from the two-argument constructor.
     */
    public FrameLayout[] getTogglePanels() {
        int size = this.togglePanelNames.length;
        FrameLayout[] results = new FrameLayout[size];

        for (int i = 0; i < size; i++) {
            results[i] = (FrameLayout) this.findEntity(this.togglePanelNames[i]);
        }

        return results;
    }

    /**
     * Same lookup, cast to ButtonEntity. setButtonNames must run first, because no constructor
     * sets the names and reading length on a null array throws NullPointerException.
     */
    public ButtonEntity[] getButtons() {
        int size = this.buttonNames.length;
        ButtonEntity[] results = new ButtonEntity[size];

        for (int i = 0; i < size; i++) {
            results[i] = (ButtonEntity) this.findEntity(this.buttonNames[i]);
        }

        return results;
    }

    public void setButtonNames(String[] buttonNames) {
        this.buttonNames = buttonNames;
    }

    public void setNinePatchPadding(int ninePatchPadding) {
        this.ninePatchPadding = ninePatchPadding;
    }

    public void setNinePatchType(int ninePatchType) {
        this.ninePatchType = ninePatchType;
    }

}

package com.obmebex.gdx.widget;

/**
 * 水平布局
 */
public class HorizontalLayout extends LinearLayout {

}

/*
 * Declares the three key callbacks that an input-method handler answers.
 */
package com.obmebex.gdx.ime;

/**
 * 获得输入焦点的输入法处理者，先于游戏收到按键；返回 true 表示按键已被处理
 */
public interface ImeHandler {

    boolean onKeyDown(int keycode);

    boolean onKeyUp(int keycode);

    boolean onKeyTyped(char character);
}

/*
 * A text entity that works as an input box for the IME manager. A touch-up or requestFocus
 * registers it as the ImeManager handler and shows the on-screen keyboard. onKeyDown handles
 * delete and the keys that end editing, while printable characters arrive through onKeyTyped and
 * are appended within the input type and maximum length. The box keeps its own position and size,
 * separate from the text's, and moves the text inward by the padding, so getX, getY, getWidth and
 * getHeight describe the box rather than the text.
 */
package com.obmebex.gdx.widget;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.ime.ImeHandler;
import com.obmebex.gdx.ime.ImeManager;
import com.obmebex.gdx.text.FontSpec;
import com.obmebex.gdx.text.TextEntity;

import app.touch.EntityTouchListener;

/**
 * 输入框：点击或 requestFocus 后获得输入焦点，接收按键输入的字符。
 * <p>
 * 输入类型 0 为任意文字，2 为只能输入数字；最大长度为 0 时不限制。
 * 输入框的尺寸（setWidth/setHeight）是框的大小，文字在框内按内边距缩进。
 */
public class TextFieldEntity extends TextEntity implements ImeHandler {

    public static final int INPUT_TYPE_TEXT = 0;
    public static final int INPUT_TYPE_NUMBER = 2;

    private int inputType = INPUT_TYPE_TEXT;
    private int maxLength;
    private boolean focused;

    /**
     * 0 means unset, and then the size follows the text plus padding.
     */
    private float fieldWidth, fieldHeight;
    /**
     * Top-left corner of the box; the text entity's own position is this corner plus the padding.
     */
    private float fieldX, fieldY;

    public TextFieldEntity(String text, int size, Color color, FontSpec font) {
        super(text, size, color, font);

        addTouchListener(new EntityTouchListener<Entity>() {
            @Override
            public void onTouch(Entity entity, int type, float x, float y, float ix, float iy) {
                // 3 为抬起
                if (type == 3) {
                    // Only touch-up focuses the field, and other touch types leave focus as it is.
                    requestFocus();
                }
            }
        });
    }

    public int getInputType() {
        return inputType;
    }

    public void setInputType(int inputType) {
        this.inputType = inputType;
    }

    public int getMaxLength() {
        return maxLength;
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    public boolean isFocused() {
        return focused;
    }

    /**
     * 获得输入焦点并打开软键盘
     */
    public void requestFocus() {
        // The key methods below return false while focused is false, so this flag is what lets
        // them act.
        focused = true;
        ImeManager.getInstance().setHandler(this);
        // Gdx.input is null when no libGDX application is running, and then the keyboard call is
        // skipped.
        if (Gdx.input != null) {
            Gdx.input.setOnscreenKeyboardVisible(true);
        }
    }

    public void clearFocus() {
        focused = false;
        ImeManager.getInstance().clearHandler(this);
        if (Gdx.input != null) {
            Gdx.input.setOnscreenKeyboardVisible(false);
        }
    }

    /**
     * A field that goes with its world gives up the input focus, so keys stop going to it.
     */
    @Override
    public void dispose() {
        clearFocus();
        super.dispose();
    }

    // ------------------------------------------------------------------ 尺寸与位置

    @Override
    public float getWidth() {
        // An unset width falls back to the text width plus horizontal padding: text 80 wide with
        // padding 6 on each side gives 92.
        return fieldWidth > 0 ? fieldWidth : super.getWidth() + paddingLeft + paddingRight;
    }

    @Override
    public float getHeight() {
        return fieldHeight > 0 ? fieldHeight : super.getHeight() + paddingTop + paddingBottom;
    }

    @Override
    public void setWidth(float width) {
        // Setting 0 or a negative value returns the box to the size derived from the text.
        this.fieldWidth = width;
    }

    @Override
    public void setHeight(float height) {
        this.fieldHeight = height;
    }

    @Override
    public float getX() {
        // Reports the box corner, not the text position that the parent class holds.
        return fieldX;
    }

    @Override
    public float getY() {
        return fieldY;
    }

    @Override
    public float getCenterX() {
        return fieldX + getWidth() / 2;
    }

    @Override
    public float getCenterY() {
        return fieldY + getHeight() / 2;
    }

    /**
     * 框的左上角；文字放在内边距之内
     */
    @Override
    public void setPosition(float x, float y) {
        this.fieldX = x;
        this.fieldY = y;
        // Box corner (10, 20) with left padding 4 and top padding 2 puts the text at (14, 22).
        super.setPosition(x + paddingLeft, y + paddingTop);
    }

    @Override
    public void setPadding(float left, float top, float right, float bottom) {
        super.setPadding(left, top, right, bottom);
        // Applies the stored box corner again, so the text moves by the new padding while the box
        // stays in place.
        setPosition(fieldX, fieldY);
    }

    // ------------------------------------------------------------------ 输入

    @Override
    public boolean onKeyDown(int keycode) {
        if (!focused) {
            return false;
        }

        switch (keycode) {
        case Input.Keys.DEL:
            // A null text counts as empty, so delete on it changes nothing but still consumes the
            // key.
            String text = getText() != null ? getText() : "";
            if (text.length() > 0) {
                setText(text.substring(0, text.length() - 1));
            }
            return true;
        case Input.Keys.ENTER:
        case Input.Keys.BACK:
        case Input.Keys.ESCAPE:
            clearFocus();
            return true;
        default:
            // 数字键与字母键由 onKeyTyped 输入
            return isTypedKey(keycode);
        }
    }

    @Override
    public boolean onKeyUp(int keycode) {
        // While focused, returns true for the same keys that onKeyDown claims, so key-down and
        // key-up are handled alike.
        return focused && isTypedKey(keycode);
    }

    @Override
    public boolean onKeyTyped(char character) {
        if (!focused) {
            return false;
        }

        // Control characters, including backspace and newline, are not added, and returning false
        // leaves them unhandled here; delete and enter are handled in onKeyDown.
        if (Character.isISOControl(character)) {
            return false;
        }

        // In number mode a non-digit is consumed: true reports it as handled though nothing is
        // added.
        if (inputType == INPUT_TYPE_NUMBER && !Character.isDigit(character)) {
            return true;
        }

        String text = getText() != null ? getText() : "";
        // With maxLength 4 and text "1234", a further character is consumed and dropped.
        if (maxLength > 0 && text.length() >= maxLength) {
            return true;
        }

        setText(text + character);
        return true;
    }

    private boolean isTypedKey(int keycode) {
        // Each range check relies on the libGDX key codes being consecutive within that range.
        return (keycode >= Input.Keys.NUM_0 && keycode <= Input.Keys.NUM_9)
                || (keycode >= Input.Keys.A && keycode <= Input.Keys.Z)
                || (keycode >= Input.Keys.NUMPAD_0 && keycode <= Input.Keys.NUMPAD_9)
                || keycode == Input.Keys.SPACE;
    }
}

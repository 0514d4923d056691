/*
 * On-screen numeric keypad: a panel sprite behind a vertical stack holding a display screen and a
 * 4 by 3 button table, all loaded from number.txt in the asset directory. Each button carries its
 * key label as user data, and a click passes it to handleKey. handleKey edits the typed digits,
 * replaces the display text and re-lays out the world.
 */
package com.obmebex.lms.assessment.question.input.entity;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.StringBuilder;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.text.TextEntity;
import com.obmebex.lib.assessment.widget.input.TextInput;
import com.obmebex.gdx.widget.ButtonEntity;
import com.obmebex.gdx.widget.FrameLayout;
import com.obmebex.gdx.widget.TableLayout;
import com.obmebex.gdx.widget.TableRow;
import com.obmebex.gdx.widget.VerticalLayout;
import com.obmebex.lms.assessment.BaseAssessmentAsset;
import com.obmebex.lms.assessment.question.input.QuestionInputWorld;

import app.touch.click.ClickTouchHandler;

@Deprecated
public class NumberInputPanel extends FrameLayout implements TextInput {


    private BaseAssessmentAsset asset;

    private final int NUM_COLUMN = 3;
    private final int NUM_ROW = 4;
    private final int INPUT_MAX_LENGTH = 9;

    /**
     * Row-major labels matching NUM_ROW by NUM_COLUMN. Each label is both the atlas region name
     * and the key passed to handleKey.
     */
    private final String[][] keyboard = {
            {"1", "2", "3"},
            {"4", "5", "6"},
            {"7", "8", "9"},
            {"del", "0", "ok"}
    };

    /**
     * The libGDX StringBuilder exposes length as a public field, which handleKey reads.
     */
    private StringBuilder input;
    TextEntity inputTextEntity;

    private QuestionInputWorld world;

    public NumberInputPanel(QuestionInputWorld w) {
        this.world = w;
        asset = world.getAsset();
        input = new StringBuilder("");

        String path = asset.getDirectory() + "/number.txt";

        // 面板
        Entity uiPanelEntity = new SpriteEntity(asset.getRegion(path, "panel"));
        uiPanelEntity.setGravity(17);
        addChild(uiPanelEntity);

        VerticalLayout lefyVerticalLayout = new VerticalLayout();
        lefyVerticalLayout.setGravity(17);
        addChild(lefyVerticalLayout);

        FrameLayout inputScreenLayout = new FrameLayout();
        inputScreenLayout.setPadding(5);
        lefyVerticalLayout.addChild(inputScreenLayout);

        Entity inputScreenEntity = new SpriteEntity(asset.getRegion(path, "screen"));
        inputScreenLayout.setGravity(17);
        inputScreenLayout.addChild(inputScreenEntity);

        // The display starts empty, drawn at size 50 in black with the world's arial font.
        inputTextEntity = new TextEntity(input.toString(), 50, Color.BLACK, world.arialFont);
        inputTextEntity.setGravity(21);
        inputScreenLayout.addChild(inputTextEntity);

        TableLayout tableLayout = new TableLayout();
        lefyVerticalLayout.addChild(tableLayout);

        for (int i = 0; i < NUM_ROW; i++) {
            TableRow tableRow = new TableRow();
            tableLayout.addChild(tableRow);

            for (int j = 0; j < NUM_COLUMN; j++) {
                // Region index 1 is the key's up state and index 2 its down state.
                TextureRegion iconUp = asset.getAtlas(path).findRegion(keyboard[i][j], 1);
                TextureRegion iconDown = asset.getAtlas(path).findRegion(keyboard[i][j], 2);

                ButtonEntity btnKeyboard = new ButtonEntity(iconUp, iconDown);
                btnKeyboard.setUserData(keyboard[i][j]);
                btnKeyboard.addTouchListener(new ClickTouchHandler() {
                    @Override
                    public void onClick(Entity entity) {
                        // The key is read back from the clicked entity's user data.
                        handleKey((String) entity.getUserData());
                    }
                });
                btnKeyboard.setGravity(17);
                tableRow.addChild(btnKeyboard);
            }
        }
    }

    /**
     * Appends a digit while under nine characters and deletes the last character on del. For
     * example, "12345678" plus "9" becomes nine digits, and any further digit is ignored. del on
     * empty input and ok change nothing, but the display is still refreshed.
     */
    private void handleKey(String key) {
        switch (key) {
            case "0": case "1": case "2": case "3": case "4": case "5": case "6": case "7": case "8": case "9":
                if (input.length < INPUT_MAX_LENGTH) {
                    input.append(key);
                }
                break;
            case "del":
                int len = input.length;
                if (len > 0) {
                    input.deleteCharAt(len - 1);
                }
                break;
            case "ok":
                break;
        }

        inputTextEntity.setText(input.toString());
        world.refreshLayout();
    }

    /**
     * Gives the TextInput interface access to the display text.
     */
    @Override
    public TextEntity getTextEntity() {
        return inputTextEntity;
    }
}

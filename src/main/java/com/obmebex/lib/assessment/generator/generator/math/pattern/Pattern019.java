/*
 * Builds a one-toggle question. Three copies of a random capital letter are shown, each turned 90°
 * further than the one before, followed by a toggle frame that stacks a "?" with all four
 * rotations; the fourth rotation is registered as the answer. generateParams picks the letter, the
 * base angle and the start offset, then serializes them to JSON. applyParams restores them and
 * fixes count at 4, and createTemplate builds the letters and the toggle from that state.
 */
package com.obmebex.lib.assessment.generator.generator.math.pattern;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.ContainerEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.text.TextEntity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.widget.ButtonEntity;
import com.obmebex.gdx.widget.FrameLayout;
import com.obmebex.gdx.widget.HorizontalLayout;
import com.obmebex.lib.assessment.generator.generator.base.ToggleGenerator;
import com.obmebex.lib.assessment.qon.template.ToggleTemplate;

import app.resource.Resource;
import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 字母依次旋转 90°，根据规律填图。
 */
public class Pattern019 extends ToggleGenerator {
    /**
     * JSON payload: the letter, the rotation of the first copy in degrees, and the offset at which
     * the toggle's letters begin.
     */
    public static class Pattern019Data {
        int angle;
        String letter;
        int start;
    }

    private final int choiceCount = 1;
    // States
    private int count;
    private int start;
    private String letter;
    private int angle;
    /**
     * Set by buildToggle to the copy rotated by angle + 270, which is the next step after the
     * three shown letters.
     */
    private TextEntity answerEntity;

    private final String prompt = "根据规律填图。";
    private final Color textColor = new Color(721420543);
    /**
     * Letters excluded from the random pick.
     */
    private final String[] alphabet = {"O", "I", "H", "Z", "X", "N", "S", "Q"};

    //region Helpers

    private TextEntity makeLetter(String letter, int index) {
        TextEntity entity = qonFactory.createText(letter, 150, textColor, "shared/font/source_han_sans_regular.ttf");
        entity.setLayoutGravity(17);
        // An index of -1 marks the "?" placeholder, which is never rotated; index k rotates by
        // angle + 90k, so angle 180 with index 2 gives 360.
        if (index != -1) {
            entity.setRotation(angle + index * 90);
        }
        return entity;
    }

    private FrameLayout buildToggle() {
        List<Entity> letters = new ArrayList<>();
        // Letters 0 to count-2 are plain candidates; the last one, rotated for index count-1, is
        // kept as the answer.
        for (int i = 0; i < count - 1; i++) {
            letters.add(makeLetter(letter, i));
        }

        letters.add(answerEntity = makeLetter(letter, count - 1));

        FrameLayout panel = new FrameLayout();

        // The "?" is added first, ahead of the letters.
        panel.addChild(makeLetter("?", -1));
        for (int i = 0; i < count; i++) {
            // Letters are added from start onward and wrap around; for example, start 2 adds
            // indices 2, 3, 0, 1, so the answer does not always sit in the same child slot.
            Entity e = letters.get((start + i) % count);
            panel.addChild(e);
        }

        panel.setLayoutGravity(17);

        return panel;
    }

    //endregion

    @Override
    public String generateParams(String argument) {
        ArgumentChecker.check(argument);

        List<String> restrictions = Arrays.asList(alphabet);

        String letter = "";
        // The empty string forces at least one draw, and the loop repeats while the drawn letter
        // is one of the excluded ones.
        while (letter.equals("") || restrictions.contains(letter)) {
            // Adding an offset from randomInt(26) to 'A' yields a capital letter.
            letter = String.valueOf((char) ('A' + ArrayUtil.randomInt(26)));
        }

        // A multiple of 90 from randomInt(3), used as the first letter's rotation; start also
        // comes from randomInt(3).
        int angle = ArrayUtil.randomInt(3) * 90;
        int start = ArrayUtil.randomInt(3);

        Pattern019Data data = new Pattern019Data();
        data.letter = letter;
        data.angle = angle;
        data.start = start;

        return new Json().toJson(data, Pattern019Data.class);
    }

    @Override
    public void applyParams(String parameter) {
        Pattern019Data data = new Json().fromJson(Pattern019Data.class, parameter);

        angle = data.angle;
        letter = data.letter;
        start = data.start;
        // count is not part of the payload; it is fixed here at 4, for three shown letters plus
        // the answer.
        count = 4;

        // 載入選項素材
        setupStaticQon(new Resource[0]);
    }

    @Override
    public ToggleTemplate createTemplate() {
        ToggleTemplate template = new ToggleTemplate(qonFactory, choiceCount);
        template.setDescription(getQonKey());

        ContainerEntity panel = new HorizontalLayout();
        // The shown letters use indices 0 to 2, the same rotations as the first three toggle
        // candidates.
        for (int i = 0; i < 3; i++) {
            Entity e = makeLetter(letter, i);
            e.setMarginRight(150);
            panel.addChild(e);
        }

        template.contentPanel.addChild(panel);

        FrameLayout toggle = new FrameLayout();
        toggle.setLayoutGravity(17);

        ButtonEntity button = qonFactory.createButton();
        button.setLayoutGravity(17);
        toggle.addChild(button);

        // buildToggle assigns answerEntity, so it must run before setToggleEntities below.
        FrameLayout toggleBase = buildToggle();

        toggle.addChild(toggleBase);

        // The toggle joins the same horizontal row, after the three letters.
        panel.addChild(toggle);

        template.assignPanelNames(new FrameLayout[]{toggleBase});
        template.setToggleEntities(new Entity[]{answerEntity});
        template.setToggleButtons(new ButtonEntity[]{button});

        template.view.setPadding(60);

        return template;
    }
}

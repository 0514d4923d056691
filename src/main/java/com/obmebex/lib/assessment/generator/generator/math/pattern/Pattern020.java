/*
 * Builds a two-toggle picture-pattern question. A row of four pictures follows one of three
 * repeating patterns, and two toggle frames after it each stack a "?" with that pattern's distinct
 * pictures; one picture per frame is registered as the correct continuation. The pattern comes
 * from the "pattern" argument, and the pictures come from a shuffled index list. generateParams
 * serializes both to JSON, applyParams restores them, and createTemplate reads them, so it must
 * run after applyParams.
 */
package com.obmebex.lib.assessment.generator.generator.math.pattern;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;
import com.obmebex.gdx.entity.ContainerEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.widget.FrameLayout;
import com.obmebex.gdx.widget.HorizontalLayout;
import com.obmebex.lib.assessment.generator.generator.base.ToggleGenerator;
import com.obmebex.lib.assessment.qon.template.ToggleTemplate;
import com.obmebex.lib.assessment.resource.Asset;

import app.asset.catalog.AssetArrays;
import app.resource.Resource;
import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.List;

public class Pattern020 extends ToggleGenerator {
    /**
     * JSON payload: the pattern name, and src, the shuffled image indices that map pattern roles
     * 1, 2 and 3 to pictures.
     */
    public static class Pattern020Data {
        String pattern;
        List<Integer> src;
    }

    /**
     * Right margin placed after each shown picture in the row.
     */
    private final int size = 30;
    /**
     * Number of blanks, which is also the number of toggles.
     */
    private final int rowCount = 2;
    private final String prompt = "根据规律填图。";
    private final int spacing = 30;
    private final Asset[] images = AssetArrays.buildNumberedAssets("pattern020", "%d", 1, 5, true);
    /**
     * Shows 1, 2, 3, 1; the two blanks continue it with 2 and then 3.
     */
    private final String patternOne = "123";
    /**
     * Shows 1, 2, 1, 2; the blanks continue it with 1 and then 2.
     */
    private final String patternTwo = "12";
    /**
     * Shows 1, 1, 2, 2; both blanks continue it with 1.
     */
    private final String patternThree = "1122";

    private String pattern;
    private List<Integer> source;

    //region Helpers

    private List<Entity> getAnswers(List<FrameLayout> blanks) {
        // A blank's children are the "?" at index 0 followed by the pictures for roles 1, 2 and 3,
        // so child k shows role k; the answers pick the roles that continue the shown row.
        List<Entity> blank0 = blanks.get(0).getChildren();
        List<Entity> blank1 = blanks.get(1).getChildren();
        List<Entity> answers = new ArrayList<>();

        if (pattern.equals(patternOne)) {
            answers.add(blank0.get(2));
            answers.add(blank1.get(3));
        } else if (pattern.equals(patternTwo)) {
            answers.add(blank0.get(1));
            answers.add(blank1.get(2));
        } else {
            answers.add(blank0.get(1));
            answers.add(blank1.get(1));
        }

        return answers;
    }

    /**
     * Returns the four shown pictures by role; a pattern matching none of the three yields an
     * empty row.
     */
    private List<SpriteEntity> getSprites() {
        List<SpriteEntity> sprites = new ArrayList<>();

        if (pattern.equals(patternOne)) {
            sprites.add(getSprite(1));
            sprites.add(getSprite(2));
            sprites.add(getSprite(3));
            sprites.add(getSprite(1));
        } else if (pattern.equals(patternTwo)) {
            sprites.add(getSprite(1));
            sprites.add(getSprite(2));
            sprites.add(getSprite(1));
            sprites.add(getSprite(2));
        } else if (pattern.equals(patternThree)) {
            sprites.add(getSprite(1));
            sprites.add(getSprite(1));
            sprites.add(getSprite(2));
            sprites.add(getSprite(2));
        }

        return sprites;
    }

    private FrameLayout buildBlank() {
        // This local size shadows the field: it is 3 candidate pictures for 123 and 2 otherwise.
        int size = pattern.equals(patternOne) ? 3 : 2;

        FrameLayout blank = new FrameLayout();
        // The "?" is added first so the pictures take child indices 1 onward, which getAnswers
        // relies on.
        Entity question = qonFactory.createText("?", 75, new Color(721420543), "shared/font/arial_bold.ttf");
        question.setLayoutGravity(17);
        blank.addChild(question);

        for (int i = 0; i < size; i++) {
            blank.addChild(getSprite(i + 1));
        }

        blank.setLayoutGravity(17);

        return blank;
    }

    //endregion

    @Override
    public String generateParams(String argument) {
        JsonValue v = ArgumentChecker.check(argument);

        // The pattern is not random; it defaults to 123.
        String pattern = v.getString("pattern", patternOne);

        // Shuffling decides which picture plays each role.
        List<Integer> imageIndexes = ListUtil.range(0, 5);
        ArrayUtil.shuffle(imageIndexes);

        Pattern020Data data = new Pattern020Data();
        data.pattern = pattern;
        data.src = imageIndexes;

        return new Json().toJson(data, Pattern020Data.class);
    }

    @Override
    public void applyParams(String parameter) {
        Pattern020Data data = new Json().fromJson(Pattern020Data.class, parameter);
        pattern = data.pattern;
        source = data.src;

        // 載入選項素材
        setupStaticQon(new Resource[0]);
    }

    @Override
    public ToggleTemplate createTemplate() {
        ToggleTemplate template = new ToggleTemplate(qonFactory, rowCount);
        template.setDescription(getQonKey());

        ContainerEntity panel = new HorizontalLayout();
        template.contentPanel.addChild(panel);

        for (Entity sprite : getSprites()) {
            sprite.setMarginRight(size);
            panel.addChild(sprite);
        }

        List<Entity> buttons = new ArrayList<>();
        List<FrameLayout> blanks = new ArrayList<>();
        // Each blank panel adds its button first and then the blank frame, and every panel except
        // the last gets a spacing margin.
        for (int i = 0; i < rowCount; i++) {
            FrameLayout blankPanel = new FrameLayout();
            blankPanel.setLayoutGravity(17);

            Entity button = qonFactory.createButton();
            button.setLayoutGravity(17);
            buttons.add(button);
            blankPanel.addChild(button);

            FrameLayout blank = buildBlank();
            blanks.add(blank);
            blankPanel.addChild(blank);

            if (i != rowCount - 1) {
                blankPanel.setMarginRight(spacing);
            }

            panel.addChild(blankPanel);
        }

        // The answers are children of the blanks, so they can only be read once every blank is
        // built.
        List<Entity> answers = getAnswers(blanks);

        template.assignPanelNamesFromList(blanks);
        template.addToggleEntities(answers);
        template.setToggleButtonNames(buttons);

        template.view.setPadding(30);

        return template;
    }

    private SpriteEntity getSprite(int i) {
        // Role i maps to images[source.get(i - 1)]; for example, a source starting with 3 makes
        // role 1 show images[3].
        SpriteEntity sprite = qonFactory.createSpriteFromTexture(images[source.get(i - 1)].atlas);

        sprite.setLayoutGravity(17);

        return sprite;
    }
}

/*
 * Builds a pattern question. Three pictures each pair a shape value with a number that steps in
 * order, and the player toggles through four candidates to pick the fourth. generateParams picks
 * one shape sequence and one number sequence. It forms the answer from their last entries, adds
 * three random distractors and serializes the lot. applyParams restores that state, and
 * createTemplate shows the first three items and a toggle whose options come from choices, with
 * the answer at index 0.
 */
package com.obmebex.lib.assessment.generator.generator.math.logic;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.text.TextEntity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.gdx.widget.ButtonEntity;
import com.obmebex.gdx.widget.FrameLayout;
import com.obmebex.gdx.widget.HorizontalLayout;
import com.obmebex.lib.assessment.generator.generator.base.ToggleGenerator;
import com.obmebex.lib.assessment.qon.template.ToggleTemplate;
import com.obmebex.lib.assessment.resource.Asset;

import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class Logic020 extends ToggleGenerator {

    private final String key = "logic020";
    private final String title = "图形找规律";
    private final int choiceCount = 4;
    private final int itemCount = 4;
    private final int columnCount = 1;

    //-----

    private List<Integer> shapeOrder;
    private List<Integer> numOrder;
    private List<String> choices;
    /**
     * Set by createOptionsLayout to the answer's entity, so that method must run before
     * setToggleEntities reads this field.
     */
    private Entity firstOption;

    @Override
    public String generateParams(String nodeIndex) {
        ArgumentChecker.check(nodeIndex);

        final Integer[][] shapeOrderTemplate = new Integer[][]{
                {3, 4, 5, 6},
                {6, 5, 4, 3}
        };

        final Integer[][] numOrderTemplate = new Integer[][]{
                {1, 2, 3, 4},
                {2, 3, 4, 5},
                {5, 4, 3, 2},
                {4, 3, 2, 1},
        };

        final Integer[] shapeOrder = ArrayUtil.randomElement(shapeOrderTemplate);
        final Integer[] numOrder = ArrayUtil.randomElement(numOrderTemplate);

        List<String> options = new ArrayList<>();
        // All twenty candidate keys, shapes 3 to 6 by numbers 1 to 5, cover every value the
        // templates can produce.
        for (int i = 3; i <= 6; i++) {
            for (int j = 1; j <= 5; j++) {
                options.add(i + "-" + j);
            }
        }
        List<String> choices = new ArrayList<>();
        // The answer is the last step of both sequences. For example, shapes {6,5,4,3} with
        // numbers {2,3,4,5} give "3-5".
        String answer = shapeOrder[shapeOrder.length - 1] + "-" + numOrder[numOrder.length - 1];
        choices.add(answer);
        // Three distractors are drawn from the remaining candidates, with the answer excluded.
        List<String> remains = ListUtil.sample(options, 3, Collections.singletonList(answer));
        choices.addAll(remains);

        Logic020Data d = new Logic020Data();
        // The arrays become ArrayLists to match the List fields of Logic020Data.
        d.shapeOrder = new ArrayList<>(Arrays.asList(shapeOrder));
        d.numOrder = new ArrayList<>(Arrays.asList(numOrder));
        d.choices = choices;
        return new Json().toJson(d, Logic020Data.class);
    }

    @Override
    public void applyParams(String json) {
        Json j = new Json();
        Logic020Data d = j.fromJson(Logic020Data.class, json);
        shapeOrder = d.shapeOrder;
        numOrder = d.numOrder;
        choices = d.choices;

        setupStaticQon();
    }

    @Override
    public ToggleTemplate createTemplate() {
        ToggleTemplate t = new ToggleTemplate(qonFactory, 1);
        t.setDescription(getQonKey());

        HorizontalLayout main = new HorizontalLayout();
        main.setGravity(17);
        t.contentPanel.addChild(main);

        // shape-num

        for (int i = 0; i < shapeOrder.size() - 1; i++) {
            Asset asset = assetAt(shapeOrder.get(i), numOrder.get(i));
            Entity entity = qonFactory.createSpriteFromTexture(asset.atlas);
            entity.setGravity(17);
            main.addChild(entity);
            entity.setMarginRight(30);
        }

        {
            FrameLayout toggleFrame = new FrameLayout();
            toggleFrame.setGravity(17);

            ButtonEntity btn = qonFactory.createButton();
            btn.setGravity(17);
            toggleFrame.addChild(btn);

            // Must come before setToggleEntities below, because building the options assigns
            // firstOption.
            FrameLayout options = createOptionsLayout();
            toggleFrame.addChild(options);

            main.addChild(toggleFrame);

            t.assignPanelNames(new FrameLayout[]{options});
            t.setToggleEntities(new Entity[]{firstOption});
            t.setToggleButtons(new ButtonEntity[]{btn});
        }

        t.view.setNinePatchPadding(60);
        t.view.setNinePatchType(2);
        return t;
    }

    private FrameLayout createOptionsLayout() {
        List<Entity> options = new ArrayList<>();
        for (int i = 0; i < choiceCount; i++) {
            // choices.get(0) is the answer, so the entity made at i == 0 is stored in firstOption.
            // It is stored before the shuffle moves it.
            Entity e = qonFactory.createSpriteFromTexture(extractOptions(choices.get(i)).atlas);
            e.setGravity(17);
            options.add(e);
            if (i == 0) {
                firstOption = e;
            }
        }
        ArrayUtil.shuffle(options);

        FrameLayout optionsLayout = new FrameLayout();
        // The question mark is added to the frame first, ahead of the four option sprites.
        optionsLayout.addChild(createQuestionMark());
        for (int i = 0; i < choiceCount; i++) {
            optionsLayout.addChild(options.get(i));
        }
        optionsLayout.setGravity(17);
        return optionsLayout;
    }

    private TextEntity createQuestionMark() {
        TextEntity te = qonFactory.createText("?", 100, Color.BLACK, "shared/font/arial_bold.ttf");
        te.setGravity(17);
        return te;
    }

    /**
     * Builds asset names in the same "shape-num" form as the choices: shape 4 with number 2 gives
     * "4-2".
     */
    private Asset assetAt(int shape, int num) {
        return extractOptions(shape + "-" + num);
    }

    private Asset extractOptions(String k) {
        return new Asset(key, k);
    }

    public static class Logic020Data {
        List<Integer> shapeOrder;
        List<Integer> numOrder;
        List<String> choices;
    }

}

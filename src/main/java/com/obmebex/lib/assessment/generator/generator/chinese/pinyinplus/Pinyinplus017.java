/*
 * Builds a pick-many image question in which the learner must pick every option of one kind,
 * either "right" or "wrong". generateParams chooses the kind and two lists of image numbers, then
 * serializes them to JSON. applyParams reads that JSON back into the fields, so it must run before
 * createTemplate, which reads rightNos, wrongNos and answerType. createTemplate loads one sprite
 * per number and marks the sprites of the chosen kind as correct. It then shuffles all options and
 * places them at the precomputed panel slots.
 */
package com.obmebex.lib.assessment.generator.generator.chinese.pinyinplus;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.gdx.widget.AbsoluteLayout;
import com.obmebex.gdx.widget.HorizontalLayout;
import com.obmebex.lib.assessment.generator.generator.base.PickManyGenerator;
import com.obmebex.lib.assessment.qon.template.pick.PickManyTemplate;
import com.obmebex.lib.assessment.resource.Asset;

import app.core.util.check.ArgumentChecker;
import app.resource.Resource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 基础拼音+测评 017 - 图片-判断对错
 *
 */
public class Pinyinplus017 extends PickManyGenerator {

    /**
     * JSON payload carried from generateParams to applyParams: the image numbers of each kind,
     * plus the kind the learner must pick, "right" or "wrong".
     */
    public static class PickManyAnswers {
        List<Integer> right;
        String type;
        List<Integer> wrong;
    }

    private final int pickCount = 16;

    /**
     * Upper bound passed to ListUtil.range when drawing image numbers for each kind. The numbers
     * start at 1 and become the suffix of the "right_" and "wrong_" asset names.
     */
    private final int choiceCount = 16;

    /**
     * Total options shown. The two lists built in generateParams always add up to this, and it
     * also sizes positions, so every shuffled index in createTemplate has a slot.
     */
    private final int optionCount = 8;

    private Vector2[] positions = new Vector2[optionCount];

    private String answerType;

    private final Asset panelAsset = new Asset(getGeneratorName(), "panel");

    private List<Integer> rightNos;

    private List<Integer> wrongNos;

    {
        // offset
        Vector2 offset = new Vector2(170, 121);

        // Absolute coordinates. The loop subtracts offset from copies of these points, so (201,
        // 168) becomes (31, 47). This local array shadows the field, which is why the loop writes
        // through this.positions.
        Vector2[] positions = {
                new Vector2(201, 168),
                new Vector2(199, 457),
                new Vector2(465, 156),
                new Vector2(381, 329),

                new Vector2(565, 457),
                new Vector2(670, 256),
                new Vector2(840, 156),
                new Vector2(818, 444)
        };

        for (int i = 0; i < positions.length; i++) {
            this.positions[i] = positions[i].cpy().sub(offset.cpy());
        }
    }

    @Override
    public String generateParams(String parameters) {
        JsonValue jv = ArgumentChecker.check(parameters);
        // An explicit "type" in the parameters wins; otherwise the kind is chosen at random.
        String type = jv.getString("type", ArrayUtil.randomElement(Arrays.asList("right", "wrong")));
        // The kind to pick gets pickCount images and the other kind gets the rest of optionCount.
        // For example, type "wrong" with pickCount 3 gives three wrong and five right.
        int pickCount = ArrayUtil.randomInt(3, 4, true);

        List<Integer> wrongNos;
        List<Integer> rightNos;

        if (type.equals("wrong")) {
            // Each list samples its own range, so one number can appear in both lists. It still
            // names two different assets, right_n and wrong_n.
            wrongNos = ListUtil.sample(ListUtil.range(1, choiceCount, true), pickCount);
            rightNos = ListUtil.sample(ListUtil.range(1, choiceCount, true), optionCount - pickCount);
        } else {
            wrongNos = ListUtil.sample(ListUtil.range(1, choiceCount, true), optionCount - pickCount);
            rightNos = ListUtil.sample(ListUtil.range(1, choiceCount, true), pickCount);
        }

        PickManyAnswers data = new PickManyAnswers();
        data.wrong = wrongNos;
        data.right = rightNos;
        data.type = type;

        Json json = new Json();
        return json.toJson(data, PickManyAnswers.class);
    }

    @Override
    public void applyParams(String parameters) {
        Json json = new Json();
        PickManyAnswers data = json.fromJson(PickManyAnswers.class, parameters);

        rightNos = data.right;
        wrongNos = data.wrong;
        answerType = data.type;

        // answerType is passed as the key for the question setup, and no resources are attached.
        setupQon(answerType, new Resource[0]);
    }

    @Override
    public PickManyTemplate createTemplate() {
        PickManyTemplate t = new PickManyTemplate(qonFactory);
        t.setDescription(getQonKey());

        HorizontalLayout contentLayout = new HorizontalLayout();
        contentLayout.setGravity(17);
        t.contentPanel.addChild(contentLayout);

        AbsoluteLayout choicePanel = new AbsoluteLayout();
        choicePanel.setGravity(17);
        contentLayout.addChild(choicePanel);

        SpriteEntity panel = qonFactory.createSpriteFromTexture(panelAsset.texture);
        choicePanel.addChild(panel);

        List<Entity> optionEntities = new ArrayList<>();
        List<Entity> correctOptions = new ArrayList<>();

        String generatorName = getGeneratorName();

        // wrong
        for (int no : wrongNos) {
            Asset asset = new Asset(generatorName, "wrong_" + no);
            SpriteEntity entity = qonFactory.createSpriteFromTexture(asset.texture);
            entity.setGravity(17);

            // Only sprites of the requested kind go into correctOptions, while every sprite goes
            // into optionEntities.
            if (answerType.equals("wrong")) {
                correctOptions.add(entity);
            }
            optionEntities.add(entity);
        }

        // right
        for (int no : rightNos) {
            Asset asset = new Asset(generatorName, "right_" + no);
            SpriteEntity entity = qonFactory.createSpriteFromTexture(asset.texture);
            entity.setGravity(17);

            if (answerType.equals("right")) {
                correctOptions.add(entity);
            }
            optionEntities.add(entity);
        }

        // Shuffling before placement randomizes which image lands in which slot.
        ArrayUtil.shuffle(optionEntities);

        for (Entity option : optionEntities) {
            // Each entity is a distinct object, so indexOf returns its shuffled position and the
            // i-th option takes positions[i].
            int idx = optionEntities.indexOf(option);
            Vector2 pos = positions[idx];
            option.setProperty("layout_x", pos.x);
            option.setProperty("layout_y", pos.y);
            choicePanel.addChild(option);
        }

        // The template receives all options together with the subset that counts as correct.
        t.applyEntities(optionEntities, correctOptions);
        t.bindPickingPanel(choicePanel);

        t.view.setVisibility(0);

        return t;
    }
}

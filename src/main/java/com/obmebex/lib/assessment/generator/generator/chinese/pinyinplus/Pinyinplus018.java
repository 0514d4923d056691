/*
 * Builds a pick-many question in which the learner picks every image of one kind, "right" or
 * "wrong", and each image carries a lexicon label. generateParams chooses the kind and the image
 * numbers and serializes them to JSON. applyParams restores them into rightNos, wrongNos and
 * answerType, which createTemplate reads. createTemplate loads one sprite per number and labels it
 * through pickImage, using the number minus one. It marks the requested kind as correct, shuffles
 * the options and puts them on the eight precomputed slots of the panel.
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
import app.asset.catalog.WordLexicon;
import app.resource.Resource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 基础拼音+测评 018 - 判断对错
 *
 */
public class Pinyinplus018 extends PickManyGenerator {

    /**
     * JSON payload carried from generateParams to applyParams: the image numbers of each kind and
     * the kind to pick.
     */
    public static class PickManyAnswers {
        List<Integer> right;
        String type;
        List<Integer> wrong;
    }

    private final int pickCount = 16;

    /**
     * Upper bound of the image numbers for each kind. It must not exceed the sixteen entries per
     * kind in pickImage, because each number n reads entry n - 1.
     */
    private final int choiceCount = 16;

    /**
     * Number of options on the panel. The two lists drawn in generateParams always sum to it, and
     * it sizes positions.
     */
    private final int optionCount = 8;

    /**
     * Slot coordinates relative to the panel, filled by the initializer below.
     */
    private Vector2[] positions = new Vector2[optionCount];

    private String answerType;

    private final Asset panelAsset = new Asset(getGeneratorName(), "panel");

    private List<Integer> rightNos;

    private List<Integer> wrongNos;

    {
        // offset
        Vector2 offset = new Vector2(170, 121);

        // Absolute coordinates. The loop subtracts offset from copies of these points, so (220,
        // 404) becomes (50, 283). This local array shadows the field that the loop fills through
        // this.positions.
        Vector2[] positions = {
                new Vector2(220, 404),
                new Vector2(833, 496),
                new Vector2(844, 149),
                new Vector2(447, 303),

                new Vector2(599, 154),
                new Vector2(420, 504),
                new Vector2(736, 337),
                new Vector2(225, 162)
        };

        for (int i = 0; i < positions.length; i++) {
            this.positions[i] = positions[i].cpy().sub(offset.cpy());
        }
    }

    /**
     * Maps a zero-based key to the lexicon resource for that image, and any type other than
     * "right" selects the wrong list. Callers pass no - 1, so right image 5 yields index 4,
     * PINYINPLUS018_RIGHT_05. A key outside 0..15 throws ArrayIndexOutOfBoundsException.
     */
    private Resource pickImage(int key, String type) {

        // Both arrays are rebuilt on every call. Their order must follow the asset numbering,
        // because the key is the only link between a sprite and its label.
        Resource[] rightImages = {
                WordLexicon.PINYINPLUS018_RIGHT_01,
                WordLexicon.PINYINPLUS018_RIGHT_02,
                WordLexicon.PINYINPLUS018_RIGHT_03,
                WordLexicon.PINYINPLUS018_RIGHT_04,

                WordLexicon.PINYINPLUS018_RIGHT_05,
                WordLexicon.PINYINPLUS018_RIGHT_06,
                WordLexicon.PINYINPLUS018_RIGHT_07,
                WordLexicon.PINYINPLUS018_RIGHT_08,

                WordLexicon.PINYINPLUS018_RIGHT_09,
                WordLexicon.PINYINPLUS018_RIGHT_10,
                WordLexicon.PINYINPLUS018_RIGHT_11,
                WordLexicon.PINYINPLUS018_RIGHT_12,

                WordLexicon.PINYINPLUS018_RIGHT_13,
                WordLexicon.PINYINPLUS018_RIGHT_14,
                WordLexicon.PINYINPLUS018_RIGHT_15,
                WordLexicon.PINYINPLUS018_RIGHT_16
        };

        Resource[] wrongImages = {
                WordLexicon.PINYINPLUS018_WRONG_01,
                WordLexicon.PINYINPLUS018_WRONG_02,
                WordLexicon.PINYINPLUS018_WRONG_03,
                WordLexicon.PINYINPLUS018_WRONG_04,

                WordLexicon.PINYINPLUS018_WRONG_05,
                WordLexicon.PINYINPLUS018_WRONG_06,
                WordLexicon.PINYINPLUS018_WRONG_07,
                WordLexicon.PINYINPLUS018_WRONG_08,

                WordLexicon.PINYINPLUS018_WRONG_09,
                WordLexicon.PINYINPLUS018_WRONG_10,
                WordLexicon.PINYINPLUS018_WRONG_11,
                WordLexicon.PINYINPLUS018_WRONG_12,

                WordLexicon.PINYINPLUS018_WRONG_13,
                WordLexicon.PINYINPLUS018_WRONG_14,
                WordLexicon.PINYINPLUS018_WRONG_15,
                WordLexicon.PINYINPLUS018_WRONG_16
        };

        if (type.equals("right")) {
            return rightImages[key];
        } else {
            return wrongImages[key];
        }
    }

    @Override
    public String generateParams(String parameters) {
        JsonValue jv = ArgumentChecker.check(parameters);
        // An explicit "type" in the parameters overrides the random choice of kind.
        String type = jv.getString("type", ArrayUtil.randomElement(Arrays.asList("right", "wrong")));
        // The requested kind gets pickCount images and the other kind gets optionCount -
        // pickCount. For example, type "right" with pickCount 4 gives four right and four wrong.
        int pickCount = ArrayUtil.randomInt(3, 4, true);

        List<Integer> wrongNos;
        List<Integer> rightNos;

        if (type.equals("wrong")) {
            // Each kind samples its own range independently, so the same number may occur in both
            // lists.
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

        // The answer type serves as the setup key, and no resources are passed.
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
            // Labels the sprite with the lexicon entry for its number. The shift by one is needed
            // because asset numbers start at 1 and pickImage keys start at 0.
            putEntityLabel(entity, pickImage(no - 1, "wrong"));

            // A sprite counts as correct only when its kind equals answerType.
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
            putEntityLabel(entity, pickImage(no - 1, "right"));

            if (answerType.equals("right")) {
                correctOptions.add(entity);
            }
            optionEntities.add(entity);
        }

        // Shuffling decides which image lands on which slot.
        ArrayUtil.shuffle(optionEntities);

        for (Entity option : optionEntities) {
            // indexOf gives the shuffled position of each distinct entity, so option i is placed
            // at positions[i].
            int idx = optionEntities.indexOf(option);
            Vector2 pos = positions[idx];
            option.setProperty("layout_x", pos.x);
            option.setProperty("layout_y", pos.y);
            choicePanel.addChild(option);
        }

        // The template is handed every option plus the correct subset.
        t.applyEntities(optionEntities, correctOptions);
        t.bindPickingPanel(choicePanel);

        t.view.setVisibility(0);

        return t;
    }
}

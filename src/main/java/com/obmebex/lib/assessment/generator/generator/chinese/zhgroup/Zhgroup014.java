/*
 * Builds a pick-two question on an absolutely positioned picture: generateParams picks a relation
 * type ("close" or "opposite") and a question number, applyParams restores them and calls setupQon
 * with the type, createOpening plays the word for that type and number, and createTemplate places
 * four fixed-size placeholders at slot positions taken from layoutTable. The first two slots in
 * each layout row are the correct picks and the last two are distractors; the type selects the
 * layout row, the image folder and the block of words.
 */
package com.obmebex.lib.assessment.generator.generator.chinese.zhgroup;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.widget.AbsoluteLayout;
import com.obmebex.gdx.widget.HorizontalLayout;
import com.obmebex.lib.assessment.generator.generator.base.PickManyGenerator;
import com.obmebex.lib.assessment.qon.QonFactory;
import com.obmebex.lib.assessment.qon.opening.ListeningQuestionOpening;
import com.obmebex.lib.assessment.qon.opening.QuestionOpening;
import com.obmebex.lib.assessment.qon.template.pick.PickManyTemplate;
import com.obmebex.lib.assessment.resource.Asset;
import app.resource.Resource;
import app.asset.catalog.WordLexicon;
import app.speech.FormatResult;
import app.speech.Formatter;
import app.speech.InstructionPath;
import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 多选：在题图的四个位置中选出两个正确的位置，分为 "close" 和 "opposite" 两种类型
 */
public class Zhgroup014 extends PickManyGenerator {

    /**
     * Holder that libGDX Json writes and reads by field name; type is one of the strings "close"
     * or "opposite" and is compared by equals everywhere else.
     */
    public static class Zhgroup014Save {

        // 题号
        int assetNo;

        // 类型
        String type;

    }

    // 程式化数据
    private List<Integer> answers;

    // 题号
    private int questionNo;

    // 类型
    private String relationType;

    // 选项类型数量
    private final int groupCount = 2;
    // 选项的位置数量
    private final int positionCount = 4;

    // 每类选项的数量
    private final int optionCount = 7;

    // 偏移
    private final Vector2 offset = new Vector2(277, 261);

    // 位置
    private final Vector2 [] positions = new Vector2[] {
            new Vector2(280, 264),
            new Vector2(425, 264),
            new Vector2(574, 264),
            new Vector2(722, 264),
    };

    /**
     * Indexed as [type][questionNo - 1][i], with row 0 for opposite and row 1 for close; each
     * entry lists slot numbers 1..4, the first two correct and the last two distractors. E.g.
     * opposite question 3 gives {1, 3, 2, 4}, so slots 1 and 3 are correct.
     */
    private int [][][] layoutTable = new int[][][] {
        {
            {2, 4, 3, 1},
            {2, 4, 3, 1},

            {1, 3, 2, 4},
            {1, 3, 2, 4},
            {1, 3, 2, 4},
            {1, 3, 2, 4},

            {2, 4, 3, 1}
        },

        // 近义词
        {
            {2, 4, 3, 1},
            {2, 4, 3, 1},

            {2, 4, 3, 1},
            {2, 4, 3, 1},
            {1, 3, 2, 4},
            {1, 3, 2, 4},

            {2, 4, 3, 1}

        },
    };

    /**
     * Shifts each position by the offset once per instance, so (280, 264) becomes (3, 3) and (722,
     * 264) becomes (445, 3); both arrays are created by this instance's field initializers, so no
     * other instance is affected.
     */
    public Zhgroup014() {
        // 位置换算为相对于偏移的坐标
        for (int i = 0; i < positionCount; i++) {
            positions[i].x -= offset.x;
            positions[i].y -= offset.y;
        }
    }

    @Override
    public QuestionOpening createOpening() {

        ListeningQuestionOpening opening = new ListeningQuestionOpening();

        // The close words come after the seven opposite words in getTypeForIndex, hence the +7:
        // close question 2 gives index 8, ZHGROUP014_CLOSE_2.
        int index = this.questionNo - 1 + (this.relationType.equals("close") ? 7 : 0);

        FormatResult description = Formatter.format(this.getGeneratorName(), "listening");
        Resource result = this.getTypeForIndex(index);

        opening.setVoiceAssets(QonFactory.toVoicePaths(description.getParts()));
        opening.setDescription(description.getText());
        // The word resource's path is converted with InstructionPath.toZhPath and played as the
        // listening audio.
        opening.setListeningAssets(QonFactory.toVoicePaths(new String[]{InstructionPath.toZhPath(result.getPath())}));

        return opening;
    }

    @Override
    public String generateParams(String id) {

        // 类型
        String type = ArgumentChecker.check(id).getString("type", ArrayUtil.randomElement(Arrays.asList("close", "opposite")));

        // 题号
        int assetNo = ArrayUtil.randomInt(1, optionCount, true);

        Zhgroup014Save save = new Zhgroup014Save();
        save.assetNo = assetNo;
        save.type = type;
        return new Json().toJson(save, Zhgroup014Save.class);
    }

    @Override
    public void applyParams(String params) {

        Zhgroup014Save save = new Json().fromJson(Zhgroup014Save.class, params);
        this.questionNo = save.assetNo;
        this.relationType = save.type;

        // The type is passed to setupQon after both fields are set.
        this.setupQon(relationType);
    }

    @Override
    public PickManyTemplate createTemplate() {

        PickManyTemplate template = new PickManyTemplate(qonFactory);

        // 问题描述
        template.setDescription(this.getQonKey());

        HorizontalLayout layout = new HorizontalLayout();
        {
            layout.setGravity(17);
            template.contentPanel.addChild(layout);
        }

        AbsoluteLayout container = new AbsoluteLayout();
        {
            container.setGravity(17);
            layout.addChild(container);
        }

        {

            // 问题图片
            int group = this.relationType.equals("close") ? 2 : 1;
            // Images sit in folder 1 for opposite and folder 2 for close, e.g. 2/question_5 for
            // close question 5.
            Asset questionAsset = new Asset(this.getGeneratorName(), group + "/question_" + this.questionNo);
            Entity questionEntity = this.qonFactory.createSpriteFromTexture(questionAsset.texture);
            container.addChild(questionEntity);
        }

        List<Entity> matchItems = new ArrayList<>();
        List<Entity> originalentities = new ArrayList<>();

        for(int i = 0; i < 2; i++){

            // 放置插槽
            Entity placeholder = this.qonFactory.createPlaceholder();

            // Slots are 1-based, hence slot - 1 when indexing positions.
            int slot = this.layoutTable[relationType.equals("close") ? 1 : 0][this.questionNo - 1][i];

            placeholder.setProperty("layout_x", this.positions[slot - 1].x);
            placeholder.setProperty("layout_y", this.positions[slot - 1].y);

            placeholder.setWidth(140);
            placeholder.setHeight(140);
            // Only these first two placeholders go into originalentities, the correct set given to
            // applyEntities.
            originalentities.add(placeholder);
            matchItems.add(placeholder);
        }

        // 干扰项
        for(int i = 2; i < 4; i++){

            // 放置插槽
            Entity placeholder = this.qonFactory.createPlaceholder();
            int slot = this.layoutTable[relationType.equals("close") ? 1 : 0][this.questionNo - 1][i];
            placeholder.setProperty("layout_x", this.positions[slot - 1].x);
            placeholder.setProperty("layout_y", this.positions[slot - 1].y);

            placeholder.setWidth(140);
            placeholder.setHeight(140);
            matchItems.add(placeholder);
        }

        // All four placeholders, correct and distractor, are added to the absolute container.
        for(Entity entity : matchItems){

            container.addChild(entity);
        }

        // matchItems holds all four pickable placeholders and originalentities the two correct
        // ones.
        template.applyEntities(matchItems, originalentities);
        template.bindPickingPanel(container);
        template.view.setMode(3);

        return template;
    }

    /**
     * Indices 0..6 are opposite words 1..7 and indices 7..13 are close words 1..7; createOpening's
     * +7 offset depends on this order.
     */
    private Resource getTypeForIndex(int index) {
        // @formatter:off
        Resource[] answers = new Resource[] {
                WordLexicon.ZHGROUP014_OPPOSITE_1, WordLexicon.ZHGROUP014_OPPOSITE_2, WordLexicon.ZHGROUP014_OPPOSITE_3,
                WordLexicon.ZHGROUP014_OPPOSITE_4, WordLexicon.ZHGROUP014_OPPOSITE_5, WordLexicon.ZHGROUP014_OPPOSITE_6,
                WordLexicon.ZHGROUP014_OPPOSITE_7, WordLexicon.ZHGROUP014_CLOSE_1, WordLexicon.ZHGROUP014_CLOSE_2,
                WordLexicon.ZHGROUP014_CLOSE_3, WordLexicon.ZHGROUP014_CLOSE_4, WordLexicon.ZHGROUP014_CLOSE_5,
                WordLexicon.ZHGROUP014_CLOSE_6, WordLexicon.ZHGROUP014_CLOSE_7
        };
        // @formatter:on
        return answers[index];
    }
}

/*
 * Builds a listening ordering question: an image with empty slots, plus a row of shuffled tiles
 * that the learner drags into those slots. generateParams picks one of two question sets.
 * applyParams stores its zero-based index, which createOpening, createTemplate and the asset paths
 * (index + 1) all read. Each set has its own slot count, slot coordinates and offset. The instance
 * initializer converts the coordinates to positions relative to the answer layout before any
 * method runs.
 */
package com.obmebex.lib.assessment.generator.generator.chinese.pinyinplus;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.gdx.widget.AbsoluteLayout;
import com.obmebex.gdx.widget.HorizontalLayout;
import com.obmebex.gdx.widget.VerticalLayout;
import com.obmebex.lib.assessment.generator.generator.base.DragMatchGenerator;
import com.obmebex.lib.assessment.qon.QonFactory;
import com.obmebex.lib.assessment.qon.opening.ListeningQuestionOpening;
import com.obmebex.lib.assessment.qon.opening.QuestionOpening;
import com.obmebex.lib.assessment.qon.template.drag.DragMatchTemplate;
import com.obmebex.lib.assessment.resource.Asset;

import app.core.util.check.ArgumentChecker;
import app.core.util.text.CharSupport;
import app.resource.Resource;
import app.speech.FormatResult;
import app.speech.Formatter;

import java.util.ArrayList;
import java.util.List;

/**
 * 基础拼音+测评 - 听音排序
 *
 */
public class Pinyinplus020 extends DragMatchGenerator {

    private final int groupCount = 2;

    /**
     * Slot and tile count for each set: six for set 0 and seven for set 1. Each entry must equal
     * the length of the matching positions row.
     */
    private final int[] optionCounts = {6, 7};

    /**
     * Per-set origin that is subtracted from that set's coordinates.
     */
    Vector2[] groupOffsets = {new Vector2(171, 142), new Vector2(128, 142)};

    /**
     * Absolute slot coordinates, one row per set, rewritten in place by the initializer below.
     */
    Vector2[][] positions = {
            // 1
            {new Vector2(278, 142), new Vector2(380, 142), new Vector2(482, 142),
                    new Vector2(864, 142), new Vector2(172, 266), new Vector2(275, 266)},

            // 2
            {new Vector2(189, 142), new Vector2(589, 142), new Vector2(690, 142),
                    new Vector2(793, 142), new Vector2(315, 266), new Vector2(218, 385),
                    new Vector2(372, 385)}
    };

    /**
     * Zero-based set index. It indexes optionCounts and positions, so only 0 and 1 are valid.
     */
    private int questionIndex;

    {
        // Field initializers run in textual order, so groupOffsets and positions already exist
        // when this block runs. For example, set 0's first slot (278, 142) minus (171, 142) gives
        // (107, 0), and set 1's (189, 142) minus (128, 142) gives (61, 0).
        for (int g = 0; g < groupCount; g++) {
            for (int i = 0; i < optionCounts[g]; i++) {
                positions[g][i].x -= groupOffsets[g].x;
                positions[g][i].y -= groupOffsets[g].y;
            }
        }
    }

    @Override
    public QuestionOpening createOpening() {
        ListeningQuestionOpening opening = new ListeningQuestionOpening();

        FormatResult description = Formatter.format(getGeneratorName(), "listening");
        // The listening audio key is derived from the set index by CharSupport.fromIndex, while
        // the image folders use index + 1.
        FormatResult listening = Formatter.format(getGeneratorName(), CharSupport.fromIndex(questionIndex));

        opening.setVoiceAssets(QonFactory.toVoicePaths(description.getParts()));
        opening.setDescription(description.getText());
        opening.setListeningAssets(QonFactory.toVoicePaths(listening.getParts()));
        return opening;
    }

    @Override
    public String generateParams(String parameters) {
        ArgumentChecker.check(parameters);

        // The set index is drawn with groupCount as the bound, and the parameters are only
        // validated.
        int questionNo = ArrayUtil.randomInt(0, groupCount);

        QuestionData data = new QuestionData();
        data.questionNo = questionNo;

        Json json = new Json();
        return json.toJson(data, QuestionData.class);
    }

    @Override
    public void applyParams(String parameters) {
        Json json = new Json();
        QuestionData data = json.fromJson(QuestionData.class, parameters);

        questionIndex = data.questionNo;
        setupStaticQon(new Resource[0]);
    }

    @Override
    public DragMatchTemplate createTemplate() {
        DragMatchTemplate t = new DragMatchTemplate(qonFactory, -1);
        t.setDescription(getQonKey());

        VerticalLayout layout = new VerticalLayout();
        layout.setGravity(17);
        t.dragPanel.addChild(layout);

        String generatorName = getGeneratorName();

        AbsoluteLayout answerLayout = new AbsoluteLayout();
        answerLayout.setGravity(17);
        layout.addChild(answerLayout);
        layout.setMarginTop(70);

        // The question image sits in the same absolute layout as the slots, to its left, with a
        // small right margin.
        Asset questionAsset = new Asset(generatorName, (questionIndex + 1) + "/question");
        SpriteEntity question = qonFactory.createSpriteFromTexture(questionAsset.texture);
        question.setGravity(17);
        question.setMarginRight(10);
        answerLayout.addChild(question);

        List<Entity> shoulds = new ArrayList<>();

        // Creates one 84-by-84 placeholder per slot, placed at the set's relative coordinates.
        for (int i = 0; i < optionCounts[questionIndex]; i++) {
            Entity should = qonFactory.createPlaceholder();
            should.setWidth(84);
            should.setHeight(84);
            should.setProperty("layout_x", positions[questionIndex][i].x);
            should.setProperty("layout_y", positions[questionIndex][i].y);
            answerLayout.addChild(should);
            shoulds.add(should);
        }

        List<SpriteEntity> correctOptions = new ArrayList<>();

        // correctOptions holds answer_1 .. answer_n in file order, the same index order as the
        // slots in shoulds.
        for (int i = 0; i < optionCounts[questionIndex]; i++) {
            Asset option = new Asset(generatorName, (questionIndex + 1) + "/answer_" + (i + 1));
            correctOptions.add(qonFactory.createSpriteFromTexture(option.texture));
        }

        // The displayed row is a shuffled copy, which leaves correctOptions in order for matching.
        List<SpriteEntity> optionEntities = new ArrayList<>();
        optionEntities.addAll(correctOptions);
        ArrayUtil.shuffle(optionEntities);

        HorizontalLayout optionLayout = new HorizontalLayout();
        optionLayout.setMarginTop(60);
        for (SpriteEntity option : optionEntities) {
            option.setMarginLeft(30);
            option.setMarginRight(30);
            optionLayout.addChild(option);
        }
        layout.addChild(optionLayout);

        // A shuffled index list over correctOptions reorders it into the third argument of
        // setMatchEntities, so that argument is a random permutation of the same tiles.
        List<Integer> res = ListUtil.range(0, correctOptions.size());
        ArrayUtil.shuffle(res);
        t.setMatchEntities(correctOptions, shoulds, ListUtil.reorder(correctOptions,res));

        t.dragPanel.setGravity(17);

        return t;
    }

    public static class QuestionData {
        int questionNo;
    }
}

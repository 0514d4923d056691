/*
 * Builds a listening drag-and-match question: a set-specific audio clip is played, and three
 * answer images are dragged onto three drop targets placed over one question image. generateParams
 * draws a set number and saves it as JSON, and applyParams loads it into currentSet and picks the
 * question image asset. Both createOpening and createTemplate read that state, so applyParams must
 * run first. The drop targets are 158x86 placeholders positioned inside an AbsoluteLayout by
 * offsets that the instance initializer derives from basePositions and targetPositions, and the
 * answers sit in a shuffled row below.
 */
package com.obmebex.lib.assessment.generator.generator.chinese.sentence;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.gdx.widget.AbsoluteLayout;
import com.obmebex.gdx.widget.FrameLayout;
import com.obmebex.gdx.widget.HorizontalLayout;
import com.obmebex.gdx.widget.VerticalLayout;
import com.obmebex.lib.assessment.generator.generator.base.DragMatchGenerator;
import com.obmebex.lib.assessment.qon.QonFactory;
import com.obmebex.lib.assessment.qon.opening.ListeningQuestionOpening;
import com.obmebex.lib.assessment.qon.opening.QuestionOpening;
import com.obmebex.lib.assessment.qon.template.drag.DragMatchTemplate;
import com.obmebex.lib.assessment.resource.Asset;

import app.speech.FormatResult;
import app.speech.Formatter;
import app.core.util.check.ArgumentChecker;
import app.core.util.text.CharSupport;

import java.util.ArrayList;
import java.util.List;

public class Sentence008 extends DragMatchGenerator {

    /**
     * Set by applyParams to the set's question image and null until then, so createTemplate cannot
     * build the question sprite before params are applied.
     */
    private Asset questionAsset;

    private final int setCount = 5;
    private final int answerCount = 3;
    private final float spacing = 20;

    public static class Sentence008Save {
        int assetNo;
    }


    /**
     * One-based set number, read by createOpening, applyParams and createTemplate.
     */
    private int currentSet;

    @Override
    public QuestionOpening createOpening() {
        ListeningQuestionOpening questionOpening = new ListeningQuestionOpening();
        // The fixed listening prompt supplies the voice clips and description text, while the clip
        // chosen by CharSupport.fromIndex from the zero-based set number supplies the listening
        // audio.
        FormatResult formatResult = Formatter.format(getGeneratorName(), "listening");
        FormatResult formatResultListening = Formatter.format(getGeneratorName(), CharSupport.fromIndex(currentSet - 1));
        questionOpening.setVoiceAssets(QonFactory.toVoicePaths(formatResult.getParts()));
        questionOpening.setDescription(formatResult.getText());
        questionOpening.setListeningAssets(QonFactory.toVoicePaths(formatResultListening.getParts()));

        return questionOpening;
    }




    @Override
    public String generateParams(String qon) {
        ArgumentChecker.check(qon);

        // The drawn number between 1 and setCount is the only state saved in the params.
        final int parameter = ArrayUtil.randomInt(1, setCount, true);

        Sentence008Save save = new Sentence008Save();
        save.assetNo = parameter;

        return new Json().toJson(save, Sentence008Save.class);
    }

    @Override
    public void applyParams(String params) {
        Sentence008Save data = new Json().fromJson(Sentence008Save.class, params);
        currentSet = data.assetNo;

        // The question image path is built from the set folder, so it changes with each set.
        questionAsset = new Asset(getGeneratorName(), currentSet + "/" + "question");

        setupStaticQon();
    }

    /**
     * One base point per set, indexed by currentSet - 1; each set's three targets are measured
     * from it.
     */
    Vector2[] basePositions = {
            new Vector2(146, 181), new Vector2(146, 181), new Vector2(85, 181), new Vector2(143, 181), new Vector2(175, 181)
    };
    /**
     * Absolute drop points, three per set; after the initializer runs, each holds its offset from
     * its set's base point.
     */
    Vector2[][] targetPositions = {
            {new Vector2(332, 181), new Vector2(750, 181), new Vector2(272, 322)},
            {new Vector2(397, 181), new Vector2(869, 181), new Vector2(213, 322)},
            {new Vector2(271, 181), new Vector2(805, 181), new Vector2(271, 322)},
            {new Vector2(143, 181), new Vector2(654, 181), new Vector2(213, 322)},
            {new Vector2(175, 181), new Vector2(836, 181), new Vector2(714, 322)}
    };

    {
        // target positions become offsets relative to the set's base position
        for (int i = 0; i < setCount; i++) {
            // For example set 1, target 3 becomes (272 - 146, 322 - 181) = (126, 141), and set 4,
            // target 1 becomes (0, 0) because it equals the base point.
            for (int j = 0; j < answerCount; j++) {
                // Only the target vectors are changed in place, once per instance; basePositions
                // itself stays unchanged.
                targetPositions[i][j].x -= basePositions[i].x;
                targetPositions[i][j].y -= basePositions[i].y;
            }
        }
    }


    @Override
    public DragMatchTemplate createTemplate() {
        DragMatchTemplate template = new DragMatchTemplate(qonFactory, -1);
        template.setDescription(getQonKey());

        String generatorName = getGeneratorName();
        List<Entity> answerSpriteList = new ArrayList<>();
        List<Entity> emptyEntityList = new ArrayList<>();

        for (int i = 0; i < answerCount; i++) {
            // Answers answer_1 to answer_3 come from the set's folder, and answerSpriteList keeps
            // that order for setMatchEntities.
            Asset asset = new Asset(generatorName, currentSet + "/" + "answer_" + (i + 1));
            SpriteEntity entity = qonFactory.createSpriteFromTexture(asset.texture);
            answerSpriteList.add(entity);
        }
        List<Integer> totalMatchIndex = ListUtil.range(0, answerCount);
        ArrayUtil.shuffle(totalMatchIndex);

        for (int i = 0; i < answerCount; i++) {
            // Placeholder i is drop target i, 158 wide and 86 tall, and takes its set's converted
            // offset through layout_x and layout_y.
            Entity entity = qonFactory.createPlaceholder();
            entity.setHeight(86);
            entity.setWidth(158);
            entity.setProperty("layout_x", targetPositions[currentSet - 1][i].x);
            entity.setProperty("layout_y", targetPositions[currentSet - 1][i].y);
            emptyEntityList.add(entity);
        }
        template.setMatchEntities(answerSpriteList, emptyEntityList, ListUtil.reorder(answerSpriteList, totalMatchIndex));


        VerticalLayout dragVerticalLayout = new VerticalLayout();
        dragVerticalLayout.setMarginTop(40);
        template.dragPanel.addChild(dragVerticalLayout);

        AbsoluteLayout questionLabelLayout = new AbsoluteLayout();
        questionLabelLayout.setLayoutGravity(17);  // gravity 17: center
        dragVerticalLayout.addChild(questionLabelLayout);


        // The question image and all placeholders share this one AbsoluteLayout, so the offsets
        // place the targets relative to the image's layout.
        AbsoluteLayout answerAbsoluteLayout = new AbsoluteLayout();
        answerAbsoluteLayout.setLayoutGravity(17);
        answerAbsoluteLayout.setMarginTop(40);
        dragVerticalLayout.addChild(answerAbsoluteLayout);

        // Added before the placeholders, so it comes first in this layout's child order.
        SpriteEntity questionSprite = qonFactory.createSpriteFromTexture(questionAsset.texture);
        answerAbsoluteLayout.addChild(questionSprite);

        for (int i = 0; i < answerCount; i++) {
            answerAbsoluteLayout.addChild(emptyEntityList.get(i));
        }

        FrameLayout dragFrameLayout = new FrameLayout();
        dragFrameLayout.setLayoutGravity(17);
        dragFrameLayout.setMarginTop(50);
        dragVerticalLayout.addChild(dragFrameLayout);

        HorizontalLayout dragHorizontalLayout = new HorizontalLayout();
        dragHorizontalLayout.setLayoutGravity(17);
        dragFrameLayout.addChild(dragHorizontalLayout);

        // The display order of the draggable answers is shuffled independently of totalMatchIndex.
        List<Integer> list = ListUtil.range(0, answerCount);
        ArrayUtil.shuffle(list);
        for (int i = 0; i < answerCount; i++) {
            // The cast holds because every element of answerSpriteList came from
            // createSpriteFromTexture.
            SpriteEntity entity = (SpriteEntity) answerSpriteList.get(list.get(i));
            entity.setMarginLeft(50);
            entity.setMarginRight(50);
            dragHorizontalLayout.addChild(entity);
        }


        template.dragPanel.setLayoutGravity(17);

        return template;
    }


}

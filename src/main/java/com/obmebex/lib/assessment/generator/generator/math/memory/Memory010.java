/*
 * Builds a drag-to-match question over a sampled set of number sprites and a shuffled order of
 * them. generateParams takes the item count from params, four by default, samples that many asset
 * indices and shuffles an order list, and applyParams restores both and calls setupStaticQon.
 * createTemplate makes one number sprite per sampled index and one groove per order entry and
 * passes them to setMatchEntities with the reordered sprites. It then places the template's source
 * and destination sets in their panels. createOpening uses the drag panel id from createTemplate
 * and a time limit derived from the item count.
 */
package com.obmebex.lib.assessment.generator.generator.math.memory;

import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.lib.assessment.generator.generator.base.DragMatchGenerator;
import com.obmebex.lib.assessment.qon.QonFactory;
import com.obmebex.lib.assessment.qon.opening.QuestionOpening;
import com.obmebex.lib.assessment.qon.opening.TweenQuestionOpening;
import com.obmebex.lib.assessment.qon.template.drag.DragMatchTemplate;
import com.obmebex.lib.assessment.resource.Asset;

import app.speech.FormatResult;
import app.speech.Formatter;
import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.List;

public class Memory010 extends DragMatchGenerator {
    /**
     * Default item count when params carry no size; slotCountFor turns it into an 8-second limit.
     */
    private final int gridSize = 4;
    private Asset grooveAsset = new Asset(getGeneratorName(), "groove");
    private Asset[] numberAssets;
    private String prompt = "把数字按刚刚出现的顺序放回去";

    /**
     * pairs holds 0-based indices into numberAssets; order gives positions over pairs and must be
     * as long as pairs for the template loops to line up.
     */
    private List<Integer> pairs;
    private List<Integer> order;
    private String dragPanelText;

    public Memory010() {
        super();

        numberAssets = new Asset[9];
        for (int i = 0; i < numberAssets.length; i++) {
            numberAssets[i] = new Asset(getGeneratorName(), String.valueOf(i + 1));
        }
    }

    @Override
    public QuestionOpening createOpening() {
        TweenQuestionOpening opening = new TweenQuestionOpening();
        FormatResult formatResult = Formatter.format(getGeneratorName(), "listening");
        opening.setDescription(formatResult.getText());
        opening.setVoiceAssets(QonFactory.toVoicePaths(formatResult.getParts()));
        opening.setViewName(dragPanelText);
        // Needs pairs from applyParams and dragPanelText from createTemplate.
        opening.setSeconds(slotCountFor(pairs.size()));
        return opening;
    }

    @Override
    public String generateParams(String params) {
        // The size comes from the "size" key or falls back to gridSize, and both the sampled
        // numbers and the order list are sized from it.
        int itemCount = ArgumentChecker.check(params).getInt("size", gridSize);
        List<Integer> poolList = ListUtil.range(0, 9);
        List<Integer> numberList = ListUtil.sample(poolList, itemCount);
        List<Integer> orderList = ListUtil.range(0, itemCount);
        ArrayUtil.shuffle(orderList);

        SaveState saveState = new SaveState();
        saveState.pair = numberList;
        saveState.order = orderList;
        return new Json().toJson(saveState, SaveState.class);
    }

    @Override
    public void applyParams(String params) {
        SaveState saveState = new Json().fromJson(SaveState.class, params);
        pairs = saveState.pair;
        order = saveState.order;

        setupStaticQon();
    }

    @Override
    public DragMatchTemplate createTemplate() {
        DragMatchTemplate template = new DragMatchTemplate(qonFactory, 1);
        template.setDescription(getQonKey());

        List<SpriteEntity> srcEntities = new ArrayList<>();
        for (int i = 0; i < pairs.size(); i++) {
            // Value k selects the asset named k + 1, so pairs [3, 0, 7, 5] give sprites for 4, 1,
            // 8 and 6.
            Entity entity = qonFactory.createSpriteFromTexture(numberAssets[pairs.get(i)].atlas);
            entity.setGravity(17);
            srcEntities.add((SpriteEntity) entity);
        }

        // pickEntities is the sprite list arranged by the saved order; the unchanged list and this
        // one both go to setMatchEntities.
        List<SpriteEntity> pickEntities = ListUtil.reorder(srcEntities, order);

        List<SpriteEntity> destEntities = new ArrayList<>();
        // One groove per order entry, so the number of targets follows order.size().
        for (int i = 0; i < order.size(); i++) {
            Entity entity = qonFactory.createSpriteFromTexture(grooveAsset.atlas);
            entity.setGravity(17);
            destEntities.add((SpriteEntity) entity);
        }

        template.setMatchEntities(srcEntities, destEntities, pickEntities);

        // Reads srcEntitySet and destEntitySet as filled by setMatchEntities, up to order.size(),
        // so each set needs at least that many entries.
        for (int i = 0; i < order.size(); i++) {
            template.srcEntitySet[i].setGravity(17);
            template.srcPanel.addChild(template.srcEntitySet[i]);

            template.destEntitySet[i].setGravity(17);
            template.dstPanel.addChild(template.destEntitySet[i]);
        }

        template.dragPanel.setGravity(17);
        template.srcPanel.setMarginTop(150);

        // Id read after the panels are filled; createOpening uses it as the view name.
        dragPanelText = template.dragPanel.getId();

        return template;
    }

    /**
     * Maps item count to the opening's seconds: 4 gives 8, 5 gives 10, and any other size gives
     * 12.
     */
    private int slotCountFor(int size) {
        switch (size) {
            case 4:
                return 8;
            case 5:
                return 10;
            default:
                return 12;
        }
    }

    /**
     * pair holds the sampled asset indices and order the shuffled positions; the JSON keys follow
     * these field names.
     */
    public static class SaveState {
        List<Integer> order;
        List<Integer> pair;
    }

}

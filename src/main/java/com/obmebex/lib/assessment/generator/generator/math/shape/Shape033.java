/*
 * Builds a line-matching question between part pictures and whole pictures, where parts_k matches
 * whole_k. generateParams only shuffles the display order of each side, which is sent as JSON and
 * restored by applyParams before calling setupStaticQon. createTemplate takes the first three
 * parts and wholes and wraps each in a row with a placeholder beside the picture. It pairs the
 * placeholders by index and adds the rows to the panels in the stored orders.
 */
package com.obmebex.lib.assessment.generator.generator.math.shape;

import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.widget.HorizontalLayout;
import com.obmebex.lib.assessment.generator.generator.base.MatchLineGenerator;
import com.obmebex.lib.assessment.qon.template.MatchLineTemplate;
import com.obmebex.lib.assessment.resource.Asset;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Shape033 extends MatchLineGenerator {

    private final int partCount = 7;
    private final int itemCount = 3;
    /**
     * Seven of each are loaded, but createTemplate reads only indices below itemCount, so the same
     * three pairs appear in every question.
     */
    private final Asset[] parts = new Asset[partCount];
    private final Asset[] wholes = new Asset[partCount];
    private List<Integer> srcOrder;
    private List<Integer> destOrder;

    public Shape033() {
        for (int i = 0; i < partCount; i++) {
            parts[i] = new Asset(getGeneratorName(), "parts_" + (i+1));
            wholes[i] = new Asset(getGeneratorName(), "whole_" + (i+1));
        }
    }

    @Override
    public String generateParams(String defaultParams) {
        // Source and destination rows get separate shuffles of the row positions, so a part and
        // its whole are not tied to the same row.
        List<Integer> src = ListUtil.range(0, 3);
        List<Integer> srcCheck = new ArrayList<>();
        srcCheck.addAll(src);
        Collections.copy(srcCheck, src);
        ArrayUtil.shuffle(srcCheck);

        List<Integer> dst = new ArrayList<>();
        dst.addAll(srcCheck);
        Collections.copy(dst, srcCheck);
        ArrayUtil.shuffle(dst);

        Shape033Payload p = new Shape033Payload();
        p.srcOrder = srcCheck;
        p.destOrder = dst;
        return new Json().toJson(p, Shape033Payload.class);
    }

    @Override
    public void applyParams(String params) {
        Shape033Payload p = new Json().fromJson(Shape033Payload.class, params);
        srcOrder = p.srcOrder;
        destOrder = p.destOrder;

        setupStaticQon();
    }

    @Override
    public MatchLineTemplate createTemplate() {
        MatchLineTemplate template = new MatchLineTemplate(qonFactory, itemCount, 2);
        template.setDescription(getQonKey());

        List<Entity> srcAnswer = new ArrayList<>();
        List<Entity> dstAnswer = new ArrayList<>();

        List<HorizontalLayout> srcItems = new ArrayList<>();
        List<HorizontalLayout> dstItems = new ArrayList<>();

        List<Entity> srcList = new ArrayList<>();
        List<Entity> dstList = new ArrayList<>();

        // Index i of srcList and dstList holds a part and its whole, which later makes srcAnswer
        // and dstAnswer line up pair by pair.
        for (int i = 0; i < itemCount; i++) {
            Entity imageEntity = qonFactory.createSpriteFromTexture(parts[i].texture);
            imageEntity.setGravity(17);
            srcList.add(imageEntity);


            Entity imageEntity2 = qonFactory.createSpriteFromTexture(wholes[i].texture);
            imageEntity2.setGravity(17);
            dstList.add(imageEntity2);
        }

        Map<String, String> answers = new HashMap<>();

        for (int i = 0; i < srcList.size(); i++) {
            HorizontalLayout hl = new HorizontalLayout();
            hl.setGravity(19);
            srcItems.add(hl);

            hl.addChild(srcList.get(i));

            // The placeholder comes after the part picture in its row, while on the whole side it
            // comes first.
            Entity answerEntity = qonFactory.createPlaceholder();
            answerEntity.setGravity(17);
            answerEntity.setMarginLeft(10);
            hl.addChild(answerEntity);

            srcAnswer.add(answerEntity);
            // The view map links each placeholder id to the id of the row that holds it, not to
            // the picture.
            answers.put(answerEntity.getId(), hl.getId());
        }

        for (int i = 0; i < dstList.size(); i++) {
            HorizontalLayout hl = new HorizontalLayout();
            hl.setGravity(17);
            dstItems.add(hl);

            Entity answerEntity = qonFactory.createPlaceholder();
            answerEntity.setGravity(17);
            answerEntity.setMarginRight(10);
            hl.addChild(answerEntity);

            hl.addChild(dstList.get(i));

            dstAnswer.add(answerEntity);
            answers.put(answerEntity.getId(), hl.getId());
        }


        // Pairs are registered in creation order before the rows are placed in srcOrder and
        // destOrder, so the shuffled layout does not change which placeholders match.
        template.setMatchPairs(srcAnswer, dstAnswer);

        template.addAllToSrcPanel(ListUtil.reorder(srcItems, srcOrder));
        template.addAllToDstPanel(ListUtil.reorder(dstItems, destOrder));
        template.view.setViewMap(answers);

        template.matchPanel.setGravity(17);
        // Adds space on the left of the destination panel, setting it apart from the source panel.
        template.dstPanel.setMarginLeft(80);

        return template;
    }

    public static class Shape033Payload {
        List<Integer> destOrder;
        List<Integer> srcOrder;
    }
}

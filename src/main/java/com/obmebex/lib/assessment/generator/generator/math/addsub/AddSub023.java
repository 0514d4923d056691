/*
 * Builds a matching item with three addition groups. Each top panel shows an expression such as
 * first+second above a groove, and the learner drags tiles showing the sums into those grooves.
 * generateParams samples three sums, picks one addend pair for each and a shuffled order, then
 * saves them. applyParams restores them and registers an empty resource set. createTemplate builds
 * one sum tile and one groove per pair in the same order, and lays out the expressions with their
 * grooves above the sum tiles.
 */
package com.obmebex.lib.assessment.generator.generator.math.addsub;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.text.TextEntity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.gdx.widget.AbsoluteLayout;
import com.obmebex.gdx.widget.FrameLayout;
import com.obmebex.gdx.widget.HorizontalLayout;
import com.obmebex.gdx.widget.VerticalLayout;
import com.obmebex.lib.assessment.generator.generator.base.DragMatchGenerator;
import com.obmebex.lib.assessment.qon.template.drag.DragMatchTemplate;
import com.obmebex.lib.assessment.resource.Asset;

import app.algebra.sum.PairSum;
import app.algebra.sum.PairSumGenerator;
import app.resource.Resource;
import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class AddSub023 extends DragMatchGenerator {

    private static final String promptText = "\u5c06\u4e0b\u9762\u7684\u6570\u5b57\u548c\u70b9\u914d\u5bf9\u3002";

    private final Asset grooveAsset = new Asset(getGeneratorName(), "groove");
    private final Asset topPanelAsset = new Asset(getGeneratorName(), "top_panel");
    private final Asset bottomPanelAsset = new Asset(getGeneratorName(), "bottom_panel");

    /**
     * Sets how many sums are sampled, the length of arrange and how many top panels are laid out.
     */
    private final int groupCount = 3;

    private List<PairSum> additions;
    private List<Integer> arrange;

    @Override
    public String generateParams(String json) {
        AddSub023State params;
        ArgumentChecker.check(json);

        params = new AddSub023State();

        // Candidate sums come from ListUtil.range with bounds 2 and 17 + 1 and the flag true;
        // groupCount of them are sampled, then shuffled.
        List<Integer> sums = ListUtil.range(2, 17 + 1, true);
        sums = ListUtil.sample(sums, groupCount);
        ArrayUtil.shuffle(sums);

        PairSumGenerator pairGenerator = new PairSumGenerator();
        List<PairSum> additions = new ArrayList<>();
        for (int sum : sums) {
            // For each sum, one pair is drawn at random from allPairs(sum) after filterBelow with
            // 10, so additions stays index-aligned with sums.
            additions.add(ArrayUtil.randomElement(pairGenerator.filterBelow(pairGenerator.allPairs(sum), 10)));
        }

        params.additionDatas = additions;

        List<Integer> arrange = ListUtil.range(0, groupCount);
        ArrayUtil.shuffle(arrange);
        params.arrange = arrange;

        return new Json().toJson(params, AddSub023State.class);
    }

    @Override
    public void applyParams(String paramsJson) {
        AddSub023State params = new Json().fromJson(AddSub023State.class, paramsJson);

        additions = params.additionDatas;
        arrange = params.arrange;

        // No resources are passed for the question content, so nothing is registered beyond an
        // empty array.
        setupStaticQon(new Resource[0]);
    }

    @Override
    public DragMatchTemplate createTemplate() {
        DragMatchTemplate template = new DragMatchTemplate(qonFactory, -1);
        // The description is the key alone, with no "？" appended.
        template.setDescription(getQonKey());

        // Tile i shows additions.get(i).sum, and the grooves below are created in the same order,
        // so index i ties a sum to its pair.
        List<Entity> srcEntityList = new ArrayList<>();
        for (int i = 0; i < additions.size(); i++) {
            FrameLayout frameLayout = new FrameLayout();
            frameLayout.setId(UUID.randomUUID().toString());
            frameLayout.setLayoutGravity(17);
            Entity entity = qonFactory.createSpriteFromTexture(bottomPanelAsset.atlas);
            entity.setLayoutGravity(17);
            frameLayout.addChild(entity);

            TextEntity textEntity = qonFactory.createText(String.valueOf(additions.get(i).sum), 60, Color.WHITE, "shared/font/arial_bold.ttf");
            textEntity.setLayoutGravity(17);
            frameLayout.addChild(textEntity);

            srcEntityList.add(frameLayout);
        }

        List<Entity> destEntityList = new ArrayList<>();
        for (int i = 0; i < additions.size(); i++) {
            Entity entity = qonFactory.createSpriteFromTexture(grooveAsset.atlas);
            entity.setLayoutGravity(17);
            destEntityList.add(entity);
        }

        // The third argument permutes the source tiles by the saved arrange list.
        template.setMatchEntities(srcEntityList, destEntityList, ListUtil.reorder(srcEntityList, arrange));


        VerticalLayout verticalLayout = new VerticalLayout();
        verticalLayout.setLayoutGravity(17);
        template.dragPanel.addChild(verticalLayout);

        HorizontalLayout plusLayout = new HorizontalLayout();
        plusLayout.setLayoutGravity(17);
        plusLayout.setMarginTop(100);
        verticalLayout.addChild(plusLayout);


        for (int i = 0; i < groupCount; i++) {
            // AbsoluteLayout children here are placed by their layout_x and layout_y properties:
            // the expression at (20, 40) and the groove at y 120 on the panel.
            AbsoluteLayout frameLayout = new AbsoluteLayout();
            frameLayout.setLayoutGravity(17);
            plusLayout.addChild(frameLayout);
            frameLayout.setMarginLeft(40);
            frameLayout.setMarginRight(40);

            Entity panelEntity = qonFactory.createSpriteFromTexture(topPanelAsset.atlas);
            frameLayout.addChild(panelEntity);

            // The expression is built from the two addends joined by "+", e.g. 3 and 5 give "3+5".
            String equation = additions.get(i).firstAddend + "+" + additions.get(i).secondAddend;
            TextEntity textEntity = qonFactory.createText(equation, 60, Color.WHITE, "shared/font/arial_bold.ttf");
            textEntity.setProperty("layout_x", 20f);
            textEntity.setProperty("layout_y", 40f);
            frameLayout.addChild(textEntity);

            // destEntitySet[i] sits under expression i, so each groove appears beneath the
            // expression of the same pair.
            Entity entity = template.destEntitySet[i];
            entity.setProperty("layout_y", 120f);
            frameLayout.addChild(entity);
        }


        HorizontalLayout hLayout = new HorizontalLayout();
        hLayout.setLayoutGravity(17);
        hLayout.setMarginTop(160);
        verticalLayout.addChild(hLayout);
        // The bottom row shows the template's source tiles in its stored order, each with 40-unit
        // margins on both sides.
        for (int i = 0; i < 3; i++) {
            Entity entity1 = template.srcEntitySet[i];
            entity1.setLayoutGravity(17);
            entity1.setMarginLeft(40);
            entity1.setMarginRight(40);
            hLayout.addChild(entity1);
        }

        template.dragPanel.setLayoutGravity(17);

        return template;
    }

    public static class AddSub023State {
        List<PairSum> additionDatas;
        List<Integer> arrange;
    }
}

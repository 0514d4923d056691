/*
 * Sets up a line-matching question over three asset pairs built from the "animal_%d" and
 * "shadow_%d" patterns. generateParams shuffles a display order for the left side, copies and
 * reshuffles it for the right, and serializes both as Shape021Data; applyParams stores them.
 * createTemplate stacks each image with an untextured endpoint sprite and pairs the endpoints by
 * asset index. It then lays the columns out in the stored orders.
 */
package com.obmebex.lib.assessment.generator.generator.workspace;

import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.ContainerEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.widget.VerticalLayout;
import com.obmebex.lib.assessment.generator.generator.base.MatchLineGenerator;
import com.obmebex.lib.assessment.qon.template.MatchLineTemplate;
import com.obmebex.lib.assessment.resource.Asset;
import com.obmebex.lib.assessment.widget.MatchLineLayout;

import app.asset.catalog.AssetArrays;
import app.resource.Resource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Shape021 extends MatchLineGenerator {

    /**
     * Null until applyParams runs; createTemplate passes them to ListUtil.reorder.
     */
    private List<Integer> leftOrder;
    private List<Integer> rightOrder;

    private final int pairCount = 3;

    private Asset[] leftAssets = AssetArrays.buildNumberedAssets(getGeneratorName(), "animal_%d", 1, pairCount, true);
    private Asset[] rightAssets = AssetArrays.buildNumberedAssets(getGeneratorName(), "shadow_%d", 1, pairCount, true);

    @Override
    public String generateParams(String previousParams) {

        Shape021Data data = new Shape021Data();

        // leftReal is a fresh list holding the same indices, so shuffling it leaves left as it
        // was.
        List<Integer> left = ListUtil.range(0, 2, true);
        List<Integer> leftReal = new ArrayList<>();
        leftReal.addAll(left);
        Collections.copy(leftReal, left);

        ArrayUtil.shuffle(leftReal);

        // Starting from the shuffled left order and shuffling again gives the right side its own
        // order over the same set of indices.
        List<Integer> right = new ArrayList<>();
        right.addAll(leftReal);
        Collections.copy(right, leftReal);

        ArrayUtil.shuffle(right);

        data.leftOrder = leftReal;
        data.rightOrder = right;

        return new Json().toJson(data, Shape021Data.class);
    }

    @Override
    public void applyParams(String params) {
        Shape021Data data = new Json().fromJson(Shape021Data.class, params);

        leftOrder = data.leftOrder;
        rightOrder = data.rightOrder;

        setupStaticQon(new Resource[0]);
    }

    @Override
    public MatchLineTemplate createTemplate() {
        MatchLineTemplate template = new MatchLineTemplate(qonFactory, leftAssets.length, 1);
        template.setDescription(getQonKey());

        List<Entity> matchListA = new ArrayList<>();
        List<Entity> matchListB = new ArrayList<>();

        // extra view settings for MatchView
        Map<String, String> viewMap = new HashMap<String, String>();

        List<ContainerEntity> srcEntities = new ArrayList<>();
        for (int a = 0; a < leftAssets.length; a++) {
            // put image with its box together into src panel
            ContainerEntity container = new VerticalLayout();
            // The images are the generator's first pairs, "animal_1" to "animal_3" on the left.
            Entity temp = qonFactory.createSpriteFromTexture(leftAssets[a].atlas);
            container.addChild(temp);

            // This textureless sprite under the image is the left endpoint added to matchListA,
            // and viewMap maps its id to the image's id.
            Entity temp2 = qonFactory.createSprite();
            temp2.setGravity(17);
            temp2.setMarginTop(10);

            container.addChild(temp2);
            srcEntities.add(container);

            matchListA.add(temp2);
            viewMap.put(temp2.getId(), temp.getId());
        }

        List<ContainerEntity> dstEntities = new ArrayList<>();
        for (int b = 0; b < rightAssets.length; b++) {
            // put image with its box together into dst panel
            ContainerEntity container = new VerticalLayout();
            // Mirrors the left column: the endpoint comes first with a bottom margin, and its id
            // maps to the image below it.
            Entity temp = qonFactory.createSprite();
            temp.setGravity(17);
            temp.setMarginBottom(10);

            container.addChild(temp);

            Entity temp2 = qonFactory.createSpriteFromTexture(rightAssets[b].atlas);
            container.addChild(temp2);
            dstEntities.add(container);

            matchListB.add(temp);
            viewMap.put(temp.getId(), temp2.getId());
        }

        // Entry i of each list comes from asset i, so the pairs are fixed here, before the panels
        // are reordered.
        template.setMatchPairs(matchListA, matchListB);

        // Reordering moves only columns within their panels, so the pairs set above stay the same
        // whatever the orders are.
        template.addAllToSrcPanel(ListUtil.reorder(srcEntities, leftOrder));
        template.addAllToDstPanel(ListUtil.reorder(dstEntities, rightOrder));
        // The cast that follows throws ClassCastException unless template.view is a
        // MatchLineLayout; the map it receives links every endpoint id to its image id.
        template.dstPanel.setMarginTop(60);

        ((MatchLineLayout) template.view).setViewMap(viewMap);
        template.matchPanel.setGravity(17);

        return template;
    }

    /**
     * Serialized form of the two orders; libGDX Json uses the field names as keys.
     */
    public static class Shape021Data {

        List<Integer> leftOrder;
        List<Integer> rightOrder;

    }
}

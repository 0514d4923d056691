/*
 * Generates a line-matching question that pairs each of three transport pictures with a feature
 * picture, where transport_k goes with features_k. generateParams only draws two shuffled display
 * orders of the three rows and writes them to JSON, and applyParams stores them. createTemplate
 * builds one panel per picture with a placeholder endpoint for the line, registers the endpoints
 * in pairs by index, and adds the panels to each side in the stored orders.
 */
package com.obmebex.lib.assessment.generator.generator.commonsense.transport;

import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.widget.HorizontalLayout;
import com.obmebex.lib.assessment.generator.generator.base.MatchLineGenerator;
import com.obmebex.lib.assessment.qon.template.MatchLineTemplate;
import com.obmebex.lib.assessment.resource.Asset;

import app.resource.Resource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Transport005 extends MatchLineGenerator {

    static public class Transport005Payload{
        List<Integer> srcOrder;
        List<Integer> destOrder;
    }

    /**
     * Asset objects are built for itemCount pictures per side, but only the first rowCount are
     * shown.
     */
    private final int itemCount = 6;
    private final int rowCount = 3;
    private final Asset[] transportAssets = new Asset[itemCount];
    private final Asset[] featureAssets = new Asset[itemCount];
    private List<Integer> srcOrder;
    private List<Integer> destOrder;

    public Transport005(){
        for (int i = 0; i < itemCount; i++) {
            transportAssets[i] = new Asset(getGeneratorName(),"transport_"+(i+1));
            featureAssets[i] = new Asset(getGeneratorName(),"features_"+(i+1));
        }
    }

    @Override
    public String generateParams(String s) {

        // src is the identity order [0, 1, 2]. It is not stored itself; only shuffled copies of it
        // are.
        List<Integer> src = ListUtil.range(0,rowCount);
        List<Integer> dst = new ArrayList<>();
        dst.addAll(src);
        Collections.copy(dst, src);
        ArrayUtil.shuffle(dst);

        List<Integer> new_dst = new ArrayList<>();
        new_dst.addAll(dst);
        Collections.copy(new_dst, dst);
        ArrayUtil.shuffle(new_dst);

        Transport005Payload payload = new Transport005Payload();
        // Both stored orders are shuffles of [0, 1, 2], for example srcOrder [2, 0, 1] and
        // destOrder [1, 2, 0].
        payload.srcOrder = dst;
        payload.destOrder = new_dst;

        Json json = new Json();
        String descriptor = json.toJson(payload, Transport005Payload.class);
        return descriptor;
    }

    @Override
    public void applyParams(String s) {
        Json json = new Json();
        Transport005Payload payload = json.fromJson(Transport005Payload.class, s);
        this.srcOrder = payload.srcOrder;
        this.destOrder = payload.destOrder;
        setupStaticQon(new Resource[0]);
    }

    @Override
    public MatchLineTemplate createTemplate() {
        MatchLineTemplate qon = new MatchLineTemplate(qonFactory, rowCount,2);
        qon.setDescription(getQonKey());

        List<SpriteEntity> pairSrc = new ArrayList<>();
        List<SpriteEntity> pairDst = new ArrayList<>();

        List<Entity> srcList = new ArrayList<>();
        List<Entity> dstList = new ArrayList<>();

        // Index i pairs transport_(i+1) with features_(i+1), and setMatchPairs below receives the
        // endpoints in this same index order.
        for (int i = 0; i < rowCount; i++) {
            SpriteEntity e = qonFactory.createSpriteFromTexture(transportAssets[i].texture);
            e.setGravity(17);
            pairSrc.add(e);
            SpriteEntity e2 = qonFactory.createSpriteFromTexture(featureAssets[i].texture);
            e2.setGravity(17);
            pairDst.add(e2);
        }

        // maps each line endpoint to the panel that holds it
        Map<String,String> mapping = new HashMap<>();
        List<HorizontalLayout> srcPanels = new ArrayList<>();

        for (int i = 0; i < pairSrc.size(); i++) {
            HorizontalLayout panel = new HorizontalLayout();
            panel.setGravity(19);
            panel.setMarginTop(20);
            panel.setMarginBottom(20);
            srcPanels.add(panel);
            panel.addChild(pairSrc.get(i));
            // On the source side, the endpoint placeholder follows the picture and has a left
            // margin; destination panels put it before the picture.
            Entity leftEdge = qonFactory.createPlaceholder();
            leftEdge.setGravity(17);
            leftEdge.setMarginLeft(10);
            panel.addChild(leftEdge);
            srcList.add(leftEdge);
            mapping.put(leftEdge.getId(),panel.getId());
        }

        List<HorizontalLayout> dstPanels = new ArrayList<>();

        for (int i = 0; i < pairDst.size(); i++) {
            HorizontalLayout panel = new HorizontalLayout();
            panel.setGravity(17);
            panel.setMarginTop(20);
            panel.setMarginBottom(20);
            dstPanels.add(panel);
            Entity rightEdge = qonFactory.createPlaceholder();
            rightEdge.setGravity(17);
            rightEdge.setMarginRight(10);
            panel.addChild(rightEdge);
            panel.addChild(pairDst.get(i));
            dstList.add(rightEdge);
            mapping.put(rightEdge.getId(),panel.getId());
        }

        // Endpoints are registered before the panels are reordered, so srcList[i] and dstList[i]
        // stay paired by index whatever order the panels take on screen.
        qon.setMatchPairs(srcList, dstList);
        // The stored orders each hold every value from 0 to rowCount - 1 exactly once, as
        // generateParams builds them.
        qon.addAllToSrcPanel(ListUtil.reorder(srcPanels, srcOrder));
        qon.addAllToDstPanel(ListUtil.reorder(dstPanels, destOrder));

        qon.view.setViewMap(mapping);
        qon.matchPanel.setGravity(17);
        // Adds a margin of 80 to the left of the destination panel.
        qon.dstPanel.setMarginLeft(80);

        return qon;
    }
}

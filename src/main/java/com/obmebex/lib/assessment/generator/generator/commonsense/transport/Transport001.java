/*
 * Generates and renders a pick-many question: eight transport pictures are placed on a panel, and
 * those from one category (sea, land or air) are the answers. generateParams chooses the category,
 * which of its four items are answers, and which items from the other two categories fill the
 * remaining slots, then writes this to JSON. applyParams reads that JSON into asset arrays.
 * createTemplate reads those arrays, shuffles the sprites into the fixed slots and marks the
 * answer sprites.
 */
package com.obmebex.lib.assessment.generator.generator.commonsense.transport;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.gdx.widget.AbsoluteLayout;
import com.obmebex.gdx.widget.HorizontalLayout;
import com.obmebex.lib.assessment.generator.generator.base.PickManyGenerator;
import com.obmebex.lib.assessment.qon.template.pick.PickManyTemplate;
import com.obmebex.lib.assessment.resource.Asset;

import app.assessment.model.IntPair;
import app.resource.Resource;
import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.List;

public class Transport001 extends PickManyGenerator {

    /**
     * JSON payload. answers holds 0-based item indices within the answer category, dummys holds
     * (category index, item index) pairs, and category is an index into categoryNames.
     */
    public static class Transport001Payload {
        List<Integer> answers;
        List<IntPair> dummys;
        int category;
    }

    private final String seaLabel="sea";
    private final String landLabel="land";
    private final String airLabel="air";
    /**
     * Items per category, in the same order as categoryNames; generateParams loops over exactly
     * three categories.
     */
    private final Integer[] counts = new Integer[] {4,4,4};
    private final String[] categoryNames = {seaLabel, landLabel, airLabel};
    private final int slotCount = 8;
    private final Asset panelAsset = new Asset(getGeneratorName(),"panel");;
    /**
     * One panel-relative offset per picture. createTemplate indexes it by shuffled position, so no
     * more than slotCount pictures can be placed.
     */
    private Vector2[] slotPositions = new Vector2[slotCount];

    private List<Integer> answers;
    private List<IntPair> dummies;
    private Asset[] answerAssets;
    private Asset[] dummyAssets;

    public Transport001(){
        Vector2 panelCenter = new Vector2(169, 120);
        Vector2[] positions = new Vector2[]{
                new Vector2(193, 134),
                new Vector2(504, 129),
                new Vector2(807, 144),
                new Vector2(399, 292),
                new Vector2(665, 310),
                new Vector2(193, 451),
                new Vector2(445, 473),
                new Vector2(753, 472),
        };
        // slot positions are stored relative to the panel origin
        for (int i = 0; i < slotCount; i++) {
            // For example, the first slot (193, 134) becomes (24, 14).
            slotPositions[i] = positions[i].cpy().sub(panelCenter.cpy());
        }
    }
    @Override
    public String generateParams(String s) {
        ArgumentChecker.check(s);

        // Number of correct pictures in this question; dummies fill the other slotCount minus this
        // many slots.
        int optANum = ArrayUtil.randomInt(3,4,true);
        int answerIndex = ArrayUtil.randomInt(3);

        List<Integer> answers = ListUtil.range(0, counts[answerIndex]);

        // Collects every item of the two other categories as (category, item) pairs, eight with
        // the current counts. This is enough for any number of dummies up to eight.
        List<IntPair> describers = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            if(i == answerIndex) continue;
            for(int j=0; j<counts[i]; j++){
                describers.add(new IntPair(i,j));
            }
        }

        answers = ListUtil.sample(answers, optANum);
        // Dummies fill whatever the answers leave; for example, 3 answers leave 5 dummies, so
        // together the two lists fill slotCount.
        List<IntPair> dummys = ListUtil.sample(describers, slotCount - optANum);

        Transport001Payload payload = new Transport001Payload();
        payload.answers = answers;
        payload.dummys = dummys;
        payload.category = answerIndex;

        Json json = new Json();
        String descriptor = json.toJson(payload, Transport001Payload.class);
        return descriptor;
    }

    @Override
    public void applyParams(String s) {
        Json json = new Json();
        Transport001Payload payload = json.fromJson(Transport001Payload.class, s);
        this.answers = payload.answers;
        this.dummies = payload.dummys;
        int answerIndex = payload.category;

        String atlas = getGeneratorName();
        answerAssets = new Asset[answers.size()];
        dummyAssets = new Asset[dummies.size()];

        for(int i=0; i<answerAssets.length; i++) {
            // Stored indices are 0-based but asset names are 1-based; for example, item 2 of land
            // becomes land_3.
            int index = answers.get(i) + 1;
            answerAssets[i] = new Asset(atlas, categoryNames[answerIndex] + "_" + index);
        }

        for(int i=0; i<dummyAssets.length; i++) {
            int index = dummies.get(i).second + 1;
            dummyAssets[i] = new Asset(atlas, categoryNames[dummies.get(i).first]+ "_" + index);
        }

        setupQon(categoryNames[answerIndex], new Resource[0]);
    }

    @Override
    public PickManyTemplate createTemplate() {

        PickManyTemplate qon = new PickManyTemplate(qonFactory);
        qon.setDescription(getQonKey());
        HorizontalLayout mainLayout = new HorizontalLayout();
        mainLayout.setGravity(17);
        qon.contentPanel.addChild(mainLayout);
        AbsoluteLayout pickingPanel = new AbsoluteLayout();
        pickingPanel.setGravity(17);
        mainLayout.addChild(pickingPanel);
        pickingPanel.addChild(qonFactory.createSpriteFromTexture(panelAsset.texture));

        List<SpriteEntity> options = new ArrayList<>();
        List<SpriteEntity> answerEntities = new ArrayList<>();

        // Each answer sprite goes into both lists, and answerEntities is what tells the template
        // which options are correct.
        for(Asset answer:answerAssets){
            SpriteEntity e = qonFactory.createSpriteFromTexture(answer.texture);
            e.setGravity(17);
            answerEntities.add(e);
            options.add(e);
        }

        for(Asset dummy:dummyAssets){
            SpriteEntity e = qonFactory.createSpriteFromTexture(dummy.texture);
            e.setGravity(17);
            options.add(e);
        }
        // Shuffling before placement randomises each picture's slot, because a sprite's position
        // in the shuffled list is its slot index.
        ArrayUtil.shuffle(options);
        for(SpriteEntity e:options){
            // indexOf gives the sprite's position in the shuffled list, which equals the loop
            // count because every sprite is a distinct object. More than slotCount options would
            // index past slotPositions.
            int t = options.indexOf(e);
            e.setProperty("layout_x", slotPositions[t].x);
            e.setProperty("layout_y", slotPositions[t].y);
            pickingPanel.addChild(e);
        }
        qon.applyEntities(options,answerEntities);
        qon.bindPickingPanel(pickingPanel);
        qon.view.setFrameType(0);
        return qon;
    }
}

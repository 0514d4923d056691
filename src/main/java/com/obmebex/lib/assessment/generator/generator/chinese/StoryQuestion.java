/*
 * Builds a drag-and-match question from one of two story asset arrays. generateParams picks one
 * array at random and serializes it inside a StoryState with libGDX Json. applyParams restores
 * that state, keeps its array as the question assets and calls setupStaticQon, so createTemplate
 * must run after applyParams. createTemplate turns each question asset into a draggable sprite and
 * adds an equal number of drop targets that all show the destination texture.
 */
package com.obmebex.lib.assessment.generator.generator.chinese;

import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.lib.assessment.generator.generator.base.DragMatchGenerator;
import com.obmebex.lib.assessment.qon.template.drag.DragMatchTemplate;
import com.obmebex.lib.assessment.resource.Asset;

import app.core.util.check.ArgumentChecker;
import app.asset.catalog.AssetArrays;

import java.util.ArrayList;
import java.util.List;

public class StoryQuestion extends DragMatchGenerator {

    private final String tag = "";

    private Asset[] questionAssets;
    private Asset answerAsset;
    /**
     * Each inner array is one candidate story set; generateParams picks a whole row and never
     * mixes assets from the two.
     */
    private Asset[][] choiceAssets = new Asset[][]{
            AssetArrays.StoryAssets.chicks,
            AssetArrays.StoryAssets.tadpoles
    };
    StoryState state;

    public StoryQuestion() {
        answerAsset = AssetArrays.StoryAssets.destination;
    }

    @Override
    public String generateParams(String difficulty) {
        ArgumentChecker.check(difficulty);
        StoryState state = new StoryState();
        state.assets = ArrayUtil.randomElement(choiceAssets);
        return new Json().toJson(state, StoryState.class);
    }

    @Override
    public void applyParams(String param) {
        this.state = new Json().fromJson(StoryState.class, param);
        this.questionAssets = state.assets;
        setupStaticQon();
    }


    @Override
    public DragMatchTemplate createTemplate() {
        DragMatchTemplate entity = new DragMatchTemplate(qonFactory,  1);
        entity.setDescription(getQonKey());
        //dragPanel
        List<Entity> matchEntity = new ArrayList<>();
        for (int i = 0; i < questionAssets.length; i++) {
            matchEntity.add(qonFactory.createCenteredSprite(questionAssets[i].texture, 0.5f));
        }
        //dropPanel
        List<Entity> overMatchEntity = new ArrayList<>();
        // One drop target per question asset keeps both lists the same length, so a set of n
        // assets gives n identical destination slots.
        for (int i = 0; i < questionAssets.length; i++) {
            overMatchEntity.add(qonFactory.createCenteredSprite(answerAsset.texture, 0.5f));
        }
        entity.setMatchData(matchEntity,overMatchEntity);
        //居中
        entity.dragPanel.setGravity(17);
        return entity;
    }

    public static class StoryState {
        Asset[] assets;
    }


}

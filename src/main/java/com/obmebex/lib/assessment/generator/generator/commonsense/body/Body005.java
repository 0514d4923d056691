/*
 * Builds a pick-one question over four organ pictures shown in a row. generateParams picks one of
 * the four names, and applyParams stores it as answer. createTemplate creates a labelled sprite
 * for each name and separates the answer sprite from the wrong ones. It then shuffles the row
 * order and gives the template the answer first.
 */
package com.obmebex.lib.assessment.generator.generator.commonsense.body;

import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.widget.HorizontalLayout;
import com.obmebex.lib.assessment.generator.generator.base.PickOneGenerator;
import com.obmebex.lib.assessment.generator.generator.commonsense.body.parts.BodyPartLookup;
import com.obmebex.lib.assessment.qon.template.pick.PickOneTemplate;
import com.obmebex.lib.assessment.resource.Asset;
import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.List;

/**
 * 用鼠标/手指点击指定的器官。
 */
public class Body005 extends PickOneGenerator {
    /**
     * JSON form of one question; body is the chosen organ name.
     */
    public static class OrganChoice {

        /** 哪个器官 */
        String body;

    }

    /** 储存各个器官的名字 */
    private final String[] parts = new String[] { "lung", "liver", "brain", "tooth" };
    
    /**
     * Set by applyParams; createTemplate compares each name with it.
     */
    private String answer;

    @Override
    public String generateParams(String difficulty) {
        ArgumentChecker.check(difficulty);

        String part = ArrayUtil.randomElement(parts);
        OrganChoice quest = new OrganChoice();
        quest.body = part;
        return new Json().toJson(quest, OrganChoice.class);
    }

    @Override
    public void applyParams(String parameter) {
        OrganChoice quest = new Json().fromJson(OrganChoice.class, parameter);

        this.answer = quest.body;

        setupQon(this.answer);
    }

    @Override
    public PickOneTemplate createTemplate() {
        PickOneTemplate template = new PickOneTemplate(qonFactory);
        template.setDescription(getQonKey());
        
        List<Entity> wrongs = new ArrayList<>();
        List<Entity> entities = new ArrayList<>();
        
        String prefix = getGeneratorName();
        SpriteEntity answerEntity = null;
        
        // The bound 4 equals parts.length, so the loop covers every name.
        for (int i = 0; i < 4; i++) {
            String name = parts[i];
            Asset asset = new Asset(prefix, name);
            SpriteEntity entity = qonFactory.createSpriteFromTexture(asset.texture);
            entity.setLayoutGravity(17);
            
            // A name equal to answer becomes answerEntity; if none matches, answerEntity stays
            // null.
            if (name.equals(this.answer)) {
                answerEntity = entity;
            } else {
                wrongs.add(entity);
            }
            
            entities.add(entity);
            
            putEntityLabel(entity, BodyPartLookup.findBodyPart(name));
        }
        
        // Only the display order is shuffled; views below is built from answerEntity and wrongs,
        // so the answer still comes first for applyEntities.
        ArrayUtil.shuffle(entities);
        
        HorizontalLayout layoutContent = new HorizontalLayout();
        layoutContent.setLayoutGravity(17);
        template.contentPanel.addChild(layoutContent);
        
        for (Entity entity : entities) {
            // Margins of 20 on each side space the sprites apart in the horizontal row.
            entity.setMarginLeft(20);
            entity.setMarginRight(20);
            
            layoutContent.addChild(entity);
        }
        
        List<Entity> views = new ArrayList<>();
        views.add(answerEntity);
        views.addAll(wrongs);
        
        template.applyEntities(views);
        template.bindPickingPanel(layoutContent);
        
        return template;
    }
}

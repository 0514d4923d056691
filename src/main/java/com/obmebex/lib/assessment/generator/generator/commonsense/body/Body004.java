/*
 * Builds a pick-one question in which the player taps one of six organ pictures placed on a panel.
 * generateParams picks one organ name at random, and applyParams stores it as answer.
 * createTemplate creates a labelled sprite for each organ and sets aside the one matching answer.
 * It then shuffles all six onto fixed positions and passes the template the answer followed by the
 * wrong sprites.
 */
package com.obmebex.lib.assessment.generator.generator.commonsense.body;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.widget.AbsoluteLayout;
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
public class Body004 extends PickOneGenerator {

    /**
     * JSON form of one question; body holds the chosen organ name.
     */
    public static class OrganAnswer {

        /** 哪个器官 */
        String body;

    }

    /** 器官数目 */
    private final int partCount = 6;

    /** 储存各个器官的名字 */
    private final String[] parts = new String[] { "brain", "heart", "kidney", "liver", "lung", "stomach" };

    /** 版面 */
    private final Asset panelAsset = new Asset(getGeneratorName(), "panel");

    /** 各个器官位置 */
    private Vector2[] positions = new Vector2[partCount];

    /**
     * Name of the correct organ, set by applyParams and compared against every name in
     * createTemplate.
     */
    private String answer;

    public Body004() {
        // Each slot is a delta minus this origin; e.g. (220, 196) minus (172, 186) gives (48, 10).
        Vector2 offset = new Vector2(172, 186);
        Vector2[] deltas = new Vector2[] { new Vector2(220, 196), new Vector2(493, 194), new Vector2(758, 193), new Vector2(284, 420), new Vector2(534, 420),
                new Vector2(766, 420) };

        for (int i = 0; i < partCount; i++) {
            // Vector2.sub changes its receiver, so the copy keeps the delta literals unchanged.
            positions[i] = deltas[i].cpy().sub(offset.cpy());
        }
    }

    @Override
    public String generateParams(String difficulty) {
        ArgumentChecker.check(difficulty);

        // The answer comes from the same parts array createTemplate iterates, so a generated
        // parameter always has a matching sprite.
        String part = ArrayUtil.randomElement(parts);
        OrganAnswer quest = new OrganAnswer();
        quest.body = part;
        return new Json().toJson(quest, OrganAnswer.class);
    }

    @Override
    public void applyParams(String parameter) {
        OrganAnswer quest = new Json().fromJson(OrganAnswer.class, parameter);

        this.answer = quest.body;

        setupQon(this.answer);
    }

    @Override
    public PickOneTemplate createTemplate() {
        PickOneTemplate template = new PickOneTemplate(qonFactory);
        template.setDescription(getQonKey());

        HorizontalLayout layoutContent = new HorizontalLayout();
        layoutContent.setLayoutGravity(17);
        template.contentPanel.addChild(layoutContent);

        AbsoluteLayout layoutPanel = new AbsoluteLayout();
        layoutPanel.setLayoutGravity(17);
        layoutContent.addChild(layoutPanel);

        layoutPanel.addChild(qonFactory.createSpriteFromTexture(panelAsset.texture));

        String prefix = getGeneratorName();
        List<Entity> wrongs = new ArrayList<>();
        List<Entity> entities = new ArrayList<>();

        // Stays null if answer equals none of the organ names.
        SpriteEntity answerEntity = null;

        for (int i = 0; i < parts.length; i++) {
            String name = parts[i];
            Asset asset = new Asset(prefix, name);
            SpriteEntity entity = qonFactory.createSpriteFromTexture(asset.texture);
            entity.setLayoutGravity(17);

            if (name.equals(this.answer)) {
                answerEntity = entity;
            } else {
                wrongs.add(entity);
            }
            entities.add(entity);

            putEntityLabel(entity, BodyPartLookup.findBodyPart(name));
        }

        // The shuffle affects only placement; answerEntity and wrongs keep each sprite's role.
        ArrayUtil.shuffle(entities);
        for (Entity entity : entities) {
            // indexOf gives the sprite's place in the shuffled list, which picks its slot from
            // positions.
            int index = entities.indexOf(entity);

            entity.setProperty("layout_x", positions[index].x);
            entity.setProperty("layout_y", positions[index].y);

            layoutPanel.addChild(entity);
        }

        // Answer sprite first, then the five wrong ones in parts order, independent of where they
        // appear on the panel.
        List<Entity> views = new ArrayList<>();
        views.add(answerEntity);
        views.addAll(wrongs);

        template.applyEntities(views);
        template.bindPickingPanel(layoutPanel);
        template.view.setPadding(0);
        return template;
    }
}

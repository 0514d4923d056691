/*
 * Builds a pick-one question in which the player taps one of six body-part pictures placed on a
 * panel. generateParams picks one name from parts at random, and applyParams stores it as answer.
 * createTemplate builds a sprite for every part and marks the one whose name equals answer. It
 * then shuffles all six onto fixed positions and hands the template the answer first, followed by
 * the others.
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
 * 用鼠标/手指点击指定的身体部位。
 */
public class Body003 extends PickOneGenerator {

    /**
     * JSON form of one question; body holds the target part name.
     */
    public static class BodyPartAnswer {

        /** 哪个器官 */
        String body;

    }

    /** 器官数目 */
    private final int partCount = 6;

    /** 储存各个器官的名字 */
    private final String[] parts = new String[] { "eye", "nose", "mouth", "ear", "hand", "foot" };

    /** 版面 */
    private final Asset panelAsset = new Asset(getGeneratorName(), "panel");

    /** 各个器官位置 */
    private Vector2[] positions = new Vector2[partCount];

    /**
     * Name of the correct part; createTemplate compares against it, so applyParams has to run
     * before it.
     */
    private String answer;

    public Body003() {
        // Each slot is a delta minus this origin; e.g. (220, 180) minus (171, 129) gives (49, 51).
        Vector2 offset = new Vector2(171, 129);
        Vector2[] deltas = new Vector2[] { new Vector2(220, 180), new Vector2(493, 178), new Vector2(758, 177), new Vector2(284, 404), new Vector2(534, 404),
                new Vector2(766, 404) };

        for (int i = 0; i < partCount; i++) {
            // The copy keeps deltas intact, since Vector2.sub changes the vector it is called on.
            positions[i] = deltas[i].cpy().sub(offset.cpy());
        }
    }

    @Override
    public String generateParams(String difficulty) {
        ArgumentChecker.check(difficulty);

        // The answer is drawn from the same names createTemplate loops over, so a generated
        // parameter always matches one sprite.
        String part = ArrayUtil.randomElement(parts);
        BodyPartAnswer quest = new BodyPartAnswer();
        quest.body = part;
        return new Json().toJson(quest, BodyPartAnswer.class);
    }

    @Override
    public void applyParams(String parameter) {
        BodyPartAnswer quest = new Json().fromJson(BodyPartAnswer.class, parameter);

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

        // Stays null if answer equals none of the names in parts.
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

        // Shuffling before placement gives each sprite a random slot; the sprites' roles are kept
        // separately in answerEntity and wrongs.
        ArrayUtil.shuffle(entities);
        for (Entity entity : entities) {
            // indexOf gives the sprite's place in the shuffled list, which selects its entry in
            // positions.
            int index = entities.indexOf(entity);

            entity.setProperty("layout_x", positions[index].x);
            entity.setProperty("layout_y", positions[index].y);

            layoutPanel.addChild(entity);
        }

        // The template receives the answer first, then the five wrong sprites in parts order,
        // regardless of the on-screen shuffle.
        List<Entity> views = new ArrayList<>();
        views.add(answerEntity);
        views.addAll(wrongs);

        template.applyEntities(views);
        template.bindPickingPanel(layoutPanel);
        template.view.setPadding(0);
        return template;
    }
}

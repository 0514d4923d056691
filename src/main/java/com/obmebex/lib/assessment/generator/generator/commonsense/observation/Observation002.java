/*
 * Builds a pick-many question: a panel shows a subset of six animals, and the player picks those
 * same animals out of a table holding all six. generateParams samples optionCount animal indices
 * and serializes them as JSON. applyParams restores them into picks and calls setupStaticQon.
 * createTemplate places the sampled animals at fixed spots in an absolute layout, adding the panel
 * sprite after them. It then lays out all six animals in a table and hands the template the full
 * list plus the sampled subset as the answers.
 */
package com.obmebex.lib.assessment.generator.generator.commonsense.observation;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.gdx.widget.AbsoluteLayout;
import com.obmebex.gdx.widget.HorizontalLayout;
import com.obmebex.lib.assessment.generator.generator.base.PickManyGenerator;
import com.obmebex.lib.assessment.qon.template.pick.PickManyTemplate;
import com.obmebex.lib.assessment.resource.Asset;

import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.List;

/**
 * 在动物中选出面板上出现的几只
 */
public class Observation002 extends PickManyGenerator {

    public static class SavedState {
        List<Integer> picks;
    }

    private List<Integer> picks;

    private final int optionCount = 4;

    private final int animalCount = 6;

    private final Asset panelAsset = new Asset(getGeneratorName(), "panel");

    /**
     * Asset i holds animal(i + 1), so index 0 is animal1. The indices stored in picks refer to
     * this array.
     */
    private final Asset[] animalAssets = new Asset[animalCount];

    /**
     * Slot spots converted into the panel's own coordinates by subtracting offset; the instance
     * initializer fills them.
     */
    private Vector2[] positions = new Vector2[optionCount];
    private final Vector2 offset = new Vector2(71, 200);
    private final Vector2[] slotPositions = new Vector2[]{
            new Vector2(106, 361),
            new Vector2(214, 361),
            new Vector2(330, 361),
            new Vector2(422, 361),
    };

    {
        String assetName = getGeneratorName();
        for (int i = 0; i < animalCount; i += 1) {
            animalAssets[i] = new Asset(assetName, "animal" + (i + 1));
        }

        for (int i = 0; i < optionCount; i += 1) {
            // cpy() leaves slotPositions unchanged, because Vector2.sub modifies the vector it is
            // called on. For the first slot, (106, 361) minus (71, 200) gives (35, 161).
            positions[i] = slotPositions[i].cpy().sub(offset.cpy());
        }
    }

    @Override
    public String generateParams(String seed) {
        ArgumentChecker.check(seed);

        // Indices are drawn from range(0, animalCount), and each selects an animalAssets entry.
        // createTemplate reads the first optionCount of them.
        List<Integer> picks = ListUtil.sample(ListUtil.range(0, animalCount), optionCount);

        SavedState saveData = new SavedState();
        saveData.picks = picks;

        return new Json().toJson(saveData, SavedState.class);
    }

    @Override
    public void applyParams(String params) {
        SavedState saveData = new Json().fromJson(SavedState.class, params);
        this.picks = saveData.picks;

        setupStaticQon();
    }

    @Override
    public PickManyTemplate createTemplate() {
        PickManyTemplate template = new PickManyTemplate(qonFactory);
        template.setDescription(getQonKey());

        HorizontalLayout sceneLayout = new HorizontalLayout();
        sceneLayout.setGravity(17);
        template.contentPanel.addChild(sceneLayout);

        AbsoluteLayout absLayout = new AbsoluteLayout();
        absLayout.setGravity(17);
        sceneLayout.addChild(absLayout);

        for (int i = 0; i < optionCount; i += 1) {
            // Sample i goes to position i, so the order of picks decides which animal sits in
            // which slot.
            Entity entity = qonFactory.createSpriteFromTexture(animalAssets[picks.get(i)].atlas);
            entity.setGravity(51);
            entity.setProperty("layout_x", positions[i].x);
            entity.setProperty("layout_y", positions[i].y);

            absLayout.addChild(entity);
        }
        // The panel sprite is added after the animals, so it is the last child of absLayout.
        absLayout.addChild(qonFactory.createSpriteFromTexture(panelAsset.atlas));

        List<Entity> entities = new ArrayList<Entity>();
        // This local list shadows the picks field, which is why the loop reads this.picks. Answers
        // are gathered in table order, not in sample order.
        List<Entity> picks = new ArrayList<Entity>();
        for (int i = 0; i < animalCount; i += 1) {
            Entity animal = qonFactory.createSpriteFromTexture(animalAssets[i].atlas);
            animal.setGravity(17);

            if (this.picks.contains(i)) {
                picks.add(animal);
            }

            entities.add(animal);
        }
        Entity table = qonFactory.layoutTable(entities, 3, 40, 15);
        table.setGravity(17);
        sceneLayout.addChild(table);

        // picks holds the same Entity objects as entities, not copies, so the answer set is a
        // subset of the entries shown in the table.
        template.applyEntities(entities, picks);
        template.bindPickingPanel(absLayout);
        template.view.setFrameType(0);

        return template;
    }

}

/*
 * Builds a pick-many question in which the learner selects every correct item among sprites
 * scattered over a panel image. generateParams draws random answer and distractor indexes and
 * serializes them as JSON. applyParams reads that JSON back into the answerIds and distractorIds
 * fields. createTemplate needs those fields set first: it turns the indexes into sprites, shuffles
 * them onto fixed slot positions inside the panel and tells the template which sprites are
 * correct.
 */
package com.obmebex.lib.assessment.generator.generator.commonsense.material;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.gdx.widget.AbsoluteLayout;
import com.obmebex.gdx.widget.HorizontalLayout;
import com.obmebex.lib.assessment.generator.generator.base.PickManyGenerator;
import com.obmebex.lib.assessment.qon.template.pick.PickManyTemplate;
import com.obmebex.lib.assessment.resource.Asset;

import app.resource.Resource;
import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.List;

public class Material001 extends PickManyGenerator {
    /**
     * JSON payload passed from generateParams to applyParams, holding indexes into answerAssets
     * and distractorAssets.
     */
    public static class Material001Data {
        List<Integer> answers;
        List<Integer> distractors;
    }

    /**
     * Number of positions on the panel; answers plus distractors are sized in generateParams so
     * that together they fill this many slots.
     */
    private final int slotCount = 8;
    /**
     * Size of the answer image pool, not the number shown per question; generateParams hides this
     * name behind a local count of the same name.
     */
    private final int answerCount = 5;
    private final int distractorCount = 6;
    private final Asset panelAsset = new Asset(getGeneratorName(), "panel");
    private final Asset[] answerAssets = new Asset[answerCount];
    private final Asset[] distractorAssets = new Asset[distractorCount];

    /**
     * Filled in the constructor with the hard-coded coordinates minus the anchor, so the values
     * are offsets inside the panel layout rather than screen positions.
     */
    private Vector2[] slotPositions = new Vector2[slotCount];

    private List<Integer> answerIds;
    private List<Integer> distractorIds;

    public Material001() {
        Vector2 anchor = new Vector2(169, 120);

        Vector2[] slots = {
                new Vector2(204, 135),
                new Vector2(373, 265),
                new Vector2(551, 124),
                new Vector2(803, 127),
                new Vector2(631, 321),
                new Vector2(183, 420),
                new Vector2(456, 462),
                new Vector2(806, 415),
        };

        String dir = getGeneratorName();
        for (int i = 0; i < answerCount; i++) {
            // Asset names are numbered from 1 while array indexes start at 0, so answerAssets[0]
            // is "answer/1".
            answerAssets[i] = new Asset(dir, "answer/" + (i + 1));
        }

        for (int i = 0; i < distractorCount; i++) {
            distractorAssets[i] = new Asset(dir, "distractor/" + (i + 1));
        }

        // slot positions are stored relative to the panel's anchor
        for (int i = 0; i < slotCount; i++) {
            // Example: the first slot (204, 135) minus the anchor (169, 120) gives (35, 15); cpy
            // leaves the source vectors and the anchor unchanged.
            slotPositions[i] = slots[i].cpy().sub(anchor.cpy());
        }
    }

    @Override
    public String generateParams(String data) {
        ArgumentChecker.check(data);

        // The local count hides the answerCount field, so the pool of five answer images is
        // reached through this.answerCount in the sample call below.
        int answerCount = ArrayUtil.randomInt(3, 4, true);
        List<Integer> answerIds = ListUtil.sample(
                ListUtil.range(0, this.answerCount),
                answerCount);

        // Distractors fill the remaining slots: 3 answers leave 8 - 3 = 5 distractors and 4
        // answers leave 4, each drawn from the six distractor images, so the shown choices add up
        // to eight.
        List<Integer> distractorIds = ListUtil.sample(
                ListUtil.range(0, this.distractorCount),
                slotCount - answerCount);

        Material001Data result = new Material001Data();
        result.answers = answerIds;
        result.distractors = distractorIds;

        return new Json().toJson(result, Material001Data.class);
    }

    @Override
    public void applyParams(String data) {
        Material001Data params = new Json().fromJson(Material001Data.class, data);

        // Stored for createTemplate, which indexes answerAssets and distractorAssets with these
        // values and needs them set before it runs.
        answerIds = params.answers;
        distractorIds = params.distractors;

        setupStaticQon(new Resource[]{});
    }

    @Override
    public PickManyTemplate createTemplate() {
        PickManyTemplate template = new PickManyTemplate(qonFactory);
        template.setDescription(getQonKey());

        HorizontalLayout contentLayout = new HorizontalLayout();
        contentLayout.setLayoutGravity(17);
        template.contentPanel.addChild(contentLayout);

        AbsoluteLayout panelLayout = new AbsoluteLayout();
        panelLayout.setLayoutGravity(17);
        contentLayout.addChild(panelLayout);

        panelLayout.addChild(qonFactory.createSpriteFromTexture(panelAsset.texture));

        List<Entity> choiceSet = new ArrayList<>();
        List<Entity> answerSet = new ArrayList<>();

        // Each answer sprite goes into both lists: answerSet marks it correct, while choiceSet
        // holds everything that is displayed.
        for (int id : answerIds) {
            Entity entity = qonFactory.createSpriteFromTexture(answerAssets[id].texture);
            entity.setLayoutGravity(17);

            answerSet.add(entity);
            choiceSet.add(entity);
        }

        for (int id : distractorIds) {
            Entity entity = qonFactory.createSpriteFromTexture(distractorAssets[id].texture);
            entity.setLayoutGravity(17);
            choiceSet.add(entity);
        }

        // Shuffling decides which slot each choice lands on, because the entity at position i in
        // the shuffled list takes slotPositions[i].
        ArrayUtil.shuffle(choiceSet);
        for (Entity entity : choiceSet) {
            // indexOf gives the entity's position in the shuffled list; more than eight choices
            // would run past the end of slotPositions.
            int index = choiceSet.indexOf(entity);

            entity.setProperty("layout_x", slotPositions[index].x);
            entity.setProperty("layout_y", slotPositions[index].y);

            panelLayout.addChild(entity);
        }

        // Receives the shuffled list of all choices together with the subset that are correct
        // answers.
        template.applyEntities(choiceSet, answerSet);
        template.bindPickingPanel(panelLayout);
        template.view.setFrameType(0);

        return template;
    }
}

/*
 * Builds a pick-many question in which hot and cold item pictures are scattered over a panel and
 * the learner picks every item of one randomly chosen kind. generateParams draws the kind and
 * which hot and cold pictures appear, and serializes them to JSON. applyParams reads that JSON
 * back into fields and sets up the question text for the kind. createTemplate depends on those
 * fields, so applyParams must run first; it tags items of the chosen kind as answers, shuffles all
 * items and places each on one of eight fixed spots.
 */
package com.obmebex.lib.assessment.generator.generator.commonsense.material;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.widget.AbsoluteLayout;
import com.obmebex.gdx.widget.HorizontalLayout;
import com.obmebex.lib.assessment.generator.generator.base.PickManyGenerator;
import com.obmebex.lib.assessment.qon.template.pick.PickManyTemplate;
import com.obmebex.lib.assessment.resource.Asset;
import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Material007 extends PickManyGenerator {

    /**
     * JSON payload passed from generateParams to applyParams: indices into the hot and cold asset
     * arrays, plus the kind ("hot" or "cold") whose items are the answers.
     */
    static public class HotColdData {
        List<Integer> cold;
        List<Integer> hot;
        String type;
    }

    /**
     * Number of fixed spots on the panel; the hot and cold counts drawn in generateParams always
     * add up to this, so each shown item gets its own spot.
     */
    private final int positionCount = 8;
    private final int hotCount = 6;
    private final int coldCount = 6;

    private final Asset panelAsset = new Asset(getGeneratorName(), "panel");
    private final Asset[] hotAssets = new Asset[hotCount];
    private final Asset[] coldAssets = new Asset[coldCount];

    /**
     * Spot offsets relative to the panel's own origin, filled in by the constructor.
     */
    private Vector2[] positions = new Vector2[positionCount];

    private List<Integer> hotIndices, coldIndices;
    private String type;

    public Material007() {
        // Panel origin in the same pixel space as the raw spots below; subtracting it turns each
        // spot into an offset, e.g. (204, 135) becomes (35, 15).
        Vector2 center = new Vector2(169, 120);
        final Vector2[] rawPositions = {
                new Vector2(204, 135),
                new Vector2(373, 265),
                new Vector2(551, 124),
                new Vector2(803, 127),
                new Vector2(631, 321),
                new Vector2(183, 420),
                new Vector2(456, 462),
                new Vector2(806, 415)
        };

        String gName = getGeneratorName();
        for (int i = 0; i < hotCount; ++i) {
            hotAssets[i] = new Asset(gName, "hot_" + (i + 1));
        }

        for (int i = 0; i < coldCount; ++i) {
            coldAssets[i] = new Asset(gName, "cold_" + (i + 1));
        }

        for (int i = 0; i < positionCount; ++i) {
            positions[i] = rawPositions[i].cpy().sub(center.cpy());
        }
    }

    @Override
    public String generateParams(String parameter) {
        ArgumentChecker.check(parameter);

        String type = ArrayUtil.randomElement(Arrays.asList("cold", "hot"));
        // Whatever hotNum ArrayUtil.randomInt returns, coldNum = 8 - hotNum keeps the total at
        // positionCount, e.g. 3 hot gives 5 cold.
        int hotNum = ArrayUtil.randomInt(3, 4, true);
        int coldNum = 8 - hotNum;
        // Hot and cold indices are sampled separately, so the two lists do not constrain each
        // other.
        List<Integer> hotIndices = ListUtil.sample(ListUtil.range(0, 6), hotNum);
        List<Integer> coldIndices = ListUtil.sample(ListUtil.range(0, 6), coldNum);

        HotColdData data = new HotColdData();
        data.hot = hotIndices;
        data.cold = coldIndices;
        data.type = type;

        Json json = new Json();
        return json.toJson(data, HotColdData.class);
    }

    @Override
    public void applyParams(String parameter) {
        Json json = new Json();
        HotColdData data = json.fromJson(HotColdData.class, parameter);
        this.hotIndices = data.hot;
        this.coldIndices = data.cold;
        this.type = data.type;

        // The kind string selects the question variant, so the same value that marks the answers
        // also drives the question text.
        setupQon(type);
    }

    @Override
    public PickManyTemplate createTemplate() {
        PickManyTemplate template = new PickManyTemplate(qonFactory);
        template.setDescription(getQonKey());

        HorizontalLayout container = new HorizontalLayout();
        container.setLayoutGravity(17);
        template.contentPanel.addChild(container);

        AbsoluteLayout options = new AbsoluteLayout();
        options.setLayoutGravity(17);
        container.addChild(options);
        options.addChild(qonFactory.createSpriteFromTexture(panelAsset.texture));

        List<SpriteEntity> choices = new ArrayList<SpriteEntity>();
        List<SpriteEntity> answers = new ArrayList<SpriteEntity>();

        // An item is an answer only when its list matches type; the other list holds distractors,
        // and every item becomes a choice either way.
        for (int i : hotIndices) {
            SpriteEntity item = qonFactory.createSpriteFromTexture(hotAssets[i].texture);
            item.setLayoutGravity(17);
            if (type.equals("hot")) {
                answers.add(item);
            }
            choices.add(item);
        }

        for (int i : coldIndices) {
            SpriteEntity item = qonFactory.createSpriteFromTexture(coldAssets[i].texture);
            item.setLayoutGravity(17);
            if (type.equals("cold")) {
                answers.add(item);
            }
            choices.add(item);
        }

        // The shuffle sets the spot each item lands on, so answers do not sit on predictable
        // spots.
        ArrayUtil.shuffle(choices);

        for (SpriteEntity choice : choices) {
            // The item's index in the shuffled list picks its spot; the lists hold eight sprites,
            // matching the eight entries in positions.
            int index = choices.indexOf(choice);
            choice.setProperty("layout_x", positions[index].x);
            choice.setProperty("layout_y", positions[index].y);
            options.addChild(choice);
        }

        // Answers are a subset of the same sprite objects in choices, so the template can match
        // picks by object.
        template.applyEntities(choices, answers);
        template.bindPickingPanel(options);

        template.view.setPadding(0);
        return template;
    }
}

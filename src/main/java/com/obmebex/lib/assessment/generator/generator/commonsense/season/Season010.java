/*
 * Builds a drag-to-classify question in which four pictures must be sorted onto a summer target
 * and a winter target. The constructor loads four numbered summer and four numbered winter assets
 * and precomputes every layout position as an offset from one start point. generateParams samples
 * two summer and two winter indices and serializes them as JSON. applyParams turns those indices
 * into leftAssets and rightAssets and calls setupStaticQon. createTemplate must run after
 * applyParams: it builds the two targets, places the four draggable sprites in shuffled slots,
 * adds fixed summer and winter sprites beside the targets, and hands both maps to the template.
 */
package com.obmebex.lib.assessment.generator.generator.commonsense.season;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.ContainerEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.widget.AbsoluteLayout;
import com.obmebex.lib.assessment.generator.generator.base.DragClassifyGenerator;
import com.obmebex.lib.assessment.qon.template.drag.DragClassifyTemplate;
import com.obmebex.lib.assessment.resource.Asset;

import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Season010 extends DragClassifyGenerator {

    /**
     * Sizes both numbered asset arrays, so every index in the params must be below this value.
     */
    private final int slotCount = 4;

    private final Asset summerAsset = new Asset(getGeneratorName(), "summer");
    private final Asset winterAsset = new Asset(getGeneratorName(), "winter");

    private Asset[] summerAssets = new Asset[slotCount];
    private Asset[] winterAssets = new Asset[slotCount];

    private int panelWidth;
    private int panelHeight;

    /**
     * Positions of the summer and winter targets inside the absolute layout, relative to
     * pointStart.
     */
    private final Vector2 leftAnchor;
    private final Vector2 rightAnchor;

    /**
     * Four slots for the draggable sprites. createTemplate indexes this array by position in the
     * shuffled list, so no more than four sprites may be classified.
     */
    private final Vector2[] classifyOffsets;
    private final Vector2[] leftItemOffsets;
    private final Vector2[] rightItemOffsets;

    private List<Asset> leftAssets;
    private List<Asset> rightAssets;

    public Season010() {
        String path = getGeneratorName();
        for (int i = 0; i < slotCount; i++) {
            summerAssets[i] = new Asset(path, "summer_" + (i + 1));
            winterAssets[i] = new Asset(path, "winter_" + (i + 1));
        }

        // Every offset below is a point minus pointStart, so all positions share pointStart as
        // their origin.
        Vector2 pointStart = new Vector2(156, 116);
        Vector2 pointLeft = new Vector2(155, 480 - 143);
        Vector2 pointRight = new Vector2(801 - 156, 480 - 143);

        // Gives 887 by 523, the size of the placeholder that createTemplate adds to dragPanel.
        panelWidth = 801 + 86;
        panelHeight = 480 + 43;

        Vector2[] leftOffsets = {new Vector2(273, 480 - 87), new Vector2(395, 480 - 58)};
        Vector2[] rightOffsets = {new Vector2(660, 480 - 58), new Vector2(909, 480 - 80)};
        Vector2[] classifyOffset = {new Vector2(157, 117), new Vector2(412, 117), new Vector2(667, 117), new Vector2(923, 117)};

        // cpy() is needed because Vector2.sub changes the vector it is called on. This gives
        // leftAnchor (155, 337) - (156, 116) = (-1, 221) and rightAnchor (645, 337) - (156, 116) =
        // (489, 221).
        leftAnchor = pointLeft.cpy().sub(pointStart.cpy());
        rightAnchor = pointRight.cpy().sub(pointStart.cpy());

        // The slot offsets come out as (1, 1), (256, 1), (511, 1) and (767, 1).
        classifyOffsets = new Vector2[4];
        for (int i = 0; i < classifyOffsets.length; i++) {
            classifyOffsets[i] = classifyOffset[i].cpy().sub(pointStart.cpy());
        }

        // Summer-side offsets are (117, 277) and (239, 306); the winter-side loop below gives
        // (504, 306) and (753, 284).
        leftItemOffsets = new Vector2[2];
        for (int i = 0; i < leftItemOffsets.length; i++) {
            leftItemOffsets[i] = leftOffsets[i].cpy().sub(pointStart.cpy());
        }

        rightItemOffsets = new Vector2[2];
        for (int i = 0; i < rightItemOffsets.length; i++) {
            rightItemOffsets[i] = rightOffsets[i].cpy().sub(pointStart.cpy());
        }
    }

    @Override
    public String generateParams(String baseKey) {
        ArgumentChecker.check(baseKey);

        // Both samples come from the same range and are drawn independently, so one number can
        // appear on both sides. That causes no clash, because left numbers index summerAssets and
        // right numbers index winterAssets.
        List<Integer> assetIndices = ListUtil.range(0, 4);
        List<Integer> leftAssetsNo = ListUtil.sample(assetIndices, 2);
        List<Integer> rightAssetsNo = ListUtil.sample(assetIndices, 2);

        Season010State state = new Season010State();
        state.leftAssetsNo = leftAssetsNo;
        state.rightAssetsNo = rightAssetsNo;

        Json json = new Json();
        return json.toJson(state, Season010State.class);
    }

    @Override
    public void applyParams(String params) {

        Json json = new Json();
        Season010State state = json.fromJson(Season010State.class, params);

        List<Integer> leftAssetsNo = state.leftAssetsNo;
        List<Integer> rightAssetsNo = state.rightAssetsNo;

        // Each stored number must be a valid index into the four-element arrays, or the lookup
        // throws ArrayIndexOutOfBoundsException.
        leftAssets = new ArrayList<>();
        for (Integer index : leftAssetsNo) {
            leftAssets.add(summerAssets[index]);
        }

        rightAssets = new ArrayList<>();
        for (Integer index : rightAssetsNo) {
            rightAssets.add(winterAssets[index]);
        }

        this.setupStaticQon();
    }

    @Override
    public DragClassifyTemplate createTemplate() {
        DragClassifyTemplate template = new DragClassifyTemplate(qonFactory);

        template.setDescription(this.getQonKey());

        Entity summerEntity = qonFactory.createSpriteFromTexture(summerAsset.texture);

        summerEntity.setProperty("layout_x", leftAnchor.x);
        summerEntity.setProperty("layout_y", leftAnchor.y);

        Entity winterEntity = qonFactory.createSpriteFromTexture(winterAsset.texture);
        winterEntity.setProperty("layout_x", rightAnchor.x);
        winterEntity.setProperty("layout_y", rightAnchor.y);

        // classifyMap links each draggable sprite's id to the id of the target it belongs on.
        // entityContainerMap does the same for the fixed sprites and is handed to
        // template.validation.
        Map<String, String> classifyMap = new HashMap<>();
        Map<String, String> entityContainerMap = new HashMap<>();

        List<Entity> entityToClassify = new ArrayList<>();
        for (int i = 0; i < leftAssets.size(); i++) {
            Entity entity = qonFactory.createSpriteFromTexture(leftAssets.get(i).texture);
            entity.setGravity(17);
            entityToClassify.add(entity);
            classifyMap.put(entity.getId(), summerEntity.getId());
        }
        for (int i = 0; i < rightAssets.size(); i++) {
            Entity entity = qonFactory.createSpriteFromTexture(rightAssets.get(i).texture);
            entity.setGravity(17);
            entityToClassify.add(entity);
            classifyMap.put(entity.getId(), winterEntity.getId());
        }

        // Shuffles a list of positions rather than the sprites themselves. entityToClassify
        // therefore keeps the summer sprites first, and setClassifyData receives both the original
        // and the shuffled order.
        List<Integer> indices = ListUtil.range(0, entityToClassify.size());
        ArrayUtil.shuffle(indices);
        List<Entity> shuffledEntities = ListUtil.reorder(entityToClassify, indices);

        // These are the fixed sprites placed next to the targets: the first two summer and the
        // first two winter assets, each given value 1 and mapped to its own target.
        List<Entity> entities = new ArrayList<>();
        for (int i = 0; i < leftItemOffsets.length; i++) {
            Entity entity = qonFactory.createSpriteFromTexture(summerAssets[i].texture);
            entity.setGravity(17);
            entity.setValue(1);
            entity.setProperty("layout_x", leftItemOffsets[i].x);
            entity.setProperty("layout_y", leftItemOffsets[i].y);
            entities.add(entity);
            entityContainerMap.put(entity.getId(), summerEntity.getId());
        }

        for (int i = 0; i < rightItemOffsets.length; i++) {
            Entity entity = qonFactory.createSpriteFromTexture(winterAssets[i].texture);
            entity.setGravity(17);
            entity.setValue(1);
            entity.setProperty("layout_x", rightItemOffsets[i].x);
            entity.setProperty("layout_y", rightItemOffsets[i].y);
            entities.add(entity);
            entityContainerMap.put(entity.getId(), winterEntity.getId());
        }

        template.setClassifyData(entityToClassify, entities, shuffledEntities, classifyMap);

        // The placeholder receives the 887 by 523 size and is added to dragPanel before the
        // absolute layout that holds every positioned sprite.
        Entity panelEntity = qonFactory.createPlaceholder();
        panelEntity.setWidth(panelWidth);
        panelEntity.setHeight(panelHeight);
        template.dragPanel.addChild(panelEntity);

        ContainerEntity absoluteLayout = new AbsoluteLayout();
        template.dragPanel.addChild(absoluteLayout);

        absoluteLayout.addChild(summerEntity);
        absoluteLayout.addChild(winterEntity);

        // The i-th shuffled sprite takes the i-th slot, so which picture sits in which slot
        // follows the shuffle.
        for (int i = 0; i < shuffledEntities.size(); i++) {
            Entity entity = shuffledEntities.get(i);
            entity.setProperty("layout_x", classifyOffsets[i].x);
            entity.setProperty("layout_y", classifyOffsets[i].y);
            absoluteLayout.addChild(entity);
        }

        for (int i = 0; i < entities.size(); i++) {
            absoluteLayout.addChild(entities.get(i));
        }

        template.dragPanel.setGravity(17);

        template.validation.setEntityContainerMap(entityContainerMap);

        return template;
    }

    /**
     * libGDX Json writes and reads these lists by field name; each holds indices drawn from
     * range(0, 4).
     */
    public static class Season010State {
        List<Integer> leftAssetsNo;
        List<Integer> rightAssetsNo;
    }
}

/*
 * Builds a fixed drag-and-sort question with eight item sprites, four made from the yellow item
 * texture and four from the red. They are laid out in shuffled order over eight fixed slots and
 * are to be dragged onto the yellow or the red target sprite. The initializer block computes all
 * coordinates once per instance, shifted to a common origin, and createTemplate reads them.
 * SaveData has no fields, so generateParams and applyParams only round-trip an empty JSON object
 * before applyParams calls setupStaticQon. Each template therefore has the same layout and differs
 * only in which item sits in which slot.
 */
package com.obmebex.lib.assessment.generator.generator.commonsense.color;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.ContainerEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.widget.AbsoluteLayout;
import com.obmebex.lib.assessment.generator.generator.base.DragClassifyGenerator;
import com.obmebex.lib.assessment.qon.template.drag.DragClassifyTemplate;
import com.obmebex.lib.assessment.qon.type.drag.DragClassifyQuestion;
import com.obmebex.lib.assessment.resource.Asset;
import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 按颜色将黄色、红色物品分类拖放到对应位置
 */
public class Color015 extends DragClassifyGenerator {
    public static class SaveData {
    }

    /**
     * The item textures are used twice: once for the shuffled draggable items and once for the
     * answer sprites placed at the yellow and red positions.
     */
    private Asset yellowItemAsset = new Asset(getGeneratorName(), "yellow_item");
    private Asset redItemAsset = new Asset(getGeneratorName(), "red_item");

    private final Asset yellowAsset = new Asset(getGeneratorName(), "yellow");
    private final Asset redAsset = new Asset(getGeneratorName(), "red");

    private final int columns = 4;
    private final int rows = 5;


    /**
     * The target sprites' positions, relative to the origin set in the initializer block.
     */
    private final Vector2 yellowTarget;
    private final Vector2 redTarget;

    /**
     * classifyPositions has eight slots, one for each shuffled draggable item. yellowPositions and
     * redPositions hold four answer positions each.
     */
    private final Vector2[] classifyPositions;
    private final Vector2[] yellowPositions;
    private final Vector2[] redPositions;


    /**
     * The size of the placeholder that reserves room for the whole drag area.
     */
    private int panelWidth = 1022;
    private int panelHeight = 444;

    {
        // 所有坐标都相对于该原点
        final Vector2 template = new Vector2(91, 154);
        // Vector2.sub changes the vector it is called on, so each point is copied first. The
        // origin equals the yellow target, so yellowTarget becomes (0,0) and redTarget becomes
        // (845-91, 154-154) = (754,0).
        yellowTarget = new Vector2(91, 154).cpy().sub(template.cpy());
        redTarget = new Vector2(845, 154).cpy().sub(template.cpy());
        Vector2[] yellowPositions = {new Vector2(104, 156), new Vector2(237, 180), new Vector2(110, 278), new Vector2(236, 373)};
        Vector2[] redPositions = {new Vector2(922, 156), new Vector2(857, 288), new Vector2(989, 277), new Vector2(854, 447)};
        Vector2[] classifyPositions = {new Vector2(422, 157), new Vector2(388, 300), new Vector2(549, 257), new Vector2(677, 172),
                new Vector2(694, 316), new Vector2(677, 474), new Vector2(531, 405), new Vector2(397, 474)};
        // Each raw point becomes relative to the origin. For example, the first classify slot
        // (422,157) becomes (331,3) and the first yellow position (104,156) becomes (13,2).
        this.classifyPositions = new Vector2[classifyPositions.length];
        for (int i = 0; i < this.classifyPositions.length; i++) {
            this.classifyPositions[i] = classifyPositions[i].cpy().sub(template.cpy());
        }
        this.yellowPositions = new Vector2[yellowPositions.length];
        for (int i = 0; i < this.yellowPositions.length; i++) {
            this.yellowPositions[i] = yellowPositions[i].cpy().sub(template.cpy());
        }
        this.redPositions = new Vector2[redPositions.length];
        for (int i = 0; i < this.redPositions.length; i++) {
            this.redPositions[i] = redPositions[i].cpy().sub(template.cpy());
        }
    }

    @Override
    public String generateParams(String qonKey) {
        ArgumentChecker.check(qonKey);
        SaveData saveData = new SaveData();
        Json json = new Json();
        // SaveData has no fields, so the JSON written here holds no values.
        return json.toJson(saveData, SaveData.class);
    }

    @Override
    public void applyParams(String params) {
        Json json = new Json();
        SaveData saveData = json.fromJson(SaveData.class, params);
        // All layout comes from fields set at construction, so setup takes no arguments from
        // params.
        setupStaticQon();
    }


    @Override
    public DragClassifyTemplate createTemplate() {
        DragClassifyTemplate template = new DragClassifyTemplate(qonFactory);
        template.setDescription(getQonKey());
        // The ids of the two target sprites are the values in both classification maps.
        Entity yellowEntity = qonFactory.createSpriteFromTexture(yellowAsset.texture);
        yellowEntity.setProperty("layout_x", yellowTarget.x);
        yellowEntity.setProperty("layout_y", yellowTarget.y);
        Entity redEntity = qonFactory.createSpriteFromTexture(redAsset.texture);
        redEntity.setProperty("layout_x", redTarget.x);
        redEntity.setProperty("layout_y", redTarget.y);

        // Maps each draggable item's id to the id of the target it belongs on; it is handed to
        // setClassifyData.
        Map<String, String> classification = new HashMap<>();
        List<Entity> fullEntities = new ArrayList<>();

        // Four yellow items plus four red items match the eight classifyPositions. The placement
        // loop below indexes classifyPositions by item position, so more items would need more
        // slots.
        for (int i = 0; i < 4; i++) {
            Entity entity = qonFactory.createSpriteFromTexture(yellowItemAsset.texture);
            entity.setGravity(17);
            fullEntities.add(entity);
            classification.put(entity.getId(), yellowEntity.getId());
        }
        for (int i = 0; i < 4; i++) {
            Entity entity = qonFactory.createSpriteFromTexture(redItemAsset.texture);
            entity.setGravity(17);
            fullEntities.add(entity);
            classification.put(entity.getId(), redEntity.getId());
        }

        // Shuffles a list of indices and reorders the items by it, so which colour lands in which
        // slot changes each time a template is built.
        List<Integer> index = ListUtil.range(0, fullEntities.size());
        ArrayUtil.shuffle(index);

        List<Entity> shuffledEntities = ListUtil.reorder(fullEntities, index);

        // The answer sprites are separate from the draggable items, one per yellow or red
        // position. dragEntitiesClassification maps each one to its target and is later handed to
        // validation.
        List<Entity> correctItems = new ArrayList<>();
        Map<String, String> dragEntitiesClassification = new HashMap<>();

        for (int i = 0; i < yellowPositions.length; i++) {
            Entity entity = qonFactory.createSpriteFromTexture(yellowItemAsset.texture);
            entity.setGravity(17);
            entity.setVisibility(1);
            entity.setProperty("layout_x", yellowPositions[i].x);
            entity.setProperty("layout_y", yellowPositions[i].y);
            correctItems.add(entity);
            dragEntitiesClassification.put(entity.getId(), yellowEntity.getId());
        }

        for (int i = 0; i < redPositions.length; i++) {
            Entity entity = qonFactory.createSpriteFromTexture(redItemAsset.texture);
            entity.setGravity(17);
            entity.setVisibility(1);
            entity.setProperty("layout_x", redPositions[i].x);
            entity.setProperty("layout_y", redPositions[i].y);
            correctItems.add(entity);
            dragEntitiesClassification.put(entity.getId(), redEntity.getId());
        }

        // Passes the original items, the answer sprites, the shuffled order and the item-to-target
        // map, in that order.
        template.setClassifyData(fullEntities, correctItems, shuffledEntities, classification);

        // 构建
        Entity dragPanel = qonFactory.createPlaceholder();
        dragPanel.setWidth(panelWidth);
        dragPanel.setHeight(panelHeight);
        template.dragPanel.addChild(dragPanel);

        ContainerEntity itemPanel = new AbsoluteLayout();
        template.dragPanel.addChild(itemPanel);

        // 放置颜色puzzle
        itemPanel.addChild(yellowEntity);
        itemPanel.addChild(redEntity);
        // 放置puzzle item
        for (int i = 0; i < shuffledEntities.size(); i++) {
            Entity entity = shuffledEntities.get(i);
            entity.setProperty("layout_x", classifyPositions[i].x);
            entity.setProperty("layout_y", classifyPositions[i].y);
            itemPanel.addChild(entity);
        }
        // The answer sprites keep the layout_x and layout_y values they were given when created.
        for (int i = 0; i < correctItems.size(); i++) {
            Entity entity = correctItems.get(i);
            itemPanel.addChild(entity);
        }


        template.dragPanel.setGravity(17);

        // Validation receives the map from answer sprite ids to target ids, not the map for the
        // shuffled items.
        DragClassifyQuestion question = template.validation;
        question.setEntityContainerMap(dragEntitiesClassification);
        return template;
    }
}

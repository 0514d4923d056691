/*
 * Builds a drag-and-classify question: eight picture cards are shuffled across a panel and must be
 * sorted into two boxes, one marked by a yes icon and one by a no icon. generateParams samples
 * four yes-image and four no-image indexes and serializes them as JSON. applyParams maps those
 * indexes to assets in leftAssets and rightAssets. createTemplate depends on those lists; it
 * builds the cards, eight target slots and two maps recording which box each card and each slot
 * belongs to. All layout coordinates are fixed numbers converted in the constructor to offsets
 * from one anchor point.
 */
package com.obmebex.lib.assessment.generator.generator.commonsense.material;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.gdx.widget.AbsoluteLayout;
import com.obmebex.lib.assessment.generator.generator.base.DragClassifyGenerator;
import com.obmebex.lib.assessment.qon.template.drag.DragClassifyTemplate;
import com.obmebex.lib.assessment.resource.Asset;

import app.resource.Resource;
import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Material003 extends DragClassifyGenerator {
    /**
     * JSON payload: indexes into yesAssets for the left box and into noAssets for the right box.
     */
    public static class Material003Data {
        List<Integer> leftAssetsNo;
        List<Integer> rightAssetsNo;
    }

    /**
     * Pool sizes for the two image sets; each question draws four images from each pool.
     */
    private final int leftAssetCount = 7;
    private final int rightAssetCount = 8;
    private final Asset panelAsset = new Asset(getGeneratorName(), "panel");
    private final Asset yesIconAsset = new Asset(getGeneratorName(), "yes_icon");
    private final Asset noIconAsset = new Asset(getGeneratorName(), "no_icon");
    private final Asset boxAsset = new Asset(getGeneratorName(), "box");
    /**
     * Named "yes_1" onward, so yesAssets[0] is "yes_1"; the first four also supply the textures of
     * the left box's slots.
     */
    private Asset[] yesAssets = new Asset[leftAssetCount];
    private Asset[] noAssets = new Asset[rightAssetCount];

    /**
     * Size given to the placeholder that createTemplate puts into the template's drag panel.
     */
    private int panelWidth;
    private int panelHeight;
    private final Vector2 leftBoxPosition;
    private final Vector2 rightBoxPosition;
    /**
     * Eight card positions, one per card; the card at shuffled index i is placed at
     * choicePositions[i].
     */
    private final Vector2[] choicePositions;
    /**
     * Four target slots inside each box, in two rows of two, stored as offsets from the anchor.
     */
    private final Vector2[] yesSlotPositions;
    private final Vector2[] noSlotPositions;
    private final Vector2 panelPosition;
    private final Vector2 yesIconPosition;
    private final Vector2 noIconPosition;

    private List<Asset> leftAssets;
    private List<Asset> rightAssets;

    public Material003() {
        String dir = getGeneratorName();
        for (int i = 0; i < leftAssetCount; i++) {
            yesAssets[i] = new Asset(dir, "yes_" + (i + 1));
        }

        for (int i = 0; i < rightAssetCount; i++) {
            noAssets[i] = new Asset(dir, "no_" + (i + 1));
        }

        Vector2 anchor = new Vector2(195, 112);
        Vector2 panel = new Vector2(194, 106);
        Vector2 leftBox = new Vector2(252, 384);
        Vector2 rightBox = new Vector2(648, 384);
        Vector2 yesIcon = new Vector2(344, 472);
        Vector2 noIcon = new Vector2(740, 470);

        panelWidth = 809;
        panelHeight = 550;

        Vector2[] yesSlots = new Vector2[] {
                new Vector2(264, 393),
                new Vector2(400, 393),
                new Vector2(264, 530),
                new Vector2(400, 530),
        };

        Vector2[] noSlots = new Vector2[] {
                new Vector2(659, 393),
                new Vector2(795, 393),
                new Vector2(659, 530),
                new Vector2(795, 530),
        };

        Vector2[] choices = new Vector2[] {
                new Vector2(199, 117),
                new Vector2(303, 244),
                new Vector2(443, 114),
                new Vector2(478, 240),
                new Vector2(629, 118),
                new Vector2(653, 244),
                new Vector2(797, 239),
                new Vector2(875, 115),
        };

        // all positions are stored relative to the anchor
        leftBoxPosition = leftBox.cpy().sub(anchor.cpy());
        // Example: the right box at (648, 384) minus the anchor (195, 112) is (453, 272), which is
        // 396 to the right of the left box at (57, 272).
        rightBoxPosition = rightBox.cpy().sub(anchor.cpy());

        choicePositions = new Vector2[choices.length];
        for (int i = 0; i < choicePositions.length; i++) {
            choicePositions[i] = choices[i].cpy().sub(anchor.cpy());
        }

        this.yesSlotPositions = new Vector2[yesSlots.length];
        for (int i = 0; i < yesSlotPositions.length; i++) {
            yesSlotPositions[i] = yesSlots[i].cpy().sub(anchor.cpy());
        }

        this.noSlotPositions = new Vector2[noSlots.length];
        for (int i = 0; i < noSlotPositions.length; i++) {
            noSlotPositions[i] = noSlots[i].cpy().sub(anchor.cpy());
        }

        // The panel's offset is (194 - 195, 106 - 112) = (-1, -6), slightly negative in both axes.
        this.panelPosition = panel.cpy().sub(anchor.cpy());
        this.yesIconPosition = yesIcon.cpy().sub(anchor.cpy());
        this.noIconPosition = noIcon.cpy().sub(anchor.cpy());
    }

    @Override
    public String generateParams(String data) {
        ArgumentChecker.check(data);

        // Four of the seven left images and four of the eight right images give eight cards,
        // matching the eight entries in choicePositions.
        List<Integer> leftIds = ListUtil.sample(
                ListUtil.range(0, leftAssetCount), 4);

        List<Integer> rightIds = ListUtil.sample(
                ListUtil.range(0, rightAssetCount), 4);

        Material003Data result = new Material003Data();
        result.leftAssetsNo = leftIds;
        result.rightAssetsNo = rightIds;

        return new Json().toJson(result, Material003Data.class);
    }

    @Override
    public void applyParams(String data) {
        // fromJson fills Material003Data by field name, so the JSON keys must match leftAssetsNo
        // and rightAssetsNo.
        Material003Data params = new Json().fromJson(Material003Data.class, data);
        List<Integer> no1 = params.leftAssetsNo;
        List<Integer> no2 = params.rightAssetsNo;

        leftAssets = new ArrayList<>();
        // Each stored index becomes its asset; an index outside 0 to 6 here, or outside 0 to 7
        // below, throws ArrayIndexOutOfBoundsException.
        for (int m : no1) {
            leftAssets.add(yesAssets[m]);
        }

        rightAssets = new ArrayList<>();
        for (int m : no2) {
            rightAssets.add(noAssets[m]);
        }

        setupStaticQon(new Resource[]{});
    }

    @Override
    public DragClassifyTemplate createTemplate() {
        DragClassifyTemplate template = new DragClassifyTemplate(qonFactory);
        template.setDescriptionWithLimit(getQonKey(), 30);

        // Both boxes share one texture; only their positions and entity names tell them apart, and
        // those names serve as the category values in the maps below.
        Entity leftBox = qonFactory.createSpriteFromTexture(boxAsset.texture);
        leftBox.setProperty("layout_x", leftBoxPosition.x);
        leftBox.setProperty("layout_y", leftBoxPosition.y);

        Entity rightBox = qonFactory.createSpriteFromTexture(boxAsset.texture);
        rightBox.setProperty("layout_x", rightBoxPosition.x);
        rightBox.setProperty("layout_y", rightBoxPosition.y);

        // answer maps each card's entity name to the name of the box it belongs in; category does
        // the same for each slot and is handed to validation.
        Map<String, String> answer = new HashMap<>();
        Map<String, String> category = new HashMap<>();
        List<Entity> choices = new ArrayList<>();

        for (int i = 0; i < leftAssets.size(); i++) {
            Entity choice = qonFactory.createSpriteFromTexture(leftAssets.get(i).texture);
            choice.setLayoutGravity(17);
            choices.add(choice);

            // Every card built from leftAssets belongs in the left box.
            answer.put(choice.getName(), leftBox.getName());
        }

        for (int i = 0; i < rightAssets.size(); i++) {
            Entity choice = qonFactory.createSpriteFromTexture(rightAssets.get(i).texture);
            choice.setLayoutGravity(17);
            choices.add(choice);

            answer.put(choice.getName(), rightBox.getName());
        }

        // The cards are shuffled through an index permutation, so choices keeps its order (left
        // cards first, then right cards) while shuffledChoices sets the on-screen order.
        List<Integer> ids = ListUtil.range(0, choices.size());
        ArrayUtil.shuffle(ids);
        List<Entity> shuffledChoices = ListUtil.reorder(choices, ids);

        List<Entity> slots = new ArrayList<>();
        for (int i = 0; i < yesSlotPositions.length; i++) {
            // Slot i always shows yesAssets[i], whichever yes images were sampled for the cards.
            Entity slot = qonFactory.createSpriteFromTexture(yesAssets[i].texture);
            slot.setLayoutGravity(17);
            slot.setVisibility(1);
            slot.setProperty("layout_x", yesSlotPositions[i].x);
            slot.setProperty("layout_y", yesSlotPositions[i].y);

            slots.add(slot);

            category.put(slot.getName(), leftBox.getName());
        }

        for (int i = 0; i < noSlotPositions.length; i++) {
            Entity slot = qonFactory.createSpriteFromTexture(noAssets[i].texture);
            slot.setLayoutGravity(17);
            slot.setVisibility(1);
            slot.setProperty("layout_x", noSlotPositions[i].x);
            slot.setProperty("layout_y", noSlotPositions[i].y);

            slots.add(slot);

            category.put(slot.getName(), rightBox.getName());
        }

        // Receives the cards in both original and shuffled order, together with the card-to-box
        // answer map.
        template.setClassifyData(choices, slots, shuffledChoices, answer);

        // A blank placeholder the size of the panel (809 by 550) is added to the template's drag
        // panel ahead of the absolute layout that holds the visible sprites.
        Entity dragDummy = qonFactory.createPlaceholder();
        dragDummy.setWidth(panelWidth);
        dragDummy.setHeight(panelHeight);
        template.dragPanel.addChild(dragDummy);

        AbsoluteLayout dragPanel = new AbsoluteLayout();
        dragPanel.setMarginTop(15);
        template.dragPanel.addChild(dragPanel);

        // Children are added in a fixed order: panel, boxes, icons, cards and then slots.
        Entity panel = qonFactory.createSpriteFromTexture(panelAsset.texture);
        panel.setProperty("layout_x", panelPosition.x);
        panel.setProperty("layout_y", panelPosition.y);
        dragPanel.addChild(panel);

        dragPanel.addChild(leftBox);
        dragPanel.addChild(rightBox);

        Entity yesIcon = qonFactory.createSpriteFromTexture(yesIconAsset.texture);
        yesIcon.setProperty("layout_x", yesIconPosition.x);
        yesIcon.setProperty("layout_y", yesIconPosition.y);
        dragPanel.addChild(yesIcon);

        Entity noIcon = qonFactory.createSpriteFromTexture(noIconAsset.texture);
        noIcon.setProperty("layout_x", noIconPosition.x);
        noIcon.setProperty("layout_y", noIconPosition.y);
        dragPanel.addChild(noIcon);

        // Card i in shuffled order takes choicePositions[i]; more than eight cards would index
        // past the end of that array.
        for (int i = 0; i < shuffledChoices.size(); i++) {
            Entity choice = shuffledChoices.get(i);
            choice.setProperty("layout_x", choicePositions[i].x);
            choice.setProperty("layout_y", choicePositions[i].y);
            dragPanel.addChild(choice);
        }

        // Slots already carry their positions from the loops above, so here they are only added to
        // the layout.
        for (int i = 0; i < slots.size(); i++) {
            Entity slot = slots.get(i);
            dragPanel.addChild(slot);
        }

        template.dragPanel.setLayoutGravity(17);

        // Hands validation the slot-to-box map built above, keyed by entity names.
        template.validation.setEntityContainerMap(category);
        // The view is told which entities are the yes and no icons through their entity names.
        template.view.setIconNames(new ArrayList<>(
                Arrays.asList(yesIcon.getName(), noIcon.getName())
        ));
        template.view.setAutoMatched(false);

        return template;
    }
}

/*
 * Builds a drag-and-classify question in which pictures from two of the sea, land and air
 * categories are sorted into two boxes. generateParams samples four picture numbers per side and
 * two category indices, keeping the categories on the instance as well as in the JSON. applyParams
 * reads these back, builds each side's picture list and calls setupStaticQon. createTemplate maps
 * every draggable picture and every slot to its box by name, places the shuffled pictures on fixed
 * start spots, puts one slot per picture in a 2x2 grid inside the matching box, and labels each
 * box with its category icon.
 */
package com.obmebex.lib.assessment.generator.generator.commonsense.transport;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.gdx.widget.AbsoluteLayout;
import com.obmebex.lib.assessment.generator.generator.base.DragClassifyGenerator;
import com.obmebex.lib.assessment.qon.template.drag.DragClassifyTemplate;
import com.obmebex.lib.assessment.resource.Asset;

import app.assessment.model.IntPair;
import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class Transport012 extends DragClassifyGenerator {
    /**
     * JSON parameters: the two category indices into categoryNames, and each side's picture
     * numbers counted from 0.
     */
    public static class ClassifySettings {
        IntPair categoriesNo;
        List<Integer> leftAssetsNo;
        List<Integer> rightAssetsNo;
    }

    /**
     * Background panel and box pictures shared by both sides; boxAsset is drawn twice.
     */
    private final Asset panelAsset = new Asset(getGeneratorName(), "panel");
    private final Asset boxAsset = new Asset(getGeneratorName(), "box");

    private final int categoryCount = 4;
    /**
     * Indexed by the category pair: 0 is "sea", 1 is "land" and 2 is "air". Each name is the
     * prefix of that category's picture names and icon name.
     */
    private final String[] categoryNames = new String[]{ "sea", "land", "air" };
    private List<Asset> leftAssets, rightAssets;
    /**
     * The left category is in first and the right category in second.
     */
    private IntPair categories;

    private int panelWidth;
    private int panelHeight;
    private final Vector2 boxPosition, secondBoxPosition;
    private final Vector2[] targetPositions;
    private final Vector2[] leftSlotPositions;
    private final Vector2[] rightSlotPositions;
    private final Vector2 panelPosition;
    private final Vector2 leftIconPosition;
    private final Vector2 rightIconPosition;

    public Transport012() {
        // Every raw coordinate is shifted by this offset; for example, the panel (194, 106)
        // becomes (-1, -6) and the left box (252, 384) becomes (57, 272).
        final Vector2 gap = new Vector2(195f, 112f);
        final Vector2 rawPanelPosition = new Vector2(194f, 106f);
        final Vector2 rawBoxPosition = new Vector2(252f, 384f);
        final Vector2 rawSecondBoxPosition = new Vector2(648f, 384f);
        final Vector2 rawLeftIconPosition = new Vector2(344f, 472f);
        final Vector2 rawRightIconPosition = new Vector2(740f, 470f);
        this.panelWidth = 809;
        this.panelHeight = 550;

        // The left slots form a 2x2 grid with steps of 136 by 137 inside the left box; for
        // example, (264, 393) becomes (69, 281).
        final Vector2[] rawLeftSlotPositions = new Vector2[]{
                new Vector2(264f, 393f), new Vector2(400f, 393f),
                new Vector2(264f, 530f), new Vector2(400f, 530f)
        };
        // The same grid moved 395 units to the right, inside the right box.
        final Vector2[] rawRightSlotPositions = new Vector2[]{
                new Vector2(659f, 393f), new Vector2(795f, 393f),
                new Vector2(659f, 530f), new Vector2(795f, 530f)
        };

        // Eight scattered spots where the shuffled pictures start; after the shift the first spot
        // is (4, 5).
        final Vector2[] rawTargetPositions = new Vector2[]{
                new Vector2(199f, 117f), new Vector2(303f, 244f),
                new Vector2(443f, 114f), new Vector2(478f, 240f),
                new Vector2(629f, 118f), new Vector2(653f, 244f),
                new Vector2(797f, 239f), new Vector2(875f, 115f)
        };

        // cpy() leaves gap and the raw vectors unchanged, because Vector2.sub modifies the vector
        // it is called on.
        this.boxPosition = rawBoxPosition.cpy().sub(gap.cpy());
        this.secondBoxPosition = rawSecondBoxPosition.cpy().sub(gap.cpy());

        this.targetPositions = new Vector2[rawTargetPositions.length];
        for (int i = 0; i < targetPositions.length; i++) {
            targetPositions[i] = rawTargetPositions[i].cpy().sub(gap.cpy());
        }

        this.leftSlotPositions = new Vector2[rawLeftSlotPositions.length];
        for (int i = 0; i < leftSlotPositions.length; i++) {
            leftSlotPositions[i] = rawLeftSlotPositions[i].cpy().sub(gap.cpy());
        }

        this.rightSlotPositions = new Vector2[rawRightSlotPositions.length];
        for (int i = 0; i < rightSlotPositions.length; i++) {
            rightSlotPositions[i] = rawRightSlotPositions[i].cpy().sub(gap.cpy());
        }

        this.panelPosition = rawPanelPosition.cpy().sub(gap.cpy());
        this.leftIconPosition = rawLeftIconPosition.cpy().sub(gap.cpy());
        this.rightIconPosition = rawRightIconPosition.cpy().sub(gap.cpy());
    }

    @Override
    public String generateParams(String difficulty) {
        // The difficulty is only checked; it does not change the parameters.
        ArgumentChecker.check(difficulty);
        List<Integer> assetsNo = ListUtil.range(0, 4);
        // Each side draws four entries of the range built above, independently of the other side.
        // applyParams adds 1 to each entry to form the name suffix.
        List<Integer> leftAssetsNo = ListUtil.sample(assetsNo, 4);
        List<Integer> rightAssetsNo = ListUtil.sample(assetsNo, 4);
        List<Integer> categoriesNo = ListUtil.range(0, 3);
        // Stored on the instance as well as in the JSON; applyParams sets the field again from
        // the serialized copy, which createTemplate reads for the icons.
        this.categories = new IntPair(ListUtil.sample(categoriesNo, 2));
        final ClassifySettings settings = new ClassifySettings();
        settings.leftAssetsNo = leftAssetsNo;
        settings.rightAssetsNo = rightAssetsNo;
        settings.categoriesNo = this.categories;
        return new Json().toJson(settings, ClassifySettings.class);
    }

    @Override
    public void applyParams(String paramJson) {
        final ClassifySettings settings = new Json().fromJson(ClassifySettings.class, paramJson);
        List<Integer> leftAssetsNo = settings.leftAssetsNo;
        List<Integer> rightAssetsNo = settings.rightAssetsNo;
        IntPair categoriesNo = settings.categoriesNo;
        // createTemplate reads the categories for the icons, also when restoring from saved params.
        this.categories = categoriesNo;
        String categroryIcon = getGeneratorName();
        this.leftAssets = new ArrayList<>();
        // Names join the category and the number; for example, category 2 with picture number 0
        // gives "air_1".
        for (int i : leftAssetsNo) {
            leftAssets.add(new Asset(categroryIcon, this.categoryNames[categoriesNo.first] + "_" + (i + 1)));
        }
        this.rightAssets = new ArrayList<>();
        for (int i : rightAssetsNo) {
            rightAssets.add(new Asset(categroryIcon, this.categoryNames[categoriesNo.second] + "_" + (i + 1)));
        }
        setupStaticQon();
    }

    @Override
    public DragClassifyTemplate createTemplate() {
        final DragClassifyTemplate template = new DragClassifyTemplate(this.qonFactory);
        template.setDescription(this.getQonKey());
        // Both boxes use the same texture and differ only in position. Their entity names identify
        // the category in both maps below.
        final Entity leftBox = this.qonFactory.createSpriteFromTexture(this.boxAsset.texture);
        leftBox.setProperty("layout_x", this.boxPosition.x);
        leftBox.setProperty("layout_y", this.boxPosition.y);
        final Entity rightBox = this.qonFactory.createSpriteFromTexture(this.boxAsset.texture);
        rightBox.setProperty("layout_x", this.secondBoxPosition.x);
        rightBox.setProperty("layout_y", this.secondBoxPosition.y);

        // build correct relations
        final HashMap<String, String> correctMap = new HashMap<>(), colorMap = new HashMap<>();
        final List<Entity> assets = new ArrayList<>();
        // Left pictures are added first and right pictures second, so assets holds the left group
        // at the front.
        for (int i = 0; i < leftAssets.size(); i++) {
            final Entity leftEntity = this.qonFactory.createSpriteFromTexture(this.leftAssets.get(i).texture);
            leftEntity.setGravity(17);
            assets.add(leftEntity);
            correctMap.put(leftEntity.getName(), leftBox.getName());
        }
        for (int i = 0; i < rightAssets.size(); i++) {
            final Entity rightEntity = this.qonFactory.createSpriteFromTexture(this.rightAssets.get(i).texture);
            rightEntity.setGravity(17);
            assets.add(rightEntity);
            correctMap.put(rightEntity.getName(), rightBox.getName());
        }
        // The shuffled indices cover every picture; the reorder below uses them to decide which
        // start spot each picture takes.
        List<Integer> randomIndicies = ListUtil.range(0, assets.size());
        ArrayUtil.shuffle(randomIndicies);

        // build slot dynamic entities
        List<Entity> slots = new ArrayList<>();
        // Slot i shows the texture of picture i on its side. The loop reads leftAssets.get(0)
        // through get(3), so each side needs at least four pictures.
        for (int i = 0; i < this.leftSlotPositions.length; i++) {
            final Entity slotEntity = this.qonFactory.createSpriteFromTexture(this.leftAssets.get(i).texture);
            slotEntity.setGravity(17);
            slotEntity.setValue(0b1);
            slotEntity.setProperty("layout_x", leftSlotPositions[i].x);
            slotEntity.setProperty("layout_y", leftSlotPositions[i].y);
            slots.add(slotEntity);
            colorMap.put(slotEntity.getName(), leftBox.getName());
        }
        for (int i = 0; i < this.rightSlotPositions.length; i++) {
            final Entity slotEntity = this.qonFactory.createSpriteFromTexture(this.rightAssets.get(i).texture);
            slotEntity.setGravity(17);
            slotEntity.setValue(0b1);
            slotEntity.setProperty("layout_x", rightSlotPositions[i].x);
            slotEntity.setProperty("layout_y", rightSlotPositions[i].y);
            slots.add(slotEntity);
            colorMap.put(slotEntity.getName(), rightBox.getName());
        }

        // build qon set
        final List<Entity> shuffledAssets = ListUtil.reorder(assets, randomIndicies);
        // correctMap gives the right box for each picture; shuffledAssets lists the pictures in
        // the start order used in the layout below.
        template.setClassifyData(assets, slots, shuffledAssets, correctMap);
        // build interface
        {
            // Empty placeholder sized panelWidth by panelHeight (809 by 550), added to the drag
            // panel before the absolute layout.
            final Entity panelEntity = this.qonFactory.createPlaceholder();
            panelEntity.setWidth(this.panelWidth);
            panelEntity.setHeight(this.panelHeight);
            template.dragPanel.addChild(panelEntity);
        }
        {
            final AbsoluteLayout absoluteLayout = new AbsoluteLayout();
            template.dragPanel.addChild(absoluteLayout);

            // static elements
            final Entity panel = this.qonFactory.createSpriteFromTexture(this.panelAsset.texture);
            panel.setProperty("layout_x", panelPosition.x);
            panel.setProperty("layout_y", panelPosition.y);
            absoluteLayout.addChild(panel);
            absoluteLayout.addChild(leftBox);
            absoluteLayout.addChild(rightBox);
            // The icon comes from this.categories, which applyParams sets from the parameters.
            final Entity leftIcon = this.qonFactory.createSpriteFromTexture(new Asset(getGeneratorName(), this.categoryNames[this.categories.first] + "_icon").texture);
            leftIcon.setProperty("layout_x", leftIconPosition.x);
            leftIcon.setProperty("layout_y", leftIconPosition.y);
            absoluteLayout.addChild(leftIcon);
            final Entity rightIcon = this.qonFactory.createSpriteFromTexture(new Asset(getGeneratorName(), this.categoryNames[this.categories.second] + "_icon").texture);
            rightIcon.setProperty("layout_x", rightIconPosition.x);
            rightIcon.setProperty("layout_y", rightIconPosition.y);
            absoluteLayout.addChild(rightIcon);

            // dynamic elements
            for (int i = 0; i < shuffledAssets.size(); i++) {
                // Picture i of the shuffled order goes to start spot i; with eight spots there can
                // be at most eight pictures.
                Entity entity = shuffledAssets.get(i);
                entity.setProperty("layout_x", targetPositions[i].x);
                entity.setProperty("layout_y", targetPositions[i].y);
                absoluteLayout.addChild(entity);
            }
            for (int i = 0; i < slots.size(); i++) {
                absoluteLayout.addChild(slots.get(i));
            }
            template.dragPanel.setGravity(17);
            // Validation receives the slot-to-box map, while setClassifyData received the
            // picture-to-box map.
            template.validation.setEntityContainerMap(colorMap);
            // Icon names are given in left-then-right order, matching leftBox and rightBox.
            template.view.setIconNames(new ArrayList<>(Arrays.asList(leftIcon.getName(), rightIcon.getName())));
            template.view.setAutoMatched(false);
        }
        return template;
    }
}

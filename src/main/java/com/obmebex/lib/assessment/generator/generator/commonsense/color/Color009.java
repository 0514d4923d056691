/*
 * Builds a drag-jigsaw question from one of several numbered picture sets. generateParams picks
 * the set number and serializes it to JSON. applyParams reads it back and loads the "a" and "b"
 * part assets, numbered 1 to 4. createTemplate stacks two copies of the same background one above
 * the other and scatters the draggable parts at shuffled spots on the right. A second set of
 * sprites with the same textures sits at fixed slots over the backgrounds. applyParams must run
 * before createTemplate, because createTemplate reads the part lists that applyParams fills.
 */
package com.obmebex.lib.assessment.generator.generator.commonsense.color;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.ContainerEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.widget.AbsoluteLayout;
import com.obmebex.lib.assessment.generator.generator.base.DragJigsawGenerator;
import com.obmebex.lib.assessment.qon.template.drag.DragJigsawTemplate;
import com.obmebex.lib.assessment.resource.Asset;

import app.core.util.check.ArgumentChecker;
import app.asset.catalog.AssetArrays;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Color009 extends DragJigsawGenerator {

    /**
     * Serialized form of the question; assetsNo selects the numbered folder that both part lists
     * are loaded from.
     */
    static public class JigsawConfig {
        int assetsNo;
    }

    /**
     * Number of picture sets to choose from; generateParams draws assetsNo from it.
     */
    final private int columns = 3;

    /**
     * Top-left corners of the upper and lower background copies, rebased in the initializer block:
     * A becomes (0, 0) and B becomes (0, 287).
     */
    final private Vector2 originA;
    final private Vector2 originB;
    /**
     * Size of the placeholder that createTemplate adds to the drag panel ahead of the absolute
     * container.
     */
    private int boardWidth = 874, boardHeight = 548;
    /**
     * Scatter spots for the shuffled parts, a 3 by 3 grid indexed by position in the shuffled
     * list, so it needs at least as many entries as there are parts; after rebasing, (552, 137)
     * becomes (361, 30).
     */
    final private Vector2[] targetPositions = new Vector2[] {
            new Vector2(552, 137), new Vector2(741, 137), new Vector2(930, 137),
            new Vector2(552, 311), new Vector2(741, 311), new Vector2(930, 311),
            new Vector2(552, 489), new Vector2(741, 489), new Vector2(930, 489)
    };
    /**
     * Slots over the upper background, a 2 by 2 grid with 130-pixel steps; slot i holds a sprite
     * built from partAssetsA entry i.
     */
    final private Vector2[] slotPositionsA = new Vector2[] {
            new Vector2(191, 107), new Vector2(321, 107),
            new Vector2(191, 237), new Vector2(321, 237),
    };
    /**
     * The same grid for the lower background, 287 pixels further down, holding sprites from
     * partAssetsB.
     */
    final private Vector2[] slotPositionsB = new Vector2[] {
            new Vector2(191, 394), new Vector2(321, 394),
            new Vector2(191, 524), new Vector2(321, 524),
    };

    private Asset jigsawAsset = new Asset(getGeneratorName(), "jigsaw");
    private List<Asset> partAssetsA, partAssetsB;

    {
        // 所有坐标相对于 (191, 107) 重新定位
        Vector2 o = new Vector2(191, 107);
        originA = new Vector2(191, 107).cpy().sub(o.cpy());
        originB = new Vector2(191, 394).cpy().sub(o.cpy());
        for (int i = 0; i < targetPositions.length; i++) {
            targetPositions[i] = targetPositions[i].cpy().sub(o.cpy());
        }
        for (int i = 0; i < slotPositionsA.length; i++) {
            slotPositionsA[i] = slotPositionsA[i].cpy().sub(o.cpy());
        }
        for (int i = 0; i < slotPositionsB.length; i++) {
            slotPositionsB[i] = slotPositionsB[i].cpy().sub(o.cpy());
        }
    }

    /**
     * Turns each list into an array of entity names in list order, giving one row per argument; an
     * empty list gives an empty row.
     */
    private String[][] collectNames(List<? extends Entity>... entities) {
        String[][] names = new String[entities.length][];
        for (int i = 0; i < entities.length; i++) {
            List<? extends Entity> entity = entities[i];
            names[i] = new String[entity.size()];
            for (int j = 0; j < entity.size(); j++) {
                names[i][j] = entity.get(j).getName();
            }
        }
        return names;
    }

    @Override
    public String generateParams(String questionKey) {
        ArgumentChecker.check(questionKey);
        JigsawConfig config = new JigsawConfig();
        // The random draw is shifted up by one so that set numbers start from one.
        config.assetsNo = ArrayUtil.randomInt(columns) + 1;
        return new Json().toJson(config, JigsawConfig.class);
    }

    @Override
    public void applyParams(String params) {
        JigsawConfig config = new Json().fromJson(JigsawConfig.class, params);
        int i = config.assetsNo;
        String generator = getGeneratorName();
        // The set number prefixes the name pattern: assetsNo 2 gives "2/a_%d" and "2/b_%d",
        // numbered 1 through 4.
        partAssetsA = Arrays.asList(AssetArrays.buildNumberedAssets(generator, i + "/a_%d", 1, 4, true));
        partAssetsB = Arrays.asList(AssetArrays.buildNumberedAssets(generator, i + "/b_%d", 1, 4, true));
        setupStaticQon();
    }

    @Override
    public DragJigsawTemplate createTemplate() {
        DragJigsawTemplate t = new DragJigsawTemplate(qonFactory);
        t.setDescriptionWithLimit(getQonKey(), 30);

        // Both backgrounds use the same jigsaw texture; only their layout coordinates differ.
        Entity bg = qonFactory.createSpriteFromTexture(jigsawAsset.texture);
        bg.setProperty("layout_x", originA.x);
        bg.setProperty("layout_y", originA.y);
        Entity bg2 = qonFactory.createSpriteFromTexture(jigsawAsset.texture);
        bg2.setProperty("layout_x", originB.x);
        bg2.setProperty("layout_y", originB.y);

        // answers holds the draggable parts with the A parts first and then the B parts, while
        // partA and partB keep the two halves apart for the name groups.
        List<Entity> answers = new ArrayList<>();
        List<Entity> partA = new ArrayList<>();
        List<Entity> partB = new ArrayList<>();
        for (int i = 0; i < partAssetsA.size(); i++) {
            Entity entity = qonFactory.createSpriteFromTexture(partAssetsA.get(i).texture);
            entity.setGravity(17);
            answers.add(entity);
            partA.add(entity);
        }
        for (int i = 0; i < partAssetsB.size(); i++) {
            Entity entity = qonFactory.createSpriteFromTexture(partAssetsB.get(i).texture);
            entity.setGravity(17);
            answers.add(entity);
            partB.add(entity);
        }
        // One index for each of the eight parts (four A plus four B); reorder uses these indexes
        // to produce the scattered order.
        List<Integer> indexes = ListUtil.range(0, 8);
        ArrayUtil.shuffle(indexes);
        List<Entity> shuffled = ListUtil.reorder(answers, indexes);

        // The slot sprites are separate entities from the draggable ones but reuse the same
        // textures, and they are set to z order 1.
        List<Entity> quest = new ArrayList<>();
        List<Entity> partAQ = new ArrayList<>();
        List<Entity> partBQ = new ArrayList<>();
        for (int i = 0; i < slotPositionsA.length; i++) {
            Entity entity = qonFactory.createSpriteFromTexture(partAssetsA.get(i).texture);
            entity.setGravity(17);
            entity.setZOrder(1);
            entity.setProperty("layout_x", slotPositionsA[i].x);
            entity.setProperty("layout_y", slotPositionsA[i].y);
            quest.add(entity);
            partAQ.add(entity);
        }
        for (int i = 0; i < slotPositionsB.length; i++) {
            Entity entity = qonFactory.createSpriteFromTexture(partAssetsB.get(i).texture);
            entity.setGravity(17);
            entity.setZOrder(1);
            entity.setProperty("layout_x", slotPositionsB[i].x);
            entity.setProperty("layout_y", slotPositionsB[i].y);
            quest.add(entity);
            partBQ.add(entity);
        }

        t.setJigsawData(answers, quest, shuffled, collectNames(partA, partB));

        // The board goes into the drag panel before the absolute container, giving the panel its
        // fixed 874 by 548 area.
        Entity board = qonFactory.createPlaceholder();
        board.setWidth(boardWidth);
        board.setHeight(boardHeight);
        t.dragPanel.addChild(board);
        // 绝对定位面板
        ContainerEntity container = new AbsoluteLayout();
        t.dragPanel.addChild(container);

        // The backgrounds are added first, so the parts and slot sprites added after them follow
        // them in the container.
        container.addChild(bg);
        container.addChild(bg2);

        // The i-th shuffled part goes to the i-th grid spot, so with eight parts the ninth spot
        // stays empty.
        for (int i = 0; i < shuffled.size(); i++) {
            Entity entity = shuffled.get(i);
            entity.setProperty("layout_x", targetPositions[i].x);
            entity.setProperty("layout_y", targetPositions[i].y);
            container.addChild(entity);
        }
        for (int i = 0; i < quest.size(); i++) {
            container.addChild(quest.get(i));
        }
        t.dragPanel.setGravity(17);
        // The destination groups are the slot sprites' names, one row for the upper slots and one
        // for the lower, mirroring the two rows passed to setJigsawData.
        t.view.setDestGroupNames(collectNames(partAQ, partBQ));
        return t;
    }

}

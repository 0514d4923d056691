/*
 * Builds a drag-to-match puzzle where four answer images are dropped onto fixed spots inside one
 * of six background pictures. Each picture has a row in layoutPositions, shifted by its
 * baseOffsets entry when the object is constructed. generateParams saves a random picture number
 * and a shuffled order; applyParams restores both, sets questionAsset and calls setupStaticQon, so
 * createTemplate must come after it. createTemplate overlays sized placeholders at that row's
 * positions on the picture and lists the answers in a shuffled row below.
 */
package com.obmebex.lib.assessment.generator.generator.chinese.ensemblepin;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.gdx.widget.AbsoluteLayout;
import com.obmebex.gdx.widget.FrameLayout;
import com.obmebex.gdx.widget.HorizontalLayout;
import com.obmebex.gdx.widget.VerticalLayout;
import com.obmebex.lib.assessment.generator.generator.base.DragMatchGenerator;
import com.obmebex.lib.assessment.qon.template.drag.DragMatchTemplate;
import com.obmebex.lib.assessment.resource.Asset;

import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.List;

public class Ensemblepin004 extends DragMatchGenerator {

    // 图片数量
    private final int assetCount = 6;

    // 每轮选择数
    private final int choiceCount = 4;

    // 图片编号
    private int assetNo;

    private final float spacing = 20;

    private List<Integer> choices;

    /**
     * One offset per picture, indexed by assetNo - 1; it is subtracted from every position in the
     * matching row of layoutPositions.
     */
    Vector2[] baseOffsets = {
            new Vector2(160, 115),
            new Vector2(160, 117),
            new Vector2(157, 118),
            new Vector2(157, 118),
            new Vector2(163, 118),
            new Vector2(132, 118),
    };

    /**
     * Six rows of four positions, one row per picture and one entry per drop slot; the instance
     * initializer below rewrites these vectors in place.
     */
    Vector2[][] layoutPositions = {
            {new Vector2(348, 115), new Vector2(516, 220), new Vector2(838, 326), new Vector2(516, 430)},
            {new Vector2(338, 117), new Vector2(674, 218), new Vector2(845, 324), new Vector2(508, 430)},
            {new Vector2(866, 116), new Vector2(323, 218), new Vector2(504, 322), new Vector2(157, 430)},
            {new Vector2(258, 116), new Vector2(764, 220), new Vector2(371, 323), new Vector2(647, 428)},
            {new Vector2(877, 116), new Vector2(528, 219), new Vector2(322, 327), new Vector2(712, 428)},
            {new Vector2(207, 116), new Vector2(668, 223), new Vector2(521, 324), new Vector2(214, 429)},
    };

    // shift each position by the base offset of its asset
    {
        // Runs on every construction after both array fields are set, because field initializers
        // and instance blocks execute in textual order. For example, picture 1, slot 0: (348, 115)
        // minus (160, 115) gives (188, 0). The loop bounds rely on assetCount and choiceCount
        // matching the array dimensions.
        for (int i = 0; i < assetCount; i++) {
            for (int j = 0; j < choiceCount; j++) {
                layoutPositions[i][j].x -= baseOffsets[i].x;
                layoutPositions[i][j].y -= baseOffsets[i].y;
            }
        }
    }

    /**
     * 生成参数
     *
     * @param difficulty 难度
     */
    @Override
    public String generateParams(String difficulty) {
        ArgumentChecker.check(difficulty);

        int assetNo = ArrayUtil.randomInt(1, assetCount, true);
        // A shuffled permutation of 1 to choiceCount is saved alongside the picture number.
        List<Integer> choices = ListUtil.range(1, choiceCount, true);
        ArrayUtil.shuffle(choices);

        SaveData info = new SaveData();
        info.choices = choices;
        info.assetNo = assetNo;

        return new Json().toJson(info, SaveData.class);
    }

    /**
     * 应用参数
     *
     * @param param 参数
     */
    @Override
    public void applyParams(String param) {
        SaveData info = new Json().fromJson(SaveData.class, param);

        choices = info.choices;
        assetNo = info.assetNo;
        // questionAsset is set only here, so createTemplate depends on applyParams having run;
        // assetNo 4 resolves to "4/question".
        questionAsset = new Asset(getGeneratorName(), assetNo + "/question");

        // 绑定主要资源
        setupStaticQon();
    }

    private Asset questionAsset;

    /**
     * 创建模板
     *
     * @return 模板
     */
    @Override
    public DragMatchTemplate createTemplate() {
        DragMatchTemplate template = new DragMatchTemplate(qonFactory, -1);
        template.setDescription(getQonKey());

        List<Entity> dragEntities = new ArrayList<>();

        String generatorName = getGeneratorName();

        // 选项
        for (int i = 0; i < choiceCount; i++) {
            Asset asset = new Asset(generatorName, assetNo + "/answer_" + (i + 1));
            Entity icon = qonFactory.createSpriteFromTexture(asset.texture);
            dragEntities.add(icon);
        }

        // This order is drawn afresh on each createTemplate call and feeds the reordering passed
        // to setMatchEntities.
        List<Integer> choices = ListUtil.range(0, choiceCount);
        ArrayUtil.shuffle(choices);

        // 选择
        List<Entity> dropEntities = new ArrayList<>();
        for (int i = 0; i < choiceCount; i++) {
            Entity dragEntity = qonFactory.createPlaceholder();
            dragEntity.setWidth(299);
            dragEntity.setHeight(134);

            // assetNo must be 1 to 6, or this row lookup throws ArrayIndexOutOfBoundsException;
            // slot i takes position i of that row.
            dragEntity.setProperty("layout_x", layoutPositions[assetNo - 1][i].x);
            dragEntity.setProperty("layout_y", layoutPositions[assetNo - 1][i].y);

            dropEntities.add(dragEntity);
        }
        template.setMatchEntities(dragEntities, dropEntities, ListUtil.reorder(dragEntities, choices));

        VerticalLayout mainLayout = new VerticalLayout();
        mainLayout.setMarginTop(30);
        template.dragPanel.addChild(mainLayout);

        AbsoluteLayout layout = new AbsoluteLayout();
        layout.setGravity(17);
        mainLayout.addChild(layout);
        // The picture is added before the placeholders, so they follow it in the absolute layout's
        // children.
        layout.addChild(qonFactory.createSpriteFromTexture(questionAsset.texture));

        for (int i = 0; i < choiceCount; i++) {
            layout.addChild(dropEntities.get(i));
        }

        FrameLayout middleLayout = new FrameLayout();
        middleLayout.setGravity(17);
        middleLayout.setMarginTop(50);
        mainLayout.addChild(middleLayout);

        HorizontalLayout dragPanel = new HorizontalLayout();
        dragPanel.setGravity(17);
        middleLayout.addChild(dragPanel);

        // A separate shuffle sets only the display order of the drag row, independent of the order
        // given to setMatchEntities.
        List<Integer> orderIndexes = ListUtil.range(0, choiceCount);
        ArrayUtil.shuffle(orderIndexes);
        for (int j = 0; j < choiceCount; j++) {
            SpriteEntity e = (SpriteEntity) dragEntities.get(orderIndexes.get(j));
            e.setMarginLeft(40);
            e.setMarginRight(40);
            dragPanel.addChild(e);
        }

        template.dragPanel.setGravity(17);

        return template;
    }

    /**
     * 参数对象
     */
    public static class SaveData {
        // 图标编号
        int assetNo;
        List<Integer> choices;
    }
}

/*
 * Builds a drag-to-match question with four sentence rows and four draggable cards. generateParams
 * picks one of five sentence sets, and applyParams stores its number. createTemplate creates cards
 * 1 to 4 and builds one row per sentence with an 84-by-84 drop slot, labeling each row from the
 * lexicon. It then shows the rows and the cards each in its own random order, while handing the
 * template the cards and slots in matching index order.
 */
package com.obmebex.lib.assessment.generator.generator.chinese.zhgroup;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.gdx.widget.AbsoluteLayout;
import com.obmebex.gdx.widget.HorizontalLayout;
import com.obmebex.gdx.widget.VerticalLayout;
import com.obmebex.lib.assessment.generator.generator.base.DragMatchGenerator;
import com.obmebex.lib.assessment.qon.template.drag.DragMatchTemplate;
import com.obmebex.lib.assessment.resource.Asset;
import com.obmebex.gdx.config.GameConfig;
import com.obmebex.lib.gdx.core.LaunchType;

import app.resource.Resource;
import app.asset.catalog.WordLexicon;
import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.List;

public class Zhgroup018 extends DragMatchGenerator {

    /**
     * Set number from 1 to assetTotal; it picks the sentence image paths and the block of lexicon
     * entries.
     */
    private int assetNo;

    private final int assetTotal = 5;
    private final int optionCount = 4;

    private final float itemSpacing = 20;

    //***********************************逻辑层****************************************//

    //--------------------------构造函数--------------------------//
    List<Vector2[]> pathPoints = new ArrayList<>();

    public Zhgroup018() {
    }

    /**
     * Four lexicon entries per set in set order, so the index is (set - 1) * 4 + row; set 5, row 3
     * gives 19, the last entry. Larger set numbers throw ArrayIndexOutOfBoundsException.
     */
    private Resource getAssetAt(int index) {
        Resource[] inputAsset = new Resource[]{
                WordLexicon.GROUP018_SET_1_QUESTION_1,
                WordLexicon.GROUP018_SET_1_QUESTION_2,
                WordLexicon.GROUP018_SET_1_QUESTION_3,
                WordLexicon.GROUP018_SET_1_QUESTION_4,
                WordLexicon.GROUP018_SET_2_QUESTION_1,
                WordLexicon.GROUP018_SET_2_QUESTION_2,
                WordLexicon.GROUP018_SET_2_QUESTION_3,
                WordLexicon.GROUP018_SET_2_QUESTION_4,
                WordLexicon.GROUP018_SET_3_QUESTION_1,
                WordLexicon.GROUP018_SET_3_QUESTION_2,
                WordLexicon.GROUP018_SET_3_QUESTION_3,
                WordLexicon.GROUP018_SET_3_QUESTION_4,
                WordLexicon.GROUP018_SET_4_QUESTION_1,
                WordLexicon.GROUP018_SET_4_QUESTION_2,
                WordLexicon.GROUP018_SET_4_QUESTION_3,
                WordLexicon.GROUP018_SET_4_QUESTION_4,
                WordLexicon.GROUP018_SET_5_QUESTION_1,
                WordLexicon.GROUP018_SET_5_QUESTION_2,
                WordLexicon.GROUP018_SET_5_QUESTION_3,
                WordLexicon.GROUP018_SET_5_QUESTION_4
        };
        return inputAsset[index];
    }

//--------------------------基础方法--------------------------//

    /**
     * 生成参数
     *
     * @param param 此方法的输入参数，在该出题器中没有用处，可传入空字符串
     * @return json 字符串
     */
    @Override
    public String generateParams(String param) {
        ArgumentChecker.check(param);

        // Random set number from 1 to 5, written to AssetConfig for applyParams.
        int assetNo = ArrayUtil.randomInt(1, assetTotal, true);

        AssetConfig assetConfig = new AssetConfig();
        assetConfig.assetNo = assetNo;

        final Json json = new Json();
        return json.toJson(assetConfig, AssetConfig.class);
    }

    @Override
    public void applyParams(String params) {
        final Json json = new Json();
        final AssetConfig assetConfig = json.fromJson(AssetConfig.class, params);

        assetNo = assetConfig.assetNo;

        setupStaticQon(new Resource[0]);
    }

    /**
     * 出题
     *
     * @return 拖动匹配模板
     */
    @Override
    public DragMatchTemplate createTemplate() {

        DragMatchTemplate template = new DragMatchTemplate(qonFactory, -1);
        template.setDescription(getQonKey());

        VerticalLayout contentPanel = new VerticalLayout();
        contentPanel.setGravity(17);
        template.dragPanel.addChild(contentPanel);

        String name = getGeneratorName();

        List<Entity> matchCard = new ArrayList<>();
        List<Entity> holder = new ArrayList<>();
        Integer startX = 0;

        // Card images come from the names "1" to "4" with no set folder, so every set uses the
        // same four cards; card i and slot i are added to their lists at the same index.
        for (int i = 0; i < optionCount; i++) {
            Asset asset = new Asset(name, String.valueOf(i + 1));
            Entity matchCardEntity = qonFactory.createSpriteFromTexture(asset.atlas);
            matchCard.add(matchCardEntity);
        }

        int pX = startX;
        // A random order of 0..3, used only to build the third argument of setMatchEntities.
        List<Integer> routine = ListUtil.range(pX, optionCount);
        ArrayUtil.shuffle(routine);

        List<AbsoluteLayout> absoluteLayoutList = new ArrayList<>();
        for (int i = 0; i < optionCount; i++) {
            AbsoluteLayout absoluteLayout = new AbsoluteLayout();
            absoluteLayout.setMarginTop(20);
            absoluteLayout.setGravity(17);
            absoluteLayoutList.add(absoluteLayout);

            // Drop target at the row's origin; it goes into holder at index i, matching matchCard
            // index i.
            Entity dynamicSlotEntity = qonFactory.createPlaceholder();
            dynamicSlotEntity.setProperty("layout_y", 0.0F);
            dynamicSlotEntity.setProperty("layout_x", 0.0F);
            dynamicSlotEntity.setWidth(84);
            dynamicSlotEntity.setHeight(84);
            absoluteLayout.addChild(dynamicSlotEntity);

            Asset asset = new Asset(name, assetNo + "/question_" + (i + 1));
            Entity sentence = qonFactory.createSpriteFromTexture(asset.texture);
            absoluteLayout.addChild(sentence);

            holder.add(dynamicSlotEntity);

            // On TV launches the label is attached to the drop slot, otherwise to the sentence
            // sprite; both read the same lexicon entry.
            if (GameConfig.launchType == LaunchType.TV)
                putEntityLabel(dynamicSlotEntity, getAssetAt((assetNo - 1) * 4 + i));
            else
                putEntityLabel(sentence, getAssetAt((assetNo - 1) * 4 + i));
        }

        // Shuffling the rows changes only their on-screen order; holder was filled earlier, so its
        // index order stays tied to the sentence numbering.
        ArrayUtil.shuffle(absoluteLayoutList);

        for (AbsoluteLayout absoluteLayout : absoluteLayoutList) {
            contentPanel.addChild(absoluteLayout);
        }

        template.setMatchEntities(matchCard, holder, ListUtil.reorder(matchCard, routine));

        HorizontalLayout horizontalLayout = new HorizontalLayout();
        horizontalLayout.setGravity(17);
        contentPanel.addChild(horizontalLayout);

        horizontalLayout.setMarginTop(40);

        // A second, independent shuffle sets the left-to-right order of the cards; it is unrelated
        // to routine.
        List<Integer> displayOrder = ListUtil.range(startX, optionCount);
        ArrayUtil.shuffle(displayOrder);
        for (int i = 0; i < optionCount; ++i) {
            Entity matchCardEntity = matchCard.get(displayOrder.get(i));
            matchCardEntity.setMarginLeft(50);
            matchCardEntity.setMarginRight(50);
            horizontalLayout.addChild(matchCardEntity);
        }

        template.dragPanel.setGravity(17);

        return template;
    }

//--------------------------数据类--------------------------//

    public static class AssetConfig {
        /**
         * JSON payload carrying the set number from generateParams to applyParams.
         */
        int assetNo;
    }

}

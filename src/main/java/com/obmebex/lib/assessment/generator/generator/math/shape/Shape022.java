/*
 * Builds a single-choice question that shows one item picture and four shadow pictures. The shadow
 * with the same number as the item is the correct choice. generateParams picks two random 1-based
 * numbers and saves them as JSON, and applyParams restores them before setupStaticQon.
 * createTemplate loads pictures from the folder named by assetNo and puts the matching shadow
 * first before handing the list to the sorter.
 */
package com.obmebex.lib.assessment.generator.generator.math.shape;

import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.gdx.widget.FrameLayout;
import com.obmebex.lib.assessment.generator.generator.base.ChoiceCircleGenerator;
import com.obmebex.lib.assessment.qon.template.ChoiceCircleTemplate;
import com.obmebex.lib.assessment.resource.Asset;
import app.core.util.check.ArgumentChecker;
import app.assessment.sort.FirstFixedSorter;

import java.util.ArrayList;
import java.util.List;

public class Shape022 extends ChoiceCircleGenerator {

    public static class ItemSave {
        int assetNo, shadowNo;
    }

    private final int choiceCount = 4;
    private final int shadowCount = 4;
    private final int optionCount = 4;

    /** 实物id */
    private int assetNo;
    /** 实物的阴影 */
    private int shadowNo;

    public Shape022() {

    }

    @Override
    public String generateParams(String ignore) {
        ArgumentChecker.check(ignore);

        // Both numbers are 1-based because they go straight into asset paths such as "2/item_3".
        // thumbNo is stored under the shadowNo key.
        int assetNo = ArrayUtil.randomInt(choiceCount) + 1;
        int thumbNo = ArrayUtil.randomInt(shadowCount) + 1;

        // 调用存盘类
        ItemSave save = new ItemSave();
        save.assetNo = assetNo;
        save.shadowNo = thumbNo;
        return new Json().toJson(save, ItemSave.class);
    }

    @Override
    public void applyParams(String param) {
        ItemSave save = new Json().fromJson(ItemSave.class, param);
        shadowNo = save.shadowNo;
        assetNo = save.assetNo;

        setupStaticQon();
    }

    @Override
    public ChoiceCircleTemplate createTemplate() {
        ChoiceCircleTemplate template = new ChoiceCircleTemplate(qonFactory, optionCount, 3, 1);
        template.setDescription(getQonKey());
        FrameLayout panel = new FrameLayout();
        // 17: 居中
        panel.setLayoutGravity(17);
        template.contentPanel.addChild(panel);

        // 1. 游戏内容
        String genName = getGeneratorName();
        // 实物图片
        Asset asset = new Asset(genName, assetNo + "/item_" + shadowNo);
        Entity image = qonFactory.createSpriteFromTexture(asset.texture);
        image.setLayoutGravity(17);
        panel.addChild(image);

        // 2. 下方选择项
        List<Entity> options = new ArrayList<>();
        // Shadows are loaded in order, so shadow_k sits at index k - 1 until the swap.
        for (int i = 0; i < 4; i++) {
            asset = new Asset(genName, assetNo + "/shadow_" + (i + 1));
            Entity thumb = qonFactory.createSpriteFromTexture(asset.texture);
            thumb.setLayoutGravity(17);
            options.add(thumb);
        }
        // 将正确的影子换到首位
        ListUtil.swap(options, 0, shadowNo - 1);
        FirstFixedSorter.sortKeepingFirst(options);
        template.setChoices(options);

        return template;
    }
}

/*
 * Builds a pick-one question that shows four vehicles and asks for the one facing the other way.
 * generateParams chooses the odd slot and builds the four picture names around it, then saves both
 * as JSON. applyParams restores the answer slot and the names. createTemplate loads one picture
 * per slot, places each at a fixed spot over a panel picture, and passes the correct picture
 * first, followed by the three wrong ones.
 */
package com.obmebex.lib.assessment.generator.generator.commonsense.transport;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.gdx.widget.AbsoluteLayout;
import com.obmebex.lib.assessment.generator.generator.base.PickOneGenerator;
import com.obmebex.lib.assessment.qon.template.pick.PickOneTemplate;
import com.obmebex.lib.assessment.resource.Asset;
import app.resource.Resource;
import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.List;

/**
 * 从四个交通工具中选出朝向与其它不同的一个
 */
public class Transport010 extends PickOneGenerator {

    public static class AnswerData {

        /**
         * Slot index, from 0 to 3, of the picture that faces the other way.
         */
        int answer;
        /**
         * Picture name for each slot, in slot order.
         */
        String[] assetNames;
    }

    // 选项图片名称
    private String[] assetNames;

    // 正确答案位置
    private int answerIndex;

    // 图片总数
    private final int optionCount = 4;
    /**
     * Used for the positions and for the loop in createTemplate. It equals optionCount, so
     * assetNames[i] stays within the four names built by buildAssetNames.
     */
    private final int slotCount = 4;

    // 背景面板图片
    private final Asset panelAsset = new Asset(getGeneratorName(), "panel");
    /**
     * Top-left spot of each slot inside the absolute layout, relative to the anchor.
     */
    private Vector2[] positions = new Vector2[slotCount];

    public Transport010() {
        Vector2 anchorCoord = new Vector2(169, 120);
        Vector2[] positionCoords = new Vector2[]{
                new Vector2(258, 152),
                new Vector2(671, 152),
                new Vector2(255, 372),
                new Vector2(626, 365)
        };
        for (int i = 0; i < slotCount; i++) {
            // Shifts each spot by the anchor (169, 120); for example, slot 0 at (258, 152) becomes
            // (89, 32).
            positions[i] = positionCoords[i].cpy().sub(anchorCoord.cpy());
        }

    }

    // 生成测试图片
    private String[] buildAssetNames(int ans) {
        String names[] = new String[optionCount];

        // Supplies the picture numbers for the three pictures that face the same way.
        List<Integer> indice = ListUtil.range(1, 4, true);
        indice = ListUtil.sample(indice, 3);
        // The odd picture's number is drawn on its own and may repeat a number above, since it
        // carries the other direction's prefix.
        int tmp = ArrayUtil.randomInt(4) + 1;

        // The odd-facing image is at index ans.
        if (ans == 1) {
            names[0] = "right_" + indice.get(0);
            names[1] = "left_" + tmp;
            names[2] = "right_" + indice.get(1);
            names[3] = "right_" + indice.get(2);
        } else if (ans == 0) {
            names[0] = "left_" + tmp;
            names[1] = "right_" + indice.get(0);
            names[2] = "right_" + indice.get(1);
            names[3] = "right_" + indice.get(2);
        } else if (ans == 3) {
            names[0] = "left_" + indice.get(0);
            names[1] = "left_" + indice.get(1);
            names[2] = "left_" + indice.get(2);
            names[3] = "right_" + tmp;
        } else if (ans == 2) {
            names[0] = "left_" + indice.get(0);
            names[1] = "left_" + indice.get(1);
            names[2] = "right_" + tmp;
            names[3] = "left_" + indice.get(2);
        }

        // A value outside 0 to 3 matches no branch and leaves all four names null.
        return names;
    }

    // 初始化参数
    @Override
    public String generateParams(String config) {
        ArgumentChecker.check(config);

        // 生成目标物
        int ans = ArrayUtil.randomInt(4);
        String answerNames[] = buildAssetNames(ans);

        AnswerData answerData = new AnswerData();
        answerData.answer = ans;
        answerData.assetNames = answerNames;

        Json json = new Json();
        return json.toJson(answerData, AnswerData.class);
    }

    // 应用参数
    @Override
    public void applyParams(String params) {
        Json json = new Json();
        AnswerData answerData = json.fromJson(AnswerData.class, params);

        // This and assetNames come from the same saved data, so the answer slot always matches the
        // odd-facing name.
        this.answerIndex = answerData.answer;
        this.assetNames = answerData.assetNames;

        setupStaticQon(new Resource[]{});
    }

    @Override
    public PickOneTemplate createTemplate() {
        PickOneTemplate template = new PickOneTemplate(qonFactory);
        template.setDescription(getQonKey());

        String gName = getGeneratorName();
        List<Entity> pickList = new ArrayList<>();
        List<Entity> errorList = new ArrayList<>();

        SpriteEntity answer = null;
        for (int i = 0; i < slotCount; i++) {
            // Names are in slot order, so picture i is later placed at positions[i].
            Asset asset = new Asset(gName, assetNames[i]);
            SpriteEntity image = qonFactory.createSpriteFromTexture(asset.texture);
            image.setGravity(17);
            // The picture in the answer slot is kept apart from the three wrong ones.
            if (i == answerIndex) {
                answer = image;
            } else {
                errorList.add(image);
            }
            pickList.add(image);
        }

        // 绝对布局控制
        AbsoluteLayout pickLayout = new AbsoluteLayout();
        pickLayout.setGravity(17);
        template.contentPanel.addChild(pickLayout);

        // 选择背景
        SpriteEntity panelImage = qonFactory.createSpriteFromTexture(panelAsset.texture);
        // The panel is added before the options, so it comes first in the layout's child order.
        pickLayout.addChild(panelImage);

        // 控制布局
        for (Entity entity : pickList) {
            // The entity's place in pickList is its slot index, which chooses its coordinates.
            int pos = pickList.indexOf(entity);
            entity.setProperty("layout_x", positions[pos].x);
            entity.setProperty("layout_y", positions[pos].y);
            pickLayout.addChild(entity);
        }

        // 加入答案候选人
        List<Entity> entityList = new ArrayList<>();
        // The correct picture is always first in this list, followed by the three wrong ones in
        // slot order.
        entityList.add(answer);
        entityList.addAll(errorList);
        template.applyEntities(entityList);

        // 应用答案候选人
        template.bindPickingPanel(pickLayout);

        return template;
    }
}

/*
 * Builds a pick-many question on a picture panel with eight pictures at fixed spots. The player
 * must select every "yes" picture or every "no" picture, depending on a randomly chosen answer
 * type. generateParams picks the type, a count of yes indices, and enough no indices to fill all
 * eight spots, then saves them as JSON. applyParams restores them and calls setupQon with the
 * type. createTemplate creates the sprites, marks those of the chosen type as valid, shuffles
 * them, and places the k-th sprite at the k-th spot.
 */
package com.obmebex.lib.assessment.generator.generator.math.shape;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.gdx.widget.AbsoluteLayout;
import com.obmebex.gdx.widget.HorizontalLayout;
import com.obmebex.lib.assessment.generator.generator.base.PickManyGenerator;
import com.obmebex.lib.assessment.qon.template.pick.PickManyTemplate;
import com.obmebex.lib.assessment.resource.Asset;
import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * PickManyGenerator：在面板中选出全部“是”或全部“否”的图片
 */
public class Shape026 extends PickManyGenerator {
    /**
     * type holds "yes" or "no", and createTemplate compares against these exact strings.
     */
    public static class YesNoSave {
        List<Integer> yes;
        List<Integer> no;
        String type;
    }

    // "位置槽"数
    private final int slotCount = 8;
    // 是·否资源数
    private final int yesCount = 6;
    private final int noCount = 6;

    // 是·否id
    private List<Integer> yesIds;
    private List<Integer> noIds;

    // 游戏面板形象
    private final Asset panelAsset = new Asset(getGeneratorName(), "panel");

    private String answerType;

    private final Asset[] yesAssets = new Asset[yesCount];
    private final Asset[] noAssets = new Asset[noCount];

    // 定位槽位置集合
    private Vector2[] slotPositions = new Vector2[slotCount];

    public Shape026() {
        // Each spot is stored as its absolute point minus this center. For example, spot 0 becomes
        // (204, 135) - (169, 120) = (35, 15).
        Vector2 center = new Vector2(169, 120);
        Vector2[] tempVs = new Vector2[8];
        tempVs[0] = new Vector2(204, 135);
        tempVs[1] = new Vector2(373, 265);
        tempVs[2] = new Vector2(551, 124);
        tempVs[3] = new Vector2(803, 127);
        tempVs[4] = new Vector2(631, 321);
        tempVs[5] = new Vector2(183, 420);
        tempVs[6] = new Vector2(456, 462);
        tempVs[7] = new Vector2(806, 415);

        String genName = getGeneratorName();
        for (int i = 0; i < yesCount; ++i) {
            yesAssets[i] = new Asset(genName, "yes_" + (i + 1));
        }
        for (int i = 0; i < noCount; ++i) {
            noAssets[i] = new Asset(genName, "no_" + (i + 1));
        }
        // 初始化定位槽位置
        for (int i = 0; i < slotPositions.length; ++i) {
            // cpy() on the point keeps tempVs unchanged, because Vector2.sub modifies the vector
            // it is called on.
            slotPositions[i] = tempVs[i].cpy().sub(center.cpy());
        }
    }

    @Override
    public String generateParams(String params) {
        ArgumentChecker.check(params);
        // 随机生成答案类型（是or否）
        String answerType = ArrayUtil.randomElement(Arrays.asList("no", "yes"));
        // 随机抽取是答案的数量
        int yesNum = ArrayUtil.randomInt(3, 4, true);
        // 确认是否个数
        List<Integer> yesList = ListUtil.sample(ListUtil.range(0, yesCount), yesNum);
        // The yes and no counts always add up to slotCount, giving one sprite per spot. For
        // example, yesNum 4 gives 8 - 4 = 4 no indices drawn from the six no assets.
        List<Integer> noList = ListUtil.sample(ListUtil.range(0, noCount), slotCount - yesNum);

        // 调用存盘类
        YesNoSave save = new YesNoSave();
        save.yes = yesList;
        save.no = noList;
        save.type = answerType;
        return new Json().toJson(save, YesNoSave.class);
    }

    @Override
    public void applyParams(String params) {
        YesNoSave save = new Json().fromJson(YesNoSave.class, params);
        yesIds = save.yes;
        noIds = save.no;
        answerType = save.type;
        // 按答案类型设置题目
        setupQon(answerType);
    }

    @Override
    public PickManyTemplate createTemplate() {
        PickManyTemplate template = new PickManyTemplate(qonFactory);
        template.setDescription(getQonKey());

        // 1. 游戏内容
        // 1.1. 棋盘部分
        HorizontalLayout borderPanel = new HorizontalLayout();
        // 17: 居中
        borderPanel.setLayoutGravity(17);
        template.contentPanel.addChild(borderPanel);
        AbsoluteLayout panel = new AbsoluteLayout();
        panel.setLayoutGravity(17);
        borderPanel.addChild(panel);
        // 添加底图
        panel.addChild(qonFactory.createSpriteFromTexture(panelAsset.texture));

        // 2. 拖动棋子部分
        // 2.1. 所有棋子
        List<SpriteEntity> items = new ArrayList<SpriteEntity>();
        // 2.2. 当前有效答案集合
        List<SpriteEntity> validItems = new ArrayList<>();

        // 加入“是”图片
        for (int o : yesIds) {
            // 加入 所有items列表。无序，判断后再加入
            SpriteEntity tile = qonFactory.createSpriteFromTexture(yesAssets[o].texture);
            tile.setLayoutGravity(17);
            // Only sprites of the chosen type go into validItems, but every sprite still goes into
            // items as a choice.
            if (answerType.equals("yes")) {
                validItems.add(tile);
            }
            items.add(tile);
        }

        // 加入“否”图片
        for (int i : noIds) {
            // 加入 所有items列表。无序，判断后再加入
            SpriteEntity tile = qonFactory.createSpriteFromTexture(noAssets[i].texture);
            tile.setLayoutGravity(17);
            if (answerType.equals("no")) {
                validItems.add(tile);
            }
            items.add(tile);
        }

        // 随机排列
        ArrayUtil.shuffle(items);

        // 将所有items添加到panel实体中
        for (SpriteEntity tile : items) {
            // 获得随机调整后所处位置
            int index = items.indexOf(tile);
            tile.setProperty("layout_x", slotPositions[index].x);
            tile.setProperty("layout_y", slotPositions[index].y);

            panel.addChild(tile);
        }

        // 3. 逻辑部分
        template.applyEntities(items, validItems);
        template.bindPickingPanel(panel);
        template.view.setFrameType(0);

        return template;
    }

}

/*
 * Builds a pick-many question on a panel picture. Some pictures from the necessary set and the
 * rest from the unnecessary set are shuffled into eight fixed spots on the panel, and the
 * necessary ones are the answers. generateParams samples indices from both groups and writes them
 * as JSON, and applyParams stores them. createTemplate builds the sprites in an absolute layout
 * inside a centred horizontal row. The answer count plus the distractor count always adds up to
 * slotCount, so every picture gets one spot.
 */
package com.obmebex.lib.assessment.generator.generator.commonsense.season;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.gdx.widget.AbsoluteLayout;
import com.obmebex.gdx.widget.HorizontalLayout;
import com.obmebex.lib.assessment.generator.generator.base.PickManyGenerator;
import com.obmebex.lib.assessment.qon.template.pick.PickManyTemplate;
import com.obmebex.lib.assessment.resource.Asset;
import app.asset.catalog.AssetArrays;
import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.List;

/**
 * 选出所有必要的物品
 */
public class Season017 extends PickManyGenerator {

    /**
     * answers index assetGroups[0] and distractors index assetGroups[1].
     */
    public static class Season017Data {

        // 哪些图片需要从必要的图库中选出
        List<Integer> answers;
        // 哪些图片需要从不必要的图库中选出
        List<Integer> distractors;
    }

    private final Asset panelAsset = new Asset(getGeneratorName(), "panel");

    private final int groupCount = 2;
    /**
     * Group 0 holds the necessary pictures (answerCount of them) and group 1 the unnecessary ones
     * (distractorCount of them).
     */
    private final Asset[][] assetGroups;

    // 只有前三个图片是必要的，其余均是干扰图片
    private List<Integer> answerIds, distractorIds;
    /**
     * These sizes set both the asset groups built in the constructor and the index ranges sampled
     * in generateParams.
     */
    private final int answerCount = 3, distractorCount = 10;
    // 放置图片的位置
    private Vector2[] slotPositions;
    private final int slotCount = 8;

    public Season017() {

        assetGroups = new Asset[groupCount][];
        slotPositions = new Vector2[slotCount];

        // Spot coordinates are turned into offsets from this corner; the first spot becomes
        // (225-169, 173-120) = (56, 53) and the last (615-169, 491-120) = (446, 371).
        final Vector2 cornerPixelPoint = new Vector2(169, 120);

        final Vector2[] circlePixelPoints = new Vector2[slotCount];
        circlePixelPoints[0] = new Vector2(225, 173);
        circlePixelPoints[1] = new Vector2(465, 173);
        circlePixelPoints[2] = new Vector2(671, 234);
        circlePixelPoints[3] = new Vector2(844, 163);
        circlePixelPoints[4] = new Vector2(189, 359);
        circlePixelPoints[5] = new Vector2(816, 417);
        circlePixelPoints[6] = new Vector2(349, 472);
        circlePixelPoints[7] = new Vector2(615, 491);

        String generatorStem = getGeneratorName();

        assetGroups[0] = AssetArrays.buildNumberedAssets(generatorStem, "necessary/%d", 1, answerCount, true);
        assetGroups[1] = AssetArrays.buildNumberedAssets(generatorStem, "unnecessary/%d", 1, distractorCount, true);

        for (int i = 0; i < slotCount; ++i) {
            // cpy() keeps the pixel constants unchanged, because libGDX sub modifies its receiver.
            slotPositions[i] = circlePixelPoints[i].cpy().sub(cornerPixelPoint.cpy());
        }

    }

    @Override
    public String generateParams(String count) {
        ArgumentChecker.check(count);

        // The lower bound passed here and answerCount are both 3.
        int answerCnt = ArrayUtil.randomInt(3, answerCount, true);

        List<Integer> allAnswerIds = ListUtil.range(0, answerCount);
        List<Integer> allDistrctorIds = ListUtil.range(0, distractorCount);

        List<Integer> answers = ListUtil.sample(allAnswerIds, answerCnt);
        // Distractors fill the remaining spots: with three answers, 8 - 3 = 5 distractors are
        // drawn, giving eight pictures for eight spots.
        List<Integer> distractors = ListUtil.sample(allDistrctorIds, slotCount - answerCnt);

        Season017Data data = new Season017Data();
        data.answers = answers;
        data.distractors = distractors;

        return new Json().toJson(data, Season017Data.class);
    }

    @Override
    public void applyParams(String params) {

        Json json = new Json();
        Season017Data data = json.fromJson(Season017Data.class, params);

        answerIds = data.answers;
        distractorIds = data.distractors;
        // 始终保持静态图片
        setupStaticQon();
    }

    @Override
    public PickManyTemplate createTemplate() {
        final PickManyTemplate t = new PickManyTemplate(qonFactory);
        t.setDescription(getQonKey());

        List<Entity> allEntities = new ArrayList<Entity>();
        List<Entity> answerEntities = new ArrayList<Entity>();

        // 水平布局
        HorizontalLayout hl = new HorizontalLayout();
        // 17 表示居中
        hl.setGravity(17);
        t.contentPanel.addChild(hl);

        // 绝对布局用于安放面板和素材
        AbsoluteLayout circleLayout = new AbsoluteLayout();
        circleLayout.setGravity(17);
        hl.addChild(circleLayout);
        // 放置面板
        Entity canvas = qonFactory.createSpriteFromTexture(panelAsset.texture);
        circleLayout.addChild(canvas);

        // Answer entities go into both lists; answerEntities tells the template which picks are
        // correct.
        for (Integer no : answerIds)
        {
            Entity eAnswer = qonFactory.createSpriteFromTexture(assetGroups[0][no].texture);
            eAnswer.setGravity(17);
            answerEntities.add(eAnswer);
            allEntities.add(eAnswer);
        }

        // 干扰项组
        for (Integer no : distractorIds)
        {
            Entity eDistractor = qonFactory.createSpriteFromTexture(assetGroups[1][no].texture);
            eDistractor.setGravity(17);
            allEntities.add(eDistractor);
        }
        // Shuffling after both loops mixes answers and distractors across the spots.
        ArrayUtil.shuffle(allEntities);

        for (Entity e: allEntities)
        {
            // After the shuffle, each entity's position in the list picks its spot, so the list
            // must not be longer than slotPositions.
            int circleIndex = allEntities.indexOf(e);
            e.setProperty("layout_x", slotPositions[circleIndex].x);
            e.setProperty("layout_y", slotPositions[circleIndex].y);
            circleLayout.addChild(e);
        }

        // 设置全部选项和正确答案
        t.applyEntities(allEntities, answerEntities);
        // The absolute layout holding the panel and the pictures is bound as the area where picks
        // are made.
        t.bindPickingPanel(circleLayout);

        t.view.setFrameType(0);

        return t;
    }
}

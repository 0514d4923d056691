/*
 * Builds a line-matching question that pairs three animal pictures on the left with speaker
 * buttons on the right that play the animals' sounds. generateParams samples three animals and two
 * row orders into JSON. applyParams stores them in sourceOrder, destinationOrder and assetIndices,
 * then calls setupStaticQon. createTemplate builds both columns and writes, for each speaker
 * entity id, its voice path into soundMap. createOpening passes that same soundMap field to the
 * click-to-play opening.
 */
package com.obmebex.lib.assessment.generator.generator.commonsense.animal;

import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.widget.FrameLayout;
import com.obmebex.gdx.widget.HorizontalLayout;
import com.obmebex.lib.assessment.generator.generator.base.MatchLineGenerator;
import com.obmebex.lib.assessment.qon.QonFactory;
import com.obmebex.lib.assessment.qon.opening.QuestionOpening;
import com.obmebex.lib.assessment.qon.opening.VoiceOnClickQuestionOpening;
import com.obmebex.lib.assessment.qon.template.MatchLineTemplate;
import com.obmebex.lib.assessment.resource.Asset;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Animal007 extends MatchLineGenerator {

    /**
     * JSON payload: the row orders for the two columns, plus three indices into soundNames.
     */
    public static class Animal007Data {
        List<Integer> srcOrder;
        List<Integer> destOrder;
        List<Integer> assetsNo;
    }

    private List<Integer> sourceOrder;
    private List<Integer> destinationOrder;
    private List<Integer> assetIndices;

    /**
     * Rows per side; generateParams and createTemplate both size their lists by it.
     */
    private final int lineCount = 3;
    private final Asset speakerAsset = new Asset(getGeneratorName(), "speaker");

    /**
     * Each name serves both as the picture asset name and as the last part of the sound path, so
     * picture and sound stay matched by index.
     */
    private final String[] soundNames = new String[]{
            "bird", "cat", "cattle", "chicken", "dog",
            "elephant", "frog", "horse", "lion", "owl", "pig"
    };
    /**
     * Filled by createTemplate, keyed by speaker entity id.
     */
    private Map<String, String> soundMap = new HashMap<>();
    private final Asset[] animalAssets = new Asset[soundNames.length];

    public Animal007() {
        for (int i = 0; i < soundNames.length; i++) {
            animalAssets[i] = new Asset(getGeneratorName(), soundNames[i]);
        }
    }

    @Override
    public QuestionOpening createOpening() {
        VoiceOnClickQuestionOpening opening = new VoiceOnClickQuestionOpening();
        opening.setEntityVoiceMap(soundMap);
        return opening;
    }

    @Override
    public String generateParams(String qonUuid) {
        // 随机打乱两侧的顺序，并随机选取 lineCount 种动物
        List<Integer> srcOrder = ListUtil.range(0, lineCount);

        // srcArray starts as a copy of the range 0 to lineCount − 1 and is shuffled, for example
        // to [2,0,1].
        List<Integer> srcArray = new ArrayList<>();
        srcArray.addAll(srcOrder);
        Collections.copy(srcArray, srcOrder);
        ArrayUtil.shuffle(srcArray);

        // destOrder starts from the shuffled source order and is shuffled again, for example to
        // [1,2,0], so the two columns are ordered independently.
        List<Integer> destOrder = new ArrayList<>();
        destOrder.addAll(srcArray);
        Collections.copy(destOrder, srcArray);
        ArrayUtil.shuffle(destOrder);

        List<Integer> assets = ListUtil.range(0, soundNames.length);
        // Three of the eleven indices; each one picks both the picture and the sound for its row.
        assets = ListUtil.sample(assets, lineCount);

        Animal007Data data = new Animal007Data();
        data.srcOrder = srcArray;
        data.destOrder = destOrder;
        data.assetsNo = assets;
        Json temp = new Json();
        return temp.toJson(data, Animal007Data.class);
    }

    @Override
    public void applyParams(String params) {
        Json temp = new Json();
        Animal007Data data = temp.fromJson(Animal007Data.class, params);
        sourceOrder = data.srcOrder;
        destinationOrder = data.destOrder;
        assetIndices = data.assetsNo;

        // 初始化动态试题生成模板
        setupStaticQon();
    }

    @Override
    public MatchLineTemplate createTemplate() {
        MatchLineTemplate qon = new MatchLineTemplate(qonFactory, lineCount, 2);

        qon.setDescriptionWithLimit(getQonKey(), 30);

        List<Entity> srcEntities = new ArrayList<>();
        List<Entity> dstEntities = new ArrayList<>();
        {// 动物图片与对应的语音播放键
            for (int i = 0; i < lineCount; i++) {
                // Row i on both sides uses assetIndices.get(i), so picture i and speaker i belong
                // to the same animal.
                Asset asset = animalAssets[assetIndices.get(i)];
                Entity entity = qonFactory.createSpriteFromTexture(asset.texture);
                entity.setLayoutGravity(17);
                srcEntities.add(entity);

                FrameLayout layout = new FrameLayout();
                layout.setLayoutGravity(17);
                dstEntities.add(layout);

                {// 构成语音播放键
                    // 透明背景
                    Entity clearBgEntity = qonFactory.createPlaceholder();
                    // The empty 185 by 175 placeholder gives the speaker cell a fixed size next to
                    // the animation.
                    clearBgEntity.setWidth(185);
                    clearBgEntity.setHeight(175);
                    clearBgEntity.setLayoutGravity(17);
                    layout.addChild(clearBgEntity);

                    Entity voiceEntity = qonFactory.createSpineAnimation(speakerAsset.getSkeletonPath());
                    voiceEntity.setLayoutGravity(17);
                    layout.addChild(voiceEntity);

                    // 语音文件映射
                    String path = "animal.sound" + "/" + soundNames[assetIndices.get(i)];
                    // Example: index 0 of soundNames gives the path animal.sound/bird, which is
                    // converted through QonFactory.toVoicePaths and stored under the speaker's
                    // entity id.
                    this.soundMap.put(voiceEntity.getId(), QonFactory.toVoicePaths(new String[]{path})[0]);
                }
            }
        }

        Map<String, String> match = new HashMap<>();
        List<Entity> srcDots = new ArrayList<>();
        List<Entity> srcLayouts = new ArrayList<>();
        {// 左侧的行与连线点
            for (int i = 0; i < srcEntities.size(); i++) {
                HorizontalLayout layout = new HorizontalLayout();
                layout.setLayoutGravity(19);
                srcLayouts.add(layout);

                Entity entity = srcEntities.get(i);
                layout.addChild(entity);

                // The placeholder beside the picture is the line's anchor point; match maps each
                // dot id to the id of its row layout for setViewMap.
                Entity dot = qonFactory.createPlaceholder();
                dot.setLayoutGravity(17);
                dot.setMarginLeft(10);
                layout.addChild(dot);
                srcDots.add(dot);

                // 保存对应的选项ID，唯一
                match.put(dot.getId(), layout.getId());
            }
        }

        List<Entity> dstDots = new ArrayList<>();
        List<Entity> desLayouts = new ArrayList<>();
        {// 右侧的行与连线点
            for (int i = 0; i < dstEntities.size(); i++) {
                HorizontalLayout layout = new HorizontalLayout();
                layout.setLayoutGravity(17);
                desLayouts.add(layout);

                Entity dot = qonFactory.createPlaceholder();
                dot.setLayoutGravity(17);
                dot.setMarginRight(10);
                layout.addChild(dot);

                Entity entity = dstEntities.get(i);
                layout.addChild(entity);
                dstDots.add(dot);

                // 保存对应的选项ID，唯一
                match.put(dot.getId(), layout.getId());
            }
        }

        {// 匹配整个区域
            // Dot i on the left pairs with dot i on the right, which is correct because both rows
            // come from index i; this pairing is fixed before the rows are reordered.
            qon.setMatchPairs(srcDots, dstDots);

            // Only display order changes here: with sourceOrder [2,0,1] and destinationOrder
            // [1,2,0], the same animal can appear at different heights on each side.
            qon.addAllToSrcPanel(ListUtil.reorder(srcLayouts, sourceOrder));
            qon.addAllToDstPanel(ListUtil.reorder(desLayouts, destinationOrder));

            // 连线点与所在行布局的映射
            qon.view.setViewMap(match);

            qon.matchPanel.setLayoutGravity(17);

            qon.dstPanel.setMarginLeft(80);
        }

        return qon;
    }
}

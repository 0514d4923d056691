/*
 * Builds a one-answer picture question with one answer image and two distractor images, each
 * sprite carrying a word label. generateParams draws a 1-based answer id and one distractor id
 * from each of the groups {1, 2, 3} and {4, 5, 6}; applyParams stores them. createTemplate loads
 * the answer/<id> and distractor/<id> textures, attaches labels through getAnswerImage and
 * getDistractorImage, shuffles the display and gives the template the answer first. For example,
 * answerAssetId 2 with distractorAssetsId [3, 5] shows answer/2 labelled answerTwoLabel,
 * distractor/3 with commonDistractorLabel and distractor/5 with distractorFiveLabel.
 */
package com.obmebex.lib.assessment.generator.generator.commonsense.material;

import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.widget.HorizontalLayout;
import com.obmebex.lib.assessment.generator.generator.base.PickOneGenerator;
import com.obmebex.lib.assessment.qon.template.pick.PickOneTemplate;
import com.obmebex.lib.assessment.resource.Asset;

import app.resource.Resource;
import app.asset.catalog.AssetArrays;
import app.asset.catalog.WordLexicon;
import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 从三张图片中，选择符合语音描述的图片。
 */
public class Material015 extends PickOneGenerator {
    /**
     * Set by applyParams and read only in createTemplate, so the order generate, apply, create
     * must hold.
     */
    private int answerId;
    private List<Integer> distractorIds;

    /**
     * Serialized params; the field names are the keys in the params string, so renaming them
     * breaks stored strings.
     */
    static public class AnswerDistractor
    {
        int answerAssetId; // 答案
        List<Integer> distractorAssetsId; // 干扰项
    }

    private Asset[] answerAssets;
    private Asset[] distractorAssets;

    public Material015() {
        String name = getGeneratorName();

        // The number of answer assets sets the range of answerAssetId in generateParams.
        answerAssets = AssetArrays.buildNumberedAssets(name, "answer/%d", 1, 2, true);
        distractorAssets = AssetArrays.buildNumberedAssets(name, "distractor/%d", 1, 6, true);
    }

    /**
     * Maps a 1-based answer id to its label resource; any id other than 1 or 2 returns null.
     */
    private Resource getAnswerImage(int i)
    {
        switch (i) {
        case 1 : return WordLexicon.answerOneLabel;
        case 2 : return WordLexicon.answerTwoLabel;
        }

        return null;
    }

    /**
     * Distractors 1, 2 and 3 share one label, while 4, 5 and 6 each have their own. Ids outside
     * 1-6 return null.
     */
    private Resource getDistractorImage(int i)
    {
        switch (i) {
        case 1 : return WordLexicon.commonDistractorLabel;
        case 2 : return WordLexicon.commonDistractorLabel;
        case 3 : return WordLexicon.commonDistractorLabel;
        case 4 : return WordLexicon.distractorFourLabel;
        case 5 : return WordLexicon.distractorFiveLabel;
        case 6 : return WordLexicon.distractorSixLabel;
        }

        return null;
    }

    @Override
    public String generateParams(String seed) {
        ArgumentChecker.check(seed);
        // The + 1 converts to the 1-based numbering that the label switch and the answer/ texture
        // path use.
        int answerAssetId = ArrayUtil.randomInt(answerAssets.length) + 1;

        List<Integer> groupOneDistractorAssetIds = new ArrayList<>(Arrays.asList(1, 2, 3));
        List<Integer> groupTwoDistractorAssetIds = new ArrayList<>(Arrays.asList(4, 5, 6));

        List<List<Integer>> groups = new ArrayList<>();
        groups.add(groupOneDistractorAssetIds);
        groups.add(groupTwoDistractorAssetIds);

        // Taking one id from each group gives exactly two distractors, one with the shared label
        // and one with a distinct label, so the two can never be the same picture.
        List<Integer> absoluteDistractorAssetIds = new ArrayList<>();
        for (List<Integer> group : groups) {
            absoluteDistractorAssetIds.add(ArrayUtil.randomElement(group));
        }

        AnswerDistractor params = new AnswerDistractor();
        params.answerAssetId = answerAssetId;
        params.distractorAssetsId = absoluteDistractorAssetIds;
        return new Json().toJson(params, AnswerDistractor.class);
    }

    @Override
    public void applyParams(String params) {
        AnswerDistractor answerDistractor = new Json().fromJson(AnswerDistractor.class, params);
        this.answerId = answerDistractor.answerAssetId;
        this.distractorIds = answerDistractor.distractorAssetsId;

        setupStaticQon();
    }

    @Override
    public PickOneTemplate createTemplate() {
        PickOneTemplate template = new PickOneTemplate(qonFactory);
        template.setDescription(getQonKey());

        List<Entity> entities = new ArrayList<>();
        // 选中的图片实体
        Entity selectedEntity = null;

        String assetBasePath = getGeneratorName();
        // The texture path is built from the stored id, for example answer/2 for answerId 2.
        Asset answerAsset = new Asset(assetBasePath, "answer/" + answerId);
        SpriteEntity answerEntity = qonFactory.createSpriteFromTexture(answerAsset.texture);
        putEntityLabel(answerEntity, getAnswerImage(answerId));
        selectedEntity = answerEntity;
        entities.add(answerEntity);

        List<Entity> distractorEntities = new ArrayList<>();
        for (int i = 0; i < distractorIds.size(); i++) {
            // Each distractor id both names its texture, as in distractor/5, and picks its label
            // through getDistractorImage.
            int distractorId = distractorIds.get(i);
            Asset distractorAsset = new Asset(assetBasePath, "distractor/" + distractorId);
            SpriteEntity distractorEntity = qonFactory.createSpriteFromTexture(distractorAsset.texture);
            putEntityLabel(distractorEntity, getDistractorImage(distractorId));
            distractorEntity.setGravity(17);
            distractorEntities.add(distractorEntity);
            entities.add(distractorEntity);
        }

        // 乱序选项图片
        ArrayUtil.shuffle(entities);

        HorizontalLayout horizontalLayout = new HorizontalLayout();
        horizontalLayout.setGravity(17);
        template.contentPanel.addChild(horizontalLayout);

        // Display order is shuffled, but pickingEntities is built from the unshuffled references,
        // so the answer still comes first there.
        for (Entity e : entities) {
            e.setMarginLeft(20);
            e.setMarginRight(20);
            horizontalLayout.addChild(e);
        }

        // 选择题内容：答案在前，其余为干扰项
        List<Entity> pickingEntities = new ArrayList<>();
        pickingEntities.add(selectedEntity);
        pickingEntities.addAll(distractorEntities);
        template.applyEntities(pickingEntities);
        template.bindPickingPanel(horizontalLayout);

        return template;
    }
}

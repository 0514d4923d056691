/*
 * Builds a listening question with three picture choices drawn from one of five numbered asset
 * folders. generateParams picks the folder number and serializes it through SaveData as JSON, and
 * applyParams parses it into currentAsset and calls setupStaticQon. createTemplate shows the
 * folder's question picture above three answer sprites, each labelled from a flat resource table,
 * and createOpening pairs the shared listening prompt with audio chosen by the same folder number.
 * Both builders read currentAsset, so applyParams has to run first.
 */
package com.obmebex.lib.assessment.generator.generator.chinese.zhgroup;

import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.lib.assessment.generator.generator.base.ChoiceCircleGenerator;
import com.obmebex.lib.assessment.qon.QonFactory;
import com.obmebex.lib.assessment.qon.opening.ListeningQuestionOpening;
import com.obmebex.lib.assessment.qon.opening.QuestionOpening;
import com.obmebex.lib.assessment.qon.template.ChoiceCircleTemplate;
import com.obmebex.lib.assessment.resource.Asset;

import app.speech.FormatResult;
import app.speech.Formatter;
import app.asset.catalog.WordLexicon;
import app.resource.Resource;
import app.core.util.check.ArgumentChecker;
import app.core.util.text.CharSupport;

import java.util.ArrayList;
import java.util.List;

public class Zhgroup005 extends ChoiceCircleGenerator {

    private final int assetRange = 5; // 本题的内容范围
    private final int choiceCount = 3; // 选项个数

    /**
     * Holds a one-based folder number; at its default of 0, createTemplate would compute negative
     * table indexes and throw.
     */
    private int currentAsset; // 当前素材

    public Zhgroup005() {
    }

    /**
     * Resolves labels from a 15-entry table laid out as five rows of three, one row per asset
     * folder and one column per answer position; some rows reuse resources listed in other rows.
     */
    private Resource getAssetImage(int i) {
        Resource[] imgs = new Resource[]{ //
                WordLexicon.ZHGROUP005_Q1_CHOICE1, WordLexicon.ZHGROUP005_Q1_CHOICE2, WordLexicon.ZHGROUP005_Q1_CHOICE3, // W1
                WordLexicon.ZHGROUP005_Q2_CHOICE1, WordLexicon.ZHGROUP005_Q2_CHOICE2, WordLexicon.ZHGROUP005_Q1_CHOICE3, // W2
                WordLexicon.ZHGROUP005_Q3_CHOICE1, WordLexicon.ZHGROUP005_Q3_CHOICE2, WordLexicon.ZHGROUP005_Q1_CHOICE1, // W3
                WordLexicon.ZHGROUP005_Q3_CHOICE2, WordLexicon.ZHGROUP005_Q2_CHOICE2, WordLexicon.ZHGROUP005_Q3_CHOICE1, // W4
                WordLexicon.ZHGROUP005_Q2_CHOICE2, WordLexicon.ZHGROUP005_Q3_CHOICE2, WordLexicon.ZHGROUP005_Q1_CHOICE2 // W5
        };
        return imgs[i];
    }

    @Override
    public String generateParams(String seed) {
        ArgumentChecker.check(seed);

        // Only this number reaches SaveData, so it alone decides which question is shown.
        int num = ArrayUtil.randomInt(1, assetRange, true); // 随机选一个题目（共5个词库）

        // 将choiceCount个编号随机排序
        List<Integer> all = ListUtil.range(Integer.valueOf(1), Integer.valueOf(choiceCount), true);

        ArrayUtil.shuffle(all);

        SaveData saveData = new SaveData();
        saveData.assetNo = num; // 题目

        return new Json().toJson(saveData, SaveData.class);
    }

    @Override
    public void applyParams(String data) {
        final SaveData saveData = new Json().fromJson(SaveData.class, data);
        this.currentAsset = saveData.assetNo;

        setupStaticQon(new Resource[0]);
    }

    @Override
    public ChoiceCircleTemplate createTemplate() {
        ChoiceCircleTemplate template = new ChoiceCircleTemplate(qonFactory, this.choiceCount, 2);
        template.setDescription(getQonKey());

        // Asset paths are relative to the generator name, as folder/question, e.g. 3/question for
        // folder 3.
        Asset asset = new Asset(getGeneratorName(), this.currentAsset + "/question");
        Entity sprite = qonFactory.createSpriteFromTexture(asset.texture);
        sprite.setGravity(17);
        template.contentPanel.addChild(sprite);

        Resource image;
        List<Entity> options = new ArrayList<>();
        for (int i = 0; i < this.choiceCount; i++) {
            sprite = qonFactory.createSpriteFromTexture(new Asset(getGeneratorName(), this.currentAsset + "/answer_" + (i + 1)).texture);
            sprite.setMarginTop(40);
            sprite.setMarginBottom(40);
            sprite.setGravity(17);

            // Row-major index into getAssetImage: folder 4, option 2 (i = 1) gives (4 - 1) * 3 + 1
            // = 10, which is ZHGROUP005_Q2_CHOICE2.
            image = getAssetImage((this.currentAsset - 1) * this.choiceCount + i);
            putEntityLabel(sprite, image);

            options.add(sprite);
        }

        template.setChoices(options);
        template.choicePanel.setGravity(17);

        return template;
    }

    @Override
    public QuestionOpening createOpening() {
        ListeningQuestionOpening opening = new ListeningQuestionOpening();

        // The prompt text and voice come from the fixed listening key, while the audio to listen
        // to is keyed by CharSupport.fromIndex of the zero-based folder number, so folder 1 passes
        // index 0.
        FormatResult format = Formatter.format(getGeneratorName(), "listening");
        FormatResult formatNumber = Formatter.format(getGeneratorName(), CharSupport.fromIndex(this.currentAsset - 1));

        opening.setVoiceAssets(QonFactory.toVoicePaths(format.getParts()));
        opening.setDescription(format.getText());
        opening.setListeningAssets(QonFactory.toVoicePaths(formatNumber.getParts()));

        return opening;
    }

    public static class SaveData {
        /**
         * Serialized by libGDX Json under its field name, so renaming it breaks JSON produced
         * earlier by generateParams.
         */
        int assetNo;
    }
}

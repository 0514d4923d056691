/*
 * Builds a listen-and-drag question: a spoken prompt names the word of one of five sets, and the
 * pupil drags one of four answer sprites into a single groove to the left of that set's question
 * picture. generateParams draws the set number and serializes it. applyParams stores it in
 * selectedNo, which createOpening reads to pick the spoken answer and createTemplate reads to name
 * the texture folder. selectedNo is zero until applyParams runs, so both later calls depend on
 * that order.
 */
package com.obmebex.lib.assessment.generator.generator.chinese.pinyinplus;

import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.gdx.widget.HorizontalLayout;
import com.obmebex.gdx.widget.VerticalLayout;
import com.obmebex.lib.assessment.generator.generator.base.DragMatchGenerator;
import com.obmebex.lib.assessment.qon.QonFactory;
import com.obmebex.lib.assessment.qon.opening.ListeningQuestionOpening;
import com.obmebex.lib.assessment.qon.opening.QuestionOpening;
import com.obmebex.lib.assessment.qon.template.drag.DragMatchTemplate;
import com.obmebex.lib.assessment.resource.Asset;

import app.speech.FormatResult;
import app.speech.Formatter;
import app.speech.InstructionPath;
import app.asset.catalog.WordLexicon;
import app.resource.Resource;
import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.List;

public class Pinyinplus007 extends DragMatchGenerator {
    private final int optionCount = 4;
    private final int sideCount = 5;

    private final Asset grooveAsset = new Asset(getGeneratorName(), "groove");

    /**
     * One-based set number; it is the texture folder name and, minus one, the index into the
     * answer voice table.
     */
    private int selectedNo;

    public static class Pinyinplus007Data {
        int assetNo;
    }

    /**
     * Returns the entry for the current set; for selectedNo 3 it reads choices[2], which is
     * ANSWER_3. Values outside 1 to 5 throw.
     */
    private Resource getAnswerItem() {
        Resource[] choices = new Resource[]{
                WordLexicon.PINYINPLUS007_ANSWER_1, WordLexicon.PINYINPLUS007_ANSWER_2, WordLexicon.PINYINPLUS007_ANSWER_3,
                WordLexicon.PINYINPLUS007_ANSWER_4, WordLexicon.PINYINPLUS007_ANSWER_5
        };
        return choices[selectedNo-1];
    }

    @Override
    public QuestionOpening createOpening() {
        ListeningQuestionOpening opening = new ListeningQuestionOpening();
        // The instruction text and its voice parts come from this generator's listening format,
        // and the word to listen for is added separately below.
        FormatResult languageResult = Formatter.format(getGeneratorName(), "listening");
        Resource choice = getAnswerItem();

        opening.setVoiceAssets(QonFactory.toVoicePaths(languageResult.getParts()));
        opening.setDescription(languageResult.getText());

        // The listening clip is the Chinese voice path of the chosen answer's resource.
        opening.setListeningAssets(QonFactory.toVoicePaths(
                new String[]{InstructionPath.toZhPath(choice.getPath())}
        ));
        return opening;
    }

    @Override
    public String generateParams(String jsonArgs) {
        ArgumentChecker.check(jsonArgs);

        // 选择图集
        int assetNo = ArrayUtil.randomInt(1, sideCount, true);
        // sideCount equals the five entries in getAnswerItem, so the drawn number must stay within
        // 1 to 5 for createOpening to work.
        Pinyinplus007Data data = new Pinyinplus007Data();
        data.assetNo = assetNo;

        return new Json().toJson(data, Pinyinplus007Data.class);
    }

    @Override
    public void applyParams(String jsonArgs) {
        Pinyinplus007Data data = new Json().fromJson(Pinyinplus007Data.class, jsonArgs);

        this.selectedNo = data.assetNo;

        setupStaticQon(new Resource[0]);
    }

    @Override
    public DragMatchTemplate createTemplate() {
        DragMatchTemplate template = new DragMatchTemplate(qonFactory, -1);
        template.setDescription(getQonKey());

        // 最外层面板
        VerticalLayout layout = new VerticalLayout();
        layout.setGravity(17);
        template.dragPanel.addChild(layout);

        String path = getGeneratorName();

        HorizontalLayout pinyinPanel = new HorizontalLayout();
        pinyinPanel.setGravity(17);
        pinyinPanel.setMarginTop(80f);
        layout.addChild(pinyinPanel);

        // 显示区
        Entity groove = qonFactory.createSpriteFromTexture(grooveAsset.texture);
        // Adding the groove before the question places it on the left, and its right margin keeps
        // it apart from the picture.
        groove.setGravity(17);
        groove.setMarginRight(10f);
        pinyinPanel.addChild(groove);

        Asset questionAsset = new Asset(path, selectedNo + "/question");
        Entity question = qonFactory.createSpriteFromTexture(questionAsset.texture);
        question.setGravity(17);
        pinyinPanel.addChild(question);

        // 可选区
        List<Entity> optionList = new ArrayList<>();
        // The options are answer_1 to answer_4 of the chosen set, kept in file order in
        // optionList; only the copy shown on screen is shuffled.
        for (int i = 0; i < optionCount; i++) {
            Asset optionAsset = new Asset(path, selectedNo + "/answer_" + (i+1));
            optionList.add(qonFactory.createSpriteFromTexture(optionAsset.texture));
        }
        List<Entity> randomOptionList = new ArrayList<>();
        randomOptionList.addAll(optionList);
        ArrayUtil.shuffle(randomOptionList);
        HorizontalLayout optionPanel = new HorizontalLayout();
        optionPanel.setGravity(17);
        optionPanel.setMarginTop(150f);

        for (Entity entity : randomOptionList) {
            SpriteEntity optionSprite = (SpriteEntity) entity;

            optionSprite.setMarginLeft(40f);
            optionSprite.setMarginRight(40f);
            optionSprite.setGravity(17);
            optionPanel.addChild(optionSprite);
        }

        layout.addChild(optionPanel);


        // 设置拖拽匹配
        List<Integer> matchIndex = ListUtil.range(0, 4);
        ArrayUtil.shuffle(matchIndex);

        // One groove receives the dragged option, so the groove list holds a single entry.
        List<Entity> grooveList = new ArrayList<>();
        grooveList.add(groove);

        // The call receives the options in file order, the single groove, and the options
        // reordered by the shuffled positions in matchIndex.
        template.setMatchEntities(optionList, grooveList, ListUtil.reorder(optionList, matchIndex));

        // 最大区域内容居中
        template.dragPanel.setGravity(17);

        return template;
    }
}

/*
 * Builds a yes-or-no picture question. generateParams draws a question number and stores it as
 * JSON, applyParams reads it back into questionNo, and createTemplate shows that question's
 * picture and sentence above a yes sprite and a no sprite. correctFlags decides which of the two
 * is the right answer, and that sprite is handed to the template first. applyParams has to run
 * before createTemplate: questionNo starts at 0, and correctFlags[questionNo - 1] would then be
 * out of range.
 */
package com.obmebex.lib.assessment.generator.generator.chinese.sentence;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.widget.HorizontalLayout;
import com.obmebex.gdx.widget.VerticalLayout;
import com.obmebex.lib.assessment.generator.generator.base.PickOneGenerator;
import com.obmebex.lib.assessment.qon.template.pick.PickOneTemplate;
import com.obmebex.lib.assessment.resource.Asset;

import app.resource.Resource;
import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.List;

public class Sentence001 extends PickOneGenerator {

    private int questionNo;
    private final Asset yesAsset = new Asset(getGeneratorName(), "yes");
    private final Asset noAsset = new Asset(getGeneratorName(), "no");
    private final int itemCount = 5;
    /**
     * Indexed by questionNo - 1, so it covers questions 1 to 5, and true marks yes as the right
     * answer. For example, question 2 reads index 1 (true), so its answer is yes; question 3 reads
     * index 2 (false), so its answer is no.
     */
    private boolean[] correctFlags = new boolean[]{false, true, false, false, true};

    @Override
    public String generateParams(String seed) {
        ArgumentChecker.check(seed);

        // The value must stay within 1 to 5 so that it can index correctFlags and choose one of
        // the five sentences.
        int no = ArrayUtil.randomInt(1, itemCount, true);
        SaveData saveData = new SaveData();
        saveData.assetNo = no;
        return new Json().toJson(saveData, SaveData.class);
    }

    @Override
    public void applyParams(String params) {
        SaveData saveData = new Json().fromJson(SaveData.class, params);
        questionNo = saveData.assetNo;

        setupStaticQon(new Resource[0]);
    }

    @Override
    public PickOneTemplate createTemplate() {
        PickOneTemplate template = new PickOneTemplate(qonFactory);
        template.setDescription(getQonKey());
        String generatorName = getGeneratorName();

        List<SpriteEntity> answers = new ArrayList<>();
        List<SpriteEntity> entities;

        SpriteEntity yesE = qonFactory.createSpriteFromTexture(yesAsset.atlas);
        SpriteEntity noE = qonFactory.createSpriteFromTexture(noAsset.atlas);

        // entities fixes the display order as yes then no. The swap below changes only the local
        // yesE, not this list.
        entities = new ArrayList<>();
        entities.add(yesE);
        entities.add(noE);
        // afterwards yesE holds the correct option (yes for a true flag, no otherwise) and
        // answers holds the other one
        if (correctFlags[questionNo - 1]) {
            answers.add(noE);
        } else {
            answers.add(yesE);
            yesE = noE;
        }

        HorizontalLayout question = new HorizontalLayout();
        question.setGravity(17);
        template.contentPanel.addChild(question);

        // The picture key follows the question number, so question 3 loads question_3 from this
        // generator's assets. The picture comes from a texture, while the yes and no sprites come
        // from an atlas.
        Asset asset = new Asset(generatorName, "question_" + questionNo);
        Entity e = qonFactory.createSpriteFromTexture(asset.texture);
        e.setGravity(17);
        e.setMarginRight(20);
        question.addChild(e);

        VerticalLayout textLayout = new VerticalLayout();
        textLayout.setGravity(17);
        question.addChild(textLayout);

        // The sentence is drawn at size 50 with the bundled Source Han Sans font, under the
        // picture's row.
        e = qonFactory.createText(sentenceText(questionNo), 50, new Color(1801232383), "shared/font/source_han_sans_regular.ttf");
        e.setGravity(17);
        e.setMarginTop(20);
        textLayout.addChild(e);

        HorizontalLayout selectLayout = new HorizontalLayout();
        selectLayout.setMarginTop(100);
        selectLayout.setGravity(17);
        textLayout.addChild(selectLayout);

        // Each option gets 40 on both sides and 80 below. The loop adds yes before no whichever
        // one is correct.
        for (SpriteEntity entity : entities) {
            entity.setMarginLeft(40);
            entity.setMarginRight(40);
            entity.setMarginBottom(80);
            selectLayout.addChild(entity);
        }

        List<Entity> choices = new ArrayList<>();
        // The first choice is the correct option (PickOneTemplate takes entity 0 as the answer),
        // followed by the other one.
        choices.add(yesE);
        choices.addAll(answers);
        template.applyEntities(choices);
        // The picking panel is bound to the whole question row, which holds the picture, the
        // sentence and both options.
        template.bindPickingPanel(question);
        return template;
    }

    /**
     * Numbers 1 to 4 each get their own sentence. Any other value, including 5, falls through to
     * the last one.
     */
    private String sentenceText(int questionNo) {

        if (questionNo == 1) {
            return "妈妈在做好吃的三明治";
        } else if (questionNo == 2) {
            return "小男孩在伤心的哭";
        } else if (questionNo == 3) {
            return "今天是中秋节";
        } else if (questionNo == 4) {
            return "空调真凉快";
        } else {
            return "女孩和男孩在种树";
        }
    }


    /**
     * JSON shape of the params string. assetNo carries the question number from generateParams to
     * applyParams.
     */
    public static class SaveData {
        int assetNo;
    }
}

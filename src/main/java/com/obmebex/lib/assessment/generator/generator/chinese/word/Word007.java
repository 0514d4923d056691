/*
 * Builds a two-option choice question from a numbered asset folder. generateParams draws one
 * folder number and returns it as JSON, and applyParams restores it and calls setupStaticQon.
 * createTemplate shows <n>/question above the images <n>/answer_1 and <n>/answer_2. Only
 * applyParams sets assetNo, so createTemplate relies on it having run.
 */
package com.obmebex.lib.assessment.generator.generator.chinese.word;

import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.lib.assessment.generator.generator.base.ChoiceCircleGenerator;
import com.obmebex.lib.assessment.qon.template.ChoiceCircleTemplate;
import com.obmebex.lib.assessment.resource.Asset;
import com.obmebex.lib.assessment.widget.choice.ChoiceCircleEntity;
import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.List;

public class Word007 extends ChoiceCircleGenerator {

    private int assetNo;

    private final int poolSize = 6; // poolSize 素材数
    private final int choiceCount = 2; // 选项数

    public Word007() {
        super();
    }

    @Override
    public String generateParams(String paramString) {

        ArgumentChecker.check(paramString);

        // Folder number drawn with bounds 1 and poolSize; all three images of a question come from
        // this one folder.
        int assetsInclude = ArrayUtil.randomInt(1, poolSize,true);

        Word007Save save = new Word007Save();
        save.assetNo = assetsInclude;

        return new Json().toJson(save, Word007Save.class);
    }

    @Override
    public void applyParams(String paramString) {
        Word007Save save = new Json().fromJson(Word007Save.class, paramString);
        this.assetNo = save.assetNo;

        this.setupStaticQon();
    }

    @Override
    public ChoiceCircleTemplate createTemplate() {
        ChoiceCircleTemplate qon = new ChoiceCircleTemplate(this.qonFactory, choiceCount, 2, 1);
        qon.setDescription(this.getQonKey());

        String generatorName = this.getGeneratorName();
        Asset question = new Asset(generatorName, assetNo + "/question");
        Entity qEntity = this.qonFactory.createSpriteFromTexture(question.texture);
        qEntity.setGravity(17);
        qon.contentPanel.addChild(qEntity);

        List<Entity> choices = new ArrayList<>();
        Asset[] sources = new Asset[choiceCount];
        // Answer images are numbered from 1 while the loop counts from 0, so i = 0 loads answer_1
        // and i = 1 loads answer_2, always in that order.
        for (int i=0; i<choiceCount; i++) {
            sources[i] = new Asset(generatorName, assetNo + "/answer_"+(i+1));
            choices.add(this.qonFactory.createSpriteFromTexture(sources[i].texture));
        }
        qon.setChoices(choices);

        // The spacing is set on the choiceEntities the template holds after setChoices, not on the
        // raw sprites in choices.
        for(ChoiceCircleEntity current: qon.choiceEntities){
            current.setMarginTop(60);
            current.setMarginBottom(60);
        }

        return qon;
    }

    public static class Word007Save{
        int assetNo;
    }

}

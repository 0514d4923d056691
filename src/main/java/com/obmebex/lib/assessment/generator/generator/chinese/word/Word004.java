/*
 * Builds a single-choice question from one of three fixed word groups. generateParams draws a
 * group number and returns it as JSON, and applyParams restores it and calls setupStaticQon.
 * createTemplate then shows the image question_<n> above four text options for that group. It
 * reads assetNo, which only applyParams sets.
 */
package com.obmebex.lib.assessment.generator.generator.chinese.word;

import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.lib.assessment.generator.generator.base.ChoiceCircleGenerator;
import com.obmebex.lib.assessment.qon.template.ChoiceCircleTemplate;
import com.obmebex.lib.assessment.resource.Asset;
import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Word004 extends ChoiceCircleGenerator {

    private int assetNo;

    private final int groupCount = 3;

    private final int choiceCount = 4;

    public Word004() {
        super();
    }

    /**
     * Returns the four words of group i as a new ArrayList, giving callers a resizable list
     * separate from the fixed-size Arrays.asList. 1 and 2 select their own groups; any other
     * value, including 0, gives the third.
     */
    private List<String> getOptions(int i){
        List<String> options;
        if (i==1){
            options = Arrays.asList("慢慢", "轻轻", "迟迟", "好好");
        } else if (i==2){
            options = Arrays.asList("周围", "对面", "里面", "外面");
        } else {
            options = Arrays.asList("格外", "总是", "常常", "一直");
        }
        return new ArrayList<>(options);
    }

    @Override
    public String generateParams(String paramString) {

        ArgumentChecker.check(paramString);

        // Group number drawn with bounds 1 and groupCount. The same number keys both the image
        // question_<n> and getOptions, so the image and the word list must describe the same
        // group.
        int assetsInclude = ArrayUtil.randomInt(1, groupCount,true);

        ArrayUtil.shuffle(ListUtil.range(1, choiceCount,true));

        Word004Save save = new Word004Save();
        save.assetNo = assetsInclude;

        return new Json().toJson(save, Word004Save.class);
    }

    @Override
    public void applyParams(String paramString) {
        Word004Save save = new Json().fromJson(Word004Save.class, paramString);
        this.assetNo = save.assetNo;

        this.setupStaticQon();
    }

    @Override
    public ChoiceCircleTemplate createTemplate() {
        // The text entities are created in the order getOptions returns the words, four per
        // question to match choiceCount.
        ChoiceCircleTemplate qon = new ChoiceCircleTemplate(this.qonFactory, choiceCount, 1);
        qon.setDescription(this.getQonKey());

        String generatorName = this.getGeneratorName();
        Asset question = new Asset(generatorName, "question_" + assetNo);
        Entity qEntity = this.qonFactory.createSpriteFromTexture(question.texture);
        qEntity.setGravity(17);
        qon.contentPanel.addChild(qEntity);

        List<Entity> choices = new ArrayList<>();
        // Options are added in fixed list order; the template shuffles them on screen.
        List<String> sources = getOptions(assetNo);
        for(String source: sources) {
            choices.add(this.qonFactory.createDefaultTextEntity(source));
        }

        qon.setChoices(choices);

        return qon;
    }

    public static class Word004Save{
        int assetNo;
    }

}

/*
 * Builds a number-grid memory question from five sampled numbers in a shuffled order. The opening
 * plays the instruction with a 20-second tween. generateParams saves the order as JSON,
 * applyParams restores it into sequence, and createTemplate passes sequence to
 * AnnotateNumberGridTemplate.
 */
package com.obmebex.lib.assessment.generator.generator.math.memory;

import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.lib.assessment.generator.generator.base.AnnotateNumberGridGenerator;
import com.obmebex.lib.assessment.qon.QonFactory;
import com.obmebex.lib.assessment.qon.opening.QuestionOpening;
import com.obmebex.lib.assessment.qon.opening.TweenQuestionOpening;
import com.obmebex.lib.assessment.qon.template.AnnotateNumberGridTemplate;

import app.core.util.check.ArgumentChecker;
import app.speech.FormatResult;
import app.speech.Formatter;
import app.resource.Resource;

import java.util.List;

public class Memory018 extends AnnotateNumberGridGenerator {
    public static class SaveData {
        List<Integer> sequence;
    }

    private final int count = 20;
    private List<Integer> sequence;
    private String description = "按刚才出现的数字的顺序，在表格中依次点出来";

    @Override
    public QuestionOpening createOpening() {
        TweenQuestionOpening questionOpening = new TweenQuestionOpening();
        FormatResult text = Formatter.format(getGeneratorName(), "listening");
        questionOpening.setDescription(text.getText());
        questionOpening.setVoiceAssets(QonFactory.toVoicePaths(text.getParts()));
        // The tween duration is this literal 20 seconds and is not derived from any field.
        questionOpening.setSeconds(20);
        return questionOpening;
    }

    @Override
    public String generateParams(String paramsJson) {
        ArgumentChecker.check(paramsJson);
        // Samples five values from ListUtil.range(1, 9, true); the shuffle that follows fixes the
        // order saved as sequence.
        List<Integer> choices = ListUtil.sample(ListUtil.range(1, 9, true), 5);
        ArrayUtil.shuffle(choices);

        SaveData paramsData = new SaveData();
        paramsData.sequence = choices;
        return new Json().toJson(paramsData, SaveData.class);
    }

    @Override
    public void applyParams(String params) {
        SaveData saveData = new Json().fromJson(SaveData.class, params);
        sequence = saveData.sequence;
        setupStaticQon(new Resource[0]);
    }

    @Override
    public AnnotateNumberGridTemplate createTemplate() {
        AnnotateNumberGridTemplate template = new AnnotateNumberGridTemplate(qonFactory);
        template.setDescription(getQonKey());
        // sequence is null until applyParams has run, so that call must come before this one.
        template.setNumbers(sequence);
        return template;
    }
}

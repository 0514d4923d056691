/*
 * Builds a four-option choice question with one image above four greeting-word text labels.
 * generateParams writes a fixed word list as ChoiceData JSON. applyParams parses it back into
 * choices. createTemplate turns each word into a text entity tagged with the WordLexicon resource
 * that extractOptions maps it to. applyParams has to run first, because createTemplate iterates
 * choices and a null list throws NullPointerException.
 */
package com.obmebex.lib.assessment.generator.generator.choiceset;

import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.text.TextEntity;
import com.obmebex.lib.assessment.generator.generator.base.ChoiceCircleGenerator;
import com.obmebex.lib.assessment.qon.template.ChoiceCircleTemplate;
import com.obmebex.lib.assessment.resource.Asset;

import app.asset.catalog.WordLexicon;
import app.resource.Resource;
import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Ses027 extends ChoiceCircleGenerator {

    // 选项数量
    private static final int choiceCount = 4;
    private final Asset imageAsset;
    /**
     * Assigned only in applyParams. Its order, not the branch order in extractOptions, decides the
     * label order.
     */
    private List<String> choices;

    public Ses027() {
        imageAsset = new Asset(getGeneratorName(), "image");
    }

    // 选项文字对应的资源
    private static Resource extractOptions(String choice) {
        if (choice.equals("早上好")) {
            return WordLexicon.WORD_660;
        } else if (choice.equals("谢谢")) {
            return WordLexicon.WORD_998;
        } else if (choice.equals("再见")) {
            return WordLexicon.WORD_370;
        } else if (choice.equals("对不起")) {
            return WordLexicon.WORD_535;
        }
        // Any text not among the four compared words yields null here, and that null is passed
        // straight to putEntityLabel.
        return null;
    }

    @Override
    public String generateParams(String params) {
        // params is not read beyond this check, so the output never varies between calls.
        ArgumentChecker.check(params);

        ChoiceData chocieData = new ChoiceData();
        // The order here, 再见 first and then 早上好, 谢谢, 对不起, differs from the branch order above.
        // This list order is the one the template receives.
        chocieData.choices = new ArrayList<>(Arrays.asList("再见", "早上好", "谢谢", "对不起"));

        return new Json().toJson(chocieData, ChoiceData.class);
    }

    @Override
    public void applyParams(String params) {
        ChoiceData chocieData = new Json().fromJson(ChoiceData.class, params);
        // Replaces the prior list on every call, so the most recent JSON decides the next
        // template.
        choices = chocieData.choices;

        setupStaticQon(new Resource[]{
        });
    }

    @Override
    public ChoiceCircleTemplate createTemplate() {
        // choiceCount is 4, matching the four words that generateParams writes.
        ChoiceCircleTemplate template = new ChoiceCircleTemplate(this.qonFactory, choiceCount, 1);

        template.setDescription(getQonKey());

        Entity img = qonFactory.createSpriteFromTexture(imageAsset.texture);
        img.setGravity(17);
        template.contentPanel.addChild(img);

        List<Entity> choiceEntities = new ArrayList<>();
        for (String choice : choices) {
            TextEntity label = qonFactory.createDefaultTextEntity(String.valueOf(choice));
            // Matching is on exact text; for example, 谢谢 is tagged with WordLexicon.WORD_998.
            putEntityLabel(label, extractOptions(choice));
            choiceEntities.add(label);
        }
        template.setChoices(choiceEntities);

        return template;
    }

    public static class ChoiceData {
        List<String> choices;
    }
}

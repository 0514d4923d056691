/*
 * Builds a four-option image choice question from layered sprites whose assets are keyed by this
 * generator's name. Nothing varies per lesson: generateParams emits an empty Options object as
 * JSON, and applyParams only parses the payload and calls setupStaticQon. createTemplate centres
 * the base image in the content panel and makes one labelled sprite per entry of layerNames. It
 * then passes the sprite for answerLayer, with the full list, to assignChoicesWithAnswer.
 */
package com.obmebex.lib.assessment.generator.generator.choiceset;

import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.lib.assessment.generator.generator.base.ChoiceCircleGenerator;
import com.obmebex.lib.assessment.qon.template.ChoiceCircleTemplate;
import com.obmebex.lib.assessment.resource.Asset;

import app.asset.catalog.WordLexicon;
import app.resource.Resource;
import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.List;

public class Ses064 extends ChoiceCircleGenerator {

    /**
     * Each name serves both as an asset key paired with getGeneratorName() and as a case in
     * extractOptions, so the two must stay in step.
     */
    private String[] layerNames = new String[]{"b", "c", "d", "e"};
    private final Asset imageAsset = new Asset(getGeneratorName(), "image");
    private final static int slotCount = 4;
    /**
     * Must be one of layerNames, or answer stays null.
     */
    private final static String answerLayer = "e";

    // Generated QON data
    public static class Options {
    }

    // Override methods
    @Override
    public String generateParams(String lessonId) {
        ArgumentChecker.check(lessonId);

        Options data = new Options();
        return new Json().toJson(data, Options.class);
    }

    @Override
    public void applyParams(String data) {
        Json json = new Json();
        Ses007.ChoiceData choiceData = json.fromJson(Ses007.ChoiceData.class, data);

        setupStaticQon(new Resource[0]);
    }

    @Override
    public ChoiceCircleTemplate createTemplate() {
        ChoiceCircleTemplate template = new ChoiceCircleTemplate(this.qonFactory, slotCount, 1);
        template.setDescription(getQonKey());
        template.setShuffleMode(2);

        // The base image is added to the content panel apart from the choice list.
        SpriteEntity grid = this.qonFactory.createSpriteFromTexture(imageAsset.texture);
        grid.setGravity(17);
        template.contentPanel.addChild(grid);

        String target = getGeneratorName();

        SpriteEntity answer = null;
        List<Entity> entityList = new ArrayList<>();
        for (String layer : layerNames) {
            Asset layerAsset = new Asset(target, layer);
            SpriteEntity img = this.qonFactory.createSpriteFromTexture(layerAsset.texture);
            putEntityLabel(img, extractOptions(layer));
            entityList.add(img);

            // With layerNames b, c, d, e, the fourth sprite becomes the answer.
            if (layer.equals(answerLayer)) {
                answer = img;
            }
        }

        template.assignChoicesWithAnswer(answer, entityList);

        return template;
    }

    // Private methods
    private static Resource extractOptions(String option) {
        // Exact-match lookup; a name outside b to e returns null.
        if (option.equals("b")) {
            return WordLexicon.WORD_1;
        } else if (option.equals("c")) {
            return WordLexicon.WORD_2;
        } else if (option.equals("d")) {
            return WordLexicon.WORD_3;
        } else if (option.equals("e")) {
            return WordLexicon.WORD_4;
        }
        return null;
    }
}

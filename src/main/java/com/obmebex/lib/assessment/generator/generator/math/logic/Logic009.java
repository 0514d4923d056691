/*
 * Builds a four-option ball-sharing question. A rabbit and a cat share an even number of balls,
 * and if the rabbit gives some to the cat they end up with equal amounts. generateParams draws the
 * total and the amount given, derives the rabbit's starting count, and serializes options built
 * around it. applyParams restores total, amount and options and passes the two numbers to
 * setupStaticQon. createTemplate shows the two animals and the options as white text.
 */
package com.obmebex.lib.assessment.generator.generator.math.logic;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.widget.HorizontalLayout;
import com.obmebex.lib.assessment.generator.generator.base.ChoiceBlockGenerator;
import com.obmebex.lib.assessment.qon.template.ChoiceBlockTemplate;
import com.obmebex.lib.assessment.resource.Asset;

import app.sequence.IntSequences;
import app.asset.catalog.WordLexicon;
import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.List;

public class Logic009 extends ChoiceBlockGenerator {

    private static final int optionCount = 4;
    private final String questionText = "小兔和小猫一共有%s个球，如果小兔给小猫%s个球，它们的球就一样多，那么小兔原来有几个球？";
    private final Asset rabbitAsset = new Asset(getGeneratorName(), "rabbit");
    private final Asset catAsset = new Asset(getGeneratorName(), "cat");
    private int ballCount;
    private List<Integer> choices;

    @Override
    public String generateParams(String raw) {
        ArgumentChecker.check(raw);


        // Doubling keeps the total even, so both animals can end with the same whole number.
        int ballNum = ArrayUtil.randomInt(4, 10, true) * 2;
        int equal = ballNum / 2;
        // The amount given is drawn from 1 up to equal - 1 as the other bound. For the smallest
        // total, 8, the call is randomInt(1, 3).
        int give = ArrayUtil.randomInt(1, equal - 1);

        BallState result = new BallState();
        result.ballNum = ballNum;
        result.give = give;
        // The rabbit starts with equal + give and the cat with equal - give, so giving give balls
        // leaves both at equal. For a total of 12 and give 2, the rabbit has 8 and the cat 4, and
        // both have 6 afterwards.
        result.choices = IntSequences.spreadAround(equal + give);

        return new Json().toJson(result, BallState.class);
    }

    @Override
    public void applyParams(String raw) {
        Json json = new Json();

        BallState state = json.fromJson(BallState.class, raw);

        ballCount = state.ballNum;
        int give = state.give;

        choices = state.choices;

        // Order matters here: the total fills the first %s of questionText and the amount given
        // fills the second.
        setupStaticQon(WordLexicon.numberEntry(ballCount), WordLexicon.numberEntry(give));
    }

    @Override
    public ChoiceBlockTemplate createTemplate() {
        ChoiceBlockTemplate template = new ChoiceBlockTemplate(qonFactory, optionCount, 1);

        template.setDescription(getQonKey());

        HorizontalLayout contentPanel = new HorizontalLayout();
        contentPanel.setLayoutGravity(17);
        template.contentPanel.addChild(contentPanel);

        // 动物插图
        HorizontalLayout animalLayout = new HorizontalLayout();
        animalLayout.setLayoutGravity(17);

        Entity rabbit = qonFactory.createSpriteFromTexture(rabbitAsset.atlas);
        rabbit.setLayoutGravity(81);
        // The right margin spaces the rabbit apart from the cat within the row.
        rabbit.setMarginRight(150f);
        animalLayout.addChild(rabbit);

        Entity cat = qonFactory.createSpriteFromTexture(catAsset.atlas);
        cat.setLayoutGravity(81);
        animalLayout.addChild(cat);

        contentPanel.addChild(animalLayout);

        List<Entity> options = new ArrayList<>();
        for (Integer choice : choices) {
            options.add(qonFactory.createTextEntity(String.valueOf(choice), 60, Color.WHITE));
        }
        // Options are passed in the order spreadAround produced them.
        template.assignChoices(options);

        return template;
    }

    /**
     * JSON shape shared by generateParams and applyParams. ballNum is the total and give the
     * amount handed over.
     */
    public static class BallState {
        int ballNum;
        int give;
        List<Integer> choices;
    }
}

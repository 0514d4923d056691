/*
 * Builds a circle-choice question about a pig and a lion on an eight-position spinner. If the pig
 * moves to a new position and keeps its step to the lion, the question asks where the lion lands.
 * generateParams picks the positions and four number choices and serializes them. applyParams
 * fills the question with three positions, and createTemplate then uses that state to place both
 * animals and list the choices.
 */
package com.obmebex.lib.assessment.generator.generator.math.logic;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.gdx.widget.FrameLayout;
import com.obmebex.lib.assessment.generator.generator.base.ChoiceCircleGenerator;
import com.obmebex.lib.assessment.qon.template.ChoiceCircleTemplate;
import com.obmebex.lib.assessment.resource.Asset;

import app.layout.LayoutUtil;
import app.assessment.sort.FirstFixedSorter;
import app.asset.catalog.WordLexicon;
import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Logic019 extends ChoiceCircleGenerator {

    private final String key = "logic019";
    private final String question = "小猪在%s，狮子在%s，如果小猪转到%s，狮子转到了几？";
    private final int optionCount = 8;
    private final int choiceCount = 4;

    //------

    private List<Integer> selected;
    private List<Integer> choices;

    private Asset spinnerAsset = new Asset(key, "spinner");
    private Asset pigAsset = new Asset(key, "pig");
    private Asset lionAsset = new Asset(key, "lion");
    /**
     * Offsets of the eight spinner positions from the spinner's centre, filled in by the
     * constructor. Position index i is shown to the player as number i+1.
     */
    private Vector2[] positions = new Vector2[optionCount];

    public Logic019() {
        Vector2 CENTER = new Vector2(402.5f, 413.5f);
        Vector2[] ALL_PS = new Vector2[]{
                new Vector2(344.5f, 272f),
                new Vector2(458.5f, 272f),
                new Vector2(543.5f, 356f),
                new Vector2(544.5f, 472f),
                new Vector2(458.5f, 559f),
                new Vector2(344.5f, 559.5f),
                new Vector2(258.5f, 472f),
                new Vector2(259.5f, 356.5f),
        };
        for (int i = 0; i < ALL_PS.length; i++) {
            // Subtracting CENTER turns the screen coordinates into offsets from the middle of the
            // centred spinner sprite.
            positions[i] = ALL_PS[i].cpy().sub(CENTER.cpy());
        }
    }

    @Override
    public String generateParams(String nodeIndex) {
        ArgumentChecker.check(nodeIndex);

        List<Integer> options = ListUtil.range(0, optionCount);
        // After the shuffle, entry 0 is the pig's start, entry 1 the lion's position and entry 2
        // the pig's new position, all 0-based.
        List<Integer> selected = ListUtil.sample(options, 3);
        ArrayUtil.shuffle(selected);

        // Adding optionCount before the modulo keeps the step non-negative. For example, pig at 6
        // and lion at 1 give (1-6+8)%8 = 3. If the pig moves to 4, the answer is (4+3)%8 = 7,
        // shown as 8.
        int delta1 = (selected.get(1) - selected.get(0) + optionCount) % optionCount;
        int answer = (selected.get(2) + delta1) % optionCount;
        List<Integer> calculates = new ArrayList<>();
        calculates.add(answer);
        // Three distractor positions are drawn with the answer excluded. The loop below turns all
        // four into 1-based numbers, with the answer first.
        List<Integer> remains = ListUtil.sample(options, 3, Collections.singletonList(answer));
        calculates.addAll(remains);
        for (int i = 0; i < calculates.size(); i++) {
            calculates.set(i, calculates.get(i) + 1);
        }
        FirstFixedSorter.sortKeepingFirst(calculates);

        Logic019Data d = new Logic019Data();
        d.selected = selected;
        d.choices = calculates;

        return new Json().toJson(d, Logic019Data.class);
    }

    @Override
    public void applyParams(String json) {
        Json j = new Json();
        Logic019Data d = j.fromJson(Logic019Data.class, json);
        selected = d.selected;
        choices = d.choices;

        // The +1 gives the same 1-based numbers used for the choices.
        setupStaticQon(
                WordLexicon.numberEntry(selected.get(0) + 1),
                WordLexicon.numberEntry(selected.get(1) + 1),
                WordLexicon.numberEntry(selected.get(2) + 1)
        );
    }

    @Override
    public ChoiceCircleTemplate createTemplate() {
        ChoiceCircleTemplate t = new ChoiceCircleTemplate(qonFactory, choiceCount, 3, 1);
        t.setDescription(getQonKey());
        t.descriptionLayout.getDescriptionText().setSize(40);

        // 主体
        FrameLayout main = new FrameLayout();
        main.setGravity(17);
        t.contentPanel.addChild(main);

        Entity spinner = qonFactory.createSpriteFromTexture(spinnerAsset.atlas);
        spinner.setGravity(17);
        main.addChild(spinner);

        Entity pig = qonFactory.createSpriteFromTexture(pigAsset.atlas);
        pig.setGravity(17);
        // The pig is drawn at its starting position and the lion at its own. The pig's new
        // position appears only in the question text.
        LayoutUtil.setEntityVectorOffset(positions[selected.get(0)], pig);
        main.addChild(pig);

        Entity lion = qonFactory.createSpriteFromTexture(lionAsset.atlas);
        lion.setGravity(17);
        LayoutUtil.setEntityVectorOffset(positions[selected.get(1)], lion);
        main.addChild(lion);

        // 选项
        List<Entity> choiceEntities = new ArrayList<>();
        for (int i = 0; i < choiceCount; i++) {
            // Reads choiceCount entries of choices, and generateParams always produces exactly
            // four.
            Entity e = qonFactory.createNumberTextDefault(choices.get(i));
            e.setGravity(17);
            choiceEntities.add(e);
        }
        t.setChoices(choiceEntities);
        return t;
    }

    public static class Logic019Data {
        List<Integer> selected;
        List<Integer> choices;
    }
}

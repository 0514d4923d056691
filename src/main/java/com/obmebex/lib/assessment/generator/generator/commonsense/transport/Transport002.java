/*
 * Generates a pick-one question with four pictures side by side in random order: one correct fast
 * picture and three slow distractor pictures. generateParams chooses the fast picture number and
 * the slow picture numbers and writes them to JSON. applyParams restores them into fields.
 * createTemplate builds sprites from those fields and gives the template a list that puts the
 * correct entity first.
 */
package com.obmebex.lib.assessment.generator.generator.commonsense.transport;

import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.gdx.widget.HorizontalLayout;
import com.obmebex.lib.assessment.generator.generator.base.PickOneGenerator;
import com.obmebex.lib.assessment.qon.template.pick.PickOneTemplate;
import com.obmebex.lib.assessment.resource.Asset;

import app.resource.Resource;
import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.List;

public class Transport002 extends PickOneGenerator {

    public static class Transport002Payload {
        int answer;
        List<Integer> distractors;
    }

    /**
     * Number of fast pictures. Adding 1 to randomInt(optionCount) makes the number match the
     * 1-based asset names, such as fast_1.
     */
    private final int optionCount = 2;
    private final int maxNumber = 10;
    /**
     * Total pictures shown, so sampleCount - 1 slow numbers are drawn here and read back in
     * createTemplate.
     */
    private final int sampleCount = 4;
    int answer;
    List<Integer> distractors;

    @Override
    public String generateParams(String s) {

        ArgumentChecker.check(s);
        int answer = ArrayUtil.randomInt(optionCount)+1;
        List<Integer> numbers = ListUtil.range(1, maxNumber+1);
        // Distractors are drawn from the slow pictures, a separate set of assets from the fast
        // answer, so equal numbers never produce the same asset.
        List<Integer> distractors = ListUtil.sample(numbers,sampleCount-1);

        Transport002Payload payload = new Transport002Payload();
        payload.answer = answer;
        payload.distractors = distractors;

        Json json = new Json();
        String descriptor = json.toJson(payload, Transport002Payload.class);
        return descriptor;
    }

    @Override
    public void applyParams(String s) {
        Json json = new Json();
        Transport002Payload payload = json.fromJson(Transport002Payload.class, s);
        this.answer = payload.answer;
        this.distractors = payload.distractors;
        setupStaticQon(new Resource[0]);
    }

    @Override
    public PickOneTemplate createTemplate() {
        PickOneTemplate qon = new PickOneTemplate(qonFactory);
        qon.setDescription(getQonKey());
        String prefix = getGeneratorName();
        List<SpriteEntity> dummies = new ArrayList<>();
        List<SpriteEntity> choices = new ArrayList<>();

        Asset answerAsset = new Asset(prefix,"fast" + "_" + answer);
        SpriteEntity sampleEntity = qonFactory.createSpriteFromTexture(answerAsset.texture);
        choices.add(sampleEntity);

        // Reads exactly sampleCount - 1 distractors, so a payload with fewer entries would fail
        // here.
        for (int i = 0; i < sampleCount-1; i++) {
            Asset asset = new Asset(prefix,"slow"+"_"+distractors.get(i));
            SpriteEntity spriteEntity = qonFactory.createSpriteFromTexture(asset.texture);
            spriteEntity.setGravity(17);
            dummies.add(spriteEntity);
            choices.add(spriteEntity);
        }
        // The shuffle changes only the order on screen in the layout. entitiesInQon is built
        // separately below from sampleEntity and dummies.
        ArrayUtil.shuffle(choices);

        HorizontalLayout layout = new HorizontalLayout();
        layout.setGravity(17);
        qon.contentPanel.addChild(layout);
        for(SpriteEntity choice:choices){
            // Margins of 20 on each side leave 40 between neighbouring choices.
            choice.setMarginLeft(20);
            choice.setMarginRight(20);
            layout.addChild(choice);
        }

        // the correct entity comes first, followed by the distractors
        List<SpriteEntity> entitiesInQon = new ArrayList<>();
        entitiesInQon.add(sampleEntity);
        entitiesInQon.addAll(dummies);

        qon.applyEntities(entitiesInQon);
        qon.bindPickingPanel(layout);
        return qon;
    }
}

/*
 * Generates a choice question in which one half of a picture is shown next to an empty groove, and
 * four candidate pieces are offered as choices. generateParams chooses the picture number, three
 * distractor numbers and which side is missing, then writes them to JSON. applyParams turns these
 * into asset names and puts the correct piece first in optionAssets. createTemplate places the
 * groove and the shown half in a row and passes the four pieces to the template.
 */
package com.obmebex.lib.assessment.generator.generator.commonsense.transport;

import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.gdx.widget.HorizontalLayout;
import com.obmebex.lib.assessment.generator.generator.base.ChoiceCircleGenerator;
import com.obmebex.lib.assessment.qon.template.ChoiceCircleTemplate;
import com.obmebex.lib.assessment.resource.Asset;

import app.resource.Resource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Transport004 extends ChoiceCircleGenerator {

    static public class Transport004Payload{
        int answer;
        List<Integer> distractors;
        int missing;
    }

    /**
     * Also chooses the groove asset and whether the groove comes before or after the shown piece
     * in createTemplate.
     */
    private int missing;//0=left,1=right
    private final int minIndex = 0;
    private final int maxIndex = 1;
    private final int optionCount = 4;
    private final int slotCount = 4;
    private final Asset leftGroove = new Asset(getGeneratorName(),"groove_left");
    private final Asset rightGroove = new Asset(getGeneratorName(),"groove_right");
    private Asset[] optionAssets = new Asset[optionCount];
    private Asset answerAsset;

    @Override
    public String generateParams(String s) {
        // 决定干扰项的具体内容
        int answer =  ArrayUtil.randomInt(optionCount)+1;
        List<Integer> numbers = ListUtil.range(1, optionCount+1);
        // Draws slotCount - 1 numbers from 1 to optionCount and passes the answer in the list
        // given to sample to keep it out. With four numbers, this leaves the other three.
        List<Integer> distractors = ListUtil.sample(numbers, slotCount-1, Collections.singletonList(answer));
        int missing = ArrayUtil.randomInt(2);

        Transport004Payload payload = new Transport004Payload();
        payload.answer = answer;
        payload.distractors = distractors;
        payload.missing = missing;

        Json json = new Json();
        String descriptor = json.toJson(payload, Transport004Payload.class);
        return descriptor;
    }

    @Override
    public void applyParams(String s) {
        Json json = new Json();
        Transport004Payload payload = json.fromJson(Transport004Payload.class, s);
        this.missing = payload.missing;
        int answer = payload.answer;
        List<Integer> distractors = payload.distractors;
        String prefix = getGeneratorName();
        // The shown piece and the option pieces use opposite suffixes. When missing is 0, the
        // shown piece has suffix 2 and the options have suffix 1; when missing is 1, it is the
        // reverse. For example, answer 3 with missing 0 shows 3_2 and offers 3_1.
        int left = missing==0?2:1;
        int right = missing==0?1:2;
        answerAsset = new Asset(prefix,answer+"_"+left);
        // The correct piece always sits at index 0, and createTemplate adds the choices in array
        // order.
        optionAssets[0] = new Asset(prefix,answer+"_"+right);
        // Fills indices 1 to 3 from the distractors. optionAssets has optionCount entries, so
        // slotCount must not exceed optionCount.
        for (int i = 0; i < slotCount-1; i++) {
            optionAssets[i+1] = new Asset(prefix,distractors.get(i)+ "_"+right);
        }
        setupStaticQon(new Resource[0]);
    }

    @Override
    public ChoiceCircleTemplate createTemplate() {
        ChoiceCircleTemplate qon = new ChoiceCircleTemplate(qonFactory,optionCount,slotCount-1, 1);
        qon.setDescription(getQonKey());

        Asset groove = missing ==0?leftGroove:rightGroove;
        SpriteEntity grooveEntity = qonFactory.createSpriteFromTexture(groove.texture);
        grooveEntity.setGravity(17);
        HorizontalLayout layout = new HorizontalLayout();
        layout.setGravity(17);
        SpriteEntity answerEntity = qonFactory.createSpriteFromTexture(answerAsset.texture);
        answerEntity.setGravity(17);
        // The groove goes on the missing side, so when missing is 0 it sits to the left of the
        // shown piece.
        if(missing==0){
            layout.addChild(grooveEntity);
            layout.addChild(answerEntity);
        }
        else{
            layout.addChild(answerEntity);
            layout.addChild(grooveEntity);
        }
        qon.contentPanel.addChild(layout);

        List<SpriteEntity> choices = new ArrayList<>();

        for (int i = 0; i < optionCount; i++) {
            choices.add(qonFactory.createSpriteFromTexture(optionAssets[i].texture));
        }
        qon.setChoices(choices);
        return qon;
    }
}

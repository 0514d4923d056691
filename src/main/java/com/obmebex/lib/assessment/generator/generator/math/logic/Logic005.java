/*
 * Builds a handshake counting question: a named child shook hands or danced once with every other
 * person, the number of those is given, and the child picks how many people took part.
 * generateParams draws that number, derives the choices from the answer and picks a prompt,
 * returning all of them as JSON. applyParams restores them and fills the prompt. createTemplate
 * shows an illustration and the choices. applyParams must run first, since createTemplate reads
 * choices.
 */
package com.obmebex.lib.assessment.generator.generator.math.logic;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.lib.assessment.generator.generator.base.ChoiceBlockGenerator;
import com.obmebex.lib.assessment.qon.template.ChoiceBlockTemplate;
import com.obmebex.lib.assessment.resource.Asset;

import app.sequence.IntSequences;
import app.asset.catalog.WordLexicon;
import app.core.util.check.ArgumentChecker;
import app.core.util.text.CharSupport;

import java.util.ArrayList;
import java.util.List;

public class Logic005 extends ChoiceBlockGenerator {

    public static class CountQuestionData {
        /**
         * The number of handshakes shown in the prompt, not the answer.
         */
        int data;

        List<Integer> choices;

        int descriptionNo;
    }

    private final Asset illustration = new Asset(getGeneratorName(), "illustration");

    private List<Integer> choices;

    /**
     * Only the length is read here; it bounds descriptionNo, which becomes the question key.
     */
    private String[] prompts = new String[] {
            "小明参加比赛，和所有的选手都握了一次手，他一共握了%s次手，一共有多少人参加比赛？",
            "小红参加舞会，她跟每个人都跳了一支舞，她一共跳了%s支舞，一共有多少人参加舞会？",
            "小华参加同学聚会，和所有的同学都握了一次手，他一共握了%s次手，一共有多少人参加同学聚会？"
    };

    @Override
    public String generateParams(String uid) {
        ArgumentChecker.check(uid);

        int no = ArrayUtil.randomInt(10, 20);
        CountQuestionData data = new CountQuestionData();
        data.data = no;
        // The child shakes hands once with everyone else, so the child plus that count gives the
        // number of people: 12 handshakes mean 13 people.
        data.choices = IntSequences.spreadAround(no + 1);
        data.descriptionNo = ArrayUtil.randomInt(prompts.length);

        return new Json().toJson(data, CountQuestionData.class);
    }

    @Override
    public void applyParams(String configData) {
        CountQuestionData data = new Json().fromJson(CountQuestionData.class, configData);
        int no = data.data;
        this.choices = data.choices;
        // The handshake count fills the prompt's single placeholder.
        setupQon(CharSupport.fromIndex(data.descriptionNo), WordLexicon.numberEntry(no));
    }

    @Override
    public ChoiceBlockTemplate createTemplate() {
        ChoiceBlockTemplate template = new ChoiceBlockTemplate(qonFactory, 4, 1);
        template.setDescription(this.getQonKey());

        // 画面显示
        Entity entity = qonFactory.createSpriteFromTexture(illustration.texture);
        entity.setLayoutGravity(17);
        template.contentPanel.addChild(entity);

        List entityDataList = new ArrayList<>();
        // Each choice becomes a white text option, in the order IntSequences produced.
        for (Integer choice : this.choices) {
            entityDataList.add(qonFactory.createTextEntity(String.valueOf(choice), 60, Color.WHITE));
        }

        template.assignChoices(entityDataList);

        return template;
    }
}

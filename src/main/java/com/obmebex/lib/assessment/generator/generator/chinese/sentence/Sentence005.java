/*
 * Builds a four-row drag-and-match question. generateParams draws a set number from 1 to
 * totalCount and saves it as JSON, and applyParams reads it back into currentSet. createTemplate
 * then uses currentSet to pick the per-set question images and word labels. Each row pairs a
 * groove with a question image, the rows are shuffled into a vertical layout, and the four answer
 * sprites sit in their own shuffled row beneath. applyParams has to run before createTemplate,
 * because with currentSet still 0 getOption would be asked for index -4.
 */
package com.obmebex.lib.assessment.generator.generator.chinese.sentence;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.gdx.widget.HorizontalLayout;
import com.obmebex.gdx.widget.VerticalLayout;
import com.obmebex.lib.assessment.generator.generator.base.DragMatchGenerator;
import com.obmebex.lib.assessment.qon.template.drag.DragMatchTemplate;
import com.obmebex.lib.assessment.resource.Asset;
import com.obmebex.gdx.config.GameConfig;
import com.obmebex.lib.gdx.core.LaunchType;

import app.asset.catalog.WordLexicon;
import app.resource.Resource;
import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.List;

public class Sentence005 extends DragMatchGenerator {

    private final int totalCount = 5;
    private final int itemCount = 4;
    private final float spacing = 20;

    /**
     * Built once per instance during construction, so getGeneratorName is already called before
     * any params are applied; every groove sprite shares this one asset.
     */
    private final Asset grooveAsset = new Asset(getGeneratorName(), "groove");

    /**
     * JSON payload that holds only the drawn set number; the saved string carries it under the
     * field name assetNo.
     */
    public static class Sentence005Save {
        int assetNo;
    }

    /**
     * One-based set number from the last applyParams; it stays 0 until then.
     */
    private int currentSet;

    private Resource getOption(int offset) {
        // Four words per set, stored in set order, so index (currentSet - 1) * 4 + i selects item
        // i of the set; for example set 3, item 2 gives 10, which is WORD_151, and the 20 entries
        // cover sets 1 to 5.
        Resource[] resources = new Resource[]{
                WordLexicon.WORD_141, WordLexicon.WORD_142, WordLexicon.WORD_143, WordLexicon.WORD_144,
                WordLexicon.WORD_145, WordLexicon.WORD_146, WordLexicon.WORD_147, WordLexicon.WORD_148,
                WordLexicon.WORD_149, WordLexicon.WORD_150, WordLexicon.WORD_151, WordLexicon.WORD_152,
                WordLexicon.WORD_153, WordLexicon.WORD_154, WordLexicon.WORD_155, WordLexicon.WORD_156,
                WordLexicon.WORD_157, WordLexicon.WORD_158, WordLexicon.WORD_159, WordLexicon.WORD_160
        };
        return resources[offset];
    }



    @Override
    public String generateParams(String qon) {
        ArgumentChecker.check(qon);

        // The set number drawn between 1 and totalCount is all the saved params hold; the shuffles
        // happen again in each createTemplate call.
        final int parameter = ArrayUtil.randomInt(1, totalCount, true);

        Sentence005Save save = new Sentence005Save();
        save.assetNo = parameter;

        return new Json().toJson(save, Sentence005Save.class);
    }

    @Override
    public void applyParams(String params) {
        Sentence005Save data = new Json().fromJson(Sentence005Save.class, params);
        currentSet = data.assetNo;

        // Runs only once currentSet holds the loaded value.
        setupStaticQon();
    }


    List<Vector2[]> positions = new ArrayList<>();


    @Override
    public DragMatchTemplate createTemplate() {
        DragMatchTemplate dragTemplate = new DragMatchTemplate(qonFactory, -1);
        dragTemplate.setDescription(getQonKey());

        VerticalLayout verticalLayoutMain = new VerticalLayout();
        verticalLayoutMain.setLayoutGravity(17);  // gravity 17: center, 3: left
        dragTemplate.dragPanel.addChild(verticalLayoutMain);


        String generatorName = getGeneratorName();

        List<Entity> answerSpriteList = new ArrayList<>();
        List<SpriteEntity> grooveList = new ArrayList<>();
        for (int i = 0; i < itemCount; i++) {
            // Answer sprites come from the generator's assets named 1 to 4 and do not depend on
            // the set; only the question images and labels change per set.
            Asset asset = new Asset(generatorName, String.valueOf(i + 1));
            SpriteEntity entity = qonFactory.createSpriteFromTexture(asset.atlas);
            answerSpriteList.add(entity);
        }
        // This shuffled index list sets the order of the third argument passed to
        // setMatchEntities.
        List<Integer> totalMatchIndex = ListUtil.range(0, itemCount);
        ArrayUtil.shuffle(totalMatchIndex);

        List<HorizontalLayout> horizontalLayouts = new ArrayList<>();

        for (int i = 0; i < itemCount; i++) {
            HorizontalLayout horizontalLayout = new HorizontalLayout();
            horizontalLayout.setLayoutGravity(3);
            horizontalLayout.setMarginTop(30);
            horizontalLayouts.add(horizontalLayout);

            // Each row gets its own groove sprite, and grooveList keeps the grooves in unshuffled
            // row order i.
            SpriteEntity spriteGroove = qonFactory.createSpriteFromTexture(grooveAsset.atlas);
            spriteGroove.setLayoutGravity(17);
            spriteGroove.setMarginRight(10);
            horizontalLayout.addChild(spriteGroove);
            grooveList.add(spriteGroove);

            Entity questionLableEntity = qonFactory.createSpriteFromTexture(new Asset(generatorName, currentSet + "/" + "question_" + (i + 1)).texture);
            questionLableEntity.setLayoutGravity(17);
            horizontalLayout.addChild(questionLableEntity);

            Resource option = getOption((currentSet - 1) * 4 + i);

            // On TV launches the word label goes on the groove, otherwise on the question image.
            if (GameConfig.launchType == (LaunchType.TV)) {
                putEntityLabel(spriteGroove, option);
            } else {
                putEntityLabel(questionLableEntity, option);
            }
        }

        // Rows are shuffled only after grooveList is filled, so the on-screen row order differs
        // from the list order the grooves are matched in.
        ArrayUtil.shuffle(horizontalLayouts);


        for (HorizontalLayout entity : horizontalLayouts) {
            verticalLayoutMain.addChild(entity);
        }

        dragTemplate.setMatchEntities(answerSpriteList, grooveList, ListUtil.reorder(answerSpriteList, totalMatchIndex));


        HorizontalLayout verticalHorizontalLayouts = new HorizontalLayout();
        verticalHorizontalLayouts.setLayoutGravity(17);
        verticalLayoutMain.addChild(verticalHorizontalLayouts);
        verticalHorizontalLayouts.setMarginTop(40);

        // A second, independent shuffle sets where each answer appears in the bottom row and is
        // separate from totalMatchIndex.
        List<Integer> list = ListUtil.range(0, itemCount);
        ArrayUtil.shuffle(list);
        for (int i = 0; i < itemCount; i++) {
            // The cast holds because every element of answerSpriteList came from
            // createSpriteFromTexture.
            SpriteEntity entity = (SpriteEntity) answerSpriteList.get(list.get(i));
            entity.setMarginLeft(50);
            entity.setMarginRight(50);
            verticalHorizontalLayouts.addChild(entity);
        }

        dragTemplate.dragPanel.setLayoutGravity(17);

        return dragTemplate;
    }
}

/*
 * Builds a drag-and-match question whose six sets have two or three rows each, as answerCounts
 * gives. generateParams draws a set number and stores it as JSON, and applyParams loads it into
 * currentSet. createTemplate builds each row as a question image plus an 84x84 placeholder drop
 * target at a fixed offset inside an AbsoluteLayout, followed by a shuffled row of draggable
 * answer images. The drop offsets come from startPositions and endPositions, which the instance
 * initializer converts once per instance. On TV launches each row's word label goes on the
 * placeholder, otherwise on the question image.
 */
package com.obmebex.lib.assessment.generator.generator.chinese.sentence;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.gdx.widget.AbsoluteLayout;
import com.obmebex.gdx.widget.FrameLayout;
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

public class Sentence007 extends DragMatchGenerator {

    private final int setCount = 6;
    /**
     * Rows per set, indexed by currentSet - 1; every loop over a set's rows relies on these
     * counts, so each row of both position tables needs at least this many entries.
     */
    private final int[] answerCounts = new int[]{2, 2, 3, 3, 3, 3};
    private final float spacing = 20;

    private Asset grooveAsset;
    private int currentSet;

    public static class Sentence007Save {
        int assetNo;
    }

    private Resource getOption(int offset) {
        // Sixteen words stored set after set: two each for sets 1 and 2, and three each for sets 3
        // to 6.
        Resource[] resources = new Resource[]{
                WordLexicon.WORD_161, WordLexicon.WORD_162, WordLexicon.WORD_163, WordLexicon.WORD_164,
                WordLexicon.WORD_165, WordLexicon.WORD_166, WordLexicon.WORD_167, WordLexicon.WORD_168,
                WordLexicon.WORD_169, WordLexicon.WORD_170, WordLexicon.WORD_171, WordLexicon.WORD_172,
                WordLexicon.WORD_173, WordLexicon.WORD_174, WordLexicon.WORD_175, WordLexicon.WORD_176
        };
        // One-based start of each set's words, used as questionOffset[currentSet - 1] + offset -
        // 1; for example set 4, row 1 gives 8 + 1 - 1 = 8, which is WORD_169, and set 1, row 0
        // gives 0.
        final int[] questionOffset = new int[]{1,3,5,8,11,14};

        return resources[questionOffset[currentSet - 1]+offset-1];
    }

    @Override
    public String generateParams(String qon) {
        ArgumentChecker.check(qon);

        // The drawn number between 1 and setCount is the only state saved in the params.
        final int parameter = ArrayUtil.randomInt(1, setCount, true);

        Sentence007Save save = new Sentence007Save();
        save.assetNo = parameter;

        return new Json().toJson(save, Sentence007Save.class);
    }

    @Override
    public void applyParams(String params) {
        Sentence007Save data = new Json().fromJson(Sentence007Save.class, params);
        currentSet = data.assetNo;

        setupStaticQon();
    }

    /**
     * Absolute start points per set and row; they are read only by the initializer below, to turn
     * endPositions into offsets.
     */
    Vector2[][] startPositions = {
            {new Vector2(175, 307), new Vector2(174, 142)},
            {new Vector2(175, 140), new Vector2(175, 301)},
            {new Vector2(177, 124), new Vector2(177, 232), new Vector2(177, 356)},
            {new Vector2(183, 127), new Vector2(181, 235), new Vector2(176, 357)},
            {new Vector2(179, 127), new Vector2(180, 235), new Vector2(180, 357)},
            {new Vector2(176, 127), new Vector2(176, 235), new Vector2(176, 359)}
    };
    /**
     * Absolute drop points per set and row; after the initializer runs, each holds its offset from
     * the matching start point.
     */
    Vector2[][] endPositions = {
            {new Vector2(843, 307), new Vector2(662, 142)},
            {new Vector2(251, 140), new Vector2(277, 301)},
            {new Vector2(234, 124), new Vector2(282, 232), new Vector2(579, 356)},
            {new Vector2(387, 125), new Vector2(387, 235), new Vector2(330, 357)},
            {new Vector2(235, 125), new Vector2(488, 235), new Vector2(436, 357)},
            {new Vector2(279, 125), new Vector2(432, 235), new Vector2(676, 358)}
    };

    {
        // end positions become offsets relative to the start positions
        for (int setIndex = 0; setIndex < setCount; setIndex++) {
            // The loop is bounded by answerCounts and needs startPositions, endPositions and
            // answerCounts already set, which their textual order above guarantees. For example
            // set 1, row 0 becomes (843 - 175, 307 - 307) = (668, 0).
            for (int i = 0; i < answerCounts[setIndex]; i++) {
                // The Vector2 objects are changed in place, so the subtraction must happen once
                // per instance, as an instance initializer does.
                endPositions[setIndex][i].x -= startPositions[setIndex][i].x;
                endPositions[setIndex][i].y -= startPositions[setIndex][i].y;
            }
        }
    }

    @Override
    public DragMatchTemplate createTemplate() {
        DragMatchTemplate template = new DragMatchTemplate(qonFactory, -1);
        template.setDescription(getQonKey());

        String generatorName = getGeneratorName();

        List<Entity> shuffleEntityList=new ArrayList<>();
        // Answer images answer_1 onward come from the set's folder, and shuffleEntityList keeps
        // them in index order despite its name.
        for (int i = 0; i < answerCounts[currentSet - 1]; i++) {
            Asset asset = new Asset(generatorName, currentSet + "/answer_" + (i + 1));
            SpriteEntity entity=qonFactory.createSpriteFromTexture(asset.texture);
            shuffleEntityList.add(entity);
        }
        List<Integer> totalMatchIndex = ListUtil.range(0, answerCounts[currentSet - 1]);
        ArrayUtil.shuffle(totalMatchIndex);


        List<Entity> emptyList=new ArrayList<>();
        for (int i=0;i<answerCounts[currentSet - 1];i++){
            // Placeholder i is the drop target for row i; it gets that row's converted offset
            // through the layout_x and layout_y properties.
            Entity entity=qonFactory.createPlaceholder();
            entity.setWidth(84);
            entity.setHeight(84);
            entity.setProperty("layout_x", endPositions[currentSet - 1][i].x);
            entity.setProperty("layout_y", endPositions[currentSet - 1][i].y);
            emptyList.add(entity);
        }
        template.setMatchEntities(shuffleEntityList, emptyList, ListUtil.reorder(shuffleEntityList, totalMatchIndex));

        VerticalLayout verticalMain = new VerticalLayout();
        verticalMain.setMarginTop(20);
        template.dragPanel.addChild(verticalMain);


        // Each row is an AbsoluteLayout holding the question image and its own placeholder, so
        // each offset places the target within that row.
        for (int i = 0; i < answerCounts[currentSet - 1]; i++) {
            AbsoluteLayout absoluteLayout= new AbsoluteLayout();
            absoluteLayout.setLayoutGravity(3);  // gravity 3: left, 17: center
            absoluteLayout.setMarginTop(50);
            verticalMain.addChild(absoluteLayout);

            Asset asset=new Asset(generatorName, currentSet + "/question_" + (i + 1));
            SpriteEntity sprite=qonFactory.createSpriteFromTexture(asset.texture);
            absoluteLayout.addChild(sprite);
            absoluteLayout.addChild(emptyList.get(i));

            // getOption(i) yields row i's word for the current set through questionOffset.
            Resource option=getOption(i);

            if (GameConfig.launchType==LaunchType.TV) {
                putEntityLabel(emptyList.get(i), option);
            } else {
                putEntityLabel(sprite, option);
            }
        }


        FrameLayout grooveFrameLayout = new FrameLayout();
        grooveFrameLayout.setLayoutGravity(17);
        grooveFrameLayout.setMarginTop(60);
        verticalMain.addChild(grooveFrameLayout);

        HorizontalLayout dragHorizontalLayout = new HorizontalLayout();
        dragHorizontalLayout.setLayoutGravity(17);
        grooveFrameLayout.addChild(dragHorizontalLayout);

        // The display order of the draggable answers is shuffled independently of totalMatchIndex.
        List<Integer> list = ListUtil.range(0, answerCounts[currentSet - 1]);
        ArrayUtil.shuffle(list);
        for (int i = 0; i < answerCounts[currentSet - 1]; i++) {
            // The cast holds because every element of shuffleEntityList came from
            // createSpriteFromTexture.
            SpriteEntity entity = (SpriteEntity) shuffleEntityList.get(list.get(i));
            entity.setMarginLeft(60);
            entity.setMarginRight(60);
            dragHorizontalLayout.addChild(entity);
        }

        template.dragPanel.setLayoutGravity(17);

        return template;
    }
}

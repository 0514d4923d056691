/*
 * Builds a listening pick-one question over a grid of rowCount by columnCount pictures: an audio
 * prompt names one cell, and the learner picks it from four sprites. generateParams draws the
 * target row, the target column and three distractor columns, then serializes them as JSON.
 * applyParams reads them back into fields that createOpening and createTemplate both read, so it
 * has to run before either of them. createOpening gets the audio from the target cell through
 * getAssetByIndex. createTemplate loads the target picture plus one picture from each of the other
 * rows.
 */
package com.obmebex.lib.assessment.generator.generator.chinese.han;

import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.widget.HorizontalLayout;
import com.obmebex.lib.assessment.generator.generator.base.PickOneGenerator;
import com.obmebex.lib.assessment.qon.QonFactory;
import com.obmebex.lib.assessment.qon.opening.ListeningQuestionOpening;
import com.obmebex.lib.assessment.qon.opening.QuestionOpening;
import com.obmebex.lib.assessment.qon.template.pick.PickOneTemplate;
import com.obmebex.lib.assessment.resource.Asset;

import app.core.util.check.ArgumentChecker;
import app.asset.catalog.WordLexicon;
import app.speech.FormatResult;
import app.speech.Formatter;
import app.speech.InstructionPath;
import app.resource.Resource;

import java.util.ArrayList;
import java.util.List;

public class Han005 extends PickOneGenerator {
    /**
     * Grid size. rowCount must be the target row plus three, because createTemplate fills one of
     * the three distractor slots for each row that is not the target row.
     */
    private final int rowCount = 4;
    private final int columnCount = 5;
    private int row;
    private int column;
    /**
     * Column of the picture taken from each non-target row, in row order with the target row
     * skipped. It must hold at least three entries.
     */
    private List<Integer> distractorIds;

    private Asset targetAsset;
    private Asset[] distractorAssets;

    public Han005() {
        getGeneratorName();
    }

    @Override
    public QuestionOpening createOpening() {
        ListeningQuestionOpening opening = new ListeningQuestionOpening();
        // Flattens the 1-based cell into a 0-based row-major index. For example, row 3, column 2
        // gives 2*5 + 1 = 11, the twelfth entry of getAssetByIndex.
        int index = (row - 1) * columnCount + (column - 1);
        FormatResult result = Formatter.format(getGeneratorName(), "listening");
        Resource asset = getAssetByIndex(index);
        opening.setTexts(QonFactory.createNumberTextsDefault(result.getParts()));
        opening.setDescription(result.getText());
        // The voice path comes from the lexicon resource for the same row and column that
        // createTemplate uses for targetAsset, so the prompt and the correct sprite refer to one
        // cell.
        opening.setListeningAssets(QonFactory.toVoicePaths(new String[]{InstructionPath.toZhPath(asset.getPath())}));

        return opening;
    }

    @Override
    public String generateParams(String s) {
        ArgumentChecker.check(s);

        // Row, column and each distractor column are drawn independently, starting at 1.
        // Distractor columns can therefore repeat one another or equal the target column.
        int row = ArrayUtil.randomInt(1, rowCount, true);
        int column = ArrayUtil.randomInt(1, columnCount, true);
        List<Integer> distractorIds = new ArrayList<>();
        for (int i = 0; i < 3; ++i) {
            distractorIds.add(ArrayUtil.randomInt(1, columnCount, true));
        }

        Han005Data data = new Han005Data();
        // The row is stored as answerColor and the column as answerAsset; applyParams maps them
        // back the same way.
        data.answerColor = row;
        data.answerAsset = column;
        data.distractorAssetsId = distractorIds;

        return new Json().toJson(data, Han005Data.class);
    }

    @Override
    public void applyParams(String serialString) {
        Han005Data data = new Json().fromJson(Han005Data.class, serialString);
        row = data.answerColor;
        column = data.answerAsset;
        distractorIds = data.distractorAssetsId;

        setupStaticQon(new Resource[0]);
    }

    @Override
    public PickOneTemplate createTemplate() {
        PickOneTemplate p = new PickOneTemplate(qonFactory);
        p.setDescription(getQonKey());

        // 初始化资源
        String path = getGeneratorName();
        distractorAssets = new Asset[3];
        // Asset names take the form "row/column"; for example, row 2, column 4 gives "2/4".
        targetAsset = new Asset(path, row + "/" + column);

        // 干扰项
        for (int i = 1, j = 0; i <= rowCount; ++i) {
            if (i == row) {
                continue;
            }
            distractorAssets[j] = new Asset(path, i + "/" + distractorIds.get(j));
            ++j;
        }

        List<Entity> disList = new ArrayList<>();
        List<Entity> answerList = new ArrayList<>();

        // 正确答案
        Entity a = qonFactory.createSpriteFromTexture(targetAsset.texture);
        answerList.add(a);

        // 干扰项

        for (int i = 0; i < 3; i++) {
            Entity e = qonFactory.createSpriteFromTexture(distractorAssets[i].texture);
            e.setGravity(17);
            disList.add(e);

            answerList.add(e);
        }

        // 打乱
        ArrayUtil.shuffle(answerList);

        // Only the shuffled answerList decides the on-screen order. hl is later bound as the panel
        // the learner picks from.
        HorizontalLayout hl = new HorizontalLayout();
        hl.setGravity(17);
        p.contentPanel.addChild(hl);

        for (Entity entity : answerList) {
            SpriteEntity e = (SpriteEntity)entity;
            // Each sprite gets 60 on both sides, so neighbouring pictures sit 120 apart.
            e.setMarginLeft(60);
            e.setMarginRight(60);
            hl.addChild(e);
        }

        // all keeps the target at index 0, followed by the distractors in row order, regardless of
        // the display shuffle. This list is what applyEntities receives.
        List<Entity> all = new ArrayList<>();
        all.add(a);
        all.addAll(disList);

        p.applyEntities(all);
        p.bindPickingPanel(hl);

        return p;
    }

    /**
     * JSON payload; its field names are the keys that generateParams writes and applyParams reads.
     */
    public static class Han005Data {
        int answerAsset;
        int answerColor;
        List<Integer> distractorAssetsId;
    }

    /**
     * Five resources per row, in row-major order. index must fall in 0..19, which is rowCount *
     * columnCount - 1 at most.
     */
    private Resource getAssetByIndex(int index) {
        Resource[] resources = {
                WordLexicon.BLUE01,
                WordLexicon.BLUE02,
                WordLexicon.BLUE03,
                WordLexicon.BLUE04,
                WordLexicon.BLUE05,
                WordLexicon.GREEN01,
                WordLexicon.GREEN02,
                WordLexicon.GREEN03,
                WordLexicon.GREEN04,
                WordLexicon.GREEN05,
                WordLexicon.RED01,
                WordLexicon.RED02,
                WordLexicon.RED03,
                WordLexicon.RED04,
                WordLexicon.RED05,
                WordLexicon.ORANGE01,
                WordLexicon.ORANGE02,
                WordLexicon.ORANGE03,
                WordLexicon.ORANGE04,
                WordLexicon.ORANGE05,
        };

        return resources[index];
    }
}

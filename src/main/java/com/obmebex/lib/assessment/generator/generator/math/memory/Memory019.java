/*
 * Generates a drag-to-restore memory puzzle on a 4 x 8 board of purple (1) and yellow (0) blocks.
 * generateParams lays down a three-column purple band and shifts a few purple cells beside empty
 * neighbours. It then picks two purple and two yellow cells on a colour boundary to remove and
 * saves the board and removals as JSON. applyParams restores both. createTemplate draws the grid
 * with shadows on removed cells, builds four drag blocks and the accepted answers, and sets
 * viewName for createOpening, so createTemplate must run before createOpening.
 */
package com.obmebex.lib.assessment.generator.generator.math.memory;

import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.gdx.widget.HorizontalLayout;
import com.obmebex.gdx.widget.VerticalLayout;
import com.obmebex.lib.assessment.generator.generator.base.DragMatchGenerator;
import com.obmebex.lib.assessment.qon.QonFactory;
import com.obmebex.lib.assessment.qon.opening.QuestionOpening;
import com.obmebex.lib.assessment.qon.opening.TweenQuestionOpening;
import com.obmebex.lib.assessment.qon.template.drag.DragMatchTemplate;
import com.obmebex.lib.assessment.qon.type.drag.DragMatchQuestion;
import com.obmebex.lib.assessment.resource.Asset;

import app.core.util.check.ArgumentChecker;
import app.assessment.model.IntPair;
import app.speech.FormatResult;
import app.speech.Formatter;
import app.resource.Resource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Memory019 extends DragMatchGenerator {

    /**
     * data is the rows x columns board of 0/1 values, and removes lists the cells to blank, two
     * purple followed by two yellow.
     */
    public static class SaveData {
        int[][] data;
        List<IntPair> removes;
    }

    private final String assetGroup = "memory019";
    private final int seconds = 15;
    private Asset yellowBlock = new Asset(assetGroup, "block_yellow");
    private Asset purpleBlock = new Asset(assetGroup, "block_purple");
    private Asset shadowAsset = new Asset(assetGroup, "shadow");

    private final int columns = 8;
    private final int rows = 4;
    private String description = "把消失的图片按顺序放回原来的位置";
    private int[][] board;
    private List<IntPair> removes;
    private String viewName;

    @Override
    public QuestionOpening createOpening() {
        TweenQuestionOpening questionOpening = new TweenQuestionOpening();
        FormatResult text = Formatter.format(getGeneratorName(), "listening");
        questionOpening.setDescription(text.getText());
        questionOpening.setVoiceAssets(QonFactory.toVoicePaths(text.getParts()));
        questionOpening.setViewName(viewName);
        questionOpening.setSeconds(seconds);
        return questionOpening;
    }

    @Override
    public String generateParams(String paramsJson) {
        ArgumentChecker.check(paramsJson);
        int[][] values = new int[rows][columns];
        for (int i = 0; i < rows; ++i) {
            for (int j = 0; j < columns; ++j) {
                values[i][j] = 0;
            }
        }

        // Fills columns startPoint..startPoint + 2 in every row with 1, so startPoint must stay at
        // or below columns - 3 = 5.
        int startPoint = ArrayUtil.randomInt(2, 3, true);
        for (int i = 0; i < rows; ++i) {
            for (int j = 0; j < 3; ++j) {
                values[i][j + startPoint] = 1;
            }
        }

        // moves maps each purple cell that has an empty horizontal neighbour to that neighbour, in
        // row-major scan order.
        Map<IntPair, IntPair> moves = findMoves(values);
        int moveCount = ArrayUtil.randomInt(2, 3, true);
        List<IntPair> originMoves = new ArrayList<IntPair>(moves.keySet());
        // Takes 2 * moveCount candidate cells; the first moveCount are emptied, and the rest only
        // supply destinations through moves.
        originMoves = ListUtil.sample(originMoves, moveCount * 2);
        ArrayUtil.shuffle(originMoves);
        // Example with moveCount 2 and originMoves [a, b, c, d]: a and b become 0, and
        // moves.get(c) and moves.get(d) become 1, so purple cells appear next to other boundary
        // cells.
        for (int i = 0; i < moveCount; ++i) {
            IntPair source = originMoves.get(i);
            IntPair dest = moves.get(originMoves.get(i + moveCount));
            values[source.first][source.second] = 0;
            values[dest.first][dest.second] = 1;
        }

        // Recomputed because the shifts above change which cells sit on a boundary.
        moves = findMoves(values);

        // Every key of moves is a purple cell and every value a yellow one, so removes gets two of
        // each; buildAnswers relies on at least two per colour.
        List<IntPair> removes = new ArrayList<IntPair>();
        removes.addAll(ListUtil.sample(new ArrayList<IntPair>(moves.keySet()), 2));
        removes.addAll(ListUtil.sample(new ArrayList<IntPair>(moves.values()), 2));

        SaveData paramsData = new SaveData();
        paramsData.data = values;
        paramsData.removes = removes;
        return new Json().toJson(paramsData, SaveData.class);
    }

    @Override
    public void applyParams(String params) {
        SaveData saveData = new Json().fromJson(SaveData.class, params);
        board = saveData.data;
        removes = saveData.removes;
        setupStaticQon(new Resource[0]);
    }

    @Override
    public DragMatchTemplate createTemplate() {
        DragMatchTemplate template = new DragMatchTemplate(qonFactory, 3);
        template.setDescription(getQonKey());
        // Removed cells are matched by their toKey strings, so the check does not depend on
        // IntPair equality.
        List<String> removeKeys = new ArrayList<String>();
        for (IntPair pair : removes) {
            removeKeys.add(pair.toKey());
        }

        List<Entity> cellSet = new ArrayList<Entity>();
        List<Entity> shadowSet = new ArrayList<Entity>();
        // Cells are added in row-major order, which matches the table below that wraps after every
        // columns entries.
        for (int i = 0; i < rows; ++i) {
            for (int j = 0; j < columns; ++j) {
                Asset asset = board[i][j] == 1 ? purpleBlock : yellowBlock;
                if (removeKeys.contains(new IntPair(i, j).toKey())) {
                    asset = shadowAsset;
                }

                Entity entity = qonFactory.createSpriteFromTexture(asset.atlas);
                cellSet.add(entity);
                if (removeKeys.contains(new IntPair(i, j).toKey())) {
                    shadowSet.add(entity);
                }

                // userData keeps the board value even on shadow cells, which is how buildAnswers
                // tells each shadow's colour.
                entity.setUserData(board[i][j]);
            }
        }

        List<Entity> dragSet = new ArrayList<Entity>();
        // Drag blocks follow the removes order, and each reuses the colour and board value of the
        // cell it came from.
        for (int i = 0; i < removes.size(); ++i) {
            Asset asset = board[removes.get(i).first][removes.get(i).second] == 1 ? purpleBlock : yellowBlock;
            SpriteEntity entity = qonFactory.createSpriteFromTexture(asset.atlas);
            entity.setGravity(17);
            dragSet.add(entity);
            entity.setUserData(board[removes.get(i).first][removes.get(i).second]);
        }
        template.setMatchData(dragSet, shadowSet);
        // answer lists every accepted mapping from drag block name to shadow name, and the
        // validation question checks drops against these pairs.
        List<HashMap<String, String>> answer = buildAnswers(dragSet, shadowSet);
        DragMatchQuestion question = template.validation;
        question.setPairs(answer);

        VerticalLayout vLayout = new VerticalLayout();
        vLayout.setGravity(17);
        template.dragPanel.addChild(vLayout);

        Entity tileMap = qonFactory.layoutTable(cellSet, columns);
        tileMap.setGravity(17);
        tileMap.setMargin(40);
        vLayout.addChild(tileMap);

        HorizontalLayout hLayout = new HorizontalLayout();
        hLayout.setMargin(60);
        hLayout.setGravity(17);
        vLayout.addChild(hLayout);
        // Drag blocks sit in a row beneath the grid and are shrunk to 40 x 40.
        for (Entity entity : dragSet) {
            entity.setWidth(40);
            entity.setHeight(40);
            hLayout.addChild(entity);
        }
        // createOpening passes this name to the opening, so the opening only refers to the panel
        // after createTemplate has run.
        viewName = template.dragPanel.getName();
        template.dragPanel.setGravity(17);
        return template;
    }

    /**
     * Scans only columns 1..columns - 2, so a cell in the first or last column is never a key; a
     * cell with two empty neighbours has the right neighbour put second.
     */
    private Map<IntPair, IntPair> findMoves(int[][] board) {
        Map<IntPair, IntPair> result = new LinkedHashMap<IntPair, IntPair>();
        for (int i = 0; i < rows; ++i) {
            for (int j = 1; j < columns - 1; ++j) {
                if (board[i][j] == 1) {
                    if (board[i][j - 1] == 0) {
                        result.put(new IntPair(i, j), new IntPair(i, j - 1));
                    }

                    if (board[i][j + 1] == 0) {
                        result.put(new IntPair(i, j), new IntPair(i, j + 1));
                    }
                }
            }
        }
        return result;
    }

    /**
     * 四种可接受的摆放：同色的两块可以互换位置。
     */
    private List<HashMap<String, String>> buildAnswers(List<? extends Entity> entities, List<? extends Entity> shadowEntities) {
        List<HashMap<String, String>> result = new ArrayList<HashMap<String, String>>();
        List<Entity> yellowSet = new ArrayList<Entity>();
        List<Entity> purpleSet = new ArrayList<Entity>();
        List<Entity> yellowShadows = new ArrayList<Entity>();
        List<Entity> purpleShadows = new ArrayList<Entity>();

        // Colour comes from userData, with 0 as yellow and anything else as purple, matching the
        // block that createTemplate chose from the board.
        for (Entity entity : entities) {
            if ((int) entity.getUserData() == 0) {
                yellowSet.add(entity);
            } else {
                purpleSet.add(entity);
            }
        }

        for (Entity shadow : shadowEntities) {
            Entity entity = shadow;
            if ((int) entity.getUserData() == 0) {
                yellowShadows.add(entity);
            } else {
                purpleShadows.add(entity);
            }
        }

        // The first map matches both colours in list order; the next three swap the purple pair,
        // the yellow pair, and then both.
        HashMap<String, String> values = new HashMap<String, String>();
        values.put(yellowSet.get(0).getName(), yellowShadows.get(0).getName());
        values.put(yellowSet.get(1).getName(), yellowShadows.get(1).getName());
        values.put(purpleSet.get(0).getName(), purpleShadows.get(0).getName());
        values.put(purpleSet.get(1).getName(), purpleShadows.get(1).getName());
        result.add(values);

        values = new HashMap<String, String>();
        values.put(yellowSet.get(0).getName(), yellowShadows.get(0).getName());
        values.put(yellowSet.get(1).getName(), yellowShadows.get(1).getName());
        values.put(purpleSet.get(1).getName(), purpleShadows.get(0).getName());
        values.put(purpleSet.get(0).getName(), purpleShadows.get(1).getName());
        result.add(values);

        values = new HashMap<String, String>();
        values.put(yellowSet.get(1).getName(), yellowShadows.get(0).getName());
        values.put(yellowSet.get(0).getName(), yellowShadows.get(1).getName());
        values.put(purpleSet.get(0).getName(), purpleShadows.get(0).getName());
        values.put(purpleSet.get(1).getName(), purpleShadows.get(1).getName());
        result.add(values);

        values = new HashMap<String, String>();
        values.put(yellowSet.get(1).getName(), yellowShadows.get(0).getName());
        values.put(yellowSet.get(0).getName(), yellowShadows.get(1).getName());
        values.put(purpleSet.get(1).getName(), purpleShadows.get(0).getName());
        values.put(purpleSet.get(0).getName(), purpleShadows.get(1).getName());
        result.add(values);
        return result;
    }
}

/*
 * Builds a memory drag question with five number cards behind a wall animation and a board of nine
 * numbers. generateParams samples five numbers and then two of those five as missing; applyParams
 * restores both lists and calls setupStaticQon. createTemplate shows the five cards, makes the
 * missing ones drop targets and makes all nine board pieces draggable with the missing pieces
 * first. createOpening reads the frame id and the wall id that createTemplate stores, so the
 * template has to exist before the opening.
 */
package com.obmebex.lib.assessment.generator.generator.math.memory;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.gdx.widget.FrameLayout;
import com.obmebex.gdx.widget.VerticalLayout;
import com.obmebex.lib.assessment.generator.generator.base.DragMatchGenerator;
import com.obmebex.lib.assessment.qon.QonFactory;
import com.obmebex.lib.assessment.qon.opening.QuestionOpening;
import com.obmebex.lib.assessment.qon.opening.SpineQuestionOpening;
import com.obmebex.lib.assessment.qon.template.drag.DragMatchTemplate;
import com.obmebex.lib.assessment.resource.Asset;

import app.speech.FormatResult;
import app.speech.Formatter;
import app.layout.LayoutUtil;
import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class Memory008 extends DragMatchGenerator {
    /**
     * Number of cards shown; also the length of cardPositions and the number of entries read from
     * selected.
     */
    private final int pickCount = 5;
    private final int timeLimit = 15;

    private Asset boardAsset = new Asset(getGeneratorName(), "board");
    private Asset sceneAsset = new Asset(getGeneratorName(), "scene");
    private Asset wallAsset = new Asset(getGeneratorName(), "wall");
    /**
     * Index k holds the asset named k + 1, so number v is looked up at v - 1.
     */
    private Asset[] numberAssets;
    private Vector2[] cardPositions;
    private Vector2[] gridPositions;
    private String prompt = "把缺失的数字找出来，放回原来的位置";
    private Vector2 centerPos = new Vector2(600, 252.84f);
    /**
     * offset - centerPos = (599.16 - 600, 299 - 252.84) = (-0.84, 46.16) is where the scene sprite
     * sits in the frame.
     */
    private Vector2 offset = new Vector2(599.16f, 299.00f);

    /**
     * Both lists hold 1-based numbers; missing is sampled from selected, so every missing number
     * also appears among the cards.
     */
    private List<Integer> missing;
    private List<Integer> selected;

    private String wallText;
    private String layoutId;

    public Memory008() {
        super();

        numberAssets = new Asset[9];
        for (int i = 0; i < numberAssets.length; i++) {
            numberAssets[i] = new Asset(getGeneratorName(), String.valueOf(i + 1));
        }

        Vector2[] panelGridPositions = new Vector2[] {
            new Vector2(418.40f, 476.00f),
            new Vector2(507.40f, 476.00f),
            new Vector2(596.40f, 476.00f),
            new Vector2(686.40f, 476.00f),
            new Vector2(777.40f, 476.00f),

            new Vector2(418.40f, 597.00f),
            new Vector2(507.40f, 597.00f),
            new Vector2(596.40f, 597.00f),
            new Vector2(686.40f, 597.00f)
        };

        Vector2 gridCenterPoint = new Vector2(600, 536.00f);
        gridPositions = new Vector2[9];
        for (int i = 0; i < gridPositions.length; i++) {
            // cpy leaves the source vectors untouched; grid slot 0 ends at (418.40 - 600, 476 -
            // 536) = (-181.6, -60), and the nine slots form a row of five over a row of four.
            gridPositions[i] = panelGridPositions[i].cpy().sub(gridCenterPoint.cpy());
        }

        Vector2[] panelCardPositions = new Vector2[] {
            new Vector2(264.4f, 329f),
            new Vector2(433.4f, 329f),
            new Vector2(598.4f, 329f),
            new Vector2(766.4f, 329f),
            new Vector2(933.4f, 329f)
        };

        cardPositions = new Vector2[pickCount];
        for (int i = 0; i < pickCount; i++) {
            // Card slot 0 becomes (264.4 - 600, 329 - 252.84) = (-335.6, 76.16); the five cards
            // share one row.
            cardPositions[i] = panelCardPositions[i].cpy().sub(centerPos.cpy());
        }

    }

    @Override
    public QuestionOpening createOpening() {
        SpineQuestionOpening opening = new SpineQuestionOpening();
        FormatResult formatResult = Formatter.format(getGeneratorName(), "listening");
        opening.setDescription(formatResult.getText());
        opening.setVoiceAssets(QonFactory.toVoicePaths(formatResult.getParts()));
        opening.setViewName(layoutId);
        opening.setSpineNames(new String[] {wallText});
        opening.setSeconds(timeLimit);
        return opening;
    }

    @Override
    public String generateParams(String params) {
        ArgumentChecker.check(params);

        // Missing numbers are drawn from the five selected ones, not from the whole pool;
        // createTemplate indexes numberAssets at v - 1, so each value must lie in 1..9.
        List<Integer> poolList = ListUtil.range(1, 9, true);
        List<Integer> selectedList = ListUtil.sample(poolList, pickCount);
        List<Integer> missList = ListUtil.sample(selectedList, 2);

        SaveState saveState = new SaveState();
        saveState.missing = missList;
        saveState.selected = selectedList;
        return new Json().toJson(saveState, SaveState.class);
    }

    @Override
    public void applyParams(String params) {
        SaveState saveState = new Json().fromJson(SaveState.class, params);

        missing = saveState.missing;
        selected = saveState.selected;

        setupStaticQon();
    }

    @Override
    public DragMatchTemplate createTemplate() {
        DragMatchTemplate template = new DragMatchTemplate(qonFactory, -1);
        template.setDescription(getQonKey());

        List<SpriteEntity> cardEntities = new ArrayList<>();
        List<SpriteEntity> destEntities = new ArrayList<>();
        List<SpriteEntity> dragEntities = new ArrayList<>();

        // Card i shows selected[i] at card slot i; missing cards get value 1 and become targets in
        // the order they occur in selected.
        for (int i = 0; i < pickCount; i++) {
            int v = selected.get(i);
            SpriteEntity cardEntity = qonFactory.createSpriteFromTexture(numberAssets[v - 1].atlas);
            cardEntity.setGravity(17);
            LayoutUtil.setEntityVectorOffset(cardPositions[i], cardEntity);

            if (missing.contains(v)) {
                cardEntity.setValue(1);
                destEntities.add(cardEntity);
            }

            cardEntities.add(cardEntity);
        }

        // randomEntities maps number v to its board piece at v - 1, so missing pieces can be
        // fetched by value.
        SpriteEntity[] randomEntities = new SpriteEntity[9];
        List<SpriteEntity> panelEntities = new ArrayList<>();
        // numbers on the board that are not missing from the wall
        List<SpriteEntity> solidEntities = new ArrayList<>();
        for (int i = 0; i < gridPositions.length; i++) {
            SpriteEntity groove = qonFactory.createSpriteFromTexture(numberAssets[i].atlas);
            groove.setGravity(17);
            LayoutUtil.setEntityVectorOffset(gridPositions[i], groove);
            panelEntities.add(groove);

            if (!missing.contains(i + 1)) {
                solidEntities.add(groove);
            }

            randomEntities[i] = groove;
        }

        // Walking selected in the same order as the card loop keeps the missing pieces aligned
        // with destEntities: selected [7, 2, 9, 4, 5] with missing [4, 7] gives targets [card 7,
        // card 4] and drag entities starting [piece 7, piece 4].
        for (int i = 0; i < pickCount; i++) {
            int v = selected.get(i);
            if (missing.contains(v)) {
                dragEntities.add(randomEntities[v - 1]);
            }
        }

        // The remaining seven pieces follow, so all nine board numbers are draggable while only
        // the first two have a target.
        dragEntities.addAll(solidEntities);

        template.setMatchData(dragEntities, destEntities);
        template.dragPanel.setGravity(17);

        VerticalLayout outerLayout = new VerticalLayout();
        outerLayout.setGravity(17);
        outerLayout.setMarginTop(20);
        template.dragPanel.addChild(outerLayout);

        FrameLayout frameLayout = new FrameLayout();
        // A new random id on every build; createOpening uses it as the view name.
        layoutId = UUID.randomUUID().toString();
        frameLayout.setId(layoutId);
        frameLayout.setGravity(17);
        outerLayout.addChild(frameLayout);

        Entity placehold = qonFactory.createPlaceholder();
        placehold.setWidth(896);
        placehold.setHeight(272);
        placehold.setGravity(17);
        // This 896 by 272 placeholder is the frame's first child, ahead of the scene, the cards
        // and the wall.
        frameLayout.addChild(placehold);

        Entity scene = qonFactory.createSpriteFromTexture(sceneAsset.atlas);
        scene.setGravity(17);
        LayoutUtil.setEntityVectorOffset(offset.cpy().sub(centerPos.cpy()), scene);
        frameLayout.addChild(scene);

        for (SpriteEntity entity : cardEntities) {
            frameLayout.addChild(entity);
        }

        // The wall is added after the cards, and its id becomes the spine name in createOpening.
        Entity wall = qonFactory.createSpineAnimation(wallAsset.getSkeletonPath());
        wall.setGravity(17);
        wallText = wall.getId();
        frameLayout.addChild(wall);

        FrameLayout boardPanel = new FrameLayout();
        // The board sits below the frame in outerLayout with a top margin of 50; its nine pieces
        // are the same entities used as drag sources.
        boardPanel.setMarginTop(50);
        boardPanel.setGravity(17);
        outerLayout.addChild(boardPanel);

        Entity board = qonFactory.createSpriteFromTexture(boardAsset.atlas);
        board.setGravity(17);
        boardPanel.addChild(board);

        for (SpriteEntity entity : panelEntities) {
            boardPanel.addChild(entity);
        }

        return template;
    }

    public static class SaveState {
        List<Integer> missing;
        List<Integer> selected;
    }


}

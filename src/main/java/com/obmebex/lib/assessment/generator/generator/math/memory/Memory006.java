/*
 * Builds a spot-the-difference question with seven animals placed over a scene and a scroll
 * animation, one of which is singled out by missingIndex. generateParams picks one of three
 * position layouts, the missing animal's index and a shuffle of the seven positions, and stores
 * them as JSON; applyParams decodes that into the position list for this question. createTemplate
 * puts each animal in its own pick panel at its position, reorders the panels so the singled-out
 * one comes first and hands them to the PickOneTemplate together with the whole frame.
 * createOpening uses the frame and scroll ids that createTemplate sets, so it must run afterwards.
 */
package com.obmebex.lib.assessment.generator.generator.math.memory;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.gdx.widget.FrameLayout;
import com.obmebex.lib.assessment.generator.generator.base.PickOneGenerator;
import com.obmebex.lib.assessment.qon.QonFactory;
import com.obmebex.lib.assessment.qon.opening.QuestionOpening;
import com.obmebex.lib.assessment.qon.opening.SpineQuestionOpening;
import com.obmebex.lib.assessment.qon.template.pick.PickOneTemplate;
import com.obmebex.lib.assessment.resource.Asset;

import app.layout.LayoutUtil;
import app.speech.FormatResult;
import app.speech.Formatter;
import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class Memory006 extends PickOneGenerator {

    /**
     * Animal i of this array is drawn with asset i and placed at shuffled position i.
     */
    private final String[] animalNames = {
            "bird", "cat", "dog", "lion", "rabbit", "squirrel", "whale"
    };

    private Asset scrollAsset = new Asset(getGeneratorName(), "scroll");
    private Asset sceneAsset = new Asset(getGeneratorName(), "scene");

    private String questionText = "找出图中有什么不一样的地方";

    private Asset[] itemAssets;

    /**
     * Three layouts of seven offsets each, relative to stageCenter, addressed as
     * positionTable[layout][slot].
     */
    private Vector2[][] positionTable;

    /**
     * Must equal animalNames.length and the seven entries of each layout, since createTemplate
     * indexes itemAssets and shuffledPositions up to this count.
     */
    private final int itemCount = 7;
    private final int duration = 20;

    private String questionId;
    private String doorId;

    private Vector2 stageCenter = new Vector2(597.75f, 386.03f);

    /**
     * Entry i is the offset at which animal i is drawn.
     */
    private List<Vector2> shuffledPositions;

    private int missingIndex;

    /**
     * positionIndex picks the layout, positionOrder is the permutation of its seven slots, and
     * missingIndex is the animal moved to the front of the pick list.
     */
    public static class PositionState {
        int positionIndex;
        int missingIndex;
        List<Integer> positionOrder;
    }

    public Memory006() {

        itemAssets = new Asset[animalNames.length];

        for (int i = 0; i < animalNames.length; i++) {
            itemAssets[i] = new Asset(getGeneratorName(), animalNames[i]);
        }

        Vector2[][] positionList = new Vector2[][]{
                new Vector2[]{
                        new Vector2(397.72f, 528.39f),
                        new Vector2(827.72f, 260.39f),
                        new Vector2(669.72f, 336.39f),
                        new Vector2(490.72f, 257.39f),
                        new Vector2(353.72f, 350.39f),
                        new Vector2(581.72f, 488.39f),
                        new Vector2(803.72f, 495.39f),
                },
                new Vector2[]{
                        new Vector2(355.72f, 255.39f),
                        new Vector2(550.72f, 273.39f),
                        new Vector2(797.72f, 270.39f),
                        new Vector2(837.72f, 519.39f),
                        new Vector2(362.72f, 451.39f),
                        new Vector2(542.72f, 531.39f),
                        new Vector2(674.72f, 409.39f),
                },
                new Vector2[]{
                        new Vector2(825.72f, 259.39f),
                        new Vector2(650.72f, 302.39f),
                        new Vector2(465.72f, 259.39f),
                        new Vector2(359.72f, 382.39f),
                        new Vector2(463.72f, 525.39f),
                        new Vector2(648.72f, 475.39f),
                        new Vector2(836.72f, 513.39f),
                }
        };

        // The sizes here match positionList, 3 layouts by 7 positions; Vector2.sub changes each
        // source vector in place, for example (397.72, 528.39) minus (597.75, 386.03) gives
        // (-200.03, 142.36).
        this.positionTable = new Vector2[3][7];

        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 7; j++) {
                positionTable[i][j] = positionList[i][j].sub(stageCenter);
            }
        }

    }

    @Override
    public QuestionOpening createOpening() {
        SpineQuestionOpening opening = new SpineQuestionOpening();

        FormatResult result = Formatter.format(getGeneratorName(), "listening");
        opening.setDescription(result.getText());
        opening.setVoiceAssets(QonFactory.toVoicePaths(result.getParts()));

        opening.setViewName(questionId);
        opening.setSpineNames(new String[]{doorId});
        opening.setSeconds(duration);

        return opening;
    }

    @Override
    public String generateParams(String prevParams) {
        ArgumentChecker.check(prevParams);

        // Layout, missing animal and slot order are drawn independently, so any animal can land in
        // any slot of any layout.
        int templateId = ArrayUtil.randomInt(positionTable.length);
        int missingIndex = ArrayUtil.randomInt(itemCount);

        List<Integer> valueList = ListUtil.range(0, itemCount);
        ArrayUtil.shuffle(valueList);

        PositionState state = new PositionState();
        state.positionIndex = templateId;
        state.missingIndex = missingIndex;
        state.positionOrder = valueList;

        Json json = new Json();
        return json.toJson(state, PositionState.class);
    }

    @Override
    public void applyParams(String params) {
        Json json = new Json();
        PositionState state = json.fromJson(PositionState.class, params);

        int positionIndex = state.positionIndex;
        this.missingIndex = state.missingIndex;
        List<Integer> positionOrder = state.positionOrder;

        // Arrays.asList wraps the chosen layout so ListUtil.reorder can rearrange its slots by the
        // stored order.
        this.shuffledPositions = ListUtil.reorder(Arrays.asList(positionTable[positionIndex]), positionOrder);

        setupStaticQon();
    }

    @Override
    public PickOneTemplate createTemplate() {
        PickOneTemplate view = new PickOneTemplate(qonFactory);

        view.setDescription(getQonKey());

        FrameLayout panel = new FrameLayout();
        panel.setGravity(17);
        view.contentPanel.addChild(panel);

        Entity placeholder = qonFactory.createPlaceholder();
        placeholder.setWidth(788);
        placeholder.setHeight(505);
        placeholder.setGravity(17);

        panel.addChild(placeholder);

        Entity scene = qonFactory.createSpriteFromTexture(sceneAsset.atlas);
        scene.setGravity(17);
        panel.addChild(scene);

        // Remains null unless some loop index equals missingIndex, so missingIndex must be below
        // itemCount.
        FrameLayout missingPart = null;
        List<Entity> itemList = new ArrayList<>();
        for (int i = 0; i < itemCount; i++) {

            FrameLayout pickPanel = new FrameLayout();
            pickPanel.setGravity(17);

            Entity item = qonFactory.createSpriteFromTexture(itemAssets[i].atlas);
            item.setGravity(17);
            pickPanel.addChild(item);

            Vector2 positionVector = shuffledPositions.get(i);
            // The offset goes on the wrapping panel, not on the sprite, so the whole pick panel
            // moves to the slot.
            LayoutUtil.setEntityVectorOffset(positionVector, pickPanel);
            itemList.add(pickPanel);

            if (i == missingIndex) {
                missingPart = pickPanel;
            }

            panel.addChild(pickPanel);
        }

        // 把missingPart移到itemList最后
        itemList.remove(missingPart);
        itemList.add(missingPart);

        // With the missing panel moved to the end, reversing puts it at index 0 and reverses the
        // rest; for example missingIndex 2 turns [0, 1, 3, 4, 5, 6, 2] into [2, 6, 5, 4, 3, 1, 0].
        Collections.reverse(itemList);

        // The scroll is added to the frame after every animal panel, and its id is kept so that
        // createOpening can name it.
        Entity scroll = qonFactory.createSpineAnimation(scrollAsset.getSkeletonPath());
        scroll.setGravity(48);
        this.doorId = scroll.getId();
        panel.addChild(scroll);

        // Only the list given to the template is reordered; the panels were already added to the
        // frame in animal order 0 to 6.
        view.applyEntities(itemList);
        view.bindPickingPanel(panel);

        // The question id is the frame's own id and is set only here, so createOpening sees it
        // only after createTemplate has run.
        this.questionId = panel.getId();
        view.view.setFrameType(1);

        return view;
    }
}

/*
 * Builds a recall question: three of six fruits are placed at fixed spots on a scene with a
 * curtains animation in the same frame, and the choices are four fruit sprites. generateParams
 * samples the three shown fruits and the choices and stores them as JSON; applyParams decodes them
 * and sets up a static question. createTemplate lays out the fruits, curtains and choice sprites
 * from the decoded indices and assigns the frame and curtains ids, which createOpening later
 * passes to the opening.
 */
package com.obmebex.lib.assessment.generator.generator.math.memory;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.gdx.widget.FrameLayout;
import com.obmebex.lib.assessment.generator.generator.base.ChoiceCircleGenerator;
import com.obmebex.lib.assessment.qon.QonFactory;
import com.obmebex.lib.assessment.qon.opening.QuestionOpening;
import com.obmebex.lib.assessment.qon.opening.SpineQuestionOpening;
import com.obmebex.lib.assessment.qon.template.ChoiceCircleTemplate;
import com.obmebex.lib.assessment.resource.Asset;

import app.layout.LayoutUtil;
import app.speech.FormatResult;
import app.speech.Formatter;
import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class Memory005 extends ChoiceCircleGenerator {

    /**
     * A fruit's position in this array is the index used by the stored selections and choices, and
     * fruitAssets follows the same order.
     */
    private final String[] fruitNames = {
            "apple", "orange", "grapes", "banana", "watermelon", "strawberry"
    };

    private Asset curtainsAsset = new Asset(getGeneratorName(), "curtains");
    private Asset sceneAsset = new Asset(getGeneratorName(), "scene");

    private String questionText = "选出图中出现过的物体";

    private Asset[] fruitAssets;

    /**
     * Offsets of the three fruit slots from stageCenter, filled in by the constructor.
     */
    private Vector2[] slotPositions;

    private final int choiceCount = 4; // 选项数量

    private String questionId;
    private String doorId;

    private final int duration = 10;

    /**
     * Reference point that the fixed slot coordinates are measured against.
     */
    private Vector2 stageCenter = new Vector2(599.5f, 303);

    private List<Integer> selectedIndices;
    private List<Integer> choiceIndices;

    /**
     * selected holds the three fruit indices shown in the scene; choices starts with one of them,
     * followed by three more sampled indices.
     */
    public static class SelectionState {
        List<Integer> selected;
        List<Integer> choices;
    }

    public Memory005() {
        this.fruitAssets = new Asset[fruitNames.length];

        for (int i = 0; i < fruitNames.length; i++) {
            fruitAssets[i] = new Asset(getGeneratorName(), fruitNames[i]);
        }

        Vector2[] positions = new Vector2[]{
                new Vector2(499.83f, 341.58f),
                new Vector2(708.11f, 351.78f),
                new Vector2(607.72f, 348.91f)
        };

        this.slotPositions = new Vector2[3];

        for (int i = 0; i < slotPositions.length; i++) {
            // libGDX Vector2.sub changes the vector it is called on and returns it, so each local
            // entry becomes the slot offset itself; for example (499.83, 341.58) minus (599.5,
            // 303) gives (-99.67, 38.58).
            this.slotPositions[i] = positions[i].sub(stageCenter);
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

        // Covers every fruit index, so samples from it refer to entries of fruitAssets.
        List<Integer> allIndices = ListUtil.range(0, fruitNames.length);
        List<Integer> selected = ListUtil.sample(allIndices, 3);

        List<Integer> choiceList = new ArrayList<>();
        // The first choice is a shown fruit picked at random from selected; the other three are
        // sampled from all fruit indices with selected passed as the third argument.
        choiceList.add(ArrayUtil.randomElement(selected));
        choiceList.addAll(ListUtil.sample(allIndices, 3, selected));

        SelectionState state = new SelectionState();
        state.selected = selected;
        state.choices = choiceList;

        Json json = new Json();
        return json.toJson(state, SelectionState.class);
    }

    @Override
    public void applyParams(String params) {
        Json json = new Json();
        SelectionState selectionState = json.fromJson(SelectionState.class, params);

        this.selectedIndices = selectionState.selected;
        this.choiceIndices = selectionState.choices;

        setupStaticQon();
    }

    @Override
    public ChoiceCircleTemplate createTemplate() {
        ChoiceCircleTemplate view = new ChoiceCircleTemplate(qonFactory, choiceCount, 1);

        view.setDescription(getQonKey());

        FrameLayout layout = new FrameLayout();
        // A new UUID is made on every call, so createOpening must run after the template it should
        // refer to.
        questionId = UUID.randomUUID().toString();
        layout.setGravity(17);
        layout.setId(questionId);
        view.contentPanel.addChild(layout);

        Entity placeholder = qonFactory.createPlaceholder();
        placeholder.setWidth(601);
        placeholder.setHeight(416);
        placeholder.setGravity(17);

        layout.addChild(placeholder);

        Entity scene = qonFactory.createSpriteFromTexture(sceneAsset.atlas);
        scene.setGravity(17);
        layout.addChild(scene);

        // Loops over the three slots, so selectedIndices must hold at least three indices; slot i
        // shows the fruit at selectedIndices.get(i).
        for (int i = 0; i < slotPositions.length; i++) {
            Entity fruit = qonFactory.createSpriteFromTexture(fruitAssets[selectedIndices.get(i)].atlas);
            fruit.setGravity(17);
            LayoutUtil.setEntityVectorOffset(slotPositions[i], fruit);
            layout.addChild(fruit);
        }

        Entity curtains = qonFactory.createSpineAnimation(curtainsAsset.getSkeletonPath());
        curtains.setGravity(17);
        // Kept so that createOpening can name the curtains animation added last to the frame.
        doorId = curtains.getId();
        layout.addChild(curtains);

        List<Entity> choiceList = new ArrayList<>();
        // Choices keep the stored order, so the shown fruit picked in generateParams stays at
        // index 0.
        for (Integer choice : choiceIndices) {
            Entity entity = qonFactory.createSpriteFromTexture(fruitAssets[choice].atlas);
            entity.setGravity(17);
            choiceList.add(entity);
        }

        view.setChoices(choiceList);

        return view;
    }
}

/*
 * Builds a pick-one question showing four stacks of coloured shapes that grow by one colour at
 * each step, with one stack hidden behind a question mark. generateParams draws the random puzzle
 * and serializes it to JSON through Pattern012Data. applyParams reads that JSON back into the
 * fields, and createTemplate reads those fields to lay out the question row and the choice panel,
 * so applyParams must run before createTemplate.
 */
package com.obmebex.lib.assessment.generator.generator.math.pattern;

import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.gdx.widget.FrameLayout;
import com.obmebex.gdx.widget.HorizontalLayout;
import com.obmebex.gdx.widget.VerticalLayout;
import com.obmebex.lib.assessment.generator.generator.base.PickOneGenerator;
import com.obmebex.lib.assessment.qon.template.pick.PickOneTemplate;
import com.obmebex.lib.assessment.resource.Asset;

import app.asset.catalog.AssetArrays;
import app.assessment.sort.FirstFixedSorter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Pattern012 extends PickOneGenerator {

    /**
     * Serialized form of one puzzle: the shape row, which of the four question stacks is hidden,
     * the stacks as colour-index arrays, and the choice stacks. libGDX Json writes and reads these
     * fields by reflection, so renaming one changes the JSON format.
     */
    public static class Pattern012Data {
        int shape;
        int missing;
        List<int[]> question;
        List<int[]> choices;
    }

    private int shape;
    private int missing;
    private List<int[]> question;
    private List<int[]> choices;

    private final Asset panelAsset = new Asset(getGeneratorName(), "panel");
    private final Asset[][] sceneAssets = AssetArrays.ShapeAssets.ShapeColor.colorGrid;
    private final Asset markAsset = new Asset(getGeneratorName(), "question_mark");

    private final float spacing = 0.3f;
    private final String prompt = "根据下面图片的规律，找出问号应该对应的图片。";

    /**
     * Draws one stack by adding a centred sprite to a single FrameLayout for each colour index in
     * the sequence, all from the same shape row of the grid.
     */
    private FrameLayout buildRow(int[] sequence, int shapeNo) {
        FrameLayout layout = new FrameLayout();
        layout.setGravity(17);
        for (int i = 0; i < sequence.length; i++) {
            // The size argument falls by spacing for each element: for five colours it is 1.5,
            // 1.2, 0.9, 0.6 and 0.3, so later colours get smaller sprites.
            layout.addChild(qonFactory.createCenteredSprite(sceneAssets[shapeNo][sequence[i]].texture, 1.5f - i * spacing));
        }
        return layout;
    }


    @Override
    public String generateParams(String languageName) {
        Pattern012Data data = new Pattern012Data();

        int offset = ArrayUtil.randomInt(1, 3);
        int shape = ArrayUtil.randomInt(AssetArrays.ShapeAssets.ShapeColor.shapeOrder.length);
        // Colour indices come from a range starting at 1, so column 0 of the colour grid is not
        // drawn from; five of them are then sampled.
        int[] allIndices = ArrayUtil.intRange(1, AssetArrays.ShapeAssets.ShapeColor.colorOrder.length - 1);
        int[] indices = ArrayUtil.sample(allIndices, 5);
        int missing = ArrayUtil.randomInt(4);

        // 题目
        List<int[]> question = new ArrayList<>();
        // Row i holds the first offset + i sampled colours, so each stack extends the previous one
        // by one colour. Example: offset 2 and indices [4,7,1,9,3] give [4,7], [4,7,1], [4,7,1,9]
        // and [4,7,1,9,3].
        for (int i = 0; i < 4; i++) {
            int[] sequence = new int[offset + i];
            for (int j = 0; j < sequence.length; j++) {
                sequence[j] = indices[j];
            }
            question.add(sequence);
        }
        // 选项
        List<int[]> choices = new ArrayList<>();
        // The correct choice is the hidden row itself, placed at index 0 of choices.
        int[] answer = question.get(missing);
        choices.add(answer);
        List<int[]> distractors;
        if (missing == 0) {
            // Three distractors are sampled from the question rows, with the answer array passed
            // as the third argument.
            distractors = ListUtil.sample(question, 3, Arrays.asList(answer));
        } else {
            distractors = ListUtil.sample(question, 3, Arrays.asList(answer));
        }
        for (int[] distractor : distractors) {
            // Each distractor's colours are permuted by a shuffled list of its own positions, so
            // it keeps its length and colours but changes their stacking order.
            List<Integer> shuffleIndex = ListUtil.range(0, distractor.length);
            ArrayUtil.shuffle(shuffleIndex);
            // 顺序变化
            choices.add(ArrayUtil.toIntArray(ListUtil.reorder(
                Arrays.asList(ArrayUtil.box(distractor)), shuffleIndex)));
        }
        // Called after the answer has been placed at index 0.
        FirstFixedSorter.sortKeepingFirst(choices);
        data.shape = shape;
        data.question = question;
        data.choices = choices;
        data.missing = missing;
        return new Json().toJson(data, Pattern012Data.class);
    }

    @Override
    public void applyParams(String params) {
        Json json = new Json();
        // Restores exactly the fields createTemplate reads; shape must be a valid row of the
        // colour grid, since buildRow indexes sceneAssets with it.
        Pattern012Data data = json.fromJson(Pattern012Data.class, params);
        shape = data.shape;
        question = data.question;
        choices = data.choices;
        missing = data.missing;

        setupStaticQon();
    }

    @Override
    public PickOneTemplate createTemplate() {
        PickOneTemplate qon = new PickOneTemplate(qonFactory);

        qon.setDescription(getQonKey());

        VerticalLayout verticalLayout = new VerticalLayout();
        verticalLayout.setGravity(17);
        qon.contentPanel.addChild(verticalLayout);

        // question
        {
            HorizontalLayout question = new HorizontalLayout();
            question.setGravity(17);
            for (int i = 0; i < this.question.size(); i++) {
                // The hidden stack is replaced by a question-mark sprite, so the row still has
                // four positions.
                if (i != missing) {
                    // 正常图片
                    question.addChild(buildRow(this.question.get(i), shape));
                } else {
                    // 问号
                    question.addChild(qonFactory.createSpriteFromTexture(markAsset.atlas));
                }
            }
            for (Entity entity : question.getChildren()) {
                entity.setMarginLeft(5f);
                entity.setMarginRight(5f);
                entity.setGravity(17);
            }
            verticalLayout.addChild(question);
        }

        FrameLayout answerLayout = new FrameLayout();
        answerLayout.setGravity(17);
        verticalLayout.addChild(answerLayout);

        answerLayout.setMarginTop(50f);

        Entity panel = qonFactory.createSpriteFromTexture(panelAsset.atlas);
        panel.setGravity(17);
        answerLayout.addChild(panel);
        // choices
        {
            HorizontalLayout answers = new HorizontalLayout();
            answers.setGravity(17);
            // 创建选项
            List<FrameLayout> choiceEntities = new ArrayList<>();
            // choiceEntities follows the stored choice order. Only the order in which the entities
            // are added to the answers layout is shuffled, and applyEntities receives the
            // unshuffled list.
            for (int[] answer : choices) {
                FrameLayout answerEntity = buildRow(answer, shape);
                choiceEntities.add(answerEntity);
            }
            // 乱序
            List<Integer> index = ListUtil.range(0, choices.size());
            ArrayUtil.shuffle(index);
            // 添加到容器
            for (FrameLayout answerEntity : ListUtil.reorder(choiceEntities, index)) {
                answers.addChild(answerEntity);
            }
            answerLayout.addChild(answers);
            qon.setEntities(answers);
            qon.applyEntities(choiceEntities);
        }
        return qon;
    }
}

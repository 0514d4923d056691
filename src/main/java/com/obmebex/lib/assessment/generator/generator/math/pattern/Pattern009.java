/*
 * Builds a three-by-three matrix puzzle. Each cell stacks one image per layer of an asset group,
 * and a digit per layer selects which image that layer shows. generateParams picks a difficulty, a
 * group, random start digits, per-layer steps and a missing cell. It computes the missing cell's
 * digits with applyInterval as the answer, adds distinct random distractors, and serializes
 * everything. applyParams copies the data into fields and selects choiceAssets from assetGroups.
 * createTemplate rebuilds every other cell with the same formula and puts a button plus the
 * shuffled choice frame in the missing cell. The layout of the first choice list is registered as
 * the toggle entity.
 */
package com.obmebex.lib.assessment.generator.generator.math.pattern;

import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.ContainerEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.widget.ButtonEntity;
import com.obmebex.gdx.widget.FrameLayout;
import com.obmebex.gdx.widget.TableLayout;
import com.obmebex.lib.assessment.generator.generator.base.ToggleGenerator;
import com.obmebex.lib.assessment.qon.template.ToggleTemplate;
import com.obmebex.lib.assessment.resource.Asset;
import app.asset.catalog.AssetArrays;
import app.assessment.sort.FirstFixedSorter;
import app.core.assessment.util.ListKeys;
import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 矩阵推理
 */
public class Pattern009 extends ToggleGenerator {

    private final int choiceCount = 4;
    private final int sequenceLength = 3;
    /**
     * Cell count of the matrix; createTemplate lays the cells out three per row and lostIndex is
     * one of these positions.
     */
    private final int totalChoices = 9;
    private final String difficultyEasy = "easy";
    private final String difficultyHard = "hard";
    /**
     * A random entry is used when the params string has no difficultyType.
     */
    private final String[] difficultyLevels = {difficultyEasy, difficultyHard};
    private final Asset questionMark;

    private final String instruction = "根据下面图片的规律，找出问号应该对应的图片。";

    private List<Integer> startValues; // 起始数字生成的集合
    private List<Integer> intervals; // 间隔生成的集合
    private int lostIndex; // 缺失图片的位置
    private List<List<Integer>> choiceSets; // 所有选项的组合(内部是每个选项的数字生成的集合)
    private Asset[][] choiceAssets; // 所有选项图片待选集合
    private Entity answerEntity;

    /**
     * Sizes assetGroups; the constructor fills exactly this many groups.
     */
    public int groupCount = 6;
    private Asset[][][] assetGroups;

    /**
     * Groups 4 and 5 (indexes 3 and 4) have one layer each; the other four have three layers.
     */
    public Pattern009() {
        assetGroups = new Asset[groupCount][][];
        questionMark = new Asset(getGeneratorName(), "interrogation");

        assetGroups[0] = loadAssetGroup(1, 3);
        assetGroups[1] = loadAssetGroup(2, 3);
        assetGroups[2] = loadAssetGroup(3, 3);
        assetGroups[3] = loadAssetGroup(4, 1);
        assetGroups[4] = loadAssetGroup(5, 1);
        assetGroups[5] = loadAssetGroup(6, 3);
    }

    /**
     * Layer i of group g is built from "g/(i+1)/%d" with the numbers 1 to 3; for example group 2,
     * layer 0 uses "2/1/%d".
     */
    private Asset[][] loadAssetGroup(int groupID, int optionCount) {
        Asset[][] assetOptions = new Asset[optionCount][];
        for (int i = 0; i < optionCount; i++) {
            assetOptions[i] = AssetArrays.buildNumberedAssets(getGeneratorName(), groupID + "/" + (i + 1) + "/%d", 1, 3, true);
        }
        return assetOptions;
    }

    // 根据数字列表创建layout
    private FrameLayout createSequenceLayout(List<Integer> nums) {
        FrameLayout sequenceLayout = new FrameLayout();
        for (int i = 0; i < nums.size(); i++) {
            Asset digitAsset = choiceAssets[i][nums.get(i)];
            Entity digitEntity = qonFactory.createSpriteFromTexture(digitAsset.texture);
            digitEntity.setGravity(17);
            sequenceLayout.addChild(digitEntity);
        }
        return sequenceLayout;
    }

    // 创建问号元素
    private SpriteEntity createQuestionSprite() {
        SpriteEntity qEntity = qonFactory.createSpriteFromTexture(questionMark.texture);
        qEntity.setGravity(17);
        return qEntity;
    }

    // 创建选择区
    private FrameLayout createChoiceLayout() {
        List<Entity> elements = new ArrayList<>();
        for (List<Integer> numList : choiceSets) {
            Entity digitLayout = createSequenceLayout(numList);
            digitLayout.setGravity(17);
            elements.add(digitLayout);
            // indexOf compares lists by content; generateParams keeps choice keys distinct, so
            // only the first list marks the answer.
            if (choiceSets.indexOf(numList) == 0) {
                answerEntity = digitLayout;
            }
        }

        ArrayUtil.shuffle(elements);
        FrameLayout choiceLayout = new FrameLayout();
        // The question-mark sprite goes in first and the shuffled choice layouts follow, so the
        // answer's position varies.
        choiceLayout.addChild(createQuestionSprite());
        for (Entity ele : elements) {
            choiceLayout.addChild(ele);
        }
        choiceLayout.setGravity(17);
        return choiceLayout;
    }

    @Override
    public String generateParams(String paramsString) {
        // Any value other than "easy" or "hard" skips the group restriction below yet still gets
        // per-layer steps like hard.
        String difficultyType = ArgumentChecker.check(paramsString).getString("difficultyType", ArrayUtil.randomElement(difficultyLevels));

        SequenceData data = new SequenceData();

        int groupID = ArrayUtil.randomInt(assetGroups.length);
        // 如果难度等级是 hard, 不能选择每个序列选项只有1个选择的分组
        if (difficultyType.equals(difficultyHard)) {
            // Rerolls until a group with more than one layer comes up; four of the six groups
            // qualify.
            while (assetGroups[groupID].length == 1) {
                groupID = ArrayUtil.randomInt(assetGroups.length);
            }
        }

        int len = assetGroups[groupID].length; // 序列长度
        List<Integer> start = generateSequence(len);

        // 生成间隔序列
        List<Integer> interval = new ArrayList<>();
        int intervalValue;

        // Easy uses one step for every layer; otherwise each layer draws its own step with
        // randomInt(1, 2, true).
        if (difficultyType.equals(difficultyEasy)) {
            intervalValue = ArrayUtil.randomInt(1, 2, true);
            for (int i = 0; i < len; i++) {
                interval.add(intervalValue);
            }
        } else {
            for (int i = 0; i < len; i++) {
                interval.add(ArrayUtil.randomInt(1, 2, true));
            }
        }


        // 选择丢图片的坐标 lost
        int lostIdex = ArrayUtil.randomInt(totalChoices);
        // Computed with the same formula createTemplate uses for visible cells, so the answer fits
        // the matrix.
        List<Integer> answer = applyInterval(start, interval, lostIdex); // 选择正确选项

        // 生成选项
        List<List<Integer>> choiceSets = new ArrayList<>();
        Set<String> existingChoices = new HashSet<>();

        choiceSets.add(answer);
        existingChoices.add(ListKeys.toKey(answer));

        // 针对每个序列只有一个的情况，改为三个选项
        int choiceNum = 4;
        if (len == 1) {
            choiceNum = 3;
        }

        // 选择其他干扰项
        while (existingChoices.size() < choiceNum) {
            List<Integer> others = generateSequence(len);
            String key = ListKeys.toKey(others);
            if (!existingChoices.contains(key)) {
                existingChoices.add(key);
                choiceSets.add(others);
            }
        }

        // createChoiceLayout treats entry 0 as the answer, matching where answer was placed above.
        FirstFixedSorter.sortKeepingFirst(choiceSets);

        data.assetId = groupID;
        data.start = start;
        data.interval = interval;
        data.lost = lostIdex;
        data.choices = choiceSets;

        return new Json().toJson(data, SequenceData.class);
    }

    @Override
    public void applyParams(String paramsString) {
        SequenceData data = new Json().fromJson(SequenceData.class, paramsString);
        this.startValues = data.start;
        this.intervals = data.interval;
        this.lostIndex = data.lost;
        this.choiceSets = data.choices;

        // assetId indexes assetGroups; the chosen group's layer arrays are what
        // createSequenceLayout indexes by digit.
        this.choiceAssets = assetGroups[data.assetId];
        setupStaticQon();
    }

    @Override
    public ToggleTemplate createTemplate() {
        ToggleTemplate template = new ToggleTemplate(qonFactory, 1);
        template.setDescription(getQonKey());

        FrameLayout question = new FrameLayout();
        question.setGravity(17);
        ButtonEntity buttonEntity = qonFactory.createButton();
        buttonEntity.setGravity(17);
        question.addChild(buttonEntity);

        FrameLayout choiceLayout = createChoiceLayout();
        question.addChild(choiceLayout);

        List<Entity> matrixElements = new ArrayList<>();
        // Cells are appended in order 0 to 8 and the table wraps every three, so cell i sits at
        // row i / 3 and column i % 3.
        for (int i = 0; i < totalChoices; i++) {
            if (i != lostIndex) {
                ContainerEntity imgGroup = createSequenceLayout(applyInterval(startValues, intervals, i));
                for (Entity img : imgGroup.getChildren()) {
                    img.setMargin(10);
                }
                matrixElements.add(imgGroup);
            } else {
                matrixElements.add(question);
            }
        }

        TableLayout choicesTable = qonFactory.layoutTable(matrixElements, 3);
        template.contentPanel.addChild(choicesTable);

        template.assignPanelNames(choiceLayout);

        template.setToggleEntities(answerEntity);
        template.setToggleButtons(buttonEntity);
        template.view.setNinePatchPadding(20);
        template.view.setNinePatchType(2);

        return template;
    }

    /**
     * 第N位的值是，start 序列与 interval 序列乘以 lostPosition 后按位相加并对 3 取余，再减去 lostPosition / 3 做反向偏移（仍对 3 取余）
     *
     * @param start 起始序列
     * @param interval 间隔序列
     * @param lostPosition 待求解位置
     * @return 根据数字推导结果返回
     */
    private List<Integer> applyInterval(List<Integer> start, List<Integer> interval, int lostPosition) {
        List<Integer> digitList = new ArrayList<>();
        for (int i = 0; i < start.size(); i++) {
            // Example: start [0,2,1], interval [1,2,1], position 4 gives [1,1,2], then the row 4 /
            // 3 = 1 is subtracted to give [0,0,1]; for cells 0 to 8 the row is at most 2, so
            // adding 3 keeps the value non-negative.
            int digit = (start.get(i) + interval.get(i) * lostPosition) % 3;
            digit = (digit - lostPosition / 3 + 3) % 3;
            digitList.add(digit);
        }
        return digitList;
    }

    /**
     * 随机生成序列中的每个数字
     *
     * @param len 序列数字个数
     * @return 生成数字的列表
     */
    private List<Integer> generateSequence(int len) {
        // Each digit comes from randomInt(3), the same range applyInterval's modulo produces.
        List<Integer> seq = new ArrayList<>();
        for (int i = 0; i < len; i++) {
            seq.add(ArrayUtil.randomInt(3));
        }
        return seq;
    }

    /**
     * assetId is an index into assetGroups, and lost is a cell index from 0 to 8.
     */
    public static class SequenceData {
        int assetId;
        int lost; // 缺失位置
        List<Integer> start; // 初始值
        List<Integer> interval; // 序列间隔
        List<List<Integer>> choices; // 选项
    }

}

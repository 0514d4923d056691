package com.obmebex.lib.assessment.generator.generator.math.counting;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;
import com.obmebex.gdx.entity.ContainerEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.PlaceholderEntity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.gdx.widget.FrameLayout;
import com.obmebex.gdx.widget.HorizontalLayout;
import com.obmebex.gdx.widget.VerticalLayout;
import com.obmebex.lib.assessment.generator.generator.base.PickOneGenerator;
import com.obmebex.lib.assessment.qon.template.pick.PickOneTemplate;
import com.obmebex.lib.assessment.resource.Asset;

import app.core.util.check.ArgumentChecker;
import app.assessment.model.IntTriple;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Builds a pick-one question in which two animals each blow a row of colored bubbles, and the
 * learner picks the animal with more or with fewer bubbles. generateParams draws two counts that
 * always differ, orders them so the correct animal comes first, and pairs each count with a random
 * animal and color as an IntTriple. applyParams restores the triples and sets up the question for
 * the compare type. createTemplate draws one row per triple, shuffles only their on-screen order,
 * and hands the template the rows in generation order.
 */
public class Counting010 extends PickOneGenerator {

    // 固定内容
    private final Asset[] animalAssets = new Asset[]
        {new Asset(getGeneratorName(), "octopus"), new Asset(getGeneratorName(), "fox"), new Asset(getGeneratorName(), "mouse")};
    private final Asset[] colorAssets = new Asset[]
        {new Asset(getGeneratorName(), "red"), new Asset(getGeneratorName(), "green"), new Asset(getGeneratorName(), "orange"), new Asset(getGeneratorName(), "blue")};

    /**
     * Every part of the class assumes exactly two rows: the loop in generateParams, the
     * two-element maxCount in createTemplate, and the 0..2 shuffle indices.
     */
    private final int bubbleCount = 2;
    private List<IntTriple> bubbles;

    // 变化内容
    private String moreType = "more";
    private String fewerType = "fewer";
    private String[] compareTypes = new String[]{fewerType, moreType};
    private final String moreQuestion = "下面哪个小动物吹的泡泡比较多？";
    private final String fewerQuestion = "下面哪个小动物吹的泡泡比较少？";

    /**
     * In each IntTriple, first is an index into animalAssets, second an index into colorAssets,
     * and third the number of bubbles.
     */
    public static class Counting010Data {
        String compareType;
        List<IntTriple> bubbles;
    }

    /**
     * Width grows with the larger bubble count so that both rows get frames of the same size. For
     * example, maxCount 6 gives 180 + 70 * 6 = 600 wide and 160 high.
     */
    private PlaceholderEntity createPlaceholder(int maxCount) {
        PlaceholderEntity entity = new PlaceholderEntity();
        entity.setGravity(17);
        entity.setWidth(180 + 70*maxCount);
        entity.setHeight(160);
        return entity;
    }

    @Override
    public String generateParams(String params) {

        JsonValue config = ArgumentChecker.check(params);
        // If the config gives no compareType, fewer or more is chosen at random.
        String type = config.getString("compareType", ArrayUtil.randomElement(compareTypes));
        Counting010Data data = new Counting010Data();

        // 存储每次随机的参数
        data.bubbles = new ArrayList<>();

        int num1 = ArrayUtil.randomInt(3, 7, true);
        // The offset is never zero, so the counts always differ and one animal has strictly more
        // bubbles. For example, num1 = 5 with -2 gives num2 = 3.
        int num2 = num1 + ArrayUtil.randomElement(new Integer[]{1, 2, -1, -2});
        List<Integer> nums = new ArrayList<>(Arrays.asList(num1, num2));
        Collections.sort(nums);

        // 根据结构化配置设置比较方法
        if (type.equals(moreType)) {
            // After the ascending sort the smaller count comes first. Reversing for more puts the
            // larger count first, so bubble 0 is always the correct answer. For example, [3, 5]
            // becomes [5, 3].
            Collections.reverse(nums);
        }

        // Animal and color indices are drawn separately, and the i-th of each is paired with the
        // i-th count in the loop below.
        List<Integer> animals = ListUtil.sample(ListUtil.range(0, animalAssets.length), bubbleCount);
        List<Integer> colors = ListUtil.sample(ListUtil.range(0, colorAssets.length), bubbleCount);

        for (int i = 0; i < bubbleCount; i++) {
            IntTriple bubble = new IntTriple(animals.get(i), colors.get(i), nums.get(i));
            data.bubbles.add(bubble);
        }
        data.compareType = type;
        return new Json().toJson(data, Counting010Data.class);
    }

    @Override
    public void applyParams(String params) {
        Counting010Data data = new Json().fromJson(Counting010Data.class, params);
        String compareType = data.compareType;
        bubbles = data.bubbles;
        // Only more and fewer reach setupQon; any other compareType leaves the question unset.
        if (compareType.equals(moreType)) {
            setupQon(compareType);
        } else if (compareType.equals(fewerType)) {
            setupQon(compareType);
        }
    }

    @Override
    public PickOneTemplate createTemplate() {

        PickOneTemplate template = new PickOneTemplate(qonFactory);
        template.setDescription(getQonKey());
        List<ContainerEntity> choices = new ArrayList<>();
        // Both rows use the larger count for the placeholder width, so rows of different lengths
        // still line up.
        int maxCount = Math.max(bubbles.get(0).third, bubbles.get(1).third);
        for (IntTriple bubble : bubbles) {
            FrameLayout layout = new FrameLayout();
            layout.setGravity(17);
            PlaceholderEntity placeholder = createPlaceholder(maxCount);
            layout.addChild(placeholder);
            HorizontalLayout content = new HorizontalLayout();
            Entity animal = qonFactory.createSpriteFromTexture(animalAssets[bubble.first].atlas);
            content.addChild(animal);
            for (int i = 0; i < bubble.third; i++) {
                Entity e = qonFactory.createSpriteFromTexture(colorAssets[bubble.second].atlas);
                e.setMargin(5f);
                content.addChild(e);
            }
            content.setGravity(19);
            layout.addChild(content);
            choices.add(layout);
        }

        VerticalLayout layout = new VerticalLayout();
        layout.setGravity(17);
        template.contentPanel.addChild(layout);

        // 选项插空
        List<Integer> indices = ListUtil.range(0, 2);
        // Only the display order is shuffled. applyEntities below still receives choices in
        // generation order, with the correct row at index 0.
        ArrayUtil.shuffle(indices);
        List<ContainerEntity> shuffledChoices = ListUtil.reorder(choices, indices);

        for (ContainerEntity e : shuffledChoices) {
            layout.addChild(e);
        }
        template.bindPickingPanel(layout);
        template.applyEntities(choices);
        return template;
    }
}

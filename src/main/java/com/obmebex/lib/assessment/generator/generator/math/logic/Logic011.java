/*
 * Builds a four-option mirror-clock question. A whole hour is drawn on a clock inside a mirror,
 * and the child answers what the real time will be after some hours. generateParams picks the
 * shown hour and the hours passed, computes the answer, and adds a tempting wrong answer plus two
 * distractor hours before serializing. applyParams restores hour and options and passes the
 * elapsed hours to setupStaticQon. createTemplate draws the mirror with the clock over it; it
 * reads hour and choices, so applyParams must come first.
 */
package com.obmebex.lib.assessment.generator.generator.math.logic;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.gdx.widget.FrameLayout;
import com.obmebex.lib.assessment.generator.generator.base.ChoiceBlockGenerator;
import com.obmebex.lib.assessment.qon.template.ChoiceBlockTemplate;
import com.obmebex.lib.assessment.resource.Asset;

import app.assessment.sort.FirstFixedSorter;
import app.speech.NumberVoice;
import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Logic011 extends ChoiceBlockGenerator {

    private final String assetGroup = "logic011";
    private final String questionText = "艾迪晚上从镜子中看到墙壁上面时钟显示为下图，那么，再过%s个小时是几点？";
    private final int optionCount = 4;
    private Asset mirrorAsset = new Asset(assetGroup, "mirror");
    private Asset faceAsset = new Asset(assetGroup, "face");
    private Asset hourHandAsset = new Asset(assetGroup, "hour_hand");
    private Asset minuteHandAsset = new Asset(assetGroup, "minute_hand");
    private Asset pointAsset = new Asset(assetGroup, "point");

    private List<Integer> choices;
    private int hour;

    /**
     * The minute hand stays at 0, so the clock always reads a whole hour. The hour hand turns hour
     * / 12 of a full circle: hour 3 gives 90 degrees and hour 9 gives 270.
     */
    private FrameLayout buildClockFace(int hour) {
        FrameLayout layout = new FrameLayout();

        Entity face = qonFactory.createSpriteFromTexture(faceAsset.atlas);
        face.setLayoutGravity(17);
        face.setOriginGravity(17);
        layout.addChild(face);

        Entity hourHand = qonFactory.createSpriteFromTexture(hourHandAsset.atlas);
        hourHand.setLayoutGravity(17);
        hourHand.setOriginGravity(17);
        layout.addChild(hourHand);

        Entity minuteHand = qonFactory.createSpriteFromTexture(minuteHandAsset.atlas);
        minuteHand.setLayoutGravity(17);
        minuteHand.setOriginGravity(17);
        layout.addChild(minuteHand);

        Entity pointEntity = qonFactory.createSpriteFromTexture(pointAsset.atlas);
        pointEntity.setLayoutGravity(17);
        pointEntity.setOriginGravity(17);
        layout.addChild(pointEntity);

        minuteHand.setRotation(0);
        hourHand.setRotation(hour / 12f * 360f);
        return layout;
    }


    @Override
    public String generateParams(String raw) {
        ArgumentChecker.check(raw);

        // 1 - 11
        Integer[] allows = new Integer[]{1, 2, 3, 4, 5, 7, 8, 9, 10, 11};
        // 6 is absent because a mirror shows 6 as 6 again. Without it, the shown hour and the real
        // hour 12 - hour always differ, and so do correct and hour + after.
        int hour = ArrayUtil.randomElement(allows);
        int after = ArrayUtil.randomInt(1, 5, true);
        // 镜中时间的实际时间再加上经过的小时数
        int correct = (12 - hour + after - 1) % 12 + 1;

        List<Integer> choices = new ArrayList<>();

        // 正确
        choices.add(correct);

        // 错误答案
        choices.add(hour + after);

        // 干扰项
        List<Integer> excluded = Arrays.asList(ArrayUtil.box(new int[]{correct, hour + after}));
        // The last two options are drawn from the allowed hours, with correct and hour + after
        // passed as the exclusion list to ListUtil.sample.
        choices.addAll(ListUtil.sample(Arrays.asList(allows), 2, excluded));

        ClockState state = new ClockState();
        state.hour = hour;
        state.offset = after;
        // The same list object is stored here and then passed to
        // FirstFixedSorter.sortKeepingFirst, whose return value is not used. Any in-place
        // reordering it does therefore reaches the JSON.
        state.choices = choices;

        FirstFixedSorter.sortKeepingFirst(choices);

        return new Json().toJson(state, ClockState.class);
    }

    @Override
    public void applyParams(String raw) {
        Json json = new Json();

        ClockState state = json.fromJson(ClockState.class, raw);

        hour = state.hour;
        int after = state.offset;
        choices = state.choices;

        // Only the elapsed hours go to setupStaticQon, filling the single %s of questionText. The
        // shown hour reaches the child through the drawn clock.
        setupStaticQon(NumberVoice.getInstruction(after));
    }

    @Override
    public ChoiceBlockTemplate createTemplate() {
        ChoiceBlockTemplate template = new ChoiceBlockTemplate(qonFactory, optionCount, 1);

        template.setDescription(getQonKey());

        FrameLayout content = new FrameLayout();
        content.setLayoutGravity(17);

        // 镜子
        Entity mirror = qonFactory.createSpriteFromTexture(mirrorAsset.atlas);
        mirror.setLayoutGravity(17);
        content.addChild(mirror);

        // 时间
        Entity clockFace = buildClockFace(hour);
        clockFace.setLayoutGravity(17);
        // The margins shift the clock within the mirror sprite.
        clockFace.setMarginLeft(11);
        clockFace.setMarginBottom(14);
        content.addChild(clockFace);

        template.contentPanel.addChild(content);

        List<Entity> options = new ArrayList<>();
        for (Integer choice : choices) {
            options.add(qonFactory.createTextEntity(String.valueOf(choice), 60, Color.WHITE));
        }
        template.assignChoices(options);

        return template;
    }

    /**
     * JSON shape: hour is the mirrored hour shown, offset is the number of hours added, and
     * choices are the options in display order.
     */
    public static class ClockState {
        int hour;
        int offset;
        List<Integer> choices;
    }
}

/*
 * Builds a clock-reading drag question. generateParams picks an answer time and candidate times
 * and serializes them as JSON. applyParams restores them into fields and calls setupStaticQon.
 * createTemplate then draws a clock for the answer, one drop target under it, and draggable time
 * labels beside it. createTemplate reads time, choices, arrange and showMarking, which only
 * applyParams assigns, so applyParams has to run first.
 */
package com.obmebex.lib.assessment.generator.generator.math.measurement;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.gdx.widget.FrameLayout;
import com.obmebex.gdx.widget.HorizontalLayout;
import com.obmebex.gdx.widget.VerticalLayout;
import com.obmebex.lib.assessment.generator.generator.base.DragMatchGenerator;
import com.obmebex.lib.assessment.generator.generator.math.measurement.util.TimeFormatter;
import com.obmebex.lib.assessment.qon.template.drag.DragMatchTemplate;
import com.obmebex.lib.assessment.resource.Asset;

import app.assessment.sort.FirstFixedSorter;
import app.sequence.ListChains;
import app.assessment.model.IntPair;
import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

/**
 * 钟表-看时钟，把对应的时间拖到目标位置
 */
public class Measurement016 extends DragMatchGenerator {

    /**
     * JSON shape passed from generateParams to applyParams; libgdx Json matches these fields by
     * name, so renaming one breaks params that were already generated.
     */
    public static class Settings2 {
        boolean marking;
        IntPair time;
        List<IntPair> choices;
        List<Integer> arrange;
    }

    // 选项个数
    private final int choiceCount = 3;
    // 题目
    private final String prompt = "下面的时钟上指着什么时间？";
    // 扩展属性
    private final String hourType = "hour";
    private final String quarterType = "quarter";
    private final String fiveMinType = "5min";
    /**
     * Allowed values for the timeType parameter, one is drawn at random when the request omits it,
     * and each must match a case label in the switch of generateParams.
     */
    private String timeTypes[] = {hourType, quarterType, fiveMinType};

    private Asset face = new Asset(getGeneratorName(), "face");
    private Asset marking = new Asset(getGeneratorName(), "marking");
    private Asset hourHand = new Asset(getGeneratorName(), "hour_hand");
    private Asset minuteHand = new Asset(getGeneratorName(), "minute_hand");
    private Asset src = new Asset(getGeneratorName(), "src");
    private Asset dst = new Asset(getGeneratorName(), "dst");

    private IntPair time;
    private List<IntPair> choices;
    private List<Integer> arrange;
    private boolean showMarking;



    /**
     * Adds face, marking and both hand sprites to one frame, then turns the hands. The minute
     * fraction m/60 moves both hands, so the hour hand sits between hour marks: for 3:30 the
     * fraction is 0.5, the minute hand turns 180 degrees and the hour hand turns (3 + 0.5) / 12 *
     * 360 = 105 degrees.
     */
    private FrameLayout buildClock(int h, int m) {
        FrameLayout clock = new FrameLayout();

        Entity frame = qonFactory.createSpriteFromTexture(face.atlas);
        frame.setGravity(17);
        frame.setOriginGravity(17);
        clock.addChild(frame);

        Entity mark = qonFactory.createSpriteFromTexture(marking.atlas);
        mark.setGravity(17);
        mark.setOriginGravity(17);
        clock.addChild(mark);

        Entity hourHandEntity = qonFactory.createSpriteFromTexture(hourHand.atlas);
        hourHandEntity.setGravity(17);
        hourHandEntity.setOriginGravity(17);
        clock.addChild(hourHandEntity);

        Entity minuteHandEntity = qonFactory.createSpriteFromTexture(minuteHand.atlas);
        minuteHandEntity.setGravity(17);
        minuteHandEntity.setOriginGravity(17);
        clock.addChild(minuteHandEntity);

        // The marking sprite is always added; only its visibility follows the setting, so the
        // frame has the same children either way.
        if (showMarking) {
            mark.setVisibility(0);
        } else {
            mark.setVisibility(1);
        }

        float tmRotation =  (float)m / 60;
        minuteHandEntity.setRotation(tmRotation * 360.0f);
        hourHandEntity.setRotation((h + tmRotation) / 12 * 360.0f);

        return clock;
    }

    private FrameLayout buildClock(IntPair time) {
        return buildClock(time.first, time.second);
    }

    /**
     * One draggable answer: the src background with the formatted time on it, for example 3:05
     * shown as "03:05". A random UUID gives each item its own id.
     */
    private FrameLayout buildDragItem(int h, int m) {
        FrameLayout drag = new FrameLayout();

        Entity bg = qonFactory.createSpriteFromTexture(src.atlas);
        bg.setGravity(17);
        drag.addChild(bg);

        Entity tm = qonFactory.createText(TimeFormatter.format(h, m),
                40, Color.WHITE, "shared/font/arial.ttf");
        tm.setGravity(17);
        drag.addChild(tm);

        drag.setId(UUID.randomUUID().toString());

        return drag;
    }


    /**
     * Reads optional timeType and marking from the request, falling back to random values, then
     * builds every allowed time and picks one as the answer.
     */
    @Override
    public String generateParams(String param) {
        JsonValue json = ArgumentChecker.check(param);

        String timeType = json.getString("timeType", ArrayUtil.randomElement(timeTypes));
        Boolean marking = json.getBoolean("marking", ArrayUtil.randomBoolean());

        Settings2 settings = new Settings2();
        settings.marking = marking;

        List<Integer> hourRange = new ArrayList<Integer>();
        List<Integer> minRange = new ArrayList<Integer>();

        // The hour list is the same in every case; only the minute set differs: whole hours,
        // quarters, or five-minute steps.
        switch (timeType) {
            case hourType:

                hourRange = ListUtil.range(1, 12, true);
                minRange.add(0);
                break;
            case quarterType:
                hourRange = ListUtil.range(1, 12, true);
                minRange.addAll(Arrays.asList(0, 15, 30, 45) );
                break;

            case fiveMinType:
                hourRange = ListUtil.range(1, 12, true);
                minRange.addAll(Arrays.asList(0, 5, 10, 15, 20, 25, 30, 35, 40, 45, 50, 55));
                break;
        }

        // With quarterType each hour is paired with 0, 15, 30 and 45, and the answer is one random
        // pair from that list.
        List<IntPair> validTime = IntPair.cartesianProduct(hourRange, minRange);
        IntPair time = ArrayUtil.randomElement(validTime);
        // The answer is the first argument to uniqueChain, and createTemplate builds the labels
        // from choices in the order left here.
        settings.choices = ListChains.uniqueChain(time, validTime, 3);
        settings.time = time;
        FirstFixedSorter.sortKeepingFirst(settings.choices);
        // arrange is a shuffled index list that createTemplate hands to ListUtil.reorder.
        settings.arrange = ListUtil.range(0, 3);
        ArrayUtil.shuffle(settings.arrange);

        return new Json().toJson(settings, Settings2.class);

    }

    @Override
    public void applyParams(String joParams) {
        Settings2 settings = new Json().fromJson(Settings2.class, joParams);

        showMarking = settings.marking;
        time = settings.time;
        choices = settings.choices;
        arrange = settings.arrange;

        setupStaticQon();
    }

    @Override
    public DragMatchTemplate createTemplate() {
        DragMatchTemplate qon = new DragMatchTemplate(qonFactory, -1);
        qon.setDescription(getQonKey());

        List<Entity> srcEntities = new ArrayList<>();
        for (IntPair time1 : choices) {
            Entity c = buildDragItem(time1.first, time1.second);
            c.setGravity(17);
            srcEntities.add(c);
        }

        List<Entity> dstEntities = new ArrayList<>();
        Entity d = qonFactory.createSpriteFromTexture(dst.atlas);
        d.setGravity(17);
        dstEntities.add(d);

        // Sources keep the order of choices; the third argument carries the arrangement taken from
        // arrange.
        qon.setMatchEntities(srcEntities, dstEntities, ListUtil.reorder(srcEntities, arrange));

        HorizontalLayout drag = new HorizontalLayout();
        drag.setMarginTop(40);
        qon.dragPanel.addChild(drag);

        HorizontalLayout dragUp = new HorizontalLayout();
        dragUp.setGravity(17);
        dragUp.setMarginTop(30);
        drag.addChild(dragUp);

        VerticalLayout clockFrame = new VerticalLayout();
        clockFrame.setGravity(17);
        Entity clock = buildClock(time);
        clock.setGravity(17);
        clockFrame.addChild(clock);

        // The template's single destination is placed below the clock inside the same column.
        qon.destEntitySet[0].setMarginTop(20);
        clockFrame.addChild(qon.destEntitySet[0]);
        dragUp.addChild(clockFrame);

        VerticalLayout dragRight = new VerticalLayout();
        dragRight.setGravity(17);
        dragRight.setMarginLeft(200);

        // Lays out srcEntitySet as the template holds it; only the first entry has no top margin,
        // the rest are 60 apart.
        for (int i = 0; i < qon.srcEntitySet.length; i++) {
            Entity e = qon.srcEntitySet[i];
            if (i != 0) {
                e.setMarginTop(60);
            }
            dragRight.addChild(e);
        }

        drag.addChild(dragRight);

        qon.dragPanel.setGravity(17);

        return qon;
    }

}

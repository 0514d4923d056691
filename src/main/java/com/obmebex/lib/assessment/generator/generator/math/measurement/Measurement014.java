/*
 * Builds a drag-and-drop matching question. Three clocks with different times sit in a row, each
 * above a blank drop target, and three text labels of those times are dragged onto them.
 * generateParams draws random times on a five-minute grid until it has three distinct ones, adds a
 * shuffled index order, and serialises both as JSON. applyParams restores them into fields before
 * createTemplate runs. createTemplate makes one label per time as a source, one blank sprite per
 * time as a destination, and a copy of the labels reordered by that order, and passes all three
 * lists to setMatchEntities.
 */
package com.obmebex.lib.assessment.generator.generator.math.measurement;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Json;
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
import app.core.util.check.ArgumentChecker;
import app.assessment.model.IntPair;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

public class Measurement014 extends DragMatchGenerator {
    /**
     * Parameters carried as JSON. times holds distinct times, and order is an index order applied
     * to the labels.
     */
    public static class ClockMatchState {
        List<IntPair> times;
        List<Integer> order;
    }

    /**
     * The number of distinct times that generateParams collects.
     */
    final private int count = 3;

    final private String assetGroup = "measurement014";
    final private String instruction = "把下面的时间和时钟一一对应起来";
    private Asset face = new Asset(assetGroup, "face");
    private Asset hourHand = new Asset(assetGroup, "hour_hand");
    private Asset minuteHand = new Asset(assetGroup, "minute_hand");
    private Asset point = new Asset(assetGroup, "point");
    private Asset src = new Asset(assetGroup, "src");
    private Asset dst = new Asset(assetGroup, "dst");

    private List<IntPair> times;
    private List<Integer> order;

    /**
     * Unpacks an IntPair as hour (first) and minute (second).
     */
    private FrameLayout buildClockFromTime(IntPair time) {
        return buildClockFace(time.first, time.second);
    }

    /**
     * Layers the face, hands and centre point, then turns the hands about the centre. The minute
     * hand turns by minute / 60 of a turn, and the hour hand by (hour + minute / 60) / 12, so 9:45
     * gives 270 and 292.5 degrees.
     */
    private FrameLayout buildClockFace(int hour, int minute) {
        FrameLayout clock = new FrameLayout();

        Entity clockFace = qonFactory.createSpriteFromTexture(face.atlas);
        clockFace.setGravity(17);
        clockFace.setOriginGravity(17);
        clock.addChild(clockFace);

        Entity hourHandEntity = qonFactory.createSpriteFromTexture(hourHand.atlas);
        hourHandEntity.setGravity(17);
        hourHandEntity.setOriginGravity(17);
        clock.addChild(hourHandEntity);

        Entity minuteHandEntity = qonFactory.createSpriteFromTexture(minuteHand.atlas);
        minuteHandEntity.setGravity(17);
        minuteHandEntity.setOriginGravity(17);
        clock.addChild(minuteHandEntity);

        Entity pointEntity = qonFactory.createSpriteFromTexture(point.atlas);
        pointEntity.setGravity(17);
        clock.addChild(pointEntity);

        float minuteFraction = minute / 60f;
        minuteHandEntity.setRotation(minuteFraction * 360f);
        hourHandEntity.setRotation((minuteFraction + hour) / 12f * 360f);


        // A random id per clock keeps clocks with the same time apart.
        clock.setId(UUID.randomUUID().toString());
        return clock;
    }

    /**
     * A background sprite with the time text from TimeFormatter centred on it, in white at size
     * 40, under its own random id.
     */
    private FrameLayout buildTimeLabel(int hour, int minute) {
        FrameLayout labelBase = new FrameLayout();

        Entity background = qonFactory.createSpriteFromTexture(src.atlas);
        background.setGravity(17);
        labelBase.addChild(background);

        Entity label = qonFactory.createText(TimeFormatter.format(hour, minute), 40, Color.WHITE,
                "shared/font/arial.ttf");
        label.setGravity(17);
        labelBase.addChild(label);

        labelBase.setId(UUID.randomUUID().toString());
        return labelBase;
    }

    @Override
    public String generateParams(String s) {
        ArgumentChecker.check(s);

        // Keeps drawing until three distinct times exist. A duplicate draw leaves the set size
        // unchanged and is dropped, so drawing 3:05, 3:05, 7:40, 12:00 keeps 3:05, 7:40 and 12:00.
        Set<String> existTimes = new HashSet<>();
        List<IntPair> times = new ArrayList<>();
        while (existTimes.size() < count) {
            int hour = ArrayUtil.randomInt(1, 12, true);
            // Minutes are always multiples of 5.
            int minute = ArrayUtil.randomInt(12) * 5;
            IntPair time = new IntPair(hour, minute);

            int lastCount = existTimes.size();
            // Duplicates are detected by comparing toKey strings, not IntPair objects.
            String timeKey = time.toKey();
            existTimes.add(timeKey);
            if(existTimes.size() != lastCount) {
                times.add(time);
            }
        }

        // order must hold valid indices into the three labels, because reorder uses it to
        // rearrange them.
        List<Integer> order = ListUtil.range(0, 2, true);
        ArrayUtil.shuffle(order);

        ClockMatchState matchState = new ClockMatchState();
        matchState.times = times;
        matchState.order = order;

        Json matchJson = new Json();
        String matchStr = matchJson.toJson(matchState, ClockMatchState.class);
        return matchStr;
    }

    @Override
    public void applyParams(String s) {
        Json matchJson = new Json();
        ClockMatchState matchState = matchJson.fromJson(ClockMatchState.class, s);

        this.order = matchState.order;
        this.times = matchState.times;

        setupStaticQon();
    }

    @Override
    public DragMatchTemplate createTemplate() {
        DragMatchTemplate template = new DragMatchTemplate(qonFactory, -1);
        template.setDescription(getQonKey());

        // Source
        List<Entity> srcEntities = new ArrayList<>();
        for(IntPair time : times) {
            FrameLayout label = buildTimeLabel(time.first, time.second);
            label.setGravity(17);
            srcEntities.add(label);
        }

        // Dest
        List<Entity> destEntities = new ArrayList<>();
        // Every destination is the same blank sprite, one per time.
        for(int i = 0; i < times.size(); ++i) {
            Entity dstImage = qonFactory.createSpriteFromTexture(dst.atlas);
            dstImage.setGravity(17);
            destEntities.add(dstImage);
        }

        // Match mode
        List<Entity> sortedDestEntities = ListUtil.reorder(srcEntities, order);

        // The labels, reordered by order, are passed as the third list alongside the sources and
        // the destinations.
        template.setMatchEntities(srcEntities, destEntities, sortedDestEntities);


        VerticalLayout rootContainer = new VerticalLayout();
        rootContainer.setMarginTop(40);
        template.dragPanel.addChild(rootContainer);

        // Top Panel
        HorizontalLayout blankContainer = new HorizontalLayout();
        blankContainer.setGravity(17);
        blankContainer.setMarginTop(30);
        rootContainer.addChild(blankContainer);
        // Each column pairs clock i, which shows times[i], with destination i below it.
        for(int i = 0; i < times.size(); ++i) {
            VerticalLayout pair = new VerticalLayout();
            pair.setGravity(17);

            FrameLayout clock = buildClockFromTime(times.get(i));
            clock.setGravity(17);
            pair.addChild(clock);

            Entity dest = template.destEntitySet[i];
            dest.setMarginTop(20);
            pair.addChild(dest);

            if(i != 0) {
                pair.setMarginLeft(30);
            }
            blankContainer.addChild(pair);
        }

        // Bottom Panel
        HorizontalLayout choiceContainer = new HorizontalLayout();
        choiceContainer.setGravity(17);
        choiceContainer.setMarginTop(60);
        // The draggable labels are laid out from the template's srcEntitySet, with a gap of 40
        // before each one after the first.
        for(int i = 0; i < template.srcEntitySet.length; ++i) {
            Entity choice = template.srcEntitySet[i];
            if(i != 0) {
                choice.setMarginLeft(40);
            }
            choiceContainer.addChild(choice);
        }
        rootContainer.addChild(choiceContainer);

        template.dragPanel.setGravity(17);
        return template;
    }
}

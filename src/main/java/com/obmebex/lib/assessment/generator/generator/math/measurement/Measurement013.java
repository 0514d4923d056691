/*
 * Builds a drag-and-drop clock puzzle. Four clocks in a row step forward by a fixed number of
 * minutes, one slot is left blank, and the learner drags the right clock into it from three
 * choices. generateParams picks a start time, a step and a blank slot, works out the correct time
 * for that slot plus two shifted distractors, and serialises them as JSON. applyParams copies
 * these into fields, which createTemplate needs. createTemplate passes the choice clocks as match
 * data, fills the row with computed clocks and the template's first destination entity, and lays
 * out the source entities on a bottom panel.
 */
package com.obmebex.lib.assessment.generator.generator.math.measurement;

import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.gdx.widget.FrameLayout;
import com.obmebex.gdx.widget.HorizontalLayout;
import com.obmebex.gdx.widget.VerticalLayout;
import com.obmebex.lib.assessment.generator.generator.base.DragMatchGenerator;
import com.obmebex.lib.assessment.qon.template.drag.DragMatchTemplate;
import com.obmebex.lib.assessment.resource.Asset;
import app.core.util.check.ArgumentChecker;
import app.assessment.model.IntPair;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * 时钟拖拽
 * 4个时钟
 * 选项拖拽的时钟是正确答案加上对应的时钟设置不同时钟
 */
public class Measurement013 extends DragMatchGenerator {
    /**
     * Parameters carried as JSON between generateParams and applyParams. choices holds the correct
     * time first, followed by two distractors.
     */
    public static class ClockPuzzleState {
        IntPair start;
        int offset;
        int missing;
        List<IntPair> choices;
    }

    final private int cellCount = 4;
    final private int pieceCount = 3;

    final private String assetGroup = "measurement013";
    final private String question = "根据时间规律填出缺少表针的钟表时间？";
    private Asset face = new Asset(assetGroup, "face");
    private Asset hourHand = new Asset(assetGroup, "hour_hand");
    private Asset minuteHand = new Asset(assetGroup, "minute_hand");
    private Asset point = new Asset(assetGroup, "point");
    private Asset groove = new Asset(assetGroup, "groove");
    private Asset panel = new Asset(assetGroup, "panel");

    private IntPair start;
    private int offset;
    private int missing;
    private List<IntPair> choices;

    /**
     * Stacks the face, hour hand, minute hand and centre point, then turns the hands about the
     * centre. The minute hand turns by minute / 60 of a full turn, and the hour hand by (hour +
     * minute / 60) / 12, so 3:30 gives 180 and 105 degrees. Hour 13 gives 390, which is one whole
     * turn plus 30, the same angle as 1.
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


        // A random UUID gives every built clock its own id, even when two clocks show the same
        // time.
        clock.setId(UUID.randomUUID().toString());
        return clock;
    }

    @Override
    public String generateParams(String s) {
        ArgumentChecker.check(s);

        int hour = ArrayUtil.randomInt(1, 12, true);
        // The start minute is 30 unless a coin flip sets it to 0.
        int minute = 30;
        if (ArrayUtil.randomBoolean()) {
            minute = 0;
        }
        // The step is in minutes. Steps of 60 or more are handled by the carry loops here and in
        // createTemplate.
        int offset = ArrayUtil.randomElement(new Integer[]{5, 10, 15, 30, 60, 70});
        // The blank slot, compared against the slot index 0 to 3 in createTemplate.
        int missing = ArrayUtil.randomInt(4);

        // missing选项设置
        List<IntPair> choices = new ArrayList<>();
        // The blank slot's time is the start plus missing steps, with whole hours carried but
        // never wrapped. For example, 11:30 with step 70 and missing 2 gives 170 minutes, so
        // 13:50, which draws like 1:50.
        int choiceMinute = minute + missing * offset;
        int choiceHour = hour;
        while (choiceMinute >= 60) {
            choiceMinute -= 60;
            ++choiceHour;
        }
        choices.add(new IntPair(choiceHour, choiceMinute));

        List<IntPair> moveChoices = new ArrayList<>();
        // Distractors shift the correct time by plus or minus 10 minutes or one hour. Adding 50
        // mod 60 or 11 mod 12 subtracts without going negative. Minute shifts wrap without
        // changing the hour, so 13:55 plus 10 gives 13:05.
        moveChoices.add(new IntPair(choiceHour, (choiceMinute + 10) % 60));
        moveChoices.add(new IntPair(choiceHour, (choiceMinute + 50) % 60));
        moveChoices.add(new IntPair((choiceHour + 1) % 12, choiceMinute));
        moveChoices.add(new IntPair((choiceHour + 11) % 12, choiceMinute));
        // Two of the four distractors are sampled, which leaves the answer first in choices.
        choices.addAll(ListUtil.sample(moveChoices, 2));

        ClockPuzzleState cps = new ClockPuzzleState();
        cps.start = new IntPair(hour, minute);
        cps.missing = missing;
        cps.offset = offset;
        cps.choices = choices;

        Json puzzleJson = new Json();
        String puzzleStr = puzzleJson.toJson(cps, ClockPuzzleState.class);
        return puzzleStr;
    }

    @Override
    public void applyParams(String s) {
        Json puzzleJson = new Json();
        ClockPuzzleState cps = puzzleJson.fromJson(ClockPuzzleState.class, s);

        this.start = cps.start;
        this.offset = cps.offset;
        this.missing = cps.missing;
        this.choices = cps.choices;

        // Uses setupStaticQon, so the question key is not built from the params.
        setupStaticQon();
    }

    @Override
    public DragMatchTemplate createTemplate() {
        DragMatchTemplate template = new DragMatchTemplate(qonFactory, -1);
        template.setDescription(getQonKey());

        List<Entity> destEntities = new ArrayList<>();
        // One clock per choice, in choices order, so the correct clock comes first in the match
        // data.
        for(IntPair time : choices) {
            FrameLayout clock = buildClockFace(time.first, time.second);
            clock.setGravity(17);
            destEntities.add(clock);
        }

        // The groove sprite is passed to setMatchData as its extra list.
        List<Entity> extra = new ArrayList<>();
        Entity grooveEntity = qonFactory.createSpriteFromTexture(groove.atlas);
        grooveEntity.setGravity(17);
        extra.add(grooveEntity);

        template.setMatchData(
                destEntities,
                extra
        );


        VerticalLayout rootContainer = new VerticalLayout();
        rootContainer.setMarginTop(20);
        template.dragPanel.addChild(rootContainer);

        // Quiz Panel
        int hour = start.first;
        int minute = start.second;
        List<Entity> quizEntities = new ArrayList<>();
        // Slot i shows the start plus i steps, using the same carry as generateParams, so the
        // blank slot's time equals the first entry of choices.
        for(int i = 0; i < 4; ++i) {
            if(i != missing) {
                FrameLayout quiz = buildClockFace(hour, minute);
                quiz.setGravity(17);
                quizEntities.add(quiz);
            } else {
                // The blank slot holds the template's first destination entity instead of a drawn
                // clock.
                quizEntities.add(template.destEntitySet[0]);
            }

            minute += offset;
            while (minute >= 60) {
                minute -= 60;
                ++hour;
            }
        }

        HorizontalLayout quizPanel = new HorizontalLayout();
        for(Entity quiz : quizEntities) {
            // Every clock except the first gets a left gap of 20.
            if(quizEntities.indexOf(quiz) != 0) {
                quiz.setMarginLeft(20);
            }

            quizPanel.addChild(quiz);
        }
        rootContainer.addChild(quizPanel);

        // Bottom Panel
        FrameLayout bottomPanel = new FrameLayout();
        bottomPanel.setMarginTop(20);
        bottomPanel.setGravity(17);
        rootContainer.addChild(bottomPanel);

        Entity panelEntity = qonFactory.createSpriteFromTexture(panel.atlas);
        panelEntity.setGravity(17);
        bottomPanel.addChild(panelEntity);

        HorizontalLayout choicePanel = new HorizontalLayout();
        choicePanel.setGravity(17);
        // srcEntitySet comes from the template after setMatchData. Entries after the first get a
        // left gap of 20 on top of the panel sprite.
        for(int i = 0; i < template.srcEntitySet.length; ++i) {
            Entity entity = template.srcEntitySet[i];
            if(i != 0) {
                entity.setMarginLeft(20);
            }
            choicePanel.addChild(entity);
        }
        bottomPanel.addChild(choicePanel);

        template.dragPanel.setGravity(17);
        return template;
    }
}

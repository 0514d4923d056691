/*
 * Builds a clock-reading pick-one question in three steps. generateParams chooses a target time
 * and a set of candidate times and serialises them with libGDX Json. applyParams parses that text
 * back into fields and sets up the spoken question. createTemplate then draws one clock per
 * candidate, in a row, for the player to pick from. Only the choices, time and markingShown fields
 * carry state between calls, and only applyParams writes them, so applyParams must run before
 * createTemplate. Each clock is four stacked sprites whose hands are rotated from the hour and
 * minute.
 */
package com.obmebex.lib.assessment.generator.generator.math.measurement;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.gdx.widget.FrameLayout;
import com.obmebex.gdx.widget.HorizontalLayout;
import com.obmebex.lib.assessment.generator.generator.base.PickOneGenerator;
import com.obmebex.lib.assessment.qon.template.pick.PickOneTemplate;
import com.obmebex.lib.assessment.resource.Asset;

import app.assessment.model.IntPair;
import app.assessment.sort.FirstFixedSorter;
import app.asset.catalog.WordLexicon;
import app.sequence.ListChains;
import app.speech.NumberVoice;
import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Measurement001 extends PickOneGenerator {

    /**
     * Holds the candidate times as (hour, minute) pairs, in the order their clocks appear. It
     * stays null until applyParams runs, and createTemplate iterates it without a check.
     */
    private List<IntPair> choices;
    private IntPair time;
    private boolean markingShown;
    /**
     * Passed only as the length argument to ListChains.uniqueChain when the candidates are built.
     */
    private final int choiceCount = 3;

    private final String timePrompt = "下面的时钟上指着什么时间？";
    private final String hourPrompt = "下面哪个时钟指的是%s点？";
    private final String hourMinutePrompt = "下面哪个时钟指的是%s点%s分？";

    /**
     * These three are final and initialised with literals, which makes them constant variables.
     * That is what allows the string switch in generateParams to use them as case labels. Removing
     * final would stop that switch from compiling.
     */
    private final String hourType = "hour";
    private final String quarterType = "quarter";
    private final String fiveMinuteType = "5min";
    /**
     * The pool from which a time type is drawn when the parameters give none. Each name selects a
     * different list of allowed minutes.
     */
    private String[] timeTypes = new String[] { hourType, quarterType, fiveMinuteType };

    /**
     * Each sprite asset is keyed by the generator name plus a fixed suffix. getGeneratorName is
     * called during field initialisation, while the object is still being constructed.
     */
    private Asset faceAsset = new Asset(getGeneratorName(), "face");
    private Asset markingAsset = new Asset(getGeneratorName(), "marking");
    private Asset hourHandAsset = new Asset(getGeneratorName(), "hour_hand");
    private Asset minuteHandAsset = new Asset(getGeneratorName(), "minute_hand");

    // Stacks face, marking and both hands centered, then turns the hands to the given time.
    private FrameLayout buildClock(int hour, int minute) {
        FrameLayout clock = new FrameLayout();
        Entity face = qonFactory.createSpriteFromTexture(faceAsset.atlas);
        face.setLayoutGravity(17);
        face.setOriginGravity(17);
        clock.addChild(face);

        Entity marking = qonFactory.createSpriteFromTexture(markingAsset.atlas);
        marking.setLayoutGravity(17);
        marking.setOriginGravity(17);
        clock.addChild(marking);

        Entity hourHand = qonFactory.createSpriteFromTexture(hourHandAsset.atlas);
        hourHand.setLayoutGravity(17);
        hourHand.setOriginGravity(17);
        clock.addChild(hourHand);

        Entity minuteHand = qonFactory.createSpriteFromTexture(minuteHandAsset.atlas);
        minuteHand.setLayoutGravity(17);
        minuteHand.setOriginGravity(17);
        clock.addChild(minuteHand);

        // Reads the field set by applyParams. If applyParams has not run, the field keeps Java's
        // default of false.
        if (markingShown) {
            marking.setVisibility(0);
        } else {
            marking.setVisibility(1);
        }

        // The minute hand turns by minute/60 of a full turn. The hour hand turns by (hour + that
        // fraction)/12, so it moves between hour marks. For 3:30, the minute hand gets 0.5 × 360 =
        // 180 and the hour hand gets (3 + 0.5) / 12 × 360 = 105. Hour 12 at minute 0 gives 360,
        // one full turn, the same as 0.
        float minuteRotation = (float)minute / 60f;
        minuteHand.setRotation(minuteRotation * 360f);
        float hourRotation = (hour + minuteRotation) / 12f;
        hourHand.setRotation(hourRotation * 360f);

        return clock;
    }



    @Override
    public String generateParams(String initParams) {
        // Both defaults are arguments, so they are computed on every call even when the parameters
        // supply timeType and marking. getString and getBoolean return the default only when the
        // key is absent.
        JsonValue gdxParameters = ArgumentChecker.check(initParams);
        String timeType = gdxParameters.getString("timeType", ArrayUtil.randomElement(timeTypes));
        Boolean marking = gdxParameters.getBoolean("marking", ArrayUtil.randomBoolean());

        ClockData clockData = new ClockData();
        clockData.marking = marking;

        // Both lists start empty and are filled only by a matching case. A timeType that matches
        // none of the three names leaves both empty.
        List<Integer> hours = new ArrayList<Integer>();
        List<Integer> minutes = new ArrayList<Integer>();

        // Every case takes its hours from ListUtil.range(1, 12, true). The cases differ only in
        // the minutes they allow: 1 value on the hour, 4 quarter values, or 12 five-minute values.
        switch (timeType) {
            case hourType:
                hours = ListUtil.range(1, 12, true);
                minutes.add(0);
                break;
            case quarterType:
                hours = ListUtil.range(1, 12, true);
                minutes.addAll(Arrays.asList(new Integer[]{ 0, 15, 30, 45 }));
                break;
            case fiveMinuteType:
                hours = ListUtil.range(1, 12, true);
                minutes.addAll(Arrays.asList(new Integer[]{ 0, 5, 10, 15, 20, 25, 30, 35, 40, 45, 50, 55 }));
                break;
        }

        // Pairs every hour with every allowed minute. The pool size is therefore the hour count
        // times 1, 4 or 12, and the target is one random pair from it.
        List<IntPair> choicePool = IntPair.cartesianProduct(hours, minutes);
        IntPair time = ArrayUtil.randomElement(choicePool);
        // This local time shadows the field of the same name; generateParams changes no fields and
        // passes data on only through the JSON. clockData.choices refers to the same list object
        // that is then handed to sortKeepingFirst, so any in-place reordering the sorter makes is
        // what gets serialised.
        List<IntPair> times = ListChains.uniqueChain(time, choicePool, choiceCount);
        clockData.time = time;
        clockData.choices = times;
        FirstFixedSorter.sortKeepingFirst(times);

        Json json = new Json();
        return json.toJson(clockData, ClockData.class);

    }

    /**
     * Rebuilds ClockData from the string that generateParams produced, then copies its three
     * values into the fields that buildClock and createTemplate read.
     */
    @Override
    public void applyParams(String gdxParameters) {
        Json json = new Json();
        ClockData clockData = json.fromJson(ClockData.class, gdxParameters);
        markingShown = clockData.marking;
        time = clockData.time;
        choices = clockData.choices;
        // A minute of 0 selects qon key a, with only the hour passed. Any other minute selects key
        // b, with the hour voice plus a lexicon entry for the minute. For example, the pair (4,
        // 15) gives key b with hour 4 and the entry for 15.
        if (time.second == 0) {
            setupQon("a", NumberVoice.getInstruction(time.first));
        } else {
            setupQon("b", NumberVoice.getInstruction(time.first), WordLexicon.numberEntry(time.second));
        }
    }

    @Override
    public PickOneTemplate createTemplate() {
        PickOneTemplate template = new PickOneTemplate(qonFactory);
        template.setDescription(getQonKey());

        List<FrameLayout> clocks = new ArrayList<FrameLayout>();
        // Builds one clock per choice in list order. The same clock list goes to applyEntities and
        // fills the row, so the entity order matches both the choice order and the left-to-right
        // order on screen.
        for (IntPair choice : choices) {
            FrameLayout clock = buildClock(choice.first, choice.second);
            clocks.add(clock);
        }

        HorizontalLayout layout = new HorizontalLayout();
        layout.setLayoutGravity(17);
        for (FrameLayout clock : clocks) {
            clock.setMarginLeft(25f);
            clock.setMarginRight(25f);
            layout.addChild(clock);
        }

        template.contentPanel.addChild(layout);
        template.applyEntities(clocks);
        template.bindPickingPanel(layout);
        return template;
    }

    /**
     * Declared static, so Json can create it through its implicit no-argument constructor without
     * an enclosing Measurement001 instance. Its three fields are exactly what passes from
     * generateParams to applyParams.
     */
    public static class ClockData {
        List<IntPair> choices;
        boolean marking;
        IntPair time;
    }
}

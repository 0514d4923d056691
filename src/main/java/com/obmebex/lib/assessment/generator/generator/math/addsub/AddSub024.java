/*
 * Builds a line-matching exercise that pairs addition expressions with rows of pictures showing
 * their sums. generateParams draws up to three PairSum values and two shuffled index orders and
 * serialises them as JSON. applyParams reads that JSON back into the fields and sets up the
 * question. createTemplate must run after applyParams: it builds one formula panel and one picture
 * panel per PairSum and reorders them with the stored orders. Panels are built in PairSum order,
 * so only the displayed order is shuffled, and answer i on the source side still belongs with
 * answer i on the destination side.
 */
package com.obmebex.lib.assessment.generator.generator.math.addsub;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.PlaceholderEntity;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.widget.FrameLayout;
import com.obmebex.gdx.widget.HorizontalLayout;
import com.obmebex.lib.assessment.generator.generator.base.MatchLineGenerator;
import com.obmebex.lib.assessment.qon.template.MatchLineTemplate;
import com.obmebex.lib.assessment.resource.Asset;

import app.algebra.sum.PairSum;
import app.algebra.sum.PairSumGenerator;
import app.resource.Resource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class AddSub024 extends MatchLineGenerator {

    /**
     * Number of expressions to match; it sizes the index orders and is passed to the template
     * constructor.
     */
    private final int groupSize = 3;
    private final int rowCapacity = 5;
    /**
     * Index i holds the asset named i + 1 within this generator; the constructor fills every slot.
     */
    private final Asset[] digitAssets = new Asset[rowCapacity];
    private final int fontSize = 60;
    /**
     * Packed RGBA value that is turned into a libGDX Color for the formula text.
     */
    private final int textColor = 0x7D2600FF;
    private final int panelHeight = 150;

    private List<Integer> srcOrder;
    private List<Integer> destOrder;
    private List<PairSum> sizes;

    public AddSub024() {
        for (int i = 0; i < rowCapacity; i++) {
            digitAssets[i] = new Asset(getGeneratorName(), String.valueOf(i + 1));
        }
    }

    // Every full group of five uses the last picture, the rest uses the picture of its own size.
    private HorizontalLayout buildNumberRow(int n) {
        var row = new HorizontalLayout();
        row.setGravity(17);
        // Worked example: n = 12 adds the last picture at 12 and again at 7, leaving n = 2 for
        // digitAssets[1]. n = 10 adds one picture and leaves 5, so an exact multiple ends with a
        // last picture rather than an empty remainder.
        for (; n > rowCapacity; n -= rowCapacity) {
            Entity sprite = qonFactory.createSpriteFromTexture(digitAssets[rowCapacity - 1].atlas);
            sprite.setGravity(17);
            row.addChild(sprite);
        }
        // n must start at 1 or more, because n - 1 indexes the asset array and 0 would point
        // before its start.
        Entity sprite = qonFactory.createSpriteFromTexture(digitAssets[n - 1].atlas);
        sprite.setGravity(17);
        row.addChild(sprite);
        return row;
    }

    @Override
    public String generateParams(String seed) {
        var candidates = ListUtil.range(0, groupSize);
        // sortedOrder starts as a copy of the range and is shuffled. shuffledOrder is then a
        // second, independent shuffle of it, and the two become the display orders of the source
        // and destination panels.
        var sortedOrder = new ArrayList<Integer>();
        sortedOrder.addAll(candidates);
        Collections.copy(sortedOrder, candidates);
        ArrayUtil.shuffle(sortedOrder);
        var shuffledOrder = new ArrayList<Integer>();
        shuffledOrder.addAll(sortedOrder);
        Collections.copy(shuffledOrder, sortedOrder);
        ArrayUtil.shuffle(shuffledOrder);
        // The first three random indices each select a PairSum from PairSumGenerator. The size of
        // this list, not groupSize, decides how many panels createTemplate builds.
        var indices = ListUtil.randomRange(groupSize,20,true);
        indices = ListUtil.take(indices,3);
        var pairGenerator=new PairSumGenerator();
        var result = new ArrayList<PairSum>();
        for (var index : indices) {
            PairSum s = pairGenerator.getItem(index);
            result.add(s);
        }
        var payload = new Payload();
        payload.sizes = result;
        payload.srcOrder = sortedOrder;
        payload.destOrder = shuffledOrder;
        // The Payload field names become the JSON keys, so renaming them changes the format that
        // applyParams expects.
        return new Json().toJson(payload, Payload.class);
    }

    @Override
    public void applyParams(String params) {
        var payload = new Json().fromJson(Payload.class, params);
        // applyParams must run before createTemplate, which reads srcOrder, destOrder and sizes.
        this.srcOrder = payload.srcOrder;
        this.destOrder = payload.destOrder;
        this.sizes = payload.sizes;
        setupStaticQon(new Resource[0]);
    }

    @Override
    public MatchLineTemplate createTemplate() {
        var template = new MatchLineTemplate(qonFactory, groupSize, groupSize - 1);
        template.setDescription(getQonKey());
        var srcAnswers = new ArrayList<Entity>();
        var destAnswers = new ArrayList<Entity>();
        var formulaTexts = new ArrayList<Entity>();
        var countRows = new ArrayList<Entity>();
        for (var size : sizes) {
            // For a PairSum 2 + 3 the text reads "2 + 3", and the picture row is built for its sum
            // 5.
            var expression = size.firstAddend + " + " + size.secondAddend;
            var formulaText = qonFactory.createText(expression,fontSize,new Color(textColor),"shared/font/arial_bold.ttf");
            formulaText.setGravity(17);
            formulaTexts.add(formulaText);
            var countRow = buildNumberRow(size.sum);
            countRows.add(countRow);
        }

        var viewMap = new HashMap<String, String>();

        // Each source panel stacks a 200 by 150 background and a line holding the formula. The
        // formula sits over a 90 by 60 placeholder and is followed by an empty sprite that becomes
        // the answer.
        var sourcePanels = new ArrayList<Entity>();
        for (int i = 0; i < formulaTexts.size(); i++) {
            var panel = new FrameLayout();
            panel.setGravity(17);

            var bg = qonFactory.createPlaceholder();
            bg.setGravity(17);
            bg.setWidth(2 * 100);
            bg.setHeight(panelHeight);
            panel.addChild(bg);

            var line = new HorizontalLayout();
            line.setGravity(21);
            var infix = new FrameLayout();
            panel.setGravity(17);
            line.addChild(infix);
            var present = new PlaceholderEntity();
            present.setGravity(17);
            present.setWidth(60 + 30);
            present.setHeight(60);
            infix.addChild(present);
            var src = formulaTexts.get(i);
            infix.addChild(src);
            var dst = qonFactory.createSprite();
            dst.setGravity(17);
            dst.setMarginLeft(10);
            line.addChild(dst);
            panel.addChild(line);

            sourcePanels.add(panel);
            srcAnswers.add(dst);
            // The view map links each source answer sprite's id to the id of the formula frame
            // beside it.
            viewMap.put(dst.getId(), infix.getId());
        }

        // Destination panels are 550 wide and place the answer sprite before the picture row,
        // mirroring the source side.
        var destPanels = new ArrayList<Entity>();
        for (int i = 0; i < countRows.size(); i++) {
            var panel = new FrameLayout();
            panel.setGravity(17);
            var bg = qonFactory.createPlaceholder();
            bg.setGravity(17);
            bg.setWidth(11 * 50);
            bg.setHeight(panelHeight);
            panel.addChild(bg);

            var line = new HorizontalLayout();
            line.setGravity(19);
            var src = qonFactory.createSprite();
            src.setGravity(17);
            src.setMarginRight(10);
            line.addChild(src);

            var dst = countRows.get(i);

            line.addChild(dst);
            panel.addChild(line);

            destPanels.add(panel);
            destAnswers.add(src);

            // Here the answer sprite's id maps to the whole line, not to the picture row alone.
            viewMap.put(src.getId(), line.getId());
        }

        // Both lists are filled in sizes order, so index i in each comes from the same PairSum;
        // only the panel lists are reordered below.
        template.setMatchPairs(srcAnswers, destAnswers);
        // srcOrder and destOrder are independent shuffles, so a formula and its sum can appear at
        // different positions.
        template.addAllToSrcPanel(ListUtil.reorder(sourcePanels, srcOrder));
        template.addAllToDstPanel(ListUtil.reorder(destPanels, destOrder));
        var view = template.view;
        view.setViewMap(viewMap);
        template.matchPanel.setGravity(17);
        return template;
    }

    /**
     * libGDX Json fills these fields by reflection, and fromJson needs the class to stay static
     * with a no-argument constructor.
     */
    public static class Payload {
        List<Integer> srcOrder;
        List<Integer> destOrder;
        List<PairSum> sizes;
    }
}

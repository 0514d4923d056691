/*
 * Builds a line-matching question that pairs single Chinese characters. generateParams picks three
 * pair numbers and two row orders and returns them as JSON. applyParams parses that JSON back into
 * the fields and calls setupStaticQon, and createTemplate turns the fields into entities. Only
 * applyParams sets the fields, so createTemplate depends on it having run first. Each pair number
 * gives a left and a right character from getCharacter, kept at the same index in the start and
 * end lists while the rows are shown in shuffled orders.
 */
package com.obmebex.lib.assessment.generator.generator.chinese.word;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.gdx.widget.HorizontalLayout;
import com.obmebex.lib.assessment.generator.generator.base.MatchLineGenerator;
import com.obmebex.lib.assessment.qon.template.MatchLineTemplate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Word003 extends MatchLineGenerator {

    private List<Integer> srcOrder;
    private List<Integer> destOrder;
    /**
     * Pair numbers passed to getCharacter, one per row; createTemplate reads the first choiceCount
     * entries, so this list must hold at least that many.
     */
    private List<Integer> assetsNo;

    private final int poolSize = 9; // 素材数量
    private final int choiceCount = 3; // 3组匹配
    private final float spacing = 50;

    public Word003() {
        super();
    }

    /**
     * Returns the character for pair number i on the side named by lr: "left" selects the first
     * set and any other string the second, and the same i gives both halves of one pair, e.g. i =
     * 4 yields 踢 on the left and 球 on the right. Numbers 1 to 8 are matched one by one; every
     * other value, such as 0 or 10, falls through to 唱 or 歌.
     */
    private String getCharacter(int i, String lr){
        if (lr.equals("left")){
            if (i == 1){
                return "看";
            } else if (i == 2){
                return "种";
            } else if (i == 3){
                return "跳";
            } else if (i == 4){
                return "踢";
            } else if (i == 5){
                return "开";
            } else if (i == 6){
                return "穿";
            } else if (i == 7){
                return "刷";
            } else if (i == 8){
                return "洗";
            } else {
                return "唱";
            }
        } else {
            if (i == 1){
                return "书";
            } else if (i == 2){
                return "花";
            } else if (i == 3){
                return "舞";
            } else if (i == 4){
                return "球";
            } else if (i == 5){
                return "门";
            } else if (i == 6){
                return "衣";
            } else if (i == 7){
                return "牙";
            } else if (i == 8){
                return "脸";
            } else {
                return "歌";
            }
        }
    }

    @Override
    public String generateParams(String paramString) {

        // srcOrder is a shuffled copy of the values from range(0, choiceCount), and destOrder
        // starts from srcOrder and is shuffled again on its own, so both are permutations of the
        // same values.
        List<Integer> tab = ListUtil.range(0, choiceCount);
        List<Integer> srcOrder = new ArrayList<>();
        srcOrder.addAll(tab);
        Collections.copy(srcOrder, tab);
        ArrayUtil.shuffle(srcOrder);

        List<Integer> destOrder = new ArrayList<>();
        destOrder.addAll(srcOrder);
        Collections.copy(destOrder, srcOrder);
        ArrayUtil.shuffle(destOrder);

        // 获取显示的素材
        List<Integer> assetsInclude = new ArrayList<Integer>(ListUtil.sample(ListUtil.range(1, poolSize, true), 3));
        // The sample size 3 must stay at least choiceCount, since createTemplate reads
        // assetsNo.get(i) for every row; the shuffle only changes which pair lands at which index.
        ArrayUtil.shuffle(assetsInclude);

        Word003Save save = new Word003Save();
        save.srcOrder = srcOrder;
        save.destOrder = destOrder;
        save.assetsNo = assetsInclude;
        return new Json().toJson(save, Word003Save.class);
    }

    @Override
    public void applyParams(String paramString) {
        Word003Save save = new Json().fromJson(Word003Save.class, paramString);
        this.srcOrder = save.srcOrder;
        this.destOrder = save.destOrder;
        this.assetsNo = save.assetsNo;

        this.setupStaticQon();
    }

    @Override
    public MatchLineTemplate createTemplate() {
        MatchLineTemplate qon = new MatchLineTemplate(this.qonFactory, choiceCount, 2);
        qon.setDescription(this.getQonKey());

        List<Entity> starts = new ArrayList<>();
        List<Entity> ends = new ArrayList<>();
        List<Entity> startImages = new ArrayList<>();
        List<Entity> endImages = new ArrayList<>();

        this.getGeneratorName();
        // Both halves of a pair are built at the same index i, so startImages.get(i) and
        // endImages.get(i) share a pair number; e.g. assetsNo = [4, 1, 7] gives left 踢, 看, 刷 and
        // right 球, 书, 牙.
        for (int i=0; i<choiceCount; i++) {
            Entity eStart = this.qonFactory.createText(getCharacter(assetsNo.get(i), "left"), 100, new Color(0x3e4792ff), "shared/font/source_han_sans_regular.ttf");
            eStart.setGravity(17);
            startImages.add(eStart);

            Entity eEnd = this.qonFactory.createText(getCharacter(assetsNo.get(i), "right"), 100, new Color(0xd74712ff), "shared/font/source_han_sans_regular.ttf");
            eEnd.setGravity(17);
            endImages.add(eEnd);
        }


        // Maps each placeholder id, start and end alike, to the id of the row layout that holds
        // it; the view receives it through setViewMap.
        Map<String, String> symbol2StartUuid = new HashMap<>();
        List<HorizontalLayout> startLayout = new ArrayList<>();
        for (int i=0; i<startImages.size(); ++i) {
            HorizontalLayout layout = new HorizontalLayout();
            layout.setGravity(19);
            layout.setMarginTop(50F);
            startLayout.add(layout);
            Entity image = startImages.get(i);
            layout.addChild(image);

            // The start placeholder is added after the character in its row, and starts keeps it
            // at the same index as its pair.
            Entity start = this.qonFactory.createPlaceholder();
            start.setGravity(17);
            start.setMarginLeft(30);
            start.setMarginRight(30);
            start.setMarginTop(30);
            start.setMarginBottom(30);
            layout.addChild(start);
            starts.add(start);

            symbol2StartUuid.put(start.getId(), layout.getId());
        }

        List<HorizontalLayout> endLayout = new ArrayList<>();
        for (int i=0; i<endImages.size(); ++i) {
            HorizontalLayout layout = new HorizontalLayout();
            layout.setGravity(17);
            layout.setMarginTop(50F);
            endLayout.add(layout);

            Entity end = this.qonFactory.createPlaceholder();
            end.setGravity(17);
            end.setMarginRight(30);
            end.setMarginLeft(30);
            end.setMarginTop(30);
            end.setMarginBottom(30);
            layout.addChild(end);

            Entity image = endImages.get(i);
            layout.addChild(image);
            ends.add(end);
            symbol2StartUuid.put(end.getId(), layout.getId());
        }

        // starts and ends are passed while still aligned by index. Only afterwards are the row
        // layouts reordered by srcOrder and destOrder for display, which leaves that indexing
        // untouched.
        qon.setMatchPairs(starts, ends);

        qon.addAllToSrcPanel(ListUtil.reorder(startLayout, srcOrder));
        qon.addAllToDstPanel(ListUtil.reorder(endLayout, destOrder));

        qon.view.setViewMap(symbol2StartUuid);

        qon.matchPanel.setGravity(17);
        qon.dstPanel.setMarginLeft(80f);
        return qon;
    }


    /**
     * Saved form of the parameters. libGDX Json uses the field names as keys, so renaming a field
     * changes the saved format and older strings will not fill it.
     */
    public static class Word003Save{
        List<Integer> srcOrder;
        List<Integer> destOrder;
        List<Integer> assetsNo;
    }


}

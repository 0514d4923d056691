/*
 * Builds a line-matching question that pairs descriptive phrases with nouns. generateParams picks
 * three pair numbers and two row orders and returns them as JSON. applyParams parses that JSON
 * into the fields and calls setupStaticQon, and createTemplate turns the fields into text rows.
 * Only applyParams sets the fields, so createTemplate depends on it having run. Each pair number
 * gives a left phrase and a right noun from getPhrase, kept at the same index in the start and end
 * lists while the rows are displayed in shuffled orders.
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

public class Word006 extends MatchLineGenerator {

    private List<Integer> srcOrder;
    private List<Integer> destOrder;
    /**
     * Pair numbers passed to getPhrase; createTemplate reads the first choiceCount entries, so the
     * list must hold at least that many.
     */
    private List<Integer> assetsNo;

    private final int poolSize = 8; // 素材数量
    private final int choiceCount = 3; // 3组匹配
    private final float spacing = 50;

    public Word006() {
        super();
    }

    /**
     * Returns the text for pair number i: lr equal to "left" selects the phrase and any other
     * string the noun. For example, i = 3 yields 绿油油的 on the left and 草地 on the right. Only 1 to 8
     * are matched; any other number skips both chains and reaches the final return.
     */
    private String getPhrase(int i, String lr){
        if (lr.equals("left")) {
            if (i == 1) {
                return "水汪汪的";
            } else if (i == 2) {
                return "暖洋洋的";
            } else if (i == 3) {
                return "绿油油的";
            } else if (i == 4) {
                return "黄灿灿的";
            } else if (i == 5) {
                return "红扑扑的";
            } else if (i == 6) {
                return "静悄悄的";
            } else if (i == 7) {
                return "毛茸茸的";
            } else if (i == 8) {
                return "空荡荡的";
            }
        } else {
            if (i == 1) {
                return "眼睛";
            } else if (i == 2) {
                return "阳光";
            } else if (i == 3) {
                return "草地";
            } else if (i == 4) {
                return "麦子";
            } else if (i == 5) {
                return "脸蛋";
            } else if (i == 6) {
                return "夜晚";
            } else if (i == 7) {
                return "布偶";
            } else if (i == 8) {
                return "教室";
            }
        }
        return "";
    }

    @Override
    public String generateParams(String paramString) {

        // srcOrder is a shuffled copy of the values from range(0, choiceCount). destOrder starts
        // from srcOrder and is shuffled again on its own, so both are permutations of the same
        // values.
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
        // The sample size 3 must stay at least choiceCount for createTemplate's loop, and the
        // shuffle only decides which pair lands at which index.
        ArrayUtil.shuffle(assetsInclude);

        Word006Save save = new Word006Save();
        save.srcOrder = srcOrder;
        save.destOrder = destOrder;
        save.assetsNo = assetsInclude;
        return new Json().toJson(save, Word006Save.class);
    }

    @Override
    public void applyParams(String paramString) {
        Word006Save save = new Json().fromJson(Word006Save.class, paramString);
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
        // Phrase and noun are built at the same index, e.g. assetsNo = [5, 2, 8] gives left 红扑扑的,
        // 暖洋洋的, 空荡荡的 and right 脸蛋, 阳光, 教室.
        for (int i=0; i<choiceCount; i++) {
            Entity eStart = this.qonFactory.createText(getPhrase(assetsNo.get(i), "left"), 65, new Color(0x3e4792ff), "shared/font/source_han_sans_regular.ttf");
            eStart.setGravity(17);
            startImages.add(eStart);

            Entity eEnd = this.qonFactory.createText(getPhrase(assetsNo.get(i), "right"), 65, new Color(0xd74712ff), "shared/font/source_han_sans_regular.ttf");
            eEnd.setGravity(17);
            endImages.add(eEnd);
        }


        // Maps each placeholder id, from start and end rows alike, to the id of its row layout;
        // the view receives it via setViewMap.
        Map<String, String> symbol2StartUuid = new HashMap<>();
        List<HorizontalLayout> startLayout = new ArrayList<>();
        for (int i=0; i<startImages.size(); ++i) {
            HorizontalLayout layout = new HorizontalLayout();
            layout.setGravity(19);
            layout.setMarginTop(50F);
            startLayout.add(layout);
            Entity image = startImages.get(i);
            layout.addChild(image);

            // The start placeholder follows the phrase in its row, and starts keeps it at the
            // pair's index.
            Entity start = this.qonFactory.createPlaceholder();
            start.setGravity(17);
            start.setMarginRight(30);
            start.setMarginLeft(30);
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

            // In end rows the placeholder is added before the noun, and ends uses the same
            // indexing as starts.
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

        // The pair lists go in still aligned by index. Reordering the row layouts by srcOrder and
        // destOrder afterwards changes only what is shown where.
        qon.setMatchPairs(starts, ends);

        qon.addAllToSrcPanel(ListUtil.reorder(startLayout, srcOrder));
        qon.addAllToDstPanel(ListUtil.reorder(endLayout, destOrder));

        qon.view.setViewMap(symbol2StartUuid);

        qon.matchPanel.setGravity(17);
        qon.dstPanel.setMarginLeft(80f);
        return qon;
    }


    /**
     * Saved form of the parameters. The field names become the JSON keys, so renaming one changes
     * the saved format.
     */
    public static class Word006Save{
        List<Integer> srcOrder;
        List<Integer> destOrder;
        List<Integer> assetsNo;
    }


}

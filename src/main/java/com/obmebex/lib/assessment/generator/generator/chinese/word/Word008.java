/*
 * Builds a line-matching question between picture pairs. generateParams picks three picture
 * numbers and two row orders and returns them as JSON. applyParams restores them and calls
 * setupStaticQon, and createTemplate turns them into rows. Each number n loads left_<n> for a
 * start row and right_<n> for an end row at the same index, so the pair lists stay aligned while
 * the rows are shown in shuffled orders. Only applyParams sets the fields, so it has to run before
 * createTemplate.
 */
package com.obmebex.lib.assessment.generator.generator.chinese.word;

import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.widget.HorizontalLayout;
import com.obmebex.lib.assessment.generator.generator.base.MatchLineGenerator;
import com.obmebex.lib.assessment.qon.template.MatchLineTemplate;
import com.obmebex.lib.assessment.resource.Asset;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Word008 extends MatchLineGenerator {

    private List<Integer> srcOrder;
    private List<Integer> destOrder;
    private List<Integer> assetNo;

    private final int poolSize = 14; // 图片素材数量
    private final int choiceCount = 3; // 3组匹配
    private final int spacing = 40;

    public Word008() {
        super();
    }

    @Override
    public String generateParams(String paramString) {

        // srcOrder is a shuffled copy of the values from range(0, choiceCount). destOrder starts
        // from srcOrder and is shuffled again on its own, giving a second permutation of the same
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

        // 获取显示的图片素材
        List<Integer> assetsInclude = new ArrayList<Integer>(ListUtil.sample(ListUtil.range(1, poolSize, true), 3));

        // createTemplate reads the first choiceCount entries of assetNo, so the sample size 3 must
        // be at least choiceCount.
        Word008Save save = new Word008Save();
        save.srcOrder = srcOrder;
        save.destOrder = destOrder;
        save.assetNo = assetsInclude;
        return new Json().toJson(save, Word008Save.class);
    }

    @Override
    public void applyParams(String paramString) {
        Word008Save save = new Json().fromJson(Word008Save.class, paramString);
        this.srcOrder = save.srcOrder;
        this.destOrder = save.destOrder;
        this.assetNo = save.assetNo;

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

        String gName = this.getGeneratorName();
        // For example, assetNo = [2, 9, 5] loads left_2, left_9, left_5 as start images and
        // right_2, right_9, right_5 as end images, index by index.
        for (int i=0; i<choiceCount; i++) {
            Asset start = new Asset(gName, "left_" + String.valueOf(assetNo.get(i)));
            Entity eStart = this.qonFactory.createSpriteFromTexture(start.texture);
            eStart.setGravity(17);
            startImages.add(eStart);

            Asset end = new Asset(gName, "right_" + String.valueOf(assetNo.get(i)));
            Entity eEnd = this.qonFactory.createSpriteFromTexture(end.texture);
            eEnd.setGravity(17);
            endImages.add(eEnd);
        }


        // Maps each placeholder id, start and end alike, to the id of the row layout holding it;
        // the view receives it through setViewMap.
        Map<String, String> symbol2StartUuid = new HashMap<>();
        List<HorizontalLayout> startLayout = new ArrayList<>();
        for (int i=0; i<startImages.size(); ++i) {
            HorizontalLayout layout = new HorizontalLayout();
            layout.setGravity(17);
            layout.setMarginTop(60F);
            layout.setMarginBottom(60F);
            startLayout.add(layout);
            Entity image = startImages.get(i);
            layout.addChild(image);

            // The start placeholder follows the image in its row and the end placeholder comes
            // before it, each with a 10-unit margin on the side facing its image.
            Entity start = this.qonFactory.createPlaceholder();
            start.setGravity(17);
            start.setMarginLeft(10);
            layout.addChild(start);
            starts.add(start);

            symbol2StartUuid.put(start.getId(), layout.getId());
        }

        List<HorizontalLayout> endLayout = new ArrayList<>();
        for (int i=0; i<endImages.size(); ++i) {
            HorizontalLayout layout = new HorizontalLayout();
            layout.setGravity(17);
            layout.setMarginTop(60F);
            layout.setMarginBottom(60F);
            endLayout.add(layout);

            Entity end = this.qonFactory.createPlaceholder();
            end.setGravity(17);
            end.setMarginRight(10);
            layout.addChild(end);

            Entity image = endImages.get(i);
            layout.addChild(image);
            ends.add(end);
            symbol2StartUuid.put(end.getId(), layout.getId());
        }

        // starts and ends are passed while still aligned by index. Only afterwards are the row
        // layouts reordered by srcOrder and destOrder, which changes display order alone.
        qon.setMatchPairs(starts, ends);

        qon.addAllToSrcPanel(ListUtil.reorder(startLayout, srcOrder));
        qon.addAllToDstPanel(ListUtil.reorder(endLayout, destOrder));

        qon.view.setViewMap(symbol2StartUuid);

        qon.matchPanel.setGravity(17);
        qon.dstPanel.setMarginLeft(180f);
        return qon;
    }


    /**
     * Saved form of the parameters. libGDX Json writes each field under its name, so renaming a
     * field changes the saved format and strings saved under the old name will not fill it.
     */
    public static class Word008Save{
        List<Integer> srcOrder;
        List<Integer> destOrder;
        List<Integer> assetNo;
    }


}

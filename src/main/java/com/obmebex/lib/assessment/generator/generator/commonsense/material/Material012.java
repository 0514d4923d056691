/*
 * Builds a drag-match question pairing three item pictures with their part pictures.
 * generateParams always uses asset numbers 2 and 3 plus one of 1, 4, 5 or 6, shuffles the three
 * and serializes them. applyParams turns each number into an item asset and a part asset at the
 * same slot, so slot i's item and part share a number. createTemplate builds part sprites and item
 * sprites in slot order, derives a shuffled match list, and places the template's source and
 * destination entities on their panels.
 */
package com.obmebex.lib.assessment.generator.generator.commonsense.material;

import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.lib.assessment.generator.generator.base.DragMatchGenerator;
import com.obmebex.lib.assessment.qon.template.drag.DragMatchTemplate;
import com.obmebex.lib.assessment.resource.Asset;
import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Material012 extends DragMatchGenerator {

    /**
     * JSON payload listing the three asset numbers in slot order.
     */
    static public class AssetNoData {
        List<Integer> assetsNo;
    }

    private final int itemCount = 6, slotCount = 3;
    /**
     * Both asset arrays are sized by slotCount and indexed by slot, so the item and part for a
     * slot always come from the same number.
     */
    private Asset[] itemAssets = new Asset[slotCount];
    private Asset[] partAssets = new Asset[slotCount];
    private List<Integer> itemIds;

    @Override
    public String generateParams(String parameter) {
        ArgumentChecker.check(parameter);

        List<Integer> assetNos = new ArrayList<Integer>();

        // ToDo: 随机指定内容
        assetNos.add(2);
        assetNos.add(3);
        assetNos.add(ArrayUtil.randomElement(Arrays.asList(1, 4, 5, 6)));

        // Shuffling decides which slot each number lands in, e.g. [2, 3, 5] might become [5, 2,
        // 3].
        ArrayUtil.shuffle(assetNos);

        AssetNoData data = new AssetNoData();
        data.assetsNo = assetNos;

        Json json = new Json();
        return json.toJson(data, AssetNoData.class);
    }

    @Override
    public void applyParams(String parameter) {
        Json json = new Json();
        AssetNoData data = json.fromJson(AssetNoData.class, parameter);

        itemIds = data.assetsNo;

        String gName = getGeneratorName();
        for(int i = 0; i < slotCount; ++i) {
            // Asset names are built from the stored number, e.g. 5 gives item_5 and part_5; the
            // list must hold at least slotCount numbers.
            itemAssets[i] = new Asset(gName, "item_" + itemIds.get(i));
            partAssets[i] = new Asset(gName, "part_" + itemIds.get(i));
        }

        setupStaticQon();
    }

    @Override
    public DragMatchTemplate createTemplate() {
        DragMatchTemplate template = new DragMatchTemplate(qonFactory, 1);
        template.setDescription(getQonKey());

        List<Entity> choices = new ArrayList<Entity>();
        List<Entity> answers = new ArrayList<Entity>();

        for(int i = 0; i < slotCount; ++i) {
            // Part sprites follow slot order, so choices[i] is the part for itemAssets[i].
            Entity entity = qonFactory.createSpriteFromTexture(partAssets[i].texture);
            entity.setLayoutGravity(17);
            choices.add(entity);
        }

        // The size of this list drives the loops below, which index itemAssets and the template's
        // entity sets, so it must equal slotCount.
        List<Integer> availableIndices = ListUtil.range(0, 3);

        // 打乱对应顺序
        ArrayUtil.shuffle(availableIndices);

        // matches is choices rearranged by the shuffled indices and is passed alongside the
        // unshuffled choices and answers.
        List matches = ListUtil.reorder(choices, availableIndices);

        for(int i = 0; i < availableIndices.size(); ++i) {
            Entity entity = qonFactory.createSpriteFromTexture(itemAssets[i].texture);
            entity.setLayoutGravity(17);
            answers.add(entity);
        }

        // After this call the template exposes srcEntitySet and destEntitySet, which the loop
        // below lays out; they are read only after this call.
        template.setMatchEntities(choices, answers, matches);

        for(int i = 0; i < availableIndices.size(); ++i) {
            template.srcEntitySet[i].setLayoutGravity(17);
            template.srcPanel.addChild(template.srcEntitySet[i]);

            template.destEntitySet[i].setLayoutGravity(17);
            template.dstPanel.addChild(template.destEntitySet[i]);
        }

        template.dragPanel.setLayoutGravity(17);
        template.srcPanel.setSpacing(80);

        return template;
    }
}

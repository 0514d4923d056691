/*
 * Builds a pick-one question: one picture from the safe set and three from the unsafe set appear
 * in a centred horizontal row in random order. generateParams chooses the indices and writes them
 * as JSON, applyParams stores them in safeIndex and unsafeIds, and createTemplate turns them into
 * sprites. applyParams must therefore come first.
 */
package com.obmebex.lib.assessment.generator.generator.commonsense.season;

import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.gdx.widget.HorizontalLayout;
import com.obmebex.lib.assessment.generator.generator.base.PickOneGenerator;
import com.obmebex.lib.assessment.qon.template.pick.PickOneTemplate;
import com.obmebex.lib.assessment.resource.Asset;
import app.asset.catalog.AssetArrays;
import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.List;

/**
 * 季节事物安全分类
 */
public class Season014 extends PickOneGenerator {

    /**
     * JSON form of the choice: one index into safeAssets and a list of indices into unsafeAssets.
     */
    public static class Season014Data {
        int safeAssetId;
        List<Integer> unsafeAssetsId;
    }

    private Asset[] safeAssets, unsafeAssets;

    /**
     * 需要动态决定的有安全的资源id，和干扰项的id数组
     */
    private int safeIndex;
    private List<Integer> unsafeIds;

    public Season014()
    {
        String generatorName = getGeneratorName();
        safeAssets = AssetArrays.buildNumberedAssets(generatorName, "safe/%d", 1, 2, true);
        unsafeAssets = AssetArrays.buildNumberedAssets(generatorName, "unsafe/%d", 1, 5, true);
    }

    @Override
    public String generateParams(String count) {
        ArgumentChecker.check(count);

        int safeNo = ArrayUtil.randomInt(safeAssets.length);
        List<Integer> allUnsafeNo = ListUtil.range(0, unsafeAssets.length);
        // Three distractor indices are sampled from 0 to unsafeAssets.length - 1.
        List<Integer> unsafeNo = ListUtil.sample(allUnsafeNo, 3);

        Season014Data data = new Season014Data();
        data.safeAssetId = safeNo;
        data.unsafeAssetsId = unsafeNo;

        return new Json().toJson(data, Season014Data.class);
    }

    @Override
    public void applyParams(String params) {
        Json json = new Json();
        Season014Data data = json.fromJson(Season014Data.class, params);

        safeIndex = data.safeAssetId;
        unsafeIds = data.unsafeAssetsId;

        // 始终保持静态图片
        setupStaticQon();
    }

    @Override
    public PickOneTemplate createTemplate() {
        final PickOneTemplate t = new PickOneTemplate(qonFactory);
        t.setDescription(getQonKey());

        List<Entity> unsafeEntities = new ArrayList<Entity>();

        List<Entity> entities = new ArrayList<Entity>();
        // 只需要四个选项即可

        SpriteEntity safeEntity = qonFactory.createSpriteFromTexture(safeAssets[safeIndex].texture);
        entities.add(safeEntity);

        // Exactly three distractors are read, so unsafeIds needs at least three entries;
        // generateParams samples three.
        for (int j = 0; j < 3; j++) {
            int index = unsafeIds.get(j);
            Entity unsafeEntity = qonFactory.createSpriteFromTexture(unsafeAssets[index].texture);
            // 17 表示居中
            unsafeEntity.setGravity(17);
            unsafeEntities.add(unsafeEntity);
            entities.add(unsafeEntity);
        }
        // Only the display list is shuffled; the sources list built below is separate.
        ArrayUtil.shuffle(entities);

        HorizontalLayout horizontalLayout = new HorizontalLayout();
        horizontalLayout.setGravity(17);
        t.contentPanel.addChild(horizontalLayout);

        for (Entity e : entities) {
            // A margin of 20 on each side puts 40 between neighbouring pictures.
            e.setMarginLeft(20);
            e.setMarginRight(20);
            horizontalLayout.addChild(e);
        }

        // sources keeps the safe entity first and the three unsafe ones after it, whatever order
        // the row shows; the template receives this list through applyEntities.
        List<Entity> sources = new ArrayList<Entity>();
        sources.add(safeEntity);
        sources.addAll(unsafeEntities);

        t.applyEntities(sources);
        t.setEntities(horizontalLayout);

        return t;
    }
}

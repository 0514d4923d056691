/*
 * Builds a pick-many question in which the player picks the plant pictures out of eight images
 * laid over a background panel. The constructor prepares the image assets and eight fixed slot
 * offsets. generateParams randomly chooses which plant and non-plant images appear and encodes
 * that choice as JSON. applyParams decodes the JSON into the plants and nonPlants fields and calls
 * setupStaticQon, and createTemplate turns those fields into sprites. createTemplate iterates the
 * lists that applyParams sets, so applyParams has to run first; otherwise the loop over a null
 * list throws a NullPointerException.
 */
package com.obmebex.lib.assessment.generator.generator.commonsense.plant;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.gdx.widget.AbsoluteLayout;
import com.obmebex.gdx.widget.HorizontalLayout;
import com.obmebex.lib.assessment.generator.generator.base.PickManyGenerator;
import com.obmebex.lib.assessment.qon.template.pick.PickManyTemplate;
import com.obmebex.lib.assessment.resource.Asset;
import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.List;

/**
 * 植物
 */
public class Plant001 extends PickManyGenerator {

    /**
     * Number of fixed positions in slotPositions; generateParams always chooses exactly this many
     * images in total, so each image gets one slot.
     */
    private final int slotCount = 8;
    private final int plantCount = 6;
    private final int nonPlantCount = 6;

    /** 背景板 */
    private final Asset panelAsset = new Asset(getGeneratorName(), "panel");
    /** 植物图片 */
    private final Asset[] plantAssets = new Asset[plantCount];
    /** 非植物图片 */
    private final Asset[] nonPlantAssets = new Asset[nonPlantCount];

    /** 分布位置 */
    private Vector2[] slotPositions = new Vector2[slotCount];

    /** 正确选项, 由该条题目的{@link #generateParams(String)}生成 */
    List<Integer> plants;
    /** 干扰选项, 由该条题目的{@link #generateParams(String)}生成 */
    List<Integer> nonPlants;

    public Plant001() {
        String prefix = getGeneratorName();

        // 中心点从 169, 120 开始
        Vector2 center = new Vector2(169, 120);
        Vector2[] positions = {
                new Vector2(204, 135),
                new Vector2(373, 265),
                new Vector2(551, 124),
                new Vector2(803, 127),
                new Vector2(631, 321),
                new Vector2(183, 420),
                new Vector2(456, 462),
                new Vector2(806, 415)
        };

        // 加载图片
        for (int i = 0; i < plantCount; i++) {
            // Asset names count from 1 ("plant/1" to "plant/6"), while array indices, and the
            // indices that generateParams stores, count from 0.
            plantAssets[i] = new Asset(prefix, "plant/" + (i + 1));
        }
        for (int i = 0; i < nonPlantCount; i++) {
            nonPlantAssets[i] = new Asset(prefix, "non_plant/" + (i + 1));
        }

        // 初始化图块位置
        for (int i = 0; i < slotCount; ++i) {
            // Each slot is kept as an offset from center, e.g. (204,135) minus (169,120) gives
            // (35,15); copying first leaves the literal vectors unchanged by sub().
            slotPositions[i] = positions[i].cpy().sub(center.cpy());
        }
    }

    @Override
    public String generateParams(String param) {
        ArgumentChecker.check(param);

        // 随机从植物选取3到4张, 从非植物选取4到5张图片
        int plantCount = ArrayUtil.randomInt(3, 4, true);
        // Distinct 0-based indices into plantAssets; every index drawn here becomes a correct
        // answer.
        List<Integer> plants = ListUtil.sample(ListUtil.range(0, this.plantCount), plantCount);
        // The distractors fill whatever is left of the eight slots: 3 plants leave 5 non-plants,
        // and 4 plants leave 4.
        List<Integer> nonPlants = ListUtil.sample(ListUtil.range(0, this.nonPlantCount), slotCount - plantCount);

        PlantSelection selection = new PlantSelection();
        selection.plants = plants;
        selection.nonPlants = nonPlants;

        // This JSON string is all that applyParams receives, so PlantSelection has to hold
        // everything createTemplate needs.
        return new Json().toJson(selection, PlantSelection.class);
    }

    @Override
    public void applyParams(String param) {
        PlantSelection selection = new Json().fromJson(PlantSelection.class, param);
        this.plants = selection.plants;
        this.nonPlants = selection.nonPlants;

        setupStaticQon();
    }

    /** 植物对象选项 */
    public static class PlantSelection {
        /**
         * With libGDX Json these field names become the JSON keys, so renaming them stops
         * previously generated parameter strings from decoding.
         */
        List<Integer> plants;
        List<Integer> nonPlants;
    }

    @Override
    public PickManyTemplate createTemplate() {
        PickManyTemplate template = new PickManyTemplate(qonFactory);
        template.setDescription(getQonKey());

        // 内容布局
        HorizontalLayout content = new HorizontalLayout();
        content.setGravity(17);
        template.contentPanel.addChild(content);

        // 选择布局
        AbsoluteLayout pickingLayout = new AbsoluteLayout();
        pickingLayout.setGravity(17);
        content.addChild(pickingLayout);

        // 添加背景
        pickingLayout.addChild(qonFactory.createSpriteFromTexture(panelAsset.texture));

        List<Entity> options = new ArrayList<>();
        List<Entity> answers = new ArrayList<>();

        // 添加选项和答案
        for (Integer index : plants) {
            // The same Entity object goes into both answers and options, so answers is a subset of
            // options made of the same instances, not copies.
            Entity image = qonFactory.createSpriteFromTexture(plantAssets[index].texture);
            image.setGravity(17);
            answers.add(image);
            options.add(image);
        }
        // 添加非选项
        for (Integer index : nonPlants) {
            Entity ent = qonFactory.createSpriteFromTexture(nonPlantAssets[index].texture);
            ent.setGravity(17);
            options.add(ent);
        }

        // 打乱选项位置
        ArrayUtil.shuffle(options);

        // 添加到布局
        for (Entity option : options) {
            SpriteEntity ent = (SpriteEntity) option;
            // An option's index in the shuffled list is its slot number, so option k lands at
            // slotPositions[k]; eight options use indices 0 to 7.
            int i = options.indexOf(ent);
            // The offsets are relative to center and are set as per-child layout properties read
            // by pickingLayout.
            ent.setProperty("layout_x", slotPositions[i].x);
            ent.setProperty("layout_y", slotPositions[i].y);
            pickingLayout.addChild(ent);
        }

        // All eight options are passed together with the subset that counts as correct.
        template.applyEntities(options, answers);
        template.bindPickingPanel(pickingLayout);
        template.view.setVisibility(0);

        return template;
    }

}

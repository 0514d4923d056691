/*
 * Builds a pick-many question in which the three correct images must be picked from six.
 * generateParams picks one of four asset sets and serializes its number, and applyParams stores
 * it. createTemplate then loads that set's question image, a shared panel image, and three right
 * plus three wrong options. It shuffles the options, places them at six fixed positions over the
 * panel, and registers the right ones as correct.
 */
package com.obmebex.lib.assessment.generator.generator.chinese.zhgroup;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.widget.AbsoluteLayout;
import com.obmebex.gdx.widget.VerticalLayout;
import com.obmebex.lib.assessment.generator.generator.base.PickManyGenerator;
import com.obmebex.lib.assessment.qon.template.pick.PickManyTemplate;
import com.obmebex.lib.assessment.resource.Asset;

import app.resource.Resource;
import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.List;

public class Zhgroup016 extends PickManyGenerator {

    /**
     * Set number from 1 to 4, restored from JSON; it names the asset folder that createTemplate
     * reads.
     */
    private int assetNo;

    private final int gridColumns = 4;
    /**
     * Three right and three wrong options fill all six slot positions, so their sum must not
     * exceed slotCount.
     */
    private final int rightCount = 3;
    private final int wrongCount = 3;
    private final int slotCount = 6;
    private final Asset panelAsset = new Asset(getGeneratorName(), "panel");

    private final Asset[] rightAssets = new Asset[rightCount];
    private final Asset[] wrongAssets = new Asset[wrongCount];

    private Vector2[] slotPositions = new Vector2[slotCount];

    //***********************************逻辑层****************************************//

    //--------------------------构造函数--------------------------//

    public Zhgroup016() {
        // Origin subtracted from every design position, so the slots become offsets within the
        // option layout; (522,284) becomes (341,32) and (221,264) becomes (40,12).
        Vector2 start = new Vector2(181, 252);

        Vector2[] adjust_positions = new Vector2[]{
                new Vector2(522, 284), new Vector2(282, 480), new Vector2(840, 480),
                new Vector2(560, 479), new Vector2(822, 294), new Vector2(221, 264)
        };
        for (int i = 0; i < 6; ++i) {
            slotPositions[i] = adjust_positions[i].cpy().sub(start.cpy());
        }
    }

//--------------------------基础方法--------------------------//

    /**
     * 生成参数
     *
     * @param param 此方法的输入参数，在该出题器中没有用处，可传入空字符串
     * @return json 字符串
     */
    @Override
    public String generateParams(String param) {

        ArgumentChecker.check(param);

        // Random set number from 1 to 4, passed to applyParams through AssetConfig.
        int assetNo = ArrayUtil.randomInt(1, 4, true);

        AssetConfig assetConfig = new AssetConfig();
        assetConfig.assetNo = assetNo;

        final Json json = new Json();
        return json.toJson(assetConfig, AssetConfig.class);
    }

    @Override
    public void applyParams(String params) {
        final Json json = new Json();
        final AssetConfig assetConfig = json.fromJson(AssetConfig.class, params);

        assetNo = assetConfig.assetNo;

        setupStaticQon(new Resource[0]);
    }

    /**
     * 出题
     *
     * @return 选择模板
     */
    @Override
    public PickManyTemplate createTemplate() {

        PickManyTemplate template = new PickManyTemplate(qonFactory);
        template.setDescription(getQonKey());

        VerticalLayout mainLayout = new VerticalLayout();
        mainLayout.setGravity(17);
        template.contentPanel.addChild(mainLayout);

        Asset question = new Asset(getGeneratorName(), assetNo + "/question");
        Entity questionEntity = qonFactory.createSpriteFromTexture(question.texture);

        mainLayout.addChild(questionEntity);
        questionEntity.setMarginTop(10);
        questionEntity.setMarginBottom(40);

        AbsoluteLayout optionAbsoluteLayout = new AbsoluteLayout();
        optionAbsoluteLayout.setGravity(17);
        mainLayout.addChild(optionAbsoluteLayout);

        Entity panelEntity = qonFactory.createSpriteFromTexture(panelAsset.texture);
        optionAbsoluteLayout.addChild(panelEntity);

        List<Entity> optionEntity = new ArrayList<>();
        List<Entity> correctOptions = new ArrayList<>();

        // correctOptions keeps references to the right entities, so shuffling optionEntity later
        // does not lose which options are correct.
        for (int i = 0; i < rightCount; i++) {
            Asset rightAsset = new Asset(getGeneratorName(), assetNo + "/right_" + (i + 1));
            Entity right = qonFactory.createSpriteFromTexture(rightAsset.texture);
            optionEntity.add(right);
            correctOptions.add(right);
        }

        for (int i = 0; i < wrongCount; i++) {
            Asset wrongAsset = new Asset(getGeneratorName(), assetNo + "/wrong_" + (i + 1));
            optionEntity.add(qonFactory.createSpriteFromTexture(wrongAsset.texture));
        }

        ArrayUtil.shuffle(optionEntity);

        // An entity's position in the shuffled list picks its slot, so the six options take the
        // six slot positions in shuffled order.
        for (Entity entity : optionEntity) {
            int index = optionEntity.indexOf(entity);

            entity.setProperty("layout_x", slotPositions[index].x);
            entity.setProperty("layout_y", slotPositions[index].y);

            optionAbsoluteLayout.addChild(entity);
        }

        // Hands over all options and the correct subset, then binds the absolute layout holding
        // them as the picking area.
        template.applyEntities(optionEntity, correctOptions);
        template.bindPickingPanel(optionAbsoluteLayout);
        template.view.setFrameType(0);

        return template;
    }

//--------------------------数据类--------------------------//

    public static class AssetConfig {
        /**
         * JSON payload carrying the chosen set number from generateParams to applyParams.
         */
        int assetNo;
    }

}

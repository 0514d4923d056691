/*
 * Builds a pick-one item from a numbered pair of pictures, one correct and one incorrect.
 * generateParams stores a random pair number as JSON, and applyParams turns it into the two asset
 * paths, so createTemplate must run after it. createTemplate shows both pictures in random
 * left-right order but passes them to the template in a fixed order.
 */
package com.obmebex.lib.assessment.generator.generator.math.shape;

import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.widget.HorizontalLayout;
import com.obmebex.lib.assessment.generator.generator.base.PickOneGenerator;
import com.obmebex.lib.assessment.qon.template.pick.PickOneTemplate;
import com.obmebex.lib.assessment.resource.Asset;
import app.core.util.check.ArgumentChecker;

import java.util.Arrays;
import java.util.List;

/**
 * 在正确与错误的两张图中选出正确的一张
 */
public class Shape019 extends PickOneGenerator {

    public static class Shape019Data {
        int assetNo;
    }

    private Asset correctAsset;
    private Asset incorrectAsset;

    private final int optionCount = 4;

    public Shape019(){
    }

    @Override
    public String generateParams(String request) {
        ArgumentChecker.check(request);
        // Adding one makes the number one-based, matching folder paths such as "1/correct".
        int assetNo = ArrayUtil.randomInt(optionCount) + 1; // 直接随机一个值
        Shape019Data data = new Shape019Data();
        data.assetNo = assetNo;

        return new Json().toJson(data, Shape019Data.class);
    }

    @Override
    public void applyParams(String qonParameter) {
        Json json = new Json();
        Shape019Data data = json.fromJson(Shape019Data.class, qonParameter);
        int assetNo = data.assetNo;
        String shapeName = getGeneratorName();
        // Both assets come from the same numbered folder, so a pair always belongs together.
        correctAsset = new Asset(shapeName, assetNo + "/correct");
        incorrectAsset = new Asset(shapeName, assetNo + "/incorrect");
        setupStaticQon();
    }

    @Override
    public PickOneTemplate createTemplate() {
        PickOneTemplate template = new PickOneTemplate(qonFactory);
        template.setDescription(getQonKey());

        SpriteEntity correctEntity = qonFactory.createSpriteFromTexture(correctAsset.texture);
        correctEntity.setLayoutGravity(17);

        SpriteEntity incorrectEntity = qonFactory.createSpriteFromTexture(incorrectAsset.texture);

        incorrectEntity.setLayoutGravity(17);

        List<SpriteEntity> entities = Arrays.asList(correctEntity, incorrectEntity);
        // The shuffle only affects which picture is added to the layout first, so it changes
        // display position alone.
        ArrayUtil.shuffle(entities); // 随机划分一下位置

        HorizontalLayout optionLayout = new HorizontalLayout();
        optionLayout.setLayoutGravity(17);
        optionLayout.addChild(entities.get(0));
        optionLayout.addChild(entities.get(1));
        template.contentPanel.addChild(optionLayout);

        // The template always receives the correct picture first, whatever order the shuffle
        // produced above.
        template.setEntities(new SpriteEntity[]{correctEntity, incorrectEntity});
        template.bindPickingPanel(optionLayout);

        return template;
    }
}

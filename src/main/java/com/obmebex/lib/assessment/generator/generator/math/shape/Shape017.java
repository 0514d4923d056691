/*
 * Builds a multiple-choice item with one shadow picture and four sun pictures. generateParams
 * stores a random index as JSON, and applyParams restores it into flag. createTemplate shows
 * shadow number flag above the four suns and moves the sun with the same index to the front of the
 * choice list. createTemplate needs flag to have been set by applyParams.
 */
package com.obmebex.lib.assessment.generator.generator.math.shape;

import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.widget.FrameLayout;
import com.obmebex.lib.assessment.generator.generator.base.ChoiceCircleGenerator;
import com.obmebex.lib.assessment.qon.template.ChoiceCircleTemplate;
import com.obmebex.lib.assessment.resource.Asset;
import app.core.util.check.ArgumentChecker;
import app.assessment.sort.FirstFixedSorter;

import java.util.ArrayList;
import java.util.List;

/**
 * 根据影子选择对应的太阳
 */
public class Shape017 extends ChoiceCircleGenerator {

    public static class Shape017Data {
        int flag;
    }

    private final String shapeName = "shape017";
    private final int count = 4;

    /**
     * sunAssets[i] and shadowAssets[i] share index i, named "sun_" and "shadow_" with number i+1.
     * This shared index is what ties a shadow to its sun.
     */
    private final Asset[] sunAssets = new Asset[count];
    private final Asset[] shadowAssets = new Asset[count];

    private int flag;
    private final int slotCount=4;

    public Shape017(){
        for(int i=0;i<count;i++){
            sunAssets[i] = new Asset(shapeName, "sun_" + (i+1));
            shadowAssets[i] = new Asset(shapeName, "shadow_" + (i+1));
        }
    }

    @Override
    public String generateParams(String request) {
        ArgumentChecker.check(request);
        int flag = ArrayUtil.randomInt(2); // 直接随机一个值
        Shape017Data data = new Shape017Data();
        data.flag = flag;
        return new Json().toJson(data, Shape017Data.class);
    }

    @Override
    public void applyParams(String qonParameter) {
        Json json = new Json();
        Shape017Data data = json.fromJson(Shape017Data.class, qonParameter);
        this.flag = data.flag;
        setupStaticQon();
    }

    @Override
    public ChoiceCircleTemplate createTemplate() {
        ChoiceCircleTemplate template = new ChoiceCircleTemplate(qonFactory, 4, 3, 1);
        template.setDescription(getQonKey());

        FrameLayout shadowLayout = new FrameLayout();
        shadowLayout.setLayoutGravity(17);
        template.contentPanel.addChild(shadowLayout);

        // flag indexes both asset arrays and the choice list, so it must lie in [0, count).
        Entity shadowEntity = qonFactory.createSpriteFromTexture(shadowAssets[flag].texture);
        shadowEntity.setLayoutGravity(17);
        shadowLayout.addChild(shadowEntity);

        List<Entity> choices = new ArrayList<Entity>();
        for (int i=0;i<slotCount;i++) {
            Entity entity = qonFactory.createSpriteFromTexture(sunAssets[i].texture);
            entity.setLayoutGravity(17);
            choices.add(entity);
        }

        // 把正确答案换到下标0
        ListUtil.swap(choices, 0, flag);
        // The swap has to come before sortKeepingFirst. For example, flag 2 turns [sun1, sun2,
        // sun3, sun4] into [sun3, sun2, sun1, sun4], while flag 0 leaves the list unchanged.
        FirstFixedSorter.sortKeepingFirst(choices);

        template.setChoices(choices);

        return template;
    }
}

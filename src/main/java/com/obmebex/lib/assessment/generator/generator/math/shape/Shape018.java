/*
 * Builds a multiple-choice item with one shadow picture and four girl pictures, all loaded from
 * the generator's own folder. generateParams stores a random index as JSON, and applyParams
 * restores it into flag. createTemplate shows shadow number flag and moves the girl with the same
 * index to the front of the four choices. createTemplate must run after applyParams has set flag.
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
 * 根据影子选择对应的女孩
 */
public class Shape018 extends ChoiceCircleGenerator {

    public static class Shape018Data {
        int flag;
    }

    private final int slotCount = 4;
    private final int groupCount = 4;
    /**
     * girlAssets[i] and shadowAssets[i] share index i, with names "girl_" and "shadow_" numbered
     * i+1. This shared index is the only link between a shadow and its girl.
     */
    private final Asset [] girlAssets = new Asset[groupCount];
    private final Asset[] shadowAssets = new Asset[groupCount];
    private int flag;

    public Shape018(){
        String shapeName = getGeneratorName();
        for (int i=0; i < groupCount; i++){
            girlAssets[i] = new Asset(shapeName, "girl_" + (i+1));
            shadowAssets[i] = new Asset(shapeName, "shadow_" + (i+1));
        }
    }

    @Override
    public String generateParams(String request) {
        ArgumentChecker.check(request);
        // flag is drawn over groupCount and later indexes both arrays and the choice list, so it
        // must stay below groupCount and slotCount.
        int flag = ArrayUtil.randomInt(groupCount); // 随机生成正确
        Shape018Data data = new Shape018Data();
        data.flag = flag;
        return new Json().toJson(data, Shape018Data.class);
    }

    @Override
    public void applyParams(String qonParameter) {
        Json json = new Json();
        Shape018Data data = json.fromJson(Shape018Data.class, qonParameter);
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

        Entity shadowEntity = qonFactory.createSpriteFromTexture(shadowAssets[flag].texture);
        shadowEntity.setLayoutGravity(17);
        shadowLayout.addChild(shadowEntity);

        List<Entity> choices = new ArrayList<Entity>();
        for (int i=0;i<slotCount;i++) {
            Entity entity = qonFactory.createSpriteFromTexture(girlAssets[i].texture);
            entity.setLayoutGravity(17);
            choices.add(entity);
        }

        // 把正确答案换到下标0
        ListUtil.swap(choices, 0, flag);
        // Runs after the swap. For example, flag 3 turns [girl1, girl2, girl3, girl4] into [girl4,
        // girl2, girl3, girl1], and flag 0 leaves the order as it is.
        FirstFixedSorter.sortKeepingFirst(choices);

        template.setChoices(choices);

        return template;
    }
}

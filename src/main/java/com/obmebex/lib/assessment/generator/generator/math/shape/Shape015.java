/*
 * Builds a multiple-choice item from one of several numbered picture groups. generateParams picks
 * a group index and serializes it as JSON, and applyParams reads it back into resourceId.
 * createTemplate then loads that group's six pictures, shows the first two side by side as the
 * question, and makes the other four the choices. createTemplate depends on resourceId, so
 * applyParams must run first.
 */
package com.obmebex.lib.assessment.generator.generator.math.shape;

import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.widget.HorizontalLayout;
import com.obmebex.lib.assessment.generator.generator.base.ChoiceCircleGenerator;
import com.obmebex.lib.assessment.qon.template.ChoiceCircleTemplate;
import com.obmebex.lib.assessment.resource.Asset;
import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.List;

/**
 * 大小相等形状相同的图像。
 */
public class Shape015 extends ChoiceCircleGenerator {

    /**
     * JSON payload passed from generateParams to applyParams; its one field selects the picture
     * group.
     */
    public static class Shape015Data {
        int resourceId;
    }

    private final String shapeName = "shape015";
    private final String instructions = "将下面两个图形分割成4个大小相等，形状相同的图像，下面选项哪个图形正确";

    private int resourceId;

    private final int groupCount = 3;
    private final int slotCount = 4;

    /**
     * Maps group index i to six assets under folder i+1, so i = 0 gives "1/question1" through
     * "1/distractor3". The array order decides which pictures are questions and which are choices,
     * and createTemplate relies on it.
     */
    private Asset[] loadAssets(int i) {
        String [] assetNames = {"question1","question2","answer","distractor1","distractor2","distractor3"};
        Asset[] assets = new Asset[assetNames.length];
        for(int j=0;j<assetNames.length;j++){
            assets[j] = new Asset(shapeName,(i+1)+"/"+assetNames[j]);
        }
        return assets;

    }

    @Override
    public String generateParams(String request) {
        ArgumentChecker.check(request);
        // This is the chosen group index. It becomes resourceId, and loadAssets turns it into a
        // one-based folder name.
        int resourceId = ArrayUtil.randomInt(groupCount);
        Shape015Data data = new Shape015Data();
        data.resourceId = resourceId;

        return new Json().toJson(data, Shape015Data.class);
    }

    @Override
    public void applyParams(String qonParameter) {
        Json json = new Json();
        Shape015Data data = json.fromJson(Shape015Data.class, qonParameter);
        this.resourceId = data.resourceId;
        setupStaticQon();
    }

    @Override
    public ChoiceCircleTemplate createTemplate() {
        ChoiceCircleTemplate template = new ChoiceCircleTemplate(qonFactory, 4, 1);

        template.setDescription(getQonKey());
        Asset[] assets = loadAssets(resourceId);
        HorizontalLayout hLayout = new HorizontalLayout();
        hLayout.setLayoutGravity(17);
        Entity entity1 = qonFactory.createSpriteFromTexture(assets[0].texture);
        entity1.setLayoutGravity(17);
        Entity entity2 = qonFactory.createSpriteFromTexture(assets[1].texture);
        entity2.setLayoutGravity(17);
        entity2.setMarginLeft(100);
        hLayout.addChild(entity1);
        hLayout.addChild(entity2);
        template.contentPanel.addChild(hLayout);
        List<Entity> entities = new ArrayList<Entity>();
        // Indices 2 to 5 become the four choices. The "answer" asset is always first in the list
        // and the three distractors follow it.
        for(int i=2;i<assets.length;i++){
            Entity entity = qonFactory.createSpriteFromTexture(assets[i].texture);
            entity.setLayoutGravity(17);
            entities.add(entity);
        }
        template.setChoices(entities);


        return template;
    }
}

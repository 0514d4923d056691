/*
 * Builds a pick-one item on a fixed-size absolute layout. The constructor converts hard-coded
 * pixel positions into offsets from a shared origin, and generateParams and applyParams pass a
 * random index flag through JSON. createTemplate places a sun-asset sprite at each of the three
 * house offsets as the pickable entities. It places one house-asset sprite, number flag, at the
 * sun offset. It then moves the sprite at index flag to the front of the entity list.
 */
package com.obmebex.lib.assessment.generator.generator.math.shape;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.widget.AbsoluteLayout;
import com.obmebex.lib.assessment.generator.generator.base.PickOneGenerator;
import com.obmebex.lib.assessment.qon.template.pick.PickOneTemplate;
import com.obmebex.lib.assessment.resource.Asset;
import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.List;

/**
 * 在三个位置中选出与房子对应的一个
 */
public class Shape020 extends PickOneGenerator {

    public static class Shape020Data {
        int flag;
    }

    private final int count = 3;
    private final Asset sunAsset = new Asset(getGeneratorName(), "sun");
    private final Asset[] houseAssets = new Asset[count];
    private final Vector2[] houseOffsets = new Vector2[count];


    /**
     * These positions share one pixel frame, and only their difference from origin is used.
     */
    private final Vector2 origin = new Vector2(183, 104);
    private final Vector2 [] housePositions = {new Vector2(345, 234), new Vector2(555, 117), new Vector2(745, 239)};
    private final Vector2 sunPosition = new Vector2(410, 259);

    private int flag;

    private final Vector2 layoutSize = new Vector2(834,558);

    private final Vector2 sunOffset;

    public Shape020(){
        for (int i=0;i<count;i++) {
            houseAssets[i] = new Asset(getGeneratorName(), "house_" + (i+1));
        }

        // 换算成相对于原点的坐标
        for (int i =0;i<count;i++){
            // cpy keeps housePositions and origin unchanged, because Vector2.sub modifies the
            // vector it is called on. For example, (345,234) minus (183,104) gives (162,130), and
            // the other two give (372,13) and (562,135).
            houseOffsets[i] = new Vector2(housePositions[i].cpy().sub(origin.cpy()));
        }

        // (410,259) minus (183,104) gives (227,155).
        sunOffset = sunPosition.cpy().sub(origin.cpy());
    }

    @Override
    public String generateParams(String request) {
        ArgumentChecker.check(request);
        int flag = ArrayUtil.randomInt(count); // 直接随机一个值
        Shape020Data data = new Shape020Data();
        data.flag = flag;
        return new Json().toJson(data, Shape020Data.class);
    }

    @Override
    public void applyParams(String qonParameter) {
        Json json = new Json();
        Shape020Data data = json.fromJson(Shape020Data.class, qonParameter);
        this.flag = data.flag;
        setupStaticQon();
    }

    @Override
    public PickOneTemplate createTemplate() {
        PickOneTemplate template = new PickOneTemplate(qonFactory);
        template.setDescription(getQonKey());
        AbsoluteLayout absoluteLayout = new AbsoluteLayout();
        // The 834 by 558 size gives the absolute layout fixed bounds, and the offsets are placed
        // inside it.
        absoluteLayout.setWidth((int) this.layoutSize.x);
        absoluteLayout.setHeight((int) this.layoutSize.y);
        template.contentPanel.addChild(absoluteLayout);
        absoluteLayout.setLayoutGravity(1);

        List<Entity> entities = new ArrayList<Entity>();
        // Creates the pickable sprites, one per house offset, in offset order, so entities index i
        // sits at houseOffsets[i].
        for (int i=0;i<count;i++) {
            Entity entity = qonFactory.createSpriteFromTexture(sunAsset.texture);
            entity.setProperty("layout_x", houseOffsets[i].x);
            entity.setProperty("layout_y", houseOffsets[i].y);
            absoluteLayout.addChild(entity);
            entities.add(entity);
        }

        // This sprite is not added to entities, so it is displayed but is not among the picks.
        Entity entity = qonFactory.createSpriteFromTexture(houseAssets[flag].texture);
        entity.setProperty("layout_x", sunOffset.x);
        entity.setProperty("layout_y", sunOffset.y);
        absoluteLayout.addChild(entity);

        // flag indexes both houseAssets and entities, so the sprite at houseOffsets[flag] becomes
        // first before applyEntities. For example, flag 2 yields the sprite order 2, 1, 0.
        ListUtil.swap(entities, 0, flag);

        template.applyEntities(entities);
        template.bindPickingPanel(absoluteLayout);

        return template;
    }
}

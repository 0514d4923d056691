/*
 * Builds a pick-many question in which the user picks either the items from the correct pictures
 * or the items from the incorrect ones, out of eight laid out on a panel. generateParams draws a
 * random type and random picture indices from each pool and returns them as JSON. applyParams
 * stores the parsed lists and type in fields and calls setupQon. createTemplate then turns those
 * fields into sprites, marks the chosen group as correct, shuffles them and places them on fixed
 * slots.
 */
package com.obmebex.lib.assessment.generator.generator.commonsense.material;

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
import java.util.Arrays;
import java.util.List;

/**
 * 选出不同种类的材料
 * @模块 生成器
 */
public class Material019 extends PickManyGenerator {
    /**
     * 可选的物品种类
     */
    private final int positionCount = 8, correctCount = 5, incorrectCount = 4;
    
    /**
     * 某次是选择正确物品还是错误物品
     */
    private String type;
     

    /**
     * 资源
     */
    private final Asset panelAsset = new Asset(getGeneratorName(), "panel");
    /**
     * The initializer names these correct_1 to correct_5 and incorrect_1 to incorrect_4. Sampled
     * indices index these arrays directly.
     */
    private final Asset[] correctAssets = new Asset[correctCount];
    private final Asset[] incorrectAssets = new Asset[incorrectCount];

    /**
     * 摆放位置
     */
    private Vector2[] positions = new Vector2[positionCount];
    
    
    /**
     * Json uses these field names as JSON keys. generateParams and applyParams must agree on them,
     * and renaming one breaks params that were generated earlier.
     */
    public static class Material019Config {
        List<Integer> correct;
        List<Integer> incorrect;
        String type;
    }
    
    {
        // Slots are offsets from this point. For example, (373, 265) becomes (204, 145).
        Vector2 centerPoint = new Vector2(169, 120);

        Vector2[] tempPositions = new Vector2[]{
            new Vector2(204, 135),
            new Vector2(373, 265),
            new Vector2(551, 124),
            new Vector2(803, 127),
            new Vector2(631, 321),
            new Vector2(183, 420),
            new Vector2(456, 462),
            new Vector2(806, 415),
        };

        // 根据中心点换算坐标
        for (int i = 0; i < positionCount; i++) {
            positions[i] = tempPositions[i].cpy().sub(centerPoint.cpy());
        }
        
        String cg = getGeneratorName();
        for (int i = 0; i < correctCount; i++) {
            correctAssets[i] = new Asset(cg, "correct_" + (i + 1));
        }

        for (int i = 0; i < incorrectCount; i++) {
            incorrectAssets[i] = new Asset(cg, "incorrect_" + (i + 1));
        }
    }
    
    /**
     * Only applyParams sets these fields, and createTemplate reads them.
     */
    private List<Integer> correctIndices;
    private List<Integer> incorrectIndices;
    @Override
    public String generateParams(String params) {
        ArgumentChecker.check(params);

        String[] types = new String[]{"incorrect", "correct"};
        // This local type and the two index lists below shadow the fields of the same names.
        // generateParams therefore leaves the generator's state untouched.
        String type = ArrayUtil.randomElement(Arrays.asList(types));


        // Four correct and four incorrect indices are requested. Four plus four matches
        // positionCount, so the eight options fill the eight slots.
        List<Integer> correctIndices = ListUtil.sample(ListUtil.range(0, correctCount), 4);
        List<Integer> incorrectIndices = ListUtil.sample(ListUtil.range(0, incorrectCount), 4);
        
        Material019Config config = new Material019Config();
        config.correct = correctIndices;
        config.incorrect = incorrectIndices;
        config.type = type; 
        return new Json().toJson(config, Material019Config.class);
    }

    @Override
    public void applyParams(String params) {
        Json json = new Json();
        Material019Config config = json.fromJson(Material019Config.class, params);
        this.correctIndices = config.correct;
        this.incorrectIndices = config.incorrect; 
        this.type = config.type;
        // type goes to setupQon and is read again in createTemplate to decide which group is
        // correct.
        setupQon(this.type);
    }

    @Override
    public PickManyTemplate createTemplate() {
        PickManyTemplate template = new PickManyTemplate(qonFactory);
        template.setDescription(getQonKey());

        HorizontalLayout horizontalLayout = new HorizontalLayout();
        horizontalLayout.setGravity(17);
        template.contentPanel.addChild(horizontalLayout);

        AbsoluteLayout layout = new AbsoluteLayout();
        layout.setGravity(17);
        horizontalLayout.addChild(layout);

        SpriteEntity panelEntity = qonFactory.createSpriteFromTexture(panelAsset.texture);
        layout.addChild(panelEntity);

        List<Integer> indices;
        Entity options;
        List<Entity> optionsList = new ArrayList<Entity>();
        List<Entity> corrects = new ArrayList<Entity>();

        // With type "correct", the sprites from correctAssets are the answers; with "incorrect",
        // those from incorrectAssets are. Any other string leaves corrects empty.
        indices = correctIndices;
        for (Integer id : indices) {
            options = qonFactory.createSpriteFromTexture(correctAssets[id].texture);
            options.setGravity(17);
            if (type.equals("correct")) {
                corrects.add(options);
            }
            optionsList.add(options);
        }

        indices = incorrectIndices;
        for (Integer id : indices) {
            options = qonFactory.createSpriteFromTexture(incorrectAssets[id].texture);
            options.setGravity(17);
            if (type.equals("incorrect")) {
                corrects.add(options);    
            }
            optionsList.add(options);
        }

        // 打乱位置
        ArrayUtil.shuffle(optionsList);

        // After the shuffle, indexOf returns the entity's place in the list, which selects its
        // slot. The list must not hold more than positionCount entries.
        for (Entity sb : optionsList) {
            int index = optionsList.indexOf(sb);
            sb.setProperty("layout_x", positions[index].x);
            sb.setProperty("layout_y", positions[index].y);
            layout.addChild(sb);
        }

        // 生成qon
        template.applyEntities(optionsList, corrects);
        template.bindPickingPanel(layout);
        template.view.setFrameType(0);
        return template;
    }

}

/*
 * Builds a pick-many item on a background panel: eight pictures are laid out at fixed spots, some
 * taken from 13 wrong_ assets and the rest from 19 right_ assets, and the learner picks those of
 * the group named by type. generateParams takes type from the key or at random, draws indices for
 * both groups and returns them as JSON; applyParams stores them and calls setupQon with the type;
 * createTemplate builds the sprites from the stored indices. The two draws are sized so they add
 * up to wrongTotal, the number of slot positions.
 */
package com.obmebex.lib.assessment.generator.generator.chinese.han;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.widget.AbsoluteLayout;
import com.obmebex.gdx.widget.HorizontalLayout;
import com.obmebex.lib.assessment.generator.generator.base.PickManyGenerator;
import com.obmebex.lib.assessment.qon.template.pick.PickManyTemplate;
import com.obmebex.lib.assessment.resource.Asset;
import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Han004 extends PickManyGenerator {

    /**
     * Set by applyParams and read by createTemplate; type names the group whose pictures are to be
     * picked.
     */
    private List<Integer> wrongIndexes;
    private List<Integer> rightIndexes;
    private String type;

    public static class WrongRightData {
        List<Integer> wrong;
        List<Integer> right;
        String type;
    }

    /**
     * Number of spots on the panel, and so the number of pictures shown.
     */
    private final int wrongTotal = 8; // 槽位数
    private final int wrongCount = 13; // 错误答案数
    private final int rightCount = 19; // 正确答案数

    private final Asset panelAsset =  new Asset(getGeneratorName(), "panel");

    /**
     * Filled in the constructor as wrong_1 to wrong_13 and right_1 to right_19; indices from the
     * params select entries here.
     */
    private final Asset[] wrongAssets = new Asset[wrongCount];
    private final Asset[] rightAssets = new Asset[rightCount];

    private Vector2[] slotPositions = new Vector2[wrongTotal];

    public Han004() {
        // 原点数据，其余坐标均相对于此点
        Vector2 base = new Vector2(169, 120);
        Vector2[] slots = new Vector2[]{new Vector2(201, 168), new Vector2(199, 457), new Vector2(465, 156), new Vector2(381, 329), new Vector2(565, 457), new Vector2(670, 256), new Vector2(847, 156), new Vector2(818, 444)};

        String namePrefix = this.getGeneratorName();

        for (int i = 0; i < wrongAssets.length; i++) {
            this.wrongAssets[i] = new Asset(namePrefix, "wrong_" + (i + 1));
        }
        for (int i = 0; i < rightAssets.length; i++) {
            this.rightAssets[i] = new Asset(namePrefix, "right_" + (i + 1));
        }

        for (int i = 0; i < this.slotPositions.length; i++) {
            // Offsets from base (169, 120): the first slot (201, 168) becomes (32, 48).
            this.slotPositions[i] = slots[i].cpy().sub(base.cpy());
        }
    }

    @Override
    public String generateParams(String typeKey) {
        // The parsed key may carry a "type"; when it does not, "right" or "wrong" is chosen at
        // random.
        JsonValue params = ArgumentChecker.check(typeKey);

        String type = params.getString("type", ArrayUtil.randomElement(Arrays.asList("right", "wrong")));

        // 需要选出的一类有3或4个，其余槽位由另一类填满
        int pickCount = ArrayUtil.randomInt(3, 4, true);

        List<Integer> wrongIndexes;
        List<Integer> rightIndexes;
        // Example: type "wrong" with pickCount 3 samples 3 indices from range(0, 13) for wrong and
        // 5 from range(0, 19) for right, 8 in all.
        if (type.equals("wrong")) {
            wrongIndexes = ListUtil.sample(ListUtil.range(0, wrongAssets.length), pickCount);
            rightIndexes = ListUtil.sample(ListUtil.range(0, rightAssets.length), wrongTotal - pickCount);
        } else {
            wrongIndexes = ListUtil.sample(ListUtil.range(0, wrongAssets.length), wrongTotal - pickCount);
            rightIndexes = ListUtil.sample(ListUtil.range(0, rightAssets.length), pickCount);
        }

        WrongRightData wrongRightData = new WrongRightData();
        wrongRightData.wrong = wrongIndexes;
        wrongRightData.right = rightIndexes;
        wrongRightData.type = type;

        return new Json().toJson(wrongRightData, WrongRightData.class);
    }

    @Override
    public void applyParams(String params) {
        WrongRightData wrongRightData = new Json().fromJson(WrongRightData.class, params);
        this.rightIndexes = wrongRightData.right;
        this.wrongIndexes = wrongRightData.wrong;
        // type is kept for createTemplate and also passed to setupQon below.
        this.type = wrongRightData.type;

        // 设置静态qon
        this.setupQon(type);
    }

    @Override
    public PickManyTemplate createTemplate() {
        PickManyTemplate template = new PickManyTemplate(qonFactory);
        template.setDescription(getQonKey());

        HorizontalLayout contentBox = new HorizontalLayout();
        contentBox.setGravity(17);
        template.contentPanel.addChild(contentBox);

        AbsoluteLayout absoluteBox = new AbsoluteLayout();
        absoluteBox.setGravity(17);

        contentBox.addChild(absoluteBox);

        // The panel is the first child of the absolute layout, ahead of all pictures.
        Entity panel = qonFactory.createSpriteFromTexture(this.panelAsset.texture);
        absoluteBox.addChild(panel);

        // rightOrWrong collects only the sprites of the group named by type and serves as the
        // answer set; options holds every picture.
        List<Entity> rightOrWrong = new ArrayList<>();
        List<SpriteEntity> options = new ArrayList<>();

        for (Integer index : wrongIndexes) {
            SpriteEntity wrong = qonFactory.createSpriteFromTexture(this.wrongAssets[index].texture);
            wrong.setGravity(17);
            if (type.equals("wrong")) {
                rightOrWrong.add(wrong);
            }
            options.add(wrong);
        }
        for (Integer index : rightIndexes) {
            SpriteEntity right = qonFactory.createSpriteFromTexture(this.rightAssets[index].texture);
            right.setGravity(17);
            if (type.equals("right")) {
                rightOrWrong.add(right);
            }
            options.add(right);
        }

        // After the shuffle a picture's list position alone decides its slot, so its group does
        // not show in where it sits.
        ArrayUtil.shuffle(options);

        for (SpriteEntity option : options) {
            // index is the option's position in the shuffled list and picks its slotPositions
            // entry, so there must be no more options than the eight positions.
            int index = options.indexOf(option);
            option.setProperty("layout_x", slotPositions[index].x);
            option.setProperty("layout_y", slotPositions[index].y);
            absoluteBox.addChild(option);
        }

        // 验证答案
        template.applyEntities(options, rightOrWrong);

        // The absolute layout holding the panel and every picture is bound as the area where
        // picking happens.
        template.bindPickingPanel(absoluteBox);
        template.view.setFrameType(0);
        return template;
    }
}

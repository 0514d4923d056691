/*
 * Builds a pick-many question in which eight images, drawn from a "front" group and a "back"
 * group, sit at fixed spots on a panel and the child picks the three from the group named by the
 * type. generateParams draws the type and the indices and serializes them. applyParams loads them
 * into fields and sets up the question. createTemplate turns the fields into sprites, shuffles
 * their order and marks the requested group as the answers. applyParams has to run before
 * createTemplate, since only it fills the index lists and the type.
 */
package com.obmebex.lib.assessment.generator.generator.chinese.pinyin;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.widget.AbsoluteLayout;
import com.obmebex.gdx.widget.HorizontalLayout;
import com.obmebex.lib.assessment.generator.generator.base.PickManyGenerator;
import com.obmebex.lib.assessment.qon.template.pick.PickManyTemplate;
import com.obmebex.lib.assessment.resource.Asset;
import app.resource.Resource;
import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 8张图片（front、back 两组）中按 type 选出同组的三张。
 */
public class Pinyin014 extends PickManyGenerator {

    /**
     * Serialized question: the indices into each group and the type, either "back" or "front".
     */
    public static class PickManyConfig {
        List<Integer> back;
        List<Integer> front;
        String type;
    }

    /**
     * Each group has sixteen images, and the same index range is sampled for both.
     */
    private final int assetCount = 16;
    /**
     * The three plus five images from generateParams fill these eight slots exactly, one per
     * image.
     */
    private final int positionCount = 8; // 可选择位置总数
    private String promptType; // back: 选出三个 back 图片, front: 选出三个 front 图片
    private List<Integer> backIndices; // 包含的 back 图片索引
    private List<Integer> frontIndices; // 包含的 front 图片索引

    private final Asset panel = new Asset(getGeneratorName(), "panel");
    /**
     * Back images come from folder "2" and front images from folder "1"; index 0 is "answer_1" and
     * index 15 is "answer_16".
     */
    private final Asset[] backAssets = new Asset[assetCount];
    private final Asset[] frontAssets = new Asset[assetCount];
    private Vector2[] positions = new Vector2[positionCount];

    public Pinyin014() {
        // Each raw spot is moved by this offset; for example (820,156) becomes (651,36).
        Vector2 offset = new Vector2(169, 120);
        Vector2[] rawPositions = new Vector2[]{
                new Vector2(201,168),
                new Vector2(199,457),
                new Vector2(465,156),
                new Vector2(381,329),
                new Vector2(565,457),
                new Vector2(670,256),
                new Vector2(820,156),
                new Vector2(818,444)
        };
        String generatorName = getGeneratorName();
        for (int i =0; i < assetCount; i++) {
            backAssets[i] = new Asset(generatorName, "2/answer_"+(i+1));
        }
        for (int i = 0; i < assetCount; i++) {
            frontAssets[i] = new Asset(generatorName, "1/answer_"+(i+1));
        }
        // 坐标都减去偏移量
        for (int i = 0; i < positionCount; i++) {
            // Vector2.sub works in place, so copying first leaves rawPositions and offset
            // untouched.
            positions[i] = rawPositions[i].cpy().sub(offset.cpy());
        }
    }

    @Override
    public String generateParams(String rawJson) {
        JsonValue json = ArgumentChecker.check(rawJson);
        List<Integer> backIndices;
        List<Integer> frontIndices;
        // A "type" in the input JSON takes precedence; without one, "front" or "back" is chosen at
        // random.
        String promptType = json.getString("type", ArrayUtil.randomElement(Arrays.asList("front", "back")));
        // The group being asked for gets three images and the other group five. Any type other
        // than "back" falls into the else branch.
        if (promptType.equals("back")) {
            backIndices = ListUtil.sample(ListUtil.range(0, assetCount), 3);
            frontIndices = ListUtil.sample(ListUtil.range(0, assetCount), 5);
        } else {
            backIndices = ListUtil.sample(ListUtil.range(0, assetCount), 5);
            frontIndices = ListUtil.sample(ListUtil.range(0, assetCount), 3);
        }
        PickManyConfig config = new PickManyConfig();
        config.back = backIndices;
        config.front = frontIndices;
        config.type = promptType;
        return new Json().toJson(config, PickManyConfig.class);
    }

    @Override
    public void applyParams(String rawJson) {
        PickManyConfig config = new Json().fromJson(PickManyConfig.class, rawJson);
        frontIndices = config.front;
        backIndices = config.back;
        promptType = config.type;
        // The type is passed to setupQon along with an empty resource list.
        setupQon(promptType, new Resource[] {});
    }

    @Override
    public PickManyTemplate createTemplate() {
        PickManyTemplate template = new PickManyTemplate(qonFactory);
        template.setDescription(getQonKey());

        HorizontalLayout panelLayout = new HorizontalLayout();
        panelLayout.setGravity(17);
        template.contentPanel.addChild(panelLayout);

        AbsoluteLayout matrix = new AbsoluteLayout();
        matrix.setGravity(17);
        panelLayout.addChild(matrix);

        // The panel image goes into the matrix before any answer image.
        matrix.addChild(qonFactory.createSpriteFromTexture(panel.texture));

        List<Entity> images = new ArrayList<>();
        List<Entity> rightAnswers = new ArrayList<>();

        // Back images are listed before front images. rightAnswers gets only the group that
        // matches promptType, so a type other than "back" or "front" marks none.
        for (Integer i : backIndices) {
            Entity image = qonFactory.createSpriteFromTexture(backAssets[i].texture);
            image.setGravity(17);
            if (promptType.equals("back")) {
                rightAnswers.add(image);
            }
            images.add(image);
        }

        for (Integer i: frontIndices) {
            Entity image = qonFactory.createSpriteFromTexture(frontAssets[i].texture);
            image.setGravity(17);
            if (promptType.equals("front")) {
                rightAnswers.add(image);
            }
            images.add(image);
        }

        // After shuffling, the list order decides which of the eight positions each image takes.
        ArrayUtil.shuffle(images);

        for (Entity image : images) {
            // indexOf gives the image's index in the shuffled list, 0 to 7, and that index picks
            // its coordinates.
            int index = images.indexOf(image);
            image.setProperty("layout_x", positions[index].x);
            image.setProperty("layout_y", positions[index].y);
            matrix.addChild(image);
        }
        template.applyEntities(images, rightAnswers);
        template.bindPickingPanel(matrix);

        template.view.setVisibility(0);
        return template;
    }
}

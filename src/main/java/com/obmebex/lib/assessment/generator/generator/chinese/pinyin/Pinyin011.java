/*
 * Builds a pick-many question in which eight images sit at fixed spots on a panel and the child
 * picks the three of the asked-for kind. generateParams draws the type and the image indices and
 * writes them as JSON. applyParams reads that JSON back into fields and sets up the question.
 * createTemplate then turns those fields into sprites, shuffles them into the eight spots and
 * marks the three that match the type as answers. applyParams must run before createTemplate,
 * because the index lists and type are only set there.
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
 * 8张图片（正确、错误两组）中按 type 选出三张：wrong 选出错误图片（3个错误、5个正确），
 * right 选出正确图片（3个正确、5个错误）。
 */
public class Pinyin011 extends PickManyGenerator {

    /**
     * Serialized form of one question: the chosen indices into each image group and the type,
     * either "wrong" or "right".
     */
    public static class PickManyConfig {
        List<Integer> wrong;
        List<Integer> right;
        String type;
    }

    /**
     * Number of image slots on the panel. It must equal the three plus five images that
     * generateParams picks, because createTemplate gives each shuffled image its own entry of
     * positions.
     */
    private final int positionCount = 8; // 可选择位置总数
    private final int wrongCount = 12; // 错误图片总数目
    private final int rightCount = 22; // 正确图片总数目

    private String promptType; // wrong: 选出三个"错误", right: 选出三个"正确"
    private List<Integer> wrongIndices; // 包含的错误图片索引
    private List<Integer> rightIndices; // 包含的正确图片索引

    private final Asset panel = new Asset(getGeneratorName(), "panel");
    /**
     * Indices held in the config point into these arrays, so index 0 is "wrong_1" and index 11 is
     * "wrong_12"; the right group runs from "right_1" to "right_22" the same way.
     */
    private final Asset[] wrongAssets = new Asset[wrongCount];
    private final Asset[] rightAssets = new Asset[rightCount];
    private Vector2[] positions = new Vector2[positionCount];

    public Pinyin011() {
        // Each raw coordinate is shifted by this offset before use; for example (201,168) becomes
        // (32,48).
        Vector2 offset = new Vector2(169, 120);
        Vector2[] rawPositions = new Vector2[]{
                new Vector2(201,168),
                new Vector2(199,457),
                new Vector2(465,156),
                new Vector2(381,329),
                new Vector2(565,457),
                new Vector2(670,256),
                new Vector2(847,156),
                new Vector2(818,444)
        };
        String generatorName = getGeneratorName();
        for (int i =0; i < wrongCount; i++) {
            wrongAssets[i] = new Asset(generatorName, "wrong_"+(i+1));
        }
        for (int i = 0; i < rightCount; i++) {
            rightAssets[i] = new Asset(generatorName, "right_"+(i+1));
        }
        // 坐标都减去偏移量
        for (int i = 0; i < positionCount; i++) {
            // Vector2.sub changes the vector it is called on, so the copy keeps the raw table and
            // the offset unchanged.
            positions[i] = rawPositions[i].cpy().sub(offset.cpy());
        }
    }

    @Override
    public String generateParams(String rawJson) {
        JsonValue json = ArgumentChecker.check(rawJson);
        List<Integer> wrongIndices;
        List<Integer> rightIndices;
        // A "type" given in the input JSON wins; otherwise one of "right" or "wrong" is drawn at
        // random.
        String promptType = json.getString("type", ArrayUtil.randomElement(Arrays.asList("right", "wrong")));
        // The asked-for group gets three images and the other group five, for eight in total. Any
        // type other than "wrong" takes the else branch.
        if (promptType.equals("wrong")) {
            wrongIndices = ListUtil.sample(ListUtil.range(0, wrongCount), 3);
            rightIndices = ListUtil.sample(ListUtil.range(0, rightCount), 5);
        } else {
            wrongIndices = ListUtil.sample(ListUtil.range(0, wrongCount), 5);
            rightIndices = ListUtil.sample(ListUtil.range(0, rightCount), 3);
        }
        PickManyConfig config = new PickManyConfig();
        config.wrong = wrongIndices;
        config.right = rightIndices;
        config.type = promptType;
        return new Json().toJson(config, PickManyConfig.class);
    }

    @Override
    public void applyParams(String rawJson) {
        PickManyConfig config = new Json().fromJson(PickManyConfig.class, rawJson);
        rightIndices = config.right;
        wrongIndices = config.wrong;
        promptType = config.type;
        // setupQon receives the type, so the question text can follow which group is to be picked.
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

        // The panel texture is added to the matrix before the images, so it comes first among the
        // matrix children.
        matrix.addChild(qonFactory.createSpriteFromTexture(panel.texture));

        List<Entity> images = new ArrayList<>();
        List<Entity> rightAnswers = new ArrayList<>();

        // Wrong images are added first and right images second. Only the group named by promptType
        // goes into rightAnswers, so a type other than "wrong" or "right" would mark no answers.
        for (Integer i : wrongIndices) {
            Entity image = qonFactory.createSpriteFromTexture(wrongAssets[i].texture);
            image.setGravity(17);
            if (promptType.equals("wrong")) {
                rightAnswers.add(image);
            }
            images.add(image);
        }

        for (Integer i: rightIndices) {
            Entity image = qonFactory.createSpriteFromTexture(rightAssets[i].texture);
            image.setGravity(17);
            if (promptType.equals("right")) {
                rightAnswers.add(image);
            }
            images.add(image);
        }

        // Shuffling changes which slot each image lands in, so the answers do not always fill the
        // first positions.
        ArrayUtil.shuffle(images);

        for (Entity image : images) {
            // indexOf gives the image's place in the shuffled list, 0 to 7, which picks its slot
            // in positions.
            int index = images.indexOf(image);
            image.setProperty("layout_x", positions[index].x);
            image.setProperty("layout_y", positions[index].y);
            matrix.addChild(image);
        }
        template.applyEntities(images, rightAnswers);
        // Picking is bound to the matrix that holds both the panel and the placed images.
        template.bindPickingPanel(matrix);

        template.view.setVisibility(0);
        return template;
    }
}

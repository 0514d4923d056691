/*
 * Builds a pick-many question in which one plant-part kind is chosen at random and the player
 * picks its two images out of eight placed on a panel. Each image is addressed as an IntPair of
 * (kind index, image index within that kind). generateParams picks the kind, collects every image
 * of that kind as candidate answers and every other image as distractors, samples two answers and
 * six distractors, and encodes both lists as JSON. applyParams restores the lists and sets up the
 * question with the kind's name, and createTemplate turns the pairs into shuffled sprites at eight
 * fixed offsets.
 */
package com.obmebex.lib.assessment.generator.generator.commonsense.plant;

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
import app.assessment.model.IntPair;
import app.asset.catalog.AssetArrays;
import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.List;

/**
 * 从8张图片中选出属于同一植物部位的所有图片
 */
public class Plant005 extends PickManyGenerator {

    private final int slotCount = 8;

    /** 背景板 */
    private final Asset panelAsset = new Asset(getGeneratorName(), "panel");

    /**
     * Must equal the length of kindNames and of kindCounts, because all three are indexed by the
     * same kind index.
     */
    private final int kindCount = 5;
    /** 类型名称 */
    private final String[] kindNames = new String[]{"flower", "fruitage", "leaf", "root", "stem"};
    /** 数量 */
    private final Integer[] kindCounts = new Integer[]{2, 4, 2, 3, 2};
    /** 图片 */
    private final Asset[][] cellAssets = new Asset[kindCount][];

    /** 分布位置 */
    private Vector2[] slotPositions = new Vector2[slotCount];

    /** 正确选项, 由该条题目的{@link #generateParams(String)}生成 */
    private List<IntPair> answers;
    /** 干扰选项, 由该条题目的{@link #generateParams(String)}生成 */
    private List<IntPair> distractors;

    public Plant005() {
        String prefix = getGeneratorName();
        // 中心点从 169, 120 开始
        Vector2 center = new Vector2(169, 120);
        Vector2[] positions = {
                new Vector2(204, 135),
                new Vector2(373, 265),
                new Vector2(551, 124),
                new Vector2(803, 127),
                new Vector2(631, 321),
                new Vector2(183, 420),
                new Vector2(456, 462),
                new Vector2(806, 415)
        };

        // 加载图片
        for (int i = 0; i < kindCount; i++) {
            // Built from the count in kindCounts[i]; entry j of this array is what the pair
            // IntPair(i, j) refers to, with j below that count.
            cellAssets[i] = AssetArrays.buildNumberedAssets(prefix, kindNames[i] + "/%d", 1, kindCounts[i], true);
        }

        // 初始化图块位置
        for (int i = 0; i < slotCount; ++i) {
            // Slots are stored as offsets from center, e.g. (373,265) minus (169,120) gives
            // (204,145).
            slotPositions[i] = positions[i].cpy().sub(center.cpy());
        }
    }

    @Override
    public String generateParams(String param) {
        ArgumentChecker.check(param);

        // 随机选择正确类型
        int ansIdx = ArrayUtil.randomInt(kindCount);
        List<IntPair> answers = new ArrayList<>();
        List<IntPair> distractors = new ArrayList<>();

        for (int i = 0; i < kindCount; i++) {
            for (int j = 0; j < kindCounts[i]; j++) {
                // For example, with ansIdx 1 (fruitage), answers gets (1,0) to (1,3) and
                // distractors gets the other 9 pairs.
                if (i == ansIdx) {
                    answers.add(new IntPair(i, j));
                } else {
                    distractors.add(new IntPair(i, j));
                }
            }
        }

        // 随机选择2个正确回复和6个错误回复
        answers = ListUtil.sample(answers, 2);
        // 2 answers plus 6 distractors fill all eight slots. The smallest distractor pool is 9
        // (when fruitage is the answer), so six distractors can always be drawn.
        distractors = ListUtil.sample(distractors, 6);

        AnswerSet set = new AnswerSet();
        set.answers = answers;
        set.distractors = distractors;

        return new Json().toJson(set, AnswerSet.class);
    }

    @Override
    public void applyParams(String param) {
        AnswerSet set = new Json().fromJson(AnswerSet.class, param);
        this.answers = set.answers;
        this.distractors = set.distractors;

        // The question key depends on the kind name, taken from the first answer. Every answer has
        // the same kind, and the list always holds two entries, so get(0) exists.
        setupQon(kindNames[answers.get(0).first]);
    }

    /** 植物对象选项 */
    public static class AnswerSet {
        /**
         * libGDX Json writes these lists of IntPair under the field names, so renaming the fields
         * stops earlier parameter strings from decoding.
         */
        List<IntPair> answers;
        List<IntPair> distractors;
    }

    @Override
    public PickManyTemplate createTemplate() {
        PickManyTemplate template = new PickManyTemplate(qonFactory);
        template.setDescription(getQonKey());

        // 内容布局
        HorizontalLayout content = new HorizontalLayout();
        content.setGravity(17);
        template.contentPanel.addChild(content);

        // 选择布局
        AbsoluteLayout pickingLayout = new AbsoluteLayout();
        pickingLayout.setGravity(17);
        content.addChild(pickingLayout);

        // 添加背景
        pickingLayout.addChild(qonFactory.createSpriteFromTexture(panelAsset.texture));

        List<Entity> options = new ArrayList<>();
        List<Entity> answers = new ArrayList<>();

        // 添加选项和答案
        for (IntPair pair : this.answers) {
            // pair.first selects the kind and pair.second the image within that kind.
            Entity image = qonFactory.createSpriteFromTexture(cellAssets[pair.first][pair.second].texture);
            image.setGravity(17);
            answers.add(image);
            // The answer sprite is shared by answers and options as the same object.
            options.add(image);
        }
        // 添加非选项
        for (IntPair pair : this.distractors) {
            Entity ent = qonFactory.createSpriteFromTexture(cellAssets[pair.first][pair.second].texture);
            ent.setGravity(17);
            options.add(ent);
        }

        // 打乱选项位置
        ArrayUtil.shuffle(options);

        // 添加到布局
        for (Entity option : options) {
            SpriteEntity ent = (SpriteEntity) option;
            // An option's index in the shuffled list is its slot number, covering indices 0 to 7.
            int i = options.indexOf(ent);
            ent.setProperty("layout_x", slotPositions[i].x);
            ent.setProperty("layout_y", slotPositions[i].y);
            pickingLayout.addChild(ent);
        }

        // options holds all eight sprites, and answers holds only the two images of the chosen
        // kind.
        template.applyEntities(options, answers);
        template.bindPickingPanel(pickingLayout);
        template.view.setVisibility(0);

        return template;
    }

}

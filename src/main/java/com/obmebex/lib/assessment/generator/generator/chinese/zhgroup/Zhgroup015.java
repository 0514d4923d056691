/*
 * Builds a drag-to-classify question with two categories shown side by side. generateParams picks
 * two category numbers and serializes them as JSON. applyParams must run next: it turns that JSON
 * into four answer assets per category, and createTemplate then reads those fields. createTemplate
 * makes the two category header sprites, eight draggable answers shuffled into an eight-slot
 * middle grid, and eight fixed cards under the headers. It then wires the answer-to-header and
 * card-to-header maps into the template and its validator, using layout offsets the constructor
 * computes once.
 */
package com.obmebex.lib.assessment.generator.generator.chinese.zhgroup;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.ContainerEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.gdx.widget.AbsoluteLayout;
import com.obmebex.lib.assessment.generator.generator.base.DragClassifyGenerator;
import com.obmebex.lib.assessment.qon.template.drag.DragClassifyTemplate;
import com.obmebex.lib.assessment.qon.type.drag.DragClassifyQuestion;
import com.obmebex.lib.assessment.resource.Asset;

import app.resource.Resource;
import app.asset.catalog.WordLexicon;
import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 左右分类
 */
public class Zhgroup015 extends DragClassifyGenerator {
    /**
     * Four assets per side, filled in order by applyParams; createTemplate uses them both for the
     * draggable answers and for the fixed cards under each header.
     */
    private List<Asset> leftAssets;
    private List<Asset> rightAssets;
    /**
     * Category numbers restored from JSON; they select the asset folders and the block of four
     * lexicon entries read through getTemplateAsset.
     */
    private int leftCategoryNo;
    private int rightCategoryNo;

    private final int slotCount = 4;
    private final int cardsPerSide = 4;
    private final int slotSpacing = 200;

    /**
     * Size given to the placeholder that createTemplate adds to the drag panel before the absolute
     * layout holding the visible items.
     */
    private int panelWidth = 1022;
    private int panelHeight = 444;
    /**
     * Offsets from the common origin (98,141), so the left header sits at (0,0) and the right one
     * at (837-98, 0) = (739,0).
     */
    private final Vector2 leftQuestionPos;
    private final Vector2 rightQuestionPos;
    /**
     * Eight middle slots for the shuffled answers, plus four card positions per side; all are
     * stored relative to the same origin.
     */
    private final Vector2[] leftSlotPos;
    private final Vector2[] leftAnswerPos;
    private final Vector2[] rightAnswerPos;

//***********************************逻辑层****************************************//

//--------------------------构造函数--------------------------//

    public Zhgroup015() {
        // Common origin subtracted from every design coordinate below, turning screen positions
        // into offsets inside the absolute layout.
        Vector2 left_right_start = new Vector2(98, 141);

        Vector2 adjust_leftQuestionPos = new Vector2(98, 141 + 0);
        Vector2 adjust_rightQuestionPos = new Vector2(837, 141 + 0);

        // The first four entries form the column at x=394 and the next four the column at x=611;
        // createTemplate puts the i-th shuffled answer in slot i.
        Vector2[] adjust_slotPos = {
                new Vector2(394, 175), new Vector2(394, 298), new Vector2(394, 421), new Vector2(394, 542),
                new Vector2(611, 175), new Vector2(611, 298), new Vector2(611, 421), new Vector2(611, 542)
        };

        Vector2[] adjust_leftAnswerPos_A = {
                new Vector2(133, 229), new Vector2(133, 321), new Vector2(133, 414), new Vector2(133, 507),
        };

        Vector2[] adjust_rightAnswerPos_A = {
                new Vector2(872, 229), new Vector2(872, 321), new Vector2(872, 414), new Vector2(872, 507),
        };

        leftQuestionPos = adjust_leftQuestionPos.cpy().sub(left_right_start.cpy());
        rightQuestionPos = adjust_rightQuestionPos.cpy().sub(left_right_start.cpy());

        adjust_leftQuestionPos.x += slotSpacing;
        adjust_rightQuestionPos.x += slotSpacing;

        leftSlotPos = new Vector2[8];
        for (int i = 0; i < leftSlotPos.length; i++) {
            // Example: slot 0 at (394,175) becomes (296,34), and slot 7 at (611,542) becomes
            // (513,401).
            leftSlotPos[i] = adjust_slotPos[i].cpy().sub(left_right_start.cpy());
        }

        leftAnswerPos = new Vector2[4];
        for (int i = 0; i < leftAnswerPos.length; i++) {
            // Example: left card 0 at (133,229) becomes (35,88); in the next loop right card 0 at
            // (872,229) becomes (774,88).
            leftAnswerPos[i] = adjust_leftAnswerPos_A[i].cpy().sub(left_right_start.cpy());
        }

        rightAnswerPos = new Vector2[4];
        for (int i = 0; i < rightAnswerPos.length; i++) {
            rightAnswerPos[i] = adjust_rightAnswerPos_A[i].cpy().sub(left_right_start.cpy());
        }
    }

    /**
     * Maps a flat index to a lexicon entry. The table holds four entries per category in category
     * order, so callers pass (category - 1) * 4 + answer; category 3 with answer index 2 gives 10.
     * Indices outside 0..15 throw ArrayIndexOutOfBoundsException.
     */
    private static Resource getTemplateAsset(int index) {
        Resource[] asset = new Resource[]{
                WordLexicon.GROUP015_CATEGORY_1_ANSWER_1,
                WordLexicon.GROUP015_CATEGORY_1_ANSWER_2,
                WordLexicon.GROUP015_CATEGORY_1_ANSWER_3,
                WordLexicon.GROUP015_CATEGORY_1_ANSWER_4,
                WordLexicon.GROUP015_CATEGORY_2_ANSWER_1,
                WordLexicon.GROUP015_CATEGORY_2_ANSWER_2,
                WordLexicon.GROUP015_CATEGORY_2_ANSWER_3,
                WordLexicon.GROUP015_CATEGORY_2_ANSWER_4,
                WordLexicon.GROUP015_CATEGORY_3_ANSWER_1,
                WordLexicon.GROUP015_CATEGORY_3_ANSWER_2,
                WordLexicon.GROUP015_CATEGORY_3_ANSWER_3,
                WordLexicon.GROUP015_CATEGORY_3_ANSWER_4,
                WordLexicon.GROUP015_CATEGORY_4_ANSWER_1,
                WordLexicon.GROUP015_CATEGORY_4_ANSWER_2,
                WordLexicon.GROUP015_CATEGORY_4_ANSWER_3,
                WordLexicon.GROUP015_CATEGORY_4_ANSWER_4};

        return asset[index];
    }

//--------------------------基础方法--------------------------//

    /**
     * 生成分类参数
     *
     * @param param 此方法的输入参数，在该出题器中没有用处，可传入空字符串
     * @return json 字符串
     */
    @Override
    public String generateParams(String param) {
        ArgumentChecker.check(param);

        // Draws two values from the range 1 to 4; the first becomes the left category and the
        // second the right, and both must stay within the four categories getTemplateAsset can
        // index.
        List<Integer> leftRightType = ListUtil.sample(ListUtil.range(1, 4, true), 2);
        final int leftType = leftRightType.get(0);
        final int rightType = leftRightType.get(1);

        CategoryConfig categoryConfig = new CategoryConfig();
        categoryConfig.leftCategoryNo = leftType;
        categoryConfig.rightCategoryNo = rightType;

        // The JSON keys come from the CategoryConfig field names, which is what lets applyParams
        // read the same string back.
        final Json json = new Json();
        return json.toJson(categoryConfig, CategoryConfig.class);
    }

    /**
     * 从 json 字串还原分类参数
     *
     * @param params json 字串形式的参数
     */
    @Override
    public void applyParams(String params) {

        final Json json = new Json();
        final CategoryConfig categoryConfig = json.fromJson(CategoryConfig.class, params);

        leftCategoryNo = categoryConfig.leftCategoryNo;
        rightCategoryNo = categoryConfig.rightCategoryNo;

        leftAssets = new ArrayList<>();
        rightAssets = new ArrayList<>();

        // Builds paths of the form category/answer_n for n from 1 to 4; category 2 gives
        // 2/answer_1 through 2/answer_4. List index i matches lexicon offset i in
        // getTemplateAsset.
        for (int i = 0; i < 4; i++) {

            Asset leftAsset = new Asset(getGeneratorName(), leftCategoryNo + "/answer_" + (i + 1));
            Asset rightAsset = new Asset(getGeneratorName(), rightCategoryNo + "/answer_" + (i + 1));

            leftAssets.add(leftAsset);
            rightAssets.add(rightAsset);
        }

        setupStaticQon(new Resource[0]);
    }

    /**
     * 出题
     *
     * @return 拖动分类模板
     */
    @Override
    public DragClassifyTemplate createTemplate() {

        // applyParams must have run first, because leftAssets, rightAssets and the category
        // numbers read here would otherwise be null or zero, and a zero category gives a negative
        // lexicon index.
        DragClassifyTemplate template = new DragClassifyTemplate(qonFactory);
        template.setDescription(getQonKey());

        Asset leftQuestionAsset = new Asset(getGeneratorName(), leftCategoryNo + "/question");
        Entity leftQuestionEntity = qonFactory.createSpriteFromTexture(leftQuestionAsset.texture);
        leftQuestionEntity.setProperty("layout_x", leftQuestionPos.x);
        leftQuestionEntity.setProperty("layout_y", leftQuestionPos.y);

        Asset rightQuestionAsset = new Asset(getGeneratorName(), rightCategoryNo + "/question");
        Entity rightQuestionEntity = qonFactory.createSpriteFromTexture(rightQuestionAsset.texture);
        rightQuestionEntity.setProperty("layout_x", rightQuestionPos.x);
        rightQuestionEntity.setProperty("layout_y", rightQuestionPos.y);

        HashMap<String, String> labelMap = new HashMap<>();

        Map<String, String> option = new HashMap<>();
        List<Entity> answerEntity = new ArrayList<>();


        // Draggable answers, the four left ones first and then the four right ones. Each gets a
        // lexicon label and is mapped in labelMap to its own category's header, which is the
        // correct-answer relation.
        for (int i = 0; i < leftAssets.size(); i++) {
            Entity entity = qonFactory.createSpriteFromTexture(leftAssets.get(i).texture);
            putEntityLabel(entity, getTemplateAsset((leftCategoryNo - 1) * 4 + i));
            entity.setGravity(17);
            answerEntity.add(entity);

            //添加正确答案匹配关系
            labelMap.put(entity.getId(), leftQuestionEntity.getId());
        }

        for (int i = 0; i < rightAssets.size(); i++) {
            Entity entity = qonFactory.createSpriteFromTexture(rightAssets.get(i).texture);
            putEntityLabel(entity, getTemplateAsset((rightCategoryNo - 1) * 4 + i));
            entity.setGravity(17);
            answerEntity.add(entity);

            //添加正确答案匹配关系
            labelMap.put(entity.getId(), rightQuestionEntity.getId());
        }


        // 打乱 hinting 顺序
        List<Integer> randomPos = ListUtil.range(0, answerEntity.size());
        // randomPos holds the indices 0..7 in random order. The reordered list, not answerEntity,
        // decides which middle slot each answer goes to.
        ArrayUtil.shuffle(randomPos);
        List<Entity> shuffledAnswerEntity = ListUtil.reorder(answerEntity, randomPos);


        //原始问题
        List<Entity> allQuestionEntity = new ArrayList<>();
        // Fixed cards: a second sprite for each answer asset, placed at that side's card positions
        // under its header. option maps each card to that header, and the validator later receives
        // option.
        for (int i = 0; i < 4; i++) {
            Entity leftCardEntity = qonFactory.createSpriteFromTexture(leftAssets.get(i).texture);
            leftCardEntity.setGravity(17);
            leftCardEntity.setGravity(1);
            leftCardEntity.setProperty("layout_x", leftAnswerPos[i].x);
            leftCardEntity.setProperty("layout_y", leftAnswerPos[i].y);
            allQuestionEntity.add(leftCardEntity);
            option.put(leftCardEntity.getId(), leftQuestionEntity.getId());
        }

        for (int i = 0; i < 4; i++) {
            Entity rightCardEntityA = qonFactory.createSpriteFromTexture(rightAssets.get(i).texture);
            rightCardEntityA.setGravity(17);
            rightCardEntityA.setGravity(1);
            rightCardEntityA.setProperty("layout_x", rightAnswerPos[i].x);
            rightCardEntityA.setProperty("layout_y", rightAnswerPos[i].y);
            allQuestionEntity.add(rightCardEntityA);
            option.put(rightCardEntityA.getId(), rightQuestionEntity.getId());
        }

        // Passes the answers in left-then-right order, the fixed cards, the shuffled answers and
        // the answer-to-header map.
        template.setClassifyData(answerEntity, allQuestionEntity, shuffledAnswerEntity, labelMap);

        // Placeholder of panelWidth by panelHeight, added to the drag panel before the absolute
        // layout that holds every visible item.
        Entity dragPanelEntity = qonFactory.createPlaceholder();
        dragPanelEntity.setLayoutWidth(panelWidth);
        dragPanelEntity.setLayoutHeight(panelHeight);
        template.dragPanel.addChild(dragPanelEntity);

        ContainerEntity allItemsContainer = new AbsoluteLayout();
        template.dragPanel.addChild(allItemsContainer);

        allItemsContainer.addChild(leftQuestionEntity);
        allItemsContainer.addChild(rightQuestionEntity);

        // Shuffled answer i goes to leftSlotPos[i]. Eight slots serve eight answers, so more
        // answers per side would overrun the array.
        for (int i = 0; i < shuffledAnswerEntity.size(); i++) {
            Entity slotImageEntity = shuffledAnswerEntity.get(i);
            slotImageEntity.setProperty("layout_x", leftSlotPos[i].x);
            slotImageEntity.setProperty("layout_y", leftSlotPos[i].y);

            allItemsContainer.addChild(slotImageEntity);
        }

        for (int i = 0; i < allQuestionEntity.size(); i++) {
            Entity entity = allQuestionEntity.get(i);
            allItemsContainer.addChild(entity);
        }

        template.dragPanel.setGravity(17);

        ((DragClassifyQuestion) template.validation).setEntityContainerMap(option);
        template.view.setScrollEnabled(false);

        return template;
    }

//--------------------------数据类--------------------------//

    public static class CategoryConfig {
        /**
         * Serialized by libGDX Json in generateParams and read back in applyParams; renaming a
         * field changes the JSON keys both sides depend on.
         */
        int leftCategoryNo;
        int rightCategoryNo;
    }
}

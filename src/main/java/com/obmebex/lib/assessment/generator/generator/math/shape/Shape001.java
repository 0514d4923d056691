/*
 * Builds a pick-one question in which the learner finds one basic shape among four pictures.
 * generateParams takes the asked shape from the rule parameter questionType, or picks one at
 * random. It then samples asset groups with that shape's group included, takes one picture from
 * each group and writes the result as JSON. applyParams reads that JSON back into choiceAssets and
 * sets the prompt from the matching option's word. createTemplate lays out those pictures, so
 * applyParams must run before it.
 */
package com.obmebex.lib.assessment.generator.generator.math.shape;

import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.gdx.widget.FrameLayout;
import com.obmebex.gdx.widget.TableLayout;
import com.obmebex.lib.assessment.generator.generator.base.PickOneGenerator;
import com.obmebex.lib.assessment.qon.template.pick.PickOneTemplate;
import com.obmebex.lib.assessment.resource.Asset;

import app.assessment.sort.FirstFixedSorter;
import app.asset.catalog.AssetArrays;
import app.asset.catalog.WordLexicon;
import app.resource.Resource;
import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.List;

/**
 * [简单图形]
 * [识别最接近圆、三角形、长方形、正方形、椭圆形、五边形的简单图形]
 */
public class Shape001 extends PickOneGenerator {

    // [选择题目字符串]
    private final String prompt = "\u4e0b\u9762\u54ea\u4e2a\u56fe\u5f62\u662f%s\uff1f";

    // 选项
    private final int choiceCount = 4;

    // 形状选项包含的种类
    private Shape001Option[] shapeOptions = new Shape001Option[] {
            new Shape001Option("circle", WordLexicon.WORD_469, AssetArrays.ShapeAssets.BasicShape.circles),
            new Shape001Option("triangle", WordLexicon.WORD_262, AssetArrays.ShapeAssets.BasicShape.triangles),
            new Shape001Option("rectangle", WordLexicon.WORD_1057, AssetArrays.ShapeAssets.BasicShape.rectangles),
            new Shape001Option("square", WordLexicon.WORD_730, AssetArrays.ShapeAssets.BasicShape.squares),
            new Shape001Option("oval", WordLexicon.WORD_716, AssetArrays.ShapeAssets.BasicShape.ovals),
            new Shape001Option("pentagon", WordLexicon.WORD_313, AssetArrays.ShapeAssets.BasicShape.pentagons),
    };

    // 其他形状素材
    private final Asset[] defaultAssets = AssetArrays.ShapeAssets.BasicShape.others;

    // 生成的选项素材
    private List<Asset> choiceAssets;

    /**
     * Returns the JSON of a Shape001Data and changes no instance field, so the string can be
     * stored and later replayed through applyParams.
     */
    @Override
    public String generateParams(String ruleParams) {

        ArgumentChecker argumentChecker = ArgumentChecker.check(ruleParams);

        // A questionType given in ruleParams takes priority over the random option key. It must
        // equal one of the option keys, or no shape group is found in the loop below.
        String questionType = argumentChecker.getString("questionType", ArrayUtil.randomElement(shapeOptions).questionType);
        Shape001Data questionData = new Shape001Data();
        questionData.questionType = questionType;

        List<Asset[]> collectAssets = new ArrayList<>();
        Asset[] selectedAssets = null;
        // A single pass finds the asked shape's asset group and also gathers every option's group.
        // With the group added next, collectAssets holds seven groups: the six shape groups plus
        // the other-shapes group.
        for (Shape001Option shapeOption : shapeOptions) {
            if (shapeOption.questionType.equals(questionType)) {
                selectedAssets = shapeOption.assets;
            }
            collectAssets.add(shapeOption.assets);
        }
        // No option key points at this group, so its pictures can only ever serve as distractors.
        collectAssets.add(defaultAssets);

        List<Asset> choiceList = new ArrayList<>();

        // 组合N个
        List<Asset[]> constantAssets = new ArrayList<>();
        // The asked shape's group is passed to sampleIncluding as the group to include while
        // choiceCount (4) groups are drawn from the seven.
        constantAssets.add(selectedAssets);
        List<Asset[]> matches = ListUtil.sampleIncluding(collectAssets, choiceCount, constantAssets);
        // Each sampled group gives one random picture, so four groups yield four pictures.
        for (Asset[] allAssets : matches) {
            choiceList.add(ArrayUtil.randomElement(allAssets));
        }

        // 排序
        FirstFixedSorter.sortKeepingFirst(choiceList);

        // Only the key and the pictures are stored. applyParams looks the prompt word up again
        // from the key.
        questionData.choices = choiceList;
        return new Json().toJson(questionData, Shape001Data.class);
    }

    @Override
    public void applyParams(String promoterParams) {

        Json json = new Json();
        Shape001Data questionData = json.fromJson(Shape001Data.class, promoterParams);
        String questionType = questionData.questionType;
        // createTemplate reads choiceAssets, so this assignment has to happen before the template
        // is built.
        choiceAssets = questionData.choices;

        // If the key matches no option, the loop ends without calling setupStaticQon and the
        // prompt is left unset.
        for (Shape001Option shapeOption : shapeOptions) {
            if (shapeOption.questionType.equals(questionType)) {
                setupStaticQon(shapeOption.shape);
                return;
            }
        }

    }

    /**
     * Builds one frame per picture in choiceAssets, in the order the JSON stored them.
     */
    @Override
    public PickOneTemplate createTemplate() {

        PickOneTemplate pickTemplate = new PickOneTemplate(qonFactory);

        pickTemplate.setDescription(getQonKey());

        // choiceEntities keeps the JSON order for applyEntities. The copy made below is shuffled,
        // so only the on-screen grid order is random.
        List<Entity> choiceEntities = new ArrayList<>();
        for (Asset asset : choiceAssets) {
            FrameLayout frameLayout = new FrameLayout();
            frameLayout.setGravity(17);

            Entity image = qonFactory.createSpriteFromTexture(asset.texture);
            image.setGravity(17);
            frameLayout.addChild(image);

            // Each frame gets a margin of 50 on both sides, which spaces the pictures apart in the
            // table.
            frameLayout.setMarginLeft(50);
            frameLayout.setMarginRight(50);

            choiceEntities.add(frameLayout);
        }
        List<Entity> choiceList = new ArrayList<>();
        choiceList.addAll(choiceEntities);
        ArrayUtil.shuffle(choiceList);
        TableLayout contentPanel = qonFactory.layoutTable(choiceList, 2, 50);
        contentPanel.setGravity(17);

        pickTemplate.contentPanel.addChild(contentPanel);

        pickTemplate.applyEntities(choiceEntities);
        pickTemplate.bindPickingPanel(contentPanel);

        return pickTemplate;
    }

    /**
     * Serialized question: the asked shape key and the chosen pictures in the order generateParams
     * left them.
     */
    public static class Shape001Data {
        String questionType;
        List<Asset> choices;
    }

    /**
     * Links a question key to its prompt word resource and to the pool of pictures of that shape.
     */
    private static class Shape001Option {
        // 指令词
        String questionType;
        // 指令词素材
        Resource shape;
        // 该形状的素材列表
        Asset[] assets;

        public Shape001Option(String questionType, Resource shape, Asset[] assets) {
            this.questionType = questionType;
            this.shape = shape;
            this.assets = assets;
        }
    }
}

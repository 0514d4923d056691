/*
 * Builds a two-animal balance question whose text key is the stored question type, heavy or light.
 * generateParams only picks that type and whether the pig and the bear swap sides. applyParams
 * stores both values and selects the question text by type. createTemplate builds one scale panel
 * per animal through createPanel, which reads questionType, then shows the panels in shuffled
 * order while passing the unshuffled list to the template.
 */
package com.obmebex.lib.assessment.generator.generator.math.logic;

import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.ContainerEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.widget.FrameLayout;
import com.obmebex.gdx.widget.HorizontalLayout;
import com.obmebex.lib.assessment.generator.generator.base.PickOneGenerator;
import com.obmebex.lib.assessment.qon.template.pick.PickOneTemplate;
import com.obmebex.lib.assessment.resource.Asset;

import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * 逻辑推理16
 */
public class Logic016 extends PickOneGenerator {

    private final String logicId = "logic016";
    //选项动物
    private final Asset pigAsset = new Asset(getGeneratorName(), "pig"); //小猪
    private final Asset bearAsset = new Asset(getGeneratorName(), "bear"); //小熊

    //天平
    private final Asset longAsset = new Asset(getGeneratorName(), "long"); //天平低
    private final Asset shortAsset = new Asset(getGeneratorName(), "short");  //天平高

    /**
     * These keys serve both as the stored question type and as the question text key passed to
     * setupQon.
     */
    private final String heavyKey = "heavy"; //体重
    private final String lightKey = "light";

    private final String description = "小猪和小熊，谁比较轻";

    //体重
    private final int heavyWeight = 320;
    private final int lightWeight = 220;

    private String questionType; //问题类型
    private boolean reverseAnimal; //true就把小猪和小熊的位置交换下

    //题目参数
    public static class Question {
        String questionType; //问题类型
        boolean reverseAnimal; //true就把小猪和小熊的位置交换下
    }

    //获取天平的面板
    private FrameLayout createPanel(Asset animalAsset, boolean isLeft) {
        //天平类型
        Asset bear;
        //体重
        int height;
        //左边
        if (isLeft) {
            // questionType must already be set by applyParams, otherwise this call throws a
            // NullPointerException.
            if (questionType.equals(heavyKey)) {
                bear = longAsset;
                height = heavyWeight;
            } else {
                bear = shortAsset;
                height = lightWeight;
            }
        }
        //右边
        else {
            if (questionType.equals(heavyKey)) {
                bear = shortAsset;
                height = lightWeight;
            } else {
                bear = longAsset;
                height = heavyWeight;
            }
        }

        FrameLayout frameLayout = new FrameLayout();
        frameLayout.setGravity(48);

        Entity entity1 = qonFactory.createSpriteFromTexture(bear.atlas);
        entity1.setGravity(49);
        frameLayout.addChild(entity1);

        //小动物
        Entity entity2 = qonFactory.createSpriteFromTexture(animalAsset.atlas);
        entity2.setGravity(49);
        entity2.setMarginTop(height);
        frameLayout.addChild(entity2);

        return frameLayout;
    }

    /**
     * 生成随机参数，返回QON所需参数字符串
     *
     * @param id QON的唯一ID
     * @return QON的参数JSON字符串
     */
    @Override
    public String generateParams(String id) {
        ArgumentChecker.check(id);


        Question question = new Question();
        question.questionType = ArrayUtil.randomElement(new String[]{heavyKey, lightKey});//重的还是轻的问题
        question.reverseAnimal = ArrayUtil.randomBoolean();//true就把小猪和小熊的位置交换下

        return new Json().toJson(question, Question.class);
    }

    /**
     * 解析参数JSON，准备创建题目所需的数据
     *
     * @param params 参数JSON
     */

    @Override
    public void applyParams(String params) {

        Question question = new Json().fromJson(Question.class, params);

        this.questionType = question.questionType;
        this.reverseAnimal = question.reverseAnimal;

        //问题字符串
        setupQon(questionType);
    }

    /**
     * 创建题目模板
     */
    @Override
    public PickOneTemplate createTemplate() {
        PickOneTemplate template = new PickOneTemplate(qonFactory);

        //设置描述文字
        template.setDescription(super.getQonKey());

        List<Entity> selectList = new ArrayList<>(); //所有选项
        //获取天平的面板
        List<Asset> animalAssetList = Arrays.asList(pigAsset, bearAsset);
        if (reverseAnimal) {
            Collections.reverse(animalAssetList);
        }
        // The left panel is added first, so selectList always holds the left animal at index 0.
        selectList.add(createPanel(animalAssetList.get(0), true));
        selectList.add(createPanel(animalAssetList.get(1), false));

        //乱序显示选项，免得每次都一样
        List<Entity> shuffled = new ArrayList<>();
        shuffled.addAll(selectList);
        ArrayUtil.shuffle(shuffled);

        //选项容器
        ContainerEntity container = new HorizontalLayout();
        // Every panel gets the same bottom margin of 80.
        int bottomMargin = 80;
        //把乱序后的选项放到容器中
        for (Entity o : shuffled) {
            Entity placeholder = o;
            placeholder.setMarginBottom(bottomMargin);
            container.addChild(placeholder);
        }
        template.contentPanel.addChild(container);

        //添加选项集合
        template.applyEntities(selectList);

        //设置选项容器
        template.bindPickingPanel(container);

        return template;
    }
}

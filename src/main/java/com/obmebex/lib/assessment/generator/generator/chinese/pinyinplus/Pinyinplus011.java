/*
 * Builds a drag-to-match pinyin question. generateParams picks an animal or plant set and four
 * picture numbers and writes them as JSON; applyParams reads that JSON back into choiceNos and
 * pinyinType. createTemplate then lays out a row of question pictures with a groove under each,
 * plus a shuffled row of answer cards to drag. The asset folder and every number in the texture
 * paths come from that stored state, so applyParams has to run before createTemplate.
 */
package com.obmebex.lib.assessment.generator.generator.chinese.pinyinplus;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.gdx.widget.HorizontalLayout;
import com.obmebex.gdx.widget.VerticalLayout;
import com.obmebex.lib.assessment.generator.generator.base.DragMatchGenerator;
import com.obmebex.lib.assessment.qon.template.drag.DragMatchTemplate;
import com.obmebex.lib.assessment.resource.Asset;

import app.asset.catalog.WordLexicon;
import app.resource.Resource;
import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.List;

public class Pinyinplus011 extends DragMatchGenerator {

    /**
     * Picture numbers in column order, set by applyParams. Entry i picks both the question picture
     * of column i and its answer card.
     */
    private List<Integer>  choiceNos;

    private String pinyinType;

    private final int choiceCount=4;//选项的数量

    private final int  maxNo=12;//动物选项编号的上限

    //总行数
    private final int rowCount = 4;

    /**
     * One groove texture is reused for every blank.
     */
    private final Asset grooveAsset = new Asset(getGeneratorName(), "groove");

    private final float cellSize = 40f;

    private final Resource[] assets = {WordLexicon.WORD_386,WordLexicon.WORD_715};

    /**
     * Shape of the JSON passed from generateParams to applyParams. libGDX Json writes and reads
     * these fields by name.
     */
    public static class ChoiceConfig {
        //选项
        List<Integer> choices;
        String type;
    }

    /*
    随机选择animal或plant类型，并生成对应的选项
     */
    @Override
    public String generateParams(String rule) {

        JsonValue arguments = ArgumentChecker.check(rule);
        // A type given in the rule wins. Otherwise a random draw picks "animal" when it is below 5
        // and "plant" when it is not. Any value other than "animal" is handled as plant, both here
        // and in createTemplate.
        String questionType = arguments.getString("type", ArrayUtil.randomInt(1,6,true) < 5 ? "animal" : "plant");

        List<Integer>  choiceNos = new ArrayList<>();

        //选项-动物
        if(questionType.equals("animal")) {
            // Animal numbers come from a pool bounded by maxNo, while the plant pool below is
            // bounded by choiceCount itself.
            choiceNos = ListUtil.sample(ListUtil.range(1, maxNo, true), choiceCount);
        }else{
            //植物
            choiceNos = ListUtil.sample(ListUtil.range(1, choiceCount, true), choiceCount);
        }

        // The drawn numbers are shuffled once more, and this order becomes the left-to-right order
        // of the columns.
        ArrayUtil.shuffle(choiceNos);

        ChoiceConfig choiceConfig = new ChoiceConfig();
        choiceConfig.choices = choiceNos;
        choiceConfig.type = questionType;

        return new Json().toJson(choiceConfig,ChoiceConfig.class);
    }

    @Override
    public void applyParams(String params) {

        Json json = new Json();

        ChoiceConfig config = json.fromJson(ChoiceConfig.class, params);

        //选项
        this.choiceNos = config.choices;
        //类别
        this.pinyinType = config.type;

        // Hands the type on with an empty resource array.
        setupQon(pinyinType, new Resource[0]);
    }

    @Override
    public DragMatchTemplate createTemplate() {

        DragMatchTemplate template = new DragMatchTemplate(qonFactory, -1);

        //题干
        template.setDescription(getQonKey());

        VerticalLayout dragPanelLayout = new VerticalLayout();
        dragPanelLayout.setGravity(17);
        template.dragPanel.addChild(dragPanelLayout);

        final String name = getGeneratorName();

        HorizontalLayout quesLayout = new HorizontalLayout();
        quesLayout.setGravity(17);
        //填空和选项之间的距离
        quesLayout.setMarginTop(cellSize);
        dragPanelLayout.addChild(quesLayout);

        String assetName = "";

        // Folder "1" serves animal pictures and folder "2" plant pictures.
        if (pinyinType.equals("animal")) {
            assetName = "1";
        } else {
            assetName = "2";
        }

        //填空spritelists
        List<Entity> blankSpriteList = new ArrayList<>();
        // 开始创建填空
        for (int blankNo = 0; blankNo < choiceCount; blankNo++) {

            //竖缀布局
            VerticalLayout blankLayout= new VerticalLayout();
            blankLayout.setGravity(17);
            quesLayout.addChild(blankLayout);

            // Example: with type animal and choiceNos [7, 2, 11, 5], column 0 shows
            // "1/question_7", and answerList entry 0 is later built from "1/answer_7".
            Asset assetContent = new Asset(name, assetName + "/question_" + choiceNos.get(blankNo));

            Entity question = qonFactory.createSpriteFromTexture(assetContent.texture);
            question.setGravity(17);
            blankLayout.addChild(question);

                // The groove under each picture is a drop target. blankSpriteList keeps the
                // grooves in column order, so blank i lines up with answerList entry i.
                Entity blankEntity = qonFactory.createSpriteFromTexture(grooveAsset.texture);
                blankEntity.setMarginTop(20f);
                blankEntity.setGravity(17);
                blankEntity.setMarginLeft(cellSize);
                blankEntity.setMarginRight(cellSize);
                blankLayout.addChild(blankEntity);

                blankSpriteList.add(blankEntity);
        }

        //答案lists
        List<SpriteEntity> answerList = new ArrayList<>();

        // Answers are built in the same order as the columns, so answerList and blankSpriteList
        // pair by index.
        for (int answerNo=0;answerNo<choiceCount;answerNo++) {

            Asset assetAnswer = new Asset(name, assetName + "/answer_" + choiceNos.get(answerNo));
            answerList.add(qonFactory.createSpriteFromTexture(assetAnswer.texture));
        }

        //复制答案列表并打乱顺序
        List<SpriteEntity> dragAnswertList = new ArrayList<>();
        // The visible drag row uses a shuffled copy, so cards are not laid out in column order,
        // while answerList keeps the pairing order.
        dragAnswertList.addAll(answerList);
        ArrayUtil.shuffle(dragAnswertList);

        // A top margin of cellSize * 2.5f, which is 100, separates the drag row from the grooves.
        HorizontalLayout dragAreaLayout = new HorizontalLayout();
        dragAreaLayout.setGravity(17);
        //处理拖动的空间和拖拽区域的距离
        dragAreaLayout.setMarginTop(cellSize * 2.5f);
        for (SpriteEntity entity : dragAnswertList) {

            entity.setMarginLeft(cellSize);
            entity.setMarginRight(cellSize);
            entity.setGravity(17);

            dragAreaLayout.addChild(entity);
        }


        dragPanelLayout.addChild(dragAreaLayout);

        // A shuffled list of indices into answerList reorders it for the third argument of
        // setMatchEntities.
        List<Integer> draggedEntitiesOrder = ListUtil.range(0, choiceCount);
        ArrayUtil.shuffle(draggedEntitiesOrder);

        template.setMatchEntities(answerList,blankSpriteList,ListUtil.reorder(answerList, draggedEntitiesOrder));

        template.dragPanel.setGravity(17);

        return template;
    }
}

/*
 * Builds a line-matching question with three pictures on each side. generateParams draws a
 * shuffled row order for each side and an asset set number, applyParams stores them, and
 * createTemplate builds the rows. Left picture i and right picture i from the same set form a
 * pair, joined at an empty point sprite beside each picture. The stored orders only move whole
 * rows within each panel, so the pairs stay fixed while their positions on screen are mixed.
 */
package com.obmebex.lib.assessment.generator.generator.chinese.pinyinplus;

import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.gdx.widget.HorizontalLayout;
import com.obmebex.lib.assessment.generator.generator.base.MatchLineGenerator;
import com.obmebex.lib.assessment.qon.template.MatchLineTemplate;
import com.obmebex.lib.assessment.resource.Asset;

import app.resource.Resource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

    public class Pinyinplus012 extends MatchLineGenerator {

        // 每组静题的条目数
        private final int itemCount=3;

        //总行数
        private final int rowCount = 3;

        //题的索引
        private int assetNo;

        /**
         * Order in which the left rows are added to the source panel: a shuffled copy of range(0,
         * itemCount).
         */
        private List<Integer> srcOrder;

        /**
         * Order of the right rows. It is shuffled separately from srcOrder, so the two sides need
         * not share an order.
         */
        private List<Integer> destOrder;

        /**
         * Base gap. Rows get 1.5 times it above and below (60), and each point sits half of it
         * (20) from its picture.
         */
        private final int spacing = 40;

        /**
         * JSON shape carried from generateParams to applyParams.
         */
        public static class MatchConfig {
            List<Integer> srcOrder;
            List<Integer> destOrder;
            int assetNo;
        }

        @Override
        public String generateParams(String rule) {

            List<Integer> numberColumn = ListUtil.range(0, itemCount);
            List<Integer> srcOrder = new ArrayList<>();
            srcOrder.addAll(numberColumn);
            Collections.copy(srcOrder, numberColumn);
            ArrayUtil.shuffle(srcOrder);

            List<Integer> destOrder = new ArrayList<>();
            // destOrder starts as a copy of the already shuffled srcOrder and is then shuffled
            // again on its own.
            destOrder.addAll(srcOrder);
            Collections.copy(destOrder, srcOrder);
            ArrayUtil.shuffle(destOrder);

            // Picks which asset folder supplies all six pictures.
            int assetNo = ArrayUtil.randomInt(1, 3, true);
            MatchConfig config = new MatchConfig();
            config.srcOrder = srcOrder;
            config.destOrder = destOrder;
            config.assetNo = assetNo;

            return new Json().toJson(config, MatchConfig.class);
        }

        @Override
        public void applyParams(String params) {

            Json json = new Json();
            MatchConfig config = json.fromJson(MatchConfig.class, params);

            // 左侧排版顺序
            this.srcOrder = config.srcOrder;

            // 右侧排版顺序
            this.destOrder = config.destOrder;

            // 使用哪套静题
            this.assetNo = config.assetNo;

            setupStaticQon(new Resource[0]);
        }

        /**
         * Both sides are built in set order first, so pairing by index happens before the panels
         * reorder the rows.
         */
        @Override
        public MatchLineTemplate createTemplate() {
            // 创建连线题
            MatchLineTemplate template = new MatchLineTemplate(qonFactory, itemCount, 2);

            //题干
            template.setDescription(getQonKey());

            List<Entity> srcEntities = new ArrayList<>();
            List<Entity> destEntities = new ArrayList<>();

            List<Entity> leftEntityList = new ArrayList<>();
            List<Entity> rightEntityList = new ArrayList<>();

            // 构造语料实体
            final String name = getGeneratorName();

            for (int i = 0; i < itemCount; i++) {

                // Example: assetNo 2 and i = 0 load "2/left_1" and "2/right_1", which become pair
                // 0.
                Asset leftPic = new Asset(name, assetNo + "/" + "left_" + (i + 1));
                Entity picEntity = qonFactory.createSpriteFromTexture(leftPic.texture);
                picEntity.setGravity(17);
                leftEntityList.add(picEntity);

                Asset rightPic = new Asset(name, assetNo + "/" + "right_" + (i + 1));
                Entity rightPicEntity = qonFactory.createSpriteFromTexture(rightPic.texture);
                rightPicEntity.setGravity(17);
                rightEntityList.add(rightPicEntity);
            }

            Map<String, String> viewMap = new HashMap<>();
            //创建左边整体
            List<HorizontalLayout> leftHorizontalLayoutList = new ArrayList<>();

            for (int i = 0; i < leftEntityList.size(); i++) {

                HorizontalLayout leftLayout = new HorizontalLayout();
                leftLayout.setGravity(17);
                leftLayout.setMarginTop(spacing * 1.5f);
                leftLayout.setMarginBottom(spacing * 1.5f);
                leftHorizontalLayoutList.add(leftLayout);


                leftLayout.addChild(leftEntityList.get(i));
                // On the left the point follows the picture. srcEntities keeps the points in set
                // order.
                Entity leftPointEntity = qonFactory.createSprite();
                leftPointEntity.setGravity(17);
                leftPointEntity.setMarginLeft(spacing / 2f);
                leftLayout.addChild(leftPointEntity);
                srcEntities.add(leftPointEntity);

                // viewMap links each point id to the id of the row that holds it, so the view can
                // tie a line end to its row.
                viewMap.put(leftPointEntity.getId(),leftLayout.getId());

            }

            //创建右边的布局
            List<HorizontalLayout> rightHorizontalLayoutList = new ArrayList<>();

            for (int i = 0; i < rightEntityList.size(); i++) {
                HorizontalLayout rightLayout = new HorizontalLayout();
                rightLayout.setGravity(17);
                //设置上下边距
                rightLayout.setMarginTop(spacing * 1.5f);
                rightLayout.setMarginBottom(spacing * 1.5f);
                rightHorizontalLayoutList.add(rightLayout);

                // On the right the point comes before the picture, so the two sides' points face
                // each other across the gap. destEntities keeps them in set order.
                Entity leftPointEntity = qonFactory.createSprite();
                leftPointEntity.setGravity(17);
                leftPointEntity.setMarginRight(spacing / 2f);
                rightLayout.addChild(leftPointEntity);

                rightLayout.addChild(rightEntityList.get(i));

                destEntities.add(leftPointEntity);

                viewMap.put(leftPointEntity.getId(),rightLayout.getId());
            }

            // Index i of srcEntities and destEntities is left_(i+1) and right_(i+1). The rows are
            // reordered by srcOrder and destOrder only when they are added to the panels.
            template.setMatchPairs(srcEntities, destEntities);

            // 左侧实体
            template.addAllToSrcPanel(ListUtil.reorder(leftHorizontalLayoutList, srcOrder));

            // 右侧实体
            template.addAllToDstPanel(ListUtil.reorder(rightHorizontalLayoutList, destOrder));
            // viewMap covers every point on both sides, six entries in all.
            template.view.setViewMap(viewMap);


            template.matchPanel.setGravity(17);

            template.dstPanel.setMarginLeft(250);

            return template;
        }
    }

/*
 * Builds a match-line question that links each box to the ribbon of the same length, across three
 * lengths. generateParams draws one asset number per length and stores them as AssetsState JSON.
 * applyParams restores the list into assetsNo for createTemplate. createTemplate makes a box row
 * and a ribbon row per length, each with a placeholder anchor beside the picture. It registers the
 * anchors as pairs, then shuffles the left and right columns separately before adding them to the
 * template's panels.
 */
package com.obmebex.lib.assessment.generator.generator.commonsense.observation;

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

/**
 * <pre>
 * 观察数据：盒子和对应长度的丝带连线
 * </pre>
 */
public class Observation021 extends MatchLineGenerator {
    /**
     * Index i selects the shape folder for both the i-th box and the i-th ribbon, which is what
     * ties each box to its ribbon.
     */
    private final String[] shapeNames = new String[]{"long", "medium", "short"};

    private final int itemCount = 3; // 变化元素的个数：3个盒子3个丝带
    /**
     * One number per shape, set by applyParams; createTemplate reads indices 0 to itemCount-1, so
     * the list needs at least itemCount entries.
     */
    private List<Integer> assetsNo; // 图形内的资源编号

    @Override
    public String generateParams(String args) {
        List<Integer> nos = new ArrayList<>();
        // 每种长度随机取一个资源编号
        for (int i = 0; i < 3; i++) {
            // The same number picks both the box and the ribbon of that length: 2 at index 0 gives
            // long/box_2 and long/ribbon_2.
            int no = 1 + ArrayUtil.randomInt(3);
            nos.add(no);
        }

        AssetsState as = new AssetsState();
        as.assetsNo = nos;

        String assetsParam = new Json().toJson(as, AssetsState.class);

        return assetsParam;
    }

    @Override
    public void applyParams(String assetsParam) {
        Json j = new Json();
        AssetsState ts = j.fromJson(AssetsState.class, assetsParam);

        this.assetsNo = ts.assetsNo;

        setupStaticQon(new Resource[0]);
    }

    @Override
    public MatchLineTemplate createTemplate() {
        MatchLineTemplate tmpl = new MatchLineTemplate(this.qonFactory, this.itemCount, 2); // 2列：左列、右列
        tmpl.setDescriptionWithLimit(getQonKey(), 30);

        List<Entity> leftAnchors = new ArrayList<>();
        List<Entity> rightAnchors = new ArrayList<>();

        String groupName = getGeneratorName();

        // 这里需要以 左 右 2列来处理（不用 某列 可拖动的形式来处理）
        List<Entity> boxes = new ArrayList<>(); // _左边
        List<Entity> ribbons = new ArrayList<>(); // _右边
        {
            for (int i = 0; i < itemCount; i++) {
                Asset a1 = new Asset(groupName, shapeNames[i] + "/box_" + assetsNo.get(i));
                Entity e1 = qonFactory.createSpriteFromTexture(a1.texture);
                e1.setLayoutGravity(17);
                boxes.add(e1);

                Asset a2 = new Asset(groupName, shapeNames[i] + "/ribbon_" + assetsNo.get(i));
                Entity e2 = qonFactory.createSpriteFromTexture(a2.texture);
                e2.setLayoutGravity(17);
                ribbons.add(e2);
            }
        }

        Map<String, String> vm = new HashMap<>(); // key - 标签名；value - 它所在的画板
        {
            // 左侧码片的面板
            List<Entity> leftEntityList = new ArrayList<>();
            {
                for (int i = 0; i < boxes.size(); i++) {
                    HorizontalLayout vert = new HorizontalLayout();
                    vert.setLayoutGravity(19);
                    leftEntityList.add(vert);

                    {
                        vert.addChild(boxes.get(i));

                        Entity label = qonFactory.createPlaceholder();
                        label.setLayoutGravity(17);
                        label.setMarginLeft(10);
                        vert.addChild(label);

                        // leftAnchors and rightAnchors are filled in creation order, so index i of
                        // each list refers to the same length when both lists are passed to
                        // setMatchPairs.
                        leftAnchors.add(label);

                        // 对应的存一份 方便查询
                        vm.put(label.getId(), vert.getId());
                    }
                }
            }

            // 右侧码片的面板
            List<Entity> rightEntityList = new ArrayList<>();
            {
                for (int i = 0; i < ribbons.size(); i++) {
                    HorizontalLayout vert = new HorizontalLayout();
                    vert.setLayoutGravity(17);
                    rightEntityList.add(vert);

                    {
                        Entity label = qonFactory.createPlaceholder();
                        label.setLayoutGravity(17);
                        label.setMarginRight(10);
                        vert.addChild(label);

                        vert.addChild(ribbons.get(i));

                        rightAnchors.add(label);

                        // 1个码片对应1个Label
                        vm.put(label.getId(), vert.getId());
                    }
                }
            }

            // 左右两列分别随机排列
            List<Integer> orderTemplate = ListUtil.range(0, itemCount);
            // order1 and order2 are shuffled independently, so the left column's row order usually
            // differs from the right's.
            List<Integer> order1 = new ArrayList<>();
            order1.addAll(orderTemplate);
            Collections.copy(order1, orderTemplate);
            ArrayUtil.shuffle(order1);

            List<Integer> order2 = new ArrayList<>();
            order2.addAll(order1);
            Collections.copy(order2, order1);
            ArrayUtil.shuffle(order2);

            tmpl.setMatchPairs(leftAnchors, rightAnchors);
            // Only the row containers are reordered for display; the anchor lists given to
            // setMatchPairs keep their creation order.
            tmpl.addAllToSrcPanel(ListUtil.reorder(leftEntityList, order1));
            tmpl.addAllToDstPanel(ListUtil.reorder(rightEntityList, order2));

            // vm maps each placeholder anchor's id to the id of the row that holds it, for both
            // columns.
            tmpl.view.setViewMap(vm);

            tmpl.matchPanel.setLayoutGravity(17);

            tmpl.dstPanel.setMarginLeft(80);
        }

        return tmpl;
    }

    public static class AssetsState {
        List<Integer> assetsNo; // 3个盒子3个丝带的编号
    }
}

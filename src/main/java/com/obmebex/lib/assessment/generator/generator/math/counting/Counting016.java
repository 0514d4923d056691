/*
 * Builds a draw-lines question in which three numerals on the left are joined to rows of pictures
 * on the right that show that many items. generateParams samples the three values and two
 * independent shuffles of the row positions, and returns them as Counting016Config JSON.
 * applyParams restores them and calls setupStaticQon. createTemplate builds, for each value, a
 * left box with the numeral and a key anchor, and a right box with a key anchor and a picture row.
 * The i-th left and right keys form the correct pair. Both columns are then reordered for display,
 * and keysMap ties each key id to its row id for the view.
 */
package com.obmebex.lib.assessment.generator.generator.math.counting;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.ContainerEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.PlaceholderEntity;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.widget.FrameLayout;
import com.obmebex.gdx.widget.HorizontalLayout;
import com.obmebex.lib.assessment.generator.generator.base.MatchLineGenerator;
import com.obmebex.lib.assessment.qon.template.MatchLineTemplate;
import com.obmebex.lib.assessment.resource.Asset;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Counting016 extends MatchLineGenerator {
    /**
     * Number of pairs. It sizes the template and the sample of values.
     */
    private final int leftCount = 3;
    private final int assetCount = 5;
    /**
     * assets[i] is the picture group for i + 1 items, and the constructor loads groups named 1 to
     * 5.
     */
    private final Asset[] assets = new Asset[assetCount];
    private final int fontSize = 60;
    private final int textColor = 0x7D2600FF;
    /**
     * Both columns use this background height so that their rows line up.
     */
    private final int rowHeight = 150;
    private List<Integer> srcOrder;
    private List<Integer> destOrder;
    private List<Integer> sizes; // 左边3个数字

    public Counting016() {
        for(int i = 0; i < this.assetCount; i++) {
            assets[i] = new Asset(getGeneratorName(),String.valueOf(i+1));
        }
    }

    /**
     * Breaks a count into full groups of five plus one remainder group. For 12, the loop goes 12
     * to 7 to 2, adding two five-groups, then assets[1] for the last two. For 10, it stops at 5
     * and adds assets[4], giving two five-groups. A count below 1 would index assets[-1].
     */
    private HorizontalLayout createRow(int size) {
        HorizontalLayout horizontalBox = new HorizontalLayout();
        horizontalBox.setGravity(17);
        // 每满5个用一张5个的图片
        while (size > assetCount) {
            Entity e = this.qonFactory.createSpriteFromTexture(assets[assetCount - 1].atlas);
            e.setGravity(17);
            horizontalBox.addChild(e);
            size -= assetCount;
        }
        Entity e = this.qonFactory.createSpriteFromTexture(assets[size - 1].atlas);
        e.setGravity(17);
        horizontalBox.addChild(e);

        return horizontalBox;
    }

    @Override
    public String generateParams(String paramString) {
        // The row positions that the two shuffles permute.
        List<Integer> srcList = ListUtil.range(Integer.valueOf(0), Integer.valueOf(leftCount));
        List<Integer> srcOrder = new ArrayList<Integer>();
        srcOrder.addAll(srcList);
        Collections.copy(srcOrder, srcList);
        ArrayUtil.shuffle(srcOrder);
        List<Integer> destOrder = new ArrayList<Integer>();
        destOrder.addAll(srcOrder);
        Collections.copy(destOrder, srcOrder);
        // destOrder is shuffled on its own, so the right column is generally in a different order
        // from the left.
        ArrayUtil.shuffle(destOrder);
        // Candidate counts run from 1 upward, which keeps createRow's index at zero or above.
        List<Integer> sizes = ListUtil.range(1, 20, true);

        Counting016Config gc = new Counting016Config();
        gc.sizes = ListUtil.sample(sizes,leftCount);
        gc.srcOrder = srcOrder;
        gc.destOrder = destOrder;

        Json json = new Json();
        return json.toJson(gc, Counting016Config.class);
    }

    @Override
    public void applyParams(String paramString) {
        Json json = new Json();
        Counting016Config params = json.fromJson(Counting016Config.class, paramString);

        this.srcOrder = params.srcOrder;
        this.destOrder = params.destOrder;
        this.sizes = params.sizes;
        this.setupStaticQon();
    }

    @Override
    public MatchLineTemplate createTemplate() {
        MatchLineTemplate template = new MatchLineTemplate(this.qonFactory, leftCount, 2);
        template.setDescription(getQonKey());

        List<Entity> srcKeyEntities = new ArrayList<Entity>();
        List<Entity> dstKeyEntities = new ArrayList<Entity>();

        // 数字左边队列
        List<Entity> leftNumberList = new ArrayList<Entity>();
        // 数字右边队列
        List<Entity> rightNumberList = new ArrayList<Entity>();
        
        // The left numerals and right rows are filled in the same pass, so index i in both lists
        // refers to the same value, and the pairing below depends on that.
        for (int i: this.sizes) {
            Entity n = this.qonFactory.createText(
                String.valueOf(i),
                fontSize,
                new Color(textColor),
                "shared/font/arial_bold.ttf"
            );
            n.setGravity(17);
            leftNumberList.add(n);
            rightNumberList.add(createRow(i));
        }

        Map<String, String> keysMap = new HashMap<String, String>(); // key 的 ID 和所在行的 ID 的对应
        // 把数字添加为左边卡片的子项
        List<Entity> leftEntities = new ArrayList<Entity>();
        for (int i = 0; i < leftNumberList.size(); i++) {
            FrameLayout box = new FrameLayout();
            box.setGravity(17);

            // An invisible 200-wide background fixes each left box's size, whatever width the
            // numeral has.
            Entity bg = this.qonFactory.createPlaceholder();
            bg.setGravity(17);
            bg.setWidth(200);
            bg.setHeight(rowHeight);
            box.addChild(bg);

            // hbox装左边数字作为子组件
            HorizontalLayout hbox = new HorizontalLayout();
            hbox.setGravity(21);
            ContainerEntity content = new FrameLayout();
            box.setGravity(17);
            hbox.addChild(content);

            // 占位符
            Entity placeholder = new PlaceholderEntity();
            placeholder.setGravity(17);
            placeholder.setWidth(90);
            placeholder.setHeight(60);
            content.addChild(placeholder);

            // 添加数字
            Entity number = leftNumberList.get(i);
            content.addChild(number);

            // 添加key
            Entity leftKeyEntity = this.qonFactory.createPlaceholder();
            leftKeyEntity.setGravity(17);
            leftKeyEntity.setMarginLeft(10);
            hbox.addChild(leftKeyEntity);

            box.addChild(hbox);
            leftEntities.add(box);
            srcKeyEntities.add(leftKeyEntity);

            // Maps the key id to the id of its row container so that the view can find the row for
            // each anchor.
            keysMap.put(leftKeyEntity.getId(), hbox.getId());
        }

        // 点的队列
        List<Entity> dstEntities = new ArrayList<Entity>();
        for (int i = 0; i < rightNumberList.size(); i++) {
            FrameLayout box = new FrameLayout();
            box.setGravity(17);

            Entity bg = this.qonFactory.createPlaceholder();
            bg.setGravity(17);
            // The wider 550 background leaves room for several picture groups in a row.
            bg.setWidth(550);
            bg.setHeight(rowHeight);
            box.addChild(bg);

            HorizontalLayout hbox = new HorizontalLayout();
            hbox.setGravity(19);

            // 添加key
            Entity rightKeyEntity = this.qonFactory.createPlaceholder();
            rightKeyEntity.setGravity(17);
            rightKeyEntity.setMarginRight(10);
            hbox.addChild(rightKeyEntity);
            dstKeyEntities.add(rightKeyEntity);

            Entity rightEntity = rightNumberList.get(i);
            hbox.addChild(rightEntity);

            box.addChild(hbox);
            dstEntities.add(box);
            keysMap.put(rightKeyEntity.getId(), hbox.getId());
        }

        // 设置正确关系
        template.setMatchPairs(srcKeyEntities, dstKeyEntities);
        // 存放的内容(乱序)
        template.addAllToSrcPanel(ListUtil.reorder(leftEntities, this.srcOrder));
        // The pairs were set from the unshuffled lists, so reordering only changes where the rows
        // appear, not which ones match.
        template.addAllToDstPanel(ListUtil.reorder(dstEntities, this.destOrder));

        // 关系的内容确认
        template.view.setViewMap(keysMap);

        // Centres the whole matching area.
        template.matchPanel.setGravity(17);
        return template;
    }

    /**
     * JSON shape passed from generateParams to applyParams: the two display permutations and the
     * three counts, in pair order.
     */
    public static class Counting016Config {
        List<Integer> srcOrder;
        List<Integer> destOrder;
        List<Integer> sizes;
    }
}

/*
 * Builds a pick-one question on a flower picture in which each of four plant parts is an invisible
 * clickable region. generateParams picks one part name at random and stores it as JSON in a
 * SingleAnswer. applyParams reads that name into answerKey and passes it to setupQon.
 * createTemplate sizes a placeholder for every part from partBounds and places it relative to the
 * panel rectangle. It marks the part whose key equals answerKey as the answer and gives the
 * template that answer followed by the other parts.
 */
package com.obmebex.lib.assessment.generator.generator.commonsense.plant;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.PlaceholderEntity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.widget.AbsoluteLayout;
import com.obmebex.lib.assessment.generator.generator.base.PickOneGenerator;
import com.obmebex.lib.assessment.qon.template.pick.PickOneTemplate;
import com.obmebex.lib.assessment.resource.Asset;
import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Pick One 植物器官部位
 */
public class Plant022 extends PickOneGenerator {

    /**
     * 正确部位
     */
    private String answerKey;


    /**
     * 容器范围
     */
    private Rectangle panelRect = new Rectangle(481, 128, 257, 492);

    /**
     * 部位占位格
     */
    private Map<String, Rectangle> partBounds = new HashMap<>();
    private Asset flowerAsset;

    /**
     * 初始化函数
     */
    public Plant022() {
        this.flowerAsset = new Asset(this.getGeneratorName(), "flower");
        // 分占格
        this.partBounds.put("scape", new Rectangle(597, 328, 23, 168));
        // Part rectangles use the same coordinates as panelRect; root spans the panel's full width
        // and its bottom 113 units, ending at y = 620 just as the panel does.
        this.partBounds.put("root", new Rectangle(481, 507, 257, 113));
        this.partBounds.put("petal", new Rectangle(481, 128, 219, 199));
        this.partBounds.put("leaf", new Rectangle(623, 339, 114, 110));
    }

    @Override
    public String generateParams(String question) {
        ArgumentChecker.check(question);

        // Any of the four part names can be chosen; the list follows HashMap key order, and
        // ArrayUtil.randomElement makes the pick.
        List<String> arr = new ArrayList<>(this.partBounds.keySet());
        String key = ArrayUtil.randomElement(arr);

        SingleAnswer res = new SingleAnswer();
        res.answer = key;
        Json json = new Json();
        String jsonStr = json.toJson(res, SingleAnswer.class);

        return jsonStr;
    }

    @Override
    public void applyParams(String data) {

        Json json = new Json();
        SingleAnswer answer = json.fromJson(SingleAnswer.class, data);
        // answerKey must be set before setupQon, as createTemplate compares each part key against
        // it.
        this.answerKey = answer.answer;
        this.setupQon(this.answerKey);
    }

    @Override
    public PickOneTemplate createTemplate() {
        PickOneTemplate q = new PickOneTemplate(qonFactory);
        q.setDescription(this.getQonKey());

        List<Entity> distractors = new ArrayList<>();
        List<Entity> options = new ArrayList<>();
        PlaceholderEntity answer = null;
        PlaceholderEntity holder;
        // Each part gets a placeholder sized to its rectangle; answer is set only when answerKey
        // equals one of the four keys, which holds for values produced by generateParams.
        for (Map.Entry<String, Rectangle> kv : partBounds.entrySet()) {
            String key = kv.getKey();
            Rectangle bound = kv.getValue();
            holder = qonFactory.createPlaceholder();
            holder.setWidth((int)bound.width);
            holder.setHeight((int)bound.height);
            // Subtracting the panel origin makes positions panel-relative, e.g. leaf at (623, 339)
            // lands at (142, 211).
            holder.setProperty("layout_x", bound.x - panelRect.x);
            holder.setProperty("layout_y", bound.y - panelRect.y);
            if (key.equals(this.answerKey)) {
                answer = holder;
            } else {
                distractors.add(holder);
            }
            options.add(holder);
        }
        // Shuffling changes only the order in which placeholders are added to the panel; the
        // answer and distractor lists keep their own order.
        ArrayUtil.shuffle(options);

        AbsoluteLayout optionPanel = new AbsoluteLayout();
        optionPanel.setGravity(17);
        q.contentPanel.addChild(optionPanel);

        // 容器
        holder = qonFactory.createPlaceholder();
        holder.setWidth((int)panelRect.width);
        holder.setHeight((int)panelRect.height);
        optionPanel.addChild(holder);
        // 花朵图片
        optionPanel.addChild(qonFactory.createSpriteFromTexture(this.flowerAsset.texture));

        // 占位格
        for(Entity opt : options) {
            optionPanel.addChild((PlaceholderEntity)opt);
        }

        List<Entity> ensurance = new ArrayList<>();
        // The answer goes first in the list passed to applyEntities, followed by the remaining
        // parts.
        ensurance.add(answer);
        ensurance.addAll(distractors);
        q.applyEntities(ensurance);
        q.bindPickingPanel(optionPanel);
        q.view.setFrameType(3);

        return q;
    }

    /**
     * 单项选择答案
     */
    public static class SingleAnswer {
        String answer;
    }

}

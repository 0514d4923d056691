/*
 * Builds a pick-many question: eight picture pieces are placed at fixed spots on a panel, and the
 * pupil must pick the pieces of one kind, "curl" or "flat". generateParams takes the target kind
 * from the arguments or draws it at random. It then samples five image numbers of that kind and
 * three of the other, each from sixteen, and serializes the lists as JSON. applyParams stores the
 * lists and the kind. createTemplate makes the sprites, marks those of the target kind as answers,
 * shuffles all eight and gives each a slot position computed in the constructor.
 */
package com.obmebex.lib.assessment.generator.generator.chinese.pinyinplus;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.util.ListUtil;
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

public class Pinyinplus010 extends PickManyGenerator {

    /**
     * Index lists and target kind carried from generateParams to applyParams; type holds the kind
     * the pupil must pick.
     */
    public static class Pinyinplus010Data {
        List<Integer> curl;
        List<Integer> flat;
        String type;
    }

    private final int optionCount = 16;
    private final int pieceCount = 8;

    private final Asset panelAsset = new Asset(getGeneratorName(), "panel");
    /**
     * Image tables per kind, sixteen each: createTemplate takes curl pieces from folder 2 and flat
     * pieces from folder 1, indexed by the sampled numbers.
     */
    private final Asset[] answerAssets2 = new Asset[optionCount];
    private final Asset[] answerAssets1 = new Asset[optionCount];

    private List<Integer> flatIndexes;
    private List<Integer> curlIndexes;
    private String type;

    /**
     * One position per piece, relative to the panel; the total of sampled pieces (3 + 5) must not
     * exceed pieceCount.
     */
    private Vector2[] slotPositions = new Vector2[pieceCount];

    public Pinyinplus010() {
        Vector2 slotPanelCenter = new Vector2(169f, 120f);

        Vector2[] posiOffsets = new Vector2[]{
                new Vector2(201f, 168f),
                new Vector2(199f, 457f),
                new Vector2(465f, 156f),
                new Vector2(381f, 329f),
                new Vector2(565f, 457f),
                new Vector2(670f, 256f),
                new Vector2(847f, 156f),
                new Vector2(818f, 444f)
        };

        String name = getGeneratorName();
        for (int i = 0; i < answerAssets2.length; i++) {
            answerAssets2[i] = new Asset(name, "2/answer_" + (i + 1));
        }
        for (int i = 0; i < answerAssets1.length; i++) {
            answerAssets1[i] = new Asset(name, "1/answer_" + (i + 1));
        }

        // Each slot is its offset minus the panel center. Vector2.sub changes the vector it is
        // called on, so the offset is copied first. For the first slot, (201, 168) - (169, 120) =
        // (32, 48).
        for (int i = 0; i < slotPositions.length; i++) {
            slotPositions[i] = posiOffsets[i].cpy().sub(slotPanelCenter.cpy());
        }
    }

    @Override
    public String generateParams(String arguments) {
        JsonValue jsonObject = ArgumentChecker.check(arguments);

        List<Integer> flatList, curlList;

        // An explicit "type" argument wins; otherwise one of the two kinds is chosen at random.
        String type = jsonObject.getString("type", ArrayUtil.randomElement(Arrays.asList(
                new String[]{"flat", "curl"}
        )));

        boolean isCurl = type.equals("curl");
        // The target kind always gets five pieces and the other kind three, so eight fill the
        // eight slots. The two samples are drawn separately, so the same number can appear in both
        // lists, but the pieces still differ because they come from different folders.
        if (isCurl) {
            curlList = ListUtil.sample(ListUtil.range(0, optionCount), 3);
            flatList = ListUtil.sample(ListUtil.range(0, optionCount), 5);
        } else {
            curlList = ListUtil.sample(ListUtil.range(0, optionCount), 5);
            flatList = ListUtil.sample(ListUtil.range(0, optionCount), 3);
        }

        Pinyinplus010Data data = new Pinyinplus010Data();
        data.curl = curlList;
        data.flat = flatList;
        data.type = type;

        return new Json().toJson(data, Pinyinplus010Data.class);
    }

    @Override
    public void applyParams(String arguments) {
        Pinyinplus010Data data = new Json().fromJson(Pinyinplus010Data.class, arguments);

        this.flatIndexes = data.flat;
        this.curlIndexes = data.curl;
        this.type = data.type;

        setupQon(type, new Resource[0]);
    }

    @Override
    public PickManyTemplate createTemplate() {
        PickManyTemplate template = new PickManyTemplate(qonFactory);
        template.setDescription(getQonKey());

        // 内容的居中
        HorizontalLayout layout = new HorizontalLayout();
        layout.setGravity(17);
        template.contentPanel.addChild(layout);

        AbsoluteLayout slotPanel = new AbsoluteLayout();
        slotPanel.setGravity(17);
        layout.addChild(slotPanel);

        slotPanel.addChild(qonFactory.createSpriteFromTexture(panelAsset.texture));

        // 创建entity
        List<Entity> allEntities = new ArrayList<>();
        List<Entity> answerEntities = new ArrayList<>();

        // Curl pieces use folder 2 images and count as answers only when the target kind is curl.
        for (Integer itemIndex : curlIndexes) {
            Entity curlEntity = qonFactory.createSpriteFromTexture(answerAssets2[itemIndex].texture);
            curlEntity.setGravity(17);
            if (type.equals("curl")) {
                answerEntities.add(curlEntity);
            }
            allEntities.add(curlEntity);
        }

        for (Integer itemIndex : flatIndexes) {
            Entity flatEntity = qonFactory.createSpriteFromTexture(answerAssets1[itemIndex].texture);
            flatEntity.setGravity(17);
            if (type.equals("flat")) {
                answerEntities.add(flatEntity);
            }
            allEntities.add(flatEntity);
        }

        // Shuffling after the answer list is built spreads both kinds over the slots without
        // changing which entities are answers.
        ArrayUtil.shuffle(allEntities);
        for (Entity entity : allEntities) {
            SpriteEntity sprite = (SpriteEntity) entity;

            // The entity's place in the shuffled list selects its slot, so a list longer than
            // slotPositions would run past its end.
            int index = allEntities.indexOf(entity);
            sprite.setProperty("layout_x", slotPositions[index].x);
            sprite.setProperty("layout_y", slotPositions[index].y);

            slotPanel.addChild(sprite);
        }

        // All pieces become pickable, and the answer list holds only those of the target kind.
        template.applyEntities(allEntities, answerEntities);

        template.bindPickingPanel(slotPanel);

        template.view.setOffsetX(0);

        return template;
    }
}

/*
 * Builds a toggle question from a row of shape sprites whose shape and colour each cycle through
 * their own short index list, followed by a frame where a button sits with a "?" and stacked
 * choice sprites. generateParams reads the row length and both cycle sizes from the argument
 * string, samples the shape and colour indices, derives the answer and choices, and serializes
 * them as GeneratorState JSON. applyParams restores those fields and calls setupStaticQon, and
 * createTemplate draws the row and the options from them. generateParams also writes shapes and
 * colors straight into the instance fields.
 */
package com.obmebex.lib.assessment.generator.generator.math.pattern;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;
import com.obmebex.gdx.entity.ContainerEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.text.TextEntity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.widget.ButtonEntity;
import com.obmebex.gdx.widget.FrameLayout;
import com.obmebex.gdx.widget.HorizontalLayout;
import com.obmebex.lib.assessment.generator.generator.base.ToggleGenerator;
import com.obmebex.lib.assessment.qon.template.ToggleTemplate;
import com.obmebex.lib.assessment.resource.Asset;

import app.core.util.check.ArgumentChecker;
import app.asset.catalog.AssetArrays;
import app.sequence.ListChains;
import app.assessment.sort.FirstFixedSorter;

import java.util.ArrayList;
import java.util.List;

public class Pattern003 extends ToggleGenerator {

    @Override
    public String generateParams(String argumentString) {

        // Missing keys fall back to a length of 7 and to cycles of 3 shapes and 3 colours.
        JsonValue args = ArgumentChecker.check(argumentString);

        // 可调参数: 序列长度, 形状数量, 颜色数量
        int sequenceLength = args.getInt("length", 7);
        int a = args.getInt("a", 3);
        int b = args.getInt("b", 3);

        GeneratorState state = new GeneratorState();
        int[] temp = ArrayUtil.intRange(0, AssetArrays.ShapeAssets.ShapeColor.shapeOrder.length - 1);
        // a distinct shape indices and b distinct colour indices are sampled from the full orders
        // and then shuffled, so each cycle's order is random.
        shapes = ArrayUtil.shuffle(ArrayUtil.sample(temp, a));
        temp = ArrayUtil.intRange(0, AssetArrays.ShapeAssets.ShapeColor.colorOrder.length - 1);
        colors = ArrayUtil.shuffle(ArrayUtil.sample(temp, b));

        // Row item i uses shapes[i % a] and colors[i % b], so the answer is the item at index
        // length; with length 7 and a = b = 3 it is shapes[1] in colors[1].
        Asset answer = assetGrid
                [shapes[sequenceLength % shapes.length]]
                [colors[sequenceLength % colors.length]];

        // The pool holds every shape position of shapeOrder in each sampled colour, indexing
        // assetGrid directly rather than through shapes. The answer's colour is one of colors, so
        // the answer is in the pool.
        List<Asset> choicesPool = new ArrayList<>();
        for(int i = 0; i < colors.length; i += 1) {
            for(int j = 0; j < AssetArrays.ShapeAssets.ShapeColor.shapeOrder.length; j += 1) {
                choicesPool.add(assetGrid[j][colors[i]]);
            }
        }

        state.shapes = shapes;
        state.colors = colors;
        state.choices = ListChains.uniqueChain(
                answer,
                choicesPool,
                choiceCount
        );
        state.length = sequenceLength;

        // Choices are sorted before serialization, so the stored order is the one
        // createOptionsLayout reads.
        FirstFixedSorter.sortKeepingFirst(state.choices);
        return new Json().toJson(state, GeneratorState.class);
    }

    @Override
    public void applyParams(String state) {
        GeneratorState generatorState = new Json().fromJson(GeneratorState.class, state);
        this.length = generatorState.length;
        this.shapes = generatorState.shapes;
        this.colors = generatorState.colors;
        this.choices = generatorState.choices;

        setupStaticQon();
    }


    @Override
    public ToggleTemplate createTemplate() {

        ToggleTemplate t = new ToggleTemplate(this.qonFactory, 1);
        t.setDescription(getQonKey());

        // 主要内容
        ContainerEntity contentPanelContainer = new HorizontalLayout();
        t.contentPanel.addChild(contentPanelContainer);

        // 样板
        List<SpriteEntity> sprites = new ArrayList<>();
        int a = 0;
        int b = 0;
        // a and b restart at 0 and advance modulo the cycle lengths, which is the same indexing
        // generateParams used to pick the answer at index length.
        for (int i = 0; i < length; i += 1) {
            SpriteEntity e = qonFactory.createSpriteFromTexture(
                    assetGrid[shapes[a]][colors[b]].texture
            );
            e.setGravity(16);
            e.setMargin(10);
            sprites.add(e);
            a = (a + 1) % shapes.length;
            b = (b + 1) % colors.length;
        }
        // Each sprite's right margin is set to 30 after the uniform setMargin(10) above.
        for (SpriteEntity s : sprites) {
            s.setMarginRight(30);
            contentPanelContainer.addChild(s);
        }

        // 选项

        FrameLayout answerContainer = new FrameLayout();
        answerContainer.setGravity(17);
        ButtonEntity btn;
        // The button is added to answerContainer before the options frame, so the options are
        // stacked after it.
        toggleButton:
        {
            btn = qonFactory.createButton();
            btn.setGravity(17);
            answerContainer.addChild(btn);
        }
        FrameLayout ContentPanel;
        contentPanel1:
        {
            ContentPanel = createOptionsLayout();
            answerContainer.addChild(ContentPanel);
        }
        contentPanelContainer.addChild(answerContainer);

        // The options frame, the first choice sprite and the button are each passed as one-element
        // arrays, pairing one panel with one toggle entity and one button.
        t.assignPanelNames(new FrameLayout[]{ContentPanel});

        // firstSprite is assigned inside createOptionsLayout, so that call has to come before this
        // line or null would be passed.
        t.setToggleEntities(new Entity[]{firstSprite});

        t.setToggleButtons(new ButtonEntity[]{btn});

        t.view.setNinePatchPadding(60);

        t.view.setNinePatchType(2);

        return t;
    }

    // region Private Methods

    private TextEntity createQuestionText() {
        TextEntity q = qonFactory.createText("?",
                100,
                Color.BLACK,
                "shared/font/source_han_sans_regular.ttf");
        q.setGravity(17);
        return q;
    }

    /**
     * Creates sprites for the first choiceCount choices, records the sprite of choices.get(0) in
     * firstSprite, and stacks them all in a frame on top of a "?" text.
     */
    private FrameLayout createOptionsLayout() {

        List<Entity> options = new ArrayList<>();
        for (int i = 0; i < choiceCount; i++) {
            Asset option = choices.get(i);
            SpriteEntity e = qonFactory.createSpriteFromTexture(option.texture);
            if (i == 0) {
                firstSprite = e;
            }
            options.add(e);
        }

        FrameLayout app = new FrameLayout();
        app.addChild(createQuestionText());

        // The options are rotated by a random shift; for example, shift 1 with four options gives
        // the order 1, 2, 3, 0. The shift is drawn at render time and is not stored in
        // GeneratorState.
        int shift = ArrayUtil.randomInt(1, options.size());
        // This local list shadows the choices field, which is not read again after the loop above.
        List<Entity> choices = new ArrayList<>();
        for(int i = 0; i < options.size(); i+= 1) {
            choices.add(options.get((i + shift) % options.size()));
        }

        for (Entity ele : choices) {
            app.addChild(ele);
        }
        app.setGravity(17);

        return app;
    }

    // endregion

    // region Private Fields

    private int length;

    private int[] shapes;

    private int[] colors;

    private List<Asset> choices;

    private SpriteEntity firstSprite;

    // endregion

    // region Private Const Fields

    private final int choiceCount = 4;

    private final int sequenceLimit = 10;

    private final int startIndex = 1;

    /**
     * assetGrid is indexed [shape][colour] throughout this class.
     */
    private Asset[][] assetGrid = AssetArrays.ShapeAssets.ShapeColor.colorGrid;

    private final int columnCount = 4;

    private final int spacing = 30;

    // endregion

    // region GeneratorState

    public static class GeneratorState {

        /**
         * Mirrors the private fields except firstSprite, which createTemplate sets.
         */
        int length;

        int[] shapes;

        int[] colors;

        List<Asset> choices;
    }

    // endregion

}

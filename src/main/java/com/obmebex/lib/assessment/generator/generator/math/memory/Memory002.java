/*
 * Builds a color memory question: five colored shapes are laid out around a TV spine animation,
 * and the color of one of them must then be picked from four swatches. generateParams pairs
 * sampled shape indices with sampled color indices, chooses one pair as the target and puts its
 * color first among the choices. applyParams resolves each pair to an asset named shape_color and
 * passes an audio resource to setupStaticQon. createTemplate records layoutId and tvId, which
 * createOpening reads, so the template must be built first.
 */
package com.obmebex.lib.assessment.generator.generator.math.memory;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.gdx.widget.FrameLayout;
import com.obmebex.lib.assessment.generator.generator.base.ChoiceCircleGenerator;
import com.obmebex.lib.assessment.qon.QonFactory;
import com.obmebex.lib.assessment.qon.opening.QuestionOpening;
import com.obmebex.lib.assessment.qon.opening.SpineQuestionOpening;
import com.obmebex.lib.assessment.qon.template.ChoiceCircleTemplate;
import com.obmebex.lib.assessment.resource.Asset;

import app.core.util.check.ArgumentChecker;
import app.asset.catalog.WordLexicon;
import app.assessment.sort.FirstFixedSorter;
import app.assessment.model.IntPair;
import app.speech.FormatResult;
import app.speech.Formatter;
import app.layout.LayoutUtil;
import app.resource.Resource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class Memory002 extends ChoiceCircleGenerator {

    public static class Settings2 {
        List<IntPair> sources;
        int index;
        List<Integer> choiceColors;
    }

    private final String[] colorNames = {"蓝色", "黄色", "红色", "紫色", "绿色"};
    private final String[] colorKeys = {"blue", "yellow", "red", "purple", "green"};
    // 按形状序号取用，与 shapeNames 一一对应
    private final Resource[] colorAudios = {WordLexicon.WORD_469, WordLexicon.WORD_262, WordLexicon.WORD_313, WordLexicon.WORD_730, WordLexicon.WORD_665};
    private final String[] shapeNames = {"circle", "triangle", "pentagon", "square", "star"};
    private final String assetGroup = "memory002";
    /**
     * Matches the lengths of shapeNames, colorKeys and positions, so the sampling and both layout
     * loops stay within those arrays.
     */
    private final int sourceCount = 5;
    private final int optionCount = 4;
    private String layoutId;
    private String tvId;
    private Asset tv = new Asset(assetGroup, "tv");

    private String questionFormat = "图中%s是什么颜色的？";

    private Asset[] sourceAssets;
    private List<Integer> choiceColors;

    /**
     * Design-space coordinates of each source shape; the constructor turns them into offsets from
     * (600, 314.5).
     */
    private Vector2 positions[] = {
        new Vector2(425, 255), new Vector2(569, 255), new Vector2(706.5f, 254.5f), new Vector2(475, 396.5f), new Vector2(647.5f, 396)};

    /**
     * Vector2.sub changes each vector in place, so (425, 255) becomes (-175, -59.5);
     * createTemplate applies these offsets with LayoutUtil.setEntityVectorOffset.
     */
    public Memory002() {
        Vector2 offset = new Vector2(600, 314.5f);

        for (int i = 0; i < positions.length; i++) {
            positions[i] = positions[i].sub(offset);
        }
    }

    private Asset extractOptions(String key) {
        return new Asset(assetGroup, key);
    }

    /**
     * Targets the container with layoutId and the TV spine with tvId; both ids are set only in
     * createTemplate.
     */
    @Override
    public QuestionOpening createOpening() {
        SpineQuestionOpening qon = new SpineQuestionOpening();
        FormatResult formatResult = Formatter.format(getGeneratorName(), "listening");

        qon.setDescription(formatResult.getText());
        qon.setVoiceAssets(QonFactory.toVoicePaths(formatResult.getParts()));
        qon.setViewName(layoutId);
        qon.setSpineNames(new String[]{tvId});
        qon.setSeconds(20);
        return qon;
    }

    @Override
    public String generateParams(String params) {
        ArgumentChecker.check(params);

        // Shapes and colors are shuffled separately, so pair i joins a random shape with a random
        // color.
        List<Integer> sourceShapes = ListUtil.sample(ListUtil.range(0, shapeNames.length), sourceCount);
        ArrayUtil.shuffle(sourceShapes);

        List<Integer> sourceColors = ListUtil.sample(ListUtil.range(0, colorKeys.length), sourceCount);
        ArrayUtil.shuffle(sourceColors);

        List<IntPair> sources = new ArrayList<>();
        for (int i = 0; i < sourceCount; i++) {
            sources.add(new IntPair(sourceShapes.get(i), sourceColors.get(i)));
        }

        // The target is one random source. Its color goes first in choiceColors, followed by
        // optionCount - 1 colors sampled from the source colors, with the correct color passed as
        // the third argument.
        int index = ArrayUtil.randomInt(sourceCount);
        List<Integer> choiceColors = new ArrayList<>();
        int correctColor = sourceColors.get(index);
        choiceColors.add(correctColor);
        choiceColors.addAll(new ArrayList<>(ListUtil.sample(sourceColors, optionCount-1, Collections.singletonList(correctColor))));
        FirstFixedSorter.sortKeepingFirst(choiceColors);

        Settings2 settings = new Settings2();
        settings.sources = sources;
        settings.index = index;
        settings.choiceColors = choiceColors;

        return new Json().toJson(settings, Settings2.class);
    }

    @Override
    public void applyParams(String joParams) {
        Settings2 settings = new Json().fromJson(Settings2.class, joParams);

        List<IntPair> sources = settings.sources;
        int index = settings.index;
        choiceColors = settings.choiceColors;

        // Each source becomes the asset key shape_color, for example shape 1 with color 2 gives
        // "triangle_red".
        sourceAssets = new Asset[sourceCount];
        for (int i = 0; i < sourceCount; i++) {
            IntPair shapeColor = sources.get(i);
            String shapeName = shapeNames[shapeColor.first];
            String color = colorKeys[shapeColor.second];
            sourceAssets[i] = buildParamsJson(shapeName, color);
        }

        // The audio resource is picked by the target's shape index, as the note on colorAudios
        // states.
        setupStaticQon(colorAudios[sources.get(index).first]);
    }

    @Override
    public ChoiceCircleTemplate createTemplate() {
        ChoiceCircleTemplate qon = new ChoiceCircleTemplate(qonFactory, optionCount, 1);

        qon.setDescription(getQonKey());

        FrameLayout container = new FrameLayout();
        container.setMarginTop(15);
        layoutId = UUID.randomUUID().toString();
        container.setGravity(17);
        container.setId(layoutId);
        qon.contentPanel.addChild(container);

        // The placeholder gives the container a fixed 588 by 399 area in which the shapes are
        // offset.
        Entity constraint = qonFactory.createPlaceholder();
        constraint.setWidth(588);
        constraint.setHeight(399);
        container.addChild(constraint);

        for (int i = 0; i < sourceCount; i++) {
            Entity s = qonFactory.createSpriteFromTexture(sourceAssets[i].atlas);
            s.setGravity(17);
            LayoutUtil.setEntityVectorOffset(positions[i], s);
            container.addChild(s);
        }

        // The TV is added after the shapes, and its id is kept for the spine name list of the
        // opening.
        Entity tv_ = qonFactory.createSpineAnimation(tv.getSkeletonPath());
        tv_.setGravity(17);
        tvId = tv_.getId();
        container.addChild(tv_);

        List<Entity> choices = new ArrayList<>();
        // Each swatch uses the asset named by its color key, in choiceColors order, so the correct
        // color is the first swatch.
        for (int i : choiceColors) {
            Asset choice = extractOptions(colorKeys[i]);
            Entity c = qonFactory.createSpriteFromTexture(choice.atlas);
            c.setGravity(17);
            choices.add(c);
        }
        qon.setChoices(choices);

        return qon;
    }

    /**
     * The asset key is the shape and color joined by an underscore.
     */
    private Asset buildParamsJson(String shape, String color) {
        return extractOptions(shape + "_" + color);
    }
}

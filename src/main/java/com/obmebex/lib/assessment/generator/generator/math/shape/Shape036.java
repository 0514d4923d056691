/*
 * Builds a numeric choice question about a shape in a picture. generateParams picks one of three
 * value triples and a shape type, reads the value for that type, and builds the choices from it
 * with IntSequences.spreadAround. applyParams restores choices and the asset name and calls
 * setupQon with the type. createTemplate shows the picture named by the whole triple string and
 * renders the numbers as text options.
 */
package com.obmebex.lib.assessment.generator.generator.math.shape;

import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.lib.assessment.generator.generator.base.ChoiceCircleGenerator;
import com.obmebex.lib.assessment.qon.template.ChoiceCircleTemplate;
import com.obmebex.lib.assessment.resource.Asset;
import app.core.util.check.ArgumentChecker;

import app.sequence.IntSequences;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Shape036 extends ChoiceCircleGenerator {

    private final String rectangleType = "rectangle";
    private final String circleType = "circle";
    private final String triangleType = "triangle";
    /**
     * The triples come from this array; each full string also serves as an image asset name.
     */
    private final String[] sizeTable = { "3,9,6", "26,11,11", "12,13,3" };
    private final static int choiceCount = 4;
    private List<Integer> choices;
    private String assetName;

    public static class ShapeData{
        String assetName;
        String type;
        List<Integer> choices;
    }

    @Override
    public String generateParams(String orgQid) {
        ArgumentChecker.check(orgQid);
        // The triple and the type are picked independently, so any of the three values in a triple
        // can be asked about.
        String set = ArrayUtil.randomElement(sizeTable);
        String type = ArrayUtil.randomElement(Arrays.asList(triangleType, rectangleType, circleType));
        int data = 0;
        // each entry holds the circle, triangle and rectangle values in that order
        String[] dataSet = set.split(",");
        // Example: set "26,11,11" with type triangle splits to ["26","11","11"] and gives data 11.
        if (type.equals(circleType)){
            data = Integer.parseInt(dataSet[0]);
        }else if (type.equals(triangleType)){
            data = Integer.parseInt(dataSet[1]);
        }else if (type.equals(rectangleType)){
            data = Integer.parseInt(dataSet[2]);
        }
        ShapeData shapeData = new ShapeData();
        // The asset name is the whole triple string, so all three types asked about one triple
        // show the same picture.
        shapeData.assetName = set;
        shapeData.choices = IntSequences.spreadAround(data);
        shapeData.type = type;
        return new Json().toJson(shapeData, ShapeData.class);
    }

    @Override
    public void applyParams(String params) {
        ShapeData shapeData = new Json().fromJson(ShapeData.class, params);
        choices = shapeData.choices;
        assetName = shapeData.assetName;
        // The type is passed to setupQon, unlike the static setup other generators use, so the
        // question setup depends on which value was chosen.
        setupQon(shapeData.type);
    }

    @Override
    public ChoiceCircleTemplate createTemplate() {
        ChoiceCircleTemplate template = new ChoiceCircleTemplate(qonFactory,choiceCount,1);
        template.setDescription(getQonKey());

        Asset imgAsset = new Asset(getGeneratorName(),assetName);
        Entity img =  qonFactory.createSpriteFromTexture(imgAsset.texture);
        img.setGravity(17);
        template.contentPanel.addChild(img);

        List<Entity> contents = new ArrayList<>();
        // Choices are rendered in the order spreadAround returned them.
        for (Integer num: choices){
            Entity choiceEntity = qonFactory.createDefaultTextEntity(String.valueOf(num));
            contents.add(choiceEntity);
        }
        template.setChoices(contents);
        return template;
    }
}

/*
 * Builds a colour-mixing pick-many question. generateParams picks purple, green or orange and
 * serialises it, and applyParams restores it into chosenColor. createTemplate shows four swatches
 * (black, blue, red, yellow) in a row and marks as correct the two that extractOptions lists for
 * the chosen colour.
 */
package com.obmebex.lib.assessment.generator.generator.commonsense.color;

import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.widget.HorizontalLayout;
import com.obmebex.lib.assessment.generator.generator.base.PickManyGenerator;
import com.obmebex.lib.assessment.qon.template.pick.PickManyTemplate;
import com.obmebex.lib.assessment.resource.Asset;

import app.resource.Resource;
import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Color007 extends PickManyGenerator {

    public static class ColorPickData {
        String color;
    }

    private String chosenColor;

    private final String colorPurple = "purple";
    private final String colorGreen = "green";
    private final String colorOrange = "orange";

    // 选项
    private final String[] colorOptions = {"black", "blue", "red", "yellow"};

    /**
     * Maps a mixed colour to the two swatch colours treated as correct, e.g. green gives blue and
     * yellow; any other input returns null.
     */
    private List<String> extractOptions(String target) {
        if (target.equals("purple")){
            return Arrays.asList("blue","red");
        }
        else if (target.equals("green")) {
            return Arrays.asList("blue","yellow");
        }
        else if (target.equals("orange")) {
            return Arrays.asList("red","yellow");
        }
        else {
            return null;
        }
    }

    @Override
    public String generateParams(String module) {
        ArgumentChecker.check(module);
        String chosenColor = ArrayUtil.randomElement(Arrays.asList(colorPurple,
                colorGreen, colorOrange));  // 紫色，绿色，橙色

        ColorPickData data = new ColorPickData();
        data.color = chosenColor;
        return new Json().toJson(data, ColorPickData.class);
    }

    @Override
    public void applyParams(String json) {
        this.chosenColor = new Json().fromJson(ColorPickData.class, json).color;

        setupQon(this.chosenColor, new Resource[0]);
    }

    @Override
    public PickManyTemplate createTemplate() {
        PickManyTemplate template = new PickManyTemplate(qonFactory);

        template.setDescription(getQonKey());

        List<Entity> colorOptionObjs = new ArrayList<>();
        List<Entity> correctColorObjs = new ArrayList<>();
        // Each of the three colours that generateParams can pick has a non-null entry here, and
        // createTemplate calls contains on the result.
        List<String> correctColors = extractOptions(this.chosenColor);
        // 将要使用的图片
        String assetPrefix = getGeneratorName();
        for (String color : colorOptions) {
            Asset asset = new Asset(assetPrefix, color);
            Entity colorObj = qonFactory.createSpriteFromTexture(asset.atlas);
            colorObj.setGravity(17);
            // The correct list holds the same entity objects as the option list; e.g. for orange,
            // the red and yellow swatches are correct and black and blue are not.
            if (correctColors.contains(color)) {
                correctColorObjs.add(colorObj);
            }
            colorOptionObjs.add(colorObj);
        }
        // 选项打乱
        ArrayUtil.shuffle(colorOptionObjs);


        HorizontalLayout g = new HorizontalLayout();
        g.setGravity(17);
        template.contentPanel.addChild(g);

        // Every swatch is resized to 30 × 30 regardless of its source image size.
        float newWidth = 30.0F;
        float newHeight = 30.0F;

        for (Entity e : colorOptionObjs) {
            SpriteEntity obj = (SpriteEntity) e;
            obj.setWidth(newWidth);
            obj.setHeight(newHeight);
            g.addChild(obj);
        }

        // Passes the shuffled swatches and the correct subset; the shuffle only changes display
        // order.
        template.applyEntities(colorOptionObjs, correctColorObjs);

        template.bindPickingPanel(g);
        template.view.setVisibility(0);

        return template;
    }
}

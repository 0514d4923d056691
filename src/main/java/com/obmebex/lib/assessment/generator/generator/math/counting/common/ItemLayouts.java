/*
 * Builds a horizontal row of number tiles for a sequence question: the tile equal to the answer
 * shows a question mark and the others show their numbers. buildLayout picks a circle-tile row or
 * a picture-tile row by mode, and both rows are labelled through createAttributes and
 * createStyledAttributes. transformValues and transformValue rescale the numbers for the multiply
 * and add modes. The answer and its neighbours must be transformed with the same mode, or the
 * answer tile is no longer found by equality.
 */
package com.obmebex.lib.assessment.generator.generator.math.counting.common;

import com.obmebex.gdx.entity.ContainerEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.text.TextAttributes;
import com.obmebex.gdx.widget.FrameLayout;
import com.obmebex.gdx.widget.HorizontalLayout;
import com.obmebex.lib.assessment.qon.QonFactory;
import com.obmebex.lib.assessment.resource.Asset;

import app.asset.catalog.AssetArrays;

public class ItemLayouts {
    /**
     * Shows the values unchanged
     */
    public static final int MODE_NUMBERS = 0;


    /**
     * Scales values by multiplying each by 10.
     */
    public static final int MODE_MULTIPLY = 1;

    /**
     * Scales values by adding 100.
     */
    public static final int MODE_ADD = 2;

    /**
     * Displays a picture with each number, the value replaced by a question mark
     */
    public static final int MODE_PICTURE = 3;


    public static final int COLOR_DARK = 0x2B124EFF;

    /**
     * Passed as the cue colour for the non-answer labels in every mode.
     */
    public static final int NO_COLOR = -1;

    public static final int FONT_SIZE = 55;

    public static final int COLOR_LIGHT = 0xFCFFFFFF;

    /**
     * Each tile stacks the shared background, then the given picture raised by a bottom margin of
     * 27, then the label pushed down by a top margin of 73. Here the mode only selects the light
     * text colour.
     */
    private ContainerEntity buildPictureLayout(QonFactory qonFactory, int value, int[] neighbourValues, int mode, Asset mixBackground) {
        TextAttributes[] values = createAttributes(value, neighbourValues, mode);

        ContainerEntity layout = new HorizontalLayout();


        for(int i=0; i<values.length; i++) {
            FrameLayout item = new FrameLayout();
            item.setLayoutGravity(17);
            item.setMargin(5f);

            // This is the fixed CountingAssets background, not the mixBackground parameter, which
            // is drawn on top of it as the picture.
            Entity background = qonFactory.createSpriteFromTexture(AssetArrays.CountingAssets.mixBackground.texture);
            background.setLayoutGravity(17);
            item.addChild(background);

            Entity picture = qonFactory.createSpriteFromTexture(mixBackground.texture);
            picture.setLayoutGravity(17);
            picture.setMarginBottom(27);
            item.addChild(picture);

            Entity lbl = qonFactory.createText(values[i]);
            lbl.setLayoutGravity(17);
            lbl.setMarginTop(73);

            item.addChild(lbl);

            layout.addChild(item);
        }
        return layout;
    }


    /**
     * Any mode other than MODE_PICTURE, including unknown ones, gets the text layout.
     */
    public ContainerEntity buildLayout(QonFactory qonFactory, int value, int[] neighbourValues, int mode, Asset mixBackground) {
        if(mode != MODE_PICTURE) {
            return buildTextLayout(qonFactory, value, neighbourValues, mode);
        } else {
            return buildPictureLayout(qonFactory, value, neighbourValues, mode, mixBackground);
        }
    }

    private ContainerEntity buildTextLayout(QonFactory qonFactory, int value, int[] neighbourValues, int mode) {
        TextAttributes[] values = createAttributes(value, neighbourValues, mode);

        ContainerEntity layout = new HorizontalLayout();

        boolean hasAlternate;
        // Rows of fewer than six tiles get a margin of 10 around each tile; longer rows get none.
        hasAlternate = neighbourValues.length < 6;


        for(int i=0; i<values.length; i++) {
            FrameLayout item = new FrameLayout();

            Entity background = qonFactory.createSpriteFromTexture(AssetArrays.CountingAssets.numberCircleBackground.texture);
            background.setLayoutGravity(17);
            item.addChild(background);

            Entity lbl = qonFactory.createText(values[i]);
            lbl.setLayoutGravity(17);
            item.addChild(lbl);

            if(hasAlternate) {
                item.setMargin(10f);
            }

            layout.addChild(item);
        }
        return layout;
    }

    /**
     * Every mode except MODE_PICTURE uses the dark colour; picture mode uses the light one.
     */
    public TextAttributes[] createAttributes(int value, int[] neighbourValues, int mode) {
        // pick the colors for the mode
        if(mode == MODE_NUMBERS) {
            return createStyledAttributes(value, neighbourValues, FONT_SIZE, COLOR_DARK, NO_COLOR);
        } else if(mode == MODE_PICTURE) {
            return createStyledAttributes(value, neighbourValues, FONT_SIZE, COLOR_LIGHT, NO_COLOR);
        }else if(mode == MODE_MULTIPLY || mode == MODE_ADD) {
            return createStyledAttributes(value, neighbourValues, FONT_SIZE, COLOR_DARK, NO_COLOR);
        } else {
            // if an unsupported mode is selected, use default parameters
            return createStyledAttributes(value, neighbourValues, FONT_SIZE, COLOR_DARK, NO_COLOR);
        }
    }

    /**
     * Builds one attribute per neighbour, in the same order. Any entry equal to value becomes "?"
     * in stdColor, and the rest show their number in cueColor. Neighbours {3, 4, 5} with value 4
     * give "3", "?", "5"; if value appears twice, both entries become "?".
     */
    public TextAttributes[] createStyledAttributes(int value, int[] neighbourValues, int fontSize, int stdColor, int cueColor) {
        TextAttributes[] values = new TextAttributes[neighbourValues.length];
        for(int j=0; j<neighbourValues.length; j++) {

            if(neighbourValues[j] == value) {
                values[j] = new TextAttributes("?", fontSize, stdColor, "shared/font/arial.ttf");
            } else {
                values[j] = new TextAttributes(String.valueOf(neighbourValues[j]), fontSize, cueColor, "shared/font/arial.ttf");
            }

        }
        return values;
    }

    /**
     * Changes the given array in place and returns that same array, so the caller's array is
     * rescaled too. MODE_MULTIPLY turns {3, 4, 5} into {30, 40, 50}, MODE_ADD turns it into {103,
     * 104, 105}, and other modes leave it unchanged.
     */
    public int[] transformValues(int mode, int[] neighbourValues) {
        if(mode == MODE_NUMBERS) {
            return neighbourValues;
        } else if(mode == MODE_MULTIPLY) {
            for(int i = 0; i< neighbourValues.length; i++) {
                neighbourValues[i] *= 10;
            }
        } else if(mode == MODE_ADD) {
            for(int i=0; i<neighbourValues.length; i++) {
                neighbourValues[i] += 100;
            }
        }
        return neighbourValues;
    }

    /**
     * Applies the same rule to a single value, so 4 becomes 40 under MODE_MULTIPLY and still
     * matches the 40 among the transformed neighbours.
     */
    public int transformValue(int mode, int value) {
        if(mode == MODE_NUMBERS) {
            return value;
        } else if(mode == MODE_MULTIPLY) {
            value *= 10;
        } else if(mode == MODE_ADD) {
            value += 100;
        }
        return value;
    }
}

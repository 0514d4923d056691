/*
 * Generates a crayon-colouring question. generateParams picks four color names from seven as
 * crayons, one of them as the answer, and an item name, then serializes them with libGDX Json.
 * applyParams reads them back into fields and passes the answer's color from ColorMapper to
 * setupStaticQon, and createTemplate hands the crayon names, item and answer name to the template.
 * applyParams must run first, since createTemplate reads the fields it sets.
 */
package com.obmebex.lib.assessment.generator.generator.commonsense.color;

import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.lib.assessment.generator.generator.base.PaintCrayonGenerator;
import com.obmebex.lib.assessment.generator.generator.commonsense.color.palette.ColorMapper;
import com.obmebex.lib.assessment.qon.template.PaintCrayonTemplate;
import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Color001 extends PaintCrayonGenerator {
    /**
     * This array has a single option, so the item is always shirt.
     */
    private final String[] itemOptions = {"shirt"};
    private final String[] colorNames = {"red", "yellow", "blue", "green", "pink", "purple", "brown"};
    private String itemName;
    private List<String> crayonOptions;
    private String answerColor;

    /**
     * Its field names become the JSON keys that applyParams reads back.
     */
    public static class CrayonData {
        List<String> crayons;
        String answer;
        String item;
    }

    @Override
    public String generateParams(String seed) {
        ArgumentChecker.check(seed);

        // randomly choose candidates

        // candidates
        List<String> candidates = new ArrayList<>(ListUtil.sample(Arrays.asList(colorNames), 4));
        // Shuffling the fresh copy sets the crayon order that gets stored.
        ArrayUtil.shuffle(candidates);

        // answers
        String answer = ArrayUtil.randomElement(candidates);

        // item
        String item = ArrayUtil.randomElement(itemOptions);

        // save selection
        CrayonData data = new CrayonData();
        // The answer is drawn from the same four candidates, so it is always one of the crayons
        // offered.
        data.crayons = candidates;
        data.answer = answer;
        data.item = item;

        return new Json().toJson( data, CrayonData.class);
    }

    @Override
    public void applyParams(String selection) {
        CrayonData crayonData = new Json().fromJson( CrayonData.class, selection );
        crayonOptions = crayonData.crayons;

        itemName = crayonData.item;
        // get answer colors
        answerColor = crayonData.answer;
        // The answer is still a name at this point; ColorMapper converts it for setupStaticQon,
        // while the template receives the name itself.
        setupStaticQon(ColorMapper.findColor(answerColor));
    }

    @Override
    public PaintCrayonTemplate createTemplate() {
        PaintCrayonTemplate mQon = new PaintCrayonTemplate( qonFactory );
        mQon.setDescription( getQonKey() );

        mQon.setCrayonData(crayonOptions, itemName, answerColor);
        return mQon;
    }
}

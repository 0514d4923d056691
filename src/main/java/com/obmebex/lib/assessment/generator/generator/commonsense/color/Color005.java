/*
 * Builds a paint-palette question about one item: generateParams picks one of four items and
 * serialises its name. applyParams restores the name into chosenItem and sets up the question with
 * it. createTemplate then passes the item and its colour list from extractOptions to the palette
 * template.
 */
package com.obmebex.lib.assessment.generator.generator.commonsense.color;

import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.lib.assessment.generator.generator.base.PaintPaletteGenerator;
import com.obmebex.lib.assessment.qon.template.PaintPaletteTemplate;

import app.resource.Resource;
import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Color005 extends PaintPaletteGenerator {
    public static class PaletteData {
        String item;
    }

    private String chosenItem;

    /**
     * Candidate items for generateParams; each one has a matching branch in extractOptions.
     */
    private final String[] fruits = {"carrot", "banana", "eggplant", "orange"};

    /**
     * Maps an item name to a fixed list of colour names, keeping repeats (carrot gives orange,
     * green, green; banana gives yellow twice); a name with no branch yields an empty list.
     */
    private List<String> extractOptions(String target) {
        ArrayList<String> optionsList = new ArrayList<>();
        if (target.equals("carrot")){
            return new ArrayList<>(Arrays.asList("orange","green","green"));
        }
        else if (target.equals("banana")) {
            return new ArrayList<>(Arrays.asList("yellow","yellow"));
        }
        else if (target.equals("eggplant")) {
            return new ArrayList<>(Arrays.asList("purple","green"));
        }
        else if (target.equals("radish")) {
            return new ArrayList<>(Arrays.asList("green","green","green","pink"));
        }
        else if (target.equals("orange")) {
            return new ArrayList<>(Arrays.asList("orange","green","green"));
        }
        else {
            return optionsList;
        }
    }


    @Override
    public String generateParams(String module) {
        ArgumentChecker.check(module);
        // This local shadows the field; the chosenItem field is set only in applyParams.
        String chosenItem = ArrayUtil.randomElement(fruits);

        PaletteData data = new PaletteData();
        data.item = chosenItem;
        return new Json().toJson(data, PaletteData.class);
    }

    @Override
    public void applyParams(String json) {
        this.chosenItem = new Json().fromJson(PaletteData.class, json).item;

        // The item name is passed on to setupQon; createTemplate depends on chosenItem being set
        // here first.
        setupQon(this.chosenItem, new Resource[0]);
    }

    @Override
    public PaintPaletteTemplate createTemplate() {
        PaintPaletteTemplate template = new PaintPaletteTemplate(qonFactory);

        template.setDescription(getQonKey());

        // Colours and the item name go to the template together, computed from chosenItem at build
        // time.
        template.setPaletteData(extractOptions(this.chosenItem),this.chosenItem);
        return template;
    }

}

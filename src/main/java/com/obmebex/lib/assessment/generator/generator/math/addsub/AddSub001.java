/*
 * Builds a deprecated addition or subtraction question: one number of an operand triple is hidden,
 * and the player picks it from a row of numbers. generateParams reads the view, direction,
 * operator, number, carry and missing-symbol options from its JSON argument, with defaults when a
 * key is absent. It then draws a triple from a PairTable, wraps it in an OperatorSpec, builds
 * choices around the hidden number and stores all of it as JSON. applyParams decodes that JSON and
 * builds the equation view, and createTemplate, which needs applyParams to have run first, adds
 * that view and one text choice per value.
 */
package com.obmebex.lib.assessment.generator.generator.math.addsub;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;
import com.obmebex.gdx.entity.ContainerEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.lib.assessment.generator.generator.base.ChoiceCircleGenerator;
import com.obmebex.lib.assessment.qon.template.ChoiceCircleTemplate;

import app.sequence.IntSequences;
import app.assessment.model.IntTriple;
import algebra.text.spec.OperatorSpec;
import algebra.text.regular.RegularOperatorViewBuilder;
import app.sum.table.PairTable;

import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class AddSub001 extends ChoiceCircleGenerator {
    // template entities
    private ContainerEntity layoutEntity;
    /**
     * The view type values checked in applyParams; "horizon" is also the default when viewType is
     * not given.
     */
    private final String horizontalViewType = "horizon";
    private final String verticalViewType = "vertical";
    private final String equationFormat = "%s%s%s%s%s？";

    // solution data
    private List<Integer> choiceValues;

    @Override
    public String generateParams(String s) {
        JsonValue jsonValue = ArgumentChecker.check(s);
        String viewType = jsonValue.getString("viewType", horizontalViewType);

        String directionType = jsonValue.getString("directionType", "right");
        String computeType = jsonValue.getString("computeType", "+");
        String numberType = jsonValue.getString("numberType", "normal");
        String carryType = jsonValue.getString("carryType", "non");
        String symbolType = jsonValue.getString("missingType", "w");

        // "uv" and "uvw" are resolved here to one random letter, so the OperatorSpec and the
        // switch below only see a single symbol; any other value is passed on unchanged.
        switch (symbolType) {
            case "uv": {
                symbolType = ArrayUtil.randomElement(new String[]{"u", "v"});
                break;
            }
            case "uvw": {
                symbolType = ArrayUtil.randomElement(new String[]{"u", "v", "w"});
                break;
            }
        }

        AddSub001Data addSub001Data = new AddSub001Data();
        // Applies the number, operator and carry rules to a clone of the table's filter, then
        // takes one random triple from what that selection returns.
        IntTriple sample = ArrayUtil.randomElement(new PairTable().filter.clone().selectByRule(numberType, computeType, carryType));
        addSub001Data.data = new OperatorSpec(
                sample,
                computeType,
                symbolType,
                directionType
        );

        // The symbol decides which member of the triple the choices are built around: u uses
        // first, v uses second and w uses third; any other symbol leaves choices null.
        switch (symbolType) {
            case "u":
                addSub001Data.choices = IntSequences.sequenceAround(sample.first);
                break;
            case "v":
                addSub001Data.choices = IntSequences.sequenceAround(sample.second);
                break;
            case "w":
                addSub001Data.choices = IntSequences.sequenceAround(sample.third);
                break;
        }
        addSub001Data.viewType = viewType;
        return new Json().toJson(addSub001Data, AddSub001Data.class);
    }

    @Override
    public void applyParams(String s) {
        AddSub001Data addSub001Data = new Json().fromJson(AddSub001Data.class, s);
        OperatorSpec data = addSub001Data.data;
        String viewType = addSub001Data.viewType;
        choiceValues = addSub001Data.choices;

        RegularOperatorViewBuilder builder = new RegularOperatorViewBuilder()
                .setFactory(qonFactory)
                .setSpec(data);
        // The placeholder symbols come from the same builder and spec that build the layout below,
        // so the question text and the drawn equation describe the same triple.
        setupPlaceholderQon(builder.toSymbols());
        // "horizon" builds a single row and "vertical" the legacy layout; any other value leaves
        // layoutEntity unchanged.
        switch (viewType) {
            case horizontalViewType:
                layoutEntity = builder.buildRow();
                break;
            case verticalViewType:
                layoutEntity = builder.buildLegacyView();
                break;
        }
    }

    @Override
    public ChoiceCircleTemplate createTemplate() {
        // The number of choice circles comes from the stored choice list, so it follows whatever
        // sequenceAround returned.
        ChoiceCircleTemplate choiceCircleTemplate = new ChoiceCircleTemplate(
                qonFactory,
                choiceValues.size(),
                1
        );
        choiceCircleTemplate.setDescription(getQonKey());

        // layoutEntity stays null when viewType matched neither case, and then the question shows
        // only its choices.
        if (layoutEntity != null) {
            choiceCircleTemplate.contentPanel.addChild(layoutEntity);
        }

        List<Entity> choiceEntities = new ArrayList<>();
        for (Integer value : choiceValues) {
            choiceEntities.add(qonFactory.createDefaultTextEntity(String.valueOf(value)));
        }
        choiceCircleTemplate.setChoices(choiceEntities);
        return choiceCircleTemplate;
    }

    public static class AddSub001Data {
        OperatorSpec data;
        String viewType;
        List<Integer> choices;
    }
}

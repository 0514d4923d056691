/*
 * Builds an addition or subtraction item where one operand or the result shows as "?" and is
 * answered with a toggle. generateParams picks an operand triple and the missing position, then
 * serializes the spec and the answer. applyParams restores them, registers the equation symbols
 * and builds the equation row. createTemplate then swaps the row's "?" text for a frame holding a
 * button and a panel of the option digits. It reads the answer and questionLayout fields, so
 * applyParams is expected to run first.
 */
package com.obmebex.lib.assessment.generator.generator.math.addsub;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.text.TextEntity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.widget.ButtonEntity;
import com.obmebex.gdx.widget.FrameLayout;
import com.obmebex.gdx.widget.HorizontalLayout;
import com.obmebex.lib.assessment.generator.generator.base.ToggleGenerator;
import com.obmebex.lib.assessment.qon.template.ToggleTemplate;

import app.assessment.model.IntTriple;
import app.sum.table.PairTable;
import algebra.text.regular.RegularOperatorViewBuilder;
import algebra.text.spec.OperatorSpec;
import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.List;

public class AddSub020 extends ToggleGenerator {

    private final int minNumber = 1;
    /**
     * Options are the digits 1 through optionCount, so with 5 the panel offers 1, 2, 3, 4 and 5.
     */
    private final int optionCount = 5;
    private final int fontSize = 100;

    /**
     * Copied from the deserialized state in applyParams and read by createOptionPanel to pick
     * which option entity counts as correct.
     */
    private int answer;
    private HorizontalLayout questionLayout;
    /**
     * The option text whose value equals answer; it is set only inside createOptionPanel and
     * handed to the template as its sole toggle entity.
     */
    private TextEntity answerEntity;

    /**
     * Creates one black text entity at fontSize in the shared regular font; it is used for the "?"
     * placeholder and for every numbered option.
     */
    private TextEntity extractOptions(String text){
        TextEntity textEntity = qonFactory.createText(text, fontSize, Color.BLACK, "shared/font/source_han_sans_regular.ttf");
        textEntity.setLayoutGravity(17);
        return textEntity;
    }

    /**
     * Puts the "?" and every option digit into one frame as siblings and records answerEntity on
     * the way. For answer 3, the option created at loop index 2 becomes answerEntity.
     */
    private FrameLayout createOptionPanel(){
        FrameLayout frameLayout;
        List<TextEntity> optionEntities = new ArrayList<>();
        for(int i = 0; i < optionCount; i++){
            TextEntity option = extractOptions(String.valueOf(i + 1));
            // i + 1 maps loop indexes 0..4 to option values 1..5, so the comparison is against the
            // shown value, not the index.
            if(answer == i + 1){
                answerEntity = option;
            }
            optionEntities.add(option);
        }

        frameLayout = new FrameLayout();
        frameLayout.setMarginLeft(50);
        frameLayout.setMarginRight(50);
        // The "?" is added before the options, so it is the frame's first child, ahead of option
        // 1.
        frameLayout.addChild(extractOptions("?"));
        for(int i = 0; i <= optionEntities.size() - 1; i++){
            frameLayout.addChild(optionEntities.get(i));
        }
        frameLayout.setLayoutGravity(17);
        return frameLayout;
    }

    @Override
    public String generateParams(String givenJson) {
        AddSub020State params;
        JsonValue json = ArgumentChecker.check(givenJson);

        // Each key falls back to a default when absent, so an empty object gives direction right,
        // operator +, missing position v and number type under5.
        String directionType = json.getString("directionType", "right");
        String computeType = json.getString("computeType", "+");
        String missingType = json.getString("missingType", "v");
        String numberType = json.getString("numberType", "under5");

        // The combined types uv and uvw are narrowed to one concrete position here, before both
        // the spec and the answer are derived, so the two agree; any other value passes through
        // unchanged.
        switch (missingType) {
            case "uv":
                missingType = ArrayUtil.randomElement(new String[]{"u", "v"});
                break;
            case "uvw":
                missingType = ArrayUtil.randomElement(new String[]{"u", "v", "w"});
                break;
            default:
        }

        params = new AddSub020State();

        PairTable pairs = new PairTable();
        // A fresh table's filter is cloned before selectByRule, with the carry rule fixed to
        // "non", and one triple is drawn at random from the matches.
        IntTriple triple = ArrayUtil.randomElement(pairs.filter.clone().selectByRule(numberType, computeType, "non"));
        OperatorSpec questionData = new OperatorSpec(triple, computeType, missingType, directionType);

        params.data = questionData;
        // u, v and w take the triple's first, second and third value; for triple (2, 3, 5) with v
        // missing, the answer is 3. Any other value leaves answer at its default of 0.
        switch (missingType) {
            case "u":
                params.answer = triple.first;
                break;
            case "v":
                params.answer = triple.second;
                break;
            case "w":
                params.answer = triple.third;
                break;
            default:
        }
        return new Json().toJson(params, AddSub020State.class);
    }

    @Override
    public void applyParams(String paramsJson) {
        // Only answer and the spec come back from the JSON; the equation row is rebuilt from the
        // spec on every call.
        AddSub020State params = new Json().fromJson(AddSub020State.class, paramsJson);
        OperatorSpec questionData = params.data;
        answer = params.answer;
        RegularOperatorViewBuilder builder = new RegularOperatorViewBuilder()
                .setFactory(qonFactory)
                .setSpec(questionData);
        setupPlaceholderQon(builder.toSymbols());
        questionLayout = builder.buildRow();
    }

    @Override
    public ToggleTemplate createTemplate() {
        ToggleTemplate template = new ToggleTemplate(qonFactory, 1);
        template.setDescription(getQonKey() + "？");

        if(questionLayout != null){
            template.contentPanel.addChild(questionLayout);
        }

        // The button and the option panel are added to one frame, button first, so both sit at the
        // spot the "?" occupied.
        FrameLayout frameLayout = new FrameLayout();
        frameLayout.setLayoutGravity(17);

        ButtonEntity btnEntity = qonFactory.createButton();
        btnEntity.setLayoutGravity(17);
        frameLayout.addChild(btnEntity);

        FrameLayout optionPanel = createOptionPanel();
        frameLayout.addChild(optionPanel);

        // replace the "?" of the equation with the toggle button and its options
        for(int i = 0; i < questionLayout.getChildren().size(); i++){
            // The break stops at the first text containing "?", so only that one is replaced.
            if(questionLayout.getChildren().get(i) instanceof TextEntity){
                TextEntity entity = (TextEntity)questionLayout.getChildren().get(i);
                if(entity.getText().contains("?")){
                    questionLayout.getChildren().set(i, frameLayout);
                    break;
                }
            }
        }
        // Each of the three arrays holds one element, aligned by index: the option panel, its
        // correct entity, and the button that toggles it.
        template.assignPanelNames(new FrameLayout[]{optionPanel});
        template.setToggleEntities(new Entity[]{answerEntity});
        template.setToggleButtons(new ButtonEntity[]{btnEntity});
        template.view.setPadding(60);
        return template;
    }

    public static class AddSub020State {
        int answer;
        OperatorSpec data;
    }
}

/*
 * Builds a drag-to-fill addition or subtraction item: one operand or the result shows as "?", and
 * the learner drags a number tile into a groove placed there. generateParams chooses the triple,
 * the missing position, the candidate numbers for that position and a shuffled order, then
 * serializes them. applyParams restores these values and builds the equation row. createTemplate
 * makes one draggable tile per candidate and a single groove, and puts the groove into the row
 * where the "?" text was. The choices and arrange fields are read only in createTemplate, so
 * applyParams has to run first.
 */
package com.obmebex.lib.assessment.generator.generator.math.addsub;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.text.TextEntity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.gdx.widget.FrameLayout;
import com.obmebex.gdx.widget.HorizontalLayout;
import com.obmebex.gdx.widget.VerticalLayout;
import com.obmebex.lib.assessment.generator.generator.base.DragMatchGenerator;
import com.obmebex.lib.assessment.qon.template.drag.DragMatchTemplate;
import com.obmebex.lib.assessment.resource.Asset;

import app.sequence.IntSequences;
import app.assessment.model.IntTriple;
import app.sum.table.PairTable;
import algebra.text.regular.RegularOperatorViewBuilder;
import algebra.text.spec.OperatorSpec;
import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class AddSub021 extends DragMatchGenerator {

    /**
     * Upper bound for ListUtil.range when arrange is built, so it fixes how many indexes get
     * shuffled.
     */
    private final int slotCount = 4;
    private final Asset grooveAsset = new Asset(getGeneratorName(), "groove");
    private final Asset containerAsset = new Asset(getGeneratorName(), "container");

    private HorizontalLayout questionLayout;
    /**
     * Candidate numbers from the saved state; createTemplate builds one draggable tile per entry,
     * in this order.
     */
    private List<Integer> choices;
    /**
     * Shuffled index list from the saved state, passed to ListUtil.reorder to permute the source
     * tiles.
     */
    private List<Integer> arrange;

    /**
     * Wraps the container sprite and the white number text in one frame and gives that frame a
     * fresh random UUID as its id, so each tile gets its own id even when two show the same
     * number.
     */
    private FrameLayout createChoiceItem(int number){
        FrameLayout frameLayout;
        frameLayout = new FrameLayout();
        frameLayout.setId(UUID.randomUUID().toString());
        Entity containerEntity = qonFactory.createSpriteFromTexture(containerAsset.atlas);
        containerEntity.setLayoutGravity(17);
        frameLayout.addChild(containerEntity);

        TextEntity textEntity = qonFactory.createText(String.valueOf(number), 60, Color.WHITE, "shared/font/arial.ttf");
        textEntity.setLayoutGravity(17);
        frameLayout.addChild(textEntity);

        return frameLayout;
    }

    @Override
    public String generateParams(String givenJson) {
        AddSub021State params;
        JsonValue json = ArgumentChecker.check(givenJson);

        String directionType = json.getString("directionType", "right");
        String computeType = json.getString("computeType", "+");
        String numberType = json.getString("numberType", "normal");
        String carryType = json.getString("carryType", "non");
        // The missingType key is read into slotType; uv and uvw are narrowed to one concrete
        // position below.
        String slotType = json.getString("missingType", "v");

        switch (slotType) {
            case "uv":
                slotType = ArrayUtil.randomElement(new String[]{"u", "v"});
                break;
            case "uvw":
                slotType = ArrayUtil.randomElement(new String[]{"u", "v", "w"});
                break;
            default:
        }

        // The order is drawn at generation time and saved with the params, so re-applying the same
        // JSON keeps the same arrangement.
        List<Integer> arrange = ListUtil.range(0, slotCount);
        ArrayUtil.shuffle(arrange);


        params = new AddSub021State();

        PairTable pairs = new PairTable();
        // Unlike a fixed carry rule, the rule here comes from the carryType key and defaults to
        // "non".
        IntTriple triple = ArrayUtil.randomElement(pairs.filter.clone().selectByRule(numberType, computeType, carryType));
        OperatorSpec questionData = new OperatorSpec(triple, computeType, slotType, directionType);

        params.data = questionData;
        // The value in the missing position is passed to sequenceAround to produce the candidate
        // list; for triple (4, 3, 7) with w missing, that value is 7.
        switch (slotType) {
            case "u":
                params.choices = IntSequences.sequenceAround(triple.first);
                break;
            case "v":
                params.choices = IntSequences.sequenceAround(triple.second);
                break;
            case "w":
                params.choices = IntSequences.sequenceAround(triple.third);
                break;
            default:
        }
        params.arrange = arrange;

        return new Json().toJson(params, AddSub021State.class);
    }

    @Override
    public void applyParams(String paramsJson) {
        AddSub021State params = new Json().fromJson(AddSub021State.class, paramsJson);
        OperatorSpec questionData = params.data;
        choices = params.choices;
        arrange = params.arrange;
        RegularOperatorViewBuilder builder = new RegularOperatorViewBuilder()
                .setFactory(qonFactory)
                .setSpec(questionData);
        setupPlaceholderQon(builder.toSymbols());
        questionLayout = builder.buildRow();
    }

    @Override
    public DragMatchTemplate createTemplate() {
        DragMatchTemplate template = new DragMatchTemplate(qonFactory, -1);
        template.setDescription(getQonKey() + "？");

        // One tile per candidate, following the order of the choices list.
        List<Entity> srcEntityList = new ArrayList<>();
        for(Integer i: choices){
            FrameLayout frameLayout = createChoiceItem(i);
            frameLayout.setLayoutGravity(17);
            srcEntityList.add(frameLayout);
        }

        // A single groove is the only drop target.
        List<Entity> destEntityList = new ArrayList<>();
        Entity grooveEntity = qonFactory.createSpriteFromTexture(grooveAsset.atlas);
        grooveEntity.setLayoutGravity(17);
        grooveEntity.setMarginLeft(20);
        grooveEntity.setMarginRight(20);
        destEntityList.add(grooveEntity);

        // The third argument is the source list reordered by arrange; the srcEntitySet and
        // destEntitySet read below come from the template after this call.
        template.setMatchEntities(srcEntityList, destEntityList, ListUtil.reorder(srcEntityList, arrange));

        // create dragPanel's content
        VerticalLayout verticalLayout = new VerticalLayout();
        verticalLayout.setMarginTop(100);
        template.dragPanel.addChild(verticalLayout);

        // question: the "?" is replaced with the drop target
        if(questionLayout != null){
            for (int i = 0; i < questionLayout.getChildren().size(); i++) {
                Entity child = questionLayout.getChildren().get(i);
                if(child instanceof TextEntity){
                    TextEntity entity = (TextEntity)child;
                    if(entity.getText().contains("?")){
                        // The groove from the template's destination set takes the text's index,
                        // so it sits in the equation where the missing value belongs.
                        questionLayout.getChildren().set(i, template.destEntitySet[0]);
                    }
                }
                child.setLayoutGravity(17);
            }
        }

        verticalLayout.addChild(questionLayout);


        HorizontalLayout hLayout = new HorizontalLayout();
        hLayout.setLayoutGravity(17);
        // Only tiles after the first get a left margin, so 80 units separate neighbours without an
        // offset at the row's start.
        for (int i = 0; i < template.srcEntitySet.length; i++) {
            Entity entity = template.srcEntitySet[i];
            if(i != 0){
                entity.setMarginLeft(80);
            }
            hLayout.addChild(entity);
        }
        hLayout.setMarginTop(100);
        verticalLayout.addChild(hLayout);

        template.dragPanel.setLayoutGravity(17);

        return template;
    }

    public static class AddSub021State {
        List<Integer> choices;
        List<Integer> arrange;
        OperatorSpec data;
    }
}

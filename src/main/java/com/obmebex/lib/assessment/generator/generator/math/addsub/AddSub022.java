/*
 * Builds a column-arithmetic item on two-digit operands, where the learner drags two circled digit
 * tiles into the result's tens and ones grooves. generateParams redraws triples until the result
 * has two different digits, then saves only the spec, with the result as the missing position.
 * applyParams restores that spec and registers its symbols. createTemplate makes one tile per
 * digit 0 to 9, puts the two answer digits first among the sources, and places the written
 * equation sprites at fixed coordinates inside a fixed-size frame, with the tile row below.
 */
package com.obmebex.lib.assessment.generator.generator.math.addsub;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.PlaceholderEntity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.gdx.widget.FrameLayout;
import com.obmebex.gdx.widget.HorizontalLayout;
import com.obmebex.gdx.widget.VerticalLayout;
import com.obmebex.lib.assessment.generator.generator.base.DragMatchGenerator;
import com.obmebex.lib.assessment.qon.template.drag.DragMatchTemplate;
import com.obmebex.lib.assessment.resource.Asset;

import app.assessment.model.IntTriple;
import app.sum.table.PairTable;
import algebra.text.regular.RegularOperatorViewBuilder;
import algebra.text.spec.OperatorSpec;
import app.layout.LayoutUtil;
import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.List;

public class AddSub022 extends DragMatchGenerator {

    /**
     * One asset per digit 0 through 9 in each of the plain and circled sets; the constructor names
     * them n0..n9 and c0..c9.
     */
    private final int digitCount = 10;
    private final Asset addAsset = new Asset(getGeneratorName(), "add");
    private final Asset subAsset = new Asset(getGeneratorName(), "sub");
    private final Asset grooveAsset = new Asset(getGeneratorName(), "groove");
    private final Asset lineAsset = new Asset(getGeneratorName(), "line");
    private Asset[] digitAssets = new Asset[digitCount];
    private Asset[] circleDigitAssets = new Asset[digitCount];

    private OperatorSpec equationData;
    /**
     * Reference point subtracted from every slot position, which turns absolute coordinates into
     * offsets; slot (546, 152) becomes (-54, -136).
     */
    private final Vector2 originPosition = new Vector2(600, 288);
    /**
     * Eight positions in the same order as equationList in createTemplate: first operand tens and
     * ones, operator, second operand tens and ones, line, then the two result grooves.
     */
    private Vector2[] slotPositions;

    public AddSub022(){
        for (int i = 0; i < digitCount; i++) {
            digitAssets[i] = new Asset(getGeneratorName(), "n" + i);
        }
        for (int i = 0; i < digitCount; i++) {
            circleDigitAssets[i] = new Asset(getGeneratorName(), "c" + i);
        }
        slotPositions = new Vector2[]{new Vector2(546, 152),             new Vector2(657, 152),
                                      new Vector2(443, 292), new Vector2(546, 257), new Vector2(657, 257), new Vector2(600, 330),
                                      new Vector2(547, 399),             new Vector2(658, 399)};
    }

    @Override
    public String generateParams(String givenJson) {
        AddSub022State params;
        JsonValue json = ArgumentChecker.check(givenJson);

        String computeType = json.getString("computeType", "+");
        String carryType = json.getString("carryType", "true");
        IntTriple triple = null;

        // the result must have two digits that differ from each other
        boolean available = false;
        // Each failed check builds a new table and draws again; a result of 47 passes, while 44 or
        // 9 are redrawn.
        while(!available){
            PairTable pairs = new PairTable();
            triple = ArrayUtil.randomElement(pairs.filter.clone().selectByRule("xx?xx", computeType, carryType));
            // Equal digits would need the same tile twice, because createTemplate adds
            // digitEntityList.get(tens) and get(ones) and holds only one tile per digit.
            if(triple.third >= 10 && triple.third / 10 != triple.third % 10){
                available = true;
            }
        }

        params = new AddSub022State();
        // The result, w, is always the missing position and the direction is always right; no
        // missing-type or direction keys are read.
        params.equationData = new OperatorSpec(triple, computeType, "w", "right");
        return new Json().toJson(params, AddSub022State.class);
    }

    @Override
    public void applyParams(String paramsJson) {
        AddSub022State params = new Json().fromJson(AddSub022State.class, paramsJson);
        equationData = params.equationData;

        RegularOperatorViewBuilder builder = new RegularOperatorViewBuilder()
                .setFactory(qonFactory)
                .setSpec(equationData);
        setupPlaceholderQon(builder.toSymbols());
    }

    @Override
    public DragMatchTemplate createTemplate() {
        DragMatchTemplate template = new DragMatchTemplate(qonFactory, -1);
        template.setDescription(getQonKey() + "？");

        List<Entity> digitEntityList = new ArrayList<>();
        for (int i = 0; i < digitCount; i++) {
            SpriteEntity entity = qonFactory.createSpriteFromTexture(circleDigitAssets[i].atlas);
            entity.setLayoutGravity(17);
            // The tile for digit i stores i as its value, so the list index, the sprite and the
            // value all agree.
            entity.setValue(i);
            digitEntityList.add(entity);
        }
        List<Entity> srcEntityList = new ArrayList<>();
        // For result 47 the sources begin with tile 4 then tile 7, matching the two grooves placed
        // later at the result's tens and ones positions.
        srcEntityList.add(digitEntityList.get(equationData.operands.third / 10));
        srcEntityList.add(digitEntityList.get(equationData.operands.third % 10));
        // Asks for 10 - 2 = 8 more tiles, passing the two already chosen as the third argument to
        // sample.
        srcEntityList.addAll(ListUtil.sample(digitEntityList, digitEntityList.size() - srcEntityList.size(), srcEntityList));
        List<Entity> destEntityList = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            Entity entity = qonFactory.createSpriteFromTexture(grooveAsset.atlas);
            entity.setLayoutGravity(17);
            destEntityList.add(entity);
        }

        // Unlike the sources, the third argument is the full tile list in digit order 0 to 9.
        template.setMatchEntities(srcEntityList, destEntityList, digitEntityList);

        // create dragPanel's content
        VerticalLayout verticalLayout = new VerticalLayout();
        verticalLayout.setMarginTop(50);
        template.dragPanel.addChild(verticalLayout);

        // question
        FrameLayout frameLayout = new FrameLayout();
        frameLayout.setLayoutGravity(17);
        verticalLayout.addChild(frameLayout);
        // A placeholder sets the frame's extent to 373 by 337; the equation sprites are then
        // placed by offsets inside it.
        Entity entity = new PlaceholderEntity();
        entity.setLayoutGravity(17);
        entity.setWidth(373);
        entity.setHeight(337);
        frameLayout.addChild(entity);

        List<SpriteEntity> equationList = new ArrayList<>();
        // Operands are split into tens and ones with / 10 and % 10; 58 gives the n5 and n8
        // sprites.
        equationList.add(qonFactory.createSpriteFromTexture(digitAssets[equationData.operands.first / 10].atlas));
        equationList.add(qonFactory.createSpriteFromTexture(digitAssets[equationData.operands.first % 10].atlas));
        Asset asset = equationData.operator.equals("+") ? addAsset : subAsset;
        equationList.add(qonFactory.createSpriteFromTexture(asset.atlas));
        equationList.add(qonFactory.createSpriteFromTexture(digitAssets[equationData.operands.second / 10].atlas));
        equationList.add(qonFactory.createSpriteFromTexture(digitAssets[equationData.operands.second % 10].atlas));
        equationList.add(qonFactory.createSpriteFromTexture(lineAsset.atlas));
        // The grooves read back from the template are cast to SpriteEntity, the type
        // createSpriteFromTexture returned when they were made.
        equationList.add((SpriteEntity)template.destEntitySet[0]);
        equationList.add((SpriteEntity)template.destEntitySet[1]);

        for (int i = 0; i < equationList.size(); i++) {
            SpriteEntity entityTemp = equationList.get(i);

            // cpy() leaves the shared slotPositions vector unchanged, since libGDX's Vector2.sub
            // modifies the vector it is called on.
            Vector2 realPosition = slotPositions[i].cpy().sub(originPosition);
            LayoutUtil.setEntityVectorOffset(realPosition, entityTemp);
            entityTemp.setLayoutGravity(17);
            frameLayout.addChild(entityTemp);
        }


        HorizontalLayout hLayout = new HorizontalLayout();
        hLayout.setLayoutGravity(17);
        for (int i = 0; i < template.srcEntitySet.length; i++) {
            Entity entity1 = template.srcEntitySet[i];
            if(i != 0){
                // Tiles after the first get a 20-unit left margin, so the ten tiles form one
                // evenly spaced row.
                entity1.setMarginLeft(20);
            }
            hLayout.addChild(entity1);
        }
        hLayout.setMarginTop(30);
        verticalLayout.addChild(hLayout);

        template.dragPanel.setLayoutGravity(17);

        template.view.setObeyOriginalSequence(true);

        return template;
    }

    public static class AddSub022State {
        OperatorSpec equationData;
    }
}

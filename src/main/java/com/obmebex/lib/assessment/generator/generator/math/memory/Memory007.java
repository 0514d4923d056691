/*
 * Builds a memory drag-and-drop question over eight ball slots in a cabinet. generateParams
 * shuffles the slot indices, samples four of them and writes both lists as JSON. applyParams reads
 * them back, passes the order to ListUtil.reorder with the ball assets and calls setupStaticQon.
 * createTemplate lays out the eight balls, makes the first two selected slots drop targets and
 * lines up a draggable copy of every selected ball below the cabinet. It stores the frame's random
 * id and the curtain animation's id in fields that createOpening later reads, so the template must
 * be built before the opening.
 */
package com.obmebex.lib.assessment.generator.generator.math.memory;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.gdx.widget.FrameLayout;
import com.obmebex.gdx.widget.HorizontalLayout;
import com.obmebex.gdx.widget.VerticalLayout;
import com.obmebex.lib.assessment.generator.generator.base.DragMatchGenerator;
import com.obmebex.lib.assessment.qon.QonFactory;
import com.obmebex.lib.assessment.qon.opening.QuestionOpening;
import com.obmebex.lib.assessment.qon.opening.SpineQuestionOpening;
import com.obmebex.lib.assessment.qon.template.drag.DragMatchTemplate;
import com.obmebex.lib.assessment.resource.Asset;

import app.speech.FormatResult;
import app.speech.Formatter;
import app.layout.LayoutUtil;
import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class Memory007 extends DragMatchGenerator {
    /**
     * One asset name per slot; createTemplate reads ballAssets by slot index up to slotCount, so
     * the list must hold at least that many entries.
     */
    private final String[] ballNames = new String[] {"ball_a", "ball_b", "ball_c", "ball_d", "ball_e", "ball_f", "ball_g", "ball_h"};
    private final int timeLimit = 20;
    private final int slotCount = 8;
    /**
     * Caps how many selected slots become drop targets; the other selected balls still get drag
     * copies, so there are more drag entities than targets.
     */
    private final int maxSelected = 2;

    private Asset curtainAsset = new Asset(getGeneratorName(), "curtains");
    private Asset cabinetAsset = new Asset(getGeneratorName(), "cabinet");
    private List<Asset> ballAssets;
    private Vector2[] slotPositions;
    private String prompt = "把缺失的球找出来，放回原来的地方";
    /**
     * topPos is the origin subtracted from every ball position; bottomPos.y - topPos.y = 300.63 -
     * 294.63 = 6 becomes the cabinet's top margin.
     */
    private Vector2 topPos = new Vector2(600, 294.63f);
    private Vector2 bottomPos = new Vector2(600, 300.63f);

    /**
     * Slot indices restored by applyParams; createTemplate tests every slot against this list, so
     * it must be set first.
     */
    private List<Integer> selected;
    /**
     * Both are assigned only in createTemplate and read by createOpening, so they stay null until
     * a template has been built.
     */
    private String curtainText;
    private String layoutId;

    public Memory007() {
        super();

        ballAssets = new ArrayList<>();
        for (int i = 0; i < ballNames.length; i++) {
            ballAssets.add(new Asset(getGeneratorName(), ballNames[i]));
        }

        Vector2[] ballPositions = new Vector2[] {
            new Vector2(415.31f, 236.41f),
            new Vector2(537.13f, 236.41f),
            new Vector2(659.66f, 236.41f),
            new Vector2(781.47f, 236.41f),
            new Vector2(415.31f, 400.66f),
            new Vector2(537.13f, 400.66f),
            new Vector2(659.66f, 400.66f),
            new Vector2(781.47f, 400.66f)
        };

        slotPositions = new Vector2[slotCount];
        for (int i = 0; i < slotCount; i ++) {
            // Vector2.sub changes the vector in place and returns it, so each ball position
            // becomes an offset from topPos; slot 0 becomes (415.31 - 600, 236.41 - 294.63) =
            // (-184.69, -58.22). Slots 0-3 share one row and 4-7 the other.
            slotPositions[i] = ballPositions[i].sub(topPos);
        }
    }

    @Override
    public QuestionOpening createOpening() {
        // The view name and spine name come from fields filled by createTemplate; the countdown is
        // timeLimit seconds.
        SpineQuestionOpening opening = new SpineQuestionOpening();
        FormatResult formatResult = Formatter.format(getGeneratorName(), "listening");
        opening.setDescription(formatResult.getText());
        opening.setVoiceAssets(QonFactory.toVoicePaths(formatResult.getParts()));
        opening.setViewName(layoutId);
        opening.setSpineNames(new String[] {curtainText});
        opening.setSeconds(timeLimit);
        return opening;
    }

    @Override
    public String generateParams(String params) {
        ArgumentChecker.check(params);

        // The shuffled index list is saved as the order, and four of its entries are sampled as
        // the selected balls.
        List<Integer> poolList = ListUtil.range(0, slotCount);
        ArrayUtil.shuffle(poolList);
        List<Integer> itemList = ListUtil.sample(poolList, 4);

        SaveState saveState = new SaveState();
        saveState.order = poolList;
        saveState.selected = itemList;
        // Both lists go out through libgdx Json so applyParams can rebuild the same question from
        // the string.
        return new Json().toJson(saveState, SaveState.class);
    }

    @Override
    public void applyParams(String params) {
        SaveState saveState = new Json().fromJson(SaveState.class, params);
        List<Integer> poolList = saveState.order;
        // selected must be in place before any template is built, since createTemplate reads it
        // for every slot.
        selected = saveState.selected;

        ListUtil.reorder(ballAssets, poolList);

        setupStaticQon();
    }

    @Override
    public DragMatchTemplate createTemplate() {
        DragMatchTemplate template = new DragMatchTemplate(qonFactory, -1);
        template.setDescription(getQonKey());

        List<SpriteEntity> srcEntities = new ArrayList<>();
        List<SpriteEntity> destEntities = new ArrayList<>();
        List<SpriteEntity> dragEntities = new ArrayList<>();

        // Slots are visited in ascending index, so with selected = [5, 1, 6, 3] slots 1 and 3
        // become the two targets (value 1) while slots 1, 3, 5 and 6 each get a drag copy: four
        // drag entities for two targets.
        for (int i = 0; i < slotCount; i ++) {
            SpriteEntity entity = qonFactory.createSpriteFromTexture(ballAssets.get(i).atlas);
            entity.setGravity(17);
            LayoutUtil.setEntityVectorOffset(slotPositions[i], entity);

            if (selected.contains(i)) {
                // only the first maxSelected selected balls are hidden and used as targets
                if (destEntities.size() < maxSelected) {
                    entity.setValue(1);
                    destEntities.add(entity);
                }

                // A second sprite from the same asset is the draggable copy; the slot sprite
                // itself stays in the cabinet frame.
                SpriteEntity dragEntity = qonFactory.createSpriteFromTexture(ballAssets.get(i).atlas);
                dragEntity.setGravity(17);
                dragEntities.add(dragEntity);
            }

            srcEntities.add(entity);
        }

        template.setMatchData(dragEntities, destEntities);
        template.dragPanel.setGravity(17);

        VerticalLayout outerLayout = new VerticalLayout();
        outerLayout.setGravity(17);
        outerLayout.setMarginTop(20);
        template.dragPanel.addChild(outerLayout);

        // This 602 by 368 placeholder is added straight to dragPanel, not to outerLayout.
        Entity placeholder = qonFactory.createPlaceholder();
        placeholder.setWidth(602);
        placeholder.setHeight(368);
        placeholder.setGravity(17);
        template.dragPanel.addChild(placeholder);

        FrameLayout layout = new FrameLayout();
        // A fresh random id on every build; createOpening uses it as the view name, so building
        // the template again changes the id a later opening gets.
        layoutId = UUID.randomUUID().toString();
        layout.setId(layoutId);
        layout.setGravity(17);
        outerLayout.addChild(layout);

        Entity cabinet = qonFactory.createSpriteFromTexture(cabinetAsset.atlas);
        cabinet.setGravity(17);
        // Offsets the cabinet by the 6 units between bottomPos and topPos.
        cabinet.setMarginTop(bottomPos.y - topPos.y);
        layout.addChild(cabinet);

        // Slot sprites follow the cabinet and precede the curtain, so the curtain is the frame's
        // last child.
        for (SpriteEntity entity : srcEntities) {
            layout.addChild(entity);
        }

        Entity curtain = qonFactory.createSpineAnimation(curtainAsset.getSkeletonPath());
        curtain.setGravity(17);
        // The curtain's id is what createOpening passes as its spine name.
        curtainText = curtain.getId();
        layout.addChild(curtain);

        HorizontalLayout ballLayout = new HorizontalLayout();
        ballLayout.setGravity(17);
        outerLayout.addChild(ballLayout);

        // Drag copies form a row under the frame inside outerLayout, each with a left margin of
        // 50.
        for (SpriteEntity entity : dragEntities) {
            entity.setMarginLeft(50);
            ballLayout.addChild(entity);
        }

        return template;
    }

    /**
     * Serialised params: order is the shuffled slot list and selected the four sampled slots; the
     * JSON keys follow these field names.
     */
    public static class SaveState {
        List<Integer> order;
        List<Integer> selected;
    }

}

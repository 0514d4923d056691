/*
 * Builds a listening memory question: animal sounds are played in sequence and animals must be
 * dragged onto numbered seats in that order. generateParams samples animal indices and a shuffled
 * arrangement and serializes them. applyParams restores them and calls setupStaticQon.
 * createTemplate puts the animals on seats in sound order, with a reordered copy in a row below.
 * It also records the drag panel id that createOpening hands to the listening opening, so
 * createTemplate must run before createOpening.
 */
package com.obmebex.lib.assessment.generator.generator.math.memory;

import com.badlogic.gdx.graphics.Color;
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
import com.obmebex.lib.assessment.qon.opening.ListeningQuestionOpening;
import com.obmebex.lib.assessment.qon.opening.QuestionOpening;
import com.obmebex.lib.assessment.qon.template.drag.DragMatchTemplate;
import com.obmebex.lib.assessment.resource.Asset;

import app.core.util.check.ArgumentChecker;
import app.speech.Formatter;
import app.speech.FormatResult;

import java.util.ArrayList;
import java.util.List;

public class Memory001 extends DragMatchGenerator {

    public static class Settings2 {
        List<Integer> order;
        List<Integer> arrange;
    }

    private final String assetGroup = "memory001";
    private final int maxCount = 5;
    private final String description = "根据动物叫声的先后顺序，把动物排好";
    private String dragPanelId;
    /**
     * A value stored in order is an index into this array; it selects both the texture asset and
     * the sound key, so both stay tied to these names.
     */
    private final String[] animalNames = {"bird", "cat", "cattle", "chicken", "dog", "elephant", "frog", "horse", "lion", "owl", "pig"};

    private List<Integer> order;

    private List<Integer> arrange;

    private Asset seat = new Asset(assetGroup, "seat");

    private Asset[] animalAssets;


    /**
     * Builds one asset per animal name so animalAssets[i] always matches animalNames[i].
     */
    public Memory001() {
        animalAssets = new Asset[animalNames.length];

        for (int i = 0; i < animalAssets.length; i++) {
            animalAssets[i] = new Asset(assetGroup, animalNames[i]);
        }
    }

    /**
     * Wraps a destination animal in a seat. A 200-high placeholder sets the seat height, and the
     * seat sprite carries the label id + 1, so seats read 1, 2, 3 and so on. The animal is raised
     * 60 above the bottom, over the seat.
     */
    private FrameLayout buildSeat(SpriteEntity animal, int id) {
        FrameLayout seat = new FrameLayout();
        seat.setGravity(17);

        Entity bg = qonFactory.createPlaceholder();
        bg.setGravity(81);
        bg.setHeight(200);
        seat.addChild(bg);

        FrameLayout tmp = new FrameLayout();
        tmp.setGravity(81);
        seat.addChild(tmp);

        Entity s = qonFactory.createSpriteFromTexture(this.seat.atlas);
        s.setGravity(17);
        tmp.addChild(s);

        Entity id_ = qonFactory.createText(String.valueOf(id+1),
                30, Color.WHITE, "shared/font/arial.ttf");
        id_.setGravity(17);
        id_.setMarginTop(15);
        tmp.addChild(id_);

        // 座位上的动物先隐藏
        animal.setVisibility(1);
        animal.setGravity(81);
        animal.setMarginBottom(60);

        seat.addChild(animal);

        return seat;
    }

    /**
     * Sound keys follow order, the same order the seats use in createTemplate, so the i-th sound
     * belongs to seat i + 1. dragPanelId is assigned only in createTemplate; before that call the
     * view name passed here is null.
     */
    @Override
    public QuestionOpening createOpening() {
        ListeningQuestionOpening opening = new ListeningQuestionOpening();
        FormatResult formatResult = Formatter.format(getGeneratorName(), "listening");

        String[] soundKeys = new String[order.size()];
        for (int i = 0; i < order.size(); i++) {
            soundKeys[i] = "animal.sound/" + animalNames[order.get(i)];
        }

        opening.setViewName(dragPanelId);
        opening.setVoiceAssets(QonFactory.toVoicePaths(formatResult.getParts()));
        opening.setDescription(formatResult.getText());

        opening.setListeningAssets(QonFactory.toVoicePaths(soundKeys));

        return opening;
    }

    /**
     * Samples maxCount animal indices and shuffles them, which sets the sound order. A separately
     * shuffled index range sets the arrangement of the bottom row.
     */
    @Override
    public String generateParams(String params) {
        ArgumentChecker.check(params);

        List<Integer> order = ListUtil.sample(ListUtil.range(0, animalNames.length), maxCount);

        ArrayUtil.shuffle(order);

        List<Integer> arrange = ListUtil.range(0, maxCount);
        ArrayUtil.shuffle(arrange);

        Settings2 settings = new Settings2();
        settings.arrange = arrange;
        settings.order = order;

        return new Json().toJson(settings, Settings2.class);
    }

    @Override
    public void applyParams(String joParams) {
        Settings2 settings = new Json().fromJson(Settings2.class, joParams);

        order = settings.order;
        arrange = settings.arrange;
        setupStaticQon();
    }

    @Override
    public DragMatchTemplate createTemplate() {
        DragMatchTemplate qon = new DragMatchTemplate(qonFactory, 3);

        qon.setDescription(getQonKey());
        qon.descriptionLayout.getDescriptionText().setSize(30);

        // lists holds the animals in sound order; sources and destinations are both built from it,
        // so entity i on each side shows the same animal.
        List<Asset> lists = new ArrayList<>();
        for (int i = 0; i < order.size(); i++) {
            lists.add(animalAssets[order.get(i)]);
        }

        List<Entity> srcEntities = new ArrayList<Entity>();
        for (int i = 0; i < lists.size(); i++) {
            Entity l = qonFactory.createSpriteFromTexture(lists.get(i).atlas);
            l.setGravity(17);
            srcEntities.add(l);
        }

        // Only the bottom row uses this reordered copy; destinations and seats keep sound order.
        List<Entity> srcEntitiesList = ListUtil.reorder(srcEntities, arrange);

        List<Entity> dstEntities = new ArrayList<Entity>();

        for (int i = 0; i < lists.size(); i++) {
            Entity l = qonFactory.createSpriteFromTexture(lists.get(i).atlas);
            l.setGravity(17);
            dstEntities.add(l);
        }

        qon.setMatchEntities(srcEntities, dstEntities, srcEntitiesList);


        VerticalLayout drag = new VerticalLayout();
        drag.setGravity(17);
        qon.dragPanel.addChild(drag);
        dragPanelId = qon.dragPanel.getId();

        HorizontalLayout topCage = new HorizontalLayout();
        topCage.setGravity(17);
        drag.addChild(topCage);

        for (int i = 0; i < dstEntities.size(); i++) {
            // The cast needs createSpriteFromTexture to return a SpriteEntity here, because
            // buildSeat takes one.
            SpriteEntity d = (SpriteEntity)dstEntities.get(i);
            topCage.addChild(buildSeat(d, i));
        }

        HorizontalLayout bottomCage = new HorizontalLayout();
        bottomCage.setGravity(17);
        bottomCage.setMarginTop(100);
        drag.addChild(bottomCage);

        for (int i = 0; i < srcEntitiesList.size(); i++) {
            Entity i_ = srcEntitiesList.get(i);
            i_.setMarginLeft(30);
            i_.setMarginRight(30);
            bottomCage.addChild(i_);
        }

        qon.dragPanel.setGravity(17);
        return qon;
    }
}

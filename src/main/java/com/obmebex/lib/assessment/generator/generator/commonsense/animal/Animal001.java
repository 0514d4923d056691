/*
 * Builds a pick-many question in which the learner picks every animal that fits one
 * classification, such as hibernating, plant-eating or having six legs. generateParams turns the
 * requested classification into one concrete key, samples four answer indexes and four distractor
 * indexes from that key's name tables, and serializes them as JSON. applyParams reads that JSON
 * back, rebuilds the same tables and makes one Asset per name. createTemplate has to run after
 * applyParams, because it looks up the stored indexes in those asset arrays and lays the eight
 * sprites out on fixed slots over a panel image.
 */
package com.obmebex.lib.assessment.generator.generator.commonsense.animal;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.gdx.widget.AbsoluteLayout;
import com.obmebex.gdx.widget.HorizontalLayout;
import com.obmebex.lib.assessment.generator.generator.base.PickManyGenerator;
import com.obmebex.lib.assessment.qon.template.pick.PickManyTemplate;
import com.obmebex.lib.assessment.resource.Asset;

import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Animal001 extends PickManyGenerator {

    /**
     * These are the classification keys that extractOptions knows. The same strings travel through
     * the JSON params and are passed to setupQon.
     */
    private final String hibernateKey = "hibernate";
    private final String grassKey = "grass";
    private final String meatKey = "meat";

    private final String insectKey = "insect";

    private final String leg2Key = "leg_2";
    private final String leg4Key = "leg_4";
    private final String leg6Key = "leg_6";
    private final String leg0Key = "leg_0";

    private final String eggKey = "egg";
    private final String vivipationKey = "vivipation";

    private final String seaKey = "sea";

    /**
     * These are indexes into answerAssets and distractorAssets, restored from the params by
     * applyParams and read by createTemplate.
     */
    private List<Integer> answers;
    private List<Integer> distractors;
    private Asset[] answerAssets;
    private Asset[] distractorAssets;

    /**
     * Eight slots hold the four sampled answers plus the four sampled distractors, so each option
     * gets exactly one slot.
     */
    private final int slotCount = 8;
    private final Asset panelAsset = new Asset(getGeneratorName(), "panel");
    private Vector2[] slotPositions = new Vector2[slotCount];

    {
        // This is the panel's position on the same coordinate grid as the slot points below.
        Vector2 globalPanelPosition = new Vector2(169, 120);

        Vector2[] localSlotPosition = new Vector2[slotCount];

        localSlotPosition[0] = new Vector2(201, 138);
        localSlotPosition[1] = new Vector2(500, 145);
        localSlotPosition[2] = new Vector2(781, 135);
        localSlotPosition[3] = new Vector2(314, 300);
        localSlotPosition[4] = new Vector2(625, 309);
        localSlotPosition[5] = new Vector2(194, 466);
        localSlotPosition[6] = new Vector2(515, 478);
        localSlotPosition[7] = new Vector2(797, 468);

        // Subtracting the panel position makes each slot relative to the panel. For example, slot
        // 0 at (201, 138) becomes (32, 18).
        for (int i = 0; i < slotCount; i++) {
            slotPositions[i] = localSlotPosition[i].cpy().sub(globalPanelPosition.cpy());
        }
    }

    // 提取所有答案与干扰项
    private NameSet extractOptions(String classification) {
        // Maps a classification key to its answer and distractor names, and any key outside this
        // list leaves both arrays null. Every table here has at least four names on each side,
        // which the samples of four in generateParams need. Entry order matters, because stored
        // params hold indexes: reordering a table changes which animal an existing params string
        // shows.
        NameSet nameSet = new NameSet();
        if (classification.equals(hibernateKey)) {
            nameSet.answerNames = new String[] { "snake", "hedgehog", "turtle", "bear", "polar_bear" };
            nameSet.distractorNames = new String[]{ "cat", "chicken", "cow", "dog", "duck", "elephant", "horse", "lion", "tiger", "sheep"};
        } else if (classification.equals(grassKey)) {
            // The grass and meat tables mirror each other, with each one's answers serving as the
            // other's distractors, and the egg and vivipation tables do the same.
            nameSet.answerNames = new String[] { "horse", "sheep", "giraffe", "cow" };
            nameSet.distractorNames = new String[]{ "fox", "tiger", "lion", "alligator", "snake" };
        } else if (classification.equals(meatKey)) {
            nameSet.answerNames = new String[]{ "fox", "tiger", "lion", "alligator", "snake" };
            nameSet.distractorNames = new String[] { "horse", "sheep", "giraffe", "cow" };
        } else if (classification.equals(insectKey)) {
            nameSet.answerNames = new String[]{ "dragonfly", "butterfly", "locust", "bee", "ant", "ladybug" };
            nameSet.distractorNames = new String[]{ "cat", "chicken", "cow", "dog", "duck", "elephant", "lion", "sheep", "tiger", "horse", "goose" };
        } else if (classification.equals(leg2Key)) {
            nameSet.answerNames = new String[]{ "bird", "duck", "goose", "chicken" };
            nameSet.distractorNames = new String[]{ "alligator","elephant", "cat", "cow", "dog", "frog", "fox", "giraffe", "horse", "lion", "sheep", "tiger", "tortoise",
                    "ant", "bee", "ladybug", "locust", "dragonfly", "snake", "snail", "goldfish", "earthworm", "fish" };
        } else if (classification.equals(leg4Key)) {
            nameSet.answerNames = new String[]{ "alligator","elephant", "cat", "cow", "dog", "frog", "fox", "giraffe", "horse", "lion", "sheep", "tiger", "tortoise" };
            nameSet.distractorNames = new String[]{ "bird", "duck", "goose", "chicken", "ant", "bee", "ladybug", "locust", "dragonfly", "snake", "snail", "goldfish", "earthworm", "fish" };
        } else if (classification.equals(leg6Key)) {
            nameSet.answerNames = new String[]{ "ant", "bee", "ladybug", "locust", "dragonfly" };
            nameSet.distractorNames = new String[]{ "bird", "duck", "goose", "chicken", "alligator","elephant", "cat", "cow", "dog", "frog", "fox", "giraffe", "horse", "lion",
                    "sheep", "tiger", "tortoise", "snake", "snail", "goldfish", "earthworm", "fish" };
        } else if (classification.equals(leg0Key)) {
            nameSet.answerNames = new String[]{ "snake", "snail", "goldfish", "earthworm", "fish" };
            nameSet.distractorNames = new String[]{ "bird", "duck", "goose", "chicken", "alligator","elephant", "cat", "cow", "dog", "frog", "fox", "giraffe", "horse", "lion",
                    "sheep", "tiger", "tortoise", "ant", "bee", "ladybug", "locust", "dragonfly" };
        } else if (classification.equals(eggKey)) {
            nameSet.answerNames = new String[]{ "bird", "chicken", "duck", "goose", "snake" };
            nameSet.distractorNames = new String[]{ "cat", "cow", "dog", "elephant", "fox", "giraffe", "horse", "lion", "sheep", "tiger" };
        } else if (classification.equals(vivipationKey)) {
            nameSet.answerNames = new String[]{ "cat", "cow", "dog", "elephant", "fox", "giraffe", "horse", "lion", "sheep", "tiger" };
            nameSet.distractorNames = new String[]{ "bird", "chicken", "duck", "goose", "snake" };
        } else if (classification.equals(seaKey)) {
            nameSet.answerNames = new String[]{ "octopus", "dolphin", "fish", "tortoise", "hippocampi" };
            nameSet.distractorNames = new String[]{ "bird", "chicken", "duck", "goose", "snake" };
        }
        return nameSet;
    }

    @Override
    public String generateParams(String randomHolder) {
        ArgumentChecker argumentChecker = ArgumentChecker.check(randomHolder);
        // Reads the classification argument, with hibernateKey as the fallback. The values "leg",
        // "eating" and "born" are group names that draw one concrete key at random, and any other
        // value is used directly as a key.
        String specific = argumentChecker.getString("classification", hibernateKey);
        String classification;

        // 情形一：整体的框架是4选4
        // 情形二：随机的子类是 2/4/6/0
        if (specific.equals("leg")) {
            classification = ArrayUtil.randomElement(Arrays.asList(leg2Key, leg0Key, leg4Key, leg6Key));
        }
        // 情形三：随机的子类是草食 or 肉食
        else if (specific.equals("eating")) {
            classification = ArrayUtil.randomElement(Arrays.asList(grassKey, meatKey));
        }
        // 情形四：随机的子类是卵生 or 胎生
        else if (specific.equals("born")) {
            classification = ArrayUtil.randomElement(Arrays.asList(vivipationKey, eggKey));
        } else {
            classification = specific;
        }

        NameSet nameSet = extractOptions(classification);
        String[] answerNames = nameSet.answerNames;
        String[] distractorNames = nameSet.distractorNames;

        // The params store indexes rather than names. With grassKey there are only four answers,
        // so the sample of four takes all of them and only their order varies.
        List<Integer> answerIndexes = ListUtil.range(0, answerNames.length);
        List<Integer> distractorIndexes = ListUtil.range(0, distractorNames.length);
        List<Integer> answers = ListUtil.sample(answerIndexes, 4);
        List<Integer> distractors = ListUtil.sample(distractorIndexes, 4);

        // Only the concrete key is stored, not a group name such as "leg", so applyParams rebuilds
        // exactly the tables the indexes were drawn from.
        Selection selection = new Selection();
        selection.answers = answers;
        selection.distractors = distractors;
        selection.classification = classification;

        Json json = new Json();
        return json.toJson(selection, Selection.class);
    }

    @Override
    public void applyParams(String params) {
        Json json = new Json();
        Selection selection = json.fromJson(Selection.class, params);
        // These are kept in fields for createTemplate, and they index the asset arrays built
        // below.
        answers = selection.answers;
        distractors = selection.distractors;
        String classification = selection.classification;

        NameSet nameSet = extractOptions(classification);
        String[] answerNames = nameSet.answerNames;
        String[] distractorNames = nameSet.distractorNames;

        String packageName = getGeneratorName();
        // Assets are made for every name in both tables, not just the sampled ones, so a stored
        // index maps straight to its asset.
        answerAssets = new Asset[answerNames.length];
        distractorAssets = new Asset[distractorNames.length];
        for (int i = 0; i < answerAssets.length; i++) {
            answerAssets[i] = new Asset(packageName, answerNames[i]);
        }
        for (int i = 0; i < distractorAssets.length; i++) {
            distractorAssets[i] = new Asset(packageName, distractorNames[i]);
        }
        // setupQon receives the concrete key, so the question text follows the subclass that was
        // drawn.
        setupQon(classification);
    }

    @Override
    public PickManyTemplate createTemplate() {
        // 创建多选模板
        PickManyTemplate pickOneTemplate = new PickManyTemplate(qonFactory);
        pickOneTemplate.setDescription(getQonKey());

        // 设置题目面板布局(居中对齐)
        HorizontalLayout contentPanelRootLayout = new HorizontalLayout();
        contentPanelRootLayout.setGravity(17);
        pickOneTemplate.contentPanel.addChild(contentPanelRootLayout);

        AbsoluteLayout panelLayout = new AbsoluteLayout();
        panelLayout.setGravity(17);
        contentPanelRootLayout.addChild(panelLayout);
        // The panel image is added to panelLayout before the option sprites, which are then placed
        // on it through layout_x and layout_y.
        panelLayout.addChild(qonFactory.createSpriteFromTexture(panelAsset.texture));

        // 设置选择答题区
        List<Entity> pickingPanelEntityList = new ArrayList<>();
        List<Entity> answerEntityList = new ArrayList<>();
        // Answer sprites go into both lists: answerEntityList marks the correct picks, and
        // pickingPanelEntityList holds every option.
        for (int i : answers) {
            SpriteEntity answerEntity = qonFactory.createSpriteFromTexture(answerAssets[i].texture);
            answerEntity.setGravity(17);
            answerEntityList.add(answerEntity);
            pickingPanelEntityList.add(answerEntity);
        }
        for (int i : distractors) {
            SpriteEntity distractorEntity = qonFactory.createSpriteFromTexture(distractorAssets[i].texture);
            distractorEntity.setGravity(17);
            pickingPanelEntityList.add(distractorEntity);
        }
        // Shuffling mixes answers and distractors across the slots. The list has eight entries,
        // which matches the length of slotPositions.
        ArrayUtil.shuffle(pickingPanelEntityList);
        for (Entity entity : pickingPanelEntityList) {
            // Each entity is a distinct object, so indexOf returns its position in the shuffled
            // list, and that position picks its slot.
            int index = pickingPanelEntityList.indexOf(entity);

            entity.setProperty("layout_x", slotPositions[index].x);
            entity.setProperty("layout_y", slotPositions[index].y);
            panelLayout.addChild(entity);
        }

        pickOneTemplate.applyEntities(pickingPanelEntityList, answerEntityList);
        pickOneTemplate.bindPickingPanel(panelLayout);
        pickOneTemplate.view.setVisibility(0);
        return pickOneTemplate;
    }

    /**
     * Defines the JSON shape of the params string, written by generateParams and read by
     * applyParams.
     */
    public static class Selection {
        List<Integer> answers;
        List<Integer> distractors;
        String classification;
    }

    /**
     * Holds the answer and distractor names for one classification, and both arrays stay null for
     * an unknown key.
     */
    static class NameSet {
        String[] answerNames;
        String[] distractorNames;
    }
}
